package notices;

import android.view.View;

import app.index.callbacks.IndexFetchCallback;

/**
 * getFx said not visible: hides the button of tab "d" (menuLayoutG). Runs on the UI thread.
 */
public final class NoticeHideRunnable implements Runnable {
    public final IndexFetchCallback callback;
    public final int mode;

    public NoticeHideRunnable(IndexFetchCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        callback.activity.menuLayoutG.setVisibility(View.GONE);
    }
}
