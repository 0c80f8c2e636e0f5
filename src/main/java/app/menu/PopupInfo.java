package app.menu;

// Plain compiling form of appcompat's CascadingMenuPopup.CascadingMenuInfo, a library-internal type that ApiCallback names; no app code reaches it.
public class PopupInfo {
    public MenuModel menu;
}
