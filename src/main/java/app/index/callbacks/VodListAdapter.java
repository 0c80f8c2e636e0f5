/*
 * Binds video cards. Each bind writes a card's id, title, image URL and remarks into the row's
 * views, reads the id, title and URL back, attaches a mode 1 VodClickListener and loads the poster
 * with Glide. items is public and may be replaced; getItemCount reads its size on every call, so
 * the RecyclerView has to be notified after a change.
 */
package app.index.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.VodClickListener;

import com.bumptech.glide.Glide;
import com.syteVio.app.R;
import com.syteVio.app.index;

import java.util.ArrayList;

/**
 * Shows one row per element of items, and each element is cast to VodCard.
 */
public final class VodListAdapter extends RecyclerView.Adapter<VodViewHolder> {

    public final Context context;
    public ArrayList items;
	public final index vodIndex = new index();

    public VodListAdapter(Context c, ArrayList userList) {
        context = c; items = userList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VodViewHolder holder, int position) {

        holder.vodIdView.setText(((VodCard) items.get(position)).vodId);

        String title = ((VodCard) items.get(position)).title;
        holder.titleView.setText(title);

		String imageUrl = ((VodCard) items.get(position)).imageUrl;
		// subtitleView holds the image URL as text, and that text is read back below as the poster
		// address.
		holder.subtitleView.setText(imageUrl);

		String remarks = ((VodCard) items.get(position)).remarks;
		holder.infoView.setText(remarks);

        // The values read back here come from the views just set, so they equal this card's image
        // URL, title and id.
        String posterUrl = (String) holder.subtitleView.getText();
        String titleText = (String) holder.titleView.getText();
        String vodId = String.valueOf(holder.vodIdView.getText());
		VodClickListener listener = new VodClickListener(this, titleText, vodId, 1);
		LinearLayout clickArea = holder.clickArea;
		clickArea.setOnClickListener(listener);

		ImageView poster = holder.posterView;
		// With DiskCacheStrategy.NONE, each bind downloads the poster again unless Glide's memory
		// cache still holds it.
		Glide.with(context).load(posterUrl).fitCenter().dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).centerCrop().into(poster);
    }

	@Override
	public VodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod, parent, false);
		final VodViewHolder viewHolder = new VodViewHolder(view);// 创建 ViewHolder
		viewHolder.titleView = view.findViewById(R.id.vodTitle);
		viewHolder.subtitleView = view.findViewById(R.id.vodSubtitle);
		viewHolder.posterView = view.findViewById(R.id.vodPoster);
		viewHolder.infoView = view.findViewById(R.id.vodInfo);
		viewHolder.clickArea = view.findViewById(R.id.vodClick);
		// The id TextView is looked up under the vodName resource id.
		viewHolder.vodIdView = view.findViewById(R.id.vodName);
		return viewHolder;
	}
}
