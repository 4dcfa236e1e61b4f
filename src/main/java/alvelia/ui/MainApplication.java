/*
 * Application contract adding a parent frame and an icon creator.
 */
package alvelia.ui;

import java.awt.Frame;

public interface MainApplication extends MainApplicationCore {
	
	Frame getParentFrame();

	IconCreator getIconCreator();
}
