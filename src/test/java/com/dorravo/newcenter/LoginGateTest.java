/*
 * End-to-end tests for opening a news item that needs login, through the home channel's list. Each
 * test enters through openGatedNews, which starts MainActivity once and then clicks the gated row.
 * Depending on the login flags in SharedPreferences, the test expects the login tip, the detail
 * screen directly, or the bind-mobile dialog. Dialogs are found by fragment tag. Started
 * activities are read from Robolectric's shadow rather than run, except LoginActivity, which is
 * built from the captured intent.
 */
package com.dorravo.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.dorravo.MainActivity;
import com.dorravo.ServerTestBase;
import com.dorravo.events.LoginStatus;
import com.dorravo.http.rx.RxBus;
import com.dorravo.test.OutSideBindEvent;
import com.dorravo.usercenter.LoginActivity;
import com.dorravo.utils.SPUtils;
import com.newnet.rfws.palmNews.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import rx.Subscription;

public class LoginGateTest extends ServerTestBase {
    /**
     * Both are filled on first use and reused when a test opens the item a second time.
     */
    private MainActivity main;
    private NewFragment home;

    /** Launches the app and clicks the login-gated item 1008 (home row 7). */
    private void openGatedNews() throws Exception {
        if (main == null) {
            main = startMain();
            home = channel(main, 0);
            // Waits until the home list holds 11 rows from the server, so the click lands on
            // loaded data.
            waitFor(() -> home.swipeTarget.getAdapter() != null && home.swipeTarget.getAdapter().getCount() == 11);
        }
        // Passes 8 as both position and id; a second call reopens the item on the same screen.
        home.swipeTarget.performItemClick(null, 8, 8);
    }

    /**
     * Showing a dialog fragment commits a transaction that may not have run yet, so the lookup
     * polls until the tag appears.
     */
    private DialogFragment shown(String tag) throws Exception {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Fills both fields and presses login, which runs LoginActivity's input check and, if that
     * passes, the request.
     */
    private static void type(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.ed_login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.ed_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Takes the next started activity, requires it to be the news detail screen and returns its
     * URL extra.
     */
    private String openedNewsUrl() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("new_detail_url");
    }

    /** J6b: the tip cancels or leads to login; login refuses bad input and then opens the news. */
    @Test
    public void loginTipLeadsToLoginThenTheNews() throws Exception {
        openGatedNews();
        AlertDialog tip = (AlertDialog) shown("loginTipDialogFragment").getDialog();
        // Cancel must close the tip without starting any activity.
        tip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !tip.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Runs pending transactions so the dismissed tip is gone before the item is opened again
        // and the tag is looked up afresh.
        main.getSupportFragmentManager().executePendingTransactions();
        openGatedNews();
        ((AlertDialog) shown("loginTipDialogFragment").getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The real login screen is built from the captured intent, so it receives the tip's
        // arguments as extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // An empty password is refused locally with a toast, and no request is made.
        type(login, "13800000000", "");
        assertEquals("手机号和密码不能为空", ShadowToast.getTextOfLatestToast());
        // A wrong password reaches the server; its message is toasted and the screen stays open.
        type(login, "13800000000", "wrong");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        List<Boolean> events = new ArrayList<>();
        // Subscribes before the valid login so that the LoginStatus posted on success is recorded.
        Subscription subscription = RxBus.getDefault().toObservable(LoginStatus.class).subscribe(s -> events.add(s.isLogin()));
        type(login, "13800000000", "123456");
        // Finishing shows that onLoginSuccess ran.
        waitFor(login::isFinishing);
        subscription.unsubscribe();
        String token = SPUtils.getStringType(login, "user_login_token");
        assertTrue(SPUtils.getBooleanType(login, "user_login_status") && token.length() > 0);
        assertEquals(true, events.get(0));
        // The detail screen is started from the login screen, and its URL carries the newly stored
        // token.
        Intent news = shadowOf(login).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertTrue(news.getStringExtra("new_detail_url").startsWith(server.baseUrl() + "news/1008.html?"));
        assertTrue(news.getStringExtra("new_detail_url").contains("token=" + token));
    }

    /** J6c: a logged-in user gets the gated news at once. */
    @Test
    public void loggedInUserOpensGatedNews() throws Exception {
        // Only the login flag is set, with no third-party flag, and the click opens the news
        // directly.
        SPUtils.putBooleanType(org.robolectric.RuntimeEnvironment.getApplication(), "user_login_status", true);
        openGatedNews();
        assertTrue(openedNewsUrl().startsWith(server.baseUrl() + "news/1008.html?"));
    }

    /** J6d: a third-party user without a mobile binds one first; the bus event opens the same dialog. */
    @Test
    public void thirdPartyUserBindsMobileBeforeTheNews() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        SPUtils.putBooleanType(app, "user_login_status", true);
        // A third-party login with no bound mobile sends the click to the bind dialog instead of
        // the news.
        SPUtils.putBooleanType(app, "user_login_third_way_status", true);
        SPUtils.putStringType(app, "user_third_login_uid", "qq-42");
        SPUtils.putStringType(app, "user_third_login_access_token", "at-42");
        openGatedNews();
        DialogFragment bind = shown("bindMobileDialogFragment");
        EditText mobile = (EditText) bind.getDialog().findViewById(R.id.ed_bind_mobile);
        // With the field empty, the click shows the local toast only.
        bind.getDialog().findViewById(R.id.btn_bind_mobile).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        mobile.setText("1391234");
        bind.getDialog().findViewById(R.id.btn_bind_mobile).performClick();
        // A seven-digit number passes the local check and is refused by the server.
        waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        mobile.setText("13912345678");
        bind.getDialog().findViewById(R.id.btn_bind_mobile).performClick();
        waitFor(() -> SPUtils.getBooleanType(app, "user_login_third_way_bind_mobile_status"));
        // The server's record of bound numbers confirms that the request carried this number.
        assertTrue(server.boundMobiles().contains("13912345678"));
        // A successful bind closes the dialog without opening the news.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.getSupportFragmentManager().executePendingTransactions();
        openGatedNews();
        // After binding, the same click opens the detail screen.
        assertTrue(openedNewsUrl().startsWith(server.baseUrl() + "news/1008.html?"));
        // Posting OutSideBindEvent on the bus must also bring up the bind dialog.
        RxBus.getDefault().post(new OutSideBindEvent(true));
        shown("bindMobileDialogFragment");
    }
}
