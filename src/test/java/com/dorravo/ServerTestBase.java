/*
 * Base class for Robolectric tests. One news server is started per test class from the stub data
 * file and stopped after the class. Before each test, the app's base URL is pointed at that server
 * and the two ad-check values are blanked. Helpers launch MainActivity, poll the main looper until
 * a condition holds, fetch a pager page by its fragment tag, and search a view tree by its text.
 */
package com.dorravo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.newnet.rfws.palmNews.R;

import com.dorravo.data.AppConfig;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the news server in-process and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static NewsServer server;

    @BeforeClass
    public static void startServer() {
        // The data path is relative, so it resolves against the working directory the tests run
        // in.
        server = new NewsServer(Paths.get("stubs/server/data.json")).start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // BASE_URL is a static field, so setting it before each test sends every request of that
        // test to this server.
        AppConfig.BASE_URL = server.baseUrl();
        PalmNewsApplication.AD_CHECK1 = "";
        PalmNewsApplication.AD_CHECK2 = "";
    }

    /** Idles the main looper until the condition holds (background Rx work needs real time). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is ten seconds of wall-clock time. Each round idles the main looper, checks
        // the condition, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs main-thread work posted in the meantime, such as results handed
            // over from background threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Once the deadline has passed without success, the test fails with this message.
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Launches MainActivity and waits for the server's channels. */
    protected static MainActivity startMain() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main);
        waitFor(() -> pager.getAdapter() != null);
        return activity;
    }

    /** The channel page at that position, once created. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T channel(MainActivity activity, int position) throws Exception {
        // FragmentPagerAdapter tags each page with the container id and the item id, which equals
        // the position unless getItemId is overridden.
        String tag = "android:switcher:" + R.id.vp_main + ":" + position;
        // Waits until the page fragment exists, then casts it to the caller's expected type
        // without a check.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The first view under root showing that text, or null. */
    protected static View findByText(View root, String text) {
        // contentEquals compares against the shown CharSequence, so styled or spanned text matches
        // too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Searches depth first in child order, so the first match in layout order wins; a view
        // that is not a group ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findByText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
