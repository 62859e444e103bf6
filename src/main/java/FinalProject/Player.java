/*
 * Moves a pod along track tiles one game tick at a time and tests it for contact with points and
 * with other pods. Position is kept as a tile cell (my_pos), a pixel offset inside the 32-pixel
 * tile (tile_pos) and a world pixel position built from both. Headings 0 to 3 are left, up, right
 * and down. from_dir holds the side the pod entered through, to_dir the side it heads for, and
 * next_dir a requested turn. The map tile supplies the in-tile path and the fallback exits, and
 * the shared FinalProject_2.tick counter decides when a tile border is crossed.
 */
package FinalProject;

public class Player 	
{
 int my_pos_x;
 int my_pos_y;
 int tile_pos_x;
 int tile_pos_y;
 int world_pos_x;
 int world_pos_y;
 int from_dir;
 int to_dir;
 int next_dir;
 /**
  * Scratch values that every distance check overwrites.
  */
 double x_diff, y_diff;
 /**
  * Holds a FinalProject_2.PU_ code; PU_SPEED, PU_PHASE and PU_INVULNERABLE change behaviour below.
  */
 int powerup = 0;
 int power_timer = 0;
 int jump_timer = 0;
 int temp;
 int armor = 0;
 /**
  * Becomes 1 when the pod is near tile 16 heading vertically, or near tile 17 heading
  * horizontally. It returns to 0 only when neither tile is near, and pods compare it in CrashChk.
  */
 int  level = 0;
	
 public Player()
 {
   my_pos_x = 0;
   my_pos_y = 0;
   tile_pos_x = 0;
   tile_pos_y = 0;
   world_pos_x = 0;
   world_pos_y = 0;
 }
	
 /**
  * Cell (3,2) with offset (16,0) gives world pixel (112,64).
  */
 public void setMapPos(int x, int y)
 {
   my_pos_x = x;
   my_pos_y = y;
   world_pos_x = my_pos_x*32+tile_pos_x;
   world_pos_y = my_pos_y*32+tile_pos_y;
 }

 public void setTilePos(int x, int y)
 {
  tile_pos_x = x;
  tile_pos_y = y;
  world_pos_x = my_pos_x*32+tile_pos_x;
  world_pos_y = my_pos_y*32+tile_pos_y;
 }

 public void setFromDir(int from)
 {
   from_dir = from;
 }
	
 public void setToDir(int to)
 {
  to_dir = to;
 }

 public void setNextDir(int next)
 {
  next_dir = next;
 }

 /**
  * PU_SPEED selects the fast path, which crosses a tile in 4 ticks instead of 8.
  */
 public void move(map map1)
 {
  if (powerup == FinalProject_2.PU_SPEED) movefast(map1);
  else movenorm(map1);
 }
 
