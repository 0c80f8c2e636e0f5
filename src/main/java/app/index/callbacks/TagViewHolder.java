/*
 * Holds the views of one tag row. MultiTypeAdapter assigns every field right after inflating the
 * row, and the constructor only passes the view to the superclass.
 */
package app.index.callbacks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class TagViewHolder extends RecyclerView.ViewHolder { public LinearLayout clickArea;public CardView cardView;public TextView titleView;public TextView numberView;public TextView countView;

    public TagViewHolder(View view) {super(view);}
}
