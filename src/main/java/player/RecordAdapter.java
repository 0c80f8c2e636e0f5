/*
 * Reads saved records from text files into VodCards and shows them as rows. The static load reads
 * each accepted file in filesDir/dir as UTF-8, trims it and matches it against RECORD. Files that
 * do not match are skipped, and read errors are printed and skipped, so one bad file does not stop
 * the rest. The adapter shows the caller's items list directly, so the activity refills that list
 * and calls notifyDataSetChanged.
 */
package player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.index.callbacks.VodCard;
import app.ui.VodClickListener;

import com.bumptech.glide.Glide;
import com.syteVio.app.R;
import com.syteVio.app.index;

import files.AppFiles;
import files.RecordFileFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The play-record and favourite list (bfjl, like). Each item is a VodCard(name, pic, remark, id)
 * read from a file "name(N)id(I)pic(P)r(R)"; a tap opens playervod (VodClickListener type 3).
 */
public final class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * DOTALL lets a value span lines; each group is greedy, so a value that itself contains a
     * marker such as ")id(" is split at the last one. Example: "name(A)id(7)pic(u)r(ep1)" gives A,
     * 7, u and ep1.
     */
    static final Pattern RECORD = Pattern.compile("name\\((.*)\\)id\\((.*)\\)pic\\((.*)\\)r\\((.*)\\)", Pattern.DOTALL);

    public final Context context;
    public final ArrayList items;
    public final index vodIndex = new index();

    public RecordAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    /** Adds one VodCard to items for every record file in filesDir/dir. */
    public static void load(Context context, String dir, RecordFileFilter filter, ArrayList items) {
        for (File file : AppFiles.list(context, dir, filter)) {
            try (FileInputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                Matcher m = RECORD.matcher(new String(out.toByteArray(), StandardCharsets.UTF_8).trim());
                // matches() needs the whole trimmed text to fit, so leading or trailing text after
                // trim drops the record.
                if (m.matches()) {
                    // VodCard takes name, pic, remark and id, hence groups 1, 3, 4, 2.
                    items.add(new VodCard(m.group(1), m.group(3), m.group(4), m.group(2)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough here.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VodCard card = (VodCard) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.record_name)).setText(card.title);
        ((TextView) holder.itemView.findViewById(R.id.record_remark)).setText(card.remarks);
        Glide.with(context).load(card.imageUrl).into((ImageView) holder.itemView.findViewById(R.id.record_pic));
        // A new listener on each bind, so a recycled row opens the card it now shows.
        holder.itemView.setOnClickListener(new VodClickListener(this, card.vodId, card.title, 3));
    }
}
