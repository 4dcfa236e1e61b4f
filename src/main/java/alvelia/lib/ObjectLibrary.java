package alvelia.lib;

/**
 * A library of objects, registered and looked up by name.
 */
public class ObjectLibrary
{
}
