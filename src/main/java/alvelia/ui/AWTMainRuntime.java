package alvelia.ui;

import com.kt.annotation.DontObfuscate;
import com.kt.annotation.Reflectable;

import alvelia.lib.ObjectLibrary;

/**
 * All three getters forward to MainComponent.getInstance(); this class holds no state of its own.
 */
@Reflectable
@DontObfuscate
public class AWTMainRuntime extends MainRuntime
{

	/**
	 * Gets the running application.
	 */
	public MainApplicationCore getApplication()
	{
		return MainComponent.getInstance().getApplication();
	}

	/**
	 * Gets the library with the given name.
	 * 
	 * @param name
	 *            library name
	 */

	public ObjectLibrary getLibrary(String name)
	{
		return MainComponent.getInstance().getLibrary(name);
	}

	/**
	 * Gets the main class.
	 */
	public Class<? extends MainApplicationCore> getMainClass()
	{
		return MainComponent.getInstance().getMainClass();
	}
}
