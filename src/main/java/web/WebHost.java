package web;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The activity and WebView of the notice page, shared by its client and key listener.
 */
public final class WebHost {
    public final Activity activity;
    public final WebView webView;

    public WebHost(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
