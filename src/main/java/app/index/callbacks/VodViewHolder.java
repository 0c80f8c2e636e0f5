/*
 * Holds the views of one video card. VodListAdapter assigns every field right after inflating the
 * card, and the constructor only passes the view to the superclass.
 */
package app.index.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VodViewHolder extends RecyclerView.ViewHolder { public ImageView posterView;public TextView titleView;public TextView subtitleView;public TextView infoView;public TextView vodIdView; public LinearLayout clickArea;

    public VodViewHolder(View view) {super(view);}
}
