// Stand-in for the toolkit class com.kt.gui.event.AccelKey: only the members this project calls.
package com.kt.gui.event;

public class AccelKey
{
	private int		mModifiers;

	private int		mKeyCode;

	private Object	mObject;

	public AccelKey(int modifiers, int keyCode, Object obj)
	{
		mModifiers = modifiers;
		mKeyCode = keyCode;
		mObject = obj;
	}

	public boolean equal(int modifiers, int keyCode)
	{
		return mModifiers == modifiers && mKeyCode == keyCode;
	}

	public Object getObject()
	{
		return mObject;
	}
}
