/*
 * Turns a horizontal RecyclerView into a snapping carousel and returns a GalleryController that
 * shares state with the listeners attached here. The constructor rejects a missing or vertical
 * LinearLayoutManager. build swaps in a fresh snap helper and, in gallery mode, sizes the items,
 * adds spacing and attaches centre scaling. Last, it adds the touch and idle-scroll listeners that
 * drive auto-scroll. The options are read only when build runs, so set them first.
 */
package app.ui;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GalleryBuilder {
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    /**
     * 1 picks PagerSnapHelper; any other value picks LinearSnapHelper.
     */
    public int snapMode = 1;
    public boolean scaleEnabled = false;
    public int spacingDp = 16;
    public int paddingDp = 40;
    /**
     * Copied into controller.maxScale; centre scaling is attached only in gallery mode and when
     * this is above 1.
     */
    public float initialScale = 1.0f;
    /**
     * The item's share of the computed width against one unit on each side; with 1.5, an item gets
     * 1.5/3.5 of it.
     */
    public float scaleRatio = 1.5f;

    public GalleryBuilder(RecyclerView view) {
        this.recyclerView = view;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) view.getLayoutManager();
        this.layoutManager = linearLayoutManager;
        if (linearLayoutManager == null) {
            throw new IllegalArgumentException("RecyclerView must use LinearLayoutManager");
        } else if (linearLayoutManager.getOrientation() != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("RecyclerView must use HORIZONTAL LinearLayoutManager");
        }
    }

    public final GalleryController build() {
        GalleryController controller = new GalleryController();
        controller.autoScrolling = false;
        controller.userTouching = false;
        controller.scrollPosition = 0;
        controller.lastInteractionTime = 0;
        controller.maxScale = 1.0f;
        controller.scaleEnabled = false;
        controller.recyclerView = this.recyclerView;
        controller.layoutManager = this.layoutManager;
        controller.delayMs = 3000;
        controller.handler = new Handler(Looper.getMainLooper());

        boolean enabled = this.scaleEnabled;
        controller.scaleEnabled = enabled;
        int spacing = this.spacingDp;
        int padding = this.paddingDp;
        float maxScale = this.initialScale;
        controller.maxScale = maxScale;
        float ratio = this.scaleRatio;
        int mode = this.snapMode;

        RecyclerView rv = this.recyclerView;
        RecyclerView.OnFlingListener existing = rv.getOnFlingListener();
        // Any earlier SnapHelper is detached first, because attaching a helper to a RecyclerView
        // that already has a fling listener throws IllegalStateException.
        if (existing instanceof SnapHelper) {
            ((SnapHelper) existing).attachToRecyclerView(null);
        }
        SnapHelper helper = mode == 1 ? new PagerSnapHelper() : new LinearSnapHelper();
        helper.attachToRecyclerView(rv);
        if (enabled) {
            Context ctx = rv.getContext();
            // Unit 1 is COMPLEX_UNIT_DIP, so dp values are converted to pixels using the display
            // density.
            int spacingPx = (int) TypedValue.applyDimension(1, (float) spacing, ctx.getResources().getDisplayMetrics());
            int paddingPx = (int) TypedValue.applyDimension(1, (float) padding, ctx.getResources().getDisplayMetrics());
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) ctx.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            // At width 1080 and density 3, spacing is 48 and padding is 120, so effectiveWidth =
            // 1080-96+240 = 1224. itemWidth is then (int)(1224*1.5/3.5) = 524.
            int effectiveWidth = screenWidth - (spacingPx * 2) + (paddingPx * 2);
            float totalRatio = 1.0f + ratio + 1.0f;
            int itemWidth = (int) (((float) effectiveWidth) * ratio / totalRatio);
            rv.setPadding(paddingPx, 0, paddingPx, 0);
            // With clipping off, neighbouring items draw inside the side padding, so partial items
            // peek in at both edges.
            rv.setClipToPadding(false);
            rv.addItemDecoration(new SpacingItemDecoration(spacingPx));
            RecyclerView.Adapter inner = rv.getAdapter();
            if (inner != null) {
                // The original adapter is replaced by the wrapper, so later calls to
                // rv.getAdapter() return the ItemWidthAdapter.
                rv.setAdapter(new ItemWidthAdapter(inner, itemWidth));
                if (maxScale > 1.0f) {
                    rv.addOnScrollListener(new GalleryScrollListener(controller, 0));
                }
            } else {
                throw new IllegalArgumentException("RecyclerView adapter cannot be null when using gallery mode");
            }
        }
        // These listeners are added in both modes, but auto-scroll runs only after startAutoScroll
        // is called on the returned controller.
        this.recyclerView.addOnItemTouchListener(new GalleryTouchListener(controller));
        this.recyclerView.addOnScrollListener(new GalleryScrollListener(controller, 1));
        return controller;
    }
}
