package app.network;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.index.callbacks.HideViewRunnable;
import app.index.callbacks.PageChangeListener;
import app.index.callbacks.VodCard;
import app.index.callbacks.VodListAdapter;

import com.syteVio.app.index;

import java.io.IOException;
import java.util.ArrayList;

import listeners.ScrollWatcher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First list of a category page (getvod page 1). Parses list[] into VodCards, then on the UI thread
 * (run) gives the page its VodListAdapter grid, the load-more watcher, and hides the loading bar.
 */
public final class VodListCallback implements Callback, Runnable {
    public final PageChangeListener listener;
    public final RecyclerView recyclerView;
    public final LinearLayout loadingBar;
    public final int position;
    public final ArrayList items = new ArrayList();

    public VodListCallback(PageChangeListener listener, RecyclerView recyclerView, LinearLayout loadingBar, int position) {
        this.listener = listener;
        this.recyclerView = recyclerView;
        this.loadingBar = loadingBar;
        this.position = position;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.owner.activity.runOnUiThread(new HideViewRunnable(loadingBar, 0));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            VodCard.addAll(new JSONObject(response.body().string()).getJSONArray("list"), items);
        } catch (JSONException ignored) {
        }
        listener.owner.activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        index activity = listener.owner.activity;
        // The adapter builds an index holder, so it is made here on the main thread.
        VodListAdapter adapter = new VodListAdapter(activity, items);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollWatcher(listener, position));
        new HideViewRunnable(loadingBar, 0).run();
    }
}
