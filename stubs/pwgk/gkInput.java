// Stands in for the pwgk game kit: a small replacement on Swing/Java2D, with only what the game calls.
package pwgk;

import java.awt.event.KeyEvent;

/**
 * Keyboard state by scan code: key_state holds the keys that are down, and a key that went down
 * counts as pressed until the end of that tick.
 */
public class gkInput
{
	public final boolean[] key_state = new boolean[256];
	final boolean[] key_hit = new boolean[256];

	public boolean key_pressed(int code)
	{
		return key_state[code] || key_hit[code];
	}

	void press(int code)
	{
		key_state[code] = true;
		key_hit[code] = true;
	}

	void end_tick()
	{
		java.util.Arrays.fill(key_hit, false);
	}

	/**
	 * Scan code of an AWT key, 0 for a key the game does not read.
	 */
	static int scan_code(int vk)
	{
		switch (vk)
		{
			case KeyEvent.VK_ESCAPE:   return 1;
			case KeyEvent.VK_MINUS:    return 12;
			case KeyEvent.VK_EQUALS:   return 13;
			case KeyEvent.VK_Q:        return 16;
			case KeyEvent.VK_W:        return 17;
			case KeyEvent.VK_R:        return 19;
			case KeyEvent.VK_I:        return 23;
			case KeyEvent.VK_P:        return 25;
			case KeyEvent.VK_A:        return 30;
			case KeyEvent.VK_S:        return 31;
			case KeyEvent.VK_D:        return 32;
			case KeyEvent.VK_F:        return 33;
			case KeyEvent.VK_C:        return 46;
			case KeyEvent.VK_SPACE:    return 57;
			case KeyEvent.VK_SUBTRACT: return 74;
			case KeyEvent.VK_ADD:      return 78;
			case KeyEvent.VK_UP:       return 200;
			case KeyEvent.VK_LEFT:     return 203;
			case KeyEvent.VK_RIGHT:    return 205;
			case KeyEvent.VK_DOWN:     return 208;
			default:                   return 0;
		}
	}

	/**
	 * A key press or mouse click handed to the game.
	 */
	public static class Event
	{
	}
}
