/*
 * Checks collision methods directly on new Player and Pod objects, then whole-game scenarios
 * through GameFixture's load, put and ticks. The fire helper places a player shot or laser so that
 * it reaches a given pod on the next tick. pod(i) reads g.pod as it stands, so after a kill the
 * same index can name a different pod. Loader errors are checked through the text that traced
 * captures from standard output.
 */
package FinalProject;

import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintWriter;

import org.junit.Test;

/**
 * The rules that play rests on: collisions, enemy pods, armor, kill scores and the loader's errors.
 */
public class RulesTest extends GameFixture
{
	@Test
	public void contact_needs_the_same_level_and_each_radius_and_phase_prevents_it()
	{
		Player p = new Player();
		p.setTilePos(16, 16);
		Pod d = new Pod();
		// Centres 30 pixels apart touch, and 31 apart do not.
		d.setTilePos(46, 16);
		assertTrue(p.CrashChk(d, null));
		d.setTilePos(47, 16);
		assertFalse(p.CrashChk(d, null));
		d.setTilePos(46, 16);
		d.level = 1;
		assertFalse(p.CrashChk(d, null));
		// From the player's (16,16), ProximityChk reaches 64 pixels along x and MCrashChk 16
		// pixels along y.
		assertTrue(p.ProximityChk(16 + 64, 16));
		assertFalse(p.ProximityChk(16 + 65, 16));
		assertTrue(p.MCrashChk(16, 32));
		assertFalse(p.MCrashChk(16, 33));
		p.powerup = FinalProject_2.PU_PHASE;
		d.level = 0;
		// Phased, the player meets nothing in any of the four checks, even at its own position.
		assertFalse(p.CrashChk(d, null) || p.ProximityChk(16, 16) || p.MCrashChk(16, 16) || p.CrashChk(16, 16));
	}

	@Test
	public void invulnerable_players_destroy_pods_and_bounce_off_invulnerable_ones() throws Exception
	{
		load("291 5 37 5 5 5 5 1");
		put(1, 0, 0, 2);
		put(pod(0), 1, 0, 2, 0);
		g.player.powerup = FinalProject_2.PU_INVULNERABLE;
		g.player.power_timer = 100;
		ticks(1);
		assertEquals(0, g.pod.size());
		assertEquals(5, g.lives);

		load("291 5 133 5 5 5 5 1");
		put(2, 0, 0, 2);
		// The player sits 10 pixels into (2,0), in the same cell as the pod, and CrashChk is
		// called directly instead of through a tick.
		g.player.setTilePos(10, 16);
		put(pod(0), 2, 0, 2, 0);
		g.player.powerup = FinalProject_2.PU_INVULNERABLE;
		assertFalse(g.player.CrashChk(pod(0), (map) field("map")));
		// Instead of a crash, the two are pushed apart: the player back to (1,0) and the pod on to
		// (3,0). The pod survives.
		assertEquals(1, g.player.my_pos_x);
		assertEquals(3, pod(0).my_pos_x);
		assertEquals(1, g.pod.size());
	}

	@Test
	public void shooting_pods_fire_along_the_row_unless_the_player_is_phased_or_cloaked() throws Exception
	{
		for (int powerup : new int[] { FinalProject_2.PU_NONE, FinalProject_2.PU_PHASE, FinalProject_2.PU_CLOAK })
		{
			// tick is reset for each powerup, so the four ticks cover the same counts every time.
			FinalProject_2.tick = 0;
			load("291 5 5 5 5 5 5 5 101 1");
			put(1, 0, 0, 2);
			put(pod(0), 8, 0, 2, 0);
			g.player.powerup = powerup;
			g.player.power_timer = 100;
			ticks(4);
			assertEquals("powerup " + powerup, powerup == FinalProject_2.PU_NONE ? 1 : 0, g.mob.size());
			if (powerup == FinalProject_2.PU_NONE)
			{
				MOB shot = g.mob.elementAt(0);
				assertEquals(0, shot.to_dir);
				assertFalse(shot.player_mob);
			}
		}
	}

	@Test
	public void car_bombs_kill_within_two_tiles_where_a_plain_pod_does_not() throws Exception
	{
		load("291 5 37 5 5 5 5 1");
		put(1, 0, 0, 2);
		// The pod starts one cell ahead, going the same way at the same pace, so a plain pod stays
		// out of contact for four ticks. The car bomb at the same distance kills on the first
		// tick.
		put(pod(0), 2, 0, 0, 2);
		ticks(4);
		assertEquals(FinalProject_2.STATE_GAME, g.game_state);

		load("291 5 229 5 5 5 5 1");
		put(1, 0, 0, 2);
		put(pod(0), 2, 0, 0, 2);
		ticks(1);
		assertEquals(FinalProject_2.STATE_DEATH, g.game_state);
	}

