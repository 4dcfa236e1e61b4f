package alvelia.ui;

import com.kt.gui.event.AccelKey;
import com.kt.io.AbstFile;
import com.kt.util.Vector2;
import com.kt.util.tree.ObjectFolder;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.StringTokenizer;
import java.util.Vector;

import jp.kitec.kwt.Area;
import jp.kitec.kwt.IRichGraphics;
import jp.kitec.kwt.KKeyEvent;
import jp.kitec.kwt.KPopupMenu;
import jp.kitec.kwt.KRichGraphics;
import jp.kitec.kwt.KViewPort;

import alvelia.AlveliaLookAndFeel;
import alvelia.doc.Document;
import alvelia.doc.Project;
import alvelia.geom.AreaControl;
import alvelia.geom.WorkSheet;
import alvelia.geom.primitive.Geometory;
import alvelia.ui.command.Command;

/**
 * 2D view canvas.
 */
public class Canvas2D extends CanvasBase implements ICanvas2D, MouseListener, MouseMotionListener
{

	/**
	 * Values for mDrawMode; setDrawMode stores any short without checking it against these three.
	 */
	public static final short		DRAW_FULL			= 0;

	public static final short		DRAW_SIMPLE			= 1;

	public static final short		DRAW_LINE			= 2;

	public static final Cursor		MOUSE_DEF			= new Cursor(Cursor.DEFAULT_CURSOR);

	public static final Cursor		MOUSE_WAIT			= new Cursor(Cursor.WAIT_CURSOR);

	public static final Cursor		MOUSE_MOVE			= new Cursor(Cursor.MOVE_CURSOR);

	public static final Cursor		MOUSE_HAND			= new Cursor(Cursor.HAND_CURSOR);

	public static final Cursor		MOUSE_CROSS			= new Cursor(Cursor.CROSSHAIR_CURSOR);

	/**
	 * grid rendering flg. true is render. false is unrendered.
	 */
	protected boolean				mDispGrid			= true;

	/**
	 * Geometories drawn over the buffer image on every update, in insertion order; the add method
	 * ignores duplicates.
	 */
	protected Vector2				mAdditionalDrawGeoms = new Vector2();

	/** selected object. */
	protected Object				mSelectObject;

	/** popup menu. */
	protected KPopupMenu 			mPopup;

	/** mouse position coordinates. */
	protected Point					mCurrentMouse;

	/** popup menu position coordinates. */
	protected Point					mPopUpPos;

	/** optional draw object list. */
	protected Vector				mOptionalDrawElement;
	
	protected Vector				mOptionalDrawElementDependCanvas;

	/** display context menu? */
	protected boolean				mDispContext		= false;

	/** draw mode. */
	protected short					mDrawMode			= DRAW_FULL;

	/**
	 * The constructor.
	 */
	public Canvas2D()
	{
		// A null layout places children at absolute positions; the popup menu is added as a child
		// so it can be shown over the canvas.
		setLayout(null);
		setBackground(Color.white);

		// listener setting.
		addMouseListener(this);
		addMouseMotionListener(this);
		addMouseWheelListener(new MouseWheelListener()
		{
			public void mouseWheelMoved(MouseWheelEvent e)
			{
				if (e.getWheelRotation() < 0)
					mouseWheelUp(e);
				else
					mouseWheelDown(e);
			}
		});

		// default settings
		mPopup = new KPopupMenu();

		// Stays at the origin until showContext is called; getPopupPos hands out this same mutable
		// Point.
		mPopUpPos = new Point(0, 0);

		mCurrentMouse = new Point();
		mOptionalDrawElement = new Vector();
		mOptionalDrawElementDependCanvas = new Vector();

		// popup menu addition.
		add(mPopup);
	}
	
	/**
	 * Document set.
	 */
	public void setDocument(Document doc)
	{
		// mDoc is set before the view port is read, because getViewPort takes it from the
		// document's current layer when a project exists.
		mDoc = doc;
		mAbstCanvas.setViewPort(getViewPort());
		resetView();
	}
	/**
	 * Gets the Document.
	 */
	public Document getDocument()
	{
		return mDoc;
	}
	
