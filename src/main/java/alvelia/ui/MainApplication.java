package alvelia.ui;

import java.awt.Frame;

/**
 * Extends the core application with access to its parent frame and icon creator.
 */
public abstract interface MainApplication extends MainApplicationCore {
	
	abstract Frame getParentFrame();

	abstract IconCreator getIconCreator();
}
