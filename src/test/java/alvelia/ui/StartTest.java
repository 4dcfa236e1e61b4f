/*
 * Checks start-up and shutdown. start() runs main at most once per JVM and is shared by the other
 * test classes. It waits until the canvas has a size and the event queue has drained. The first
 * test checks the frame's layout. It then calls a frame's closing handler directly, with a
 * security manager that turns exit into an exception. The second test checks that system
 * properties only switch d_2's flags on.
 */
package alvelia.ui;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.security.Permission;

import org.junit.Test;

import d.d_2;
import jp.kitec.richui.GButton;

import alvelia.ui.gui.StatusBar;
import alvelia.ui.gui.WindowContainer;

public class StartTest
{
	/**
	 * Starts the program once for the whole run, as its main does, and waits until its canvas has
	 * been painted.
	 */
	public static synchronized MainComponent start() throws Exception
	{
		// main runs only while there is no instance, so later callers reuse the running program;
		// synchronized keeps two threads from both seeing null and starting it twice.
		if (MainComponent.getInstance() == null) AWTMainApplication.main(new String[0]);
		MainComponent mc = MainComponent.getInstance();
		// Polls at most 250 times, 20 ms apart (about 5 seconds), for the canvas's dimension. If
		// time runs out, the loop gives up silently and the asserts that follow fail instead.
		for (int i = 0; i < 250 && mc.getActiveCanvas().mAbstCanvas.mDimension == null; i++)
			Thread.sleep(20);
		// invokeAndWait returns only after the events queued before this empty task have run, so
		// layout and paint events from start-up are finished.
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
		return mc;
	}

	@Test
	public void mainOpensTheFrameAndClosingItRunsFrameClosingAndExits() throws Exception
	{
		MainComponent mc = start();
		Frame frame = mc.getParentFrame();
		assertTrue(frame.isShowing());
		assertSame(frame, mc.getParent());
		Container page = (Container) mc.getActivePage();
		assertTrue(((Container) page.getComponent(0)).getComponent(0) instanceof GButton);
		assertTrue(page.getComponent(1) instanceof WindowContainer);
		assertTrue(page.getComponent(2) instanceof StatusBar);
		Canvas2D canvas = mc.getActiveCanvas();
		assertTrue(canvas.isShowing());
		assertTrue(canvas.mAdditionalDrawGeoms.contains(canvas.getWorkSheet()));

		Recorder command = new Recorder();
		mc.getCommandCollection().addElement(command);
		// The listener is called directly, not through the event queue, so the SecurityException
		// from exit is thrown back on this test thread.
		Frame other = new AWTMainApplication().createFrame();
		// Allows every permission but makes System.exit throw with its status in the message, so
		// the JVM keeps running and status 0 can be asserted.
		System.setSecurityManager(new SecurityManager()
		{
			public void checkPermission(Permission p) {}
			public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try
		{
			other.getWindowListeners()[0].windowClosing(new WindowEvent(other, WindowEvent.WINDOW_CLOSING));
			fail("the program goes on");
		}
		catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		}
		finally
		{
			// Both are undone in finally so that later tests run with no security manager and
			// without the recorder.
			System.setSecurityManager(null);
			mc.getCommandCollection().removeElement(command);
		}
		assertEquals("closing ", command.mLog);
	}

	@Test
	public void parametersSetTheDebugSwitchesOnlyWhenTrue() throws Exception
	{
		AWTMainApplication app = new AWTMainApplication();
		System.setProperty("DEBUG", "tRuE");
		System.setProperty("SDEBUG", "yes");
		try
		{
			// "tRuE" turns d on, so case is ignored; "yes" does not count as true and leaves s
			// off.
			app.getParameter(app);
			assertTrue(d_2.d);
			assertFalse(d_2.s);
			System.setProperty("DEBUG", "false");
			// "false" leaves d on: the switch is only ever set, never cleared, which is why d is
			// reset by hand in finally.
			app.getParameter(app);
			assertTrue(d_2.d);
		}
		finally
		{
			System.clearProperty("DEBUG");
			System.clearProperty("SDEBUG");
			d_2.d = false;
		}
	}
}
