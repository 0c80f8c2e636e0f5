package app.index.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.syteVio.app.R;
import com.syteVio.app.index;

import listeners.ScrollWatcher;
import scroll.ScrollEvent;

/**
 * holder.source must be a ScrollWatcher whose listener is a PageChangeListener, or the cast fails.
 */
public final class ScrollVisibilityRunnable implements Runnable {
    public final ScrollEvent holder;
    public final int delta;
    public final int position;

    public ScrollVisibilityRunnable(ScrollEvent holder, int delta, int position) {
        this.holder = holder;
        this.delta = delta;
        this.position = position;
    }

    @Override
    public final void run() {
        PageChangeListener t = (PageChangeListener) ((ScrollWatcher) holder.source).listener;
        // Toggles the page header once the scroll delta passes a small threshold
        if (delta < -5) {
            // headerStates stores each page's last state (0 hidden, 1 shown), so the view is
            // looked up only on a change. position must index both headerStates and pageItems.
            if (index.headerStates[position] != 0) {
                index.headerStates[position] = 0;
                ((LinearLayout) ((Fragment) t.owner.activity.pageItems.get(position))
                        .requireView().findViewById(R.id.pageHeader)).setVisibility(View.GONE);
            }
        } else if (delta > 5 && index.headerStates[position] != 1) {
            // Deltas from -5 to 5 leave the header as it is, e.g. a delta of 3 does nothing.
            index.headerStates[position] = 1;
            ((LinearLayout) ((Fragment) t.owner.activity.pageItems.get(position))
                    .requireView().findViewById(R.id.pageHeader)).setVisibility(View.VISIBLE);
        }
    }
};
