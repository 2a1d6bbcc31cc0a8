// Stand-in for Capacitor's bridge: holds the web view that BridgeActivity shows.
package com.getcapacitor;

import android.webkit.WebView;

public class Bridge {
    private final WebView webView;

    /**
     * Capacitor's own constructor also takes the activity, config and plugins.
     */
    Bridge(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
