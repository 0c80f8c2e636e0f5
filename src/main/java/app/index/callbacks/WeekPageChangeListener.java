package app.index.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syteVio.app.R;
import com.syteVio.app.index;

import java.util.ArrayList;

/**
 * Week pager (bottomViewPager): the first time a weekday page is selected, gives its list an
 * adapter and starts WeekVodLoader for that day (wekid = page position, Sunday first).
 */
public final class WeekPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final index activity;
    public final int mode;

    public WeekPageChangeListener(index activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onPageSelected(int position) {
        index a = this.activity;
        RecyclerView recyclerView = ((Fragment) a.bottomPages.get(position)).requireView().findViewById(R.id.weekList);
        if (recyclerView.getAdapter() == null) {
            ArrayList list = new ArrayList();
            VodListAdapter adapter = new VodListAdapter(a, list);
            recyclerView.setLayoutManager(new GridLayoutManager(a, 3));
            recyclerView.setAdapter(adapter);
            new Handler(Looper.getMainLooper()).post(new WeekVodLoader(a, position, list, recyclerView, adapter));
        }
    }
}
