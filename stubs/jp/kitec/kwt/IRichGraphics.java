// Stand-in for the toolkit class jp.kitec.kwt.IRichGraphics: only the members this project calls.
package jp.kitec.kwt;

public interface IRichGraphics
{
}
