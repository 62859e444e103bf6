package FinalProject;

import java.util.Random;

import pwgk.gkImage;

/**
 * Junction open west, east and south: Tile15's crossing without the north side, so its paths are
 * Tile15's; each entry picks one of the other two exits at random.
 */
public class Tile14 extends Tile15
{
	/**
	 * Tile15's Random is private, so this tile keeps its own.
	 */
	private static Random rand = new Random();
	public Tile14()
	{
		tile     = 14;
		tile_img = new gkImage ("/res/tile14.png");

		north = false;
	}

	@Override
	public int get_exit_dir( int from_dir) {
		// An entry from the north has no case and falls through to exit west.
		switch(from_dir){

		case(0): 
			// nextInt(2) is 0 or 1, so each of the two other open sides is taken half the time.
			if(rand.nextInt(2) == 0)
				return 2;
			else
				return 3;

		case(2):
			if( rand.nextInt(2) == 0)
				return 3;
			else
				return 0;

		case(3):
			if( rand.nextInt(2) == 0)
				return 0;
			else
				return 2;

		}

		return 0;
	}
}