	/**
	 * Gets the Project i.e. drawing objects;
	 */	
	public Project getProject()
	{
		// Needs a document; mDoc is null until setDocument is called.
		return mDoc.getProject();
	}

	/**
	 * Sets the selected object and repaints.
	 */
	public void setSelectObject(Object obj)
	{
		mSelectObject = obj;

		repaint();
	}

	/**
	 * Gets the selected object.
	 * 
	 * @return selection object, or null.
	 */
	public Object getSelectObject()
	{
		return mSelectObject;
	}

	/**
	 * Sets the cursor .
	 */
	@Override
	public void setCursor(Cursor icon)
	{
		super.setCursor(icon);
	}

	/**
	 * 
	 * Displays the context  menu.
	 * 
	 */
	public void showContext(int x, int y)
	{
		KPopupMenu menu = getPopupMenu();

		// keep the position.
		mPopUpPos.setLocation(x, y);

		// popup menu.
		if (menu != null) menu.show(this, mPopUpPos.x, mPopUpPos.y);

		// display context menu .
		mDispContext = true;
	}

	/**
	 * 
	 * Gets the context menu object.
	 * 
	 */
	public KPopupMenu getPopupMenu()
	{
		return mPopup;
	}

	/**
	 * 
	 * Gets the position coordinates of the menu.
	 * 
	 */
	public Point getPopupPos()
	{
		return mPopUpPos;
	}

	/**
	 * Ends the context menu and takes back the focus.
	 */
	public void endContext()
	{
		mDispContext = false;

		requestFocus();
	}

	/**
	 * True while the context menu is displayed.
	 */
	public boolean isShowContext()
	{
		return mDispContext;
	}

	/**
	 * Gets the optional draw object list.
	 */
	public Vector getOptionalDrawList()
	{
		return mOptionalDrawElement;
	}

	/**
	 * 
	 * Gets the canvas dependent optional draw object list.
	 * 
	 */
	public Vector getOptionalDrawListCanvasDepend()
	{
		return mOptionalDrawElementDependCanvas;
	}


	/**
	 * Adds an object to mOptionalDrawElement.
	 * 
	 * @param obj
	 *            add goal.
	 */
	public void addOptionalDrawObject(Object obj)
	{
		// already there.
		if (mOptionalDrawElement.contains(obj)) { return; }

		// inserts.
		mOptionalDrawElement.addElement(obj);
	}
	
	/**
	 * Adds an object to mOptionalDrawElementDependCanvas.
	 * 
	 * @param obj
	 *            add goal.
	 */
	public void addOptionalDrawObjectCanvasDepend(Object obj)
	{
		// already there.
		if (mOptionalDrawElementDependCanvas.contains(obj)) { return; }

		// inserts.
		mOptionalDrawElementDependCanvas.addElement(obj);
	}


	/**
	 * Removes an object from mOptionalDrawElement.
	 * 
	 * @param obj
	 *            removal goal.
	 */
	public void removeOptionalDrawObject(Object obj)
	{
		// not there.
		if (!mOptionalDrawElement.contains(obj)) { return; }

		// removal.
		mOptionalDrawElement.removeElement(obj);
	}
	
	/**
	 * Removes an object from mOptionalDrawElementDependCanvas.
	 * 
	 * @param obj
	 *            removal goal.
	 */
	public void removeOptionalDrawObjectCanvasDepend(Object obj)
	{
		// not there.
		if (!mOptionalDrawElementDependCanvas.contains(obj)) { return; }

		// removal.
		mOptionalDrawElementDependCanvas.removeElement(obj);
	}


	/**
	 * Duplicates are ignored, so each geometory is drawn at most once per update.
	 */
	public void addAdditionalDrawingGeometory(Geometory g)
	{
		if(mAdditionalDrawGeoms.contains(g))
			return;
		mAdditionalDrawGeoms.addElement(g);
	}
	
	public void removeAdditionalDrawingGeometory(Geometory g)
	{
		if(!mAdditionalDrawGeoms.contains(g))
			return;
		mAdditionalDrawGeoms.removeElement(g);
	}
	public void removeAllAdditionalDrawingGeometory()
	{
		mAdditionalDrawGeoms.removeAllElements();
	}
	
