package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syteVio.app.R;

/**
 * One weekday page of the week pager: a single list (R.id.weekList), filled by
 * WeekPageChangeListener when the page is first selected.
 */
public final class WeekVodFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_week, container, false);
    }
}
