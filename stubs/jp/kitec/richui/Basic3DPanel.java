// Stand-in for the toolkit class jp.kitec.richui.Basic3DPanel: only the members this project calls.
package jp.kitec.richui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

public class Basic3DPanel extends Panel
{
	private int		mDepth;

	private boolean	mRaised;

	public Basic3DPanel(int depth, Color back, boolean raised)
	{
		setBackground(back);
		mDepth = depth;
		mRaised = raised;
	}

	/**
	 * Draws a raised or sunken border mDepth pixels wide, then the children.
	 */
	public void paint(Graphics g)
	{
		g.setColor(getBackground());
		for (int i = 0; i < mDepth; i++)
		{
			g.draw3DRect(i, i, getWidth() - 1 - 2 * i, getHeight() - 1 - 2 * i, mRaised);
		}
		super.paint(g);
	}
}
