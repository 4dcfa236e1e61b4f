package alvelia.ui;

import com.kt.io.FileSystem2;

import java.awt.image.ImageObserver;

/**
 * The core of the running application: its files, its image observer and its start parameters.
 */
public interface MainApplicationCore {

	FileSystem2 getFileSystem();

	ImageObserver getImageObserver();

	String getApplicationParameter(String name);
}
