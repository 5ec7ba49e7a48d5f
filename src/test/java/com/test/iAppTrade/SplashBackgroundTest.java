/*
 * Drives SplashActivity through pause and stop right after the agreement tap. It then polls until
 * ConnectionManager reports the login server connected, restarts and resumes the same controller,
 * and checks that the next activity the splash starts is MainActivity.
 */
package com.test.iAppTrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ConnectionManager;

/**
 * The start when the user leaves the splash: after accepting the agreement the user switches to
 * another app while the start-up chain runs, comes back, and MainActivity opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashBackgroundTest {
    @Test
    public void startupRunInTheBackgroundStillOpensMainActivity() throws Exception {
        TestSupport.servers();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = controller.get();
        View ok = splash.findViewById(R.id.splash_tv_ok);
        // The button can take a while to show, so the main looper is run until it is visible.
        TestSupport.waitFor(() -> ok.isShown(), 5000);
        ok.performClick();
        // The activity is stopped before the start-up chain finishes; waiting on the login
        // connection proves that the chain went on while the splash was stopped.
        controller.pause().stop();
        TestSupport.waitFor(() -> ConnectionManager.getInstance().isLoginServerConnected(), 10000);
        controller.restart().resume();
        // Polls for up to 30 s, since waitFor returns only once getNextStartedActivity gives a
        // non-null Intent.
        Intent next = TestSupport.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 30000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
