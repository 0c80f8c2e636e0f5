/*
 * Acts as the positive button of the external-link dialog. It builds an ACTION_VIEW intent for the
 * stored URL and starts it only if some installed activity resolves it, otherwise it does nothing.
 * Any exception is caught and only its stack trace printed.
 */
package app.ui;

import web.WebHost;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenExternalClickListener implements DialogInterface.OnClickListener {
    public final WebHost host;
    public final String url;

    public OpenExternalClickListener(WebHost host, String url) {
        this.host = host;
        this.url = url;
    }

    public void onClick(DialogInterface dialog, int which) {
        WebHost host = this.host;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
            if (intent.resolveActivity(((Activity) host.activity).getPackageManager()) != null) {
                ((Activity) host.activity).startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
