package alvelia.ui;

import com.kt.io.FileSystem2;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.ImageObserver;

import alvelia.ui.gui.WindowContainer;

/**
 * The start of the AWT program: a frame holding the main component.
 */
public class AWTMainApplication extends Starter implements MainApplication {
	private Frame mFrame;

	private FileSystem2 mFileSystem = new FileSystem2(System.getProperty("user.dir"));

	private IconCreator mIconCreator = new IconCreator();

	public static void main(String[] args) {
		AWTMainApplication app = new AWTMainApplication();
		app.getParameter(app);
		app.mFrame = app.createFrame();
		MainComponent mc = app.createMainComponent(app);
		app.layout(app.mFrame, mc);
		app.mFrame.setVisible(true);
	}

	/**
	 * Parameters are read from the Java system properties, so -DDEBUG=true sets the debug switch.
	 */
	public String getApplicationParameter(String name) {
		return System.getProperty(name);
	}

	/**
	 * Closing the frame lets every command know before the program ends.
	 */
	public Frame createFrame() {
		final Frame frame = new Frame("Alvelia");
		frame.setSize(800, 600);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				MainComponent.getInstance().preFrameClose();
				frame.dispose();
				System.exit(0);
			}
		});
		return frame;
	}

	public MainComponent createMainComponent(MainApplication manApp) {
		MainComponent mc = MainComponent.createInstance(manApp);
		mc.init(new AWTGuiCreator(), new WindowContainer(), null);
		return mc;
	}

	public void layout(Container frame, MainComponent mc) {
		frame.add(mc, BorderLayout.CENTER);
	}

	public FileSystem2 getFileSystem() {
		return mFileSystem;
	}

	public ImageObserver getImageObserver() {
		return mFrame;
	}

	public Frame getParentFrame() {
		return mFrame;
	}

	public IconCreator getIconCreator() {
		return mIconCreator;
	}
}
