/*
 * Runs on every scroll of a category list. It first passes the vertical delta and page position to
 * ScrollVisibilityRunnable, then, when the list cannot scroll further down, starts loading the
 * next page. The pageNumber text and loadingBar in the page's fragment view are state shared with
 * DispatchRunnable: a visible bar blocks a second load, and the number is bumped before the
 * request.
 */
package listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.index.callbacks.DispatchRunnable;
import app.index.callbacks.PageChangeListener;
import app.index.callbacks.ScrollVisibilityRunnable;
import app.index.callbacks.VodListAdapter;

import com.syteVio.app.R;
import com.syteVio.app.index;

import scroll.ScrollEvent;

/**
 * Watches a category page's list: toggles the page header by scroll direction, and at the end of
 * the list loads the next page (page number kept in R.id.pageNumber, loading bar R.id.loadingBar,
 * which also marks a load in progress).
 */
public final class ScrollWatcher extends RecyclerView.OnScrollListener {
    public final PageChangeListener listener;
    public final int position;

    public ScrollWatcher(PageChangeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Runs on each scroll, before the bottom check, so the header follows every direction
        // change, not only those at the end.
        new ScrollVisibilityRunnable(new ScrollEvent(this), dy, position).run();
        // canScrollVertically(1) is false only when the list sits at its bottom.
        if (recyclerView.canScrollVertically(1)) {
            return;
        }
        index activity = this.listener.owner.activity;
        View page = ((Fragment) activity.pageItems.get(position)).requireView();
        LinearLayout loadingBar = page.findViewById(R.id.loadingBar);
        // Scroll events keep arriving at the bottom; while the bar shows, they start no further
        // request.
        if (loadingBar.getVisibility() == View.VISIBLE) {
            return;
        }
        TextView pageText = page.findViewById(R.id.pageNumber);
        // e.g. pageNumber "1" gives 2, which is written back and requested; a non-numeric text
        // would make parseInt throw.
        int nextPage = Integer.parseInt(String.valueOf(pageText.getText())) + 1;
        pageText.setText(String.valueOf(nextPage));
        loadingBar.setVisibility(View.VISIBLE);
        VodListAdapter adapter = (VodListAdapter) recyclerView.getAdapter();
        String url = index.appUrl + "api.php?type=getvod&type_id=" + index.getTypeIdAt(position, activity.pageItems)
                + "&page=" + nextPage + "&tag=" + index.getTagAt(position, activity.pageItems)
                + "&year=" + index.getYearAt(position, activity.pageItems);
        // Results go into the adapter's own items list, which the adapter shows.
        activity.runOnUiThread(new DispatchRunnable(activity, url, loadingBar, adapter.items, adapter, 0));
    }
}
