/*
 * Shows a notice page on the main screen: sets tab d's label to title, adds a full-size WebView to
 * menuLayoutB and loads link in it. A WebHost pairs the activity and that WebView so
 * ExternalLinkClient and BackKeyListener act on the same view. Each run adds one more WebView to
 * the panel.
 */
package notices;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.index.callbacks.IndexFetchCallback;
import app.ui.BackKeyListener;
import app.ui.ExternalLinkClient;

import com.syteVio.app.index;

import web.WebHost;

/**
 * getFx said "visible": tab "d" gets the title, and its panel (menuLayoutB) shows link in a
 * WebView. Runs on the UI thread.
 */
public final class NoticeRunnable implements Runnable {
    public final IndexFetchCallback callback;
    public final String title;
    public final String link;
    public final int mode;

    public NoticeRunnable(IndexFetchCallback callback, String title, String link, int mode) {
        this.callback = callback;
        this.title = title;
        this.link = link;
        this.mode = mode;
    }

    @Override
    public final void run() {
        index activity = callback.activity;
        activity.menuTextD.setText(title);
        WebView webView = new WebView(activity);
        activity.menuLayoutB.addView(webView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebHost host = new WebHost(activity, webView);
        // Client and key listener are set before loadUrl, so the first load already goes through
        // ExternalLinkClient.
        webView.setWebViewClient(new ExternalLinkClient(host));
        webView.setOnKeyListener(new BackKeyListener(host));
        webView.loadUrl(link);
    }
}
