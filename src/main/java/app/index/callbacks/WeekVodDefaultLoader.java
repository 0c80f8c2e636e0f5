/*
 * Requests the default weekly list. run() uses a new OkHttp client to enqueue a GET to appUrl plus
 * api.php?type=getWeekVod with wekid 66, and ApiCallback mode 11 handles the response.
 */
package app.index.callbacks;

import com.syteVio.app.index;

import app.callback.ApiCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class WeekVodDefaultLoader implements Runnable {
    public final index activity;

    public WeekVodDefaultLoader(index activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new OkHttpClient().newCall(new Request.Builder()
                .url(index.appUrl + "api.php?type=getWeekVod&wekid=66")
                .get()
                .build()).enqueue(new ApiCallback(this, 11));
    }
};
