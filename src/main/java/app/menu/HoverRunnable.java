package app.menu;

import app.callback.ApiCallback;

// Plain compiling form of a library-internal type that ApiCallback names (GAPS decision 2); no app code reaches it.
public final class HoverRunnable implements Runnable {
    public HoverRunnable(ApiCallback owner, PopupInfo next, MenuEntry entry, MenuModel menu) {
    }

    @Override
    public void run() {
    }
}
