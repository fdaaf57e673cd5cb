// Stand-in for the B4A keywords (anywheresoftware.b4a.keywords.Common): constants, dialogs, toasts,
// screen units and starting screens, on the Android API.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

@SuppressWarnings({"deprecation", "static-access"})
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
	public static final anywheresoftware.b4a.keywords.Regex Regex = null;
	private static ProgressDialog progressDialog;

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	/** The screen named by a module class, or the Intent itself, is left to the system to start. */
	public static void StartActivity(BA ba, Object activity) {
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity);
		ba.context.startActivity(i);
	}

	/** Ends every screen of the app; the process goes on. */
	public static void ExitApplication() {
		// B4A's own ExitApplication stops the process at once, but this stub only finishes the
		// screens it holds.
		for (WeakReference<Activity> ref : BA.activities) {
			Activity a = ref.get();
			if (a != null && !a.isFinishing())
				a.finish();
		}
		BA.activities.clear();
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow2(BA ba, String text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(ba.context);
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
		Msgbox.dialogs.add(progressDialog);
	}

	public static void ProgressDialogHide() {
		if (progressDialog == null)
			return;
		progressDialog.dismiss();
		Msgbox.dialogs.remove(progressDialog);
		progressDialog = null;
	}

	/** Runs the main thread's messages that are due now. */
	public static void DoEvents() {
		MessageQueue queue = Looper.myQueue();
		while (!queue.isIdle())
			dispatchNext(queue);
	}

	/**
	 * A modal dialog: the main thread's messages go on being handled until a button is pressed.
	 * The third text is the NEGATIVE button, the second the CANCEL one.
	 */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		final int[] answer = {DialogResponse.CANCEL, 0};
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				answer[0] = which;
				answer[1] = 1;
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, listener);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, listener);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, listener);
		AlertDialog dialog = builder.create();
		dialog.show();
		Msgbox.dialogs.add(dialog);
		MessageQueue queue = Looper.myQueue();
		while (answer[1] == 0 && dialog.isShowing())
			dispatchNext(queue);
		Msgbox.dialogs.remove(dialog);
		return answer[0];
	}

	private static Method next;

	private static void dispatchNext(MessageQueue queue) {
		try {
			if (next == null) {
				next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
			}
			Message msg = (Message) next.invoke(queue);
			msg.getTarget().dispatchMessage(msg);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
