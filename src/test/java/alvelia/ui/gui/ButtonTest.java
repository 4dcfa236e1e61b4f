/*
 * Covers toolbar buttons and the status bar. It builds buttons through the running program's
 * IconCreator from small PNG files, then drives them with synthetic mouse events. It checks their
 * size, their tip in the status bar and their action. It also paints a StatusBar into an image and
 * counts black pixels to see which text it draws.
 */
package alvelia.ui.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

import alvelia.ui.IconCreator;
import alvelia.ui.MainComponent;
import alvelia.ui.StartTest;

public class ButtonTest
{
	/** Writes a w x h icon under target/icons and gives its name for the program's file system. */
	static String icon(String name, int w, int h) throws Exception
	{
		File f = new File("target/icons", name);
		f.getParentFile().mkdirs();
		// The image is blank; only its width and height matter to the buttons.
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
		return "target/icons/" + name;
	}

	@Test
	public void toolbarButtonsAreMadeFromIconsOrTextShowTheirTipAndFire() throws Exception
	{
		MainComponent mc = StartTest.start();
		final int[] fired = { 0 };
		ActionListener listener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e) { fired[0]++; }
		};
		IconCreator ic = mc.getApplication().getIconCreator();
		String n = icon("n.png", 20, 10), a = icon("a.png", 20, 10), p = icon("p.png", 20, 10);
		// With all three images given, the preferred size is exactly the 20 x 10 image, so no
		// margin is added.
		Component image = ic.createButton(mc, "Cmd", listener, "The tip", n, a, p, null);
		assertEquals(new Dimension(20, 10), image.getPreferredSize());
		// A null second image gives a button taller than 14, unlike the 10-pixel image button
		// above.
		Component text = ic.createButton(mc, "Cmd", listener, "The tip", n, null, p, null);
		assertTrue(text.getPreferredSize().height > 14);

		StatusBar status = (StatusBar) mc.getTipsMessage();
		// A zero-sized component contains no point, so without a size the release at (3, 3) would
		// fall outside it.
		text.setSize(text.getPreferredSize());
		text.dispatchEvent(mouse(text, MouseEvent.MOUSE_ENTERED));
		assertEquals("The tip", status.mStr);
		// Press and release at the same point inside the button fire the listener exactly once.
		text.dispatchEvent(mouse(text, MouseEvent.MOUSE_PRESSED));
		text.dispatchEvent(mouse(text, MouseEvent.MOUSE_RELEASED));
		assertEquals(1, fired[0]);
		text.dispatchEvent(mouse(text, MouseEvent.MOUSE_EXITED));
		// Leaving the button sets the status message back to null.
		assertNull(status.mStr);
	}

	@Test
	public void statusBarShowsTheMessageOrTheNullMessageAndRepaintsOnChange()
	{
		final int[] repaints = { 0 };
		StatusBar status = new StatusBar(Color.black, Color.white)
		{
			public void repaint() { repaints[0]++; }
		};
		// Null to "Saved" repaints (1), "Saved" again does not, "Saved" to null repaints (2), and
		// null again does not, so only changes repaint.
		status.setMessage("Saved");
		status.setMessage("Saved");
		status.setMessage(null);
		status.setMessage(null);
		assertEquals(2, repaints[0]);

		status.setSize(200, status.getPreferredSize().height);
		// With no message and no null message, nothing black is drawn.
		assertEquals(0, blackPixels(status));
		status.setNullMessage("Ready");
		// While the message is null, the null message is drawn instead.
		int ready = blackPixels(status);
		assertTrue(ready > 0);
		status.setMessage("Ready, and more");
		assertTrue(blackPixels(status) > ready);
	}

	static int blackPixels(StatusBar status)
	{
		// The image is filled white first, so only the pixels that paint draws black are counted.
		BufferedImage img = new BufferedImage(status.getWidth(), status.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		status.paint(g);
		int count = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == Color.black.getRGB()) count++;
		return count;
	}

	static MouseEvent mouse(Component c, int id)
	{
		// A single click at (3, 3) with no modifiers and no popup trigger.
		return new MouseEvent(c, id, 0, 0, 3, 3, 1, false);
	}
}
