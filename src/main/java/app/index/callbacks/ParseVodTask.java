/*
 * Sends the jx parse request for the current episode url of the player behind a VodInfoFetchTask,
 * reached through the holder's target.
 */
package app.index.callbacks;

import android.net.Uri;

import com.syteVio.app.playervod;

import app.callback.ApiCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 请求解析当前影片的播放地址。
 */
public final class ParseVodTask implements Runnable {

    public final ApiCallback holder;

    public ParseVodTask(ApiCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The cast needs holder.target to be a VodInfoFetchTask, as for the fetch callback that
        // UiTask code 12 passes in.
        VodInfoFetchTask fetchTask = (VodInfoFetchTask) holder.target;
        // Each run replaces the player's httpClient.
        fetchTask.player.httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(playervod.appUrl + "api.php?type=jx&vodurl=" + Uri.encode(fetchTask.player.currentUrl) + "&vodid=" +  playervod.currentVodId )
                .get()
                .build();
        // The player's currentUrl is sent as the vodurl parameter, and ApiCallback code 17 handles the
        // reply.
        fetchTask.player.httpClient.newCall(request).enqueue(new ApiCallback(this, 17));
    }
}
