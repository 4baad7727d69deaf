import java.applet.AudioClip;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Static registries keyed by id, filled once by load().
 */
public class Store {
	
	public static final Map<String, AudioClip> sounds = new HashMap<String, AudioClip>();
	public static final Map<String, Image> images = new HashMap<String, Image>();
	public static final Map<String, Level> levels = new HashMap<String, Level>();
	public static final Map<String, Tile> tiles = new HashMap<String, Tile>();
	public static final Map<String, Image[]> frames = new HashMap<String, Image[]>();
	
	/**
	 * Frames and tiles must load before levels: a Level looks up tile ids and builds a Player that
	 * fetches "player-machinegun" frames.
	 */
	public static void load() {
		//    *** Graphics ***
		addFrames("player");
		addFrames("player-machinegun");
		addFrames("player-bazooka");
		addFrames("explosion");
		// Tiles are registered as prefix plus index (f0, f1, ... w0, ...), the tokens used in
		// level files.
		addTiles("floor", "f");
		addTiles("wall", "w");
		
		//    *** Audio ***
		addAudio("explosion");
		//    *** Levels ***
		addLevel("level1");
		addLevel("map1");
	}
	
	/**
	 * Splits a horizontal strip into square frames whose side is the height. A 128x32 strip gives
	 * 4 frames; leftover width under one height is dropped.
	 */
	public static Image[] parse(Image img) {
		BufferedImage orig = toBufferedImage(img);
		final int h = orig.getHeight(null);
		final int count = orig.getWidth(null) / h;
		
		Image[] res = new Image[count];
		
		for (int i = 0; i < count; i++) {
			res[i] = orig.getSubimage(i * h, 0, h, h);
		}
		
		return res;
	}
	
	public static void addFrames(String id) {
		addImage(id);
		frames.put(id, parse(getImage(id)));
	}
	
	public static void addTiles(String id, String prefix) {
		addImage(id);
		Image[] f = parse(getImage(id));
		
		for (int i = 0; i < f.length; i++) {
			tiles.put(prefix + i, new Tile(id, f[i]));
		}
	}
	
	public static void addAudio(String id) {
		try {
			// Loads id.wav from the code base. On failure there is no entry, so getAudio returns
			// null.
			AudioClip ac = Main.getInstance().getAudioClip(Main.getInstance().getCodeBase(), id + ".wav");
			sounds.put(id, ac);
			ac.play();
			ac.stop();
		} catch (Exception e1) {
			System.out.println("Failed to load image file " + id);
		}
	}
	
	public static void addImage(String id) {
		// Loading may still be in progress here; prepareImage starts it, and toBufferedImage waits
		// for it through ImageIcon.
		Image i = Main.getInstance().getImage(Main.getInstance().getCodeBase(), id + ".gif");
		Main.getInstance().prepareImage(i, null);
		images.put(id, i);
	}
	
	/**
	 * One row per line, tile ids separated by single spaces. On any error the exception is printed
	 * and the level is not registered.
	 */
	public static void addLevel(String id) {
		try {
			URL url = new URL(Main.getInstance().getCodeBase(), id + ".txt");
			BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
			
			String line;
			
			LinkedList<String[]> levelarray = new LinkedList<String[]>();
			
			//fills the level 2d array with string references
			while ((line = br.readLine()) != null) {
				levelarray.add(line.split(" "));
			}
			br.close();
			
			//fills the level tile 2d array with references to actual tiles
			Tile[][] level = new Tile[levelarray.size()][levelarray.get(0).length];
			int m = 0;
			for(String[] ss: levelarray) {
				for (int n = 0; n < ss.length; n++) {
					// An unknown token stores null.
					level[m][n] = getTile(ss[n]);
				}
				m++;
			}
			
			levels.put(id,  new Level(level));

		} catch (Exception e) {
			System.out.println(e);
			return;
		}
	}
	
	public static AudioClip getAudio(String id) {
		return sounds.get(id);
	}
	
	public static Image getImage(String id) {
		return images.get(id);
	}
	
	public static Level getLevel(String id) {
		return levels.get(id);
	}
	
	public static Tile getTile(String id) {
		return tiles.get(id);
	}
	
	public static Image[] getFrames(String id) {
		return frames.get(id);
	}
	
	/**
	 * Converts the Image to a BufferedImage.
	 * @param img an Image object.
	 * @return a BufferedImage.
	 */
	public static BufferedImage toBufferedImage(Image img) { 
		if (img instanceof BufferedImage) {
			return (BufferedImage) img; 
		}
		
		// ImageIcon waits for the image to load fully, so width and height are known.
		img = new ImageIcon(img).getImage();
		boolean hasAlpha = hasAlpha(img); 
		BufferedImage bimage = newBufferedImage(img.getWidth(null), img.getHeight(null), hasAlpha);
		Graphics g2d = bimage.createGraphics();
		g2d.drawImage(img, 0, 0, null);
		g2d.dispose();
 
		return bimage;
	}
	
	/**
	 * Creates a BufferedImage with the specified width, height and transparency.
	 */
	public static BufferedImage newBufferedImage(int width, int height, boolean transparency) {
		BufferedImage bimage = null; 
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		
		try {
			// BITMASK allows only fully opaque or fully transparent pixels.
			int transparencyKind = transparency ? Transparency.BITMASK : Transparency.OPAQUE;

			// Create a buffered image compatible with the screen
			bimage = ge.getDefaultScreenDevice().getDefaultConfiguration().createCompatibleImage(width, height, transparencyKind); 
		} catch (HeadlessException e) {
			// The system has no graphics device; fall back below
		}

		// Reached when there is no screen device; falls back to a plain in-memory image.
		if (bimage == null) {
			// Create a buffered image using the default color model 
			int type = transparency ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB; 
			bimage = new BufferedImage(width, height, type); 
		}

		return bimage;
	}
	
	/**
	 * Checks whether the image has an alpha channel.
	 */
	public static boolean hasAlpha(Image image) {
		// If buffered image, the color model is readily available
		if (image instanceof BufferedImage) {
			BufferedImage bimage = (BufferedImage)image; 
			return bimage.getColorModel().hasAlpha(); 
		}
		
		// Use a pixel grabber to retrieve the image's color model;
		PixelGrabber pg = new PixelGrabber(image, 0, 0, 1, 1, false); 
		try {
			pg.grabPixels(); 
		} catch (InterruptedException e) { 
		}

		// Get the image's color model
		ColorModel cm = pg.getColorModel(); 
		return cm.hasAlpha(); 
	}

}
