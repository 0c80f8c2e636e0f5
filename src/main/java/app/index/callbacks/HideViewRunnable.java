/*
 * Hides a LinearLayout when run by setting its visibility to 8, which is View.GONE. The mode
 * chosen at construction selects a branch, but every branch, including the default, makes that
 * same call.
 */
package app.index.callbacks;

import android.widget.LinearLayout;

public final class HideViewRunnable implements Runnable {
    public final int mode;
    public final LinearLayout layout;

    public HideViewRunnable(LinearLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                layout.setVisibility(8);
                return;
            case 1:
                layout.setVisibility(8);
                return;
            default:
                layout.setVisibility(8);
        }
    }
};
