/*
 * A T-junction open to the east, north and south (identity 13): a random exit is taken from the
 * two open sides not entered. North–south passes run straight along column 16, and turns to or
 * from the east bend through the centre.
 */
package FinalProject;

import java.util.Random;

import pwgk.gkImage;

public class Tile13 extends Tile
{
	/**
	 * One generator is shared by all Tile13 instances, and each nextInt(2) draw is an even split.
	 */
	private static Random rand = new Random();
	public Tile13()
	{
		tile     = 13;
		tile_img = new gkImage ("/res/tile13.png");

		east = true;
		north = true;
		south = true;
	}

	@Override
	public int get_exit_dir( int from_dir) {
		switch(from_dir){

		case(1): 
			if(rand.nextInt(2) == 0)
				return 2;
			else
				return 3;

		case(2):
			if( rand.nextInt(2) == 0)
				return 1;
			else
				return 3;

		case(3):
			if( rand.nextInt(2) == 0)
				return 1;
			else
				return 2;

		}

		// An entry from the west, a closed side, lands here and is sent east.
		return 2;
	}

	@Override
	public int get_tile_x( int from_dir, int to_dir, int offset) {

		// x changes only when east is the entry or the exit. For example, entering east and
		// leaving north at offset 6 gives x = 25 while y stays 16.
		if( from_dir == 2){
			if(offset < 16)
				return( 31 - offset);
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

		// Straight north–south passes use the full offset range, and each bend moves y during only
		// one half of it.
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
		else{
			if(offset < 16)
				return 16;
			else
				return offset;
		}
	}


}
