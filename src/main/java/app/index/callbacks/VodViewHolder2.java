package app.index.callbacks;

import app.recycler.RecyclerHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The constructor assigns none of these view fields, so they stay null until they are set.
 */
public final class VodViewHolder2 extends RecyclerHolder {
    public TextView textView;
    public CardView cardView;

    public TextView actorTextView;

    public TextView infoTextView;

    public TextView dateTextView;

    public LinearLayout linearLayout;

    public VodViewHolder2(View view) {
        super(view);
    }


}
