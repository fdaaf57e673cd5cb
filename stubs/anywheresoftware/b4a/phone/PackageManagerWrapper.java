// Stand-in for the B4A Phone library's PackageManager.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
	/** The package's launch Intent; not initialized when the package is not installed. */
	public IntentWrapper GetApplicationIntent(String packageName) {
		return new IntentWrapper(BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
	}
}
