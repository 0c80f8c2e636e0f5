package app.widget;

import app.menu.MenuModel;

// Plain compiling form of a library-internal type that ApiCallback names (GAPS decision 2); no app code reaches it.
public class ToolbarMenuListener implements MenuItemClickListener {
    public ToolbarMenuListener toolbar;
    public ToolbarMenuListener menuHost;
    public Object providers;

    public void onSubMenuChanged(MenuModel menu) {
    }
}
