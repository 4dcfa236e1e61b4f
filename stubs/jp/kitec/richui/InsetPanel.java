// Stand-in for the toolkit class jp.kitec.richui.InsetPanel: only the members this project calls.
package jp.kitec.richui;

import java.awt.Color;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;

public class InsetPanel extends Panel
{
	private int	mInset;

	public InsetPanel(LayoutManager layout, Color back, int inset)
	{
		super(layout);
		setBackground(back);
		mInset = inset;
	}

	public Insets getInsets()
	{
		return new Insets(mInset, mInset, mInset, mInset);
	}
}
