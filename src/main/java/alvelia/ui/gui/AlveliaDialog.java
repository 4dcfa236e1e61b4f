/*
 * Wraps a component in a dialog with a border of the given colour and an optional row of OK and
 * Cancel buttons beneath it. The constructor makes the buttons first, then places the inner
 * component in the centre of an inset panel and adds the button row under it, and packs. OK and
 * Cancel each record a close state in mCloseState and hide the dialog.
 */
package alvelia.ui.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.kitec.richui.InsetPanel;

import alvelia.AlveliaLookAndFeel;

//--------------------------------------------------------------------------
//		メインコンポーネントのダイアログ
//--------------------------------------------------------------------------
public class AlveliaDialog extends BasicDialog {
	/**
	 * Button sets for the res argument. Any other value shows no buttons, and the inner component
	 * ends the dialog itself.
	 */
	public static final int BUTTON_OK_CANCEL = 0;
	public static final int BUTTON_OK = 1;

	protected AlveliaCommonDialogControl mControl;
	protected Component mButtonOK;

	public AlveliaDialog(Frame parent, Object doc, int res, Color around) {
		super(parent, "", true);
		mControl = new AlveliaCommonDialogControl();
		// Both button sets include OK; for any other res value mButtonOK stays null.
		if (res == BUTTON_OK_CANCEL || res == BUTTON_OK) {
			mButtonOK = mControl.addButton("OK", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionOK();
				}
			});
		}
		if (res == BUTTON_OK_CANCEL) {
			mControl.addButton("Cancel", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionCancel();
				}
			});
		}
		Container panel = new InsetPanel(new BorderLayout(AlveliaLookAndFeel.DIALOG_INSET_LEN, AlveliaLookAndFeel.DIALOG_INSET_LEN), around, AlveliaLookAndFeel.DIALOG_INSET_LEN);
		add(panel, BorderLayout.CENTER);
		// doc must be an AWT Component; any other object makes this cast throw ClassCastException.
		Component c = (Component) doc;
		panel.add(c, BorderLayout.CENTER);
		c.setBackground(AlveliaLookAndFeel.DIALOG_INNER_COLOR);
		// With neither button set the control holds no children, so no empty row is put below the
		// inner component.
		if (mControl.getComponentCount() != 0)
			panel.add(mControl, BorderLayout.SOUTH);
		pack();
	}

	public void enableExecButton(boolean sw) {
		mControl.setEnableComp(mButtonOK, sw);
	}

	public void actionCancel() {
		// 1 marks a cancel and 0 an OK, since hiding the dialog alone does not tell which button
		// closed it.
		mCloseState = 1;
		setVisible(false);
	}

	public void actionOK() {
		mCloseState = 0;
		setVisible(false);
	}
}
