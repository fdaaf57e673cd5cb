// Stand-in for the Parse push-service library (anywheresoftware.b4a.objects.ParseObjectWrapper):
// no network. It records the tracked opening, the receiver module and the channels. A push would
// reach the receiver module as an Intent whose extra "com.parse.Data" is JSON holding "alert".
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.util.LinkedHashSet;

public class ParseObjectWrapper {
	public static class ParseWrapper {
		public static boolean openingTracked;
		public static Class<?> receiver;
		public static final LinkedHashSet<String> channels = new LinkedHashSet<String>();

		public void TrackOpening() {
			openingTracked = true;
		}

		public void EnableNotifications(BA ba, Class<?> receiverModule) {
			receiver = receiverModule;
		}

		public void Subscribe(BA ba, String channel, Class<?> receiverModule) {
			receiver = receiverModule;
			channels.add(channel);
		}
	}
}
