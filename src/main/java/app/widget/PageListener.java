package app.widget;

// Plain compiling form of a library-internal type that ApiCallback names; no app code reaches it.
public interface PageListener {
    void onPageStateChanged(int i);

    void onIndexChanged(int i);
}
