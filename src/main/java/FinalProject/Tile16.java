package FinalProject;

import pwgk.gkImage;

/**
 * Crossing where the roads don't meet: the north-south road runs on a bridge, drawn from
 * tile_img_b over the objects below. Every entry leaves by the opposite side.
 */
public class Tile16 extends Tile
{
	public gkImage tile_img_b;

	public Tile16()
	{
		tile       = 16;
		tile_img   = new gkImage ("/res/tile16.png");
		tile_img_b = new gkImage ("/res/tile16b.png");

		west = true;
		north = true;
		east = true;
		south = true;
	}

	// No turn can be made on a bridge, so the player keeps straight on.
	@Override
	public boolean CheckDirP(int dir) {
		return false;
	}

	@Override
	public int get_exit_dir( int from_dir) {
		// From west (0) the exit is east (2); from south (3) it is north, (3 + 2) % 4 = 1.
		return (from_dir + 2) % 4;
	}

	@Override
	public int get_tile_x( int from_dir, int to_dir, int offset) {
		// A west entry moves x from 0 to 31, an east entry back from 31 to 0; north-south passes
		// keep column 16.
		if( from_dir == 0)
			return offset;
		else if( from_dir == 2)
			return (31 - offset);
		else
			return 16;
	}

	@Override
	public int get_tile_y( int from_dir, int to_dir, int offset) {
		if( from_dir == 1)
			return offset;
		else if( from_dir == 3)
			return (31 - offset);
		else
			return 16;
	}
}
