/*
 * Tracks one pod on a grid of 32-pixel tiles and advances it each game tick along the path of
 * whichever Tile it occupies. Position is held three ways: map cell (my_pos), pixel inside the
 * cell (tile_pos) and world pixel. setMapPos, setTilePos and each move method recompute the world
 * pixel from the other two. from_dir and to_dir record the side entered and the side to leave by,
 * and the map's tiles turn them plus a progress offset into the next pixel. move or moves picks
 * one of three speeds from powerup, bounce turns the pod round, and the two crash checks measure
 * world distance.
 */
package FinalProject;

public class Pod {
	
	//map coordinates, tile coordinates, world coordinates
	int my_pos_x;
	int my_pos_y;
	int tile_pos_x;
	int tile_pos_y;
	/**
	 * world_pos_* is kept equal to my_pos_* * 32 + tile_pos_*, in pixels.
	 */
	int world_pos_x;
	int world_pos_y;
	
	/**
	 * Sides use Tile.CheckDir's numbering, 0 west, 1 north, 2 east, 3 south; from_dir is the side
	 * the pod came in through and to_dir the side it will leave by.
	 */
	int from_dir, to_dir, next_dir;
	
	
	/**
	 * Compared with FinalProject_2.PU_SPEED to choose a speed and with PU_PHASE to switch off both
	 * crash checks.
	 */
	int powerup = 0;
	int armor = 0;
	
	
	double x_diff;			//Collision detection
	double y_diff; 
	
	/**
	 * Set to 1 by the move methods near tiles numbered 16 or 17 when the heading matches,
	 * otherwise 0; see the end of movenorm.
	 */
	int level = 0;
	
	/**
	 * from_dir and to_dir keep the int default 0 until setFromDir or setToDir is called.
	 */
	public Pod() {
		
		my_pos_x = 0;            //starting position
		my_pos_y = 0;
		tile_pos_x = 0;
		tile_pos_y = 0;
		
		world_pos_x = 0;
		world_pos_y = 0;
	}
	
	public void setMapPos(int x, int y) {
		
		my_pos_x = x;
		my_pos_y = y;
		
		// For example, cell (3,2) with tile pixel (16,16) gives world (112,80).
		world_pos_x = my_pos_x * 32 + tile_pos_x;
		world_pos_y = my_pos_y * 32 + tile_pos_y;
	}
	
	public void setTilePos(int x, int y) {
		
		tile_pos_x = x;
		tile_pos_y = y;
		
		world_pos_x = my_pos_x * 32 + tile_pos_x;
		world_pos_y = my_pos_y * 32 + tile_pos_y;
	}
	
	/**
	 * These only store the sides; the next move reads to_dir to decide which edge to cross.
	 */
	public void setFromDir(int x){from_dir = x;}
	public void setToDir(int x) {  to_dir = x;}
	
	/**
	 * PU_SPEED moves one speed step faster than the normal path.
	 */
	public void move(map world){
		
		if( powerup == FinalProject_2.PU_SPEED){
			movefast(world);
		}
		else
			movenorm(world);
	}
	
/**
 * Same choice one speed lower: PU_SPEED gives the normal step and any other powerup the slow one.
 */
public void moves(map world){		
		
		if( powerup == FinalProject_2.PU_SPEED){
			movenorm(world);
		}
		else
			moveslow(world);
	}
	
	/**
	 * Normal speed: the offset is (tick % 8) * 4, so a tile takes 8 ticks of 4 pixels, with
	 * offsets 0 to 28.
	 */
	public void movenorm(map world){
		
		switch(to_dir){
		
		case 0:
			// The pod crosses only when the offset has wrapped to 0 and it sits at the exit edge.
			// The limit 3 is the pixel a westward exit reaches at offset 28 (31 - 28).
			if( tile_pos_x <= 3 && FinalProject_2.tick % 8 == 0){
				// The pod steps into the west neighbour, entering it through that tile's east side
				// (2), and the new tile picks the exit.
				tile_pos_x = 31;
				my_pos_x--;
				from_dir = 2;
				to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);	
			}
			break;
			
		case 1:
			if( tile_pos_y <= 3 && FinalProject_2.tick % 8 == 0){
				tile_pos_y = 31;
				my_pos_y--;
				from_dir = 3;
				to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);	
			}
			break;
			
