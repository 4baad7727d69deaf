import java.awt.geom.Point2D;

/**
 * A one-shot animated blast that removes itself when the animation ends.
 */
public class Explosion extends Entity {

	public Explosion(Point2D.Double centre) {
		// Copies the point since the Entity constructor shifts it; radius 32 makes a 64-pixel box
		// centred on that point.
		super(new Point2D.Double(centre.getX(), centre.getY()), 32);
		Sprite s = new Sprite(Store.getFrames("explosion"));
		s.setFrameTime(30);
		s.setLimit(1);
		setSprite(s);
		s.start();
		Store.getAudio("explosion").play();
	}

	/**
	 * The sprite stops itself after one pass (limit 1); the explosion is then dropped.
	 */
	public void cycle() {
		if (!getSprite().isRunning()) {
			GameArea.getLevel().removeEntity(this);
		}
	}

}
