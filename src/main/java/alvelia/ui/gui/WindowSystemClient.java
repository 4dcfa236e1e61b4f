package alvelia.ui.gui;

import alvelia.ui.ICanvasBase;

/**
 * A window of the container, holding one canvas.
 */
public class WindowSystemClient {
	private ICanvasBase mCanvas;

	public WindowSystemClient(ICanvasBase canvas) {
		mCanvas = canvas;
	}

	public ICanvasBase getCanvas() {
		return mCanvas;
	}
}
