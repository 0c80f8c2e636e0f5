package app.common;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public interface ResultCallback {

    /**
     * Receives a MediaSource together with the accompanying media timeline.
     */
    void onSourceInfoRefreshed(MediaSource source, Timeline timeline);
}
