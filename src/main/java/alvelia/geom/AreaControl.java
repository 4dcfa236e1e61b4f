package alvelia.geom;

import jp.kitec.kwt.Area;
import jp.kitec.kwt.KRichGraphics;

import alvelia.AlveliaLookAndFeel;

/**
 * Controls an area of a selected object.
 */
public class AreaControl
{
	/** 領域 */
	protected Area	mArea;

	/**
	 * The constructor.
	 */
	public AreaControl(Area area)
	{
		mArea = area;
	}

	/**
	 * Draws the outline of the area in the selection colour.
	 */
	public void drawGeomHilight(KRichGraphics g)
	{
		g.setColor(AlveliaLookAndFeel.SELECT_CADELEM_COLOR);
		drawOutline(g, mArea);
	}

	/**
	 * Draws the outline of an area in the current colour.
	 */
	static void drawOutline(KRichGraphics g, Area a)
	{
		g.drawLine(a.minX, a.minY, a.maxX, a.minY);
		g.drawLine(a.maxX, a.minY, a.maxX, a.maxY);
		g.drawLine(a.maxX, a.maxY, a.minX, a.maxY);
		g.drawLine(a.minX, a.maxY, a.minX, a.minY);
	}
}