		case 2:
			// An eastward exit reports x = offset, so 28 is its last pixel before the wrap.
			if( tile_pos_x >= 28 && FinalProject_2.tick % 8 == 0){
				tile_pos_x = 0;
				my_pos_x++;
				from_dir = 0;
				to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);	
			}
			break;
			
		case 3:
			if( tile_pos_y >= 28 && FinalProject_2.tick % 8 == 0){
				tile_pos_y = 0;
				my_pos_y++;
				from_dir = 1;
				to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);	
			}
			break;
		}
		
	
		// This uses the same offset as the crossing test, so after a crossing the pod starts the
		// new tile at offset 0.
		tile_pos_x = world.getTile(my_pos_x, my_pos_y ).get_tile_x(from_dir, to_dir, (FinalProject_2.tick % 8) *4);
		tile_pos_y = world.getTile(my_pos_x, my_pos_y ).get_tile_y(from_dir, to_dir, (FinalProject_2.tick % 8) *4);
		
		world_pos_x = my_pos_x * 32 + tile_pos_x;
		world_pos_y = my_pos_y * 32 + tile_pos_y;
		
		// A tile 16 here or just above or below, with a north-south heading, sets level 1. So does
		// a tile 17 here or just left or right, with an east-west heading. If a 16 or 17 is near
		// but the heading does not match, level keeps its old value.
		if( world.getTile(my_pos_x, my_pos_y).tile == 16 || world.getTile(my_pos_x, my_pos_y+1).tile == 16 || world.getTile(my_pos_x, my_pos_y-1).tile == 16){
			if( to_dir == 1 || to_dir == 3 )
				level = 1;
					
		}
		else if(world.getTile(my_pos_x, my_pos_y).tile == 17 || world.getTile(my_pos_x + 1, my_pos_y).tile == 17 || world.getTile(my_pos_x - 1, my_pos_y).tile == 17){
			if( to_dir == 2 || to_dir == 0 )
				level = 1;
		}
		else level = 0;
	}
	
/**
 * Slow speed: the offset is tick % 32, one pixel per tick and 32 ticks per tile, so the edge
 * limits are the first and last offsets, 0 and 31.
 */
public void moveslow(map world){
		
		switch(to_dir){
		
		case 0:
			if( tile_pos_x <= 0 && FinalProject_2.tick % 32 == 0){
				tile_pos_x = 31;
				my_pos_x--;
				from_dir = 2;
				to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);	
			}
			break;
			
		case 1:
			if( tile_pos_y <= 0 && FinalProject_2.tick % 32 == 0){
				tile_pos_y = 31;
				my_pos_y--;
				from_dir = 3;
				to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);	
			}
			break;
			
		case 2:
			if( tile_pos_x >= 31 && FinalProject_2.tick % 32 == 0){
				tile_pos_x = 0;
				my_pos_x++;
				from_dir = 0;
				to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);	
			}
			break;
			
		case 3:
			if( tile_pos_y >= 31 && FinalProject_2.tick % 32 == 0){
				tile_pos_y = 0;
				my_pos_y++;
				from_dir = 1;
				to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);	
			}
			break;
		}
		
	
		tile_pos_x = world.getTile(my_pos_x, my_pos_y ).get_tile_x(from_dir, to_dir, FinalProject_2.tick % 32);
		tile_pos_y = world.getTile(my_pos_x, my_pos_y ).get_tile_y(from_dir, to_dir, FinalProject_2.tick % 32);
		
		world_pos_x = my_pos_x * 32 + tile_pos_x;
		world_pos_y = my_pos_y * 32 + tile_pos_y;
		
		if( world.getTile(my_pos_x, my_pos_y).tile == 16 || world.getTile(my_pos_x, my_pos_y+1).tile == 16 || world.getTile(my_pos_x, my_pos_y-1).tile == 16){
			if( to_dir == 1 || to_dir == 3 )
				level = 1;
					
		}
		else if(world.getTile(my_pos_x, my_pos_y).tile == 17 || world.getTile(my_pos_x + 1, my_pos_y).tile == 17 || world.getTile(my_pos_x - 1, my_pos_y).tile == 17){
			if( to_dir == 2 || to_dir == 0 )
				level = 1;
		}
		else level = 0;
	}
	
/**
 * Fast speed: the offset is (tick % 4) * 8, giving 0, 8, 16 and 24, so a tile takes 4 ticks. The
 * edge limits follow as 7 (31 - 24) and 24.
 */
