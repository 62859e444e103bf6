/*
 * A tile with no open sides (identity 0); the exit side and both coordinates are always 0, pinning
 * a pod to the tile's corner.
 */
package FinalProject;

import pwgk.gkImage;

public class Tile00 extends Tile
  {
    public Tile00()
    {
        tile     = 0;  
        tile_img = new gkImage("/res/tile00.png");
    }

	@Override
	public int get_exit_dir(int from_dir) {
		
		return 0;
	}

	@Override
	public int get_tile_y(int from_dir, int to_dir, int offset) {
		
		return 0;
	}

	@Override
	public int get_tile_x(int from_dir, int to_dir, int offset) {
		
		return 0;
	}

  }
