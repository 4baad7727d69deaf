/*
 * Time-based frame animation: draw() advances the frame by elapsed time, and with a nonzero limit
 * it stops after that many full loops, which isRunning() then reports.
 */
import java.awt.Graphics;
import java.awt.Image;

public class Sprite {
	
	private Image[] frames;
	private int current;
	private long last;
	private	int time = 100, limit = 0;
	private	boolean running = false;
	private int count = 0;
	
	public Sprite(Image[] frames) {
		this.frames = frames;
	}
	
	public void setFrameTime(int ms) {
		this.time = ms;
	}
	
	public void setLimit(int repeats) {
		this.limit = repeats;
	}
	
	public void start() {
		// Ignored when already running, so calling it every frame does not restart the animation.
		if(!running){
			running = true;
			current = 0;
			last = System.currentTimeMillis();
		}
	}
	
	public void stop() {
		running = false;
		current = 0;
	}

	private void checkTime() {
		// Catches up on late draws: with 30 ms frames and 100 ms elapsed, three frames pass and
		// last moves on by 90 ms.
		while (last + time < System.currentTimeMillis()) {
			last += time;
			current++;
			if (current == frames.length) {
				current = 0;
				count++;
			}
		}
	}
	
	public void draw(Graphics g, int x, int y) {
		if (running) checkTime();
		if (limit != 0 && count >= limit) {
			stop();
		} else {
			g.drawImage(frames[current], x, y, null);
		}
	}
	
	public boolean isRunning() {
		return running;
	}

}
