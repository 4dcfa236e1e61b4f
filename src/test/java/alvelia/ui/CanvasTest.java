/*
 * Checks Canvas2D against a started program: how a new document sets the view, how zoom scale and
 * zoom ratio relate, saving the view and reading it back, and how mouse, wheel and key events are
 * routed to the canvas's command slots. Recorder commands log every call they get, so each test
 * compares those logs with the order of calls it expects. Shape logs its drawing the same way, and
 * the last test uses it to check what one update draws.
 */
package alvelia.ui;

import static org.junit.Assert.*;

import com.kt.gui.event.AccelKey;
import com.kt.io.AbstFile;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.NoSuchElementException;

import org.junit.Before;
import org.junit.Test;

import jp.kitec.kwt.KRichGraphics;
import jp.kitec.kwt.KViewPort;

import alvelia.AlveliaLookAndFeel;
import alvelia.doc.Document;
import alvelia.geom.AreaControl;
import alvelia.geom.primitive.Geometory;

public class CanvasTest
{
	/** A geometory that writes down how it is drawn. */
	static class Shape extends Geometory
	{
		/**
		 * Gets "draw " for each drawGeom and, for each highlight, "selected " when the colour is
		 * the selection colour and "other " otherwise.
		 */
		String		mLog	= "";
		/**
		 * Null until a test sets it, so getAreaControl answers null just as Geometory's default
		 * does.
		 */
		AreaControl	mControl;

		public void drawGeom(KRichGraphics g) { mLog += "draw "; }
		public void drawHighLight(KRichGraphics g, Color color, boolean b) { mLog += (color == AlveliaLookAndFeel.SELECT_CADELEM_COLOR) ? "selected " : "other "; }
		public AreaControl getAreaControl() { return mControl; }
	}

	/**
	 * JUnit makes a new instance for each test method, so every test starts with a fresh canvas
	 * and fresh recorders, one for each command slot.
	 */
	Canvas2D	mCanvas	= new Canvas2D();
	Recorder	mNull	= new Recorder(), mActive = new Recorder(), mMask = new Recorder(), mView = new Recorder(), mAllow = new Recorder();

	@Before
	public void setUp() throws Exception
	{
		// The accelerator and mask registrations in keysGoToTheCommandsInTurn are made on the main
		// component yet reached through this canvas, so the program has to be running first.
		StartTest.start();
		mCanvas.setDocument(new Document());
	}

	@Test
	public void setDocumentShowsTheWorkSheetPaddedByOneModule()
	{
		// The view port is expected to be the current layer's own object, not a copy.
		KViewPort vp = mCanvas.getViewPort();
		assertSame(mCanvas.getProject().getCurrentLayer().getViewPort(), vp);
		assertSame(mCanvas.getProject().getCurrentLayer().getWorkSheet(), mCanvas.getWorkSheet());
		// The work sheet spans 0 to 10000 and its module is 910, so the view is expected to be
		// padded by one module on each side: -910 to 10910, with its centre at (-910 + 10910) / 2
		// = 5000.
		assertEquals(-910, vp.x1, 0);
		assertEquals(-910, vp.y1, 0);
		assertEquals(10910, vp.x2, 0);
		assertEquals(10910, vp.y2, 0);
		assertEquals(5000, vp.cx, 0);
		// Replacing the view port under the canvas and then calling updateView is expected to
		// bring the layer's view port back.
		mCanvas.mAbstCanvas.setViewPort(new KViewPort());
		mCanvas.updateView();
		assertSame(vp, mCanvas.mAbstCanvas.getViewPort());
	}

	@Test
	public void zoomAsScaleAndZoomRatioAgree()
	{
		assertEquals(100, mCanvas.getZoomRatio());
		// At ratio 100 the whole padded height of 11820 is shown; at ratio 200 half of it, 5910,
		// is expected, with the centre kept at 5000.
		mCanvas.mAbstCanvas.setSize(797, 553);
		mCanvas.setZoomAsScale(200);
		KViewPort vp = mCanvas.getViewPort();
		assertEquals(5910, vp.y2 - vp.y1, 0);
		assertEquals(5000, vp.cy, 0);
		assertEquals(200, mCanvas.getZoomRatio());
	}

	@Test
	public void theWheelZoomsTheProgramsCanvas() throws Exception
	{
		// The program's own canvas is used, so the wheel events pass through the listeners it got
		// when the interface was built.
		Canvas2D canvas = StartTest.start().getActiveCanvas();
		canvas.resetView();
		int ratio = canvas.getZoomRatio();
		canvas.dispatchEvent(wheel(canvas, -1));
		assertTrue(canvas.getZoomRatio() > ratio);
		// One step down would only bring the ratio back to about where it began, so two steps are
		// needed to land below it.
		canvas.dispatchEvent(wheel(canvas, 1));
		canvas.dispatchEvent(wheel(canvas, 1));
		assertTrue(canvas.getZoomRatio() < ratio);
		canvas.resetView();
	}

