package com.test.iAppTrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import server.StubServers;

/**
 * The start, as a user makes it: the launcher opens SplashActivity, the user accepts the agreement,
 * the start-up chain runs against the stand-in servers and the quote feed, and MainActivity opens
 * with its five tabs. Also the README's start command: it saves target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @BeforeClass
    public static void startServers() throws Exception {
        StubServers.start().pointAppHere();
    }

    @Test
    public void launcherReachesMainActivityWithFiveTabs() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        View ok = splash.findViewById(R.id.splash_tv_ok);
        TestSupport.waitFor(() -> ok.getVisibility() == View.VISIBLE, 5000);
        ok.performClick();

        Intent next = TestSupport.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 30000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.nav_bottom_tab_layout);
        assertEquals(5, tabs.getTabCount());
        File shot = TestSupport.screenshot(main, "start.png");
        assertTrue(shot.length() > 0);
    }
}
