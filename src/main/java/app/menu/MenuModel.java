package app.menu;

// Plain compiling form of a library-internal type that ApiCallback names (GAPS decision 2); no app code reaches it.
public class MenuModel {
    public MenuModel getRoot() {
        return this;
    }

    public void close(boolean all) {
    }
}