	@Test
	public void saveGeomIsReadBackByReadData() throws Exception
	{
		File f = File.createTempFile("view", ".txt");
		f.deleteOnExit();
		AbstFile out = new AbstFile(f);
		// The "<NEXT>" line after the block checks that readData reads its own block and leaves
		// the following line unread.
		mCanvas.saveGeom(out, "  ");
		out.writeStringToBuffer("<NEXT>\r\n");
		out.close();

		AbstFile in = new AbstFile(f);
		assertEquals("  <VIEW>", in.readLineFromBuffer());
		KViewPort vp = Canvas2D.readData(in, null, 1);
		assertEquals(-910, vp.x1, 0);
		assertEquals(-910, vp.y1, 0);
		assertEquals(10910, vp.x2, 0);
		assertEquals(10910, vp.y2, 0);
		assertEquals("<NEXT>", in.readLineFromBuffer());
	}

	@Test(expected = NoSuchElementException.class)
	public void readDataRefusesALineOfFewerThanFourValues() throws Exception
	{
		File f = File.createTempFile("view", ".txt");
		f.deleteOnExit();
		AbstFile out = new AbstFile(f);
		out.writeStringToBuffer("1,2,3\r\n</VIEW>\r\n");
		out.close();
		Canvas2D.readData(new AbstFile(f), null, 1);
	}

