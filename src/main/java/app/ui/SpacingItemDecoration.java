/*
 * Adds a fixed right-side gap in pixels after every item except the last, so space appears only
 * between items.
 */
package app.ui;


import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacingPx) {
        this.spacing = spacingPx;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // Position stays -1 when there is no holder. That view then gets the gap, unless the
        // adapter is empty, in which case -1 equals count minus 1.
        int position = -1;
        if (!(holder == null || holder.itemView == null)) {
            position = holder.getAbsoluteAdapterPosition();
        }
        if (position != parent.getAdapter().getItemCount() - 1) {
            outRect.right = this.spacing;
        }
    }
}
