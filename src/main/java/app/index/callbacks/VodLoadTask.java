/*
 * Starts an asynchronous GET of url and passes the response to VodMoreCallback with the loading
 * layout, the item list and the adapter the task was built with. Each call to run replaces the
 * site's shared okHttpClient with a new client, and DispatchRunnable's mode 0 later sends its
 * requests through that same field.
 */
package app.index.callbacks;

import android.content.Context;
import android.widget.LinearLayout;

import app.loaders.VodMoreCallback;

import com.syteVio.app.index;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class VodLoadTask implements Runnable {
    public final Context context;
    public final LinearLayout layout;
    public final index site;
    public final String url;
    public final ArrayList items;
    public final VodListAdapter adapter;

    public VodLoadTask(index index, String str, Context context, LinearLayout linearLayout, ArrayList arrayList, VodListAdapter vodListAdapter) {
        this.site = index;
        this.url = str;
        this.context = context;
        this.layout = linearLayout;
        this.items = arrayList;
        this.adapter = vodListAdapter;
    }

    @Override
    public void run() {
        index index = this.site;
        index.okHttpClient = new OkHttpClient();
        Call call = index.okHttpClient.newCall(new Request.Builder().url(this.url).get().build());
        call.enqueue(new VodMoreCallback(index, layout, items, adapter));
    }
}
