/*
 * Robolectric tests that run MainActivity against the test server and check the news channel
 * fragments. They cover list paging, outlink channels, row layouts, the no-image toggle, ad
 * reporting, the home menu and video rows. Most tests start the activity, take a channel fragment
 * by pager position, and wait until its list holds an expected number of entries. They then read
 * items, build row views or click. Server counters are read before and after each action, so a
 * test only checks its own effect.
 */
package com.dorravo.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorravo.MainActivity;
import com.dorravo.PalmNewsApplication;
import com.dorravo.ServerTestBase;
import com.dorravo.bean.NewsListBean;
import com.dorravo.events.ImageController;
import com.dorravo.http.rx.RxBus;
import com.dorravo.lifecenter.LifeActivity;
import com.dorravo.newcenter.adapter.NewsTypeListAdapter;
import com.dorravo.videocenter.VideoActivity;
import com.google.gson.Gson;
import com.newnet.rfws.palmNews.R;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class NewsChannelTest extends ServerTestBase {

    /**
     * Returns the fragment at a pager position once its list adapter reports exactly `count`
     * entries and neither a refresh nor a load-more is running, so callers see a settled page. On
     * the home channel, 11 is one header plus ten news rows: the first news item (1001) sits at
     * adapter position 1.
     */
    private static NewFragment loaded(MainActivity activity, int position, int count) throws Exception {
        NewFragment fragment = channel(activity, position);
        waitFor(() -> fragment.swipeTarget.getAdapter() != null && fragment.swipeTarget.getAdapter().getCount() == count
                && !fragment.swipeToLoadLayout.isRefreshing() && !fragment.swipeToLoadLayout.isLoadingMore());
        return fragment;
    }

    /**
     * Reads a raw adapter position, header included. On the home list, position 1 is the first
     * news item and position 10 is 1010; on a channel without a header, position 0 is its first
     * item.
     */
    private static int contentId(ListView list, int position) {
        return ((NewsListBean.BodyEntity.DataEntity) list.getAdapter().getItem(position)).getContentId();
    }

    /**
     * `position` counts news rows only, so the header count is added before asking the adapter for
     * a fresh view. For example, home row 0 is adapter position 1.
     */
    private static View row(NewFragment fragment, int position) {
        ListView list = fragment.swipeTarget;
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /** banner images and titles, the menu grid and the first page of the home list. */
    @Test
    public void homeChannelShowsBannerMenuAndFirstPage() throws Exception {
        MainActivity activity = startMain();
        NewFragment home = loaded(activity, 0, 11);
        // Position 0 on the home list is the header, so clicking it must start nothing.
        home.swipeTarget.performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The banner fills after the list, so the test waits for its three items before reading
        // their tips.
        waitFor(() -> home.bannerNews.getItemCount() == 3);
        assertEquals(3, home.bannerNews.getTips().size());
        assertTrue(home.bannerNews.getTips().get(0).length() > 0);
        // The menu grid gets its adapter separately from the list, so the test waits for it too.
        waitFor(() -> home.recyclerView.getAdapter() != null);
        assertEquals(2, home.recyclerView.getAdapter().getItemCount());
        assertEquals(1001, contentId(home.swipeTarget, 1));
        assertEquals(1010, contentId(home.swipeTarget, 10));
    }

    /** load more appends and drops repeats, an empty page toasts, refresh goes back to page 1. */
    @Test
    public void refreshAndLoadMorePageTheColumn() throws Exception {
        MainActivity activity = startMain();
        // Channel 1 has no header, so its first page is exactly ten items, starting at 3001.
        NewFragment column = loaded(activity, 1, 10);
        // Page 2 brings ten items, but one repeats an item already shown and is dropped: 10 + 9 =
        // 19, and 3011 lands at index 10.
        column.swipeToLoadLayout.setLoadingMore(true);
        loaded(activity, 1, 19);
        assertEquals(3011, contentId(column.swipeTarget, 10));
        column.swipeToLoadLayout.setLoadingMore(true);
        // Page 3 adds six more, giving 25.
        loaded(activity, 1, 25);
        // A fourth request gets no items; the end-of-data toast and the cleared loading flag mark
        // it done, and the count stays at 25.
        column.swipeToLoadLayout.setLoadingMore(true);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()) && !column.swipeToLoadLayout.isLoadingMore());
        assertEquals(25, column.swipeTarget.getAdapter().getCount());
        // A refresh reloads page 1 and replaces the list rather than appending, so the count drops
        // back to 10 with 3001 first.
        column.swipeToLoadLayout.setRefreshing(true);
        loaded(activity, 1, 10);
        assertEquals(3001, contentId(column.swipeTarget, 0));
    }

    /** a column loads its plate's news; an outlink channel shows its link and loads none. */
    @Test
    public void columnLoadsByPlateAndOutlinkShowsItsPage() throws Exception {
        MainActivity activity = startMain();
        assertEquals(3001, contentId(loaded(activity, 1, 10).swipeTarget, 0));
        // The outlink channel never gets a list adapter, so `loaded` would not settle here; its
        // detail view is shown instead and the web view loads help.html.
        NewFragment outlink = channel(activity, 2);
        assertEquals(View.VISIBLE, outlink.fragmentNewsDetail.getVisibility());
        assertEquals(View.GONE, outlink.swipeToLoadLayout.getVisibility());
        assertEquals(server.baseUrl() + "help.html", shadowOf(outlink.webview).getLastLoadedUrl());
        assertNull(outlink.swipeTarget.getAdapter());
    }

    /** each showType's layout and labels, the cut time, and the no-image toggle. */
    @Test
    public void rowsFollowTypesLabelsAndImageMode() throws Exception {
        MainActivity activity = startMain();
        NewFragment home = loaded(activity, 0, 11);
        // Home row 0 is a pinned big-image item; its time text is cut to ten characters.
        View pinnedBig = row(home, 0);
        assertEquals(View.VISIBLE, visibility(pinnedBig, R.id.tv_new_type2_lable3));
        assertEquals(10, ((TextView) pinnedBig.findViewById(R.id.tv_new_type2_time)).getText().length());
        assertEquals(View.VISIBLE, visibility(row(home, 1), R.id.tv_new_type3_lable));
        assertEquals(View.VISIBLE, visibility(row(home, 2), R.id.ll_three_image));
        assertEquals(View.VISIBLE, visibility(row(home, 3), R.id.tv_new_type5_lable2));
        assertEquals(View.VISIBLE, visibility(row(home, 4), R.id.jc_video));
        assertEquals(View.VISIBLE, visibility(row(home, 5), R.id.tv_new_type1_lable5));
        // A standalone item with showType 3 and only two comma-separated thumbs checks that a row
        // with fewer than three images still shows its second image.
        List<NewsListBean.BodyEntity.DataEntity> twoImages = Collections.singletonList(new Gson().fromJson(
                "{showType:3,newType:4,thumbPath:'" + server.baseUrl() + "img/1.png," + server.baseUrl() + "img/2.png'}",
                NewsListBean.BodyEntity.DataEntity.class));
        NewsTypeListAdapter shortRow = new NewsTypeListAdapter(activity, twoImages);
        assertEquals(View.VISIBLE, visibility(shortRow.getView(0, null, home.swipeTarget), R.id.iv_new_type4_img2));
        // Row 6 is a text-only row: the no-image view is shown and one of its labels stays hidden.
        View text = row(home, 6);
        assertEquals(View.VISIBLE, visibility(text, R.id.no_image));
        assertEquals(View.GONE, visibility(text, R.id.tv_new_type1_lable3));

        // The observer records a data-set change, which proves the image-mode click redraws the
        // list instead of only changing later rows.
        AtomicBoolean redrawn = new AtomicBoolean();
        home.swipeTarget.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redrawn.set(true);
            }
        });
        activity.findViewById(R.id.tv_main_image_mode).performClick();
        assertTrue(redrawn.get());
        assertEquals(View.GONE, visibility(row(home, 0), R.id.iv_new_type2_img));
        assertEquals(View.GONE, visibility(row(home, 2), R.id.ll_three_image));
        // The second click restores images; row 2's count label reads 5, and the two-image row
        // shows its count container again.
        activity.findViewById(R.id.tv_main_image_mode).performClick();
        assertEquals(View.VISIBLE, visibility(row(home, 0), R.id.iv_new_type2_img));
        assertEquals("5", ((TextView) row(home, 2).findViewById(R.id.tv_imgthrumb_num)).getText().toString());
        assertEquals(View.VISIBLE, visibility(shortRow.getView(0, null, home.swipeTarget), R.id.ll_imgthrumb));
    }

    /** a no-image toggle before a list's first page still redraws it later; none after the screen is gone. */
    @Test
    public void imageModeReachesListsFromFirstPageToDestroy() throws Exception {
        // Swapping the IO scheduler for a TestScheduler holds back network work until
        // `triggerActions`. This lets the test toggle image mode before channel 1's first page has
        // arrived.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // Runs the work queued while the activity started up.
            io.triggerActions();
            NewFragment column = channel(controller.get(), 1);
            controller.get().findViewById(R.id.tv_main_image_mode).performClick();
            // Each poll advances the held IO work until the column's adapter exists.
            waitFor(() -> {
                io.triggerActions();
                return column.swipeTarget.getAdapter() != null;
            });
            AtomicBoolean redrawn = new AtomicBoolean();
            column.swipeTarget.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    redrawn.set(true);
                }
            });
            // This second toggle must reach a list whose adapter was created after the first
            // toggle. `getAndSet` clears the flag for the check that follows.
            controller.get().findViewById(R.id.tv_main_image_mode).performClick();
            assertTrue(redrawn.getAndSet(false));
            // Once the activity is destroyed, an ImageController event posted straight to the bus
            // must no longer redraw the list.
            controller.pause().stop().destroy();
            RxBus.getDefault().post(new ImageController());
            assertFalse(redrawn.get());
        } finally {
            // Resetting the hooks restores the normal schedulers for later tests.
            RxJavaHooks.reset();
        }
    }

    /** first-page ads are reported as viewed once per plate; an opened ad as clicked. */
    @Test
    public void adViewsAndClicksReachTheServer() throws Exception {
        // Baseline counts, because the server keeps counting across tests.
        int viewed = server.viewCount(1004);
        int clicked = server.clickCount(1004);
        PalmNewsApplication.AD_CHECK1 = "12,";
        MainActivity activity = startMain();
        NewFragment home = loaded(activity, 0, 11);
        loaded(activity, 1, 10);
        // Both first pages report their ads as viewed: 1004 on home and 3003 on channel 1.
        waitFor(() -> server.viewCount(1004) > viewed && server.viewCount(3003) > 0);
        int afterLoad = server.viewCount(1004);
        // Refreshing home reloads page 1, yet the view count for 1004 must not grow: views are
        // reported once per plate.
        home.swipeToLoadLayout.setRefreshing(true);
        loaded(activity, 0, 11);
        // List position 4 is home row 3, the ad 1004, so clicking it adds exactly one click.
        home.swipeTarget.performItemClick(null, 4, 4);
        waitFor(() -> server.clickCount(1004) == clicked + 1);
        assertEquals(afterLoad, server.viewCount(1004));
        // No view is ever reported for item 1011.
        assertEquals(0, server.viewCount(1011));
    }

    /** a link menu item opens LifeActivity, a channel menu item switches the pager. */
    @Test
    public void homeMenuOpensLinkOrSwitchesChannel() throws Exception {
        MainActivity activity = startMain();
        NewFragment home = loaded(activity, 0, 11);
        waitFor(() -> home.recyclerView.getAdapter() != null);
        // A RecyclerView has no children until it is measured and laid out, so the test gives it a
        // size by hand.
        home.recyclerView.measure(0, 0);
        home.recyclerView.layout(0, 0, 1000, 200);
        // The first menu entry is a link, so it opens LifeActivity with its title and URL as
        // extras.
        home.recyclerView.getChildAt(0).performClick();
        Intent life = shadowOf(activity).getNextStartedActivity();
        assertEquals(LifeActivity.class.getName(), life.getComponent().getClassName());
        assertEquals("生活服务", life.getStringExtra("life_detail_title"));
        assertEquals(server.baseUrl() + "help.html", life.getStringExtra("life_detail_url"));
        // The second menu entry is a channel, so it moves the main pager to item 1 instead of
        // starting an activity.
        home.recyclerView.getChildAt(1).performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_main)).getCurrentItem());
    }

    /** the player shows the item; its title-bar button opens the video page; an ad start is a click. */
    @Test
    public void videoRowsOpenVideoPageAndReportAdStart() throws Exception {
        MainActivity activity = startMain();
        NewFragment home = loaded(activity, 0, 11);
        Adapter adapter = home.swipeTarget.getAdapter();
        // Row 4 is the video row. Its player shows the title of adapter item 5, which is the same
        // item once the header is counted.
        View video = row(home, 4);
        assertTrue(findByText(video, ((NewsListBean.BodyEntity.DataEntity) adapter.getItem(5)).getTitle()) != null);
        // The title-bar button opens VideoActivity with item 1005's detail URL. Only the prefix is
        // checked, since a query may follow.
        findByText(video, "详情").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("new_detail_url").startsWith(server.baseUrl() + "news/1005.html"));
        int clicked = server.clickCount(1006);
        // Row 5 holds the ad 1006; pressing play on it counts as one click.
        findByText(row(home, 5), "播放").performClick();
        waitFor(() -> server.clickCount(1006) == clicked + 1);
    }
}
