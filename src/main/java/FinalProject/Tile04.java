/*
 * A dead end open only to the south (identity 4): along column 16 a pod goes from y 31 to the
 * centre and back south.
 */
package FinalProject;

import pwgk.gkImage;

public class Tile04 extends Tile
  {
    public Tile04()
    {
        tile     = 4;  
        tile_img = new gkImage("/res/tile04.png");
      
      south = true;
    }

	@Override
	public int get_exit_dir(int from_dir) {
		
		return 3;
	}

	@Override
	public int get_tile_y(int from_dir, int to_dir, int offset) {
		
		// Offsets 0–15 give y from 31 down to 16, and offsets 16–31 give y from 16 back up to 31.
		if(offset < 16)
			return (31 - offset);
		else 
			return offset;
	}

	@Override
	public int get_tile_x(int from_dir, int to_dir, int offset) {
		
		return 16;
	}
  }
