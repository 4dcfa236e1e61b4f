package alvelia.doc;

/**
 * The document being edited.
 */
public class Document
{
	/** 図面データ */
	protected Project	mProject	= new Project();

	/**
	 * Gets the project.
	 */
	public Project getProject()
	{
		return mProject;
	}
}
