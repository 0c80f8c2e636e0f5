/*
 * When run, builds a new OkHttpClient, enqueues a GET for the getver endpoint under the static
 * index.appUrl, and hands the response to ApiCallback with code 12.
 */
package app.index.callbacks;

import com.syteVio.app.index;

import app.callback.ApiCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class VersionChecker implements Runnable {
    public final index activity;

    public VersionChecker(index activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new OkHttpClient().newCall(new Request.Builder().get().url(index.appUrl + "api.php?type=getver").build()).enqueue(new ApiCallback(this, 12));
    }
}
