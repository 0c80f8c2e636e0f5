package app.menu;

import android.view.MenuItem;

import app.callback.ApiCallback;

// Plain compiling form of the hover action of appcompat's CascadingMenuPopup, a library-internal type that ApiCallback names; no app code reaches it.
public final class HoverRunnable implements Runnable {
    public HoverRunnable(ApiCallback owner, PopupInfo next, MenuItem entry, MenuModel menu) {
    }

    @Override
    public void run() {
    }
}
