// Stand-in for the toolkit class jp.kitec.kwt.KCursor: only the members this project calls.
package jp.kitec.kwt;

import java.awt.Cursor;

public class KCursor
{
	public static Cursor getCursor(int type)
	{
		return Cursor.getPredefinedCursor(type);
	}
}
