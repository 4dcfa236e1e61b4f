// Stand-in for the toolkit class com.kt.gui.event.CallBackListener: only the members this project calls.
package com.kt.gui.event;

public interface CallBackListener
{
	void actionCallBack(Object source);
}
