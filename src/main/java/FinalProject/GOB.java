/*
 * Describes a fixed object on the 32-pixel tile grid by a GOB_ type code, a tile cell plus pixel
 * offset, and an optional jump_to link to another GOB.
 */
package FinalProject;

public class GOB
{
public final static int  GOB_START = 1;
public final static int  GOB_END = 2;
public final static int  GOB_BONUS = 3;
public final static int  GOB_WARPA = 4;
public final static int  GOB_WARPB = 5;
public final static int  GOB_TRAP_ACTIVE = 6;
public final static int  GOB_MINE = 7;
public final static int  GOB_PU = 8;

	int my_pos_x = 0;
	int my_pos_y = 0;
	int tile_pos_x = 15;
	int tile_pos_y = 15;
	/**
	 * Cell (0,0) with the default offset 15 gives pixel 15; setMapPos recomputes this whenever the
	 * cell changes.
	 */
	int world_pos_x = my_pos_x*32 + tile_pos_x;
	int world_pos_y = my_pos_y*32 + tile_pos_y;
	
	int type;
	GOB jump_to;
	
	public void  setMapPos(int x, int y)
	{
		my_pos_x = x;
		my_pos_y = y;
		world_pos_x = my_pos_x*32 + tile_pos_x;
		world_pos_y = my_pos_y*32 + tile_pos_y;
	}
	
	public void  setGOBType(int b)
	{
		type = b;
	}
}
