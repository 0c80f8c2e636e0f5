/*
 * Holds carousel state that GalleryBuilder creates and the touch and scroll listeners read and
 * update. That state covers whether auto-scroll is on, whether a finger is down, the first fully
 * visible position and the last interaction time. Auto-scroll runs through a single DelayedTask
 * posted on a main-looper Handler, and the listeners cancel and repost it around touches and idle
 * scrolls.
 */
package app.ui;


import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tasks.DelayedTask;

public final class GalleryController {
    public boolean autoScrolling;
    public int delayMs;
    public DelayedTask autoScrollTask;
    public Handler handler;
    public LinearLayoutManager layoutManager;
    public long lastInteractionTime;
    public float maxScale;
    public RecyclerView recyclerView;
    public boolean scaleEnabled;
    public int scrollPosition;
    public boolean userTouching;

    // Scales each child by its distance from the horizontal center, between 1 and maxScale.
    public static void applyScale(GalleryController controller) {
        LinearLayoutManager manager = controller.layoutManager;
        if (manager != null) {
            RecyclerView rv = controller.recyclerView;
            // The centre is in the RecyclerView's own coordinates, matching getDecoratedLeft. With
            // width 1000 and maxScale 1.5, a child centred at 250 is 250 off over a range of 500,
            // so it scales to 1 + 0.5*0.5 = 1.25.
            int parentCenterX = (rv.getRight() - rv.getLeft()) / 2;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                int childLeft = manager.getDecoratedLeft(child);
                float childCenterX = (float) (childLeft + (child.getWidth() / 2));
                float screenCenterX = (float) parentCenterX;
                float range = rv.getWidth() / 2.0f;
                float maxScale = controller.maxScale;
                float scale = 1.0f + (((maxScale - 1.0f) * (1.0f - (Math.abs(screenCenterX - childCenterX) / range))));
                // The clamp keeps children more than half a width away at 1 rather than shrinking
                // them.
                float clamped = Math.max(1.0f, Math.min(maxScale, scale));
                child.setScaleX(clamped);
                child.setScaleY(clamped);
            }
        }
    }


    public final void startAutoScroll() {
        // Calls made while auto-scroll is already on do nothing, so this method posts its task at
        // most once. autoScrollTask is also set here before posting, and the listeners rely on it
        // when they repost.
        if (!this.autoScrolling) {
            this.autoScrolling = true;
            this.scrollPosition = this.layoutManager.findFirstCompletelyVisibleItemPosition();
            this.lastInteractionTime = System.currentTimeMillis();
            DelayedTask task = new DelayedTask(this, 13);
            this.autoScrollTask = task;
            this.handler.postDelayed(task, (long) this.delayMs);
        }
    }
}
