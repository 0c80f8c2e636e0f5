/*
 * Runs UI-thread actions for the home request, each reached through an ApiCallback whose target is
 * a HomeLoader. Mode 0 builds the banner ItemAdapter from the activity's bannerItems and stores it
 * as pagerAdapter. Mode 1 may show the notice dialog. Other modes show a toast saying the request
 * failed.
 */
package app.index.callbacks;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.syteVio.app.index;

import app.callback.ApiCallback;
import app.ui.ItemAdapter;

import dialogs.DialogBuilder;

public final class IndexUiRunnable implements Runnable {
    public final int mode;
    public final ApiCallback holder;

    public IndexUiRunnable(ApiCallback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                HomeLoader loader = (HomeLoader) holder.target;
                loader.activity.pagerAdapter = new ItemAdapter(loader.activity.bannerItems, loader.activity, 0);
                return;
            }
            case 1: {
                ApiCallback a = holder;
                String flag = index.noticeSwitch;
                // The notice dialog appears only when noticeSwitch is exactly "ok". Null or any
                // other value skips it. The body text comes from noticeText.
                if (flag != null && flag.equals("ok")) {
                    // The dialog uses the loader's activity as its context. titleView and
                    // messageView are null-checked, so if the builder lacks one of them, only that
                    // text is skipped.
                    DialogBuilder dialog = new DialogBuilder(((HomeLoader) a.target).activity);
                    TextView titleView = (TextView) dialog.titleView;
                    if (titleView != null) {
                        titleView.setText("温馨提示");
                    }
                    String message = index.noticeText;
                    TextView messageView = (TextView) dialog.messageView;
                    if (messageView != null) {
                        messageView.setText(message);
                    }
                    dialog.setButton("关闭", new NoopClickListener(0));
                    if (!((Dialog) dialog.dialog).isShowing()) {
                        ((Dialog) dialog.dialog).show();
                    }
                }
                return;
            }
            default: {
                HomeLoader t = (HomeLoader) holder.target;
                // Reached for any mode other than 0 and 1.
                Toast.makeText(t.activity, "接口请求失败！请退出重试！", Toast.LENGTH_SHORT).show();
            }
        }
    }
};
