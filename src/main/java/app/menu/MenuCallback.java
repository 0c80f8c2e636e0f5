package app.menu;

import android.view.MenuItem;

// Plain compiling form of a library-internal type that ApiCallback names (GAPS decision 2); no app code reaches it.
public interface MenuCallback {
    void onSubMenuChanged(MenuModel menu);

    boolean onMenuItemClick(MenuModel menu, MenuItem menuItem);
}
