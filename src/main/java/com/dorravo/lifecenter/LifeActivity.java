/*
 * Web screen for a menu item: the title comes from the life_detail_title extra and the page from
 * life_detail_url, both read during BaseActivity's init steps.
 */
package com.dorravo.lifecenter;

import android.view.View;
import android.widget.TextView;

import com.newnet.rfws.palmNews.R;
import com.dorravo.base.BaseActivity;
import com.dorravo.utils.AppManager;
import com.dorravo.view.widget.webview.X5LoadWebview;

/**
 * 生活服务：显示菜单项的网页
 */
public class LifeActivity extends BaseActivity {

    @Override
    protected int initRootView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_base_tool_title)).setText(getIntent().getStringExtra("life_detail_title"));
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        ((X5LoadWebview) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("life_detail_url"));
    }

    @Override
    protected void initListener() {
        // The back icon is the only view given this listener, so onClick finishes the screen for
        // any click.
        findViewById(R.id.iv_base_tool_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AppManager.getInstance().finishActivity(this);
    }
}
