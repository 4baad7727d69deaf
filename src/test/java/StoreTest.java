/*
 * Checks that Store cuts a horizontal strip image into square frames in order. It also checks that
 * a missing level file is reported by name and that no level gets registered.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class StoreTest {

	@Test
	public void parseSplitsAStripIntoSquareFramesOfItsHeight() {
		BufferedImage strip = new BufferedImage(128, 32, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 4; i++) {
			// Each frame's top-left pixel gets its own colour, 1 to 4, so the test can tell the
			// frames apart and check their order.
			strip.setRGB(i * 32, 0, i + 1);
		}
		Image[] frames = Store.parse(strip);
		
		assertEquals(4, frames.length);
		for (int i = 0; i < 4; i++) {
			BufferedImage f = (BufferedImage) frames[i];
			assertEquals(32, f.getWidth());
			assertEquals(32, f.getHeight());
			// The mask drops the alpha byte that getRGB adds.
			assertEquals(i + 1, f.getRGB(0, 0) & 0xffffff);
		}
	}
	
	@Test
	public void aLevelFileThatDoesNotExistIsReportedAndNotRegistered() {
		// Main gets the standalone host as its stub before the level is requested, as when the
		// program runs outside a browser.
		new Main().setStub(new StandaloneHost());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured to read the report, then restored in finally even if
		// addLevel throws.
		System.setOut(new PrintStream(printed));
		try {
			Store.addLevel("nowhere");
		} finally {
			System.setOut(out);
		}
		
		assertNull(Store.getLevel("nowhere"));
		assertTrue(printed.toString().contains("nowhere.txt"));
	}

}
