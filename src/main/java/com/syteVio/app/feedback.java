/*
 * Shows a feedback form for one video. onCreate reads the video name and the "API" value from the
 * launching intent, binds the two input fields and pre-fills the name field. It then gives the
 * cancel and confirm buttons FeedbackClickListener instances built with this activity and codes 0
 * and 1.
 */
package com.syteVio.app;

import android.os.Bundle;

import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import app.index.callbacks.FeedbackClickListener;

/**
 * 反馈页面Activity
 */
public class feedback extends BaseActivity {

    // UI组件
    public TextInputEditText apiInput;
    public TextInputEditText vodNameInput;

    // 视频信息
    public String vodName;
    public String apiUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // 获取传递的视频信息
        if (getIntent() != null) {
            // Either extra may be absent, which leaves its field null. The name is copied into
            // vodNameInput only after initViews has bound that field; before that the field is
            // still null.
            vodName = getIntent().getStringExtra("vodName");
            apiUrl = getIntent().getStringExtra("API");
        }

        // 初始化组件
        initViews();

        // 设置视频名称
        vodNameInput.setText(vodName);

        // 初始化按钮点击事件
        initButtonClickListeners();
    }



    /**
     * 初始化视图组件
     */
    private void initViews() {
        apiInput = findViewById(R.id.apiInput);
        vodNameInput = findViewById(R.id.video_name_input);
    }

    /**
     * 初始化按钮点击事件
     */
    private void initButtonClickListeners() {
        findViewById(R.id.header_cancel_btn).setOnClickListener(new FeedbackClickListener(this, 0));

        findViewById(R.id.confirm_1).setOnClickListener(new FeedbackClickListener(this, 1));
    }
}
