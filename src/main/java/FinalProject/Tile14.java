package FinalProject;

import java.util.Random;

import pwgk.gkImage;

/**
 * Junction open west, east and south; each entry picks one of the other two exits at random.
 */
public class Tile14 extends Tile
{
	private static Random rand = new Random();
	public Tile14()
	{
		tile     = 14;
		tile_img = new gkImage ("/res/tile14.png");

		west = true;
		east = true;
		south = true;
	}

	@Override
	public int get_exit_dir( int from_dir) {
		// An entry from the north has no case and falls through to exit west.
		switch(from_dir){

		case(0): 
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

	@Override
	public int get_tile_x( int from_dir, int to_dir, int offset) {

		// Straight west-east passes use the whole offset range; any turn goes through centre point
		// 16.
		if(from_dir ==0 && to_dir == 2)
			return offset;
		else if( from_dir == 2 && to_dir == 0)
			return 31 - offset;
		else if( from_dir == 0){
			if(offset < 16)
				return offset;
			else
				return 16;
		}
		else if( to_dir == 0){
			if(offset < 16)
				return 16;
			else
				return( 31 - offset);
		}
		else if( from_dir == 2){
			if(offset < 16)
				return (31 - offset);
			else
				return 16;
		}
		else{
			if(offset < 16)
				return 16;
			else
				return offset;
		}
	}

	@Override
	public int get_tile_y( int from_dir, int to_dir, int offset) {

		// Only paths that touch south change y; west-east passes keep row 16.
		if( from_dir == 3){
			if(offset < 16)
				return (31 - offset);
			else 
				return 16;

		}
		else if( to_dir == 3){
			if(offset < 16)
				return 16;
			else
				return offset;

		}
		else{
			return 16;
		}
	}


}
