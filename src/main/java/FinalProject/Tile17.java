package FinalProject;

import pwgk.gkImage;

/**
 * Tile16's crossing with the bridge the other way: the east-west road runs on it.
 */
public class Tile17 extends Tile16
{
	/**
	 * Sides, exits and paths are Tile16's; only the pictures differ.
	 */
	public Tile17()
	{
		tile       = 17;
		tile_img   = new gkImage ("/res/tile17.png");
		tile_img_b = new gkImage ("/res/tile17b.png");
	}
}
