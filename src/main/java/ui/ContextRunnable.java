package ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.syteVio.app.playervod;

/**
 * Player messages posted to the UI thread: 1 = already at the last episode, 2 = no play URL,
 * 3 = the parse request failed. 2 and 3 also hide the loading overlay that parseAndPlay showed.
 */
public final class ContextRunnable implements Runnable {

    public final Context context;
    public final int mode;

    public ContextRunnable(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                Toast.makeText(context, "已经是最后一集了！", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(context, "播放地址为空！", Toast.LENGTH_SHORT).show();
                playervod.loadingOverlay.setVisibility(View.GONE);
                break;
            default:
                Toast.makeText(context, "解析失败", Toast.LENGTH_SHORT).show();
                playervod.loadingOverlay.setVisibility(View.GONE);
                break;
        }
    }
}
