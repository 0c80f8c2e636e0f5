package app.widget;

import android.view.MenuItem;

import app.menu.MenuModel;

// Plain compiling form of appcompat's MenuItemHoverListener, a library-internal type that ApiCallback names; no app code reaches it.
public interface HoverListener {
    void cancelPending(MenuModel menu, MenuItem entry);

    void scheduleMenuItemClose(MenuModel menu, MenuItem entry);
}