 public void movenorm(map map1)
 {
  switch(to_dir)
  {
	case 0: // moving left
	 // Progress runs 0,4,...,28 over ticks tick%8 = 0..7, so a border crossing is tested only at
	 // the start of each 8-tick cycle, once the offset has reached the leaving edge.
	 if ((tile_pos_x <= 3)&&((FinalProject_2.tick%8) == 0))
	 {
	  // A request to go back the way it came (2 while moving left) makes the pod reverse inside
	  // its current tile instead of advancing.
	  if (next_dir != 2)
	  {	   
	   tile_pos_x = 31;
   	   my_pos_x--;
   	   from_dir = 2;
	   // On the new tile, the requested turn wins if CheckDirP accepts it. Otherwise the current
	   // heading is kept if CheckDir accepts it. Failing both, the tile's exit for the entry side
	   // is used and the request is synced to it.
	   if (map1.getTile(my_pos_x,my_pos_y).CheckDirP(next_dir))
	   {
	    to_dir = next_dir;
	   }
	   else if (!map1.getTile(my_pos_x,my_pos_y).CheckDir(to_dir))
	   {
	    to_dir = map1.getTile(my_pos_x,my_pos_y).get_exit_dir(from_dir);
	    next_dir = to_dir;
	   }
	   else next_dir = to_dir;
	  } 
	  else
	  {
	   tile_pos_x = 0;
	   to_dir = from_dir;
	   next_dir = from_dir;
	   from_dir = 0;
	  }
	 }
	 break;
	case 1: // moving up
	 if ((tile_pos_y <= 3)&&((FinalProject_2.tick%8) == 0))
	 {
	  if (next_dir != 3)
	  {	  
	   tile_pos_y = 31;
	   my_pos_y--;
	   from_dir = 3;
	   if (map1.getTile(my_pos_x,my_pos_y).CheckDirP(next_dir))
	   {
	    to_dir = next_dir;
	   }
	   else if (!map1.getTile(my_pos_x,my_pos_y).CheckDir(to_dir))
	   {
	    to_dir = map1.getTile(my_pos_x,my_pos_y).get_exit_dir(from_dir);
	    next_dir = to_dir;
	   }
	   else next_dir = to_dir;
	  } 
	  else
	  {
	   tile_pos_x = 0;
	   to_dir = from_dir;
	   next_dir = from_dir;
	   from_dir = 1;
	  }
	 }
	 break;
	case 2: // moving right
	 if ((tile_pos_x >= 28)&&((FinalProject_2.tick%8) == 0))
	 {
	  if (next_dir != 0)
	  {
	   tile_pos_x = 0;
   	   my_pos_x++;
   	   from_dir = 0;
	   if (map1.getTile(my_pos_x,my_pos_y).CheckDirP(next_dir))
	   {
	    to_dir = next_dir;
	   }
	   else if (!map1.getTile(my_pos_x,my_pos_y).CheckDir(to_dir))
	   {
	    to_dir = map1.getTile(my_pos_x,my_pos_y).get_exit_dir(from_dir);
	    next_dir = to_dir;
	   }
	   else next_dir = to_dir;
	  } 
	  else
	  {
	   tile_pos_x = 31;
	   to_dir = from_dir;
	   next_dir = from_dir;
	   from_dir = 2;
	  }
	 }
	 break;
	case 3: // moving down
	 if ((tile_pos_y >= 28)&&((FinalProject_2.tick%8) == 0))
	 {
	  if (next_dir != 1)
	  {
   	   tile_pos_y = 0;
   	   my_pos_y++;
   	   from_dir = 1;
	   if (map1.getTile(my_pos_x,my_pos_y).CheckDirP(next_dir))
	   {
	    to_dir = next_dir;
	   }
	   else if (!map1.getTile(my_pos_x,my_pos_y).CheckDir(to_dir))
	   {
	    to_dir = map1.getTile(my_pos_x,my_pos_y).get_exit_dir(from_dir);
	    next_dir = to_dir;
	   }
	   else next_dir = to_dir;
	  } 
	  else
	  {
	   tile_pos_x = 31;
	   to_dir = from_dir;
	   next_dir = from_dir;
	   from_dir = 3;
	  }
	 }
	 break;
  }
  // During the first 16 ticks of every 32 (tick 40 gives 8, allowed; tick 50 gives 18, not), a
  // pending turn can be taken mid-tile if the tile permits it and it is not back toward the entry
  // side.
  if (((FinalProject_2.tick%32) < 16)&&(next_dir != from_dir)&&(map1.getTile(my_pos_x,my_pos_y).CheckDirP(next_dir)))
  {
   to_dir = next_dir;
  }
  // This replaces any offset set in the switch. The tile computes the offset from the entry side,
  // exit side and progress, e.g. tick 13 gives 5*4 = 20.
  tile_pos_x = map1.getTile(my_pos_x,my_pos_y).get_tile_x(from_dir,to_dir,(FinalProject_2.tick%8)*4);
  tile_pos_y = map1.getTile(my_pos_x,my_pos_y).get_tile_y(from_dir,to_dir,(FinalProject_2.tick%8)*4);
  world_pos_x = my_pos_x*32+tile_pos_x;
  world_pos_y = my_pos_y*32+tile_pos_y;
  // Tile 16 is looked for in this cell and the cells above and below; tile 17 in this cell and the
  // cells left and right.
  if ((map1.getTile(my_pos_x,my_pos_y).tile == 16)||(map1.getTile(my_pos_x,my_pos_y+1).tile == 16)||(map1.getTile(my_pos_x,my_pos_y-1).tile == 16))
  {
    if ((to_dir == 1)||(to_dir == 3)) level = 1;
  }
  else if ((map1.getTile(my_pos_x,my_pos_y).tile == 17)||(map1.getTile(my_pos_x+1,my_pos_y).tile == 17)||(map1.getTile(my_pos_x-1,my_pos_y).tile == 17))
  {
    if ((to_dir == 2)||(to_dir == 0)) level = 1;
  }
  else level = 0;
 }

