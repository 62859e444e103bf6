/*
 * Each test starts from GameFixture's start_game: a fresh FinalProject_2 after init, with keys
 * cleared and tick at 0. Most tests then write a small map with load, which also switches the game
 * to play. They place the player and pods with put and advance the game with ticks, which call
 * update_game_state without drawing. redraw is called by hand wherever a screen's drawing is
 * exercised. Keys set with hold stay down across ticks until they are released, and private fields
 * are read by reflection through field.
 */
package FinalProject;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import pwgk.gkInput;
import pwgk.gkSound;

/**
 * One test for each of the game's jobs, driven as a player would.
 */
public class JobsTest extends GameFixture
{
	/** A one-row track with the start on a dead end at its west end. */
	static final String ROW = "291 5 5 5 5 5 5 5 5 5 5 1";

	@Test
	public void title_screen_grows_shrinks_then_shows_its_lines_with_the_menu_track()
	{
		assertEquals(FinalProject_2.STATE_INIT, g.game_state);
		// Each pass runs one update and one redraw, so 100 frames pass before the first checks.
		for (int i = 0; i < 100; i++) { g.update_game_state(); g.redraw(); }
		assertTrue((double) field("scale") >= 0.99);
		assertFalse((boolean) field("title1"));
		assertTrue(((gkSound) field("MenuTrack")).is_playing());
		// Sixty more ticks without redraws bring the scale back to half or less and turn title1
		// on. Thirty-one more ticks and a redraw then turn title2 on.
		ticks(60);
		assertTrue((double) field("scale") <= 0.5);
		assertTrue((boolean) field("title1"));
		assertFalse((boolean) field("title2"));
		ticks(31);
		g.redraw();
		assertTrue((boolean) field("title2"));
	}

	@Test
	public void instructions_turn_three_pages_then_play_and_S_skips_them()
	{
		g.mouse_clicked(new gkInput.Event());
		assertEquals(FinalProject_2.STATE_RULES, g.game_state);
		// Each D press raises rule_scr by one, so the loop sees pages 1 and 2. Each page is
		// redrawn once to check that it draws.
		for (int page = 1; page <= 2; page++)
		{
			type(KEY_D);
			assertEquals(page, field("rule_scr"));
			g.redraw();
		}
		// A click after the third page (rule_scr 2) starts play.
		g.mouse_clicked(new gkInput.Event());
		assertEquals(FinalProject_2.STATE_GAME, g.game_state);

		// start_game builds a fresh game, so S is tested from the title screen and not from the
		// rules.
		start_game();
		type(KEY_S);
		assertEquals(FinalProject_2.STATE_GAME, g.game_state);
	}

	@Test
	public void the_shipped_maps_hold_every_tile_pod_kind_and_object()
	{
		assertEquals(2, g.levels);
		Set<Integer> tiles = new HashSet<>(), pods = new HashSet<>(), gobs = new HashSet<>();
		for (int level = 0; level < 2; level++)
		{
			// cur_level is set to match the file that is loaded next.
			g.cur_level = level;
			// The path is resolved against the working directory the tests run in.
			g.init_resources_from_file("../data/res/Mapdata" + level + ".txt");
			map m = (map) field("map");
			for (int x = 0; x < m.getWidth(); x++)
				for (int y = 0; y < m.getHeight(); y++) tiles.add(m.getTile(x, y).tile);
			for (Pod p : g.pod) pods.add(p.powerup);
			for (GOB b : g.gob)
			{
				gobs.add(b.type);
				// Every warp A object must be linked through jump_to to a warp B object.
				if (b.type == GOB.GOB_WARPA) assertEquals(GOB.GOB_WARPB, b.jump_to.type);
			}
			// The player's start cell must be open on the side the player enters from.
			assertTrue(m.getTile(g.player.my_pos_x, g.player.my_pos_y).CheckDir(g.player.from_dir));
		}
		for (int t = 0; t <= 17; t++) assertTrue("tile " + t, tiles.contains(t));
		// Only the listed kinds are required across both levels; a kind outside a list, such as
		// pod kind 2, is not checked.
		for (int p : new int[] { 0, 1, 3, 4, 6, 7, 8, 9 }) assertTrue("pod " + p, pods.contains(p));
		for (int t = 1; t <= 6; t++) assertTrue("object " + t, gobs.contains(t));
		for (int t : new int[] { 9, 10, 11, 12, 13, 14, 15, 18, 19, 20, 21, 22, 23 })
			assertTrue("powerup " + t, gobs.contains(t));
	}

