package alvelia.doc;

/**
 * The drawing objects of a document, kept in layers.
 */
public class Project
{
	/** 現在のレイヤ */
	protected Layer	mCurrentLayer	= new Layer();

	/**
	 * Gets the current layer.
	 */
	public Layer getCurrentLayer()
	{
		return mCurrentLayer;
	}

	/**
	 * Starts the project afresh.
	 */
	public void documentReflesh()
	{
		mCurrentLayer = new Layer();
	}
}
