/*
 * RecyclerView view holder that keeps only its item view. The constructor assigns none of its six
 * view fields, so each stays null until it is set from outside.
 */
package app.index.callbacks;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class SourceViewHolder extends ViewHolder {
    public TextView titleView;
    public CardView cardView;

    public TextView actorView;

    public TextView infoView;

    public TextView dateView;

    public LinearLayout layoutView;

    public SourceViewHolder(View view) {
        super(view);
    }


}
