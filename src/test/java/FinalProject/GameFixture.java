package FinalProject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import pwgk.gk;
import pwgk.gkInput;

/**
 * Starts the game as the program does and drives it by keys, clicks and ticks; maps are small
 * files written by the test.
 */
public abstract class GameFixture
{
	/**
	 * Indexes into gk.input.key_state, the same codes the app passes through gkInput.scan_code.
	 */
	static final int KEY_W = 17, KEY_S = 31, KEY_D = 32, KEY_SPACE = 57, KEY_ESC = 1, KEY_P = 25,
			KEY_F = 33, KEY_C = 46, KEY_R = 19, KEY_I = 23, KEY_Q = 16, KEY_PLUS = 13, KEY_MINUS = 12;
	/** The pixel on the edge of a tile that a pod entering from side 0..3 starts on. */
	static final int[] EDGE_X = { 0, 16, 31, 16 }, EDGE_Y = { 16, 0, 16, 31 };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	FinalProject_2 g;

	@Before
	public void start_game()
	{
		// gk.input is static and shared by every test, so keys left down by an earlier test are
		// cleared first.
		Arrays.fill(gk.input.key_state, false);
		// The tick counter is static too; tests that count ticks need it back at 0.
		FinalProject_2.tick = 0;
		g = new FinalProject_2();
		g.init();
	}

	/** Writes the rows as a map file (header: height width), loads it and starts play. */
	void load(String... rows) throws IOException
	{
		File f = tmp.newFile();
		try (PrintWriter w = new PrintWriter(f))
		{
			w.println("# test map");
			// The width is the number of codes in the first row, so every row needs as many.
			w.println(rows.length + " " + rows[0].trim().split("\\s+").length);
			for (String r : rows) w.println(r);
		}
		g.init_resources_from_file(f.getPath());
		// Loading alone leaves the state as it was; play is started by hand.
		g.game_state = FinalProject_2.STATE_GAME;
	}

	void put(int x, int y, int from, int to)
	{
		g.player.setMapPos(x, y);
		g.player.setFromDir(from);
		g.player.setToDir(to);
		g.player.setNextDir(to);
		g.player.setTilePos(EDGE_X[from], EDGE_Y[from]);
	}

	Pod pod(int i)
	{
		return g.pod.elementAt(i);
	}

	static void put(Pod p, int x, int y, int from, int to)
	{
		p.setMapPos(x, y);
		p.setFromDir(from);
		p.setToDir(to);
		p.setTilePos(EDGE_X[from], EDGE_Y[from]);
	}

	void type(int code)
	{
		// The event is empty, so the key is down in key_state only while key_typed runs.
		gk.input.key_state[code] = true;
		g.key_typed(new gkInput.Event());
		gk.input.key_state[code] = false;
	}

	void ticks(int n)
	{
		for (int i = 0; i < n; i++) g.update_game_state();
	}

	Object field(String name)
	{
		return field(g, FinalProject_2.class, name);
	}

	static Object field(Object o, Class<?> c, String name)
	{
		try
		{
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	void hold(int code, boolean down)
	{
		gk.input.key_state[code] = down;
	}

	interface Action
	{
		void run() throws Exception;
	}

	/** What the game traced while r ran. */
	static String traced(Action r) throws Exception
	{
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try
		{
			r.run();
		}
		finally
		{
			// Restored in finally, so a failing action never leaves System.out captured.
			System.setOut(old);
		}
		return out.toString();
	}
}
