/*
 * Reacts to player events for the player activity: when playback ends it moves to the next
 * episode, and it shows the buffering layout while the player is loading.
 */
package app.index.callbacks;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Player.Listener;

import android.content.Context;
import android.util.Log;

import com.syteVio.app.playervod;

public final class PlayerListener implements Listener {

    public final Context context;

    public final playervod player;

    public PlayerListener(playervod player,
                                   Context context) {
        this.player = player;
        this.context = context;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Only STATE_ENDED acts; buffering, ready and idle changes are ignored.
        if (playbackState == Player.STATE_ENDED) {

            playervod.playNext(player, context);
            // Logs the episode index after playNext has run.
            Log.d("xiayiji", String.valueOf(playervod.episodeIndex));
        }
    }

    @Override
    public final void onIsLoadingChanged(boolean reason) {
        // The buffering layout is visible exactly while the flag is true.
        if (reason) {
            player.bufferingLayout.setVisibility(0);
        } else {
            player.bufferingLayout.setVisibility(8);
        }
    }

}
