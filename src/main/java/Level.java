/*
 * Holds a level's tile grid, pre-renders it into one image, and owns the entity list. Additions
 * and removals are queued and then applied by updateEntityList() inside draw(), after the game
 * loop has cycled every entity.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Level {
		
	private Image image;
	private Tile[][] tiles;
	private Dimension tileSize;
	public final LinkedList<Entity> entities;
	private Queue<Entity> toAdd, toRemove;
	
	public Level(Tile[][] tiles) {
		this.tiles = tiles;
		
		int rows = tiles.length;
		// Every row is taken to have as many columns as the first, and every tile to be the size
		// of tiles[0][0].
		int columns = tiles[0].length;
		
		// Create image
		Image i = tiles[0][0].image;
		int w = i.getWidth(null);
		int h = i.getHeight(null);
		tileSize = new Dimension(w, h);
		this.image = Store.newBufferedImage(w*columns, h*rows, false);
		Graphics g = this.image.getGraphics();
		
		// Draw image
		for (int m = 0; m < tiles.length; m++) {
			for (int n = 0; n < tiles[m].length; n++) {
				g.drawImage(tiles[m][n].image, n * w, m * h, null);
			}
		}
		
		// Add player
		entities = new LinkedList<Entity>();
		// Given as a centre; the Entity constructor stores it as the top-left corner of the
		// player's box.
		entities.add(new Player(new Point2D.Double(320, 240)));
		
		toAdd = new ConcurrentLinkedQueue<Entity>();
		toRemove = new ConcurrentLinkedQueue<Entity>();
		
		
		
	}
	
	public Tile getTile(int x, int y) {
		return tiles[y][x];
	}
	
	public Tile getTileAt(Point2D.Double p) {
		// Converts pixels to grid cells: with 32-pixel tiles, (70,40) falls in column 2, row 1.
		return getTile((int) (p.x / tileSize.width), (int) (p.y / tileSize.height));
	}
	
	public Image getImage() {
		return image;
	}
	
	public void draw(Graphics g, int x, int y) {
		g.drawImage(image, -x, -y, null);
		updateEntityList();
		for (Entity e: entities) {
			e.draw(g, x, y);
		}
		
	}

	public void addEntity(Entity e) {
		// Queued so it can be called from cycle() while entities is being iterated, or from the
		// event thread while the game thread drains the queue.
		toAdd.offer(e);
	}
	
	public void removeEntity(Entity e) {
		toRemove.offer(e);
	}
	
	public void updateEntityList() {
		Entity e;
		// Removals run before additions, so removing an entity that is still waiting to be added
		// does nothing, and it is added anyway.
		while ((e = toRemove.poll()) != null) {
			entities.remove(e);
		}
		while ((e = toAdd.poll()) != null) {
			entities.add(e);
		}
	}

}
