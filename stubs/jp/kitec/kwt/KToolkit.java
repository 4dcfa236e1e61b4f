// Stand-in for the toolkit class jp.kitec.kwt.KToolkit: only the members this project calls.
package jp.kitec.kwt;

import java.awt.Dimension;
import java.awt.Toolkit;

public class KToolkit
{
	public static Dimension getScreenSize()
	{
		return Toolkit.getDefaultToolkit().getScreenSize();
	}
}
