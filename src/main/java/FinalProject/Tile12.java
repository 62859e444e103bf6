/*
 * A T-junction open to the west, north and east (identity 12): a random exit is taken from the two
 * open sides not entered. West–east passes run straight along row 16, and the other pairs bend
 * through the centre.
 */
package FinalProject;

import java.util.Random;

import pwgk.gkImage;

public class Tile12 extends Tile
{
	/**
	 * One generator is shared by all Tile12 instances, and each nextInt(2) draw is an even split.
	 */
	private static Random rand = new Random();
	public Tile12()
	{
		tile     = 12;
		tile_img = new gkImage ("/res/tile12.png");

		west = true;
		north = true;
		east = true;
	}

	@Override
	public int get_exit_dir( int from_dir) {
		switch(from_dir){

		case(0): 
			if(rand.nextInt(2) == 0)
				return 1;
			else
				return 2;

		case(1):
			if( rand.nextInt(2) == 0)
				return 0;
			else
				return 2;

		case(2):
			if( rand.nextInt(2) == 0)
				return 1;
			else
				return 0;

		}

		// An entry from the south, a closed side, lands here and is sent west.
		return 0;
	}

	@Override
	public int get_tile_x( int from_dir, int to_dir, int offset) {

		// In a bend, x moves only during the half that touches the west or east edge. For example,
		// entering north and leaving east at offset 20 gives x = 20 and y = 16.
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

		// y moves only when north is the entry or the exit; west–east trips keep to row 16.
		if( from_dir == 1){
			if(offset < 16)
				return offset;
			else 
				return 16;

		}
		else if( to_dir == 1){
			if(offset < 16)
				return 16;
			else
				return (31 - offset);

		}
		else{
			return 16;
		}
	}


}
