package app.index.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syteVio.app.R;

public class VideoFragment extends androidx.fragment.app.p_2 {

    @Override
    public final View p(LayoutInflater inflater, ViewGroup viewGroup) {
        // The view is inflated with no parent, so it is not attached here.
        View inflate = inflater.inflate(R.layout.fragment_video, null);
        return inflate;
    }
}