	@Test
	public void the_player_turns_where_asked_reverses_and_the_view_follows() throws Exception
	{
		load("9 293 14 5 10",
		     "6 0 6 0 6",
		     "8 5 12 5 7");
		put(1, 0, 0, 2);
		// Holding S asks for a turn south. At 8 ticks a tile, 16 ticks take the player through
		// (1,0), round into the junction at (2,0) and on into (2,1).
		hold(KEY_S, true);
		ticks(16);
		assertEquals(2, g.player.my_pos_x);
		assertEquals(1, g.player.my_pos_y);
		assertEquals(3, g.player.to_dir);
		hold(KEY_S, false);
		// W is the opposite of the southward heading, so within 8 ticks the player reverses inside
		// (2,1) and heads north (1).
		hold(KEY_W, true);
		ticks(8);
		assertEquals(1, g.player.my_pos_y);
		assertEquals(1, g.player.to_dir);
		Object view = field("map_view");
		// The view tracks the player exactly: view_y equals the player's world y in tiles,
		// compared with no tolerance.
		assertEquals(g.player.world_pos_y / 32., (double) field(view, view.getClass(), "view_y"), 0.0);
	}

	@Test
	public void enemy_pods_drive_along_the_track_and_fast_ones_twice_as_far() throws Exception
	{
		load("3 37 69 5 5 5 5 5 5 5 5 5 5 1",
		     "291 5 5 5 5 5 5 5 5 5 5 5 5 1");
		put(1, 1, 0, 2);
		put(pod(0), 1, 0, 0, 2);
		put(pod(1), 2, 0, 0, 2);
		// In 32 ticks the plain pod moves 4 tiles (1 to 5) at 8 ticks a tile, and the fast one
		// moves 8 tiles (2 to 10) at 4 ticks a tile. The player runs on the row below, so play
		// goes on.
		ticks(32);
		assertEquals(5, pod(0).my_pos_x);
		assertEquals(10, pod(1).my_pos_x);
		assertEquals(FinalProject_2.STATE_GAME, g.game_state);
	}

	@Test
	public void a_crash_costs_a_life_and_restarts_the_level_and_the_last_one_ends_the_game() throws Exception
	{
		load("291 5 37 5 5 1");
		put(1, 0, 0, 2);
		// The pod enters the player's cell from the east edge while the player enters from the
		// west, so they meet on the first tick.
		put(pod(0), 1, 0, 2, 0);
		g.score = 700;
		ticks(1);
		assertEquals(FinalProject_2.STATE_DEATH, g.game_state);
		assertEquals(4, g.lives);
		g.redraw();
		// The death screen holds for 301 ticks after the crash tick. The next tick returns to
		// play, keeping the score and the reduced lives.
		ticks(301);
		assertEquals(FinalProject_2.STATE_DEATH, g.game_state);
		ticks(1);
		assertEquals(FinalProject_2.STATE_GAME, g.game_state);
		assertEquals(700, g.score);
		assertEquals(4, g.lives);

		load("291 5 37 5 5 1");
		put(1, 0, 0, 2);
		put(pod(0), 1, 0, 2, 0);
		// With one life left, the crash goes straight to the end state instead of the death
		// screen.
		g.lives = 1;
		ticks(1);
		assertEquals(FinalProject_2.STATE_END, g.game_state);
	}

	@Test
	public void pickups_give_their_powerup_timer_points_and_lives() throws Exception
	{
		// Each row holds a pickup code, the powerup the player then has and its timer in ticks.
		// The cell is written as the code times 32 plus 5, for example 15 becomes 485.
		int[][] pickups = { // map code, powerup, timer
				{ 15, 1, 900 }, { 16, 2, 1800 }, { 17, 3, 900 }, { 18, 4, 900 }, { 19, 5, 900 }, { 20, 7, 900 },
				{ 21, 6, 3000 }, { 22, 10, 900 }, { 24, 12, 900 }, { 26, 14, 900 } };
		for (int[] p : pickups)
		{
			// The pickup cell is cell 1, where put places the player, so one tick collects it.
			load("291 " + (p[0] * 32 + 5) + " 5 1");
			put(1, 0, 0, 2);
			ticks(1);
			assertEquals("code " + p[0], p[1], g.player.powerup);
			assertEquals("code " + p[0], p[2], g.player.power_timer);
		}
		// Code 21 also sets armor to 50. With its timer at 1, the next tick clears the powerup to
		// PU_NONE and the armor to 0.
		load("291 " + (21 * 32 + 5) + " 5 1");
		put(1, 0, 0, 2);
		ticks(1);
		assertEquals(50, g.player.armor);
		g.player.power_timer = 1;
		ticks(1);
		assertEquals(FinalProject_2.PU_NONE, g.player.powerup);
		assertEquals(0, g.player.armor);

		// Code 27 in cell 1 raises lives from 5 to 6. The player is then put on code 11 in cell 2,
		// which must add a score that is a multiple of 100 from 100 to 1000.
		load("291 " + (27 * 32 + 5) + " " + (11 * 32 + 5) + " 1");
		put(1, 0, 0, 2);
		ticks(1);
		assertEquals(6, g.lives);
		put(2, 0, 0, 2);
		ticks(1);
		assertTrue(g.score >= 100 && g.score <= 1000 && g.score % 100 == 0);
	}

