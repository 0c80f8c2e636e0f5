package app.widget;

import app.menu.MenuEntry;
import app.menu.MenuModel;

// Plain compiling form of a library-internal type that ApiCallback names (GAPS decision 2); no app code reaches it.
public interface HoverListener {
    void cancelPending(MenuModel menu, MenuEntry entry);

    void scheduleMenuItemClose(MenuModel menu, MenuEntry entry);
}
