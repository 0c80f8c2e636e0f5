package tasks;

import app.ui.GalleryController;

/**
 * Mode 13: one auto-scroll step of a gallery. Moves to the next item (wrapping to the first) and
 * schedules the next step after delayMs, unless auto-scroll is off or the user is touching it.
 */
public final class DelayedTask implements Runnable {
    public final GalleryController controller;
    public final int mode;

    public DelayedTask(GalleryController controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 13:
            default: {
                GalleryController c = this.controller;
                if (!c.autoScrolling || c.userTouching) {
                    return;
                }
                int count = c.recyclerView.getAdapter().getItemCount();
                if (count > 0) {
                    c.scrollPosition = (c.scrollPosition + 1) % count;
                    c.recyclerView.smoothScrollToPosition(c.scrollPosition);
                }
                c.lastInteractionTime = System.currentTimeMillis();
                c.handler.removeCallbacks(this);
                c.handler.postDelayed(this, (long) c.delayMs);
            }
        }
    }
}
