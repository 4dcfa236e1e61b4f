package alvelia.geom;

import java.awt.Color;

import jp.kitec.kwt.Area;
import jp.kitec.kwt.KRichGraphics;

import alvelia.geom.primitive.Geometory;

/**
 * The drawing sheet of a layer.
 */
public class WorkSheet extends Geometory
{
	/** モジュール */
	protected float	mModule	= 910;

	/** 領域 */
	protected Area	mArea	= new Area(0, 0, 10000, 10000);

	/**
	 * Gets the module.
	 */
	public float getModule()
	{
		return mModule;
	}

	/**
	 * Gets the area.
	 */
	public Area getArea()
	{
		return mArea;
	}

	/**
	 * Draws the outline of the area.
	 */
	public void drawGeom(KRichGraphics g)
	{
		drawHighLight(g, Color.gray, false);
	}

	/**
	 * Draws the outline of the area in the given colour.
	 */
	public void drawHighLight(KRichGraphics g, Color color, boolean b)
	{
		g.setColor(color);
		AreaControl.drawOutline(g, mArea);
	}
}
