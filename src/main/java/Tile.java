/*
 * Pairs a tile image with its type, the sheet name such as floor that Entity.valid tests for.
 */
import java.awt.Image;

public class Tile {
	
	public final String type;
	public final Image image;
	
	public Tile(String type, Image image){
		this.type = type;
		this.image = image;
	}
 
}
