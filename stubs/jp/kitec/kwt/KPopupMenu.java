// Stand-in for the toolkit class jp.kitec.kwt.KPopupMenu: only the members this project calls.
package jp.kitec.kwt;

import java.awt.PopupMenu;

public class KPopupMenu extends PopupMenu
{
}
