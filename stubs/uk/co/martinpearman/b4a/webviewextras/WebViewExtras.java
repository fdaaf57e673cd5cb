// Stand-in for the WebViewExtras library (uk.co.martinpearman.b4a.webviewextras): gives the page
// B4A.CallSub(sub, callUIThread, arg), which raises the sub on the screen's BA, and runs scripts.
package uk.co.martinpearman.b4a.webviewextras;

import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class WebViewExtras {
	public void addJavascriptInterface(BA ba, WebView webView, String interfaceName) {
		webView.addJavascriptInterface(new JavascriptBridge(ba), interfaceName);
	}

	public void addWebChromeClient(BA ba, WebView webView, String eventName) {
		webView.setWebChromeClient(new WebChromeClient());
	}

	public void executeJavascript(WebView webView, String script) {
		webView.evaluateJavascript(script, null);
	}

	public static class JavascriptBridge {
		private final BA ba;

		JavascriptBridge(BA ba) {
			this.ba = ba;
		}

		/** Runs the sub with the page's value; on the main thread when callUIThread is true. */
		@JavascriptInterface
		public String CallSub(final String sub, boolean callUIThread, final String arg) throws Exception {
			Callable<Object> call = new Callable<Object>() {
				public Object call() {
					return ba.raiseEvent(null, sub, arg);
				}
			};
			if (!callUIThread || Looper.myLooper() == Looper.getMainLooper())
				return String.valueOf(call.call());
			FutureTask<Object> task = new FutureTask<Object>(call);
			BA.handler.post(task);
			return String.valueOf(task.get());
		}
	}
}
