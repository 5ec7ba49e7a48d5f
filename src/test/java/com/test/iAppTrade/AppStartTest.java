package com.test.iAppTrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.test.iAppTrade.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start, as a user makes it: the launcher opens SplashActivity, the user accepts the agreement,
 * the start-up chain runs against the stand-in servers and the quote feed, and MainActivity opens
 * with its five tabs. Also the README's start command: it saves target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void launcherReachesMainActivityWithFiveTabs() throws Exception {
        MainActivity main = TestSupport.launch();
        TabLayout tabs = main.findViewById(R.id.nav_bottom_tab_layout);
        assertEquals(5, tabs.getTabCount());
        File shot = TestSupport.screenshot(main, "start.png");
        assertTrue(shot.length() > 0);
    }
}
