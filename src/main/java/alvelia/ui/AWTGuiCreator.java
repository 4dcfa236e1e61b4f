package alvelia.ui;

import com.kt.gui.event.AccelKey;
import com.kt.util.Vector2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import alvelia.AlveliaLookAndFeel;
import alvelia.doc.Document;
import alvelia.ui.command.ViewControlCommand;
import alvelia.ui.gui.StatusBar;
import alvelia.ui.gui.WindowContainer;
import alvelia.ui.gui.WindowSystemClient;

/**
 * Builds the one page of the AWT program: a toolbar, the window container with a canvas on a new
 * document, and a status bar.
 */
public class AWTGuiCreator extends GuiCreator
{
	public void createInterface(MainComponent app, WindowContainer wm, Vector2 zis, String path)
	{
		final ViewControlCommand vc = new ViewControlCommand();
		zis.addElement(vc);
		mDefCommand = vc;

		// The status bar must be set before the buttons, which take their tips message from it.
		StatusBar sb = new StatusBar(Color.black, AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR);
		app.mStatusBar = sb;
		mTm = sb;

		Panel toolbar = new Panel(new FlowLayout(FlowLayout.LEFT));
		toolbar.setBackground(AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR);
		toolbar.add(app.getApplication().getIconCreator().createButton(app, "Reset", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				vc.accelerate();
			}
		}, "Reset the view (Ctrl+R)", null, null, null, null));

		// The work sheet is drawn as an additional geometory, so that it is seen.
		Canvas2D canvas = new Canvas2D();
		canvas.setDocument(new Document());
		canvas.addAdditionalDrawingGeometory(canvas.getWorkSheet());
		canvas.setNullCommand(vc);
		canvas.setViewControlCommand(vc);
		canvas.registAllowKeyCommand(vc);
		wm.addClient(new WindowSystemClient(canvas));
		app.registAccel(new AccelKey(InputEvent.CTRL_MASK, KeyEvent.VK_R, vc));

		Panel page = new Panel(new BorderLayout());
		page.add(toolbar, BorderLayout.NORTH);
		page.add(wm, BorderLayout.CENTER);
		page.add(sb, BorderLayout.SOUTH);
		app.addPage("main", page);
	}
}
