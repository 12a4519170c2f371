/*
 * Robolectric tests of screens opened from MainActivity's top bar: posting a fact with images, the
 * image size limit, the fact gallery and the help centre. Image files are copied from the test
 * server into the public Pictures folder. `pickAll` then grants storage access, runs the
 * multi-image picker and hands its result back to FactActivity. Posts are checked by comparing
 * `server.posts()` before and after a send.
 */
package com.dorravo.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorravo.MainActivity;
import com.dorravo.ServerTestBase;
import com.newnet.rfws.palmNews.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import newsserver.NewsServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class FactPostingTest extends ServerTestBase {
    /**
     * The storage permissions granted in `pickAll` and then reported back to the activity with the
     * same request code.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Opens a top-bar entry of MainActivity and starts the screen it asks for. */
    private static <T extends Activity> T fromTopBar(int id, Class<T> type) throws Exception {
        // Every call starts a new MainActivity, so each screen opens from a fresh main screen.
        MainActivity main = startMain();
        main.findViewById(id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Writes server images into the Pictures folder, plus one of `bigBytes` bytes when above 0. */
    private static void pictures(int bigBytes) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (InputStream in = new URL(server.baseUrl() + "img/" + name).openStream()) {
                // Files.copy without options throws if the target file already exists.
                Files.copy(in, new File(dir, name).toPath());
            }
        }
        if (bigBytes > 0) {
            // A zero-filled file serves only to test the size limit: 3 MB plus 300 KB, which is
            // 3,452,928 bytes.
            Files.write(new File(dir, "c.jpg").toPath(), new byte[bigBytes]);
        }
    }

    private static RecyclerView previews(FactActivity fact) {
        RecyclerView images = (RecyclerView) fact.findViewById(R.id.rl_images);
        // Running the pending main-thread work lets adapter updates land before layout. Measuring
        // and laying out by hand then creates the child views.
        shadowOf(Looper.getMainLooper()).idle();
        images.measure(0, 0);
        images.layout(0, 0, 1000, 300);
        return images;
    }

    /** Asks for the storage permission from the add tile, then picks every picture in the picker. */
    private static void pickAll(FactActivity fact) {
        RecyclerView images = previews(fact);
        // The last preview tile is the add tile.
        images.getChildAt(images.getChildCount() - 1).performClick();
        assertEquals(101, shadowOf(fact).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Robolectric does not call the permission callback itself, so the test grants the
        // permissions and then calls it.
        fact.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent request = shadowOf(fact).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), request.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request).setup().get();
        ListView list = (ListView) picker.findViewById(android.R.id.list);
        // Clicking every row selects each picture; button1 then confirms the picker.
        for (int i = 0; i < list.getCount(); i++) {
            list.performItemClick(null, i, i);
        }
        picker.findViewById(android.R.id.button1).performClick();
        // The picker's result code and intent are delivered to FactActivity as the result of its
        // request.
        shadowOf(fact).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void fill(FactActivity fact, String title, String content) {
        ((EditText) fact.findViewById(R.id.ed_fact_title)).setText(title);
        ((EditText) fact.findViewById(R.id.ed_fact_content)).setText(content);
    }

    /** channel wording, send rules, picked previews, and one multipart post of every part. */
    @Test
    public void factPostSendsTextAndImagesInOneRequest() throws Exception {
        pictures(0);
        FactActivity fact = fromTopBar(R.id.tv_main_fact, FactActivity.class);
        assertEquals("我要爆料", ((TextView) fact.findViewById(R.id.tv_base_tool_title)).getText().toString());
        assertEquals("直达标题", ((TextView) fact.findViewById(R.id.activity_fact_title_tip)).getText().toString());
        View send = fact.findViewById(R.id.btn_send);
        // An empty content field keeps send disabled.
        fill(fact, "标题", "");
        assertFalse(send.isEnabled());
        // A blank title still enables send, but sending then fails with the empty-title toast.
        fill(fact, "   ", "内容");
        assertTrue(send.isEnabled());
        pickAll(fact);
        // Two picked images plus the add tile make three previews.
        assertEquals(3, previews(fact).getAdapter().getItemCount());
        send.performClick();
        assertEquals("直达标题不能为空", ShadowToast.getTextOfLatestToast());

        int posts = server.posts().size();
        fill(fact, "路面塌陷", "中山路口路面塌陷");
        send.performClick();
        // A successful send both reaches the server as one post and finishes the activity, so the
        // test waits for both.
        waitFor(() -> server.posts().size() == posts + 1 && fact.isFinishing());
        NewsServer.Post post = server.posts().get(posts);
        // Title, content and channel id "6" arrive as fields of a single post, with both image
        // names alongside.
        assertEquals(Arrays.asList("路面塌陷", "中山路口路面塌陷", "6"), Arrays.asList(post.title, post.content, post.channelId));
        assertEquals(Arrays.asList("a.png", "b.png"), post.imageNames);
        assertEquals("直达成功", ShadowToast.getTextOfLatestToast());
    }

    /** an image over the channel's limit in MB aborts the post with its toast. */
    @Test
    public void oversizedImageAbortsThePost() throws Exception {
        pictures(3 * 1024 * 1024 + 300 * 1024);
        FactActivity fact = fromTopBar(R.id.tv_main_fact, FactActivity.class);
        pickAll(fact);
        int posts = server.posts().size();
        fill(fact, "标题", "内容");
        fact.findViewById(R.id.btn_send).performClick();
        // c.jpg is the third picked image, so the toast names the third photo.
        assertEquals("第3照片超过3M,上传失败", ShadowToast.getTextOfLatestToast());
        // The pause gives any background post time to reach the server before the test checks that
        // none arrived.
        Thread.sleep(300);
        assertEquals(posts, server.posts().size());
        assertFalse(fact.isFinishing());
    }

    /** a preview opens the gallery; the counter follows swipes, taps toggle it, close ends it. */
    @Test
    public void galleryCountsPagesAndTogglesControls() throws Exception {
        pictures(0);
        FactActivity fact = fromTopBar(R.id.tv_main_fact, FactActivity.class);
        pickAll(fact);
        // The second preview opens the gallery at index 1.
        previews(fact).getChildAt(1).performClick();
        Intent intent = shadowOf(fact).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("fact_image_index", -1));
        FactGalleryActivity gallery = Robolectric.buildActivity(FactGalleryActivity.class, intent).setup().get();
        TextView index = (TextView) gallery.findViewById(R.id.tv_img_index);
        // The counter is one-based over the two images: "2/2", then "1/2" after moving to the
        // first page.
        assertEquals("2/2", index.getText().toString());
        gallery.vpImgs.setCurrentItem(0);
        assertEquals("1/2", index.getText().toString());
        View page = gallery.vpImgs.getChildAt(0);
        // A tap on a page hides the counter and the close button; a second tap shows them again.
        page.performClick();
        assertEquals(View.GONE, index.getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.tv_close_img).getVisibility());
        page.performClick();
        assertEquals(View.VISIBLE, index.getVisibility());
        gallery.findViewById(R.id.tv_close_img).performClick();
        assertTrue(gallery.isFinishing());
        // Started without extras, the gallery has no pages.
        FactGalleryActivity empty = Robolectric.buildActivity(FactGalleryActivity.class).setup().get();
        assertEquals(0, empty.vpImgs.getAdapter().getCount());
    }

    /** the help centre shows the server's help page with its title; back closes it. */
    @Test
    public void helpCentreShowsServerHelpPage() throws Exception {
        HelpCenterActivity help = fromTopBar(R.id.tv_main_help, HelpCenterActivity.class);
        // The help centre's title and loaded URL come from the activity's own fields and web view;
        // the back button closes it.
        assertEquals("帮助中心", help.tvBaseToolTitle.getText().toString());
        assertEquals(server.baseUrl() + "help.html", ((ShadowWebView) shadowOf(help.findViewById(R.id.web_view))).getLastLoadedUrl());
        help.ivBaseToolLeft.performClick();
        assertTrue(help.isFinishing());
    }
}
