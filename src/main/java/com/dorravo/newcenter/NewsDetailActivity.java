/*
 * Detail screen that loads one URL into the web view, offers a share dialog from the toolbar's
 * right button and opens an image dialog when an image is long-pressed. Its data comes from Intent
 * extras read in initData. onClick then reuses url and shareBean to fill the share dialog's
 * arguments. This relies on initData having run before any click, which BaseActivity's init order
 * ensures.
 */
package com.dorravo.newcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.newnet.rfws.palmNews.R;
import com.dorravo.base.BaseActivity;
import com.dorravo.bean.NewsListBean;
import com.dorravo.utils.AppManager;
import com.dorravo.view.widget.dialog.ShareDialogFragment;
import com.dorravo.view.widget.dialog.handleImageDialogFragment;
import com.dorravo.view.widget.webview.X5LoadWebview;
import com.dorravo.view.widget.webview.X5WebviewDownLoadListener;

/**
 * 资讯详情：显示广告落地页或资讯详情页，可分享，长按图片可保存或识别二维码
 */
public class NewsDetailActivity extends BaseActivity implements View.OnLongClickListener {
    private X5LoadWebview webView;
    private NewsListBean.BodyEntity.DataEntity shareBean;
    private String adUrl;
    private String url;

    @Override
    protected int initRootView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_base_tool_title)).setText(getIntent().getStringExtra("new_detail_title"));
    }

    @Override
    protected void initViews() {
        // Makes the right toolbar item visible; onClick uses it to open the share dialog.
        findViewById(R.id.tv_base_tool_right).setVisibility(View.VISIBLE);
        webView = (X5LoadWebview) findViewById(R.id.web_view);
        // Downloads started from the page are handed to X5WebviewDownLoadListener.
        webView.setDownloadListener(new X5WebviewDownLoadListener(this));
    }

    @Override
    protected void initData() {
        // Null when the extra is absent.
        shareBean = (NewsListBean.BodyEntity.DataEntity) getIntent().getSerializableExtra("new_detail_share_bean");
        adUrl = getIntent().getStringExtra("new_detail_ad_url");
        // A non-empty ad URL wins. If new_detail_ad_url is empty and new_detail_url is set, the
        // news URL loads. If both are set, the ad URL loads and is also the one shared.
        url = TextUtils.isEmpty(adUrl) ? getIntent().getStringExtra("new_detail_url") : adUrl;
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_base_tool_left).setOnClickListener(this);
        findViewById(R.id.tv_base_tool_right).setOnClickListener(this);
        webView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_tool_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.tv_base_tool_right:
                Bundle bundle = new Bundle();
                bundle.putString("new_detail_share_url", url);
                // The share title comes from the new_link_title extra, not from the toolbar's
                // new_detail_title.
                bundle.putString("new_detail_title", getIntent().getStringExtra("new_link_title"));
                // newType 4 is an album, matching 图集 in NewHelpUtils.
                bundle.putBoolean("new_detail_is_album", shareBean.getNewType() == 4);
                bundle.putSerializable("new_detail_share_bean", shareBean);
                // True when the page shown is the ad URL rather than a news page.
                bundle.putBoolean("out_link_news", !TextUtils.isEmpty(adUrl));
                ShareDialogFragment shareDialog = new ShareDialogFragment();
                shareDialog.setArguments(bundle);
                shareDialog.show(getSupportFragmentManager(), "shareDialogFragment");
                break;
        }
    }

    /** 长按网页中的图片 */
    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = webView.getHitTestResult();
        // Only plain images and linked images are handled. Returning false for anything else
        // leaves the long-press to the web view's default handling.
        if (result == null || (result.getType() != WebView.HitTestResult.IMAGE_TYPE
                && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return false;
        }
        Bundle bundle = new Bundle();
        // For these two hit types, getExtra holds the image's URL.
        bundle.putString("new_image_path_url", result.getExtra());
        handleImageDialogFragment imageDialog = new handleImageDialogFragment();
        imageDialog.setArguments(bundle);
        imageDialog.show(getSupportFragmentManager(), "handleImageDialogFragment");
        // Returning true consumes the long-press.
        return true;
    }
}
