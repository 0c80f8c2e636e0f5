package app.loaders;

import android.widget.LinearLayout;

import app.index.callbacks.HideViewRunnable;
import app.index.callbacks.VodCard;
import app.index.callbacks.VodListAdapter;

import com.syteVio.app.index;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A getvod reply for a list that already has its adapter (filter reload, load more): the parsed
 * VodCards are appended to items on the UI thread (run), then the adapter is refreshed and the
 * loading bar hidden.
 */
public final class VodMoreCallback implements Callback, Runnable {
    public final index activity;
    public final LinearLayout loadingBar;
    public final ArrayList items;
    public final VodListAdapter adapter;
    public final ArrayList loaded = new ArrayList();

    public VodMoreCallback(index activity, LinearLayout loadingBar, ArrayList items, VodListAdapter adapter) {
        this.activity = activity;
        this.loadingBar = loadingBar;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new HideViewRunnable(loadingBar, 2));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            VodCard.addAll(new JSONObject(response.body().string()).getJSONArray("list"), loaded);
        } catch (JSONException ignored) {
        }
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        items.addAll(loaded);
        adapter.notifyDataSetChanged();
        new HideViewRunnable(loadingBar, 1).run();
    }
}
