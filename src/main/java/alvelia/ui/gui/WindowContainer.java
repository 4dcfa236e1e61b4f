package alvelia.ui.gui;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Panel;
import java.util.Vector;

/**
 * Holds the canvases of its clients and shows the active one.
 */
public class WindowContainer extends Panel {
	private CardLayout mCardLayout = new CardLayout();

	private Vector mClients = new Vector();

	private WindowSystemClient mActiveClient = null;

	public WindowContainer() {
		setLayout(mCardLayout);
	}

	/**
	 * The canvas is added under its client's index, and the client becomes the active one.
	 */
	public void addClient(WindowSystemClient client) {
		add((Component) client.getCanvas(), String.valueOf(mClients.size()));
		mClients.addElement(client);
		update(client, true);
	}

	public WindowSystemClient getActiveClient() {
		return mActiveClient;
	}

	public void update(WindowSystemClient client, boolean layout) {
		mActiveClient = client;
		mCardLayout.show(this, String.valueOf(mClients.indexOf(client)));
		if (layout)
			validate();
	}

	public Vector getClients() {
		return mClients;
	}
}
