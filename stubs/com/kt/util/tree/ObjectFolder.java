// Stand-in for the toolkit class com.kt.util.tree.ObjectFolder: only the members this project calls.
package com.kt.util.tree;

public class ObjectFolder
{
}
