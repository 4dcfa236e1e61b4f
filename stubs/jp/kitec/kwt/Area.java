// Stand-in for the toolkit class jp.kitec.kwt.Area: only the members this project calls.
package jp.kitec.kwt;

public class Area
{
	public float	minX, minY, maxX, maxY;

	public Area(float minX, float minY, float maxX, float maxY)
	{
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
	}
}
