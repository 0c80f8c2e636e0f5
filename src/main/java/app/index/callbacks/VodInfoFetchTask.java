/*
 * Requests getVodinfo for the player's vodId from the app's api.php on a new client stored in
 * player.httpClient; ApiCallback code 18 handles the reply.
 */
package app.index.callbacks;

import com.syteVio.app.playervod;

import app.callback.ApiCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 管理并执行VOD资源获取逻辑。
 * 本质: 一个实现了Runnable接口的类, 其主要功能是在后台线程中发起网络请求来获取视频资源信息.
 */
public final class VodInfoFetchTask implements Runnable {

    public final playervod player;

    /**
     * 构造一个VOD信息获取任务。
     * @param player 发起任务的`playervod`活动指挥官。
     */
    public VodInfoFetchTask(playervod player) {
        this.player = player;
    }

    @Override
    public final void run() {
        OkHttpClient client = new OkHttpClient();
        player.httpClient = client;
        Request request = new Request.Builder()
                .url(playervod.appUrl + "api.php?type=getVodinfo&id=" + player.vodId)
                .get()
                .build();
        // enqueue returns at once, so run only starts the request, and UI work happens later
        // through the callback.
        player.httpClient.newCall(request).enqueue(new ApiCallback(this, 18));
    }
}
