/*
 * The user-steered entity: the arrow keys set held flags. Each cycle turns one step if exactly one
 * of left or right is held, and moves 4 pixels forward or 3 back if exactly one of up or down is
 * held. The sprite animates only while moving, and the space key fires a Bullet from the player's
 * centre.
 */
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.Point2D;

public class Player extends Entity implements KeyListener {
	
	private static Player instance;
	private boolean up = false, down = false, left = false, right = false;

	public static Player getInstance() {
		return instance;
	}
	
	Player(Point2D.Double start) {
		// A collision radius of 11 plus a border of 5 gives a 32-pixel box.
		super(start, 11, 5);
		setSprite(new Sprite(Store.getFrames("player-machinegun")));
		// Each new Player replaces this, so getInstance() returns the one built last.
		instance = this;
	}

	@Override
	public void cycle() {
		if (left && !right) {
			this.left();
		} else if (!left && right) {
			this.right();
		}

		if (up && !down) {
			move(4);
			sprite.start();
		} else if (!up && down) {
			move(-3);
			sprite.start();
		} else {
			sprite.stop();
		}
	}
	
	public void keyPressed(KeyEvent e) {
		int k = e.getKeyCode();
		if (k == KeyEvent.VK_LEFT) {
			left = true;
		}

		if (k == KeyEvent.VK_RIGHT) {
			right = true;
		}

		if (k == KeyEvent.VK_UP) {
			up = true;
		}

		if (k == KeyEvent.VK_DOWN) {
			down = true;
		}
	}

	public void keyReleased(KeyEvent e) {
		int k = e.getKeyCode();
		if (k == KeyEvent.VK_LEFT) {
			left = false;
		}

		if (k == KeyEvent.VK_RIGHT) {
			right = false;
		}

		if (k == KeyEvent.VK_UP) {
			up = false;
		}

		if (k == KeyEvent.VK_DOWN) {
			down = false;
		}
	}

	
	public void keyTyped(KeyEvent e) {
		if (e.getKeyChar() == ' ') {
			GameArea.getLevel().addEntity(new Bullet(centre(), direction));
		}
	}
}