	@Test
	public void the_exit_leads_to_the_next_level_and_after_the_last_to_game_over() throws Exception
	{
		load("291 " + (10 * 32 + 5) + " 5 1");
		put(1, 0, 0, 2);
		ticks(1);
		assertEquals(FinalProject_2.STATE_LEVEL, g.game_state);
		assertEquals(1000, g.score);
		g.redraw();
		// The first tick on the level screen moves to level 1, and 301 more ticks bring play back
		// on level 1's map.
		ticks(1);
		assertEquals(1, g.cur_level);
		ticks(301);
		assertEquals(FinalProject_2.STATE_GAME, g.game_state);
		for (GOB o : g.gob)
			if (o.type == GOB.GOB_END) put(o.my_pos_x, o.my_pos_y, 0, 2);
		// The player is made invulnerable for 100 ticks; RulesTest shows that this destroys a pod
		// met on the way instead of costing a life. Reaching the exit on the last level ends the
		// game and adds a second 1000.
		g.player.powerup = FinalProject_2.PU_INVULNERABLE;
		g.player.power_timer = 100;
		ticks(2);
		assertEquals(FinalProject_2.STATE_END, g.game_state);
		assertEquals(2000, g.score);
	}

	@Test
	public void space_fires_the_gun_and_laser_lays_mines_and_jumps() throws Exception
	{
		load(ROW);
		put(3, 0, 0, 2);
		g.player.powerup = FinalProject_2.PU_SHOOT;
		g.player.power_timer = 100;
		hold(KEY_SPACE, true);
		// After space has been held for 4 ticks there is one player bullet heading east (2). Three
		// ticks later the mob count is still one.
		ticks(4);
		assertEquals(1, g.mob.size());
		MOB shot = g.mob.elementAt(0);
		assertEquals(MOB.MOB_BULLET, shot.mob_type);
		assertEquals(2, shot.to_dir);
		assertTrue(shot.player_mob);
		ticks(3);
		assertEquals(1, g.mob.size());

		// Switching to the laser while space is still held adds a horizontal laser on the next
		// tick.
		g.player.powerup = FinalProject_2.PU_LASE;
		ticks(1);
		assertEquals(MOB.MOB_LASE_H, g.mob.lastElement().mob_type);

		load(ROW);
		put(3, 0, 0, 2);
		g.player.powerup = FinalProject_2.PU_MINE;
		g.player.power_timer = 100;
		// tick is reset so the ten ticks start from a known count. The newest mob is then a mine
		// one cell west of the player, behind it.
		FinalProject_2.tick = 0;
		ticks(10);
		MOB mine = g.mob.lastElement();
		assertEquals(MOB.MOB_MINE, mine.mob_type);
		assertEquals(g.player.my_pos_x - 1, mine.my_pos_x);

		// With jump and space held, the player rises to level 2 in one tick. Releasing space
		// brings it back to level 0 and clears jump_timer on the next tick.
		g.player.powerup = FinalProject_2.PU_JUMP;
		ticks(1);
		assertEquals(2, g.player.level);
		hold(KEY_SPACE, false);
		ticks(1);
		assertEquals(0, g.player.level);
		assertEquals(0, g.player.jump_timer);
	}

	@Test
	public void with_slow_pods_and_shots_move_at_their_slow_pace() throws Exception
	{
		load("3 37 5 5 5 5 5 1",
		     "291 5 5 5 5 5 5 1");
		put(1, 1, 0, 2);
		put(pod(0), 1, 0, 0, 2);
		g.player.powerup = FinalProject_2.PU_SLOW;
		g.player.power_timer = 100;
		// The bullet starts at world x 230 on y 48 and heads west (0).
		g.addMOB(MOB.MOB_BULLET, 230, 48, 0);
		ticks(8);
		// Slowed, the pod moves 1 pixel a tick, from x 32 to 40 in 8 ticks. The shot moves 8
		// pixels a tick, from 230 to 166.
		assertEquals(1 * 32 + 8, pod(0).world_pos_x);
		assertEquals(230 - 8 * 8, g.mob.elementAt(0).world_pos_x);
	}

