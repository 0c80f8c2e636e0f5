/*
 * Routes clicks on the index screen by the mode fixed at construction. Some modes switch the page
 * controller's tab, some open other activities, and one refreshes the pages. Tabs "e", "b" and "c"
 * load their content only on the first click. The activity's myAdsLoaded, weekLoaded and
 * rankLoaded flags guard this, so later clicks only switch tabs. Work for the week and rank tabs
 * is posted to a main-looper Handler kept in mainHandler, so it runs after the click returns.
 */
package app.index.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.syteVio.app.index;
import com.syteVio.bfjl.bfjl;
import com.syteVio.like.like;
import com.syteVio.search.search;

import app.index.callbacks.PageAdapter;
import app.callback.ApiCallback;
import fragments.WeekVodFragment;
import com.google.android.material.tabs.TabLayoutMediator;
import tasks.IndexTask;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.OkHttpClient;

import org.json.JSONException;

public final class IndexClickListener implements View.OnClickListener {
    public final int mode;
    public final index activity;

    public IndexClickListener(index activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.pageController.selectTab("d");
                return;
            case 1: {
                index a = this.activity;
                a.pageController.selectTab("e");
                // The flag is set before loadMyAds runs, so if it throws JSONException the ads are
                // not retried on later clicks.
                if (!a.myAdsLoaded) {
                    a.myAdsLoaded = true;
                    try { a.loadMyAds(); } catch (JSONException ignored) {}
                }
                return;
            }
            // Modes 2 and 6 open the same activity.
            case 2: // Bfjl
            case 6:
                activity.startActivity(new Intent(activity, bfjl.class));
                return;
            case 3: // Like
                activity.startActivity(new Intent(activity, like.class));
                return;
            case 4:
                activity.refreshPages();
                return;
            case 5: // Search
                activity.startActivity(new Intent(activity, search.class));
                return;
            case 7:
                activity.pageController.selectTab("a");
                return;
            case 8: {
                index a = this.activity;
                a.pageController.selectTab("b");
                if (!a.weekLoaded) {
                    // A fresh main-looper Handler replaces any earlier one, and the default weekly
                    // request is queued on it.
                    a.mainHandler = null;
                    a.mainHandler = new Handler(Looper.getMainLooper());
                    // The default weekly list request is posted whether or not weekVisible is set.
                    // The weekday tabs are built only when it is.
                    a.mainHandler.post(new WeekVodDefaultLoader(a));
                    Log.d("loadpqbnav", String.valueOf(a.weekVisible));
                    if (a.weekVisible) {
                        String[] days = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and days starts at
                        // Sunday, so subtracting 1 gives the right entry; Monday gives 2, which
                        // picks days[1].
                        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                        String todayName = days[today - 1];
                        a.bottomPages = new ArrayList();
                        PageAdapter bottomPagerAdapter = new PageAdapter(a, 1);
                        bottomPagerAdapter.titles = new ArrayList();
                        bottomPagerAdapter.fragments = a.bottomPages;
                        for (int i = 0; i < 7; i++) {
                            if (days[i].equals(todayName)) {
                                // todayTab ends up as today's tab index, e.g. 3 on a Wednesday.
                                a.todayTab = i;
                                todayName = days[i];
                            }
                            a.bottomPages.add(new WeekVodFragment());
                            bottomPagerAdapter.titles.add(days[i]);
                        }
                        a.bottomViewPager.setAdapter(bottomPagerAdapter);
                        // With seven pages, a limit of 6 on each side keeps every weekday page
                        // alive once it has been created.
                        a.bottomViewPager.setOffscreenPageLimit(6);
                        a.bottomViewPager.registerOnPageChangeCallback(new WeekPageChangeListener(a, 3));
                        // The mediator links the tab strip to the pager through an ApiCallback in
                        // mode 13 that holds this adapter, whose titles list was filled in the
                        // loop above.
                        new TabLayoutMediator(a.bottomTabLayout, a.bottomViewPager, new ApiCallback(bottomPagerAdapter, 13)).attach();
                        // Replacing mainHandler does not cancel the default weekly loader already
                        // posted on the earlier Handler, so that loader still runs.
                        a.mainHandler = new Handler(Looper.getMainLooper());
                        IndexTask task = new IndexTask(a, 15);
                        a.mainHandler.removeCallbacks(task);
                        a.mainHandler.post(task);
                    }
                    // This is set even when weekVisible is false, so later clicks skip this block
                    // even if weekVisible becomes true.
                    a.weekLoaded = true;
                }
                return;
            }
            // Any mode not listed, such as 9 or a negative value, lands here and selects tab "c".
            default: {
                index a = this.activity;
                a.pageController.selectTab("c");
                if (!a.rankLoaded) {
                    // The client created here goes to RankLoader, which uses it for the getPhb
                    // request when the posted runnable runs on the main thread.
                    OkHttpClient client = new OkHttpClient();
                    a.mainHandler = new Handler(Looper.getMainLooper());
                    a.mainHandler.post(new RankLoader(a, client));
                    a.rankLoaded = true;
                }
            }
        }
    }
};
