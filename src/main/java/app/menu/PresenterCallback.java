package app.menu;

// Plain compiling form of appcompat's MenuPresenter.Callback, a library-internal type that ApiCallback names; no app code reaches it.
public interface PresenterCallback {
    void onMenuClosed(MenuModel menu, boolean z);

    boolean onSubMenuSelected(MenuModel menu);
}
