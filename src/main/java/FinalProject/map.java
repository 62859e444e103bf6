package FinalProject;

/**
 * Grid of tiles, width by height; every cell starts as Tile00, and a cell outside the grid reads
 * as Tile00 too.
 */
public class map
{
	private int width, height;
	private Tile[][] tiles;
	private Tile empty;

	public map(int width, int height, TileSet tileset)
	{
		this.width = width;
		this.height = height;
		// Indexed [x][y]: width columns of height cells each.
		tiles = new Tile[width][height];
		empty = tileset.Tile00;
		for (int x = 0; x < width; x++)
			java.util.Arrays.fill(tiles[x], empty);
	}

	public void setTile(int x, int y, Tile tile)
	{
		// Unlike getTile there is no range check: x or y outside the grid throws
		// ArrayIndexOutOfBoundsException.
		tiles[x][y] = tile;
	}

	public Tile getTile(int x, int y)
	{
		if (x < 0 || y < 0 || x >= width || y >= height)
			return empty;
		return tiles[x][y];
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
