// Stand-in for the toolkit class jp.kitec.kwt.util.ImageTool: only the members this project calls.
package jp.kitec.kwt.util;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import jp.kitec.kwt.KFont;

public class ImageTool
{
	/** Pixels left around the text of createStrImageWide. */
	private static final int MARGIN = 2;

	private ImageObserver mObserver;

	public ImageTool(ImageObserver observer)
	{
		mObserver = observer;
	}

	/**
	 * A w x h copy of src with its opacity scaled by alpha / 255.
	 */
	public Image createEnableImage(Image src, int w, int h, int alpha)
	{
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255f));
		g.drawImage(src, 0, 0, w, h, mObserver);
		g.dispose();
		return img;
	}

	/**
	 * The text drawn in fore on an image sized to it plus a margin, filled with back, or
	 * transparent when back is null.
	 */
	public Image createStrImageWide(String str, KFont font, Color fore, Color back)
	{
		BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D pg = probe.createGraphics();
		FontMetrics fm = pg.getFontMetrics(font.getFontObject());
		pg.dispose();

		int w = fm.stringWidth(str) + MARGIN * 2;
		int h = fm.getHeight() + MARGIN * 2;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		if (back != null)
		{
			g.setColor(back);
			g.fillRect(0, 0, w, h);
		}
		g.setFont(font.getFontObject());
		g.setColor(fore);
		g.drawString(str, MARGIN, MARGIN + fm.getAscent());
		g.dispose();
		return img;
	}
}
