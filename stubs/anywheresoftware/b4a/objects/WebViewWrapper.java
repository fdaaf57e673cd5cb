// Stand-in for the B4A runtime's WebViewWrapper: raises "<eventname>_pagefinished(url)".
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	protected void events(final BA ba, final String eventName) {
		// Only pagefinished is raised here; the B4A WebView also raises OverrideUrl and other
		// events.
		view.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView v, String url) {
				ba.raiseEvent(view, eventName + "_pagefinished", url);
			}
		});
	}

	public void setZoomEnabled(boolean enabled) {
		view.getSettings().setBuiltInZoomControls(enabled);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		view.getSettings().setJavaScriptEnabled(enabled);
	}

	public void LoadHtml(String html) {
		view.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
	}
}
