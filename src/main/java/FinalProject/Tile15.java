package FinalProject;

import java.util.Random;

import pwgk.gkImage;

/**
 * Crossing open on all four sides; each entry picks one of the other three exits at random.
 * Straight passes use the whole offset range and turns go through the centre.
 */
public class Tile15 extends Tile12
{
	private static Random rand = new Random();
	public Tile15()
	{
		tile     = 15;
		tile_img = new gkImage ("/res/tile15.png");

		south = true;
	}

	/**
	 * From south (3): (4 + r) % 4 with r in 0..2 gives 0, 1 or 2, never back to 3.
	 */
	@Override
	public int get_exit_dir( int from_dir) {
		// The exit is one of the three sides after the entry side, counted clockwise.
		return (from_dir + 1 + rand.nextInt(3)) % 4;
	}

	/**
	 * Sides run west 0, north 1, east 2, south 3, so odd on both ends means a north-south pass.
	 */
	@Override
	public int get_tile_x( int from_dir, int to_dir, int offset) {

		// North-south passes keep column 16; every other path is Tile12's.
		if( from_dir % 2 == 1 && to_dir % 2 == 1)
			return 16;
		else
			return super.get_tile_x(from_dir, to_dir, offset);
	}

	@Override
	public int get_tile_y( int from_dir, int to_dir, int offset) {

		// The crossing turned a quarter: swapping west with north and east with south (d ^ 1)
		// turns each y path into an x path.
		return get_tile_x(from_dir ^ 1, to_dir ^ 1, offset);
	}
}
