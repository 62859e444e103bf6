// Stands in for the pwgk game kit: a small replacement on Swing/Java2D, with only what the game calls.
package pwgk;

/**
 * A point on the screen.
 */
public class gkCoord
{
	private final double x, y;

	public gkCoord(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double get_x()
	{
		return x;
	}

	public double get_y()
	{
		return y;
	}
}
