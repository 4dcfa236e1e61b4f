package alvelia;

/**
 * The user of the program.
 */
public class UserInfo
{
}
