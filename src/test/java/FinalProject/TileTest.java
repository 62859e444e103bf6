/*
 * Checks every tile except Tile00 through its public methods only, with no map or game. For each
 * side a tile is open on, 200 draws of get_exit_dir must give exactly the exit set that
 * expected_exits works out from the tile number and CheckDir. Each of those paths must run from
 * the entry edge pixel at offset 0 to the exit edge pixel at offset 31.
 */
package FinalProject;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Tile exits and paths: each entry leaves by an allowed side, and every path runs from the entry
 * edge to the exit edge.
 */
public class TileTest
{
	static final int[] EDGE_X = GameFixture.EDGE_X, EDGE_Y = GameFixture.EDGE_Y;
	final TileSet set = new TileSet();
	final Tile[] tiles = { set.Tile01, set.Tile02, set.Tile03, set.Tile04, set.Tile05, set.Tile06, set.Tile07,
			set.Tile08, set.Tile09, set.Tile10, set.Tile11, set.Tile12, set.Tile13, set.Tile14, set.Tile15, set.Tile16,
			set.Tile17 };

	/** Dead ends turn back, bridges go straight on, any other tile leaves by one of its other sides. */
	Set<Integer> expected_exits(Tile t, int from)
	{
		Set<Integer> exits = new HashSet<>();
		// Tiles 16 and 17 go straight through. Tiles 0 to 4 are dead ends, whose exit is the entry
		// side.
		if (t.tile >= 16) exits.add((from + 2) % 4);
		else if (t.tile <= 4) exits.add(from);
		else for (int d = 0; d < 4; d++) if (d != from && t.CheckDir(d)) exits.add(d);
		return exits;
	}

	@Test
	public void every_entry_leaves_by_an_allowed_side_and_reaches_every_one()
	{
		for (Tile t : tiles)
			for (int from = 0; from < 4; from++)
			{
				if (!t.CheckDir(from)) continue;
				Set<Integer> seen = new HashSet<>();
				// With at most three equally likely exits, 200 draws miss one only with a chance
				// of about 3·(2/3)^200, so a missing exit means the tile never gives it.
				for (int i = 0; i < 200; i++) seen.add(t.get_exit_dir(from));
				assertEquals("tile " + t.tile + " from " + from, expected_exits(t, from), seen);
			}
	}

	@Test
	public void every_path_runs_from_the_entry_edge_to_the_exit_edge()
	{
		for (Tile t : tiles)
			for (int from = 0; from < 4; from++)
			{
				if (!t.CheckDir(from)) continue;
				for (int to : expected_exits(t, from))
				{
					String path = "tile " + t.tile + " " + from + "->" + to;
					assertEquals(path, EDGE_X[from], t.get_tile_x(from, to, 0));
					assertEquals(path, EDGE_Y[from], t.get_tile_y(from, to, 0));
					assertEquals(path, EDGE_X[to], t.get_tile_x(from, to, 31));
					assertEquals(path, EDGE_Y[to], t.get_tile_y(from, to, 31));
					// At offset 16 every path lies on the tile's centre line in x or y; this holds
					// for straight passes and for turns through the centre.
					assertTrue(path, t.get_tile_x(from, to, 16) == 16 || t.get_tile_y(from, to, 16) == 16);
				}
			}
	}

	@Test
	public void only_bridges_refuse_the_players_turns()
	{
		for (Tile t : tiles)
			for (int d = 0; d < 4; d++)
				assertEquals("tile " + t.tile, t.tile < 16 && t.CheckDir(d), t.CheckDirP(d));
		for (int d = 0; d < 4; d++) assertTrue(set.Tile16.CheckDir(d) && set.Tile17.CheckDir(d));
	}
}
