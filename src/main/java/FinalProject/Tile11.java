/*
 * A T-junction open to the west, north and south (identity 11). On entry a random exit is drawn
 * from the other two open sides. The path either bends through the centre or, between north and
 * south, runs straight along column 16.
 */
package FinalProject;

import java.util.Random;

import pwgk.gkImage;

public class Tile11 extends Tile
  {
    /**
     * Shared by all Tile11 instances; nextInt(2) gives each of the two exits an even chance.
     */
    private static Random rand = new Random();
    public Tile11()
    {
        tile     = 11;  
        tile_img = new gkImage("/res/tile11.png");
        
      west = true;
      north = true;
      south = true;
    }

	@Override
	public int get_exit_dir(int from_dir) {
		switch(from_dir){
		case(0):
			if( rand.nextInt(2) == 0)
				return 1;
			else
				return 3;

		case(1):
			if( rand.nextInt(2) == 0)
				return 0;
			else
				return 3;

		case(3):
			if( rand.nextInt(2) == 0)
				return 1;
			else
				return 0;

		}
		
		// An entry from the east, a closed side, falls through to here and is sent west.
		return 0;
	}

	@Override
	public int get_tile_x(int from_dir, int to_dir, int offset) {
		
		// x changes only when west is the entry or the exit; north–south trips stay on column 16.
		if( from_dir == 0){
			if(offset < 16)
				return offset;
			else 
				return 16;
		}
		else if( to_dir == 0){
			if(offset < 16)
				return 16;
			else 
				return (31- offset);
		}
		else{
			return 16;
		}
	}

	@Override
	public int get_tile_y(int from_dir, int to_dir, int offset) {
		
		// Straight north–south passes use the full offset range, and bends move during only one
		// half of it. For example, entering south and leaving west at offset 10 gives y = 21 and x
		// = 16.
		if( from_dir == 1 && to_dir == 3)
			return offset;
		else if(from_dir == 3 && to_dir == 1)
			return (31 - offset);
		else if( from_dir ==1){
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
