/*
 * Runs on the UI thread after the category request handled by IndexFetchCallback. Mode 0 reports a
 * failed request with a toast. Other modes build the main pager only when categoryLoaded is set,
 * using the activity's pageItems as the adapter's fragments.
 */
package app.index.callbacks;

import android.widget.Toast;

import com.syteVio.app.index;

import app.callback.ApiCallback;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class PagerSetupRunnable implements Runnable {
    public final int mode;
    public final IndexFetchCallback callback;

    public PagerSetupRunnable(IndexFetchCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                IndexFetchCallback u = callback;
                Toast.makeText(u.activity, "请求出错，请重新运行App！", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                IndexFetchCallback c = callback;
                index a = c.activity;
                if (a.categoryLoaded) {
                    ArrayList items = a.pageItems;
                    PageAdapter adapter = new PageAdapter(a);
                    adapter.fragments = items;
                    a.viewPager.registerOnPageChangeCallback(new PageChangeListener(c));
                    a.viewPager.setAdapter(adapter);
                    // A limit of 10 keeps up to ten pages on each side of the current page
                    // attached.
                    a.viewPager.setOffscreenPageLimit(10);
                    // The mediator gets an ApiCallback in mode 14 that holds the fetch callback,
                    // whose activity holds the pageTitles array filled in by IndexFetchCallback.
                    new TabLayoutMediator(a.tabLayout, a.viewPager, new ApiCallback(c, 14)).attach();
                }
            }
        }
    }
};
