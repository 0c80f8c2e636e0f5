/*
 * Runs one of three UI or network actions, chosen by mode. The action's inputs travel in the
 * untyped owner and value1 to value4 slots, so each caller must supply objects of the exact types
 * its branch casts to. Mode 0 starts an asynchronous GET and sends the response to VodMoreCallback
 * with a layout, a list and an adapter. Mode 1 attaches two MultiTypeAdapters to two RecyclerViews
 * that scroll sideways. Any other mode fills the player screen's cover image and text views.
 */
package app.index.callbacks;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ApiCallback;
import app.loaders.VodMoreCallback;

import com.bumptech.glide.Glide;
import com.syteVio.app.index;
import com.syteVio.app.playervod;

import java.util.ArrayList;

import okhttp3.Request;

public final class DispatchRunnable implements Runnable {
    public final Object owner;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final Object value4;
    public final int mode;

    public DispatchRunnable(Object owner, Object value1, Object value2, Object value3, Object value4, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;

    }

    @Override
    public void run() {
        // A wrong mode or a wrong object in a slot shows up only as a ClassCastException when run
        // executes.
        switch (this.mode) {
			case 0:
				index index = (index) this.owner;
				String url = (String) this.value1;
				// The request goes through the owner's okHttpClient field, so that field must be
				// non-null before this branch runs; VodLoadTask.run is one place that assigns it.
				Request request = new Request.Builder().url(url).get().build();
				index.okHttpClient.newCall(request).enqueue(new VodMoreCallback(index, (LinearLayout) this.value2, (ArrayList)this.value3, (VodListAdapter)this.value4));
				break;
			case 1:

				MultiTypeAdapter multiTypeAdapterTop = (MultiTypeAdapter) this.value2;
				RecyclerView recyclerViewTop = (RecyclerView) this.value1;
				recyclerViewTop.setAdapter(multiTypeAdapterTop);
				// Each RecyclerView gets its own LinearLayoutManager, because RecyclerView rejects
				// a layout manager that is already attached to another list.
				recyclerViewTop.setLayoutManager(new LinearLayoutManager(recyclerViewTop.getContext(), LinearLayoutManager.HORIZONTAL, false));

				MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.value4;
				RecyclerView recyclerView = (RecyclerView) this.value3;
				recyclerView.setAdapter(multiTypeAdapter);
				recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
				break;
			default:
				// owner must be an ApiCallback whose target is a VodInfoFetchTask. value1 goes to
				// Glide, and value2 to value4 become the subtitle, info and description
				// text. All four must be Strings, or the casts throw.
				playervod player = ((VodInfoFetchTask)((ApiCallback)owner).target).player;
				// Glide.with(player) ties the image load to the player screen's lifecycle, so the
				// request stops if that screen is destroyed.
				Glide.with(player).load((String)this.value1).centerCrop().apply(new com.bumptech.glide.request.RequestOptions()).into(player.coverImage);
				player.subtitleText.setText((String)this.value2);
				player.infoText.setText((String)this.value3);
				player.descText.setText((String)this.value4);
				break;
        }
    }
}
