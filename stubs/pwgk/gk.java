// Stands in for the pwgk game kit: a small replacement on Swing/Java2D, with only what the game calls.
package pwgk;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * The kit's globals: the screen that everything draws into, the input state and tracing.
 */
public class gk
{
	public static final Screen gfx = new Screen(1024, 768);
	public static final gkInput input = new gkInput();
	static String title = "";
	static Runnable title_listener;

	public static void trace(String s)
	{
		System.out.println(s);
	}

	public static void set_window_title(String s)
	{
		title = s;
		if (title_listener != null) title_listener.run();
	}

	/**
	 * The off-screen frame; it is drawn into whether or not a window shows it.
	 */
	public static class Screen
	{
		public final int display_width;
		public final int display_height;
		final BufferedImage frame;
		final Graphics2D g;

		Screen(int w, int h)
		{
			display_width = w;
			display_height = h;
			frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			g = frame.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}

		public void cls(int argb)
		{
			g.setColor(new java.awt.Color(argb, true));
			g.fillRect(0, 0, display_width, display_height);
		}
	}
}
