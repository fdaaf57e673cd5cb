// Stand-in for the B4A keywords' Gravity.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int CENTER = android.view.Gravity.CENTER;
	public static final int RIGHT = android.view.Gravity.RIGHT;
}
