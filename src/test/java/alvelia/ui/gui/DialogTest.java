/*
 * Drives the running program's dialogs. doModal blocks the test thread, so a helper thread answers
 * it through the event queue. doModeless, AlveliaCommonDialog's button bar and BasicDialog are
 * then checked for buttons, enabling, close callbacks, focus, cursor and placement. Placement
 * relative to the frame and the canvas is asserted by polling, because a shown window's location
 * can lag behind a move.
 */
package alvelia.ui.gui;

import static org.junit.Assert.*;

import com.kt.gui.event.CallBackListener;

import java.awt.Button;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.File;

import org.junit.Before;
import org.junit.Test;

import alvelia.AlveliaLookAndFeel;
import alvelia.ui.Canvas2D;
import alvelia.ui.MainComponent;
import alvelia.ui.StartTest;

public class DialogTest
{
	/** A dialog's inner component that keeps the dialog it is handed. */
	static class Inner extends Panel implements AlveliaDialogInnerComponent
	{
		/**
		 * The dialog passes itself to setParentDialog; until then this stays null and the presser
		 * does nothing.
		 */
		AlveliaDialog	mDialog;

		public void setParentDialog(AlveliaDialogComponent dialog) { mDialog = (AlveliaDialog) dialog; }
	}

	/**
	 * The same program instance is used in every test, started once by StartTest.start.
	 */
	MainComponent	mc;

	@Before
	public void setUp() throws Exception
	{
		mc = StartTest.start();
	}

	/**
	 * Shows a modal dialog and, from another thread, presses its button of that index, or closes
	 * its window for -1, until doModal answers: a press that comes before the dialog waits is
	 * repeated.
	 */
	boolean answer(final int button) throws Exception
	{
		final Inner inner = new Inner();
		final Runnable press = new Runnable()
		{
			public void run()
			{
				Dialog d = inner.mDialog;
				if (button < 0)
				{
					// Dispatching WINDOW_CLOSING to the dialog acts as the close box would.
					d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
					return;
				}
				// By the assertions below, index 0 makes doModal answer true and index 1 false.
				Button b = (Button) inner.mDialog.mControl.getComponent(button);
				// An ActionEvent dispatched to the button reaches its action listeners as a click
				// would, with the label as command.
				b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
			}
		};
		Thread presser = new Thread()
		{
			public void run()
			{
				try
				{
					while (true)
					{
						Thread.sleep(50);
						// invokeAndWait runs the press on the event thread. Because the loop
						// retries every 50 ms, a press that lands before the dialog waits is
						// simply repeated.
						if (inner.mDialog != null) EventQueue.invokeAndWait(press);
					}
				}
				catch (Exception e)
				{
					// interrupted once doModal has answered
				}
			}
		};
		presser.start();
		try
		{
			return mc.doModal(null, inner, AlveliaDialog.BUTTON_OK_CANCEL, false, "Modal", true);
		}
		finally
		{
			// The interrupt ends the sleep or invokeAndWait with an exception, ending the thread.
			// Otherwise, since mDialog stays set, it would keep pressing into a closed dialog.
			presser.interrupt();
		}
	}

	@Test
	public void doModalAnswersTrueOnlyForOk() throws Exception
	{
		assertTrue(answer(0));
		assertFalse(answer(1));
		assertFalse(answer(-1));
		// After three modal answers the main component must be enabled again.
		assertTrue(mc.isEnabled());

		Panel inner = new Panel();
		AlveliaDialog d = (AlveliaDialog) mc.doModeless(mc.getParentFrame(), inner, AlveliaDialog.BUTTON_OK, -1, false, "Modeless", null, true, 0, 0);
		try
		{
			assertTrue(d.isShowing());
			assertEquals(AlveliaLookAndFeel.DIALOG_INNER_COLOR, inner.getBackground());
			// BUTTON_OK gives a control bar holding a single button.
			assertEquals(1, d.mControl.getComponentCount());
			d.enableExecButton(false);
			assertFalse(d.mButtonOK.isEnabled());
		}
		finally
		{
			// Disposed in finally so a failed assert leaves no window open for later tests.
			d.dispose();
		}
	}

