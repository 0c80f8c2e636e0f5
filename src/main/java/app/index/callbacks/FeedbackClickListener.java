/*
 * Handles the two buttons of the feedback screen: mode 0 closes the screen, and any other mode
 * shows a short toast and posts a FeedbackSubmitTask to the main thread.
 */
package app.index.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.syteVio.app.feedback;

public final class FeedbackClickListener implements View.OnClickListener {

    public final feedback activity;
	public final int mode;

    public FeedbackClickListener(feedback activity, int mode) {
		this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
		switch (mode) {
			case 0:
				activity.finish();
				break;
			default:
				Toast.makeText(activity, "提交中...", Toast.LENGTH_SHORT).show();
				new Handler(Looper.getMainLooper()).post(new FeedbackSubmitTask(this));
				break;
		}
    }
}
