package app.common;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Maps one media item to a MediaSource; each implementation defines the mapping.
 */
public abstract interface Transformer {

    public abstract MediaSource createMediaSource(MediaItem item);

}
