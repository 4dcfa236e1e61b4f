// Stand-in for the toolkit class d.d_2: only the members this project calls.
package d;

public class d_2
{
	public static boolean	d;

	public static boolean	s;
}
