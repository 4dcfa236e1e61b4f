/*
 * Base dialog that hides itself on window close, focuses a chosen component when it opens, and
 * calls a close callback whenever it is hidden through setVisible(boolean). The overloads for
 * centring on the parent, sitting left of a component, and centring on a component's corner all
 * end in that one-argument setVisible. The overload that takes a position code instead clamps to
 * the screen and calls Dialog.setVisible directly, so hiding through it does not run the close
 * callback.
 */
package alvelia.ui.gui;

import com.kt.gui.event.CallBackListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jp.kitec.kwt.KCursor;
import jp.kitec.kwt.KToolkit;

// 共通ダイアログの基本

public class BasicDialog extends Dialog implements AlveliaDialogComponent {
	
	/**
	 * Starts at 1 and is exposed by getCloseState; subclasses assign its other values.
	 */
	protected int		mCloseState;
	private Component	mInitFocus = null;
	private CallBackListener	mCloseCallBack;
	/**
	 * Written by the centre-on-parent and left-of-component overloads.
	 */
	private int			mX, mY;				// ダイアログの位置
	
	public BasicDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		mCloseState = 1;
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing goes through the overridden setVisible, so the close callback fires.
				setVisible(false);
			}
			public void windowOpened(WindowEvent e) {
				if (mInitFocus != null)
					mInitFocus.requestFocus();
			}
		});
	}

	/**
	 * execボタンなど、ダイアログ終了時のボタンの活性・非活性を切り替えるための
	 * インターフェイス
	 * 
	 * @param sw - true : 有効
	 */
	public void enableExecButton(boolean sw) {}
	/**
	 * ダイアログ内のcancelボタンを押したときの処理
	 */
	public void actionCancel() {}
	
	/**
	 * ダイアログのOKボタンを押したときの処理
	 */
	public void actionOK() {}

	/**
	 * 初期フォーカスを設定する。
	 * デフォルトでは設定されない
	 */
	
	public void setInitFocus(Component comp) {
		// Read only in windowOpened, so it must be set before the dialog first opens.
		mInitFocus = comp;
	}

	/**
	 * ダイアログをクローズするときのコールバックを設定する
	 */
	public void addCloseCallBack(CallBackListener l) {
		// Only one listener is held; another call replaces it.
		mCloseCallBack = l;
	}
	
	/**
	 * ダイアログを待ち状態にする
	 * 
	 * @param sw - 待ちマークに変更する場合にtrue, 通常マークに変更する場合にfalse
	 */
	public void waitMode(boolean sw) {
		if(sw){
			setCursor(KCursor.getCursor(Cursor.WAIT_CURSOR));
		}else{
			setCursor(KCursor.getCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	/**
	 * コンテナ内全てにキーリスナをつける
	 */
	protected void appendKeyListener(Object obj, KeyListener listener) {	
		// Recursively adds the listener to a container and to every component below it. Passing
		// the dialog itself covers the whole tree, but components added afterwards get no
		// listener.
		if (obj instanceof Container) {
			((Container)obj).addKeyListener(listener);
			if (((Container)obj).getComponentCount() == 0)
				return;
			Component[] comps = ((Container)obj).getComponents();
			for (int i = 0; i < comps.length; i++)
				appendKeyListener(comps[i], listener);
		} else if (obj instanceof Component) {
			((Component)obj).addKeyListener(listener);
		}
	}
	
	/**
	 *	呼び出し
	 */
	public void setVisible(boolean sw) {
		// The callback runs before hiding and receives this dialog. It fires on every
		// setVisible(false), even if the dialog is already hidden.
		if (!sw && mCloseCallBack != null)
			mCloseCallBack.actionCallBack(this);
		super.setVisible(sw);
	}
	
	/**
	 *	呼び出し
	 *	@param		sw :  true : 表示
	 *						false: 非表示
	 */
	public void setVisible( boolean sw, boolean inCenter) {
		if (sw && inCenter) {
			// Assumes the parent is a Frame. It uses the parent's location, not its on-screen
			// location. Example: parent at (0,0) sized 800x600 and a dialog of 200x100 give
			// (300,250).
			Point p = ((Frame)getParent()).getLocation(); 
			Dimension parentSize = ((Frame)getParent()).getSize();
			mX = p.x + (parentSize.width - getSize().width)/2;
			mY = p.y + (parentSize.height - getSize().height)/2;
			setLocation( mX, mY);
		}
		setVisible(sw);
	}

	/**
	 *	コンポーネントの左に表示
	 *	@param		sw :  true : 表示
	 *						false: 非表示
	 */
	public void setVisible( boolean sw, boolean inCenter, Container comp) {
		if (sw && inCenter) {
			Point p = ((Frame) getParent()).getLocationOnScreen();
			Point compPoint = comp.getLocationOnScreen();
			// The dialog's right edge meets comp's left edge, clamped to 0. The y value is the
			// midpoint of the parent top and the comp top; for example, 100 and 300 give 200.
			mX = compPoint.x - getSize().width ;
			if (mX < 0) mX = 0;
			mY = (p.y + compPoint.y)/2;
			setLocation( mX, mY);
		}
		setVisible(sw);
	}

	
	/**
	 *	呼び出し
	 *	@param		sw :  true : 表示
	 *						false: 非表示
	 */
	public void setVisible( boolean sw, Container comp) {
		if(sw)	{
			// Centres the dialog on comp's top-left corner, clamped at 0. Example: comp at (50,30)
			// and a dialog of 200x100 give (-50,-20), which becomes (0,0).
			Point p = comp.getLocationOnScreen();
			p.x = p.x - getSize().width / 2;
			p.y = p.y - getSize().height / 2;
			 				
			if(p.x < 0)
				p.x = 0;
			if(p.y < 0)
				p.y = 0;
			setLocation(p);
			setVisible(true);
		} else {						
			setVisible(sw);
		}
	}

	/**
	 *	呼び出し
	 * 
	 * @param sw			 表示するかしないか
	 * @param comp		 呼び出し元のコンポーネント
	 * @param position	表示位置(0: 中央, 1: 北東, 2: 北西, 3: 南西, その他: 南東)
	 */
	public void setVisible( boolean sw, Container comp, int position) {
		Dimension screenSize = KToolkit.getScreenSize();
		Point compPoint = comp.getLocationOnScreen();
		// Same placement and clamping as in AlveliaCommonDialog; -1 or 5 both mean south-east.
		Dimension compDim = comp.getSize();
		
		int basePointX;
		int basePointY;
	
		if(position == AlveliaCommonDialog.POS_CENTER)				// 中央
		{
			basePointX = compPoint.x + (compDim.width - getSize().width)/2;
			basePointY = compPoint.y + (compDim.height - getSize().height)/2;
		}else if (position == AlveliaCommonDialog.POS_NE)				// 北東
		{
			basePointX = compPoint.x + compDim.width - getSize().width;
			basePointY = compPoint.y;
		}else if (position == AlveliaCommonDialog.POS_NW)				// 北西
		{
			basePointX = compPoint.x;
			basePointY = compPoint.y;
		}else if (position == AlveliaCommonDialog.POS_SW)				// 南西
		{
			basePointX = compPoint.x;
			basePointY = compPoint.y + compDim.height - getSize().height;
		}else	// 南東
		{
			basePointX = compPoint.x + compDim.width - getSize().width;
			basePointY = compPoint.y + compDim.height - getSize().height;
		}

		// This method never updates the stored position mX, mY.
		int x, y;	
		// Example: screen width 1024, base x 900 and dialog width 200 give 1100 > 1024, so x =
		// 824.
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
		// Calls Dialog.setVisible directly, so the close callback is skipped here.
		super.setVisible(sw);
	}

	public int getCloseState() { return mCloseState; }

}
