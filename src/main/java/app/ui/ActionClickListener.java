/*
 * Handles clicks in one of several ways chosen by mode, and each mode casts source and extra to a
 * different type. Mode 0 runs an optional inner listener and then dismisses the builder's dialog,
 * and modes 1 and 4 open a link string through ExternalLink. Mode 2 shows a one-button message
 * dialog over a playervod activity. Mode 3 and every other value clear a stored record directory
 * and refresh a RecyclerView. If source or extra has the wrong type for the mode, the click throws
 * ClassCastException.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ApiCallback;
import app.index.callbacks.NoopClickListener;
import app.index.callbacks.VersionChecker;

import com.syteVio.app.playervod;
import com.syteVio.bfjl.bfjl;
import com.syteVio.like.like;

import dialogs.DialogBuilder;
import files.AppFiles;
import files.RecordFileFilter;
import ads.AdGridAdapter;

import java.io.File;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * mode picks the onClick branch and never changes; source and extra are untyped, and each
     * branch casts them to what it needs.
     */
    public final int mode;
    public final Object source;
    public final Object extra;

    public ActionClickListener(Object source, int mode, Object extra) {
        this.mode = mode;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                View.OnClickListener listener = (View.OnClickListener) this.extra;
                // In mode 0, extra may be null; the dialog is dismissed either way, and only after
                // the inner listener has run.
                if (listener != null) {
                    listener.onClick(v);
                }
                ((Dialog) ((DialogBuilder) this.source).dialog).dismiss();
                break;
            case 1:
                ExternalLink.open(((VersionChecker) ((ApiCallback) this.source).target).activity, (String) this.extra);
                break;
            case 2:
                // Mode 2 builds a new dialog on every click. It skips a title or message view that
                // is null, and it calls show only when the dialog is not already showing.
                DialogBuilder db = new DialogBuilder((playervod) this.source);
                TextView txtTitle = (TextView) db.titleView;
                if (txtTitle != null) {
                    txtTitle.setText("温馨提示");
                }
                TextView txtMessage = (TextView) db.messageView;
                if (txtMessage != null) {
                    txtMessage.setText((String) this.extra);
                }
                db.setButton("确认", new NoopClickListener(1));
                Dialog dialog = (Dialog) db.dialog;
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case 3:
                RecordFileFilter historyFilter = new RecordFileFilter(0);
                bfjl history = (bfjl) this.source;
                Context historyContext = history.getApplicationContext();
                File historyDir = new File(historyContext.getFilesDir(), "ls");
                // When the listing of "ls" through filter 0 is empty, the click does nothing at
                // all: no delete, no toast and no refresh.
                if (AppFiles.list(history, "ls", historyFilter).length > 0) {
                    boolean historyDeleted = true;
                    // When the directory is absent, historyDeleted stays true, so the first toast
                    // is the one shown.
                    if (historyDir.exists() && historyDir.isDirectory()) {
                        historyDeleted = AppFiles.delete(historyDir, true);
                    }
                    // The in-memory list is cleared whatever the delete returned, and then the
                    // adapter held in extra is told the whole data set changed.
                    history.items.clear();
                    if (historyDeleted) {
                        Toast.makeText(history, "清空成功！", 0).show();
                    } else {
                        Toast.makeText(history, "清空失败！！", 0).show();
                    }
                    ((RecyclerView) this.extra).getAdapter().notifyDataSetChanged();
                }
                break;
            case 4:
                // Mode 4 opens the same kind of link as mode 1, but it takes the activity from an
                // AdGridAdapter and logs the text under the "divad" tag.
                androidx.appcompat.app.AppCompatActivity activity = ((AdGridAdapter) this.source).activity;
                String text = (String) this.extra;
                ExternalLink.open(activity, text);
                Log.d("divad", text);
                break;
            // Same as mode 3, but for the "like" directory and list, using RecordFileFilter(2) instead
            // of 0.
            default:
                RecordFileFilter likeFilter = new RecordFileFilter(2);
                like likes = (like) this.source;
                Context likeContext = likes.getApplicationContext();
                File likeDir = new File(likeContext.getFilesDir(), "like");
                if (AppFiles.list(likes, "like", likeFilter).length > 0) {
                    boolean deleted = true;
                    if (likeDir.exists() && likeDir.isDirectory()) {
                        deleted = AppFiles.delete(likeDir, true);
                    }
                    likes.items.clear();
                    if (deleted) {
                        Toast.makeText(likes, "清空成功！", 0).show();
                    } else {
                        Toast.makeText(likes, "清空失败！！", 0).show();
                    }
                    ((RecyclerView) this.extra).getAdapter().notifyDataSetChanged();
                }
                break;
        }
    }
}
