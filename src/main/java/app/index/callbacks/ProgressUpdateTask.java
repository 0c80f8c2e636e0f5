/*
 * Applies one progress snapshot to the player screen: it writes the time text as prefix/suffix and
 * sets the seek bar's max and position.
 */
package app.index.callbacks;

import com.syteVio.app.playervod;

public final class ProgressUpdateTask implements Runnable {

    public final progress.ProgressTicker holder;
    public final long max;
    public final String prefix;
    public final long progress;
    public final String suffix;

    public ProgressUpdateTask(progress.ProgressTicker holder, String prefix, String suffix, long progress, long max) {
        this.holder = holder;
        this.prefix = prefix;
        this.suffix = suffix;
        this.progress = progress;
        this.max = max;
    }

    @Override
    public final void run() {
        // holder.target is cast to the activity.
        playervod playervod = (playervod) this.holder.target;
        playervod.timeText.setText(this.prefix + "/" + this.suffix);
        long maxValue = this.max;
        // Both longs are narrowed to int, so values beyond Integer.MAX_VALUE would wrap.
        playervod.seekBar.setMax((int) maxValue);
        long progressValue = this.progress;
        playervod.seekBar.setProgress((int) progressValue);
    }
}
