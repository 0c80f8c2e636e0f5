package app.widget;

import app.menu.MenuModel;
import app.menu.PresenterCallback;

// Plain compiling form of a library-internal type that ApiCallback names (GAPS decision 2); no app code reaches it.
public class MenuPresenter {
    public MenuModel menu;
    public PresenterCallback callback;
}
