package com.test.iAppTrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.test.iAppTrade.market.MarketTabTest;
import com.test.iAppTrade.market.WatchListTest;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import unnamed.InformationMgr;
import unnamed.QuoteManager;
import unnamed.ValueUtils;

/**
 * The start, as a user makes it: the launcher opens SplashActivity, the user accepts the agreement,
 * the start-up chain runs against the stand-in servers and the quote feed, and MainActivity opens
 * with its five tabs, and two contracts the user adds from the market tab show on the watch list; the exchanges, products and instruments of the stand-ins' data file are loaded and
 * a subscribed instrument's quote from the feed reaches the app's quote cache. Also the README's start
 * command: it saves target/screenshots/splash.png and start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void launcherReachesMainActivityWithFiveTabs() throws Exception {
        MainActivity main = TestSupport.launch();
        TabLayout tabs = main.findViewById(R.id.nav_bottom_tab_layout);
        assertEquals(5, tabs.getTabCount());
        // the user puts two contracts on the watch list from the 行情 tab and comes back to 自选
        MarketTabTest.openTab(main, 2);
        View page = TestSupport.waitFor(() -> main.findViewById(R.id.vp_market), 5000);
        TestSupport.waitFor(() -> MarketTabTest.titled(main.findViewById(R.id.market_indicator), "SHFE"), 5000).performClick();
        for (String id : new String[]{"rb2605", "cu2602"}) {
            TestSupport.waitFor(() -> MarketTabTest.groupRow(page, id), 5000).getRoot().findViewById(R.id.btn_delete_option).performClick();
        }
        MarketTabTest.openTab(main, 0);
        RecyclerView list = main.findViewById(R.id.option_recycler);
        TestSupport.waitFor(() -> WatchListTest.showsLivePrice(WatchListTest.rowWith(list, "rb2605"), "rb2605")
                && WatchListTest.rowWith(list, "cu2602") != null, 10000);
        File shot = TestSupport.screenshot(main, "start.png");
        assertTrue(shot.length() > 0);

        InformationMgr info = InformationMgr.getInstance();
        assertEquals(5, info.getExchanges().size());
        for (String id : new String[]{"rb2605", "rb2610", "cu2602", "m2605", "SR605", "IF2601", "sc2602"}) {
            assertTrue(id, info.findInstrument(id) != null);
        }
        assertEquals("螺纹钢", info.getProduct("SHFE", "rb").na);
        InstrumentInfo rb = info.findInstrument("rb2605");
        QuoteManager.getInstance().subscribe(rb);
        String last = TestSupport.waitFor(() -> ValueUtils.PLACEHOLDER.equals(rb.quote.lastPrice.get()) ? null : rb.quote.lastPrice.get(), 10000);
        assertTrue(last, Double.parseDouble(last) > 3000);
    }
}
