package alvelia.ui;

import com.kt.io.FileSystem2;

import java.awt.image.ImageObserver;

/**
 * The core of the running application: its files, its image observer and its start parameters.
 */
public abstract interface MainApplicationCore {

	abstract FileSystem2 getFileSystem();

	abstract ImageObserver getImageObserver();

	abstract String getApplicationParameter(String name);
}
