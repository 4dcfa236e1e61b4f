package alvelia.ui.command;

import jp.kitec.kwt.KRichGraphics;

/**
 * The base of the canvas's commands; every member does nothing until a command overrides it.
 */
public abstract class Command
{
	/** 描画 */
	public void drawCommand(KRichGraphics g)
	{
	}

	/** マウスが押された */
	public void mousePress(int x, int y, int modifiers)
	{
	}

	/** マウスが離された */
	public void mouseRelease(int x, int y, int modifiers)
	{
	}

	/** マウスがドラッグされた */
	public void mouseDrag(int x, int y, int modifiers)
	{
	}

	/** マウスが動いた */
	public void mouseMove(int x, int y, int modifiers)
	{
	}

	/** ダブルクリック */
	public void mouseDoubleClicked(int x, int y, int modifiers)
	{
	}

	/** ホイールが上に回った */
	public void wheelUp(int x, int y, int modifiers)
	{
	}

	/** ホイールが下に回った */
	public void wheelDown(int x, int y, int modifiers)
	{
	}

	/**
	 * キーが押された
	 * 
	 * @return true when the key was used
	 */
	public boolean keyPress(int keyCode, int modifiers)
	{
		return false;
	}

	/** アクセラレータで実行 */
	public void accelerate()
	{
	}

	/** 開始 */
	public void play()
	{
	}

	/** 終了 */
	public void end()
	{
	}

	/** 復帰 */
	public void restoration()
	{
	}

	/** インターフェイスの初期化 */
	public void initInterface()
	{
	}

	/** インターフェイスの更新 */
	public void updateInterface()
	{
	}

	/** フレームが閉じられる */
	public void frameClosing()
	{
	}
}
