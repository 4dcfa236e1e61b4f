/*
 * A one-line status panel that paints either the current message or, when there is none, a
 * fallback text. The fixed text size sets both the font and the bar's preferred height. setMessage
 * repaints only when the text changes, while setNullMessage always repaints.
 */
package alvelia.ui.gui;

import com.kt.util.UtilString;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import jp.kitec.kwt.KFont;
import jp.kitec.richui.Basic3DPanel;
import jp.kitec.richui.TipsMessage;

//--------------------------------------------------------------------------
//		ステータスバー
//--------------------------------------------------------------------------
public class StatusBar extends Basic3DPanel implements TipsMessage {
	protected	String	mStr = null;
	/**
	 * The fallback drawn when mStr is null; it starts empty.
	 */
	protected	String	mNullStr = "";
	protected   KFont 	mFont;
	/**
	 * Sets both the font size and the preferred height, which is 12 + 6 = 18.
	 */
	protected   int		mTextSize = 12;

	//--------------------------------------------------------------------------
	//	コンストラクタ
	//--------------------------------------------------------------------------
	public StatusBar(Color fore, Color back) {
		super(2, back, false);
		
		// 色のセット
		setForeground(fore);
		
		mFont = KFont.getFont("Dialog", KFont.PLAIN, mTextSize);
	}

	//--------------------------------------------------------------------------
	//	メッセージがないときの表示文字列をセットする
	//--------------------------------------------------------------------------
	public void setNullMessage(String str) {
		mNullStr = str;
		repaint();
	}
	//--------------------------------------------------------------------------
	//	メッセージがないときの表示文字列を取得する
	//--------------------------------------------------------------------------
	public String getNullMessage() {
		return mNullStr;
	}
	//--------------------------------------------------------------------------
	//	ステータスバーにメッセージをセットする
	//--------------------------------------------------------------------------
	public void setMessage(String str) {
		// Avoids a repaint when UtilString.isDiff reports the same text.
		if (UtilString.isDiff(mStr, str)) {
			mStr = str;
			repaint();
		}
	}
	//--------------------------------------------------------------------------
	//	サイズの取得
	//--------------------------------------------------------------------------
	public Dimension getPreferredSize() {
		Dimension max = super.getPreferredSize();
		// Keeps the width from the superclass and fixes the height from the text size.
		max.height = mTextSize + 6;
		return max;
	}
	//--------------------------------------------------------------------------
	//	paint
	//--------------------------------------------------------------------------
	public void paint(Graphics g) {
		super.paint(g);
		
		// The message wins over the fallback, so setMessage(null) shows the fallback. If both are
		// null, only the 3D border is painted.
		String str = null;
		if (mStr != null)
			str = mStr;
		else if (mNullStr != null)
			str = mNullStr;
		else
			return;
			
		g.setFont(mFont.getFontObject());
		g.setColor(getForeground());
		// The baseline sits 4 pixels above the bottom; at the preferred height of 18 it falls at y
		// = 14, 2 pixels from the left edge.
		g.drawString(str, 2, getHeight() - 4);
	}

	/**
	 * A no-argument refresh, not the AWT update(Graphics); it only schedules a repaint.
	 */
	public void update() {
		repaint();
	}

	public void close() {
	}

	/**
	 * The bar is its own display component.
	 */
	public Component getComponenet() {
		return this;
	}

}
