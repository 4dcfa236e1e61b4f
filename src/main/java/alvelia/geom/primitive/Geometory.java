package alvelia.geom.primitive;

import java.awt.Color;

import jp.kitec.kwt.KRichGraphics;

import alvelia.geom.AreaControl;

/**
 * The base of every drawable object.
 */
public abstract class Geometory
{
	/**
	 * Draws the object.
	 */
	public abstract void drawGeom(KRichGraphics g);

	/**
	 * Draws the object highlighted in the given colour.
	 */
	public abstract void drawHighLight(KRichGraphics g, Color color, boolean b);

	/**
	 * Gets the area control; null unless a subclass has one.
	 */
	public AreaControl getAreaControl()
	{
		return null;
	}
}
