/*
 * Holds a row's title, subtitle and thumbnail views; the constructor leaves all three null for the
 * creating code to assign.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class VodViewHolder extends RecyclerView.ViewHolder {
    public TextView subtitle;
    public TextView title;
    public ImageView thumbnail;

    public VodViewHolder(View itemView) {
        super(itemView);
    }
}
