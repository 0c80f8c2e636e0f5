package app.ui;

import T.S_2;
import T.Z_2;
import T.z_2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Delegates everything to wrappedAdapter but forces each item view to itemWidth. The width is set
 * both when a holder is created and on every bind, so recycled views keep it.
 */
public final class ItemWidthAdapter extends z_2 {
    public final z_2 wrappedAdapter;
    public final int itemWidth;

    public ItemWidthAdapter(z_2 adapter, int width) {
        this.wrappedAdapter = adapter;
        this.itemWidth = width;
        adapter.l(new S_2(this, 3));
    }

    @Override
    public int a() {
        return this.wrappedAdapter.a();
    }

    @Override
    public long b(int position) {
        return this.wrappedAdapter.b(position);
    }

    @Override
    public int c(int position) {
        return this.wrappedAdapter.c(position);
    }

    @Override
    public void f(Z_2 holder, int position) {
        View itemView = holder.a;
        // The item view must already have layout params, or this throws.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = this.itemWidth;
        itemView.setLayoutParams(params);
        this.wrappedAdapter.f(holder, position);
    }

    @Override
    public Z_2 g(ViewGroup parent, int viewType) {
        Z_2 holder = this.wrappedAdapter.g(parent, viewType);
        View itemView = holder.a;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = this.itemWidth;
        itemView.setLayoutParams(params);
        return holder;
    }
}
