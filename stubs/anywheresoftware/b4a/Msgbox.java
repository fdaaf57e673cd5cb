// Stand-in for the B4A runtime's Msgbox: keeps the dialogs that are open so a pausing screen can
// close them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing = false;
	public static final ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

	public static void dismiss(boolean includeProgressDialog) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(dialogs)) {
			if (includeProgressDialog || !(d instanceof android.app.ProgressDialog)) {
				d.dismiss();
				dialogs.remove(d);
			}
		}
	}
}
