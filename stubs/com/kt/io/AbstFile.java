// Stand-in for the toolkit class com.kt.io.AbstFile: only the members this project calls.
package com.kt.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AbstFile
{
	private File			mFile;

	private BufferedReader	mReader;

	private StringBuffer		mBuffer	= new StringBuffer();

	public AbstFile(File file)
	{
		mFile = file;
	}

	/**
	 * The whole file is read on the first call; each call then gives the next line without its
	 * line ending, or null at the end.
	 */
	public String readLineFromBuffer() throws IOException
	{
		if (mReader == null)
		{
			byte[] data = Files.readAllBytes(mFile.toPath());
			mReader = new BufferedReader(new StringReader(new String(data, StandardCharsets.UTF_8)));
		}
		return mReader.readLine();
	}

	public void writeStringToBuffer(String s)
	{
		mBuffer.append(s);
	}

	/**
	 * Writes the buffer to the file, only when something was written to it.
	 */
	public void close() throws IOException
	{
		if (mBuffer.length() > 0)
		{
			Files.write(mFile.toPath(), mBuffer.toString().getBytes(StandardCharsets.UTF_8));
		}
	}
}
