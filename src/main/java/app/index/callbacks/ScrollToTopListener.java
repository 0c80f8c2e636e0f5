/*
 * Scrolls one page of the main pager back to its top when clicked. position picks the fragment
 * from the activity's pageItems, reached through the PageChangeListener's owner. That fragment's
 * view must already exist, or requireView throws.
 */
package app.index.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syteVio.app.R;

public final class ScrollToTopListener implements View.OnClickListener {
    public final PageChangeListener tabHolder;
    public final int position;

    public ScrollToTopListener(PageChangeListener tabHolder, int position) {
        this.tabHolder = tabHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((RecyclerView) ((Fragment) tabHolder.owner.activity.pageItems.get(position))
                .requireView().findViewById(R.id.listView)).smoothScrollToPosition(0);
    }
};
