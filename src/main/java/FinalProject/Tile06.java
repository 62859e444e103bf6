/*
 * A straight north–south track on column 16 (identity 6): a pod leaves by the side opposite the
 * one it entered.
 */
package FinalProject;

import pwgk.gkImage;

public class Tile06 extends Tile
  {
    public Tile06()
    {
        tile     = 6;  
        tile_img = new gkImage("/res/tile06.png");
        
      north = true;
      south = true;
    }

	@Override
	public int get_exit_dir(int from_dir) {
		
		// Any entry other than north, including the closed west and east, is sent north.
		if( from_dir == 1)
			return 3;
		else
			return 1;
	}

	@Override
	public int get_tile_y(int from_dir, int to_dir, int offset) {
		
		// Entering from the north, y runs 0 to 31 with the offset; otherwise it is mirrored,
		// running 31 to 0.
		if( from_dir == 1)
		return offset;
		else
			return (31 - offset);
	}

	@Override
	public int get_tile_x(int from_dir, int to_dir, int offset) {
		
		return 16;
	}
  }
