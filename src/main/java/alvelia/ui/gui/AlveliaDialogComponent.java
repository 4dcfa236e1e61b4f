package alvelia.ui.gui;

/**
 * A dialog that its inner component can end or whose exec button it can switch.
 */
public interface AlveliaDialogComponent {
	public void enableExecButton(boolean sw);

	public void actionCancel();

	public void actionOK();
}