	/**
	 * Reads the view port from the file.
	 * <p>
	 * The first line has the form x1 y1 x2 y2; the lines after it are skipped
	 * up to &lt;/VIEW&gt;.
	 * 
	 * @param aifile
	 *            ファイルストリーム
	 * @param doc
	 *            ドキュメント
	 * @return view port information
	 */
	public static KViewPort readData(AbstFile aifile, Document doc, float scale)
			throws Exception
	{
		// view port.
		KViewPort vp = new KViewPort();

		// Splits on spaces and commas, so both "x1 y1 x2 y2" and the "x1f,y1f,x2f,y2f" line
		// written by saveGeom parse; Float.valueOf accepts the trailing f. Fewer than four tokens
		// throws.
		StringTokenizer st = new StringTokenizer(aifile.readLineFromBuffer(), " ,");

		// converting to float.
		vp.x1 = Float.valueOf((String) st.nextElement()).floatValue();
		vp.y1 = Float.valueOf((String) st.nextElement()).floatValue();
		vp.x2 = Float.valueOf((String) st.nextElement()).floatValue();
		vp.y2 = Float.valueOf((String) st.nextElement()).floatValue();

		String line;
		// Every later line is discarded up to a trimmed, case-insensitive </VIEW>, or to end of
		// input if there is none.
		while ((line = aifile.readLineFromBuffer()) != null)
		{
			// end determination.
			if (line.trim().equalsIgnoreCase("</VIEW>"))
			{
				break;
			}
		}

		// Only the corners are read; cx and cy are left at their defaults.
		return vp;
	}

	/**
	 * Writes the view port to the file.
	 * 
	 * @param aifile
	 *            file.
	 */
	public void saveGeom(AbstFile aifile, String starString) throws Exception
	{
		// view port information.
		KViewPort vp = getViewPort();

		// Each value is written with an f suffix, giving a line like " 12.5f,0.0f,300.0f,200.0f"
		// with CRLF endings, which readData tokenizes back.
		// <VIEW>.
		aifile.writeStringToBuffer(starString + "<VIEW>\r\n");

		// indent.
		aifile.writeStringToBuffer(starString + " ");

		// x1 y1 x2 y2. writing.
		aifile.writeStringToBuffer(vp.x1 + "f," + vp.y1 + "f," + vp.x2 + "f," + vp.y2 + "f\r\n");

		// </VIEW>.
		aifile.writeStringToBuffer(starString + "</VIEW>\r\n");
	}

	/**
	 * Whole Save.
	 * 
	 * @param fd
	 *            folder <LIBRARY>
	 */
	public void save(ObjectFolder fd)
	{
	}

	/**
	 * Whole Load.
	 * <p>
	 * 
	 * @param fd
	 *            folder <LIBRARY>
	 */
	public void load(ObjectFolder fd)
	{

	}

	
	/**
	 * Updates the view port.
	 */
	public void updateView()
	{
		// update the view port.
		mAbstCanvas.setViewPort(getViewPort());

		// renewal.
		forceImageUpdate();
		repaint();
	}

	/**
	 * Gets the view port.
	 */
	public KViewPort getViewPort()
	{

		// Without a document or project, the canvas's own view port is used instead of the current
		// layer's.
		if (mDoc == null || mDoc.getProject() == null) return mAbstCanvas.getViewPort();
		return mDoc.getProject().getCurrentLayer().getViewPort();
	}

	/**
	 * Sets the zoom.
	 */
	public void setZoomAsScale(float ratio)
	{
		// The project is read before any check, so a document must be set.
		Project project = mDoc.getProject();
		KViewPort nvp = mAbstCanvas.getViewPort();
		if (nvp != null && mAbstCanvas.mDimension != null)
		{
			// area.
			WorkSheet ws = project.getCurrentLayer().getWorkSheet();
			float module = ws.getModule();
			
			Area a = project.getCurrentLayer().getWorkSheet().getArea();
			// The sheet area is padded by one module on each side: an area 0..10000 with module
			// 910 gives w = 11820.
			float w = a.maxX + module - (a.minX - module);
			float h = a.maxY + module - (a.minY - module);

			// view port x,y half length.
			float xl = module / 10, yl = module / 10;

			// horizontal width.
			if (w > h)
				xl = w * 100 / ratio / 2;
			else
				yl = h * 100 / ratio / 2;

			// Keeps the current centre. With w = 11820 and ratio 200, xl = 11820*100/200/2 = 2955,
			// a visible width of 5910. Only the longer axis is scaled; the other half length stays
			// module/10.
			mAbstCanvas.setView(nvp.cx - xl, nvp.cy - yl, nvp.cx + xl, nvp.cy + yl);
		}
	}

