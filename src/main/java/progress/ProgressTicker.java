package progress;

import app.index.callbacks.ProgressUpdateTask;

import com.google.android.exoplayer2.ExoPlayer;
import com.syteVio.app.playervod;

/**
 * Once a second, hands the player's position and duration to ProgressUpdateTask on the UI thread.
 * It stops when the player or the activity's handler is gone (onDestroy clears both).
 */
public final class ProgressTicker implements Runnable {

    public final Object target;
    public final int code;

    public ProgressTicker(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void run() {
        playervod activity = (playervod) this.target;
        ExoPlayer player = playervod.player;
        if (player == null || activity.handler == null) {
            return;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        activity.runOnUiThread(new ProgressUpdateTask(this, playervod.formatTime(position), playervod.formatTime(duration), position, duration));
        activity.handler.postDelayed(this, 1000);
    }
}
