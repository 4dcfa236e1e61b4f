/*
 * Checks the main component of a started program: adding and changing pages, registering libraries
 * and reading them back through AWTMainRuntime, finding commands in the command collection,
 * choosing the active canvas from the window container, and sending keys, cursor and blocking to
 * its components. Each test undoes what it adds, such as pages, commands and the active canvas.
 */
package alvelia.ui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.Before;
import org.junit.Test;

import jp.kitec.kwt.KViewPort;

import alvelia.doc.Document;
import alvelia.doc.Layer;
import alvelia.lib.ObjectLibrary;
import alvelia.ui.command.ViewControlCommand;
import alvelia.ui.gui.WindowSystemClient;

public class MainComponentTest
{
	/** A command of another class than Recorder, for getCommand. */
	static class SubRecorder extends Recorder
	{
	}

	MainComponent	mc;

	@Before
	public void setUp() throws Exception
	{
		mc = StartTest.start();
	}

	@Test
	public void pagesAreAddedAndChanged()
	{
		// "main" is the page that the program's GUI creator adds.
		Component main = mc.getActivePage();
		Panel page = new Panel();
		mc.addPage("second", page);
		mc.changePage("second");
		assertSame(page, mc.getActivePage());
		mc.changePage("main");
		assertSame(main, mc.getActivePage());
		mc.remove(page);
	}

	@Test
	public void librariesAndTheRuntimeAnswerThroughTheMainComponent()
	{
		ObjectLibrary lib = new ObjectLibrary();
		mc.registLibrary("parts", lib);
		// A null name or a null library is expected to be taken without an exception; "none" then
		// answers null.
		mc.registLibrary(null, new ObjectLibrary());
		mc.registLibrary("none", null);
		AWTMainRuntime runtime = new AWTMainRuntime();
		assertSame(lib, runtime.getLibrary("parts"));
		assertNull(runtime.getLibrary("none"));
		assertSame(mc.getApplication(), runtime.getApplication());
		assertEquals(AWTMainApplication.class, runtime.getMainClass());
	}

	@Test
	public void commandsAreFoundByTheirExactClassAndAllToldInTurn()
	{
		Recorder sub = new SubRecorder(), base = new Recorder();
		mc.getCommandCollection().addElement(sub);
		mc.getCommandCollection().addElement(base);
		try
		{
			// sub, a Recorder too, was added first, yet base is found for Recorder.class, so
			// commands are matched by their exact class and not by instanceof.
			assertSame(base, mc.getCommand(Recorder.class));
			assertSame(sub, mc.getCommand(SubRecorder.class));
			// The ViewControlCommand is the one that AWTGuiCreator puts into the command
			// collection.
			assertNotNull(mc.getCommand(ViewControlCommand.class));
			mc.initUserInterface();
			mc.updateUserInterface();
			mc.preFrameClose();
			// Every command in the collection is expected to get initInterface, updateInterface
			// and frameClosing, in that order.
			assertEquals("init update closing ", base.mLog);
			assertEquals("init update closing ", sub.mLog);
		}
		finally
		{
			// Removing the recorders keeps the collection of the running program as the other
			// tests expect it.
			mc.getCommandCollection().removeElement(sub);
			mc.getCommandCollection().removeElement(base);
		}
	}

	@Test
	public void theActiveCanvasComesFromTheWindowContainer()
	{
		Canvas2D first = mc.getActiveCanvas();
		assertSame(first.getDocument(), mc.getActiveDocument());
		assertSame(first.getProject(), mc.getActiveProject());

		Canvas2D second = new Canvas2D();
		second.setDocument(new Document());
		// Adding a client makes its canvas the active one.
		mc.getWindowContainer().addClient(new WindowSystemClient(second));
		assertSame(second, mc.getActiveCanvas());
		mc.setActiveCanvas(first);
		assertSame(first, mc.getActiveCanvas());
		// A canvas that no client holds is expected to leave the active canvas unchanged.
		mc.setActiveCanvas(new Canvas2D());
		assertSame(first, mc.getActiveCanvas());

		mc.setActiveCanvas(second);
		Layer layer = mc.getActiveProject().getCurrentLayer();
		// Clearing the project gives the active canvas's project a new current layer.
		mc.clearCurrentProject();
		assertNotSame(layer, second.getProject().getCurrentLayer());
		mc.setActiveCanvas(first);
	}

	@Test
	public void keysOfAnyComponentReachTheCanvasAndTheCursorEveryComponent()
	{
		Canvas2D canvas = mc.getActiveCanvas();
		Component status = (Component) mc.getTipsMessage();
		canvas.resetView();
		KViewPort vp = canvas.getViewPort();
		float cx = vp.cx;
		KeyListener[] listeners = status.getKeyListeners();
		assertEquals(1, listeners.length);
		// A key pressed on the status bar reaches the view control: RIGHT moves the view centre
		// right, and HOME brings it back.
		listeners[0].keyPressed(new KeyEvent(status, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
		assertTrue(vp.cx > cx);
		listeners[0].keyPressed(new KeyEvent(status, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED));
		assertEquals(cx, vp.cx, 0);

		mc.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		assertEquals(Cursor.WAIT_CURSOR, canvas.getCursor().getType());
		assertEquals(Cursor.WAIT_CURSOR, status.getCursor().getType());
		mc.setCursor(Cursor.getDefaultCursor());

		mc.block();
		assertFalse(mc.isEnabled());
		mc.unblock();
		assertTrue(mc.isEnabled());
		// updateLayout is expected to validate again a component that was invalidated.
		status.invalidate();
		MainComponent.updateLayout();
		assertTrue(status.isValid());
	}
}
