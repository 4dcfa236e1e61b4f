// Stand-in for the toolkit class com.kt.util.UtilString: only the members this project calls.
package com.kt.util;

public class UtilString
{
	public static boolean isDiff(String a, String b)
	{
		if (a == null) return b != null;
		return !a.equals(b);
	}
}
