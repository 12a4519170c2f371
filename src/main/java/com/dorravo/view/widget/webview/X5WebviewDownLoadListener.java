/*
 * Download listener that ignores the type, length and headers. It hands the download URL to the
 * system as an ACTION_VIEW intent started from the held activity.
 */
package com.dorravo.view.widget.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载交给系统打开
 */
public class X5WebviewDownLoadListener implements DownloadListener {
    /**
     * The activity serves as the context for starting the viewer and is held for as long as the
     * listener lives.
     */
    private final Activity activity;

    public X5WebviewDownLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
