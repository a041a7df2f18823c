/*
 * Drives the app's splash, login, auto-login and sign-out screens under Robolectric against a
 * local SfaServer, which is started before each test and stopped after it. Tests either build
 * activities themselves or go through AppTestSupport.login, then move the clock on with pass. They
 * check the result with next for the activity that follows, latestToast for messages, and the
 * stored "auto", "phone" and "token" preferences. A right login leaves "auto" at "1", and the
 * splash then goes to MainActivity instead of LoginActivity. Sign-out puts "auto" back to "0", so
 * the splash leads to the login screen again.
 */
package com.telnetro.sfa;

import static com.telnetro.sfa.AppTestSupport.ACCOUNT;
import static com.telnetro.sfa.AppTestSupport.PASSWORD;
import static com.telnetro.sfa.AppTestSupport.click;
import static com.telnetro.sfa.AppTestSupport.latestToast;
import static com.telnetro.sfa.AppTestSupport.login;
import static com.telnetro.sfa.AppTestSupport.next;
import static com.telnetro.sfa.AppTestSupport.pass;
import static com.telnetro.sfa.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.BottomNavigationView;
import android.app.AlertDialog;
import android.widget.TextView;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.mvp.ui.activity.FlashActivity;
import com.telnetro.sfa.mvp.ui.activity.LoginActivity;
import com.telnetro.sfa.mvp.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sfaserver.SfaServer;

/** Splash, log in, skip login, the Mine tab, sign out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A new server for each test, so no answers or sessions carry over from an earlier test.
     */
    private SfaServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashOpensLoginForANewUser() throws Exception {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // 3500 ms of clock is enough for the splash to move on by itself; next then expects
        // LoginActivity because no "auto" flag has been stored yet.
        pass(3500);
        next(flash, LoginActivity.class);
        // Besides starting the login screen, the splash finishes itself.
        assertTrue(flash.isFinishing());
    }

    @Test
    public void rightPasswordOpensMainAndMineTabShowsAccountAndVersion() throws Exception {
        MainActivity main = login(ACCOUNT, PASSWORD);
        // With the default "0", a key that was never written reads as logged out, so "1" can only
        // come from the login just made.
        assertEquals("1", PreferenceUtils.getString(AppUtils.getContext(), "auto", "0"));

        ((BottomNavigationView) main.findViewById(R.id.bviv_bar)).setSelectedItemId(2);
        // Lets the switch to item 2, the Mine tab, settle before its views are read.
        pass(100);
        assertEquals(ACCOUNT, ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("V1.0", ((TextView) main.findViewById(R.id.tv_version_number)).getText().toString());
    }

    @Test
    public void wrongPasswordStaysWithServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_editText, ACCOUNT);
        type(login, R.id.login_Password, "wrong-pw");
        click(login, R.id.sign);
        // The answer comes back from the server asynchronously, so this polls until a toast exists
        // rather than asserting at once.
        AppTestSupport.waitUntil("the server's answer", () -> latestToast() != null);
        // The toast carries the server's own error text unchanged; the app's resources are not
        // used here.
        assertEquals("账号或密码错误", latestToast());
        // No activity started: a failed login keeps the user on this screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldShowsTheAppsMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_editText, ACCOUNT);
        // The password is left empty, so the app refuses locally; the toast is already there
        // without waiting for the server.
        click(login, R.id.sign);
        assertEquals(login.getString(R.string.login_null), latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signOutClearsSettingsAndReturnsToLogin() throws Exception {
        MainActivity main = login(ACCOUNT, PASSWORD);
        ((BottomNavigationView) main.findViewById(R.id.bviv_bar)).setSelectedItemId(2);
        pass(100);
        click(main, R.id.rl_signout);
        // The sign-out tap shows a confirmation dialog; only its positive button goes on to sign
        // out.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(100);

        // After sign-out both "auto" and "phone" read back as the default "0", so either key was
        // cleared or reset.
        assertEquals("0", PreferenceUtils.getString(AppUtils.getContext(), "auto", "0"));
        assertEquals("0", PreferenceUtils.getString(AppUtils.getContext(), "phone", "0"));
        // Sign-out goes to the splash, and because "auto" is now "0" the splash then sends the
        // user to login.
        FlashActivity flash = next(main, FlashActivity.class);
        pass(3500);
        next(flash, LoginActivity.class);
    }

    @Test
    public void storedAutoFlagSkipsLogin() throws Exception {
        // Only here to leave "auto" set to "1"; the returned MainActivity is not needed.
        login(ACCOUNT, PASSWORD);
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        pass(3500);
        next(flash, MainActivity.class);
        // The skipped login still has a token stored from the earlier login.
        assertFalse(PreferenceUtils.getString(AppUtils.getContext(), "token", "").isEmpty());
    }

    /** Leaving the login screen during the auto-login's three seconds stops it, without a crash. */
    @Test
    public void leavingDuringAutoLoginStopsIt() throws Exception {
        // A stored login makes a freshly opened LoginActivity start its timed auto-login.
        login(ACCOUNT, PASSWORD);
        ActivityController<LoginActivity> auto = Robolectric.buildActivity(LoginActivity.class).setup();
        // Destroyed straight away, so the auto-login's delay runs out after the activity is gone.
        auto.pause().stop().destroy();
        // Any exception thrown by delayed work on this thread is turned into an AssertionError, so
        // a crash fails the test instead of passing silently.
        Thread main = Thread.currentThread();
        main.setUncaughtExceptionHandler((thread, e) -> {       // would crash the app
            throw new AssertionError("crashed: " + e, e);
        });
        try {
            pass(3500);
        } finally {
            // Restores the default handler so later tests on this thread are unaffected.
            main.setUncaughtExceptionHandler(null);
        }
        // The destroyed login screen must not have gone on to start MainActivity.
        assertNull(shadowOf(auto.get()).getNextStartedActivity());
    }
}
