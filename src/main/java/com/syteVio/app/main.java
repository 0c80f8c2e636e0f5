/*
 * Shows the start screen. onCreate reads appUrl from the stored config, and a JSON error leaves
 * appUrl null. The first onResume posts AdLoader, built with this activity, to the main looper, so
 * it runs after the resume completes.
 */
package com.syteVio.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import base.BaseActivity;

import app.index.callbacks.AdLoader;

import files.AppFiles;

import org.json.JSONException;
import org.json.JSONObject;

public class main extends BaseActivity {
    public boolean firstResume = true;
    public String appUrl;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView( R.layout.activity_main);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        String initData = AppFiles.readConfig(this);
        try {
            JSONObject initObj = new JSONObject(initData);

            appUrl = initObj.optString("appUrl");

        } catch (JSONException ignore) {

        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Cleared before posting, so later resumes skip the ad load.
        if (this.firstResume) {
            this.firstResume = false;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new AdLoader(this));
        }
    }


}
