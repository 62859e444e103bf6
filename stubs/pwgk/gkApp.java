// Stands in for the pwgk game kit: a small replacement on Swing/Java2D, with only what the game calls.
package pwgk;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Base class of a game: run() opens the window, calls init() once and then, 60 times a second,
 * hands on the key presses and clicks queued since the last tick, updates the game and redraws it.
 */
public class gkApp
{
	private static final int CLICK = -1;
	private final List<int[]> queue = new ArrayList<>();
	private final Set<Integer> down = new HashSet<>();
	private boolean running = true;
	private JFrame window;
	private Timer timer;

	public void init() {}

	public void update_game_state() {}

	public void redraw() {}

	public void mouse_clicked(gkInput.Event e) {}

	public void key_typed(gkInput.Event e) {}

	/**
	 * Ends the loop; the window closes and the program ends after the current tick.
	 */
	public void end_program()
	{
		running = false;
	}

	public void run()
	{
		SwingUtilities.invokeLater(this::open);
	}

	private void open()
	{
		init();
		JPanel panel = new JPanel()
		{
			@Override
			protected void paintComponent(Graphics g)
			{
				g.drawImage(gk.gfx.frame, 0, 0, null);
			}
		};
		panel.setPreferredSize(new Dimension(gk.gfx.display_width, gk.gfx.display_height));
		panel.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				queue.add(new int[] { CLICK, 0 });
			}
		});
		window = new JFrame(gk.title);
		gk.title_listener = () -> window.setTitle(gk.title);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		window.add(panel);
		window.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				// A held key repeats; only its first press counts.
				if (down.add(e.getKeyCode())) queue.add(new int[] { gkInput.scan_code(e.getKeyCode()), 1 });
			}

			@Override
			public void keyReleased(KeyEvent e)
			{
				down.remove(e.getKeyCode());
				queue.add(new int[] { gkInput.scan_code(e.getKeyCode()), 0 });
			}
		});
		window.pack();
		window.setLocationRelativeTo(null);
		window.setVisible(true);
		timer = new Timer(1000 / 60, e -> tick(panel));
		timer.start();
	}

	private void tick(JPanel panel)
	{
		for (int[] ev : queue)
		{
			if (!running) break;
			if (ev[0] == CLICK) mouse_clicked(new gkInput.Event());
			else if (ev[1] == 1)
			{
				gk.input.press(ev[0]);
				key_typed(new gkInput.Event());
			}
			else gk.input.key_state[ev[0]] = false;
		}
		queue.clear();
		if (running) update_game_state();
		if (running) redraw();
		gk.input.end_tick();
		panel.repaint();
		if (!running)
		{
			timer.stop();
			window.dispose();
			System.exit(0);
		}
	}
}
