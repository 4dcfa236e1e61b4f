package alvelia.ui;

import alvelia.lib.ObjectLibrary;

/**
 * Gives the running application, its libraries and its main class.
 */
public abstract class MainRuntime
{
	public abstract MainApplicationCore getApplication();

	public abstract ObjectLibrary getLibrary(String name);

	public abstract Class<? extends MainApplicationCore> getMainClass();
}
