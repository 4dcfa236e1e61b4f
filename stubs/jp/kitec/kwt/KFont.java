// Stand-in for the toolkit class jp.kitec.kwt.KFont: only the members this project calls.
package jp.kitec.kwt;

import java.awt.Font;

public class KFont
{
	public static final int	PLAIN	= Font.PLAIN;

	private Font				mFont;

	private KFont(Font font)
	{
		mFont = font;
	}

	public static KFont getFont(String name, int style, float size)
	{
		return new KFont(new Font(name, style, 1).deriveFont(size));
	}

	public Font getFontObject()
	{
		return mFont;
	}
}
