/*
 * A straight west–east track on row 16 (identity 5): a pod leaves by the side opposite the one it
 * entered.
 */
package FinalProject;

import pwgk.gkImage;

public class Tile05 extends Tile
  {
    public Tile05()
    {
        tile     = 5; 
        tile_img = new gkImage("/res/tile05.png");
       
      west = true;
      east = true;
    }

	@Override
	public int get_exit_dir(int from_dir) {
		
		// Any entry other than west, including the closed north and south, is sent west.
		if(from_dir ==0)
			return 2;
		else
			return 0;
	}

	@Override
	public int get_tile_x(int from_dir, int to_dir, int offset) {
		
		// Entering from the west, x runs 0 to 31 with the offset; otherwise it is mirrored,
		// running 31 to 0.
		if( from_dir == 0)
		return offset;
		else
			return (31 - offset);
	}

	@Override
	public int get_tile_y(int from_dir, int to_dir, int offset) {
		
		return 16;
	}
  }
