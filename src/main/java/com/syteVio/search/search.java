/*
 * Searches the API for the typed words and shows the matches in a three-column grid. A tap on
 * submit trims and URL-encodes the input, then enqueues a GET of appUrl plus
 * api.php?type=search&wd=..., and OkHttp calls onResponse or onFailure on its own thread.
 * onResponse parses list[] into a fresh local list off the UI thread and only swaps it into items
 * inside runOnUiThread. The adapter's list therefore changes only on the UI thread. onFailure only
 * shows a toast and leaves the previous results in place.
 */
package com.syteVio.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.index.callbacks.VodCard;
import app.index.callbacks.VodListAdapter;

import com.syteVio.app.R;
import com.syteVio.app.index;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search screen: the button asks api.php?type=search&wd=<words> and lists the reply's list[] with
 * VodListAdapter (a tap opens playervod).
 */
public class search extends AppCompatActivity implements View.OnClickListener, Callback {
    public final OkHttpClient httpClient = new OkHttpClient();
    /**
     * Shared with the adapter and refilled in place, so the adapter keeps reading this same list
     * object.
     */
    public final ArrayList items = new ArrayList();
    public EditText input;
    public VodListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        input = findViewById(R.id.search_input);
        RecyclerView list = findViewById(R.id.search_results);
        adapter = new VodListAdapter(this, items);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        findViewById(R.id.search_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String words = String.valueOf(input.getText()).trim();
        try {
            // Spaces become '+' and non-ASCII characters become %XX bytes of their UTF-8 form,
            // e.g. "a b" becomes "a+b".
            words = URLEncoder.encode(words, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }
        Request request = new Request.Builder().get().url(index.appUrl + "api.php?type=search&wd=" + words).build();
        httpClient.newCall(request).enqueue(this);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ArrayList found = new ArrayList();
        try {
            // If the body is not JSON, the constructor throws before addAll, found stays empty and
            // the grid is cleared; an IOException from reading the body propagates out of
            // onResponse instead.
            VodCard.addAll(new JSONObject(response.body().string()).getJSONArray("list"), found);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runOnUiThread(() -> {
            items.clear();
            items.addAll(found);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        runOnUiThread(() -> Toast.makeText(this, "搜索失败！", Toast.LENGTH_SHORT).show());
    }
}
