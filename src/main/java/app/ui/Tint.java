/*
 * Colors a view with the tint_on or tint_off color resource: an ImageView gets it as a color
 * filter, a TextView as its text color, and any other kind of view is left as it is.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syteVio.app.R;

/**
 * Tints an icon or label as selected (on) or not (off).
 */
public final class Tint {
    public final int code;

    public Tint(int code) {
        this.code = code;
    }

    /**
     * ContextCompat resolves the color for the given context on every API level.
     */
    public static void on(View view, Context context) {
        tint(view, ContextCompat.getColor(context, R.color.tint_on));
    }

    public static void off(View view, Context context) {
        tint(view, ContextCompat.getColor(context, R.color.tint_off));
    }

    private static void tint(View view, int color) {
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }
}
