package alvelia.ui.gui;

/**
 * A component shown in a dialog; it is handed the dialog before the dialog is shown.
 */
public interface AlveliaDialogInnerComponent {
	public void setParentDialog(AlveliaDialogComponent dialog);
}
