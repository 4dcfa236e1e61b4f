/*
 * Builds a dialog whose caller-supplied content sits in an inset panel, with a strip of buttons
 * (an AlveliaCommonDialogControl) below it. Callers add buttons to mControl first and then call
 * setUI, because setUI adds the strip only if it already holds buttons and then packs the dialog
 * to its final size. When the window opens, focus goes to the button strip. The three-argument
 * setVisible places the dialog at a corner or the centre of a given component, clamped to the
 * screen, and then shows or hides it.
 */
package alvelia.ui.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jp.kitec.kwt.KToolkit;
import jp.kitec.richui.InsetPanel;

import alvelia.AlveliaLookAndFeel;

//--------------------------------------------------------------------------
//		共通ダイアログの基本
//--------------------------------------------------------------------------
public class AlveliaCommonDialog extends Dialog {
	/**
	 * Placement codes for the three-argument setVisible; BasicDialog uses them too. Any value
	 * other than 0 to 3 falls through to south-east.
	 */
	public	static	final	int	POS_CENTER	= 0;
	public	static	final	int	POS_NE		= 1;
	public	static	final	int	POS_NW		= 2;
	public	static	final	int	POS_SW		= 3;
	public	static	final	int	POS_SE		= 4;
	
	//-------------------------------------------------------
	//	メンバ宣言
	//-------------------------------------------------------
	protected Frame mParentFrame;
	/**
	 * Starts false here; isChanged only reports it, so subclasses must set it.
	 */
	protected boolean mChanged;
	protected AlveliaCommonDialogControl mControl;
	protected Container mPanel;
	/**
	 * Typed as Object so either a plain Button or an image GButton from the control panel can be
	 * stored and later passed to setEnableComp.
	 */
	protected Object mButtonExec;
	protected Object mButtonCancel;

	//--------------------------------------------------------------------------
	//		コンストラクタ
	//--------------------------------------------------------------------------
	public AlveliaCommonDialog(Frame frame, String title, boolean sw) {
		super(frame, title, sw);
		mParentFrame = frame;
		mChanged = false;
		setLayout(new BorderLayout());
		mControl = new AlveliaCommonDialogControl();
		// The gap between regions equals the inset width. This panel gets the surround colour, and
		// setUI gives the content the inner colour, so the inset shows as a border.
		mPanel = new InsetPanel(new BorderLayout(AlveliaLookAndFeel.DIALOG_INSET_LEN, AlveliaLookAndFeel.DIALOG_INSET_LEN), getBackground(), AlveliaLookAndFeel.DIALOG_INSET_LEN);
		mPanel.setBackground(AlveliaLookAndFeel.DIALOG_AROUND_COLOR);
		add(mPanel, BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				// Runs after the window is shown, when requestFocus can take effect.
				initRequest();
			}
		});
	}
	
	
	protected void initRequest() {
		if (mControl != null)
			mControl.requestFocus();
	}
	
	//--------------------------------------------------------------------------
	//		パネルのセット
	//--------------------------------------------------------------------------
	public void setUI(Component c) {
		if (c != null) {
			mPanel.add(c, BorderLayout.CENTER);
			c.setBackground(AlveliaLookAndFeel.DIALOG_INNER_COLOR);
		}
		// An empty button strip is not added, so a dialog without buttons has no blank row. pack()
		// fixes the size that the placement code later reads through getSize(), so call setUI
		// before setVisible.
		if (mControl.getComponentCount() != 0)
			mPanel.add(mControl, BorderLayout.SOUTH);
		pack();
	}

	//--------------------------------------------------------------------------
	//		変更の有無
	//--------------------------------------------------------------------------
	public boolean isChanged() {
		return mChanged;
	}
	
	//--------------------------------------------------------------------------
	//	呼び出し
	//--------------------------------------------------------------------------
	public void setVisible(boolean sw, Component comp, int position)
	{
		Dimension screenSize = KToolkit.getScreenSize();
		// comp must be showing on screen, or getLocationOnScreen throws
		// IllegalComponentStateException.
		Point compPoint = comp.getLocationOnScreen();
		Dimension compDim = new Dimension(comp.getWidth(), comp.getHeight());
		int basePointX;
		int basePointY;
	
		if(position == POS_CENTER)				// 中央
		{
			// Example: comp at (100,100) sized 400x300 and a dialog of 200x100 give a base point
			// of (100+100, 100+100) = (200,200).
			basePointX = compPoint.x + (compDim.width - getSize().width)/2;
			basePointY = compPoint.y + (compDim.height - getSize().height)/2;
		}else if (position == POS_NE)				// 北東
		{
			basePointX = compPoint.x + compDim.width - getSize().width;
			basePointY = compPoint.y;
		}else if (position == POS_NW)				// 北西
		{
			basePointX = compPoint.x;
			basePointY = compPoint.y;
		}else if (position == POS_SW)				// 南西
		{
			basePointX = compPoint.x;
			basePointY = compPoint.y + compDim.height - getSize().height;
		}else	// 南東
		{
			basePointX = compPoint.x + compDim.width - getSize().width;
			basePointY = compPoint.y + compDim.height - getSize().height;
		}

		int x, y;	
		// A dialog past the right screen edge is shifted left so its right edge meets the edge.
		// For example, with a screen 1024 wide, base x 900 and width 200: 1100 > 1024, so x = 824.
		// The following zero clamp handles a dialog wider than the screen.
		if(basePointX > screenSize.width || basePointX + getSize().width > screenSize.width)
		{
			x = screenSize.width - getSize().width;
		}else
		{
			x = basePointX;
		}
		if(x < 0)
		{
			x = 0;
		}
		
		// Same rule vertically. Example: screen height 768, base y 700, height 100 gives y = 668.
		if(basePointY > screenSize.height || basePointY + getSize().height > screenSize.height)
		{
			y = screenSize.height - getSize().height;
		}else
		{
			y = basePointY;
		}
		
		if(y < 0)
		{
			y = 0;
		}
		
		if(x > 0)
		{
			basePointX = x;
		}else
		{
			basePointX = 0;
		}
		if(y > 0)
		{
			basePointY = y;
		}else
		{
			basePointY = 0;
		}

		setLocation( basePointX, basePointY);
		// The location is set before the window is shown or hidden.
		super.setVisible(sw);
	}

}
