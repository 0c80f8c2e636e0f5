/*
 * Shows either banner cards or posters from one untyped list, as fixed by mode. mode picks the
 * layout in onCreateViewHolder and the item class cast in onBindViewHolder, so every element must
 * match the mode. Each bound row gets its name, a center-cropped Glide image and a
 * VodClickListener carrying the item's id and name.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.home.PosterItem;

import com.bumptech.glide.Glide;
import com.syteVio.app.R;
import com.syteVio.app.index;

import java.util.ArrayList;

/**
 * Mode 0: banner cards (VodItem), mode 1: posters (PosterItem). A tap opens playervod through
 * VodClickListener type 0 / 2.
 */
public final class ItemAdapter extends RecyclerView.Adapter<VodViewHolder> {
    public final Context context;
    public final index vodIndex;
    public final ArrayList items;
    public final int mode;

    /**
     * The same activity serves as the Glide context and as the index owner.
     */
    public ItemAdapter(ArrayList items, index activity, int mode) {
        this.items = items;
        this.context = activity;
        this.vodIndex = activity;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                mode == 0 ? R.layout.item_banner : R.layout.item_poster, parent, false);
        VodViewHolder holder = new VodViewHolder(view);
        // Both layouts must define itemImage and itemTitle, since these ids are looked up for
        // either mode.
        holder.thumbnail = view.findViewById(R.id.itemImage);
        holder.title = view.findViewById(R.id.itemTitle);
        return holder;
    }

    @Override
    public void onBindViewHolder(VodViewHolder holder, int position) {
        // Any mode other than 0 takes the poster branch. For example, mode 2 also expects
        // PosterItem entries and gets click type 2.
        switch (mode) {
            case 0: {
                VodItem item = (VodItem) items.get(position);
                holder.title.setText(item.name);
                Glide.with(context).load(item.pic).centerCrop().into(holder.thumbnail);
                holder.itemView.setOnClickListener(new VodClickListener(this, item.id, item.name, 0));
                break;
            }
            default: {
                PosterItem item = (PosterItem) items.get(position);
                holder.title.setText(item.name);
                Glide.with(context).load(item.pic).centerCrop().into(holder.thumbnail);
                holder.itemView.setOnClickListener(new VodClickListener(this, item.id, item.name, 2));
            }
        }
    }
}
