/*
 * Steps the host's WebView back when the back key is released and there is history, and consumes
 * that event. Any other key, the key press itself, or an empty history returns false, so default
 * handling runs.
 */
package app.ui;

import web.WebHost;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class BackKeyListener implements View.OnKeyListener {
    public final WebHost host;

    public BackKeyListener(WebHost host) {
        this.host = host;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || !((WebView) this.host.webView).canGoBack()) {
            return false;
        }
        ((WebView) this.host.webView).goBack();
        return true;
    }
}
