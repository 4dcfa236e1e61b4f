// Stand-in for the toolkit class jp.kitec.kwt.KViewPort: only the members this project calls.
package jp.kitec.kwt;

public class KViewPort
{
	public float	x1, y1, x2, y2, cx, cy;
}
