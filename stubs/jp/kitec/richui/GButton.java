// Stand-in for the toolkit class jp.kitec.richui.GButton: only the members this project calls.
package jp.kitec.richui;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;

/**
 * A lightweight button drawn from images: normal, active while the mouse is over it, pushed while
 * pressed and disabled when disabled.
 */
public class GButton extends Component
{
	private String mName;

	private Image mNormal, mActive, mPushed, mDisabled;

	private Color mBack, mActiveBack;

	private ImageObserver mObserver;

	private TipsMessage mTips;

	private int mMargin;

	private String mTip;

	private int mPushOffset;

	private boolean mOver;

	private boolean mPressed;

	private ActionListener mListener;

	public GButton(String name, Image normal, Image active, Image pushed, Image disabled,
			Color back, Color activeBack, ImageObserver observer, TipsMessage tips, int margin)
	{
		mName = name;
		mNormal = normal;
		mActive = active;
		mPushed = pushed;
		mDisabled = disabled;
		mBack = back;
		mActiveBack = activeBack;
		mObserver = observer;
		mTips = tips;
		mMargin = margin;

		addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(MouseEvent e)
			{
				mOver = true;
				if (mTips != null) mTips.setMessage(mTip);
				repaint();
			}

			public void mouseExited(MouseEvent e)
			{
				mOver = false;
				if (mTips != null) mTips.setMessage(null);
				repaint();
			}

			public void mousePressed(MouseEvent e)
			{
				if (!isEnabled()) return;
				mPressed = true;
				repaint();
			}

			public void mouseReleased(MouseEvent e)
			{
				boolean fire = mPressed && isEnabled() && contains(e.getX(), e.getY());
				mPressed = false;
				repaint();
				if (fire && mListener != null)
				{
					mListener.actionPerformed(new ActionEvent(GButton.this,
							ActionEvent.ACTION_PERFORMED, mName));
				}
			}
		});
	}

	public void addActionListener(ActionListener l)
	{
		mListener = AWTEventMulticaster.add(mListener, l);
	}

	public void setTip(String tip)
	{
		mTip = tip;
	}

	public void setPushOffset(int offset)
	{
		mPushOffset = offset;
	}

	public void setEnabled1(boolean b)
	{
		setEnabled(b);
		repaint();
	}

	public Dimension getPreferredSize()
	{
		int w = mMargin * 2, h = mMargin * 2;
		if (mNormal != null)
		{
			w += mNormal.getWidth(mObserver);
			h += mNormal.getHeight(mObserver);
		}
		return new Dimension(w, h);
	}

	public void paint(Graphics g)
	{
		g.setColor(mOver ? mActiveBack : mBack);
		g.fillRect(0, 0, getWidth(), getHeight());

		Image img = mNormal;
		int offset = 0;
		if (!isEnabled())
		{
			if (mDisabled != null) img = mDisabled;
		}
		else if (mPressed && mOver)
		{
			if (mPushed != null) img = mPushed;
			offset = mPushOffset;
		}
		else if (mOver)
		{
			if (mActive != null) img = mActive;
		}
		if (img == null) return;

		int x = (getWidth() - img.getWidth(mObserver)) / 2 + offset;
		int y = (getHeight() - img.getHeight(mObserver)) / 2 + offset;
		g.drawImage(img, x, y, mObserver);
	}
}