	/**
	 * Inverse of setZoomAsScale: the padded sheet extent on the longer axis as a percentage of the
	 * visible real extent. Returns 0 without a view port and 100 before the canvas has a size.
	 */
	public int getZoomRatio()
	{
		if (getViewPort()==null) return 0;

		Project project = mDoc.getProject();
		if (mAbstCanvas.mDimension==null) return 100;
		// area.
		Area a = project.getCurrentLayer().getWorkSheet().getArea();
		float module = project.getCurrentLayer().getWorkSheet().getModule();
		float w = a.maxX + module - (a.minX - module);
		float h = a.maxY + module - (a.minY - module);
		
		float viewLength=0;
		float sheetLength=0;
		
		if(w>h){
			sheetLength = w;
			viewLength = mAbstCanvas.devToRealX(0);
			viewLength = mAbstCanvas.devToRealX(mAbstCanvas.mDimension.width) - viewLength;
		}
		else {
			// Y is subtracted in the opposite order to X so the span stays positive when device y
			// runs opposite to real y.
			sheetLength = h;
			viewLength = mAbstCanvas.devToRealY(mAbstCanvas.mDimension.height);
			viewLength = mAbstCanvas.devToRealY(0) - viewLength;
		}
		// Example: sheetLength = 11820 over a visible 5910 gives 200. A zero span gives Infinity,
		// which the int cast turns into Integer.MAX_VALUE.
		return (int)(sheetLength/viewLength*100);
	}
	
	/**
	 * Retrieving the worksheet.
	 */
	public WorkSheet getWorkSheet()
	{
		Project project = mDoc.getProject();
		if (project != null) { return project.getCurrentLayer().getWorkSheet(); }
		return null;
	}

	/**
	 * Resets the view port to the work sheet area.
	 */
	public void resetView()
	{
		// Needs a document with a project whenever a view port exists, since the project is read
		// without a check.
		KViewPort vp = getViewPort();
		if (vp != null)
		{
			Project project = mDoc.getProject();
			float module = project.getCurrentLayer().getWorkSheet().getModule();

			// areas.
			Area a = project.getCurrentLayer().getWorkSheet().getArea();
			// The view port becomes the sheet area padded by one module: area 0..10000 with module
			// 910 gives x1 = -910, x2 = 10910, cx = 5000.
			vp.x1 = a.minX - module;
			vp.y1 = a.minY - module;
			vp.x2 = a.maxX + module;
			vp.y2 = a.maxY + module;

			vp.cx = (vp.x1 + vp.x2) / 2;
			vp.cy = (vp.y1 + vp.y2) / 2;

			mAbstCanvas.setView(vp.x1, vp.y1, vp.x2, vp.y2, mAbstCanvas.mDimension);

			// renewal.
			forceImageUpdate();
			repaint();
		}
	}

	/**
	 * Sets whether the grid is displayed.
	 */
	public void setDispGrid(boolean flg)
	{
		mDispGrid = flg;
		forceImageUpdate();

		repaint();
	}

	/**
	 * Whether the grid is displayed.
	 */
	public boolean isDispGrid()
	{
		return mDispGrid;
	}

	/**
	 * drawing handles.
	 */
	@Override
	public void paint(Graphics g)
	{
		// Routes through update so every paint is composed off screen; nothing is drawn until a
		// document is set.
		if (mDoc==null) 		// no document.
			return;
		update(g);
	}

	/**
	 * Drawing modes is set.
	 * 
	 * @param mode
	 *            drawing mode.
	 */
	public void setDrawMode(short mode)
	{
		mDrawMode = mode;
	}

	/**
	 * Drawing modes is retrieved.
	 * 
	 * @return drawing mode.
	 */
	public short getDrawMode()
	{
		return mDrawMode;
	}

