/*
 * Pauses carousel auto-scroll while a finger is down and restarts its full delay when the gesture
 * ends. It watches touches without ever taking them over.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.os.Handler;
import android.view.MotionEvent;

import tasks.DelayedTask;

public final class GalleryTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final GalleryController gallery;

    public GalleryTouchListener(GalleryController controller) {
        this.gallery = controller;
    }

    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
    }

    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        int action = event.getAction();
        GalleryController controller = this.gallery;
        switch (action) {
            // 0 is ACTION_DOWN; removing the pending task keeps auto-scroll from firing during a
            // drag.
            case 0:
                controller.userTouching = true;
                controller.handler.removeCallbacks(controller.autoScrollTask);
                break;
            // 1 and 3 are ACTION_UP and ACTION_CANCEL. The task is reposted only when auto-scroll
            // has been started.
            case 1:
            case 3:
                controller.userTouching = false;
                if (controller.autoScrolling) {
                    controller.handler.removeCallbacks(controller.autoScrollTask);
                    Handler handler = controller.handler;
                    DelayedTask task = controller.autoScrollTask;
                    int delay = controller.delayMs;
                    handler.postDelayed(task, delay);
                    break;
                }
                break;
        }
        // Returning false leaves every event to the RecyclerView, so scrolling and child clicks
        // keep working.
        return false;
    }
}
