/*
 * Holds the state shared by canvas panels: the edited document, the active command, a mask
 * command, a key-allow command, a view-control command and a fallback null command.
 * setMouseCommand ends the current command before switching, and null falls back to the null
 * command, which it restarts. forceImageUpdate rebuilds the background buffer at mAbstCanvas's
 * size only when isChengeCanvasSize reports no buffer or a size mismatch. mAbstCanvas holds the
 * dimension and scale both methods read.
 */
package alvelia.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.image.BufferedImage;

import jp.kitec.kwt.KFont;
import jp.kitec.kwt.KRichGraphics;

import alvelia.doc.Document;
import alvelia.ui.command.Command;

public class CanvasBase extends Panel implements ICanvasBase
{
	/** 編集中のドキュメント */
	protected Document				mDoc				= null;

	/** 有効なコマンド */
	protected Command				mActiveCommand		= null;

	/** 有効なマスクコマンド */
	protected Command				mActiveMaskCommand	= null;

	/**
	 * Receives keys offered to it after the active command; set by registAllowKeyCommand.
	 */
	protected Command				mAllowCommand		= null;

	/** 視点操作のコマンド */
	protected Command				mViewControlCommand;

	/** 通常のコマンド */
	protected Command				mNullCommand		= null;

	/** 共有フォント */
	protected static final KFont		mDefFont			= KFont.getFont("Dialog", KFont.PLAIN, 12.0F);

	/** 背景色 */
	protected Color				mBackColor			= Color.white;

	
	/**
	 * Background buffer, filled with mBackColor at mAbstCanvas.mDimension by forceImageUpdate.
	 */
	protected Graphics mBufferGraphics;
	protected Image    mBufferImage;	

	protected Graphics    mOffGraphics;
	protected Image              mOffImage;		
	
	public KRichGraphics mAbstCanvas     = new KRichGraphics();
	
	
	/**
	 * コンストラクタ
	 * 
	 */
	public CanvasBase()
	{
		super();

		setBackground(Color.white);
	}

	public Command getMouseCommand()
	{
		return mActiveCommand;
	}

	/**
	 * ヌルコマンド設定
	 */
	public void setNullCommand(Command base)
	{
		mNullCommand = base;

		// ベースのコマンドを設定
		setMouseCommand(mNullCommand);
	}

	/**
	 * キーアクションを走らせるベースコマンドを設定
	 */
	public void registAllowKeyCommand(Command command)
	{
		mAllowCommand = command;
	}

	/**
	 * 視点操作コマンドを設定
	 */
	public void setViewControlCommand(Command cmd)
	{
		mViewControlCommand = cmd;
	}

	/**
	 * 視点操作コマンドを取得
	 */
	public Command getViewControlCommand()
	{
		return mViewControlCommand;
	}

	/**
	 * 視点操作コマンドを更新
	 */
	public void updateViewControl()
	{
		if (mViewControlCommand != null) mViewControlCommand.updateInterface();
	}

	/**
	 * マウスコマンドを設定
	 */
	public void setMouseCommand(Command command)
	{
		// The old command is ended first, even when the same command is passed again.
		if (mActiveCommand != null) mActiveCommand.end();
		if (command == null)
		{
			// With no null command set, mActiveCommand becomes null.
			mActiveCommand = mNullCommand;
			
			if(mNullCommand!=null)
			{
				mNullCommand.updateInterface();
				mNullCommand.play();
			}
		}
		else 
		{
			mActiveCommand = command;
		}
		repaint();
	}

	/**
	 * ピクセルをスクリーンの拡大率から実空間の線分に変換
	 * 
	 */
	public float getXdotlength(int pixels)
	{
		// Divides by dots per real length, so 50 pixels at 2.5 gives 20.
		return pixels / mAbstCanvas.mDotPerLen;
	}

	/**
	 * 変更を通知
	 */
	public void forceImageUpdate()
	{
		// The cached drawing is the background at the canvas size, made anew when the size
		// changes; each update copies it over the last frame.
		if (mAbstCanvas.mDimension == null || !isChengeCanvasSize()) return;

		// Only the old Graphics is disposed; the new image replaces the old one.
		if (mBufferGraphics != null) mBufferGraphics.dispose();
		mBufferImage = new BufferedImage(mAbstCanvas.mDimension.width, mAbstCanvas.mDimension.height, BufferedImage.TYPE_INT_RGB);
		mBufferGraphics = mBufferImage.getGraphics();
		mBufferGraphics.setColor(mBackColor);
		mBufferGraphics.fillRect(0, 0, mAbstCanvas.mDimension.width, mAbstCanvas.mDimension.height);
	}

	protected boolean isChengeCanvasSize()
	{
		// 画面サイズが変わっているか
		if( mBufferImage!=null && mBufferGraphics!=null )
		{
			// mDimension is read here unchecked, so callers set it first, as forceImageUpdate
			// does.
			if( mAbstCanvas.mDimension.width!=mBufferImage.getWidth(this) || mAbstCanvas.mDimension.height!=mBufferImage.getHeight(this) )
			{
				return true;
			}
		}
		else
		{
			// No buffer yet counts as a size change, so the first update builds one.
			return true;
		}
		
		return false;
	}
	
	

}
