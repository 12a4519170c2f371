package com.dorravo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorravo.data.AppConfig;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the news server in-process and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static NewsServer server;

    @BeforeClass
    public static void startServer() {
        server = new NewsServer(Paths.get("stubs/server/data.json")).start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        AppConfig.BASE_URL = server.baseUrl();
        PalmNewsApplication.AD_CHECK1 = "";
        PalmNewsApplication.AD_CHECK2 = "";
    }

    /** Idles the main looper until the condition holds (background Rx work needs real time). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
