package app.menu;

import android.os.Handler;

import java.util.ArrayList;

// Plain compiling form of appcompat's CascadingMenuPopup, a library-internal type that ApiCallback names; no app code reaches it.
public class CascadingPopup {
    public Handler handler;
    public ArrayList menus;
}
