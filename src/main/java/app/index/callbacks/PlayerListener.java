package app.index.callbacks;

import media.PlaybackListener;

import android.content.Context;
import android.util.Log;

import com.syteVio.app.playervod;

public final class PlayerListener implements PlaybackListener {

    public final Context context;

    public final playervod player;

    public PlayerListener(playervod player,
                                   Context context) {
        this.player = player;
        this.context = context;
    }

    @Override
    public final void onStateChanged(int playbackState) {
        // On state 4 the next episode starts and the new current index is logged.
        if (playbackState == 4) {

            playervod.playNextEpisode(player, context);
            Log.d("xiayiji", String.valueOf(playervod.currentIndex));
        }
    }

    @Override
    public final void onPlayingChanged(boolean reason) {
        // The top panel is visible exactly while the flag is true.
        if (reason) {
            player.topPanel.setVisibility(0);
        } else {
            player.topPanel.setVisibility(8);
        }
    }

}
