/*
 * Starts the playervod activity for a clicked item, putting two strings and the source adapter's
 * vodIndex settings into the intent. type decides how source is cast and which string becomes
 * vodId. Types 0 and 2 expect an ItemAdapter with first as id and second as name, and type 1
 * expects a VodListAdapter with the two swapped. The activity is started from the adapter's own
 * context.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Intent;
import android.view.View;

import com.syteVio.app.index;
import com.syteVio.app.playervod;

import app.index.callbacks.VodListAdapter;

import player.RecordAdapter;

public final class VodClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter source;
    public final String firstText;
    public final String secondText;
    /**
     * Fixed at construction; it must match the actual class of source, or onClick throws
     * ClassCastException.
     */
    public final int type;

    public VodClickListener(RecyclerView.Adapter source, String first, String second, int type) {
        this.type = type;
        this.source = source;
        this.firstText = first;
        this.secondText = second;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0:
                ItemAdapter item = (ItemAdapter) this.source;
                Intent intent = new Intent(item.context, playervod.class);
                intent.putExtra("vodId", this.firstText);
                intent.putExtra("vodName", this.secondText);
                // A null vodIndex throws NullPointerException here, before the activity is
                // started.
                index itemIndex = item.vodIndex;
                // Every branch also forwards systemConfig and antSettings from the source's vodIndex
                // as the "system" and "ant" extras.
                intent.putExtra("system", itemIndex.systemConfig);
                intent.putExtra("ant", itemIndex.antSettings);
                item.context.startActivity(intent);
                break;
            case 1:
                VodListAdapter adapter = (VodListAdapter) this.source;
                Intent intent2 = new Intent(adapter.context, playervod.class);
                // In type 1 the roles are reversed: firstText becomes vodName and secondText
                // becomes vodId, so callers must pass them in that order.
                intent2.putExtra("vodName", this.firstText);
                intent2.putExtra("vodId", this.secondText);
                intent2.putExtra("system", adapter.vodIndex.systemConfig);
                intent2.putExtra("ant", adapter.vodIndex.antSettings);
                adapter.context.startActivity(intent2);
                break;
            case 2:
                // Type 2 does exactly what type 0 does, against the same adapter class.
                ItemAdapter item2 = (ItemAdapter) this.source;
                Intent intent3 = new Intent(item2.context, playervod.class);
                intent3.putExtra("vodId", this.firstText);
                intent3.putExtra("vodName", this.secondText);
                index item2Index = item2.vodIndex;
                intent3.putExtra("system", item2Index.systemConfig);
                intent3.putExtra("ant", item2Index.antSettings);
                item2.context.startActivity(intent3);
                break;
            default:
                // Any other type expects a RecordAdapter and uses the type 0 mapping.
                RecordAdapter records = (RecordAdapter) this.source;
                Intent playerIntent = new Intent(records.context, playervod.class);
                playerIntent.putExtra("vodId", this.firstText);
                playerIntent.putExtra("vodName", this.secondText);
                playerIntent.putExtra("system", records.vodIndex.systemConfig);
                playerIntent.putExtra("ant", records.vodIndex.antSettings);
                records.context.startActivity(playerIntent);
                break;
        }
    }
}
