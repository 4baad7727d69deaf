/*
 * Launches the program as the standalone entry point would, then checks the level, the area size
 * and where the player starts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Dimension;
import java.awt.geom.Point2D;

import org.junit.Test;

public class MainTest {

	@Test
	public void mainRunsMap1InA640By480AreaWithThePlayerAtItsStart() {
		Main.main(new String[0]);
		// Stopping the game thread at once keeps the loop from moving the player before its
		// position is checked.
		GameArea.stop();
		
		assertSame(Store.getLevel("map1"), GameArea.getLevel());
		assertEquals(new Dimension(640, 480), GameArea.getInstance().getSize());
		assertSame(Player.getInstance(), GameArea.getLevel().entities.getFirst());
		assertEquals(new Point2D.Double(304, 224), Player.getInstance().getPosition());
	}

}
