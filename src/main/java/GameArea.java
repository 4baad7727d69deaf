/*
 * A canvas that runs the game loop on its own thread with two image buffers. Each pass cycles the
 * level's entities, centres the view on the player, draws the level into the write buffer, swaps
 * the buffers and then repaints. start() must run before anything can be shown, and paint() calls
 * it itself while no buffer exists.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;

class GameArea extends Canvas implements MouseListener, Runnable {
	
	private int width, height, x, y;
	private static GameArea instance;
	private static Thread thread;
	private static Level level;
	private Image readBuffer;
	private Image writeBuffer;

	public static Collection<Entity> entities;

	
	public static long startTime;
	
	public void mousePressed(MouseEvent e) {
		this.requestFocus();
	}

	public void mouseClicked(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}
	
	public void mouseReleased(MouseEvent e) {}
	
	
	GameArea() {
		setFocusable(true);
		instance = this;
		addMouseListener(this);
	}
	
	public void start() {
		this.requestFocus();
		width = getWidth();	
		height = getHeight();
		level = Store.getLevel("map1");
		readBuffer = createImage(width, height);
		writeBuffer = createImage(width, height);
		addKeyListener(Player.getInstance());
        thread = new Thread(this);
        thread.start();
	}
	
	
	public void run() {
		// Aims for one frame every 25 ms; if updating and drawing took longer than that, the loop
		// only yields.
		long frameTime = 25;
		long last = System.currentTimeMillis();
		startTime = last;
		while (thread != null) {
			// Update positions and sprites
			for (Entity e : level.entities) {
				e.cycle();
			}
			
			// Get the new map position with respect to player
			x = Player.getInstance().x() - (width - 38) / 2;
			y = Player.getInstance().y() - (height - 38) / 2;

			drawBuffer();
			
			// Wait until time for next frame
			long delay = (last + frameTime) - System.currentTimeMillis();
			if (delay <= 0) {
				Thread.yield();
			} else {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {}
			}
			repaint(0);
			last = System.currentTimeMillis();
		}
	}
	
	public static void stop() {
		// run() checks this field on each pass, so clearing it ends the loop after the current
		// frame.
		thread = null;
	}
	
	public void paint(Graphics g) {
		if (readBuffer == null) {
			start();
		} else {
			g.drawImage(readBuffer, 0, 0, null);
		}
	}
	
	/**
	 * Skips the default clearing of the canvas, so each frame comes entirely from the buffer.
	 */
	public void update(Graphics g) {
		paint(g);
	}	
	
	public void drawBuffer() {
		Graphics g = writeBuffer.getGraphics();
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, width, height);
		
		level.draw(g, x, y);
		g.dispose();
		
		// Swap readable and writable buffers.
		Image i = readBuffer;
		readBuffer = writeBuffer;
		writeBuffer = i;
	}
	
	public static GameArea getInstance() {
		return instance;
	}
	
	public static Level getLevel() {
		return level;
	}

}
