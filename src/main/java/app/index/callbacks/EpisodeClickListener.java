/*
 * Handles a tap on an episode row by recording that episode as current in static playervod state,
 * refreshing the episode lists and starting playback of its url.
 */
package app.index.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.syteVio.app.playervod;

public final class EpisodeClickListener implements View.OnClickListener {
    public final EpisodeAdapter adapter;
    public final int position;
    public final String url;

    public EpisodeClickListener(EpisodeAdapter adapter, int position, String url) {
        this.adapter = adapter;
        this.position = position;
        this.url = url;
    }
    @Override
    public final void onClick(View view) {
        // Tapping the episode that is already current does nothing.
        if (playervod.episodeIndex == position) {
            return;
        }
        playervod.episodeIndex = position;
        playervod.refreshEpisodeLists();
        String url = this.url;
        // Urls containing .m3u8 play directly; any other url goes through the adapter's player
        // parseAndPlay.
        if (url.contains(".m3u8")) {
            Context context = adapter.context;
            playervod.playUrl(context, url);
            Log.d("playerurl", url);
        } else {
            Context context = adapter.context;
            adapter.player.parseAndPlay(context, url);
        }
    }
}
