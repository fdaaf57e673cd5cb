// Stand-in for the smartstring library (com.smartstring.arminkh): _vvv4 gives a label an asset font,
// a text size and a width.
package com.smartstring.arminkh;

import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class smartstring {
	public String _initialize(BA ba) {
		return "";
	}

	public String _vvv4(ActivityWrapper activity, TextView label, int width, String fontFile, double size) {
		label.setTypeface(TypefaceWrapper.LoadFromAssets(fontFile));
		label.setTextSize((float) size);
		label.getLayoutParams().width = width;
		label.requestLayout();
		return "";
	}
}
