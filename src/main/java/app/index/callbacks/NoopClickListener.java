/*
 * Click listener that ignores every click, whatever its mode. IndexUiRunnable passes it as the
 * notice dialog's close-button action.
 */
package app.index.callbacks;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    public final int mode;

    public NoopClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            case 1:
                return;
            default:
                return;
        }
    }
}
