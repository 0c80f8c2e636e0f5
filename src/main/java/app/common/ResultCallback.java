package app.common;

import media.MediaTimeline;

public interface ResultCallback {

    /**
     * Receives a Result together with the accompanying media timeline.
     */
    void onResult(Result result, MediaTimeline timeline);
}
