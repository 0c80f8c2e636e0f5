package app.menu;

import android.view.MenuItem;

// Plain compiling form of appcompat's MenuBuilder.Callback, a library-internal type that ApiCallback names; no app code reaches it.
public interface MenuCallback {
    void onSubMenuChanged(MenuModel menu);

    boolean onMenuItemClick(MenuModel menu, MenuItem menuItem);
}
