package app.widget;

import app.menu.MenuModel;
import app.menu.PresenterCallback;

// Plain compiling form of appcompat's ActionMenuPresenter, a library-internal type that ApiCallback names; no app code reaches it.
public class MenuPresenter {
    public MenuModel menu;
    public PresenterCallback callback;
}
