/*
 * A curve joining west and north (identity 7): offsets 0–15 bring the pod from its entry edge to
 * the centre, and offsets 16–31 carry it out the other side.
 */
package FinalProject;

import pwgk.gkImage;

public class Tile07 extends Tile
  {
    public Tile07()
    {
        tile     = 7;  
        tile_img = new gkImage("/res/tile07.png");
        
      west = true;
      north = true;
    }

	@Override
	public int get_exit_dir(int from_dir) {
		
		// Any entry other than west leaves west.
		if( from_dir == 0)
			return 1;
		else
			return 0;
	}

	@Override
	public int get_tile_x(int from_dir, int to_dir, int offset) {
		
		// Entering west, x goes 0 to 15 and then holds at 16 while y carries the pod north; for
		// example, offset 28 gives (16, 3).
		if(from_dir == 0){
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

	@Override
	public int get_tile_y(int from_dir, int to_dir, int offset) {
		
		// Entering north, y descends 0 to 15 to the centre, then stays on row 16 while x heads
		// west.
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
