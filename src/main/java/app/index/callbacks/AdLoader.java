/*
 * When run, sends an asynchronous GET for the getDivAd endpoint under the activity's appUrl and
 * hands the response to ApiCallback with this loader and code 15.
 */
package app.index.callbacks;

import com.syteVio.app.main;

import app.callback.ApiCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class AdLoader implements Runnable {
    public final main activity;

    public AdLoader(main activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new OkHttpClient().newCall(new Request.Builder().get().url(activity.appUrl + "api.php?type=getDivAd").build()).enqueue(new ApiCallback(this, 15));
    }
}
