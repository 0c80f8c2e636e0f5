package app.common;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.syteVio.app.playervod;

import org.json.JSONObject;

/**
 * The parse API gave no playable link for a chosen episode (ApiCallback kind 16): says so and
 * hides the loading overlay.
 */
public final class ParseResultTask implements Runnable {
    public final String url;
    public final JSONObject reply;
    public final String vodUrl;
    public final Context context;
    public final int mode;

    public ParseResultTask(String url, JSONObject reply, String vodUrl, Context context, int mode) {
        this.url = url;
        this.reply = reply;
        this.vodUrl = vodUrl;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void run() {
        Toast.makeText(context, "解析失败！请重试！", Toast.LENGTH_SHORT).show();
        playervod.loadingOverlay.setVisibility(View.GONE);
    }
}
