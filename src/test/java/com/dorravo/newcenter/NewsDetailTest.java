/*
 * Robolectric tests of the news detail screen reached from the home list. They check the page and
 * title it loads, the text each share option hands to Android, sharing from a bean, shareSINA's
 * listener, and the long-press image dialog. `open` starts a fresh MainActivity on every call and
 * overwrites `main` and `home`, so `item` always reads from the list opened last. Each share ends
 * in a chooser intent; the test reads EXTRA_TEXT from the intent wrapped inside it.
 */
package com.dorravo.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorravo.MainActivity;
import com.dorravo.ServerTestBase;
import com.dorravo.bean.NewsListBean;
import com.dorravo.utils.SPUtils;
import com.dorravo.utils.ShareHeler;
import com.dorravo.view.widget.dialog.ShareDialogFragment;
import com.newnet.rfws.palmNews.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsDetailTest extends ServerTestBase {
    private MainActivity main;
    private NewFragment home;

    /** Clicks home row `row` and starts the screen it asks for. */
    private NewsDetailActivity open(int row) throws Exception {
        main = startMain();
        home = channel(main, 0);
        waitFor(() -> home.swipeTarget.getAdapter() != null && home.swipeTarget.getAdapter().getCount() == 11);
        // Row indexes skip the home list's header, hence the +1.
        home.swipeTarget.performItemClick(null, row + 1, row + 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the test launches the detail activity
        // itself from that intent.
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    private static String loadedUrl(NewsDetailActivity detail) {
        return shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static Dialog dialog(NewsDetailActivity detail, String tag) throws Exception {
        // The dialog fragment is added through a transaction, so the test waits until its tag
        // resolves.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Opens the share dialog of the detail screen, taps `option`, and returns the text handed to Android. */
    private static String share(NewsDetailActivity detail, int option) throws Exception {
        detail.findViewById(R.id.tv_base_tool_right).performClick();
        Dialog dialog = dialog(detail, "shareDialogFragment");
        dialog.findViewById(option).performClick();
        assertFalse(dialog.isShowing());
        // Flushing the dismissal keeps the next lookup of the same tag from finding the old,
        // closed fragment.
        detail.getSupportFragmentManager().executePendingTransactions();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The started activity is a chooser; the real send intent travels in its EXTRA_INTENT.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private NewsListBean.BodyEntity.DataEntity item(int row) {
        // Same header offset as `open`, so `item(r)` is the item that `open(r)` showed.
        return (NewsListBean.BodyEntity.DataEntity) home.swipeTarget.getAdapter().getItem(row + 1);
    }

    /** J6a: an item opens the server's detail page with its type's title; an ad opens its jumpUrl. */
    @Test
    public void itemOpensDetailPageAndAdOpensItsLanding() throws Exception {
        NewsDetailActivity detail = open(0);
        assertTrue(loadedUrl(detail).startsWith(server.baseUrl() + "news/1001.html?"));
        assertEquals("资讯详情", ((TextView) detail.findViewById(R.id.tv_base_tool_title)).getText().toString());
        NewsDetailActivity ad = open(3);
        assertEquals(server.baseUrl() + "news/1004.html", loadedUrl(ad));
        assertEquals("推广", ((TextView) ad.findViewById(R.id.tv_base_tool_title)).getText().toString());
    }

    /** every share option hands link, title and description on; the link follows the dialog's rules. */
    @Test
    public void shareOptionsHandTheLinkOnToAndroid() throws Exception {
        NewsDetailActivity detail = open(0);
        // The shared link adds the channel id, a share flag and the font size to the detail URL.
        String link = server.baseUrl() + "news/1001.html?channelId=6&share=1&fontSize=1.0";
        for (int option : new int[]{R.id.tv_share_qq, R.id.tv_share_qzone, R.id.tv_share_wechat, R.id.tv_share_friends}) {
            String text = share(detail, option);
            assertTrue(text, text.contains(link) && text.contains(item(0).getTitle()) && text.contains("掌上新闻"));
            // Every option ends with the same success toast; its leading space is part of the
            // expected text.
            assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
        }
        detail.findViewById(R.id.tv_base_tool_right).performClick();
        Dialog dialog = dialog(detail, "shareDialogFragment");
        dialog.findViewById(R.id.btn_share_canle).performClick();
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Row 2 (item 1003) is an album, so its link also carries album=1 ahead of the other
        // parameters.
        assertTrue(share(open(2), R.id.tv_share_qq).contains("news/1003.html?album=1&channelId=6&share=1&fontSize=1.0"));
        // With the login flag stored in preferences, the next opened item's link gains an acronym
        // parameter.
        SPUtils.putBooleanType(detail, "user_login_status", true);
        assertTrue(share(open(7), R.id.tv_share_qq).contains("news/1008.html?channelId=6&share=1&fontSize=1.0&acronym=com.newnet.rfws.palmNews"));
        // The ad row shares its plain landing URL as the last line of the text, with no extra
        // parameters.
        assertTrue(share(open(3), R.id.tv_share_qq).endsWith("\n" + server.baseUrl() + "news/1004.html"));
    }

    /** with no URL the bean gives the link, and a network thumb (the first of several) goes native. */
    @Test
    public void shareFromBeanSendsFirstNetworkThumbNatively() throws Exception {
        NewsDetailActivity detail = open(0);
        // The dialog gets the row's bean instead of a URL, so the link is built from item 1003 and
        // the text ends with the first of its comma-separated thumbs.
        Bundle args = new Bundle();
        args.putSerializable("new_detail_share_bean", item(2));
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        fragment.show(detail.getSupportFragmentManager(), "beanShare");
        dialog(detail, "beanShare").findViewById(R.id.tv_share_qzone).performClick();
        String text = ((Intent) shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(server.baseUrl() + "news/1003.html?channelId=6&share=1")
                && text.endsWith(item(2).getThumbPath().split(",")[0]));
    }

    /** shareSINA hands its text and image on and reports to the caller's listener. */
    @Test
    public void sinaShareReportsToCallersListener() throws Exception {
        NewsDetailActivity detail = open(0);
        List<SHARE_MEDIA> results = new ArrayList<>();
        // The expected text is the description, a newline, then the image URL; the listener must
        // receive SINA through onResult.
        ShareHeler.shareSINA(detail, "描述", "标题", "http://x/", new UMImage(detail, server.baseUrl() + "img/a.png"),
                new UMShareListener() {
                    public void onStart(SHARE_MEDIA p) {
                    }

                    public void onResult(SHARE_MEDIA p) {
                        results.add(p);
                    }

                    public void onError(SHARE_MEDIA p, Throwable t) {
                    }

                    public void onCancel(SHARE_MEDIA p) {
                    }
                });
        String text = ((Intent) shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("描述\n" + server.baseUrl() + "img/a.png", text);
        assertEquals(SHARE_MEDIA.SINA, results.get(0));
    }

    /** a long-pressed QR image offers its text; a plain image is saved into palm_news/. */
    @Test
    public void imageDialogReadsQrCodesAndSavesImages() throws Exception {
        NewsDetailActivity detail = open(0);
        WebView web = (WebView) detail.findViewById(R.id.web_view);
        // A faked hit-test result makes the long press look like it landed on an image with this
        // URL.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                server.baseUrl() + "img/qrcode.png"));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        View qr = dialog(detail, "handleImageDialogFragment").findViewById(R.id.tv_handle_qrcode);
        // Decoding runs after the dialog opens; the QR option only becomes visible once a code is
        // found.
        waitFor(() -> qr.getVisibility() == View.VISIBLE);
        qr.performClick();
        Intent result = shadowOf(detail).getNextStartedActivity();
        // The decoded text, the help page URL, is passed on to QRCodeResultActivity, which shows
        // it.
        assertEquals(server.baseUrl() + "help.html", result.getStringExtra("qrcode_result"));
        QRCodeResultActivity shown = Robolectric.buildActivity(QRCodeResultActivity.class, result).setup().get();
        assertEquals(server.baseUrl() + "help.html",
                ((TextView) shown.findViewById(R.id.tv_qrcode_result)).getText().toString());

        // Clears the first dialog's transactions so the second long press opens a new dialog under
        // the same tag.
        detail.getSupportFragmentManager().executePendingTransactions();
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                server.baseUrl() + "img/1001.png"));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        Dialog plain = dialog(detail, "handleImageDialogFragment");
        plain.findViewById(R.id.tv_handle_saveimage).performClick();
        // Saving runs in the background; the toast signals it is done, and the file keeps the
        // image's name.
        waitFor(() -> "图片已保存至/palm_news/文件夹下".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "palm_news/1001.png").length() > 0);
        // A plain image has no code, so its QR option stays hidden.
        assertEquals(View.GONE, plain.findViewById(R.id.tv_handle_qrcode).getVisibility());
    }
}
