/*
 * Requests the weekly list for one weekday id. run() uses a new OkHttp client to enqueue a GET to
 * appUrl plus api.php?type=getWeekVod, with wekid set to weekId. The list, RecyclerView and
 * VodListAdapter are only stored here. ApiCallback mode 8 receives this loader as its target when
 * the response arrives.
 */
package app.index.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.syteVio.app.index;

import app.callback.ApiCallback;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class WeekVodLoader implements Runnable {
    public final index activity;
    public final int weekId;
    public final ArrayList list;
    public final RecyclerView recyclerView;
    public final VodListAdapter adapter;

    public WeekVodLoader(index activity, int weekId, ArrayList list, RecyclerView recyclerView, VodListAdapter adapter) {
        this.activity = activity;
        this.weekId = weekId;
        this.list = list;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        OkHttpClient client = new OkHttpClient();
        // String.valueOf turns weekId into text, so a weekId of 3 requests wekid=3.
        Request request = new Request.Builder()
                .get()
                .url(index.appUrl + "api.php?type=getWeekVod&wekid=" + String.valueOf(this.weekId))
                .build();

        client.newCall(request).enqueue(new ApiCallback(this, 8));
    }
};
