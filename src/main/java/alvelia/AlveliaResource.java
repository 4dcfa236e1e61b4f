package alvelia;

import com.kt.io.FileSystem2;

import java.awt.Image;
import java.awt.image.ImageObserver;

import javax.imageio.ImageIO;

/**
 * Reads the program's resources through its file system.
 */
public class AlveliaResource
{
	/**
	 * The image is read whole before it is returned; null when the file is missing or is no image.
	 */
	public static Image getImage(FileSystem2 fs, String name, ImageObserver observer)
	{
		try
		{
			return ImageIO.read(fs.getFile(name));
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
