/*
 * Pairs an image with a time value; neither can change after construction.
 */
import java.awt.Image;

public class Frame {
	
	public final Image image;
	public final int time;
	
	public Frame(Image img, int time) {
		this.image = img;
		this.time = time;
	}

}
