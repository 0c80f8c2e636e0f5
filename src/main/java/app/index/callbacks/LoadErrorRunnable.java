/*
 * Runs UI-thread reactions for the rank request through an ApiCallback whose target is a
 * RankLoader. Mode 0 shows a short toast saying the request failed. Any other mode hides the
 * activity's menuLayoutF by setting its visibility to 8, which is View.GONE.
 */
package app.index.callbacks;

import android.widget.Toast;

import app.callback.ApiCallback;

public final class LoadErrorRunnable implements Runnable {
    public final int mode;
    public final ApiCallback holder;

    public LoadErrorRunnable(ApiCallback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                RankLoader t = (RankLoader) holder.target;
                Toast.makeText(t.activity, "接口请求失败！请重试！", 0).show();
                return;
            }
            default: {
                RankLoader loader = (RankLoader) holder.target;
                loader.activity.menuLayoutF.setVisibility(8);
            }
        }
    }
};
