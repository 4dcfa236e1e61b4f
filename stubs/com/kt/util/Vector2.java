// Stand-in for the toolkit class com.kt.util.Vector2: only the members this project calls.
package com.kt.util;

import java.util.Vector;

public class Vector2 extends Vector
{
}