	/**
	 * Draws the plan and the active commands off screen, then copies it to the screen.
	 */
	@Override
	public void update(Graphics g)
	{
		// Order matters: the off-screen image must exist before drawPlan draws into it. The mask
		// command, then the active command, then child components are drawn on top. The result is
		// copied to the screen last.
		if (mDoc==null) 		// no document.
			return;

		// ofscreen images.
		createOffGraphics();
		
		// The scale is recomputed from the size that createOffGraphics has just set.
		mAbstCanvas.updateViewScale(mAbstCanvas.mDimension);

		// all drawing .
		drawPlan();

		// renders through the mask command.
		mAbstCanvas.setGC(mOffGraphics);
		if (mActiveMaskCommand != null) mActiveMaskCommand.drawCommand(mAbstCanvas);

		// renders through the command.
		if (mActiveCommand != null) mActiveCommand.drawCommand(mAbstCanvas);

		// render components.
		super.paint(mOffGraphics);
		// The graphics context is cleared after each pass so none is held between repaints.
		mAbstCanvas.setGC(null);
		
		// blit.
		g.drawImage(mOffImage, 0, 0, this);

	}

	/**
	 * Renders the drawing.
	 */
	protected void drawPlan()
	{

		// size changes.
		if (isChengeCanvasSize())
		{
			// Runs when there is no buffer image yet or its size differs from the canvas.
			forceImageUpdate();
		}

		mAbstCanvas.setGC(mOffGraphics);

		// cache drawing.
		forceCurrentRepaint(mAbstCanvas);


		// drawing selected areas.
		drawSelectedObject(mAbstCanvas);

		mAbstCanvas.setGC(null);
	}

	/**
	 * Prepares the off screen image.
	 */
	protected void createOffGraphics()
	{
		// size. check it.
		mAbstCanvas.setSize(this.getSize().width, this.getSize().height);

		// image size does not match the window.
		if (mOffImage == null || mOffImage.getWidth(this) != mAbstCanvas.mDimension.width
				|| mOffImage.getHeight(this) != mAbstCanvas.mDimension.height)
		{
			// The old graphics are disposed of and the old image flushed before both are replaced;
			// at an unchanged size the existing image is reused.
			if (mOffGraphics != null) mOffGraphics.dispose();
			if (mOffImage != null) mOffImage.flush();

			// again.
			mOffImage = createImage(mAbstCanvas.mDimension.width, mAbstCanvas.mDimension.height);
			mOffGraphics = mOffImage.getGraphics();
		}
	}

	/**
	 * renderings.
	 */
	public void forceCurrentRepaint(KRichGraphics g)
	{

		// copies the buffer image.
		g.drawBufferImage(mBufferImage);

		
		// additional geometories.
		for(int i=0; i<mAdditionalDrawGeoms.size(); i++)
		{
			// Drawn after the buffer image and before the selection highlight, so they sit between
			// the two.
			Geometory geom = (Geometory)mAdditionalDrawGeoms.elementAt(i);
			geom.drawGeom(g);
		}
	}

	/**
	 * draw selected areas.
	 */
	protected void drawSelectedObject(KRichGraphics g)
	{
		Object sObj = getSelectObject();

		if (sObj != null)
		{

			if (sObj instanceof Geometory)
			{
				// A geometory with an area control is highlighted through it; otherwise it uses
				// the look-and-feel selection colour. Selections that are not geometories draw
				// nothing.
				AreaControl ctrl = ((Geometory) sObj).getAreaControl();

				if (ctrl != null)
					ctrl.drawGeomHilight(g);
				else
					((Geometory) sObj).drawHighLight(g, AlveliaLookAndFeel.SELECT_CADELEM_COLOR, false);
			}

		}
	}

	/**
	 * Draws the optional draw objects.
	 */
	protected void drawOptionalObject(KRichGraphics g)
	{
		// Only Geometory and Command entries are drawn; any other object in the list is skipped.
		for (int c = 0; c < mOptionalDrawElement.size(); c++)
		{
			Object obj = mOptionalDrawElement.elementAt(c);

			if (obj instanceof Geometory)
			{
				((Geometory) obj).drawGeom(g);
			}
			else if (obj instanceof Command)
			{
				((Command) obj).drawCommand(g);
			}
		}
	}
	
