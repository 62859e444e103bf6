// Stands in for the pwgk game kit: a small replacement on Swing/Java2D, with only what the game calls.
// No font image is shipped: text is drawn with a plain AWT font of 16 px times the scale.
package pwgk;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Text drawn into the screen frame; draw puts the top-left corner of the text on the point and
 * draw_center its centre.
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
		gk.gfx.g.drawString(s, x, y + fm.getAscent());
	}

	public void draw_center(String s, int x, int y)
	{
		FontMetrics fm = prepare();
		gk.gfx.g.drawString(s, x - fm.stringWidth(s) / 2, y - fm.getHeight() / 2 + fm.getAscent());
	}

	public void draw_center(String s, gkCoord pos)
	{
		draw_center(s, (int) pos.get_x(), (int) pos.get_y());
	}

	private FontMetrics prepare()
	{
		gk.gfx.g.setColor(color);
		gk.gfx.g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, (int) Math.round(16 * scale)));
		return gk.gfx.g.getFontMetrics();
	}
}
