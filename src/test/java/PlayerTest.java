/*
 * Sends synthetic key events through the game area's key listeners and steps the player or the
 * whole level by hand. It checks moving, turning, stopping at a wall, a shot becoming an
 * explosion, and that no shot is lost while another thread updates the entity list. All tests
 * share one level and one player.
 */
import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.Point2D;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the game once, then stops its thread so the level is stepped here by hand.
 */
public class PlayerTest {
	
	@BeforeClass
	public static void startGame() throws InterruptedException {
		Main.main(new String[0]);
		GameArea.stop();
		// The pause lets any turn the loop was already in finish before the tests step by hand.
		Thread.sleep(200);
	}
	
	@Test
	public void arrowKeysTurnAndMoveThePlayerUntilAWallStopsIt() {
		Player player = Player.getInstance();
		// Resetting position and direction keeps this test from depending on where the other tests
		// left the player.
		player.pos = new Point2D.Double(304, 224);
		player.direction = 0;
		
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
		player.cycle();
		// One cycle with up held moves 4 pixels along direction 0: x goes from 304 to 308.
		assertEquals(new Point2D.Double(308, 224), player.getPosition());
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_UP);
		
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN);
		player.cycle();
		// Down moves back 3 pixels in one cycle: 308 to 305.
		assertEquals(new Point2D.Double(305, 224), player.getPosition());
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_DOWN);
		
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
		player.cycle();
		// Left turns one unit, from 0 to -1; right then turns back to 0.
		assertEquals(-1, player.direction);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT);
		
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
		player.cycle();
		assertEquals(0, player.direction);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT);
		
		// Walked right into the pillar of walls in map1:
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
		// At 4 pixels a cycle, 100 cycles could cover 400 pixels, enough to reach the wall; one
		// more cycle must then leave the position unchanged.
		for (int i = 0; i < 100; i++) {
			player.cycle();
		}
		Point2D.Double stopped = player.getPosition();
		player.cycle();
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_UP);
		assertEquals(stopped, player.getPosition());
		// This point lies one 4-pixel step past the player's right edge, where the next forward
		// move would land.
		Point2D.Double ahead = new Point2D.Double(player.centre().x + player.radius + 4, player.centre().y);
		assertEquals("wall", GameArea.getLevel().getTileAt(ahead).type);
	}
	
	@Test
	public void aShotAtAWallEndsInAnExplosionThatRemovesItself() throws InterruptedException {
		Level level = GameArea.getLevel();
		// A typed space carries the character ' ' with an undefined key code.
		KeyEvent space = new KeyEvent(GameArea.getInstance(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ' ');
		for (KeyListener l: GameArea.getInstance().getKeyListeners()) {
			l.keyTyped(space);
		}
		step(level);
		assertEquals(1, count(level, Bullet.class));
		
		// The 50-step cap ends the loop even if the bullet never hits anything.
		for (int i = 0; i < 50 && count(level, Bullet.class) > 0; i++) {
			step(level);
		}
		assertEquals(0, count(level, Bullet.class));
		assertEquals(1, count(level, Explosion.class));
		
		for (int i = 0; i < 100 && count(level, Explosion.class) > 0; i++) {
			// Steps are spaced 10 ms apart, so up to about a second passes before the final check.
			Thread.sleep(10);
			step(level);
		}
		assertEquals(0, count(level, Explosion.class));
	}
	
	@Test
	public void shotsFiredWhileTheGameLoopRunsAreAllAdded() throws InterruptedException {
		final Level level = GameArea.getLevel();
		KeyEvent space = new KeyEvent(GameArea.getInstance(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ' ');
		Thread loop = new Thread() {
			public void run() {
				while (!isInterrupted()) {
					// Updates the entity list over and over while this thread queues 5000 shots;
					// any shot lost in that race makes the count fall short.
					level.updateEntityList();
				}
			}
		};
		loop.start();
		for (int i = 0; i < 5000; i++) {
			GameArea.getInstance().getKeyListeners()[0].keyTyped(space);
		}
		loop.interrupt();
		loop.join();
		// A last update after join applies shots queued after the loop's final pass.
		level.updateEntityList();
		int added = count(level, Bullet.class);
		// Bullets are removed before the assertion, so the other tests do not inherit 5000 bullets
		// even if it fails.
		level.entities.removeIf(e -> e instanceof Bullet);
		assertEquals(5000, added);
	}
	
	private static void key(int id, int code) {
		KeyEvent e = new KeyEvent(GameArea.getInstance(), id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l: GameArea.getInstance().getKeyListeners()) {
			// Any id other than KEY_PRESSED, KEY_TYPED included, is sent as a release.
			if (id == KeyEvent.KEY_PRESSED) {
				l.keyPressed(e);
			} else {
				l.keyReleased(e);
			}
		}
	}
	
	/**
	 * One turn of the game loop: cycle every entity, then draw, which applies queued changes.
	 */
	private static void step(Level level) {
		for (Entity e: level.entities) {
			e.cycle();
		}
		GameArea.getInstance().drawBuffer();
	}
	
	private static int count(Level level, Class<?> type) {
		int n = 0;
		for (Entity e: level.entities) {
			// isInstance also counts subclasses of the given type.
			if (type.isInstance(e)) {
				n++;
			}
		}
		return n;
	}

}
