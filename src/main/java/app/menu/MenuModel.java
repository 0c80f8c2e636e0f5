package app.menu;

// Plain compiling form of appcompat's MenuBuilder, a library-internal type that ApiCallback names; no app code reaches it.
public class MenuModel {
    public MenuModel getRoot() {
        return this;
    }

    public void close(boolean all) {
    }
}
