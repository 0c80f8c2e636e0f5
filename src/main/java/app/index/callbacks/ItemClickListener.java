/*
 * Handles a tap on a tag row (mode 0) or a filter row (any other mode) in a category page. A tap
 * on the item that is already selected does nothing. Otherwise the listener resets the page's
 * number label to 1 and stores the new label and selection in hidden TextViews of the page
 * fragment. It then redraws the list so the highlight moves, scrolls towards the tap and requests
 * page 1 again with the page's type, tag and year.
 */
package app.index.callbacks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syteVio.app.R;
import com.syteVio.app.index;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * In mode 0, itemIndex is the tapped row's value and selectedIndex is the page's current
     * selection. MultiTypeAdapter passes the two in the opposite order for mode 1, so mode 1
     * treats selectedIndex as the tapped value.
     */
    public final RecyclerView.Adapter adapter; public final int itemIndex; public final int selectedIndex; public final int pageIndex; public final String label; public final int mode;

    public ItemClickListener(RecyclerView.Adapter adapter, int itemIndex, int selectedIndex, int pageIndex, String label, int mode) {
        this.mode = mode;
        this.adapter = adapter; this.itemIndex = itemIndex; this.selectedIndex = selectedIndex; this.pageIndex = pageIndex; this.label = label;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Equal values mean the tapped tag is already the selected one, so nothing is
                // redrawn and no request is made.
                if (itemIndex != selectedIndex) {
                    MultiTypeAdapter tagAdapter = (MultiTypeAdapter) adapter;

                    // Every lookup goes through fragments.get(pageIndex).requireView(), so the
                    // page fragment at pageIndex must have its view when the tap arrives, or
                    // requireView throws.
                    TextView pageNumber = ((Fragment) tagAdapter.fragments.get(pageIndex)).requireView().findViewById(R.id.pageNumber);
                    // A new tag restarts paging, so the visible page number goes back to 1 to
                    // match the page=1 request below.
                    pageNumber.setText(String.valueOf(1));

                    // The label and the hidden selectedTagIndex TextView hold the page's tag
                    // state. MultiTypeAdapter parses selectedTagIndex when it binds rows, so the
                    // value has to be written before the redraw below.
                    TextView tagLabel = ((Fragment) tagAdapter.fragments.get(pageIndex)).requireView().findViewById(R.id.da);
                    tagLabel.setText(label);
                    ((TextView) ((Fragment) tagAdapter.fragments.get(pageIndex)).requireView().findViewById(R.id.selectedTagIndex)).setText(String.valueOf(itemIndex));

                    RecyclerView tagList = ((Fragment) tagAdapter.fragments.get(pageIndex)).requireView().findViewById(R.id.tagList);
                    // Rebinding every row recolors both the old and the new selection, because
                    // each bind compares against selectedTagIndex again.
                    tagList.getAdapter().notifyDataSetChanged();
                    // scroll two items past the selected one, towards the direction of the change
                    int scrollAhead = 2;
                    // lastTappedIndex[pageIndex] keeps the last tapped index for this page, and 0
                    // counts as no previous tap. Moving forward aims two past the tap and moving
                    // backward two before it. For example, previous 5 and tap 8 gives 10, and
                    // previous 8 and tap 3 gives 1.
                    if (((index) tagAdapter.host).lastTappedIndex[pageIndex] == 0) {
                        ((index) tagAdapter.host).lastTappedIndex[pageIndex] = itemIndex;
                        int smoothScrollTo = itemIndex + scrollAhead;
                        RecyclerView tagListView = ((Fragment) tagAdapter.fragments.get(pageIndex)).requireView().findViewById(R.id.tagList);
                        tagListView.smoothScrollToPosition(smoothScrollTo);
                    } else if (itemIndex > ((index) tagAdapter.host).lastTappedIndex[pageIndex]) {
                        ((index) tagAdapter.host).lastTappedIndex[pageIndex] = itemIndex;
                        int smoothScrollTo = itemIndex + scrollAhead;
                        RecyclerView tagListView = ((Fragment) tagAdapter.fragments.get(pageIndex)).requireView().findViewById(R.id.tagList);
                        tagListView.smoothScrollToPosition(smoothScrollTo);
                    } else {
                        ((index) tagAdapter.host).lastTappedIndex[pageIndex] = itemIndex;
                        int smoothScrollTo = itemIndex - scrollAhead;
                        RecyclerView tagListView = ((Fragment) tagAdapter.fragments.get(pageIndex)).requireView().findViewById(R.id.tagList);
                        // Clamped at 0, so a backward tap near the start, such as index 1 giving
                        // -1, still scrolls to the first row.
                        if (smoothScrollTo <= 0) {smoothScrollTo = 0;}
                        tagListView.smoothScrollToPosition(smoothScrollTo);
                    }

                    String tag = index.getTagAt(pageIndex, tagAdapter.fragments);
                    String year = index.getYearAt(pageIndex, tagAdapter.fragments);
                    LinearLayout loadingBar = ((Fragment) tagAdapter.fragments.get(pageIndex)).requireView().findViewById(R.id.loadingBar);

                    // The query values are joined into the URL as plain strings, with no encoding
                    // and with page fixed at 1; loadListAsync then gets this URL with the page
                    // index and its loadingBar.
                    String appUrl = index.appUrl;
                    // type_id comes from getTypeIdAt, tag from getTagAt and year from
                    // getYearAt.
                    String str = appUrl + "api.php?type=getvod&type_id=" + index.getTypeIdAt(pageIndex, tagAdapter.fragments)+ "&page=" + 1
                            + "&tag=" + tag + "&year=" + year;
                    ((index) tagAdapter.host).loadListAsync(tagAdapter.fragments, pageIndex, str, tagAdapter.context, loadingBar);

                    index.setSummaryText(pageIndex, tagAdapter.fragments);
                }
                break;
            default:
                // Filter branch: it takes the same steps as mode 0, but the pages come from the
                // adapter's data field, and the label goes to the year label and the hidden
                // selectedYearIndex.
                if (itemIndex != selectedIndex) {
                    MultiTypeAdapter yearAdapter = (MultiTypeAdapter) adapter;

                    // In a filter adapter, fragments holds the filter rows, so the page fragments
                    // are taken from data, cast to ArrayList.
                    TextView pageNumber = ((Fragment) ((ArrayList) yearAdapter.data).get(pageIndex)).requireView().findViewById(R.id.pageNumber);
                    pageNumber.setText(String.valueOf(1));

                    // selectedYearIndex is written with selectedIndex, which in this mode holds
                    // the tapped row's value, and MultiTypeAdapter reads it back when it binds
                    // filter rows.
                    TextView yearLabel = ((Fragment) ((ArrayList) yearAdapter.data).get(pageIndex)).requireView().findViewById(R.id.geny);
                    yearLabel.setText(label);
                    ((TextView) ((Fragment) ((ArrayList) yearAdapter.data).get(pageIndex)).requireView().findViewById(R.id.selectedYearIndex)).setText(String.valueOf(selectedIndex));

                    RecyclerView yearList = ((Fragment) ((ArrayList) yearAdapter.data).get(pageIndex)).requireView().findViewById(R.id.yearList);
                    yearList.getAdapter().notifyDataSetChanged();
                    // Counts items, as scrollAhead does in mode 0.
                    int scrollAhead = 2;
                    // Uses the same lastTappedIndex slot as mode 0, so tag and filter taps on one page
                    // compare against each other's last index.
                    if (((index) yearAdapter.host).lastTappedIndex[pageIndex] == 0) {
                        ((index) yearAdapter.host).lastTappedIndex[pageIndex] = selectedIndex;
                        // Example: a first tap on value 4 stores 4 and scrolls to 6, and a later
                        // tap on 1 stores 1 and scrolls to 0 after the clamp.
                        int smoothScrollTo = selectedIndex + scrollAhead;
                        RecyclerView yearListView = ((Fragment) ((ArrayList) yearAdapter.data).get(pageIndex)).requireView().findViewById(R.id.yearList);
                        yearListView.smoothScrollToPosition(smoothScrollTo);
                    } else if (selectedIndex > ((index) yearAdapter.host).lastTappedIndex[pageIndex]) {
                        ((index) yearAdapter.host).lastTappedIndex[pageIndex] = selectedIndex;
                        int smoothScrollTo = selectedIndex + scrollAhead;
                        RecyclerView yearListView = ((Fragment) ((ArrayList) yearAdapter.data).get(pageIndex)).requireView().findViewById(R.id.yearList);
                        yearListView.smoothScrollToPosition(smoothScrollTo);
                    } else {
                        ((index) yearAdapter.host).lastTappedIndex[pageIndex] = selectedIndex;
                        int smoothScrollTo = selectedIndex - scrollAhead;
                        RecyclerView yearListView = ((Fragment) ((ArrayList) yearAdapter.data).get(pageIndex)).requireView().findViewById(R.id.yearList);
                        // Same clamp as in mode 0, which keeps the scroll target from going
                        // negative.
                        if (smoothScrollTo <= 0) {
                            smoothScrollTo = 0;
                        }
                        yearListView.smoothScrollToPosition(smoothScrollTo);
                    }

                    String tag = index.getTagAt(pageIndex, (ArrayList) yearAdapter.data);
                    String year = index.getYearAt(pageIndex, (ArrayList) yearAdapter.data);
                    LinearLayout loadingBar = ((Fragment) ((ArrayList) yearAdapter.data).get(pageIndex)).requireView().findViewById(R.id.loadingBar);

                    String appUrl = index.appUrl;
                    // Same URL shape as in mode 0: the page's type id, tag and year, with page 1.
                    String str = appUrl + "api.php?type=getvod&type_id=" + index.getTypeIdAt(pageIndex, (ArrayList) yearAdapter.data)+ "&page=" + 1
                            + "&tag=" + tag + "&year=" + year;
                    ((index) yearAdapter.host).loadListAsync((ArrayList) yearAdapter.data, pageIndex, str, yearAdapter.context, loadingBar);

                    index.setSummaryText(pageIndex, (ArrayList) yearAdapter.data);
                 }
                break;
        }
    }
}
