package alvelia.ui;

import com.kt.util.Vector2;

import jp.kitec.richui.TipsMessage;

import alvelia.ui.command.Command;
import alvelia.ui.gui.WindowContainer;

/**
 * GUI生成クラスベース
 */
public  abstract class GuiCreator
{
	/**
	 * This base class never assigns mDefCommand or mTm; they stay null unless a subclass sets
	 * them.
	 */
	public Command 	mDefCommand;
	
	protected TipsMessage mTm;
	
	/**
	 * GUI生成
	 * 
	 * @param app アプリケーション関数群
	 * @param wm ウィンドウ制御
	 * @param zis 画面サイズ
	 */
	public abstract void createInterface(MainComponent app
										, WindowContainer wm
										, Vector2 zis
										, String path );
}
