package alvelia.ui;

import alvelia.ui.command.Command;

/**
 * A command started while its modifier mask is held.
 */
public class MaskCommand {
	private Command mCommand;

	private int mMask;

	public MaskCommand(Command command, int mask) {
		mCommand = command;
		mMask = mask;
	}

	public boolean isMutchMask(int code) {
		return code == mMask;
	}

	public Command getCommand() {
		return mCommand;
	}
}
