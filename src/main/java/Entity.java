/*
 * Base for everything on the map: a position that is the top-left of a square box, a collision
 * radius around its centre, an extra drawing border, and a heading in 48ths of a turn. The game
 * loop calls each subclass's cycle() once per frame. move() commits a step only when valid() finds
 * all four collision corners on floor tiles. draw() renders the sprite rotated to the heading and
 * offset by the camera.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public abstract class Entity {
	
	protected Sprite sprite;
	protected Point2D.Double pos;
	protected int radius, border, direction;
	
	public Entity(Point2D.Double p) {
		this(p, 0);
	}
	
	public Entity(Point2D.Double p, int r) {
		this(p, r, 0);
	}
	
	public Entity(Point2D.Double p, int r, int b) {
		this(p, r, b, 0);
	}
	
	/**
	 * Shifts the given point in place, from centre to top-left, by radius plus border, so callers
	 * pass a centre; with radius 11 and border 5, (320,240) is stored as (304,224).
	 */
	public Entity(Point2D.Double p, int r, int b, int d) {
		p.x -= r + b;
		p.y -= r + b;
		pos = p;
		radius = r;
		border = b;
		direction = d;
	}
	
	public void setSprite(Sprite s) {
		this.sprite = s;
	}
	
	public Sprite getSprite() {
		return sprite;
	}
	
	public Point2D.Double getPosition() {
		return pos;
	}
	
	public abstract void cycle();
	
	public int x() {
		return (int)(pos.x);
	}
	
	public int y() {
		return (int)(pos.y);
	}
	
	/**
	 * Only the radius square is tested, so the border never takes part in collision.
	 */
	public boolean valid(Point2D.Double p) {
		for (Point2D.Double corner: corners(p)) {
			if ("floor" != GameArea.getLevel().getTileAt(corner).type) {
				return false;
			}
		}
		return true;
	}
	
	public Point2D.Double[] corners(Point2D.Double p) {
		Point2D.Double[] c = new Point2D.Double[4];
		Point2D.Double m = centre(p);
		
		// Top-left:
		c[0] = new Point2D.Double(m.x - radius, m.y - radius);
		
		// Bottom-left:
		c[1] = new Point2D.Double(m.x - radius, m.y + radius);
		
		// Top-right:
		c[2] = new Point2D.Double(m.x + radius, m.y - radius);
		
		// Bottom-right:
		c[3] = new Point2D.Double(m.x + radius, m.y + radius);
		
		return c;
	}
	
	public Point2D.Double centre() {
		return centre(pos);
	}
	
	public Point2D.Double centre(Point2D.Double p) {
		return new Point2D.Double(p.x + border + radius, p.y + border + radius);
	}
	
	/**
	 * Works on a copy, so a blocked step leaves pos unchanged; a negative distance steps
	 * backwards.
	 */
	public boolean move(int distance) {
		Point2D.Double p = new Point2D.Double(pos.x, pos.y);
		p.x += distance * Math.cos(radians(direction));
		p.y += distance * Math.sin(radians(direction));
		
		if (valid(p)) {
			pos = p;
			return true;
		} else {
			return false;
		}
	}
	
	public void left() {
		direction = (direction - 1) % 48;
	}
	
	public void right() {
		direction = (direction + 1) % 48;
	}
	
	public void draw(Graphics g, int x, int y) {
		if (!(g instanceof Graphics2D)) {
			System.out.println("Oh dear.");
			return;
		}
		Graphics2D g2d = (Graphics2D) g;
		x = x() - x;
		y = y() - y;
		// Rotates about a point 16 pixels in from the drawn corner, then undoes the rotation so
		// later drawing on the same Graphics is unaffected.
		g2d.rotate(radians(direction), x + 16, y + 16);
		sprite.draw(g2d, x, y);
		g2d.rotate(-radians(direction), x + 16, y + 16);
	}
	
	public double distance(Entity e) {
		return distance(e.getPosition());
	}
	
	public double distance(Point2D.Double p) {
		return pos.distance(p);
	}
	
	/**
	 * Calculates the "direction" from this entity towards the Entity e,
	 * in units of 1/48 of a full circle, based on the arctangent of the offset.
	 */
	public int direction(Entity e) {
		return direction(e.getPosition());
	}
	
	/**
	 * atan2 gives -PI..PI, which is scaled to 48ths and truncated toward zero; an offset of (0,10)
	 * gives PI/2, so the result is 12.
	 */
	public int direction(Point2D.Double p) {
		double	x = p.x - pos.x,
				y = p.y - pos.y;
		
		return (int)(Math.atan2(y, x) / Math.PI * 24);
	}
	
	public static double radians(int i) {
		return Math.PI * i / 24;
	}

}
