/*
 * Moves a bullet, laser or mine object in pixel steps along its to_dir heading, with the type code
 * choosing the step size. Every position change goes through setWorldPos, which keeps the tile
 * index and in-tile offset derived from the pixel position. Callers set mob_type and a heading,
 * then call move or moves once per update.
 */
package FinalProject;

public class MOB
{
 public final static int  MOB_BULLET = 1;
 public final static int  MOB_LASE_V = 2;
 public final static int  MOB_LASE_H = 3;
 public final static int  MOB_MINE = 4;
 int my_pos_x;
 int my_pos_y;
 int tile_pos_x;
 int tile_pos_y;
 int world_pos_x;
 int world_pos_y;
 int to_dir;
 int mob_type;
 boolean player_mob = false;
	
 public MOB()
 {
   world_pos_x = 0;
   world_pos_y = 0;
   my_pos_x = 0;
   my_pos_y = 0;
   tile_pos_x = 0;
   tile_pos_y = 0;
 }
	
 /**
  * The pixel position is authoritative: pixel 70 gives cell 2 with offset 6. Java's truncating
  * division makes pixel -8 give cell 0 with offset -8, not cell -1.
  */
 public void  setWorldPos(int x, int y)
 {
   world_pos_x = x;
   world_pos_y = y;
   tile_pos_x = world_pos_x%32;
   tile_pos_y = world_pos_y%32;
   my_pos_x = world_pos_x/32;
   my_pos_y = world_pos_y/32;
 }
 	
 public void  setToDir(int  to)
 {
  to_dir = to;
 }
	
 /**
  * Mines never move; bullets step 16 pixels, every other type steps 32.
  */
 public void move(map map1)
 {
   if (mob_type == MOB_MINE) return;
   if (mob_type == MOB_BULLET) movenorm(map1);
   else movefast(map1);
 }
 
 public void moves(map map1)
 {
   if (mob_type == MOB_MINE) return;
   if (mob_type == MOB_BULLET) moveslow(map1);
   else movefast(map1);
 }
 
 public void movenorm(map map1)
 {
   // Headings 0 to 3 mean left, up, right and down, and y grows downward. Any other to_dir leaves
   // the position unchanged.
   switch(to_dir)
   {
    case 0:
     setWorldPos(world_pos_x-16,world_pos_y);
     break;
    case 1:
     setWorldPos(world_pos_x,world_pos_y-16);
     break;
    case 2:
     setWorldPos(world_pos_x+16,world_pos_y);
     break;
    case 3:
     setWorldPos(world_pos_x,world_pos_y+16);
     break;
   }
 }

 public void moveslow(map map1)
 {
   switch(to_dir)
   {
    case 0:
     setWorldPos(world_pos_x-8,world_pos_y);
     break;
    case 1:
     setWorldPos(world_pos_x,world_pos_y-8);
     break;
    case 2:
     setWorldPos(world_pos_x+8,world_pos_y);
     break;
    case 3:
     setWorldPos(world_pos_x,world_pos_y+8);
     break;
   }
 }
 
 public void movefast(map map1)
 {
   switch(to_dir)
   {
    case 0:
     setWorldPos(world_pos_x-32,world_pos_y);
     break;
    case 1:
     setWorldPos(world_pos_x,world_pos_y-32);
     break;
    case 2:
     setWorldPos(world_pos_x+32,world_pos_y);
     break;
    case 3:
     setWorldPos(world_pos_x,world_pos_y+32);
     break;
   }
 }
}
