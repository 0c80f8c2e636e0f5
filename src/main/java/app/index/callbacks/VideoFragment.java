/*
 * Fragment whose view is the fragment_video layout, inflated with no parent, so no container
 * layout params are applied to its root.
 */
package app.index.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syteVio.app.R;

public class VideoFragment extends androidx.fragment.app.Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_video, null);
        return inflate;
    }
}
