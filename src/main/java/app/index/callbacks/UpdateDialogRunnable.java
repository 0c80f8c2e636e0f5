/*
 * Shows an update dialog on the activity of the VersionChecker that is the ApiCallback's target.
 * The title joins a fixed prefix with count, and the body is the given message. The confirm button
 * gets an ActionClickListener in mode 1 that carries url.
 */
package app.index.callbacks;

import android.app.Dialog;
import android.widget.TextView;

import app.callback.ApiCallback;
import app.ui.ActionClickListener;

import dialogs.DialogBuilder;

public final class UpdateDialogRunnable implements Runnable {
    public final String message;
    public final String url;
    public final ApiCallback holder;
    public final int count;

    public UpdateDialogRunnable(ApiCallback holder, int count, String message, String url) {
        this.holder = holder;
        this.count = count;
        this.message = message;
        this.url = url;
    }

    @Override
    public final void run() {
        ApiCallback a = holder;
        DialogBuilder dialog = new DialogBuilder(((VersionChecker) a.target).activity);
        StringBuilder sb = new StringBuilder();
        sb.append("更新啦！ => ");
        // For example, a count of 12 gives a title that ends in => 12.
        sb.append(String.valueOf(this.count));
        TextView titleView = (TextView) dialog.titleView;
        // The title and message views are null-checked, so a missing view only skips its text and
        // the dialog is still shown.
        if (titleView != null) {
            titleView.setText(sb.toString());
        }
        String message = this.message;
        TextView messageView = (TextView) dialog.messageView;
        if (messageView != null) {
            messageView.setText(message);
        }
        dialog.setButton("确认", new ActionClickListener(a, 1, url));
        if (!((Dialog) dialog.dialog).isShowing()) {
            ((Dialog) dialog.dialog).show();
        }
    }
};
