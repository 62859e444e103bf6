// Stands in for the pwgk game kit's sound. There is no audio device here, so this plain stand-in
// only keeps the state the game reads and plays nothing.
package pwgk;

/**
 * A music track: whether it plays, whether it repeats and its volume.
 */
public class gkSound
{
	public double volume = 1.0;
	private boolean playing = false;
	private boolean repeat;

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

	public void set_repeat(boolean repeat)
	{
		this.repeat = repeat;
	}

	public void set_volume(double volume)
	{
		this.volume = volume;
	}
}
