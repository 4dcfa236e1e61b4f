package alvelia.ui;

import java.util.Vector;

import alvelia.ui.gui.WindowContainer;
import alvelia.ui.gui.WindowSystemClient;

/**
 * Finds the window of the container that shows a canvas.
 */
public class ProjectList {
	private WindowContainer mWindowContainer;

	public ProjectList(WindowContainer container) {
		mWindowContainer = container;
	}

	/**
	 * Returns the client holding the canvas, or null when no client holds it.
	 */
	public WindowSystemClient setActiveProject(Canvas2D canvas) {
		Vector clients = mWindowContainer.getClients();
		for (int i = 0; i < clients.size(); i++) {
			WindowSystemClient client = (WindowSystemClient) clients.elementAt(i);
			if (client.getCanvas() == canvas)
				return client;
		}
		return null;
	}
}
