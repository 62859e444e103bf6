/*
 * A curve joining east and south (identity 9): one half of the offset range approaches the centre
 * and the other half leaves it.
 */
package FinalProject;

import pwgk.gkImage;

public class Tile09 extends Tile
  {
    public Tile09()
    {
        tile     = 9;  
        tile_img = new gkImage("/res/tile09.png");
        
      east = true;
      south = true;
    }

	@Override
	public int get_exit_dir(int from_dir) {
		
		// Any entry other than east leaves east.
		if( from_dir == 2)
			return 3;
		else
			return 2;
	}

	@Override
	public int get_tile_x(int from_dir, int to_dir, int offset) {
		
		// For example, entering east at offset 20 places the pod at (16, 20), already heading
		// south.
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
		
		// Entering south, y falls from 31 to 16 and then holds while x moves out east.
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
