/*
 * Seeks playback when the user lets go of the seek bar; progress changes during dragging are
 * ignored.
 */
package app.index.callbacks;

import android.widget.SeekBar;

import com.syteVio.app.playervod;

// SeekBar 监听器
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final playervod player;

    public SeekBarListener(playervod player) {
        this.player = player;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 在进度更改时的回调
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // 在开始拖动时的回调
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // 在停止拖动时的回调，进行后续操作
        int progress = (int) seekBar.getProgress();
        // Progress is taken as milliseconds within the current media item, e.g. 90000 seeks to
        // 1:30.
        player.seekBar.setProgress(progress);
        // Items that can't be seeked keep playing unchanged.
        if (playervod.player.isCurrentMediaItemSeekable()) {
            playervod.player.seekTo(playervod.player.getCurrentMediaItemIndex(), progress);
        }
    }
}
