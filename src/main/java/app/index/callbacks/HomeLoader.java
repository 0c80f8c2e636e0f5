/*
 * Starts the home-page request. run() creates an OkHttp client, stores it in the activity's
 * okHttpClient field, and sends the call through that field as an asynchronous GET to appUrl plus
 * api.php?type=getHome. The reply goes to ApiCallback mode 7, whose target is this loader.
 */
package app.index.callbacks;

import com.syteVio.app.index;

import app.callback.ApiCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HomeLoader implements Runnable {
    public final index activity;

    public HomeLoader(index activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OkHttpClient client = new OkHttpClient();
        this.activity.okHttpClient = client;
        Request request = new Request.Builder()
                .url(index.appUrl + "api.php?type=getHome")
                .get()
                .build();
        this.activity.okHttpClient.newCall(request).enqueue(new ApiCallback(this, 7));
    }
};
