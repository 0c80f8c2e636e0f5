package app.menu;

// Plain compiling form of appcompat's SubMenuBuilder, a library-internal type that ApiCallback names; no app code reaches it.
public class SubMenuModel extends MenuModel {
    public MenuModel parentMenu;
}
