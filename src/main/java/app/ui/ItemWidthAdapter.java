/*
 * Wraps another adapter and passes through its count, ids, view types and binding. Along the way
 * it forces each item view's layout width to a fixed pixel value, both when a holder is created
 * and when it is bound. The constructor registers a ForwardingDataObserver on the wrapped adapter.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;

public final class ItemWidthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView.Adapter wrappedAdapter;
    public final int itemWidth;

    public ItemWidthAdapter(RecyclerView.Adapter adapter, int width) {
        this.wrappedAdapter = adapter;
        this.itemWidth = width;
        adapter.registerAdapterDataObserver(new ForwardingDataObserver(this, 3));
    }

    @Override
    public int getItemCount() {
        return this.wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return this.wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return this.wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // The item view must already have layout params, because null params would throw here.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The width is set before delegating, so the wrapped adapter's own bind code runs
        // afterwards and can still change it.
        params.width = this.itemWidth;
        itemView.setLayoutParams(params);
        this.wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = this.wrappedAdapter.onCreateViewHolder(parent, viewType);
        View itemView = holder.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = this.itemWidth;
        itemView.setLayoutParams(params);
        return holder;
    }
}