public void movefast(map world){
	
	switch(to_dir){

	case 0:
		if( tile_pos_x <= 7 && FinalProject_2.tick % 4 == 0){
			tile_pos_x = 31;
			my_pos_x--;
			from_dir = 2;
			to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);	
		}
		break;
		
	case 1:
		if( tile_pos_y <= 7 && FinalProject_2.tick % 4 == 0){
			tile_pos_y = 31;
			my_pos_y--;
			from_dir = 3;
			to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);	
		}
		break;
		
	case 2:
		if( tile_pos_x >= 24 && FinalProject_2.tick % 4 == 0){
			tile_pos_x = 0;
			my_pos_x++;
			from_dir = 0;
			to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);	
		}
		break;
		
	case 3:
		if( tile_pos_y >= 24 && FinalProject_2.tick % 4 == 0){
			tile_pos_y = 0;
			my_pos_y++;
			from_dir = 1;
			to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);	
		}
		break;
	}
	

	tile_pos_x = world.getTile(my_pos_x, my_pos_y ).get_tile_x(from_dir, to_dir, (FinalProject_2.tick % 4) * 8);
	tile_pos_y = world.getTile(my_pos_x, my_pos_y ).get_tile_y(from_dir, to_dir, (FinalProject_2.tick % 4) * 8);
	
	world_pos_x = my_pos_x * 32 + tile_pos_x;
	world_pos_y = my_pos_y * 32 + tile_pos_y;
	
	if( world.getTile(my_pos_x, my_pos_y).tile == 16 || world.getTile(my_pos_x, my_pos_y+1).tile == 16 || world.getTile(my_pos_x, my_pos_y-1).tile == 16){
		if( to_dir == 1 || to_dir == 3 )
			level = 1;
				
	}
	else if(world.getTile(my_pos_x, my_pos_y).tile == 17 || world.getTile(my_pos_x + 1, my_pos_y).tile == 17 || world.getTile(my_pos_x - 1, my_pos_y).tile == 17){
		if( to_dir == 2 || to_dir == 0 )
			level = 1;
	}
	else level = 0;
}
	
	/**
	 * Turns the pod back: the current heading becomes the entry side, the tile picks an exit, and
	 * the pod moves one cell that way, entering through the opposite side. For example, heading
	 * east (2) on a Tile05 gives exit 0, so my_pos_x drops by one and the west neighbour is
	 * entered from its east side. The pixel and world positions are refreshed by the next move
	 * call.
	 */
	public void bounce(map world){
		
		
		switch(to_dir){
		
		case (0):
			from_dir = 0;
			break;
		case (1):
			from_dir = 1;
			break;
		case (2):
			from_dir = 2;
			break;
		case (3):
			from_dir = 3;
			break;
		}
		
		// On a random-exit tile the choice can be either other open side, not only the way back.
		to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);
		
		switch( to_dir){
		
		case (0):
			my_pos_x --;
			from_dir = 2;
			break;
		case (1):
			my_pos_y --;
			from_dir = 3;
			break;
		case (2):
			my_pos_x ++;
			from_dir = 0;
			break;
		case (3):
			my_pos_y ++;
			from_dir = 1;
			break;
		}
		
		to_dir = world.getTile(my_pos_x, my_pos_y).get_exit_dir(from_dir);

	}
	
	/**
	 * True when the truncated Euclidean distance to (x, y) is below 17 pixels. For example,
	 * offsets (12,12) give sqrt(288) ≈ 16.97, which truncates to 16, a hit. PU_PHASE turns any hit
	 * into false.
	 */
	public boolean MCrashChk(int x, int y){
		
		// x_diff and y_diff are fields, so each check overwrites the previous check's values.
		x_diff = world_pos_x - x;
		y_diff = world_pos_y - y;
		
		if( (int) Math.sqrt( (x_diff * x_diff) + (y_diff * y_diff) ) < 17 ){
			// PU_PHASE disables collisions.
			if( this.powerup == FinalProject_2.PU_PHASE )
				return false;
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Same test with a 33-pixel limit, one tile's width; offsets (20,20) give 28, a hit here but
	 * not in MCrashChk.
	 */
	public boolean CrashChk(int x, int y){
		
		x_diff = world_pos_x - x;
		y_diff = world_pos_y - y;
		
		if( (int) Math.sqrt( (x_diff * x_diff) + (y_diff * y_diff) ) < 33 ){
			if( this.powerup == FinalProject_2.PU_PHASE )
				return false;
			
			return true;
		}
		
		return false;
	 
	}

}
