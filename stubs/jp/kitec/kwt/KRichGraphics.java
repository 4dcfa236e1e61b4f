// Stand-in for the toolkit class jp.kitec.kwt.KRichGraphics: only the members this project calls.
package jp.kitec.kwt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Maps real coordinates (y growing upward) to device pixels, centred on the view port's cx, cy,
 * and draws on the graphics set by setGC.
 */
public class KRichGraphics implements IRichGraphics
{
	/** Device size; null until setSize. */
	public Dimension mDimension;

	/** Pixels per real unit. */
	public float mDotPerLen = 1;

	/** Real units per pixel, kept in double so that spans come out exact. */
	private double mLenPerDot = 1;

	private KViewPort mViewPort = new KViewPort();

	private Graphics mGraphics;

	private Color mColor;

	public void setSize(int w, int h)
	{
		mDimension = new Dimension(w, h);
	}

	public void setViewPort(KViewPort vp)
	{
		mViewPort = vp;
	}

	public KViewPort getViewPort()
	{
		return mViewPort;
	}

	public void setView(float x1, float y1, float x2, float y2)
	{
		setView(x1, y1, x2, y2, mDimension);
	}

	/**
	 * Writes the corners and their centre into the current view port object, then updates the
	 * scale for d.
	 */
	public void setView(float x1, float y1, float x2, float y2, Dimension d)
	{
		mViewPort.x1 = x1;
		mViewPort.y1 = y1;
		mViewPort.x2 = x2;
		mViewPort.y2 = y2;
		mViewPort.cx = (x1 + x2) / 2;
		mViewPort.cy = (y1 + y2) / 2;
		updateViewScale(d);
	}

	/**
	 * Chooses the scale at which the whole view port fits in d. Nothing happens when d is null or
	 * a span of the view port is 0.
	 */
	public void updateViewScale(Dimension d)
	{
		double w = mViewPort.x2 - mViewPort.x1;
		double h = mViewPort.y2 - mViewPort.y1;
		if (d == null || w == 0 || h == 0) return;

		mLenPerDot = Math.max(w / d.width, h / d.height);
		mDotPerLen = (float) (1 / mLenPerDot);
	}

	public float devToRealX(int x)
	{
		return (float) (mViewPort.cx + (x - mDimension.width / 2.0) * mLenPerDot);
	}

	public float devToRealY(int y)
	{
		return (float) (mViewPort.cy + (mDimension.height / 2.0 - y) * mLenPerDot);
	}

	/**
	 * Rounds half down, so that cx maps to width / 2 for odd widths too.
	 */
	public int realToDevX(float x)
	{
		return (int) Math.ceil(mDimension.width / 2.0 + (x - mViewPort.cx) / mLenPerDot - 0.5);
	}

	public int realToDevY(float y)
	{
		return (int) Math.ceil(mDimension.height / 2.0 - (y - mViewPort.cy) / mLenPerDot - 0.5);
	}

	public void setGC(Graphics g)
	{
		mGraphics = g;
	}

	public void drawBufferImage(Image img)
	{
		if (img != null && mGraphics != null) mGraphics.drawImage(img, 0, 0, null);
	}

	public void setColor(Color c)
	{
		mColor = c;
	}

	/**
	 * Draws a line between two points in real coordinates, in the colour last set.
	 */
	public void drawLine(float x1, float y1, float x2, float y2)
	{
		if (mGraphics == null) return;
		if (mColor != null) mGraphics.setColor(mColor);
		mGraphics.drawLine(realToDevX(x1), realToDevY(y1), realToDevX(x2), realToDevY(y2));
	}
}
