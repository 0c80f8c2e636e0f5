package tasks;

import com.syteVio.app.index;

/**
 * Mode 15: opens the week pager on today's page (index.todayTab) once it is built.
 */
public final class IndexTask implements Runnable {
    public final index activity;
    public final int mode;

    public IndexTask(index activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 15:
            default:
                activity.bottomViewPager.setCurrentItem(activity.todayTab, false);
        }
    }
}
