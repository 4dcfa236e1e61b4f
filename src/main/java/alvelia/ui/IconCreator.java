/*
 * Builds toolbar buttons for the main component, either as an image button or as a text button.
 * createButton loads the three state images through the application's file system when all three
 * file names are given. Otherwise it renders the command string itself as an image. Both paths end
 * in a createGButton overload, which builds the GButton and attaches the tip text, the caller's
 * listener and the MainComponent's status-bar TipsMessage.
 */
package alvelia.ui;

import com.kt.io.FileSystem2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionListener;

import jp.kitec.kwt.KFont;
import jp.kitec.kwt.util.ImageTool;
import jp.kitec.richui.GButton;
import jp.kitec.richui.TipsMessage;

import alvelia.AlveliaLookAndFeel;
import alvelia.AlveliaResource;

public class IconCreator {
    public Component createButton(
    		MainComponent mc,
            String command, ActionListener commandListener, String tips,
            String normalIconFileName, String activeIconFileName, String pushedIconFileName, String str) {
    	
        FileSystem2 fs = mc.getApplication().getFileSystem();
        Component button = null;
        // All three names must be non-null; if even one is missing, the others are ignored and a
        // text button is made instead.
        if (normalIconFileName != null && activeIconFileName != null && pushedIconFileName != null) {
            Image normalIcon = AlveliaResource.getImage(fs, normalIconFileName, mc.getApplication().getImageObserver());
            Image activeIcon = AlveliaResource.getImage(fs, activeIconFileName, mc.getApplication().getImageObserver());
            Image pushedIcon = AlveliaResource.getImage(fs, pushedIconFileName, mc.getApplication().getImageObserver());
            // Icon buttons use the toolbar background colour as their normal colour, while text
            // buttons use BUTTON_NORMAL_COLOR.
            button = createGButton(
            		mc,
            		command,
            		tips,
            		commandListener,
                    false,
                    AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR,
                    AlveliaLookAndFeel.BUTTON_ACTIVE_COLOR,
                    mc.getTipsMessage(),
                    normalIcon, activeIcon, pushedIcon);
        } else {
            button = createGButton(
            		mc,
            		command,
            		tips,
            		commandListener,
                    false,
                    AlveliaLookAndFeel.BUTTON_NORMAL_COLOR,
                    AlveliaLookAndFeel.BUTTON_ACTIVE_COLOR,
                    mc.getTipsMessage());
        }
        return button;
    }

    private static GButton createGButton(
    		MainComponent mc,
            String name,
            String tips,
            ActionListener listener,
            boolean shape,
            Color bc, Color anc,
            TipsMessage msg,
            Image normalIcon, Image activeIcon, Image pushedIcon) {
    	
        GButton button = new GButton(
        		name,
                normalIcon,
                activeIcon,
                pushedIcon,
                null,
                bc, anc,
                mc.getApplication().getImageObserver(), msg, 0);
        // Only image buttons get a zero push offset; text buttons keep the GButton default.
        button.setPushOffset(0);
        button.setTip(tips);
        button.addActionListener(listener);
        return button;
    }

	private static GButton createGButton(
			MainComponent mc,
			String name,
			String tips,
			ActionListener listener,
			boolean shape,
			Color bc,
			Color anc,
			TipsMessage msg) {
		ImageTool it = mc.getImageTool();
		// The label is the command name drawn in black, plain 10-point Dialog. The same image
		// serves as both normal and active state, and there is no pushed image.
		Image textImage = it.createStrImageWide(name, KFont.getFont("Dialog", KFont.PLAIN, 10.0F), Color.black, null);

		GButton button = new GButton(
				name,
				textImage,
				textImage,
				null,
				null,
				bc, anc,
				mc.getApplication().getImageObserver(), msg, 2);
		button.setTip(tips);
		button.addActionListener(listener);
		return button;
	}
}
