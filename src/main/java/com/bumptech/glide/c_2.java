package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * App code that R8 placed in this package: opens a link outside the app.
 */
public final class c_2 {

    public static void Q(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
