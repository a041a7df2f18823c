package com.telnetro.sfa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetro.sfa.mvp.ui.activity.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sfaserver.SfaServer;

/**
 * The start (README): runs the app as a phone would, with Robolectric as its host. Starts the
 * backend's replacement, lets Robolectric create MyApplication and the launcher FlashActivity, lets
 * the splash countdown pass and prints the screen reached with its visible texts. Run it with
 * {@code mvn -B -q test -Dtest=StartApp}; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SfaServer server = AppTestSupport.startServer();
        System.out.println("server: " + server.url());
        Activity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        AppTestSupport.pass(3500);
        Intent next = shadowOf(flash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        AppTestSupport.pass(500);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