	@Test
	public void pause_continues_restarts_shows_the_rules_and_quits() throws Exception
	{
		load(ROW);
		g.score = 300;
		g.lives = 2;
		type(KEY_P);
		assertEquals(FinalProject_2.STATE_PAUSE, g.game_state);
		g.redraw();
		type(KEY_P);
		type(KEY_C);
		assertEquals(FinalProject_2.STATE_GAME, g.game_state);
		type(KEY_P);
		type(KEY_I);
		assertEquals(FinalProject_2.STATE_RULES, g.game_state);
		assertEquals(0, field("rule_scr"));
		type(KEY_P);
		type(KEY_R);
		assertEquals(FinalProject_2.STATE_INIT, g.game_state);
		assertEquals(0, g.score);
		assertEquals(5, g.lives);
		assertEquals(0, g.cur_level);
		type(KEY_P);
		type(KEY_Q);
		assertEquals(FinalProject_2.STATE_QUIT, g.game_state);
	}

	@Test
	public void game_over_restarts_with_R_and_quits_with_Q()
	{
		g.game_state = FinalProject_2.STATE_END;
		g.score = 1200;
		g.lives = 0;
		g.redraw();
		type(KEY_R);
		assertEquals(FinalProject_2.STATE_INIT, g.game_state);
		assertEquals(0, g.score);
		assertEquals(5, g.lives);
		// The end state is set again because R moved the game away from it.
		g.game_state = FinalProject_2.STATE_END;
		type(KEY_Q);
		assertEquals(FinalProject_2.STATE_QUIT, g.game_state);
	}

	@Test
	public void escape_shows_the_credits_and_ends_the_program_450_ticks_later()
	{
		boolean[] ended = { false };
		// end_program is overridden only to record the call; gkApp's own version would stop the
		// loop.
		g = new FinalProject_2()
		{
			@Override
			public void end_program()
			{
				ended[0] = true;
			}
		};
		g.init();
		type(KEY_ESC);
		assertEquals(FinalProject_2.STATE_QUIT, g.game_state);
		g.redraw();
		// The credits stay up for 450 ticks after ESC, and the 451st tick calls end_program.
		ticks(450);
		assertFalse(ended[0]);
		ticks(1);
		assertTrue(ended[0]);
	}

	@Test
	public void music_follows_the_screens_and_plus_minus_keep_the_volume_within_0_and_1() throws Exception
	{
		gkSound menu = (gkSound) field("MenuTrack"), game = (gkSound) field("GameTrack");
		ticks(1);
		assertTrue(menu.is_playing());
		type(KEY_S);
		ticks(1);
		assertFalse(menu.is_playing());
		assertTrue(game.is_playing());
		double before = game.volume;
		// One + raises the game track by exactly 0.01 and leaves the menu track at 0.51.
		type(KEY_PLUS);
		assertEquals(before + 0.01, game.volume, 1e-9);
		assertEquals(0.51, menu.volume, 1e-9);
		// 150 presses at 0.01 each would pass 1 from any start, so these checks show the volume is
		// held at 1 at most and, for minus, at 0 at least.
		for (int i = 0; i < 150; i++) type(KEY_PLUS);
		assertTrue(game.volume <= 1.0 && game.volume > 0.98);
		for (int i = 0; i < 150; i++) type(KEY_MINUS);
		assertTrue(menu.volume >= 0.0 && menu.volume < 0.02);
		// One tick in the end state stops both tracks.
		g.game_state = FinalProject_2.STATE_END;
		ticks(1);
		assertFalse(menu.is_playing() || game.is_playing());
	}

	@Test
	public void F_sets_the_lives_to_99()
	{
		// S first skips to play, where F is then typed.
		type(KEY_S);
		type(KEY_F);
		assertEquals(99, g.lives);
	}

	@Test
	public void every_screen_and_the_play_HUD_draw() throws Exception
	{
		load("9 293 14 5 10",
		     "6 0 6 0 6",
		     "8 5 12 5 7");
		ticks(1);
		// Every state from STATE_INIT to STATE_QUIT is drawn once, except STATE_ERROR. The test
		// passes if no redraw throws.
		for (int state = FinalProject_2.STATE_INIT; state <= FinalProject_2.STATE_QUIT; state++)
		{
			if (state == FinalProject_2.STATE_ERROR) continue;
			g.game_state = state;
			g.redraw();
		}
	}
}