 public void movefast(map map1)
 {
  switch(to_dir)
  {
	case 0: // moving left
	 // Fast movement uses a 4-tick cycle with progress 0, 8, 16, 24, so the edge thresholds are 7
	 // and 24 instead of 3 and 28.
	 if ((tile_pos_x <= 7)&&((FinalProject_2.tick%4) == 0))
	 {
	  if (next_dir != 2)
	  {	   
	   tile_pos_x = 31;
   	   my_pos_x--;
   	   from_dir = 2;
	   if (map1.getTile(my_pos_x,my_pos_y).CheckDirP(next_dir))
	   {
	    to_dir = next_dir;
	   }
	   else if (!map1.getTile(my_pos_x,my_pos_y).CheckDir(to_dir))
	   {
	    to_dir = map1.getTile(my_pos_x,my_pos_y).get_exit_dir(from_dir);
	    next_dir = to_dir;
	   }
	   else next_dir = to_dir;
	  } 
	  else
	  {
	   tile_pos_x = 0;
	   to_dir = from_dir;
	   next_dir = from_dir;
	   from_dir = 0;
	  }
	 }
	 break;
	case 1: // moving up
	 if ((tile_pos_y <= 7)&&((FinalProject_2.tick%4) == 0))
	 {
	  if (next_dir != 3)
	  {	  
	   tile_pos_y = 31;
	   my_pos_y--;
	   from_dir = 3;
	   if (map1.getTile(my_pos_x,my_pos_y).CheckDirP(next_dir))
	   {
	    to_dir = next_dir;
	   }
	   else if (!map1.getTile(my_pos_x,my_pos_y).CheckDir(to_dir))
	   {
	    to_dir = map1.getTile(my_pos_x,my_pos_y).get_exit_dir(from_dir);
	    next_dir = to_dir;
	   }
	   else next_dir = to_dir;
	  } 
	  else
	  {
	   tile_pos_x = 0;
	   to_dir = from_dir;
	   next_dir = from_dir;
	   from_dir = 1;
	  }
	 }
	 break;
	case 2: // moving right
	 if ((tile_pos_x >= 24)&&((FinalProject_2.tick%4) == 0))
	 {
	  if (next_dir != 0)
	  {
	   tile_pos_x = 0;
   	   my_pos_x++;
   	   from_dir = 0;
	   if (map1.getTile(my_pos_x,my_pos_y).CheckDirP(next_dir))
	   {
	    to_dir = next_dir;
	   }
	   else if (!map1.getTile(my_pos_x,my_pos_y).CheckDir(to_dir))
	   {
	    to_dir = map1.getTile(my_pos_x,my_pos_y).get_exit_dir(from_dir);
	    next_dir = to_dir;
	   }
	   else next_dir = to_dir;
	  } 
	  else
	  {
	   tile_pos_x = 31;
	   to_dir = from_dir;
	   next_dir = from_dir;
	   from_dir = 2;
	  }
	 }
	 break;
	case 3: // moving down
	 if ((tile_pos_y >= 24)&&((FinalProject_2.tick%4) == 0))
	 {
	  if (next_dir != 1)
	  {
   	   tile_pos_y = 0;
   	   my_pos_y++;
   	   from_dir = 1;
	   if (map1.getTile(my_pos_x,my_pos_y).CheckDirP(next_dir))
	   {
	    to_dir = next_dir;
	   }
	   else if (!map1.getTile(my_pos_x,my_pos_y).CheckDir(to_dir))
	   {
	    to_dir = map1.getTile(my_pos_x,my_pos_y).get_exit_dir(from_dir);
	    next_dir = to_dir;
	   }
	   else next_dir = to_dir;
	  } 
	  else
	  {
	   tile_pos_x = 31;
	   to_dir = from_dir;
	   next_dir = from_dir;
	   from_dir = 3;
	  }
	 }
	 break;
  }
  if (((FinalProject_2.tick%32) < 16)&&(next_dir != from_dir)&&(map1.getTile(my_pos_x,my_pos_y).CheckDirP(next_dir)))
  {
   to_dir = next_dir;
  }
  // Tick 6 gives progress 2*8 = 16, halfway across the tile.
  tile_pos_x = map1.getTile(my_pos_x,my_pos_y).get_tile_x(from_dir,to_dir,(FinalProject_2.tick%4)*8);
  tile_pos_y = map1.getTile(my_pos_x,my_pos_y).get_tile_y(from_dir,to_dir,(FinalProject_2.tick%4)*8);
  world_pos_x = my_pos_x*32+tile_pos_x;
  world_pos_y = my_pos_y*32+tile_pos_y;
  if ((map1.getTile(my_pos_x,my_pos_y).tile == 16)||(map1.getTile(my_pos_x,my_pos_y+1).tile == 16)||(map1.getTile(my_pos_x,my_pos_y-1).tile == 16))
  {
    if ((to_dir == 1)||(to_dir == 3)) level = 1;
  }
  else if ((map1.getTile(my_pos_x,my_pos_y).tile == 17)||(map1.getTile(my_pos_x+1,my_pos_y).tile == 17)||(map1.getTile(my_pos_x-1,my_pos_y).tile == 17))
  {
    if ((to_dir == 2)||(to_dir == 0)) level = 1;
  }
  else level = 0;
 }
 
