package app.widget;

// Plain compiling form of appcompat's ActionMenuView.OnMenuItemClickListener, a library-internal type that ApiCallback names; no app code reaches it.
public interface MenuItemClickListener {
}
