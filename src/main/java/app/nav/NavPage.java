/*
 * Builds one ranking tab's view. It finds this fragment's place in the activity's topPages, parses
 * the navLists text at that index into VodCards, and shows them in a three-column grid through a
 * VodListAdapter.
 */
package app.nav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.index.callbacks.VodCard;
import app.index.callbacks.VodListAdapter;

import com.syteVio.app.R;
import com.syteVio.app.index;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One ranking tab: shows the titles of index.navLists[i] (JSON array text), where i is this page's
 * place in index.topPages.
 */
public final class NavPage extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav, container, false);
        index activity = (index) requireActivity();
        // Precondition: this fragment is already in topPages, because indexOf returns -1
        // otherwise.
        int i = activity.topPages.indexOf(this);
        ArrayList items = new ArrayList();
        try {
            // Parse errors are swallowed. Cards added before a bad entry stay, so the tab can show
            // a partial or empty grid.
            VodCard.addAll(new JSONArray(activity.navLists[i]), items);
        } catch (JSONException ignored) {
        }
        RecyclerView recyclerView = view.findViewById(R.id.navList);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(new VodListAdapter(activity, items));
        return view;
    }
}