	@Test
	public void commonDialogButtonsAndPlacement() throws Exception
	{
		Frame frame = mc.getParentFrame();
		AlveliaCommonDialog d = new AlveliaCommonDialog(frame, "Common", false);
		AlveliaCommonDialogControl control = d.mControl;
		Component text = control.addButton("Apply", null);
		assertEquals("Apply", ((Button) text).getLabel());
		String name = ButtonTest.icon("ok.png", 16, 8);
		Component image = control.addImageButton(name, null);
		// A 16 x 8 icon gives a 20 x 12 button: 2 pixels more on each side.
		assertEquals(new Dimension(20, 12), image.getPreferredSize());
		new File(name).delete();
		// The button size stays 20 x 12 even when the icon file no longer exists.
		assertEquals(new Dimension(20, 12), control.addImageButton(name, null).getPreferredSize());
		control.setEnableComp(text, false);
		control.setEnableComp(image, false);
		// A null component is accepted without an exception.
		control.setEnableComp(null, false);
		assertFalse(text.isEnabled());
		assertFalse(image.isEnabled());

		Panel inner = new Panel();
		d.setUI(inner);
		assertEquals(AlveliaLookAndFeel.DIALOG_INNER_COLOR, inner.getBackground());
		// setUI puts the button bar into the dialog's mPanel.
		assertSame(d.mPanel, control.getParent());
		try
		{
			d.setVisible(true, frame, AlveliaCommonDialog.POS_NW);
			assertPlaced(d, frame.getLocationOnScreen());
			d.setVisible(true, frame, AlveliaCommonDialog.POS_SE);
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			// POS_SE keeps the whole dialog on the screen.
			assertTrue(d.getX() + d.getWidth() <= screen.width);
			assertTrue(d.getY() + d.getHeight() <= screen.height);
		}
		finally
		{
			d.dispose();
		}
	}

	@Test
	public void basicDialogCallsBackOnEveryHideAndIsPlaced() throws Exception
	{
		Frame frame = mc.getParentFrame();
		BasicDialog d = new BasicDialog(frame, "Basic", false);
		final int[] calls = { 0 };
		d.addCloseCallBack(new CallBackListener()
		{
			public void actionCallBack(Object source) { calls[0]++; }
		});
		Button b = new Button("b");
		d.add(b);
		d.setInitFocus(b);
		d.setSize(200, 100);
		KeyListener listener = new KeyAdapter() {};
		d.appendKeyListener(d, listener);
		// appendKeyListener passes the listener down to the dialog's children, so b gets it as its
		// first key listener.
		assertSame(listener, b.getKeyListeners()[0]);
		d.waitMode(true);
		assertEquals(Cursor.WAIT_CURSOR, d.getCursor().getType());
		d.waitMode(false);
		assertEquals(Cursor.DEFAULT_CURSOR, d.getCursor().getType());
		try
		{
			d.setVisible(true, true);
			// Centred on the frame: a frame at x 100 and 800 wide gives 100 + (800 - 200) / 2 =
			// 400.
			assertPlaced(d, new Point(frame.getX() + (frame.getWidth() - 200) / 2, frame.getY() + (frame.getHeight() - 100) / 2));
			// Focus arrives asynchronously, so it is polled for up to about 2 seconds.
			for (int i = 0; i < 100 && !b.isFocusOwner(); i++) Thread.sleep(20);
			assertTrue(b.isFocusOwner());

			d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
			assertFalse(d.isVisible());
			// Closing the window hides the dialog and sets close state 1.
			assertEquals(1, d.getCloseState());
			d.setVisible(false);
			// Hiding an already hidden dialog calls back again, so each hide counts: one for the
			// close and one for setVisible(false).
			assertEquals(2, calls[0]);

			Canvas2D canvas = mc.getActiveCanvas();
			Point c = canvas.getLocationOnScreen();
			d.setVisible(true, true, canvas);
			// The right edge is placed at the canvas's left, clamped at 0, and y is halfway
			// between the frame's top and the canvas's top: a canvas at (300, 120) in a frame at y
			// 40 gives (100, 80).
			assertPlaced(d, new Point(Math.max(0, c.x - 200), (frame.getY() + c.y) / 2));
			d.setVisible(true, canvas);
			// Centred on the canvas's top-left corner, each coordinate clamped at 0: (300, 120)
			// gives (200, 70).
			assertPlaced(d, new Point(Math.max(0, c.x - 100), Math.max(0, c.y - 50)));
			d.setVisible(true, frame, 2);
			assertPlaced(d, frame.getLocationOnScreen());
		}
		finally
		{
			d.dispose();
		}
	}

	/**
	 * A shown window's location follows the display's answers, which can lag behind a move.
	 */
	static void assertPlaced(Dialog d, Point p) throws Exception
	{
		// Polls at most 50 times, 20 ms apart, before the final assert.
		for (int i = 0; i < 50 && !p.equals(d.getLocation()); i++) Thread.sleep(20);
		assertEquals(p, d.getLocation());
	}
}
