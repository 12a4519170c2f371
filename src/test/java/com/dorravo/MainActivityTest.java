/*
 * Robolectric test that launches MainActivity against the in-process news server and checks the
 * channel pager.
 */
package com.dorravo;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.newnet.rfws.palmNews.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTestBase {

    /** one page per server channel, the home channel first. */
    @Test
    public void launchShowsServerChannels() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main);
        // Waits until the pager has an adapter, since checking right after setup could still find
        // none.
        waitFor(() -> pager.getAdapter() != null);
        // The stub data yields three pages: 首页 first and selected at start, then 专栏.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("首页", pager.getAdapter().getPageTitle(0));
        assertEquals("专栏", pager.getAdapter().getPageTitle(1));
        assertEquals(0, pager.getCurrentItem());
    }
}
