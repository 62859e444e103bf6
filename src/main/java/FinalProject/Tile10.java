/*
 * A curve joining west and south (identity 10), built the same way as the other three curves.
 */
package FinalProject;

import pwgk.gkImage;

public class Tile10 extends Tile
  {
    public Tile10()
    {
        tile     = 10;    
        tile_img = new gkImage("/res/tile10.png");
      
      west = true;
      south = true;
    }

	@Override
	public int get_exit_dir(int from_dir) {
		
		// Any entry other than west leaves west.
		if( from_dir == 0)
			return 3;
		else 
			return 0;
	}

	@Override
	public int get_tile_x(int from_dir, int to_dir, int offset) {
		
		// Entering west, x follows the offset to the centre; otherwise it holds at 16 and then
		// falls toward the west edge.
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
		
		// For example, entering south at offset 4 places the pod at (16, 27).
		if( from_dir == 3){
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
