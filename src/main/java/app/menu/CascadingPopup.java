package app.menu;

import android.os.Handler;

import java.util.ArrayList;

// Plain compiling form of a library-internal type that ApiCallback names (GAPS decision 2); no app code reaches it.
public class CascadingPopup {
    public Handler handler;
    public ArrayList menus;
}
