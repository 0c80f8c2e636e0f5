package app.tasks;

import android.view.View;
import android.widget.Toast;

import com.syteVio.app.index;
import com.syteVio.app.playervod;

import app.callback.ApiCallback;
import app.index.callbacks.FeedbackSubmitTask;
import app.index.callbacks.IndexFetchCallback;
import app.index.callbacks.ParseVodTask;
import app.index.callbacks.PostCommentTask;
import app.index.callbacks.UiTask;
import app.index.callbacks.VersionChecker;
import app.index.callbacks.VodInfoFetchTask;
import app.index.callbacks.WeekVodDefaultLoader;
import app.index.callbacks.WeekVodLoader;

import okhttp3.Request;

/**
 * The failure and follow-up actions of ApiCallback. Code 13 runs on its own thread with an index as
 * owner and requests the category list; every other code runs on the UI thread with the
 * ApiCallback as owner.
 */
public final class ActionRunnable implements Runnable {
    public final Object owner;
    public final int mode;

    public ActionRunnable(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 12:
                Toast.makeText(((FeedbackSubmitTask) ((ApiCallback) owner).target).owner.activity, "提交失败！请检查网络", Toast.LENGTH_SHORT).show();
                break;
            case 13:
                {
                    // The pages are built after the home feed, so page 0 can use its data.
                    index activity = (index) owner;
                    Request request = new Request.Builder().url(index.appUrl + "api.php?type=getType").get().build();
                    activity.okHttpClient.newCall(request).enqueue(new IndexFetchCallback(activity, 1));
                    break;
                }
            case 14:
                Toast.makeText(((WeekVodLoader) ((ApiCallback) owner).target).activity, "加载失败！请重试！", Toast.LENGTH_SHORT).show();
                break;
            case 16:
                // The week schedule is off: its tab button goes, as the ranking's does.
                ((WeekVodDefaultLoader) ((ApiCallback) owner).target).activity.menuLayoutE.setVisibility(View.GONE);
                break;
            case 17:
                Toast.makeText(((VersionChecker) ((ApiCallback) owner).target).activity, "检查更新失败！", Toast.LENGTH_SHORT).show();
                break;
            case 19:
                {
                    playervod player = ((VodInfoFetchTask) ((ParseVodTask) ((ApiCallback) owner).target).holder.target).player;
                    Toast.makeText(player, "解析失败！请重试！", Toast.LENGTH_SHORT).show();
                    new UiTask(((ParseVodTask) ((ApiCallback) owner).target).holder, 4).run();
                    break;
                }
            default:
                Toast.makeText(((PostCommentTask) ((ApiCallback) owner).target).owner.player, "提交失败！请检查网络", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
