package com.garverel.jahad;

import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * WebView settings that the WebView wrapper does not offer.
 */
public class xtender {
public void setAcceptCookie(WebView _webview, boolean _accept) {
CookieManager.getInstance().setAcceptThirdPartyCookies(_webview, _accept);
}
}