	/**
	 * Draws the canvas dependent optional draw objects.
	 */
	protected void drawOptionalObjectCanvasDepend(KRichGraphics g)
	{
		for (int c = 0; c < mOptionalDrawElementDependCanvas.size(); c++)
		{
			Object obj = mOptionalDrawElementDependCanvas.elementAt(c);

			if (obj instanceof Geometory)
			{
				((Geometory) obj).drawGeom(g);
			}
			else if (obj instanceof Command)
			{
				((Command) obj).drawCommand(g);
			}
		}
	}

	

	/**
	 * Draws the grid.
	 */
	protected void drawGrid(KRichGraphics abstCv, boolean isDraw)
	{
	}

	protected void drawPreGridObject(IRichGraphics abstCv)
	{

	}

	protected void drawPostGridObject(IRichGraphics abstCv)
	{

	}

	/**
	 * Returns the coordinates of  the  mouse position.
	 * 
	 * @return mouse position coordinates.
	 */
	public Point getCurrentMousePos()
	{
		return mCurrentMouse;
	}

	/**
	 * Wheel events go only to the view control command and are dropped when none is set.
	 */
	public void mouseWheelUp(MouseEvent e)
	{
		if (mViewControlCommand != null)
		{
			mViewControlCommand.wheelUp(e.getX(), e.getY(), e.getModifiers());
		}
	}

	public void mouseWheelDown(MouseEvent e)
	{
		if (mViewControlCommand != null)
		{
			mViewControlCommand.wheelDown(e.getX(), e.getY(), e.getModifiers());
		}
	}

	/**
	 * Track the mouse position.
	 * 
	 * @param event
	 *            event.
	 */
	public void updateCurrentMousePos(MouseEvent event)
	{
		mCurrentMouse.x = event.getX();
		mCurrentMouse.y = event.getY();
	}

	/**
	 * Mouse click; two clicks within 300 ms are passed on as a double click.
	 */
	public void mouseClicked(MouseEvent event)
	{
		// mouse trigger is locked.
		if (mActiveMaskCommand != null) return;

		// mouse position sets.
		updateCurrentMousePos(event);

		if (mActiveMaskCommand != null) return;

		// double click.
		long t = System.currentTimeMillis();
		// A click within 300 ms of the previous counted click, at any position, goes to the active
		// command as a double click. clicktime starts at 0, so the first click never counts;
		// clicks while a mask command is active are not counted.
		if (((t - clicktime) < 300) && mActiveCommand != null)
		{
			mActiveCommand.mouseDoubleClicked(event.getX(), event.getY(), event.getModifiers());
		}

		clicktime = t;
	}

	/**
	 * Mouse pressed.
	 */
	public void mousePressed(MouseEvent event)
	{
		updateCurrentMousePos(event);

		// A mask command takes every mouse event; the active command gets them only when no mask
		// command is set.
		if (mActiveMaskCommand != null)
			mActiveMaskCommand.mousePress(event.getX(), event.getY(), event.getModifiers());
		else if (mActiveCommand != null)
			mActiveCommand.mousePress(event.getX(), event.getY(), event.getModifiers());
	}

	private long clicktime = 0;

	/*
	 * Mouse released.
	 */
	public void mouseReleased(MouseEvent event)
	{
		updateCurrentMousePos(event);

		if (mActiveMaskCommand != null)
			mActiveMaskCommand.mouseRelease(event.getX(), event.getY(), event.getModifiers());
		else if (mActiveCommand != null)
			mActiveCommand.mouseRelease(event.getX(), event.getY(), event.getModifiers());
	}

	/**
	 * Mouse dragged.
	 */
	public void mouseDragged(MouseEvent event)
	{
		updateCurrentMousePos(event);

		if (mActiveMaskCommand != null)
			mActiveMaskCommand.mouseDrag(event.getX(), event.getY(), event.getModifiers());
		else if (mActiveCommand != null)
			mActiveCommand.mouseDrag(event.getX(), event.getY(), event.getModifiers());
	}

