/*
 * Serves two roles chosen by mode. Mode 0 reapplies centre scaling on every scroll step. Mode 1
 * acts only when scrolling settles: it records the first fully visible position, refreshes the
 * interaction time, restarts the auto-scroll delay and rescales. Each mode ignores the callback of
 * the other.
 */
package app.ui;


import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import tasks.DelayedTask;

public final class GalleryScrollListener extends RecyclerView.OnScrollListener {
    public final GalleryController controller;
    public final int mode;

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.mode) {
            case 0:
                GalleryController.applyScale(this.controller);
                break;
        }
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.mode) {
            case 1:
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GalleryController controller = this.controller;
                    // findFirstCompletelyVisibleItemPosition gives -1 (NO_POSITION) when no item
                    // is fully visible, and that value is stored as it is.
                    controller.scrollPosition = controller.layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (controller.autoScrolling && !controller.userTouching) {
                        controller.lastInteractionTime = System.currentTimeMillis();
                    }
                    if (!controller.userTouching && controller.autoScrolling) {
                        // Removing before posting keeps one pending task, so the full delay
                        // restarts from this idle moment.
                        controller.handler.removeCallbacks(controller.autoScrollTask);
                        Handler handler = controller.handler;
                        DelayedTask task = controller.autoScrollTask;
                        int delay = controller.delayMs;
                        handler.postDelayed(task, (long) delay);
                    }
                    // A final scale pass at rest, since no further onScrolled calls will come to
                    // adjust the children.
                    if (controller.scaleEnabled && controller.maxScale > 1.0f) {
                        GalleryController.applyScale(controller);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public GalleryScrollListener(GalleryController controller, int i) {
        this.mode = i;
        this.controller = controller;
    }
}
