package app.widget;

// Plain compiling form of appcompat's ActionMenuView, a library-internal type that ApiCallback names; no app code reaches it.
public class ActionMenuView {
    public ToolbarMenuListener w;
    public MenuItemClickListener B;
}
