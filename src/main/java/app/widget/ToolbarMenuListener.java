package app.widget;

import app.menu.MenuModel;

// Plain compiling form of the menu item listener of appcompat's Toolbar, a library-internal type that ApiCallback names; no app code reaches it.
public class ToolbarMenuListener implements MenuItemClickListener {
    public ToolbarMenuListener toolbar;
    public ToolbarMenuListener menuHost;
    public Object providers;

    public void onSubMenuChanged(MenuModel menu) {
    }
}
