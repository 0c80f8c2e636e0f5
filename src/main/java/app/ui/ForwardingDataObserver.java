/*
 * Relays each change notification from an observed adapter to target, with the same positions,
 * counts and payload. Target positions must therefore match the observed adapter's one to one,
 * since no offset is applied. mode is stored but not read here.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards every change of a wrapped adapter to the adapter that wraps it (ItemWidthAdapter).
 */
public final class ForwardingDataObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView.Adapter target;
    public final int mode;

    public ForwardingDataObserver(RecyclerView.Adapter target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onChanged() {
        this.target.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        this.target.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // The payload is passed through unchanged so that target can still do a partial rebind.
        this.target.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        this.target.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        this.target.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // A move becomes a full refresh, because notifyItemMoved moves a single item while
        // itemCount here can be larger.
        this.target.notifyDataSetChanged();
    }
}
