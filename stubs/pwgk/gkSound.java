// Stands in for the pwgk game kit's sound. There is no audio device here, so this plain stand-in
// only keeps the state the game reads and plays nothing.
package pwgk;

/**
 * A music track: whether it plays and its volume.
 */
public class gkSound
{
	public double volume = 1.0;
	private boolean playing = false;

	public gkSound(String path, boolean stream)
	{
	}

	public void play(double volume)
	{
		this.volume = volume;
		playing = true;
	}

	public void stop()
	{
		playing = false;
	}

	public boolean is_playing()
	{
		return playing;
	}

	/** Nothing plays, so nothing repeats. */
	public void set_repeat(boolean repeat)
	{
	}

	public void set_volume(double volume)
	{
		this.volume = volume;
	}
}