	@Test
	public void mouseGoesToTheMaskCommandElseToTheActiveOne()
	{
		mCanvas.setMouseCommand(mActive);
		mCanvas.setViewControlCommand(mView);
		mCanvas.mousePressed(mouse(MouseEvent.MOUSE_PRESSED));
		mCanvas.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED));
		mCanvas.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED));
		mCanvas.mouseMoved(mouse(MouseEvent.MOUSE_MOVED));
		// Every event from mouse() has a click count of 1, yet the test expects these two clicks
		// to be logged as one double click and the first click to log nothing.
		mCanvas.mouseClicked(mouse(MouseEvent.MOUSE_CLICKED));
		mCanvas.mouseClicked(mouse(MouseEvent.MOUSE_CLICKED));
		assertEquals("press release drag move double ", mActive.mLog);

		// Once a mask command is set, press and move go to it instead of mActive, and the click is
		// logged by neither.
		mCanvas.mActiveMaskCommand = mMask;
		mCanvas.mousePressed(mouse(MouseEvent.MOUSE_PRESSED));
		mCanvas.mouseMoved(mouse(MouseEvent.MOUSE_MOVED));
		mCanvas.mouseClicked(mouse(MouseEvent.MOUSE_CLICKED));
		assertEquals("press move ", mMask.mLog);
		assertEquals("press release drag move double ", mActive.mLog);

		// Wheel events go to the view control command even while a mask command is set: rotation
		// -1 gives wheelUp and rotation 2 a single wheelDown.
		mCanvas.dispatchEvent(wheel(mCanvas, -1));
		mCanvas.dispatchEvent(wheel(mCanvas, 2));
		assertEquals("wheelUp wheelDown ", mView.mLog);
	}

	@Test
	public void keysGoToTheCommandsInTurn() throws Exception
	{
		MainComponent mc = StartTest.start();
		mCanvas.setNullCommand(mNull);
		mCanvas.setMouseCommand(mActive);
		mCanvas.registAllowKeyCommand(mAllow);
		// While the active command answers true the key counts as used, so the allowed-key command
		// is not offered it.
		mActive.mKeyUsed = true;
		mCanvas.keyPress(key(KeyEvent.VK_UP, 0));
		assertEquals("", mAllow.mLog);
		mActive.mKeyUsed = false;
		mCanvas.keyPress(key(KeyEvent.VK_UP, 0));
		mCanvas.keyPress(key(KeyEvent.VK_A, 0));
		// With mActive declining, only one of the two keys is expected to reach mAllow.
		assertEquals("key ", mAllow.mLog);

		Recorder accel = new Recorder();
		mc.registAccel(new AccelKey(InputEvent.CTRL_MASK, KeyEvent.VK_Q, accel));
		mActive.mLog = "";
		// The accelerator runs, while the active command is first offered the key and then told
		// restoration.
		mCanvas.keyPress(key(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
		assertEquals("accelerate ", accel.mLog);
		assertEquals("key restoration ", mActive.mLog);

		mNull.mLog = mActive.mLog = "";
		// Escape ends the active command and falls back to the null command, which gets
		// updateInterface and then play and becomes the mouse command.
		mCanvas.keyPress(key(KeyEvent.VK_ESCAPE, 0));
		assertEquals("key restoration end ", mActive.mLog);
		assertEquals("update play ", mNull.mLog);
		assertSame(mNull, mCanvas.getMouseCommand());

		mc.registMaskEvent(mMask, InputEvent.SHIFT_MASK);
		// Shift with the mask registered for SHIFT_MASK starts the mask command, and releasing the
		// key ends it.
		mCanvas.keyPress(key(KeyEvent.VK_SHIFT, InputEvent.SHIFT_MASK | InputEvent.BUTTON1_MASK));
		assertEquals("play ", mMask.mLog);
		mCanvas.keyRelease(key(KeyEvent.VK_SHIFT, 0));
		assertEquals("play end ", mMask.mLog);
	}

	@Test
	public void commandSlots()
	{
		mCanvas.setNullCommand(mNull);
		assertSame(mNull, mCanvas.getMouseCommand());
		mCanvas.setMouseCommand(mActive);
		// Setting a mouse command ends the one it replaces; setting null ends it as well and
		// restarts the null command with updateInterface and play.
		assertEquals("end ", mNull.mLog);
		assertEquals("", mActive.mLog);
		mCanvas.setMouseCommand(null);
		assertEquals("end ", mActive.mLog);
		assertEquals("end update play ", mNull.mLog);
		assertSame(mNull, mCanvas.getMouseCommand());

		mCanvas.setViewControlCommand(mView);
		mCanvas.updateViewControl();
		assertEquals("update ", mView.mLog);
		// getXdotlength divides by the dots per length: 10 / 2 = 5.
		mCanvas.mAbstCanvas.mDotPerLen = 2;
		assertEquals(5, mCanvas.getXdotlength(10), 0);
	}

	@Test
	public void updateDrawsOverlaysOnceAndTheSelection() throws Exception
	{
		// off the screen, so that no paint of the display's comes between
		Canvas2D canvas = new Canvas2D()
		{
			// Component.createImage answers null while a component has no peer, so a BufferedImage
			// is returned to let update draw on a canvas that is never shown.
			public Image createImage(int w, int h) { return new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB); }
		};
		canvas.setDocument(new Document());
		canvas.setSize(300, 200);
		Shape shape = new Shape();
		canvas.addAdditionalDrawingGeometory(shape);
		// The same shape is added twice but is expected to be drawn once, and the mouse and mask
		// commands each draw once.
		canvas.addAdditionalDrawingGeometory(shape);
		canvas.setMouseCommand(mActive);
		canvas.mActiveMaskCommand = mMask;
		canvas.setSelectObject(shape);
		BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		canvas.update(img.getGraphics());
		assertEquals("draw selected ", shape.mLog);
		assertEquals("draw ", mActive.mLog);
		assertEquals("draw ", mMask.mLog);

		// selected through its area control, the sheet's corner turns red
		shape.mControl = new AreaControl(canvas.getWorkSheet().getArea());
		canvas.update(img.getGraphics());
		// With an area control set, the second update logs only "draw ", so the selection is not
		// drawn through drawHighLight this time.
		assertEquals("draw selected draw ", shape.mLog);
		KRichGraphics g = canvas.mAbstCanvas;
		// The control outlines the work sheet's area in red, so the device point of the real
		// origin is red, while device point (1, 1), out in the padding margin, keeps the white
		// background.
		assertEquals(Color.red.getRGB(), img.getRGB(g.realToDevX(0), g.realToDevY(0)));
		assertEquals(Color.white.getRGB(), img.getRGB(1, 1));

		Object obj = new Object();
		mCanvas.addOptionalDrawObject(obj);
		mCanvas.addOptionalDrawObject(obj);
		mCanvas.addOptionalDrawObjectCanvasDepend(obj);
		mCanvas.addOptionalDrawObjectCanvasDepend(obj);
		// Each optional draw list is expected to keep an object only once, however many times it
		// is added.
		assertEquals(1, mCanvas.getOptionalDrawList().size());
		assertEquals(1, mCanvas.getOptionalDrawListCanvasDepend().size());

		Canvas2D shown = StartTest.start().getActiveCanvas();
		shown.showContext(5, 5);
		assertTrue(shown.isShowContext());
		shown.endContext();
		assertFalse(shown.isShowContext());
	}

	private MouseEvent mouse(int id)
	{
		// Press, release and the rest at (10, 20) with no modifiers and a click count of 1.
		return new MouseEvent(mCanvas, id, 0, 0, 10, 20, 1, false);
	}

	private KeyEvent key(int code, int modifiers)
	{
		return new KeyEvent(mCanvas, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED);
	}

	static MouseWheelEvent wheel(Canvas2D canvas, int rotation)
	{
		// A unit scroll of amount 1; a negative rotation is expected to give wheelUp, a positive
		// one wheelDown.
		return new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation);
	}
}
