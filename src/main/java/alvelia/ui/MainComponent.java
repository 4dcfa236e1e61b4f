/*
 * Central AWT panel holding the application's shared UI state, kept as one process-wide instance
 * reachable through getInstance. init must run before anything that touches the window container
 * or project list. It wires the GuiCreator, which fills the command collection and builds the
 * interface, and then hooks this panel as key listener on the whole component tree. The active
 * canvas is always looked up through the window container's active client, and documents, projects
 * and key events are routed to it. Commands, accelerators, mask commands and libraries sit in
 * registries searched linearly or by name.
 */
package alvelia.ui;

import com.kt.gui.event.AccelKey;
import com.kt.util.Vector2;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import jp.kitec.kwt.util.ImageTool;
import jp.kitec.richui.TipsMessage;

import alvelia.AlveliaLookAndFeel;
import alvelia.UserInfo;
import alvelia.doc.CopyBuffer;
import alvelia.doc.Document;
import alvelia.doc.Project;
import alvelia.lib.ObjectLibrary;
import alvelia.ui.command.Command;
import alvelia.ui.gui.AlveliaDialog;
import alvelia.ui.gui.AlveliaDialogInnerComponent;
import alvelia.ui.gui.WindowContainer;
import alvelia.ui.gui.WindowSystemClient;

public class MainComponent extends Panel implements KeyListener {
	/**
	 * Shared instance. Both createInstance overloads and the constructor overwrite it, so the last
	 * panel created wins.
	 */
	private static MainComponent mMc = null;

	public static MainComponent createInstance(MainApplication manApp) {
		mMc = new MainComponent(manApp);
		return mMc;
	}

	public static void clearInstance() {
		// Children are detached before the reference is dropped, and getInstance returns null
		// until the next createInstance.
		if (mMc != null)
			mMc.removeAll();
		mMc = null;
	}

	public static MainComponent createInstance(MainApplication manApp,
			Container parent, int pos) {
		mMc = new MainComponent(manApp);
		return mMc;
	}

	public static MainComponent getInstance() {
		return mMc;
	}

	private MainApplication mManApp;

	private Vector2 mCommandCollection;

	public TipsMessage mStatusBar;

	private WindowContainer mWindowContainer;

	private GuiCreator mGuiCreator;

	private ProjectList mProjectList;

	private Hashtable mLibrary;

	/**
	 * AccelKey entries kept in registration order and searched front to back by getAccel.
	 */
	private Vector mKeyCommnd;

	private Vector mMaskCommands;

	private UserInfo mUserInfo;

	private ImageTool mImageTool;

	private CopyBuffer mCopyBuffer;

	private MainComponent(MainApplication manApp) {
		mMc = this;
		mManApp = manApp;
		mMaskCommands = new Vector();

		mUserInfo = new UserInfo();

		mKeyCommnd = new Vector();
		mCommandCollection = new Vector2();
		mLibrary = new Hashtable();
		mCopyBuffer = new CopyBuffer();
		// The layout is kept in mCardLayout so that addPage and changePage can switch named pages.
		setLayout(mCardLayout = new CardLayout());
	}

	/**
	 * Call this before getActiveCanvas or anything built on it, since those dereference the window
	 * container set here.
	 */
	public void init(GuiCreator gc, WindowContainer wc, String menuFileName) {
		mImageTool = new ImageTool(mManApp.getImageObserver());
		mGuiCreator = gc;
		mWindowContainer = wc;
		mProjectList = new ProjectList(mWindowContainer);

		// Without a GuiCreator the image tool and project list still exist, but no interface is
		// created and no key listeners are installed.
		if (mGuiCreator == null) {
			return;
		}
		mGuiCreator.createInterface(this, mWindowContainer, mCommandCollection, menuFileName);
		// Runs after createInterface, so the components it added receive this key listener too.
		appendKeyListener(this);
	}

	public void clearCurrentProject() {
		Canvas2D canvas = getActiveCanvas();
		if (canvas != null)
			canvas.getProject().documentReflesh();
	}

	public Document getActiveDocument() {
		Canvas2D c = getActiveCanvas();
		if (c == null)
			return null;
		return c.getDocument();
	}

	public Canvas2D getActiveCanvas() {
		// Returns null when no client is active; the cast assumes each client canvas is a
		// Canvas2D.
		WindowSystemClient client = mWindowContainer.getActiveClient();
		if (client != null) {
			return (Canvas2D) client.getCanvas();
		} else {
			return null;
		}
	}

	public void setActiveCanvas(Canvas2D tc) {
		WindowSystemClient client = null;
		// The window container and command states are refreshed only when the project list returns
		// a client for this canvas.
		if ((client = mProjectList.setActiveProject(tc)) != null) {
			mWindowContainer.update(client, false);
			updateUserInterface();
		}
	}

	public Project getActiveProject() {
		Canvas2D c = getActiveCanvas();
		if (c == null)
			return null;
		return c.getProject();
	}


