package androidx.emoji2.text;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syteVio.app.R;

/**
 * App code that R8 placed in this package: tints an icon or label as selected (z) or not (A).
 */
public final class p_2 {
    public final int code;

    public p_2(int code) {
        this.code = code;
    }

    public static void z(View view, Context context) {
        tint(view, ContextCompat.getColor(context, R.color.tint_on));
    }

    public static void A(View view, Context context) {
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
