/*
 * A curve joining east and north (identity 8), using the same two-half scheme as the other curves.
 */
package FinalProject;

import pwgk.gkImage;

public class Tile08 extends Tile
  {
    public Tile08()
    {
        tile     = 8;  
        tile_img = new gkImage("/res/tile08.png");
        
      east = true;
      north = true;
    }

	@Override
	public int get_exit_dir(int from_dir) {
		
		// Any entry other than east leaves east.
		if( from_dir == 2)
			return 1;
		else
			return 2;
	}

	@Override
	public int get_tile_x(int from_dir, int to_dir, int offset) {
		
		// Entering east, x falls from 31 to 16 and then holds; otherwise x holds at 16 and then
		// rises with the offset toward the east edge.
		if(from_dir == 2){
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
	public int get_tile_y(int from_dir, int to_dir, int offset) {
		
		// For example, entering north at offset 8 places the pod at (16, 8).
		if( from_dir == 1){
			if(offset < 16)
				return offset;
			else 
				return 16;
		}
		else{
			if(offset < 16)
				return 16;
			else 
				return (31 - offset);
		}
	}
  }
