/*
 * Runs on the main thread through PlayerControlListener code 13, builds a form with the player's
 * vodName and enqueues it asynchronously on a new client stored in the player; the reply goes to
 * ApiCallback code 19.
 */
package app.index.callbacks;

import com.syteVio.app.index;
import com.syteVio.app.playervod;

import app.callback.ApiCallback;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 提交当前影片名称（type=postCg）的请求任务。
 */
public final class PostCommentTask implements Runnable {

    public final PlayerControlListener owner;

    public PostCommentTask(PlayerControlListener commentPoster) {
        this.owner = commentPoster;
    }

    @Override
    public final void run() {
        PlayerControlListener postRequest = this.owner;
        final playervod player = postRequest.player;
        player.httpClient = new OkHttpClient();
        // FormBody URL-encodes the name, so titles with spaces or non-ASCII characters are sent
        // intact.
        FormBody requestBody = new FormBody.Builder()
                .add("vod_name", player.vodName)
                .build();
        final index indexHelper = playervod.indexPage;
        // The base URL comes from playervod.indexPage, not from playervod.appUrl as in the parse
        // and fetch tasks.
        Request request = new Request.Builder()
                .post(requestBody)
                .url(indexHelper.appUrl + "api.php?type=postCg")
                .build();
        postRequest.player.httpClient.newCall(request).enqueue(new ApiCallback(this, 19));
    }
}
