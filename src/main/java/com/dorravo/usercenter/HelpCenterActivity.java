/*
 * Activity that shows the server's help page in the shared web layout under a fixed title. The
 * init hooks supply the layout, title, page load and back-button listener. The three fields come
 * from ButterKnife bindings on that layout.
 */
package com.dorravo.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.newnet.rfws.palmNews.R;
import com.dorravo.base.BaseActivity;
import com.dorravo.data.AppConfig;
import com.dorravo.utils.AppManager;
import com.dorravo.view.widget.webview.X5LoadWebview;

/**
 * 帮助中心：显示服务器的帮助页
 */
public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.iv_base_tool_left)
    ImageView ivBaseToolLeft;
    @BindView(R.id.tv_base_tool_title)
    TextView tvBaseToolTitle;
    @BindView(R.id.ll_webview)
    LinearLayout llWebview;

    @Override
    protected int initRootView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initTitle() {
        tvBaseToolTitle.setText("帮助中心");
    }

    @Override
    protected void initViews() {
    }

    /**
     * The address is BASE_URL followed by help.html, so changing BASE_URL at run time, as the
     * tests do, changes which server serves the page.
     */
    @Override
    protected void initData() {
        ((X5LoadWebview) llWebview.findViewById(R.id.web_view)).loadUrl(AppConfig.BASE_URL + "help.html");
    }

    @Override
    protected void initListener() {
        ivBaseToolLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered, so any click removes this activity from AppManager's
        // stack and finishes it.
        AppManager.getInstance().finishActivity(this);
    }
}
