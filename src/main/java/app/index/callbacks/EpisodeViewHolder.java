package app.index.callbacks;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 自定义 ViewHolder 类，用于持有 RecyclerView 中每个列表项的视图控件。
public final class EpisodeViewHolder extends ViewHolder {

    public ImageView checkView;
    public LinearLayout itemLayout;
    public TextView subtitleView;
    public TextView titleView;

    /**
     * The view fields stay null until onCreateViewHolder assigns them after inflation.
     */
    public EpisodeViewHolder(View view) {
        super(view);
    }
}
