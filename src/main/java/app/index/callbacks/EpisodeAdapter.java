/*
 * Binds a list of Episode records to RecyclerView rows. Each row shows the title and url, a
 * playing GIF marker on the row whose index equals playervod.episodeIndex, and colours chosen by
 * the episode's style. Each row also gets an EpisodeClickListener carrying the episode's index and
 * url, which uses this adapter's context and player to start playback.
 */
package app.index.callbacks;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteVio.app.R;
import com.syteVio.app.playervod;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

    // 自定义适配器 (Adapter) 类
public final class EpisodeAdapter extends RecyclerView.Adapter {
    // 上下文
    public final Context context;
    /**
     * Read on every bind and count, so replacing or changing the list needs a notify call before
     * rows show it.
     */
    public List<Episode> episodes;
    /**
     * Shared by all click listeners of this adapter for parseAndPlay of non-m3u8 urls.
     */
    public final playervod player = new playervod();

    // 构造函数
    public EpisodeAdapter(Context context, List<Episode> episodes) {
        this.context = context;
        this.episodes = episodes ;
    }

    // 获取数据项的数量
    @Override
    public final int getItemCount() {
        return episodes.size();
    }

    // 将数据绑定到视图上
    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        EpisodeViewHolder holder = (EpisodeViewHolder) viewHolder;
        holder.titleView.setText(episodes.get(position).title);
        String url = episodes.get(position).url;
        holder.subtitleView.setText(url);
        int index = episodes.get(position).index;
        int styleId = episodes.get(position).style;
        Context context = this.context;
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                .asGif()
                .apply(new com.bumptech.glide.request.RequestOptions())
                .centerCrop())
                .load(R.drawable.playing)
                .into(holder.checkView);
        // The marker compares the episode's stored index, not the adapter position, with the
        // static playervod.episodeIndex; 0 is VISIBLE and 8 is GONE.
        if (playervod.episodeIndex==index) {
            holder.checkView.setVisibility(0);

        } else {
            holder.checkView.setVisibility(8);

        }
        // Style 0 gives txt text on a view background; any other value, such as the 1 used for the
        // player's vertical list, gives view text on item_bg_alt.
        if (styleId == 0) {
            holder.titleView.setTextColor(context.getColor(R.color.txt));
            holder.itemLayout.setBackground(context.getDrawable(R.color.view));
        } else {
            holder.titleView.setTextColor(context.getColor(R.color.view));
            holder.itemLayout.setBackground(context.getDrawable(R.color.item_bg_alt));
        }
        String url2 = episodes.get(position).url;
        holder.itemLayout.setOnClickListener(new EpisodeClickListener(this,index,url2));


        }
    // 创建视图 Holder
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated with attachToRoot false so RecyclerView adds the row itself; only the four
        // holder fields are kept from the lookups.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.episodes, viewGroup, false);
        EpisodeViewHolder episodeViewHolder = new EpisodeViewHolder(inflate);
        episodeViewHolder.titleView = (TextView) inflate.findViewById(R.id.PlayingSn);
        episodeViewHolder.checkView = (ImageView) inflate.findViewById(R.id.playingCheck);
        episodeViewHolder.subtitleView = (TextView) inflate.findViewById(R.id.SnUrl);
        TextView sn = (TextView) inflate.findViewById(R.id.Sn);
        episodeViewHolder.itemLayout = (LinearLayout) inflate.findViewById(R.id.Episode);
        TextView $btn = (TextView) inflate.findViewById(R.id.btn);
        return episodeViewHolder;
    }

}
