/*
 * Base for track tiles: each subclass sets an identity number, an image and its open sides. It
 * maps a pod's entry side to an exit side, and a progress offset (0–31) to a pixel in the 32-pixel
 * tile, where 16 is the centre line.
 */
package FinalProject;

import pwgk.gkImage;

public abstract class Tile {
	
	public int tile;  //identity number
	public gkImage tile_img;	
	
	public boolean west   = false;
	public boolean east   = false;
	public boolean south  = false;
	public boolean north  = false;
	
// Determines whether the tile has an opening in the given direction
public boolean CheckDir(int dir) {
	boolean result = false;
	// Any value other than 0 to 3 gives false.
	switch (dir) {
	case 0: result = west; 	break;
	case 1: result = north; break;
	case 2: result = east;  break;
	case 3: result = south;  break;
	}
	return result;
	}

	public boolean CheckDirP(int dir)
	  {
	    return CheckDir(dir);
	  }
	  
	  public abstract int get_exit_dir(int from_dir);

	  public abstract int get_tile_y(int from_dir, int to_dir, int offset);

	  public abstract int get_tile_x(int from_dir, int to_dir, int offset);
}
