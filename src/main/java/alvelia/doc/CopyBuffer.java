package alvelia.doc;

/**
 * The buffer that copied objects are kept in.
 */
public class CopyBuffer
{
}
