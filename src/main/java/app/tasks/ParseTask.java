package app.tasks;

import android.widget.Toast;

import com.syteVio.app.playervod;

import app.callback.ApiCallback;
import app.index.callbacks.ParseVodTask;
import app.index.callbacks.UiTask;
import app.index.callbacks.VodInfoFetchTask;

import org.json.JSONObject;

/**
 * The parse API gave no playable link for the first episode (ApiCallback kind 17): says so and
 * hides the loading panel.
 */
public final class ParseTask implements Runnable {
    public final ApiCallback owner;
    public final String url;
    public final JSONObject reply;
    public final int mode;

    public ParseTask(ApiCallback owner, String url, JSONObject reply, int mode) {
        this.owner = owner;
        this.url = url;
        this.reply = reply;
        this.mode = mode;
    }

    @Override
    public final void run() {
        playervod player = ((VodInfoFetchTask) ((ParseVodTask) owner.target).holder.target).player;
        Toast.makeText(player, "解析失败！请重试！", Toast.LENGTH_SHORT).show();
        new UiTask(((ParseVodTask) owner.target).holder, 4).run();
    }
}