	public void registLibrary(String name, ObjectLibrary lib) {
		// A null name or library is ignored, and a second registration under the same name
		// replaces the first.
		if (name == null || lib == null)
			return;
		mLibrary.put(name, lib);
	}

	public ObjectLibrary getLibrary(String name) {
		Object lib = mLibrary.get(name);
		if (lib != null && lib instanceof ObjectLibrary)
			return (ObjectLibrary) lib;
		return null;
	}


	public ProjectList getProjectList() {
		return mProjectList;
	}

	public WindowContainer getWindowContainer() {
		return mWindowContainer;
	}
	

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	

	public GuiCreator getGuiCreator() {
		return mGuiCreator;
	}

	public void registAccel(AccelKey ak) {
		mKeyCommnd.addElement(ak);
	}
	public AccelKey getAccel(KeyEvent key) {
		AccelKey ae;
		// The first accelerator whose modifiers and key code equal the event's is returned, so
		// earlier registrations shadow later duplicates.
		for (int i = 0; i < mKeyCommnd.size(); i++) {
			ae = (AccelKey) mKeyCommnd.elementAt(i);
			if (ae.equal(key.getModifiers(), key.getKeyCode())) {
				return ae;
			}
		}
		return null;
	}

	public void registMaskEvent(Command tc, int mask) {
		mMaskCommands.addElement(new MaskCommand(tc, mask));
	}

	public Command getMaskCommand(int code) {
		MaskCommand key;

		for (int i = 0; i < mMaskCommands.size(); i++) {
			key = (MaskCommand) mMaskCommands.elementAt(i);
			// Only the Ctrl, Shift and Alt bits are kept. For example, SHIFT_MASK|META_MASK
			// (1|4=5) reduces to SHIFT_MASK (1), and reapplying the mask on each pass leaves the
			// value unchanged.
			code = (code & KeyEvent.CTRL_MASK) | (code & KeyEvent.SHIFT_MASK) | (code & KeyEvent.ALT_MASK);
			if (key.isMutchMask(code)) {
				return key.getCommand();
			}
		}
		return null;
	}


	public Vector2 getCommandCollection() {
		return mCommandCollection;
	}

	public Command getCommand(Class commandClass) {
		for (int i = 0; i < mCommandCollection.size(); i++) {
			Command c = (Command) mCommandCollection.elementAt(i);
			// Exact class match: a subclass instance does not satisfy a request for its
			// superclass.
			if (c.getClass().equals(commandClass))
				return c;
		}
		return null;
	}

	public void block() {
		setEnabled(false);
	}

	public void unblock() {
		setEnabled(true);
	}

	public Class getMainClass() {
		return mManApp.getClass();
	}

	public MainApplication getApplication() {
		return mManApp;
	}


	public void preFrameClose() {
		Vector2 v2 = getCommandCollection();
		for (int i = 0; i < v2.size(); i++) {
			Command c = (Command) v2.elementAt(i);
			c.frameClosing();
		}
	}

	public boolean doModal(
		Frame frame,
		Object doc,
		int res,
		boolean resize,
		String title,
		boolean isMask) {
		return doModal(frame, doc, res, resize, title, null, isMask, -1, -1);
	}
	public boolean doModal(
		Frame frame,
		Object doc,
		int res,
		boolean resize,
		String title,
		Component focus,
		boolean isMask) {
		return doModal(frame, doc, res, resize, title, focus, isMask, -1, -1);
	}
	public boolean doModal(
		Frame parent,
		Object doc,
		int res,
		boolean resize,
		String title,
		Component focus,
		boolean isMask,
		int x,
		int y) {
		boolean result = false;
		// A null parent falls back to the application's frame.
		if (parent == null) {
			parent = getParentFrame();
		}
		AlveliaDialog dialog = new AlveliaDialog(parent, doc, res, AlveliaLookAndFeel.DIALOG_AROUND_COLOR);
		if (doc instanceof AlveliaDialogInnerComponent) {
			((AlveliaDialogInnerComponent) doc).setParentDialog(dialog);
		}
		dialog.setInitFocus(focus);
		dialog.setTitle(title);
		dialog.setResizable(resize);
		// Size is set only when both dimensions are positive, so the -1 passed by the shorter
		// overloads keeps the dialog's own size.
		if (x > 0 && y > 0) {
			dialog.setSize(x, y);
		}
		// The panel is disabled while the dialog is shown and re-enabled once setVisible returns.
		block();

		if (isMask) {
			dialog.setVisible(true, true);
		} else {
			dialog.setVisible(true, true, this.getActiveCanvas());
		}
		unblock();
		// A close state of 0 is reported as true, and any other state as false.
		if (dialog.getCloseState() == 0) {
			result = true;
		} else {
			result = false;
		}
		dialog.dispose();
		dialog = null;
		return result;
	}

