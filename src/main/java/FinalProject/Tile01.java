/*
 * A dead end open only to the west (identity 1): a pod rides along row 16 toward the centre and
 * back out west.
 */
package FinalProject;

import pwgk.gkImage;

public class Tile01 extends Tile
  {
    public Tile01()
    {
        tile     = 1; 
        tile_img = new gkImage("/res/tile01.png");
      
      west = true;
    }

	@Override
	public int get_exit_dir(int from_dir) {
		
		return 0;
	}

	@Override
	public int get_tile_x(int from_dir, int to_dir, int offset) {
		
		// Offsets 0–15 move x inward, and 16–31 give 15 back down to 0, so x peaks at 15.
		if(offset < 16)
			return offset;
		else 
			return (31 - offset);
	}

	@Override
	public int get_tile_y(int from_dir, int to_dir, int offset) {
		
		return 16;
	}
  }
