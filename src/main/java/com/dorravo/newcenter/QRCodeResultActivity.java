/*
 * Shows the text passed in the qrcode_result extra under a fixed title; the back icon is the only
 * action.
 */
package com.dorravo.newcenter;

import android.view.View;
import android.widget.TextView;

import com.newnet.rfws.palmNews.R;
import com.dorravo.base.BaseActivity;
import com.dorravo.utils.AppManager;

/**
 * 显示识别出的二维码内容
 */
public class QRCodeResultActivity extends BaseActivity {

    @Override
    protected int initRootView() {
        return R.layout.activity_qrcode_result;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_base_tool_title)).setText("二维码内容");
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_qrcode_result)).setText(getIntent().getStringExtra("qrcode_result"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Since the back icon is the only clickable view wired here, onClick finishes the screen
        // without checking the id.
        findViewById(R.id.iv_base_tool_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AppManager.getInstance().finishActivity(this);
    }
}
