package com.test.iAppTrade.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.trade.ClosePositionTest;
import com.test.iAppTrade.trade.TradeLoginTest;
import com.test.iAppTrade.trade.TradeOrderTest;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.performance.PerformanceFragment;
import com.test.iAppTrade.ui.transaction.TransactionFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import server.StubServers;
import server.TradeServer;
import unnamed.InstrumentPosition;

/**
 * Performance statistics for the sim account. Nothing in the app creates PerformanceFragment (MainActivity names
 * R.string.performance but has no such tab or map entry), so it is hosted where MainActivity shows its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PerformanceTest {
    @Test
    public void agreementGatesThenServerStatisticsReachThePage() throws Exception {
        // the sim account logged in, one lot bought and closed on the trade tab (the trade tests' helpers)
        MainActivity main = ClosePositionTest.tradeTab();
        TransactionFragment trade = TradeOrderTest.tradeFragment(main);
        TradeServer.Account acc = StubServers.running().trade.simByUser.get("100001");
        InstrumentPosition held = ClosePositionTest.buyOne(main, trade, "m2605");
        TradeLoginTest.click(ClosePositionTest.row(main, trade, held).fastCloseText);
        ClosePositionTest.confirmDialog("卖出平仓");
        TestSupport.waitFor(() -> acc.trades.size() == 2, 90000);
        PerformanceFragment perf = new PerformanceFragment();
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_fragment, perf, main.getString(R.string.performance)).commitNow();
        View holder = perf.getView().findViewById(R.id.tv_place_holder);
        WebView web = perf.getView().findViewById(R.id.web_view);
        assertTrue(String.valueOf(ReflectionHelpers.<android.support.v7.widget.Toolbar>getField(perf, "toolbar").getTitle())
                .contains(main.getString(R.string.sim_account)));

        // not yet authorised: the agreement shows instead of the page
        PopupWindow agreement = ReflectionHelpers.getField(perf, "popupWindow");
        assertTrue(agreement.isShowing());
        assertEquals(View.VISIBLE, holder.getVisibility());
        agreement.getContentView().findViewById(R.id.btn_sure).performClick();
        TestSupport.waitFor(() -> !agreement.isShowing(), 10000);
        assertTrue(acc.performanceAuth);
        assertEquals(View.VISIBLE, web.getVisibility());

        // the page's script switches to its summary tab; the server's figures are pushed into it
        TestSupport.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:render"), 10000);
        // the long/short page: the one closed long, its win or loss the account's close profit
        perf.setCurrentPage(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        String sums = shadowOf(web).getLastLoadedUrl();
        assertTrue(sums, sums.startsWith("javascript:renderLongShortSummary("));
        JSONObject ls = JSON.parseObject(sums.substring(34, sums.length() - 1));
        assertEquals(1, ls.getIntValue("LongSumWinCount") + ls.getIntValue("LongSumLoseCount"));
        assertEquals(acc.closeProfit, ls.getDoubleValue("LongSumWin") + ls.getDoubleValue("LongSumLose"), 0.01);

        perf.setCurrentPage(2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:renderSummary("));
        assertEquals(acc.confirmed.size(), JSON.parseObject(url.substring(25, url.length() - 1)).getIntValue("BillCount"));
    }
}
