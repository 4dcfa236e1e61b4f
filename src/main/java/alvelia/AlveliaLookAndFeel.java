package alvelia;

import java.awt.Color;

/**
 * Colours and lengths shared by the user interface.
 */
public class AlveliaLookAndFeel
{
	/** 選択された要素の色 */
	public static final Color	SELECT_CADELEM_COLOR	= Color.red;

	/** ダイアログの周囲の色 */
	public static final Color	DIALOG_AROUND_COLOR		= new Color(204, 204, 220);

	/** ダイアログの内側の色 */
	public static final Color	DIALOG_INNER_COLOR		= new Color(236, 236, 244);

	/** ダイアログの周囲の幅 */
	public static final int		DIALOG_INSET_LEN		= 4;

	/** ツールバーの背景色 */
	public static final Color	TOOLBAR_BACK_DEF_COLOR	= new Color(220, 220, 220);

	/** マウスが乗ったボタンの色 */
	public static final Color	BUTTON_ACTIVE_COLOR		= new Color(255, 240, 200);

	/** ボタンの通常の色 */
	public static final Color	BUTTON_NORMAL_COLOR		= new Color(235, 235, 235);
}
