package com.test.iAppTrade.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StubServers;
import unnamed.PrefsCache;

/** The information hub: shown with no token it logs in; Research builds its booked channels, Discover the fixed ones then the server's. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HubTest {
    @Test
    public void shownHubLogsInAndItsTabsLoadTheirChannels() throws Exception {
        MainActivity main = InfoSupport.launch();
        PrefsCache.getDefault().putString3("KEY_INFORMATION_LOGIN_TOKEN", "");
        ViewPager tabs = InfoSupport.showHub(main);
        String token = TestSupport.waitFor(() -> InfoSupport.token().isEmpty() ? null : InfoSupport.token(), 10000);
        assertTrue(StubServers.running().http.tokens.containsKey(token));

        assertEquals(4, tabs.getAdapter().getCount());
        // Research (tab 3): one page per booked research channel (晨会纪要). Discover (tab 2): the five
        // fixed channels, then the server's other booked one (推荐).
        assertEquals(1, InfoSupport.channelPages(tabs, 3).getAdapter().getCount());
        assertEquals(6, InfoSupport.channelPages(tabs, 2).getAdapter().getCount());
        View discover = InfoSupport.page(tabs, 2);
        assertEquals("要闻\n快讯\n公告\n活动\n公司新闻\n推荐\n", InfoSupport.texts(discover.findViewById(R.id.indicator)));
    }
}
