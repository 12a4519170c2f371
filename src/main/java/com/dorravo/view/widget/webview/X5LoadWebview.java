/*
 * System WebView that turns on JavaScript and sets a default WebViewClient at construction.
 * Clicked links therefore load inside this view instead of leaving it.
 */
package com.dorravo.view.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页控件：开启 JavaScript，链接在本控件内打开
 */
public class X5LoadWebview extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public X5LoadWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