	public Dialog doModeless(
		Frame parent,
		Object doc,
		int res,
		int dir,
		boolean resize,
		String title,
		Component focus,
		boolean isMask,
		int x,
		int y) {
		// Unlike doModal, a null parent is passed through unchanged and the panel is not blocked.
		AlveliaDialog dialog = new AlveliaDialog(parent, doc, res, AlveliaLookAndFeel.DIALOG_AROUND_COLOR);
		dialog.setModal(false);
		dialog.setInitFocus(focus);
		dialog.setTitle(title);
		dialog.setResizable(resize);
		if (x > 0 && y > 0) {
			dialog.setSize(x, y);
		} else {
			dialog.pack();
		}

		// A non-negative dir is handed to setVisible together with parent; otherwise the isMask
		// choice from doModal applies.
		if (dir >= 0) {
			dialog.setVisible(true, parent, dir);
		} else {
			if (isMask) {
				dialog.setVisible(true, true);
			} else {
				dialog.setVisible(true, true, this.getActiveCanvas());
			}
		}
		return dialog;
	}

	/**
	 * Recurses through the whole tree, adding this listener to containers and leaf components
	 * alike; objects that are not components are ignored.
	 */
	public void appendKeyListener(Object obj) {
		if (obj instanceof Container) {
			Container container = (Container) obj;
			container.addKeyListener(this);
			if (container.getComponentCount() == 0)
				return;
			Component[] children = container.getComponents();
			if (children == null)
				return;
			for (int j = 0; j < children.length; j++) {
				appendKeyListener(children[j]);
			}
			return;
		}
		else if (obj instanceof Component) {
			Component component = (Component) obj;
			component.addKeyListener(this);
			return;
		}
		return;
	}

	public ImageTool getImageTool() {
		return mImageTool;
	}


	/**
	 * Invalidates the shared instance and every descendant, then validates from the top so that
	 * the whole tree is laid out again. Nothing happens when no instance exists.
	 */
	public static void updateLayout() {
		Component c = getInstance();
		if (c == null)
			return;
		updateLayout(c);
		c.validate();
		c.doLayout();
	}

	public static void updateLayout(Object obj) {
		if (obj instanceof Container) {
			Container container = (Container) obj;
			container.invalidate();
			if (container.getComponentCount() == 0)
				return;
			Component[] children = container.getComponents();
			if (children == null)
				return;
			for (int j = 0; j < children.length; j++) {
				updateLayout(children[j]);
			}
			return;
		}
		else if (obj instanceof Component) {
			Component component = (Component) obj;
			component.invalidate();
			return;
		}
		return;
	}
	public Frame getParentFrame() {
		return mManApp.getParentFrame();
	}
	public TipsMessage getTipsMessage() {
		return mStatusBar;
	}

	public void initUserInterface() {
		Command tc;
		for (int i = 0; i < mCommandCollection.size(); i++) {
			tc = (Command) mCommandCollection.elementAt(i);
			tc.initInterface();
		}
	}
	public void updateUserInterface() {
		Command tc;
		for (int i = 0; i < mCommandCollection.size(); i++) {
			tc = (Command) mCommandCollection.elementAt(i);
			tc.updateInterface();
		}
	}

	/**
	 * Presses and releases go to the active canvas and are dropped when none is active; typed keys
	 * are ignored.
	 */
	public void keyPressed(KeyEvent event) {
		Canvas2D can = getActiveCanvas();
		if (can != null) {
			can.keyPress(event);
		}
	}
	public void keyReleased(KeyEvent event) {
		Canvas2D can = getActiveCanvas();
		if (can != null) {
			can.keyRelease(event);
		}
	}
	public void keyTyped(KeyEvent event) {
	}
	public CopyBuffer getCopyBuffer() {
		return mCopyBuffer;
	}
	private CardLayout mCardLayout;
	/**
	 * name is the CardLayout constraint that changePage later uses.
	 */
	public void addPage(String name, Component com) {
		add(com, name);
	}
	public void changePage(String name) {
		mCardLayout.show(this, name);
	}
	/**
	 * Returns the first visible child, which under CardLayout is the page currently shown, or null
	 * if there is none.
	 */
	public Component getActivePage() {
		Component[] coms = getComponents();
		if (coms == null)
			return null;
		for (int i = 0; i < coms.length; i++) {
			Component a = coms[i];
			if (a.isVisible())
				return a;
		}
		return null;
	}


	/**
	 * Pushes the cursor down to every descendant so that nested components show it too.
	 */
	public void setCursor(Cursor cursor) {
		super.setCursor(cursor);
		if (getComponentCount() == 0)
			return;
		Component[] children = getComponents();
		if (children == null)
			return;
		for (int j = 0; j < children.length; j++) {
			setCursor(cursor, children[j]);
		}
	}
	public void setCursor(Cursor cursor, Object obj) {
		if (obj instanceof Container) {
			Container container = (Container) obj;
			container.setCursor(cursor);
			if (container.getComponentCount() == 0)
				return;
			Component[] children = container.getComponents();
			if (children == null)
				return;
			for (int j = 0; j < children.length; j++) {
				setCursor(cursor, children[j]);
			}
			return;
		}
		else if (obj instanceof Component) {
			Component component = (Component) obj;
			component.setCursor(cursor);
			return;
		}
		return;
	}
}
