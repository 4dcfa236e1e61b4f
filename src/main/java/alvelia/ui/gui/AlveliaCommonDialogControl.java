/*
 * A row of buttons, centred, for the bottom of a dialog. It holds either plain AWT buttons or
 * image buttons. Image buttons load their images by key into a static table that every instance
 * shares, so a key's image is loaded once per run. setEnableComp toggles either kind of button.
 */
package alvelia.ui.gui;

import java.awt.Button;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import jp.kitec.richui.GButton;

import alvelia.AlveliaLookAndFeel;
import alvelia.AlveliaResource;
import alvelia.ui.MainComponent;

//--------------------------------------------------------------------------
//		コントロールがたばねられいてるパネル
//--------------------------------------------------------------------------
public class AlveliaCommonDialogControl extends Panel{
	//-----------------------------------------------------
	//		static メンバ変数
	//-----------------------------------------------------
	private static Hashtable	mImageDB = new Hashtable();		// イメージのデータベース
	
	//--------------------------------------------------------------------------
	//		コンストラクタ
	//--------------------------------------------------------------------------
	public AlveliaCommonDialogControl() {
		setLayout(new FlowLayout(FlowLayout.CENTER));
	} 
		
	//--------------------------------------------------------------------------
	//		ボタンのセット
	//--------------------------------------------------------------------------
	public Component addButton(String key, ActionListener al) {
		// The key is used directly as the button label.
		Button button = new Button(key);
		add(button);
		if (al != null)
			button.addActionListener(al);
		return button;
	}
		
	//--------------------------------------------------------------------------
	//		イメージボタンのセット
	//--------------------------------------------------------------------------
	public Component addImageButton(String key, ActionListener al) {
		// Needs the application singleton to be set up, because image loading and the image
		// observer come from it.
		MainComponent mc = MainComponent.getInstance();
		GButton	button = null;
		Image[] img = null;
		
		// On a cache miss the image is loaded and a second image is derived from it. The pair is
		// then stored even if loading returned null, so a failed key is cached with null entries
		// and never retried.
		if ((img = (Image[])mImageDB.get(key)) == null) {
			Image	imgNormal;
			Image	imgRollover;
			
			imgNormal  = AlveliaResource.getImage(mc.getApplication().getFileSystem(), key, mc.getApplication().getImageObserver());

			imgRollover = null;
			if (imgNormal != null) {
				// The derived image has the same width and height as the loaded one. When the load
				// failed, it stays null.
				imgRollover = mc.getImageTool().createEnableImage(imgNormal, imgNormal.getWidth(null), imgNormal.getHeight(null), 128);	/* 濃さ */
			}

			img = new Image[2];
			img[0] = imgNormal;
			img[1] = imgRollover;
			
			mImageDB.put(key, img);
		}
		
		// The loaded image fills the first two image slots and the derived one the third. Both
		// colour slots use the dialog surround colour, so the button blends into the strip.
		button = new GButton(key,
				img[0],
				img[0],
				img[1],
				null,
				AlveliaLookAndFeel.DIALOG_AROUND_COLOR,
				AlveliaLookAndFeel.DIALOG_AROUND_COLOR,
				mc.getApplication().getImageObserver(),
				null,
				2);
		if (al != null)
			button.addActionListener(al);
		add(button);
		return button;
	}
	
	//--------------------------------------------------------------------------
	//		コンポーネントのイネーブル変更
	//--------------------------------------------------------------------------
	public void setEnableComp(Object obj, boolean sw) {
		// null is ignored. GButton is tested first because it is also a Component, and it must go
		// through setEnabled1 rather than setEnabled. Objects that are not Components are silently
		// skipped.
		if (obj == null) return;

		if (obj instanceof GButton) {
			((GButton)obj).setEnabled1(sw);
		} else if (obj instanceof Component) {
			((Component)obj).setEnabled(sw);
		}
	}
}
