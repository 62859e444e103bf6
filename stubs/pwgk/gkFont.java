// Stands in for the pwgk game kit: a small replacement on Swing/Java2D, with only what the game calls.
// No font image is shipped: text is drawn with AWT's monospaced font in fixed cells of 8 px wide
// and 16 px high, times the scale, as the game's layout expects.
package pwgk;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Text drawn into the screen frame; draw puts the top-left corner of the text on the point and
 * draw_center its centre. Every character advances 8 px times the scale.
 */
public class gkFont
{
	private Color color = Color.WHITE;
	private double scale = 1.0;

	public gkFont(String path, boolean flag)
	{
	}

	public void set_color(int argb)
	{
		color = new Color(argb, true);
	}

	public void set_scale(double scale)
	{
		this.scale = scale;
	}

	public void draw(String s, int x, int y)
	{
		FontMetrics fm = prepare();
		double cell = 8 * scale;
		int base = y + (int) Math.round((16 * scale - fm.getHeight()) / 2) + fm.getAscent();
		for (int i = 0; i < s.length(); i++)
			gk.gfx.g.drawString(s.substring(i, i + 1), (int) Math.round(x + i * cell), base);
	}

	public void draw_center(String s, int x, int y)
	{
		draw(s, (int) Math.round(x - s.length() * 4 * scale), (int) Math.round(y - 8 * scale));
	}

	public void draw_center(String s, gkCoord pos)
	{
		draw_center(s, (int) pos.get_x(), (int) pos.get_y());
	}

	/** Sets the colour and a monospaced font sized so that its advance fits the 8 px cell. */
	private FontMetrics prepare()
	{
		gk.gfx.g.setColor(color);
		Font f = new Font(Font.MONOSPACED, Font.PLAIN, 16);
		double advance = f.getStringBounds("M", gk.gfx.g.getFontRenderContext()).getWidth();
		gk.gfx.g.setFont(f.deriveFont((float) (16 * 8 * scale / advance)));
		return gk.gfx.g.getFontMetrics();
	}
}