	/**
	 * Mouse moved.
	 */
	public void mouseMoved(MouseEvent event)
	{
		updateCurrentMousePos(event);

		if (mActiveMaskCommand != null)
			mActiveMaskCommand.mouseMove(event.getX(), event.getY(), event.getModifiers());
		else if (mActiveCommand != null)
			mActiveCommand.mouseMove(event.getX(), event.getY(), event.getModifiers());
	}

	/**
	 * Mouse entered.
	 */
	public void mouseEntered(MouseEvent event)
	{
		updateCurrentMousePos(event);
	}

	/**
	 * Mouse exited.
	 */
	public void mouseExited(MouseEvent event)
	{
		updateCurrentMousePos(event);
	}

	public void keyPress(KeyEvent event)
	{
		MainComponent app = MainComponent.getInstance();

		final int kc = event.getKeyCode();

		final int m = event.getModifiers();

		// Keys are offered in a fixed order: the active command (stops if it returns true), then
		// cursor and paging keys to mAllowCommand, then accelerators, then Escape, then the mask
		// command chosen by modifiers.
		if (this.mActiveCommand != null)
		{
			if (mActiveCommand.keyPress(kc, m)) { return; }
		}

		// cursor keys go to the allowed key command.
		if (mAllowCommand != null)
		{
			if (KKeyEvent.isMutchKey(kc, "UP")
					|| KKeyEvent.isMutchKey(kc, "DOWN")
					|| KKeyEvent.isMutchKey(kc, "LEFT")
					|| KKeyEvent.isMutchKey(kc, "RIGHT")
					|| KKeyEvent.isMutchKey(kc, "PAGE_UP")
					|| KKeyEvent.isMutchKey(kc, "PAGE_DOWN")
					|| KKeyEvent.isMutchKey(kc, "HOME"))
			{
				if (mAllowCommand.keyPress(kc, m)) { 
					return; }
			}
		}

		AccelKey ak = app.getAccel(event);

		// The accelerator's object must be a Command. After it runs, the active command is
		// restored and any mask command is ended and cleared.
		if (ak != null)
		{
			// runs the accelerator command at once.
			((Command) ak.getObject()).accelerate();
			
			if (mActiveCommand != null) mActiveCommand.restoration();
			if (mActiveMaskCommand != null)
			{
				mActiveMaskCommand.end();
				mActiveMaskCommand = null;
			}
			
			return;
		}

		// cancel.
		else if (KKeyEvent.isMutchKey(event.getKeyCode(), "ESCAPE"))
		{

			if (mActiveCommand != null)
			{
				mActiveCommand.restoration();
			}

			// Passing null falls back to the null command, which is replayed.
			setMouseCommand(null);

			repaint();
			
			return;

		}

		// mask command for the modifiers.
		Command cmd = app.getMaskCommand(event.getModifiers());

		// switch only if the mask command changed.
		if (cmd != mActiveMaskCommand)
		{
			// end the old one.
			if (mActiveMaskCommand != null) mActiveMaskCommand.end();

			// keep the mask command.
			mActiveMaskCommand = cmd;

			// to start mask command.
			if (mActiveMaskCommand != null)
			{
				// The active command is kept and only restored; it gets mouse events again once
				// the mask command is cleared.
				if (mActiveCommand != null) mActiveCommand.restoration();

				mActiveMaskCommand.play();
			}
		}
	}

	/**
	 * Any mask command is ended first, then one is chosen again from the modifiers still held, so
	 * releasing one of two modifiers can start a different mask command.
	 */
	public void keyRelease(KeyEvent event)
	{
		MainComponent app = MainComponent.getInstance();

		if (mActiveMaskCommand != null)
		{
			mActiveMaskCommand.end();
			mActiveMaskCommand = null;
		}

		mActiveMaskCommand = app.getMaskCommand(event.getModifiers());

		// With no mask command, the last mouse position is replayed to the active command so its
		// feedback updates without the mouse moving.
		if (mActiveMaskCommand != null)
		{
			mActiveMaskCommand.play();
		}
		else
		{
			// mouse response.
			if (mActiveCommand != null)
				mActiveCommand.mouseMove(mCurrentMouse.x, mCurrentMouse.y, event.getModifiers());
		}

		repaint();
	}
}
