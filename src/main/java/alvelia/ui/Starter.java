/*
 * Reads start-up parameters from the application; the other hooks do nothing here.
 */
package alvelia.ui;

import d.d_2;

import java.awt.Container;
import java.awt.Frame;

public class Starter {
	public Starter() {
		setLookAndFeel();
	}
	public void setLookAndFeel() {
	}

	public void getParameter(MainApplication app) {
		if (app == null)
			return;
		String deb = app.getApplicationParameter("DEBUG");
		// The comparison ignores case, and a missing or different value leaves the flag as it was
		// rather than clearing it.
		if (deb != null && deb.equalsIgnoreCase("TRUE")) {
			d_2.d = true;
		}
		String s_deb = app.getApplicationParameter("SDEBUG");
		if (s_deb != null && s_deb.equalsIgnoreCase("TRUE")) {
			d_2.s = true;
		}
	}

	public Frame createFrame() {
		return null;
	}

	public MainComponent createMainComponent(MainApplication manApp) {
		return null;
	}

	public void layout(Container frame, MainComponent mc) {
	}
}
