/*
 * Lets http and https URLs load inside the WebView. Any other scheme raises a confirm dialog, and
 * the positive button hands the URL to OpenExternalClickListener.
 */
package app.ui;

import web.WebHost;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ExternalLinkClient extends WebViewClient {
    public final WebHost host;

    public ExternalLinkClient(WebHost host) {
        this.host = host;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            new AlertDialog.Builder((Activity) this.host.activity).setTitle("打开外部应用").setMessage("是否要打开此链接？\n" + url).setPositiveButton("打开", new OpenExternalClickListener(this.host, url)).setNegativeButton("取消", null).show();
            // Returning true stops the WebView from loading the URL itself, whatever the user
            // picks in the dialog.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
