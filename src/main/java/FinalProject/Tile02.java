/*
 * A dead end open only to the north (identity 2): a pod runs down column 16 toward the centre and
 * returns north.
 */
package FinalProject;

import pwgk.gkImage;

public class Tile02 extends Tile
  {
    public Tile02()
    {
        tile     = 2; 
        tile_img = new gkImage("/res/tile02.png");
        
      north = true;
    }

	@Override
	public int get_exit_dir(int from_dir) {
		
		return 1;
	}

	@Override
	public int get_tile_y(int from_dir, int to_dir, int offset) {
		
		// Offsets 0–15 raise y to 15, then 31 - offset brings it back from 15 to 0.
		if(offset < 16)
			return offset;
		else 
			return (31 - offset);
	}

	@Override
	public int get_tile_x(int from_dir, int to_dir, int offset) {
		
		return 16;
	}
  }
