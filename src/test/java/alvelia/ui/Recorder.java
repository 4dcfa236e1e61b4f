/*
 * A Command that appends each call it gets to mLog as its name and a space, so tests can compare
 * the whole sequence of calls as one string. keyPress answers mKeyUsed, so a test can make the
 * command use or decline a key.
 */
package alvelia.ui;

import jp.kitec.kwt.KRichGraphics;

import alvelia.ui.command.Command;

/**
 * A command that writes down each call it gets.
 */
public class Recorder extends Command
{
	public String	mLog		= "";

	/** What keyPress answers. */
	public boolean	mKeyUsed	= false;

	public void drawCommand(KRichGraphics g) { mLog += "draw "; }
	public void mousePress(int x, int y, int m) { mLog += "press "; }
	public void mouseRelease(int x, int y, int m) { mLog += "release "; }
	public void mouseDrag(int x, int y, int m) { mLog += "drag "; }
	public void mouseMove(int x, int y, int m) { mLog += "move "; }
	public void mouseDoubleClicked(int x, int y, int m) { mLog += "double "; }
	public void wheelUp(int x, int y, int m) { mLog += "wheelUp "; }
	public void wheelDown(int x, int y, int m) { mLog += "wheelDown "; }
	/**
	 * The key is logged even when it is declined, so tests see every key the command was offered.
	 */
	public boolean keyPress(int keyCode, int m) { mLog += "key "; return mKeyUsed; }
	public void accelerate() { mLog += "accelerate "; }
	public void play() { mLog += "play "; }
	public void end() { mLog += "end "; }
	public void restoration() { mLog += "restoration "; }
	public void initInterface() { mLog += "init "; }
	public void updateInterface() { mLog += "update "; }
	public void frameClosing() { mLog += "closing "; }
}
