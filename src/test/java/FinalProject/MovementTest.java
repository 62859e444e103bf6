/*
 * Drives a Player, a Pod or a MOB directly on maps built from tile numbers, without starting the
 * game. step raises the shared FinalProject_2.tick and then calls move, once per tick. Because of
 * that order, a turn that depends on the tick count sees the value it was given plus the steps
 * taken.
 */
package FinalProject;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * Player, Pod and MOB steps on a map of their own, one tick at a time.
 */
public class MovementTest
{
	final TileSet set = new TileSet();
	map m;
	Player p = new Player();

	@Before
	public void reset_tick()
	{
		// tick is static, so it would carry over from the previous test if it were not reset here.
		FinalProject_2.tick = 0;
	}

	/** Builds a map from rows of tile numbers. */
	map build(int[][] rows)
	{
		// The array is indexed by tile number, so each value in rows picks that tile. rows are y,
		// and their entries are x.
		Tile[] byNumber = { set.Tile00, set.Tile01, set.Tile02, set.Tile03, set.Tile04, set.Tile05, set.Tile06,
				set.Tile07, set.Tile08, set.Tile09, set.Tile10, set.Tile11, set.Tile12, set.Tile13, set.Tile14,
				set.Tile15, set.Tile16, set.Tile17 };
		map built = new map(rows[0].length, rows.length, set);
		for (int y = 0; y < rows.length; y++)
			for (int x = 0; x < rows[y].length; x++) built.setTile(x, y, byNumber[rows[y][x]]);
		return built;
	}

	void place(int x, int y, int from, int to, int next)
	{
		p.setMapPos(x, y);
		p.setFromDir(from);
		p.setToDir(to);
		p.setNextDir(next);
		// The player starts on the middle pixel of its entry edge, just as GameFixture.put places
		// it.
		p.setTilePos(GameFixture.EDGE_X[from], GameFixture.EDGE_Y[from]);
	}

	void step(int n)
	{
		for (int i = 0; i < n; i++)
		{
			// tick rises before move, so move sees 1 on the first step.
			FinalProject_2.tick++;
			p.move(m);
		}
	}

	@Test
	public void the_player_takes_a_queued_turn_else_the_tiles_exit_and_reverses_on_the_opposite_key()
	{
		m = build(new int[][] { { 3, 5, 14, 5, 10 }, { 0, 0, 2, 0, 6 }, { 0, 0, 0, 0, 2 } });
		place(1, 0, 0, 2, 3);
		step(8);
		assertEquals(2, p.my_pos_x);
		assertEquals(3, p.to_dir);

		// North is closed on the junction at (2,0), so the request is dropped and next_dir is
		// reset to the way actually taken.
		place(1, 0, 0, 2, 1);
		step(8);
		assertEquals("a blocked turn keeps the open way", 2, p.to_dir);
		assertEquals(2, p.next_dir);
		step(16);
		assertEquals("the corner's own exit", 3, p.to_dir);

		// Asking for west, the opposite of the heading, turns the player round inside (1,0) within
		// 8 ticks. It then reaches the dead end at (0,0), and 8 ticks later it is back in (1,0)
		// heading east.
		place(1, 0, 0, 2, 0);
		step(8);
		assertEquals("reversed on the same tile", 1, p.my_pos_x);
		assertEquals(0, p.to_dir);
		assertEquals(2, p.from_dir);
		step(8);
		assertEquals(0, p.my_pos_x);
		step(8);
		assertEquals("runs back out of the dead end", 1, p.my_pos_x);
		assertEquals(2, p.to_dir);
	}

	@Test
	public void the_player_turns_inside_a_junction_only_in_the_first_half_of_a_32_tick_window()
	{
		m = build(new int[][] { { 0, 4, 0 }, { 5, 15, 5 }, { 0, 2, 0 } });
		place(1, 1, 0, 2, 1);
		step(2);
		assertEquals(1, p.to_dir);
		// From tick 0 the steps fall at ticks 1 and 2 and take the queued north turn. From tick 16
		// they fall at 17 and 18, and the player keeps heading east.
		FinalProject_2.tick = 16;
		place(1, 1, 0, 2, 1);
		step(2);
		assertEquals(2, p.to_dir);
	}

	@Test
	public void bridges_keep_the_player_straight_and_lift_the_crossing_road()
	{
		m = build(new int[][] { { 0, 4, 0, 4, 0 }, { 5, 16, 5, 17, 5 }, { 0, 2, 0, 2, 0 } });
		// The queued south turn is refused on both bridge tiles, so the player stays on the
		// east-west road: below Tile16's bridge at level 0, and on Tile17's bridge at level 1.
		place(0, 1, 0, 2, 3);
		step(8);
		assertEquals(1, p.my_pos_x);
		assertEquals(2, p.to_dir);
		assertEquals("under the north-south bridge", 0, p.level);
		step(16);
		assertEquals(3, p.my_pos_x);
		assertEquals("on the east-west bridge", 1, p.level);

		// Coming south from (1,0), the player reaches Tile16's bridge at level 1, and its east
		// request is refused.
		place(1, 0, 1, 3, 2);
		step(8);
		assertEquals(1, p.my_pos_y);
		assertEquals(3, p.to_dir);
		assertEquals(1, p.level);
	}

	@Test
	public void fast_players_and_pods_cross_a_tile_in_4_ticks_and_slowed_fast_pods_in_8()
	{
		m = build(new int[][] { { 3, 5, 5, 5, 5, 5, 5, 5, 5, 1 } });
		// The player starts on pixel 31 of (0,0) heading east. Fast, it moves 8 pixels a tick, so
		// 8 ticks reach world x 95, which is cell 2.
		place(0, 0, 2, 2, 2);
		p.powerup = FinalProject_2.PU_SPEED;
		step(8);
		assertEquals(2, p.my_pos_x);

		Pod pod = new Pod();
		GameFixture.put(pod, 1, 0, 0, 2);
		pod.powerup = FinalProject_2.PU_SPEED;
		FinalProject_2.tick = 0;
		// moves is the slowed step, as the MOB test below shows. The fast pod therefore takes 8
		// ticks a tile and moves from 1 to 3 in 16 ticks.
		for (int i = 0; i < 16; i++) { FinalProject_2.tick++; pod.moves(m); }
		assertEquals(3, pod.my_pos_x);
	}

	@Test
	public void shots_step_16_or_8_when_slow_lasers_32_and_mines_stay()
	{
		int[][] steps = { { MOB.MOB_BULLET, 16, 8 }, { MOB.MOB_LASE_H, 32, 32 }, { MOB.MOB_MINE, 0, 0 } };
		for (int[] s : steps)
		{
			MOB mob = new MOB();
			mob.mob_type = s[0];
			mob.setToDir(2);
			mob.setWorldPos(100, 50);
			// m is still null in this test, so these steps run without a map.
			mob.move(m);
			assertEquals(100 + s[1], mob.world_pos_x);
			mob.moves(m);
			assertEquals(100 + s[1] + s[2], mob.world_pos_x);
			// my_pos_x is world x in whole 32-pixel tiles: 124 gives 3 for the bullet, 164 gives 5
			// for the laser and 100 gives 3 for the mine.
			assertEquals((100 + s[1] + s[2]) / 32, mob.my_pos_x);
		}
	}
}
