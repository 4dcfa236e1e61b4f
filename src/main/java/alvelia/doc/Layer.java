package alvelia.doc;

import jp.kitec.kwt.KViewPort;

import alvelia.geom.WorkSheet;

/**
 * A layer holds its own work sheet and view port.
 */
public class Layer
{
	/** 視点 */
	protected KViewPort	mViewPort	= new KViewPort();

	/** 作業シート */
	protected WorkSheet	mWorkSheet	= new WorkSheet();

	/**
	 * Gets the view port; the same object on every call.
	 */
	public KViewPort getViewPort()
	{
		return mViewPort;
	}

	/**
	 * Gets the work sheet.
	 */
	public WorkSheet getWorkSheet()
	{
		return mWorkSheet;
	}
}
