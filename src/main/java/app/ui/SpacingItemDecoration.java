package app.ui;

import T.F_2;
import T.Z_2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends F_2 {
    public final int spacing;

    public SpacingItemDecoration(int spacingPx) {
        this.spacing = spacingPx;
    }

    public void c(Rect outRect, View view, RecyclerView parent) {
        parent.getClass();
        Z_2 holder = RecyclerView.J(view);
        int position = -1;
        if (!(holder == null || holder.r == null)) {
            position = holder.r.G(holder);
        }
        // Every item except the last gets right-hand spacing, so gaps appear only between items.
        if (position != parent.getAdapter().a() - 1) {
            outRect.right = this.spacing;
        }
    }
}
