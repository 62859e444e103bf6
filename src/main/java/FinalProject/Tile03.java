/*
 * A dead end open only to the east (identity 3): along row 16 a pod goes from x 31 to the centre
 * and back east.
 */
package FinalProject;

import pwgk.gkImage;

public class Tile03 extends Tile
  {
    public Tile03()
    {
        tile     = 3;  
        tile_img = new gkImage("/res/tile03.png");
        
      east = true;
    }

	@Override
	public int get_exit_dir(int from_dir) {
		
		return 2;
	}

	@Override
	public int get_tile_x(int from_dir, int to_dir, int offset) {
		
		// Offsets 0–15 give x from 31 down to 16, and offsets 16–31 give x from 16 back up to 31.
		if(offset < 16)
			return (31 - offset);
		else 
			return offset;
	}

	@Override
	public int get_tile_y(int from_dir, int to_dir, int offset) {
		
		return 16;
	}
  }