	@Test
	public void armor_takes_2_for_a_shot_and_5_for_a_laser_and_a_mine_always_kills() throws Exception
	{
		load("291 5 5 5 165 133 5 5 5 5 5 1");
		put(1, 0, 0, 2);
		put(pod(0), 4, 0, 0, 2);
		put(pod(1), 5, 0, 0, 2);
		assertEquals(30, pod(0).armor);
		g.player.powerup = FinalProject_2.PU_ARMOR;
		g.player.power_timer = 100;
		g.player.armor = 50;
		fire(pod(0), false);
		fire(pod(1), false);
		// A bullet heading west, placed 20 pixels ahead of the player, hits the player. Together
		// with the two player shots, the next tick takes 2 from pod 0 (30 to 28) and from the
		// player (50 to 48), and neither pod is destroyed.
		g.addMOB(MOB.MOB_BULLET, g.player.world_pos_x + 20, 16, 0);
		ticks(1);
		assertEquals(28, pod(0).armor);
		assertEquals(2, g.pod.size());
		assertEquals(48, g.player.armor);
		fire(pod(0), true);
		// A laser takes 5 from each: 28 to 23 and 48 to 43. No pod died, so the score stays 0.
		g.addMOB(MOB.MOB_LASE_H, g.player.world_pos_x + 36, 16, 0);
		ticks(1);
		assertEquals(23, pod(0).armor);
		assertEquals(43, g.player.armor);
		assertEquals(0, g.score);

		// A mine 4 pixels ahead kills despite the 43 armor left and costs a life.
		g.addMOB(MOB.MOB_MINE, g.player.world_pos_x + 4, 16, 0);
		ticks(1);
		assertEquals(FinalProject_2.STATE_DEATH, g.game_state);
		assertEquals(4, g.lives);
	}

	@Test
	public void kills_score_50_for_a_shot_and_10_for_a_laser_or_mine_and_a_shot_is_spent_on_one_pod()
			throws Exception
	{
		load("291 5 5 37 37 5 37 5 37 5 5 1");
		put(1, 0, 0, 2);
		put(pod(0), 3, 0, 0, 2);
		put(pod(1), 3, 0, 0, 2);
		put(pod(2), 6, 0, 0, 2);
		put(pod(3), 8, 0, 0, 2);
		// Pods 0 and 1 share cell 3, so one bullet could reach both. It scores 50 once, removes
		// one pod and is itself removed.
		fire(pod(0), false);
		ticks(1);
		assertEquals(50, g.score);
		assertEquals(3, g.pod.size());
		assertEquals(0, g.mob.size());
		fire(pod(1), true);
		ticks(1);
		assertEquals(60, g.score);
		FinalProject_2.tick = 10;
		// tick is set to 10 before the mine is laid next to pod(1). The kill adds 10, for 70 in
		// all, and leaves one pod.
		g.mine(pod(1).my_pos_x + 1, 0, 0);
		ticks(1);
		assertEquals(70, g.score);
		assertEquals(1, g.pod.size());

		// The shot starts 8 pixels into the map, heading west.
		g.addMOB(MOB.MOB_BULLET, 8, 16, 0);
		ticks(1);
		assertEquals("a shot off the map is gone", 0, g.mob.size());

		load("291 5 37 5 5 5 5 1");
		put(1, 0, 0, 2);
		put(pod(0), 2, 0, 0, 2);
		ticks(1);
		g.player.powerup = FinalProject_2.PU_INVULNERABLE;
		g.player.power_timer = 100;
		g.addMOB(MOB.MOB_MINE, g.player.world_pos_x + 20, 16, 0);
		ticks(1);
		assertEquals("a mine under the player and a pod is spent on the player", 1, g.pod.size());
	}

	@Test
	public void the_loader_traces_negative_values_later_level_counts_and_missing_files() throws Exception
	{
		String out = traced(() -> load("291 -3 5 1"));
		assertTrue(out, out.contains("Value out of bounds - -3"));
		map m = (map) field("map");
		// The negative value is traced and its cell is left as Tile00. The cells after it load as
		// usual.
		assertEquals(0, m.getTile(1, 0).tile);
		assertEquals(5, m.getTile(2, 0).tile);
		assertEquals(1, m.getTile(3, 0).tile);

		File later = tmp.newFile();
		try (PrintWriter w = new PrintWriter(later))
		{
			// The header has three numbers. With cur_level 1, the third is traced as unexpected
			// and g.levels stays 2.
			w.println("1 4 7");
			w.println("291 5 5 1");
		}
		g.cur_level = 1;
		out = traced(() -> g.init_resources_from_file(later.getPath()));
		assertTrue(out, out.contains("Unexpected value - 7"));
		assertEquals(2, g.levels);

		// A path that was never created in the temporary folder gives a traced read error, and
		// traced sees no exception.
		out = traced(() -> g.init_resources_from_file(new File(tmp.getRoot(), "none.txt").getPath()));
		assertTrue(out, out.contains("Error reading file"));
	}

	/** A player's shot (or laser) that reaches the pod on the next tick. */
	void fire(Pod p, boolean laser)
	{
		// shoot is called with tick at 0, and the count is then put back, so the test's tick count
		// is left as it was. The shot starts 36 pixels, or 52 for a laser, west of the pod,
		// heading east.
		int saved = FinalProject_2.tick;
		FinalProject_2.tick = 0;
		g.shoot(p.world_pos_x - (laser ? 52 : 36), p.world_pos_y, 2, laser, true);
		FinalProject_2.tick = saved;
	}
}
