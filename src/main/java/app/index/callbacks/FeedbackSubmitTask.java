/*
 * Reads the feedback screen's two text inputs and posts them as the form fields vod_name and text
 * to the server's postFk endpoint. The call is enqueued, so run returns at once, and the response
 * goes to an ApiCallback with mode 6.
 */
package app.index.callbacks;

import app.callback.ApiCallback;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class FeedbackSubmitTask implements Runnable {
	@Override
	public void run() {
		OkHttpClient httpClient = new OkHttpClient();
		String vodNameText = String.valueOf(owner.activity.vodNameInput.getText());
		String contentText = String.valueOf(owner.activity.apiInput.getText());
		FormBody body = new FormBody.Builder().
		add("vod_name", vodNameText).
		add("text", contentText).build();
		Request request = new Request.Builder().post(body).
		url(owner.activity.apiUrl + "api.php?type=postFk").build();
		httpClient.newCall(request).enqueue(new ApiCallback(this, 6));
	}

	public final FeedbackClickListener owner;
	public FeedbackSubmitTask(FeedbackClickListener owner) {
		this.owner = owner;
	}
}
