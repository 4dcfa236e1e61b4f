package alvelia.ui.command;

import jp.kitec.kwt.KKeyEvent;
import jp.kitec.kwt.KViewPort;

import alvelia.ui.Canvas2D;
import alvelia.ui.MainComponent;

/**
 * Moves and zooms the view of the active canvas.
 */
public class ViewControlCommand extends Command
{
	/** 一段のズーム率 */
	protected static final float	ZOOM_STEP	= 1.25F;

	/** 前のマウス位置 */
	protected int					mX, mY;

	public void wheelUp(int x, int y, int modifiers)
	{
		zoom(ZOOM_STEP);
	}

	public void wheelDown(int x, int y, int modifiers)
	{
		zoom(1 / ZOOM_STEP);
	}

	/**
	 * The arrow keys move the view a tenth of the canvas, the paging keys zoom and Home resets the
	 * view; any other key is left to the canvas.
	 */
	public boolean keyPress(int keyCode, int modifiers)
	{
		Canvas2D canvas = getCanvas();
		float dx = canvas.getXdotlength(canvas.getWidth() / 10), dy = canvas.getXdotlength(canvas.getHeight() / 10);

		if (KKeyEvent.isMutchKey(keyCode, "LEFT")) move(-dx, 0);
		else if (KKeyEvent.isMutchKey(keyCode, "RIGHT")) move(dx, 0);
		else if (KKeyEvent.isMutchKey(keyCode, "UP")) move(0, dy);
		else if (KKeyEvent.isMutchKey(keyCode, "DOWN")) move(0, -dy);
		else if (KKeyEvent.isMutchKey(keyCode, "PAGE_UP")) zoom(ZOOM_STEP);
		else if (KKeyEvent.isMutchKey(keyCode, "PAGE_DOWN")) zoom(1 / ZOOM_STEP);
		else if (KKeyEvent.isMutchKey(keyCode, "HOME")) canvas.resetView();
		else return false;
		return true;
	}

	public void mousePress(int x, int y, int modifiers)
	{
		mX = x;
		mY = y;
	}

	/**
	 * The view follows the mouse: the real y grows upward, so a drag down moves the view up.
	 */
	public void mouseDrag(int x, int y, int modifiers)
	{
		Canvas2D canvas = getCanvas();
		move(canvas.getXdotlength(mX - x), canvas.getXdotlength(y - mY));
		mX = x;
		mY = y;
	}

	public void accelerate()
	{
		getCanvas().resetView();
	}

	protected Canvas2D getCanvas()
	{
		return MainComponent.getInstance().getActiveCanvas();
	}

	/**
	 * The ratio is kept at 1 or more, since setZoomAsScale divides by it.
	 */
	protected void zoom(float step)
	{
		Canvas2D canvas = getCanvas();
		canvas.setZoomAsScale(Math.max(1, canvas.getZoomRatio() * step));
		canvas.updateView();
	}

	protected void move(float dx, float dy)
	{
		Canvas2D canvas = getCanvas();
		KViewPort vp = canvas.getViewPort();
		canvas.mAbstCanvas.setView(vp.x1 + dx, vp.y1 + dy, vp.x2 + dx, vp.y2 + dy);
		canvas.updateView();
	}
}
