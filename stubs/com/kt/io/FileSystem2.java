// Stand-in for the toolkit class com.kt.io.FileSystem2: only the members this project calls.
package com.kt.io;

import java.io.File;

public class FileSystem2
{
	private String	mRoot;

	public FileSystem2(String root)
	{
		mRoot = root;
	}

	public File getFile(String name)
	{
		return new File(mRoot, name);
	}
}
