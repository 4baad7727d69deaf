/*
 * A short-lived shot that moves 30 pixels per cycle along its heading and, when blocked by a
 * non-floor tile, removes itself and spawns an Explosion at its centre.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Point2D;

public class Bullet extends Entity {

	public Bullet(Point2D.Double pos, int dir) {
		super(new Point2D.Double(pos.getX(), pos.getY()), 1, 0, dir);
		
	}
	
	/**
	 * Tries 30, then 28, 26 and so on down to 0; any shorter step means the bullet hit something.
	 */
	public void cycle() {
		int distance = 30;
		while (!move(distance)){
			if (distance <= 0) {
				break;
			} else {
				distance -= 2;
			}
		}
		if (distance != 30) {
			GameArea.getLevel().removeEntity(this);
			GameArea.getLevel().addEntity(new Explosion(centre()));
		}
	}
	
	public void draw(Graphics g, int x, int y) {
		x = x() - x;
		y = y() - y;
		
		g.setColor(Color.WHITE);
		g.fillRect(x, y, 2, 2);
	}

}
