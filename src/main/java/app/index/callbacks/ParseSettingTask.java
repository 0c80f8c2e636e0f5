/*
 * Asks the server's jx parse endpoint for a playable address of vodUrl with an asynchronous
 * request, or, when there is no url, posts a ContextRunnable with code 2 to the UI thread.
 */
package app.index.callbacks;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.syteVio.app.playervod;

import app.callback.ApiCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ParseSettingTask implements Runnable {

    public final Context context;
    public final playervod player;
    public final String vodUrl;

    public ParseSettingTask(playervod player, String vodUrl, Context context) {
        super();
        this.player = player;
        this.vodUrl = vodUrl;
        this.context = context;
    }

    @Override
    public final void run() {
        // Each run replaces the shared static client.
        playervod.sharedClient = new OkHttpClient();
        String vodUrl = this.vodUrl;
        Log.d("解析设置", "vodurl=" + vodUrl + "解析API=" + playervod.parseApi + "解析json=" + playervod.parseJson);
        if (vodUrl != null) {
            // Uri.encode keeps the url's own query characters from splitting the request query;
            // the reply goes to ApiCallback code 16 with this task.
            Request request = new Request.Builder()
                    .url(playervod.appUrl + "api.php?type=jx&vodurl=" + Uri.encode(vodUrl) + "&vodid=" + playervod.currentVodId)
                    .get()
                    .build();
            playervod.sharedClient.newCall(request).enqueue(new ApiCallback(this, 16));
        } else {
            ui.ContextRunnable uiTask = new ui.ContextRunnable(context, 2);
            player.runOnUiThread(uiTask);
        }
    }

}
