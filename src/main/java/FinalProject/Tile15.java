package FinalProject;

import java.util.Random;

import pwgk.gkImage;

/**
 * Crossing open on all four sides; each entry picks one of the other three exits at random.
 */
public class Tile15 extends Tile
{
	private static Random rand = new Random();
	public Tile15()
	{
		tile     = 15;
		tile_img = new gkImage ("/res/tile15.png");

		west = true;
		north = true;
		east = true;
		south = true;
	}

	@Override
	public int get_exit_dir( int from_dir) {
		// The exit is one of the three sides after the entry side, counted clockwise.
		return (from_dir + 1 + rand.nextInt(3)) % 4;
	}

	@Override
	public int get_tile_x( int from_dir, int to_dir, int offset) {

		// Straight west-east passes use the whole offset range; any turn goes through centre point
		// 16, and north-south passes keep column 16.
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
		else if( to_dir == 2){
			if(offset < 16)
				return 16;
			else
				return offset;
		}
		else{
			return 16;
		}
	}

	@Override
	public int get_tile_y( int from_dir, int to_dir, int offset) {

		// The same paths turned a quarter: north-south passes use the whole offset range.
		if(from_dir ==1 && to_dir == 3)
			return offset;
		else if( from_dir == 3 && to_dir == 1)
			return 31 - offset;
		else if( from_dir == 1){
			if(offset < 16)
				return offset;
			else
				return 16;
		}
		else if( to_dir == 1){
			if(offset < 16)
				return 16;
			else
				return( 31 - offset);
		}
		else if( from_dir == 3){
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
