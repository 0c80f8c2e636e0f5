/*
 * Binds each AdItem of the shared list to an item_ad row. The row gets its title text, its icon
 * loaded by Glide into ad_icon, and a click listener built from this adapter, mode 4 and the
 * item's url. The list is held by reference, so changes to it appear only after a notify call.
 */
package ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener;

import com.bumptech.glide.Glide;
import com.syteVio.app.R;

import java.util.ArrayList;

/** Ad icons with their titles; a tap opens the ad's url (ActionClickListener mode 4). */
public final class AdGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<AdItem> items;
    public final AppCompatActivity activity;

    public AdGridAdapter(ArrayList<AdItem> items, AppCompatActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract.
        // Its views are not cached, so each bind looks them up again by id.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.ad_title)).setText(item.title);
        // Glide is tied to the activity, so the icon load follows that activity's lifecycle.
        Glide.with(activity).load(item.icon).into((ImageView) holder.itemView.findViewById(R.id.ad_icon));
        holder.itemView.setOnClickListener(new ActionClickListener(this, 4, item.url));
    }
}
