/*
 * Sends the ranking request. When run, it enqueues an asynchronous GET to appUrl plus
 * api.php?type=getPhb on the client passed at construction. ApiCallback mode 10 handles the reply
 * with this loader as its target.
 */
package app.index.callbacks;

import com.syteVio.app.index;

import app.callback.ApiCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RankLoader implements Runnable {
    public final index activity;
    public final OkHttpClient client;

    public RankLoader(index activity, OkHttpClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public final void run() {
        Request request = new Request.Builder()
                .url(index.appUrl + "api.php?type=getPhb")
                .get()
                .build();
        this.client.newCall(request).enqueue(new ApiCallback(this, 10));
    }
};
