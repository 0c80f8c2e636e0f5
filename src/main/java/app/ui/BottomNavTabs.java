package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.text.p_2;

import com.syteVio.app.index;

/**
 * Five-tab bottom bar. Each tab has a panel, an icon and a label that share a letter, and
 * selecting a tab shows only its panel.
 */
public final class BottomNavTabs {
    public LinearLayout panelA, panelB, panelC, panelD, panelE;
    public ImageView iconA, iconB, iconC, iconD, iconE;
    public TextView labelA, labelB, labelC, labelD, labelE;
    public index activity;
    public p_2 tinter;

    /**
     * tabId must be one of "a" to "e". Any other value changes nothing, and a null tabId throws on
     * equals. Every branch restyles all five icon/label pairs and sets all five panels, so the
     * result never depends on the previously selected tab.
     */
    public final void selectTab(String tabId) {
        if (tabId.equals("a")) {
            Log.d("BottomNav", "a");
            p_2 t = this.tinter;
            // getClass() only makes a null tinter throw here. The calls that follow are static and
            // never use t.
            t.getClass();
            // The selected tab's icon and label go through z, and every other pair goes through A.
            p_2.z(this.iconA, this.activity);
            p_2.z(this.labelA, this.activity);
            p_2.A(this.iconB, this.activity);
            p_2.A(this.labelB, this.activity);
            p_2.A(this.iconC, this.activity);
            p_2.A(this.labelC, this.activity);
            p_2.A(this.iconD, this.activity);
            p_2.A(this.labelD, this.activity);
            p_2.A(this.iconE, this.activity);
            p_2.A(this.labelE, this.activity);

            // Exactly one panel is VISIBLE. The rest are GONE, so they take no layout space.
            this.panelA.setVisibility(View.VISIBLE);
            this.panelB.setVisibility(View.GONE);
            this.panelC.setVisibility(View.GONE);
            this.panelD.setVisibility(View.GONE);
            this.panelE.setVisibility(View.GONE);

        } else if (tabId.equals("b")) {
            Log.d("BottomNav", "b");
            p_2 t = this.tinter;
            t.getClass();
            p_2.A(this.iconA, this.activity);
            p_2.A(this.labelA, this.activity);
            p_2.z(this.iconB, this.activity);
            p_2.z(this.labelB, this.activity);
            p_2.A(this.iconC, this.activity);
            p_2.A(this.labelC, this.activity);
            p_2.A(this.iconD, this.activity);
            p_2.A(this.labelD, this.activity);
            p_2.A(this.iconE, this.activity);
            p_2.A(this.labelE, this.activity);

            this.panelA.setVisibility(View.GONE);
            this.panelB.setVisibility(View.VISIBLE);
            this.panelC.setVisibility(View.GONE);
            this.panelD.setVisibility(View.GONE);
            this.panelE.setVisibility(View.GONE);

        } else if (tabId.equals("c")) {
            Log.d("BottomNav", "c");
            p_2 t = this.tinter;
            t.getClass();
            p_2.A(this.iconA, this.activity);
            p_2.A(this.labelA, this.activity);
            p_2.A(this.iconB, this.activity);
            p_2.A(this.labelB, this.activity);
            p_2.z(this.iconC, this.activity);
            p_2.z(this.labelC, this.activity);
            p_2.A(this.iconD, this.activity);
            p_2.A(this.labelD, this.activity);
            p_2.A(this.iconE, this.activity);
            p_2.A(this.labelE, this.activity);

            this.panelA.setVisibility(View.GONE);
            this.panelB.setVisibility(View.GONE);
            this.panelC.setVisibility(View.VISIBLE);
            this.panelD.setVisibility(View.GONE);
            this.panelE.setVisibility(View.GONE);

        } else if (tabId.equals("d")) {
            Log.d("BottomNav", "d");
            p_2 t = this.tinter;
            t.getClass();
            p_2.A(this.iconA, this.activity);
            p_2.A(this.labelA, this.activity);
            p_2.A(this.iconB, this.activity);
            p_2.A(this.labelB, this.activity);
            p_2.A(this.iconC, this.activity);
            p_2.A(this.labelC, this.activity);
            p_2.z(this.iconD, this.activity);
            p_2.z(this.labelD, this.activity);
            p_2.A(this.iconE, this.activity);
            p_2.A(this.labelE, this.activity);

            this.panelA.setVisibility(View.GONE);
            this.panelB.setVisibility(View.GONE);
            this.panelC.setVisibility(View.GONE);
            this.panelD.setVisibility(View.VISIBLE);
            this.panelE.setVisibility(View.GONE);

        } else if (tabId.equals("e")) {
            Log.d("BottomNav", "e");
            p_2 t = this.tinter;
            t.getClass();
            p_2.A(this.iconA, this.activity);
            p_2.A(this.labelA, this.activity);
            p_2.A(this.iconB, this.activity);
            p_2.A(this.labelB, this.activity);
            p_2.A(this.iconC, this.activity);
            p_2.A(this.labelC, this.activity);
            p_2.A(this.iconD, this.activity);
            p_2.A(this.labelD, this.activity);
            p_2.z(this.iconE, this.activity);
            p_2.z(this.labelE, this.activity);

            this.panelA.setVisibility(View.GONE);
            this.panelB.setVisibility(View.GONE);
            this.panelC.setVisibility(View.GONE);
            this.panelD.setVisibility(View.GONE);
            this.panelE.setVisibility(View.VISIBLE);
        }
    }
}
