// Stand-in for the toolkit class jp.kitec.richui.TipsMessage: only the members this project calls.
package jp.kitec.richui;

public interface TipsMessage
{
	void setMessage(String str);
}
