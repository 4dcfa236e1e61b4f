// Stand-in for the toolkit class jp.kitec.kwt.KKeyEvent: only the members this project calls.
package jp.kitec.kwt;

import java.awt.event.KeyEvent;

public class KKeyEvent
{
	/**
	 * True when keyCode is KeyEvent's VK_<name>; false when KeyEvent has no such field.
	 */
	public static boolean isMutchKey(int keyCode, String name)
	{
		try
		{
			return KeyEvent.class.getField("VK_" + name).getInt(null) == keyCode;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