 /**
  * PU_PHASE makes every distance check report no contact; radii are 65 for proximity, 17 for
  * mines and 31 for crashes.
  */
 public boolean ProximityChk(int x, int y)
 {
 x_diff = world_pos_x - x;
 y_diff = world_pos_y - y;
 // The distance is truncated to an int before the comparison: offsets (40,50) give sqrt(4100) =
 // 64.03, which becomes 64 and counts as within 65.
 if((int)Math.sqrt(x_diff*x_diff+y_diff*y_diff) < 65) 
  {
  if (powerup == FinalProject_2.PU_PHASE) return false;
  else return true;
  }
 else return false;
 } 
 
 public boolean MCrashChk(int x, int y)
 {
 x_diff = world_pos_x - x;
 y_diff = world_pos_y - y;
 // Offsets (10,13) give sqrt(269) = 16.4, which becomes 16 and counts as a hit.
 if((int)Math.sqrt(x_diff*x_diff+y_diff*y_diff) < 17) 
  {
  if (powerup == FinalProject_2.PU_PHASE) return false;
  else return true;
  }
 else return false;
 } 
  
 public boolean CrashChk(int x, int y)
 {
 x_diff = world_pos_x - x;
 y_diff = world_pos_y - y;
 if((int)Math.sqrt(x_diff*x_diff+y_diff*y_diff) < 31) 
  {
  if (powerup == FinalProject_2.PU_PHASE) return false;
  else return true;
  }
 else return false;
 } 
 
 /**
  * Pods on a different level never collide; when both are invulnerable they bounce apart and no
  * crash is reported.
  */
 public boolean CrashChk(Pod o, map map1)
 {
 x_diff = world_pos_x - o.world_pos_x;
 y_diff = world_pos_y - o.world_pos_y;
 // Checks run in this order: distance, level, this pod's phase, then invulnerability. If only this
 // pod is invulnerable, a crash is still reported and the caller handles it. The other pod's
 // powerup matters only in the case where both are invulnerable.
 if((int)Math.sqrt(x_diff*x_diff+y_diff*y_diff) < 31) 
 {
  if (level != o.level) return false;
  if (powerup == FinalProject_2.PU_PHASE) return false;
  if (powerup == FinalProject_2.PU_INVULNERABLE)
  {
   if (o.powerup == FinalProject_2.PU_INVULNERABLE)
   {
    o.bounce(map1);
    bounce(map1);
    return false;
   }
   else return true;
  }
  else return true;
 }
 else return false;
 }
 
 /**
  * Reverses the pod by treating its current exit side as its entry side and asking the tile where
  * that leads. It then steps one cell that way and picks the next exit from the new tile.
  * world_pos is not updated here; the next move call recomputes it from the new cell.
  */
 public void bounce(map map1)
 {
  switch(to_dir)
  {
	case 0: // moving left
	 from_dir = 0;
	 break;
	case 1: // moving up
	 from_dir = 1;
	 break;
	case 2: // moving right
	 from_dir = 2;
	 break;
	case 3: // moving down
	 from_dir = 3;
	 break;
  }
  // If the tile returns 0, for example, the pod drops one cell in x and enters the new cell from
  // side 2.
  to_dir = map1.getTile(my_pos_x,my_pos_y).get_exit_dir(from_dir);
  switch(to_dir)
  {
	case 0: // moving left
	 my_pos_x--;
	 from_dir = 2;
	 break;
	case 1: // moving up
	 my_pos_y--;
	 from_dir = 3;
	 break;
	case 2: // moving right
	 my_pos_x++;
	 from_dir = 0;
	 break;
	case 3: // moving down
	 my_pos_y++;
	 from_dir = 1;
	 break;
  }
   to_dir = map1.getTile(my_pos_x,my_pos_y).get_exit_dir(from_dir);
 }
}
