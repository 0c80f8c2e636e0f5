/*
 * Switches a five-tab bottom bar. selectTab takes one of the ids "a" to "e" and tints that tab's
 * icon and label on through Tint while tinting the other four pairs off. It then makes only the
 * matching panel VISIBLE and sets the rest to GONE. Nothing here null-checks, so every panel,
 * icon, label and the activity must be assigned before the first call. An id outside "a" to "e"
 * matches no branch and changes nothing, and a null id throws NullPointerException.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteVio.app.index;

public final class BottomNavTabs {
    /**
     * Fields that share a letter suffix belong to one tab, and selectTab relies on that pairing of
     * panel, icon and label.
     */
    public LinearLayout panelA, panelB, panelC, panelD, panelE;
    public ImageView iconA, iconB, iconC, iconD, iconE;
    public TextView labelA, labelB, labelC, labelD, labelE;
    /**
     * Passed as the second argument to every Tint call, next to the view being tinted.
     */
    public index activity;
    /**
     * selectTab never reads this field; it uses Tint's static on and off methods instead.
     */
    public Tint tinter;

    /**
     * Ids are compared with equals, so they must match exactly; case and whitespace count.
     */
    public final void selectTab(String tabId) {
        if (tabId.equals("a")) {
            Log.d("BottomNav", "a");
            // The selected tab's icon and label go through on, and every other pair goes through off.
            Tint.on(this.iconA, this.activity);
            Tint.on(this.labelA, this.activity);
            Tint.off(this.iconB, this.activity);
            Tint.off(this.labelB, this.activity);
            Tint.off(this.iconC, this.activity);
            Tint.off(this.labelC, this.activity);
            Tint.off(this.iconD, this.activity);
            Tint.off(this.labelD, this.activity);
            Tint.off(this.iconE, this.activity);
            Tint.off(this.labelE, this.activity);

            // GONE rather than INVISIBLE, so hidden panels take no layout space and the visible
            // one fills the area.
            this.panelA.setVisibility(View.VISIBLE);
            this.panelB.setVisibility(View.GONE);
            this.panelC.setVisibility(View.GONE);
            this.panelD.setVisibility(View.GONE);
            this.panelE.setVisibility(View.GONE);

        } else if (tabId.equals("b")) {
            // Branches "b" to "e" repeat the "a" pattern and differ only in which pair is tinted
            // on and which panel becomes VISIBLE. Adding a tab means adding its fields plus a line
            // in every branch.
            Log.d("BottomNav", "b");
            Tint.off(this.iconA, this.activity);
            Tint.off(this.labelA, this.activity);
            Tint.on(this.iconB, this.activity);
            Tint.on(this.labelB, this.activity);
            Tint.off(this.iconC, this.activity);
            Tint.off(this.labelC, this.activity);
            Tint.off(this.iconD, this.activity);
            Tint.off(this.labelD, this.activity);
            Tint.off(this.iconE, this.activity);
            Tint.off(this.labelE, this.activity);

            this.panelA.setVisibility(View.GONE);
            this.panelB.setVisibility(View.VISIBLE);
            this.panelC.setVisibility(View.GONE);
            this.panelD.setVisibility(View.GONE);
            this.panelE.setVisibility(View.GONE);

        } else if (tabId.equals("c")) {
            Log.d("BottomNav", "c");
            Tint.off(this.iconA, this.activity);
            Tint.off(this.labelA, this.activity);
            Tint.off(this.iconB, this.activity);
            Tint.off(this.labelB, this.activity);
            Tint.on(this.iconC, this.activity);
            Tint.on(this.labelC, this.activity);
            Tint.off(this.iconD, this.activity);
            Tint.off(this.labelD, this.activity);
            Tint.off(this.iconE, this.activity);
            Tint.off(this.labelE, this.activity);

            this.panelA.setVisibility(View.GONE);
            this.panelB.setVisibility(View.GONE);
            this.panelC.setVisibility(View.VISIBLE);
            this.panelD.setVisibility(View.GONE);
            this.panelE.setVisibility(View.GONE);

        } else if (tabId.equals("d")) {
            Log.d("BottomNav", "d");
            Tint.off(this.iconA, this.activity);
            Tint.off(this.labelA, this.activity);
            Tint.off(this.iconB, this.activity);
            Tint.off(this.labelB, this.activity);
            Tint.off(this.iconC, this.activity);
            Tint.off(this.labelC, this.activity);
            Tint.on(this.iconD, this.activity);
            Tint.on(this.labelD, this.activity);
            Tint.off(this.iconE, this.activity);
            Tint.off(this.labelE, this.activity);

            this.panelA.setVisibility(View.GONE);
            this.panelB.setVisibility(View.GONE);
            this.panelC.setVisibility(View.GONE);
            this.panelD.setVisibility(View.VISIBLE);
            this.panelE.setVisibility(View.GONE);

        } else if (tabId.equals("e")) {
            // "e" is the last id tested and no else follows, so an unknown id leaves the current
            // tint and visibility in place.
            Log.d("BottomNav", "e");
            Tint.off(this.iconA, this.activity);
            Tint.off(this.labelA, this.activity);
            Tint.off(this.iconB, this.activity);
            Tint.off(this.labelB, this.activity);
            Tint.off(this.iconC, this.activity);
            Tint.off(this.labelC, this.activity);
            Tint.off(this.iconD, this.activity);
            Tint.off(this.labelD, this.activity);
            Tint.on(this.iconE, this.activity);
            Tint.on(this.labelE, this.activity);

            this.panelA.setVisibility(View.GONE);
            this.panelB.setVisibility(View.GONE);
            this.panelC.setVisibility(View.GONE);
            this.panelD.setVisibility(View.GONE);
            this.panelE.setVisibility(View.VISIBLE);
        }
    }
}
