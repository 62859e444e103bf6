// Stands in for the pwgk game kit: a small replacement on Swing/Java2D, with only what the game calls.
package pwgk;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * A PNG or JPEG from the classpath, drawn into the screen frame; handle 5 centres it on the point
 * it is drawn at, otherwise the point is its top-left corner.
 */
public class gkImage
{
	private final BufferedImage img;
	private boolean centred = false;

	public gkImage(String path)
	{
		try (InputStream in = gkImage.class.getResourceAsStream(path))
		{
			if (in == null) throw new IllegalArgumentException("Image not found: " + path);
			img = ImageIO.read(in);
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Image not readable: " + path, e);
		}
		if (img == null) throw new IllegalArgumentException("Image not readable: " + path);
	}

	public void set_handle(int handle)
	{
		centred = (handle == 5);
	}

	public void draw(int x, int y)
	{
		draw_sized(x, y, img.getWidth(), img.getHeight());
	}

	public void draw_scale(gkCoord pos, double scale)
	{
		draw_sized((int) pos.get_x(), (int) pos.get_y(), (int) (img.getWidth() * scale), (int) (img.getHeight() * scale));
	}

	private void draw_sized(int x, int y, int w, int h)
	{
		if (centred)
		{
			x -= w / 2;
			y -= h / 2;
		}
		gk.gfx.g.drawImage(img, x, y, w, h, null);
	}
}
