package com.test.iAppTrade.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.transaction.TransactionFragment;
import com.test.iAppTrade.ui.user.cloudOrder.CloudOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StubServers;
import server.TradeServer;
import unnamed.InstrumentPosition;

/**
 * A held position's row actions on the trade tab (sim account, DCE contract): lock (锁仓), quick close (快平),
 * stop (止盈止损) opening the cloud-order screen for that position, reverse (反手).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PositionActionsTest {
    @Test
    public void rowActionsLockCloseStopAndReverse() throws Exception {
        MainActivity main = ClosePositionTest.tradeTab();
        TransactionFragment trade = TradeOrderTest.tradeFragment(main);
        TradeServer.Account acc = StubServers.running().trade.simByUser.get("100001");
        InstrumentPosition lng = ClosePositionTest.buyOne(main, trade, "m2605");

        int n = acc.trades.size();
        TradeLoginTest.click(ClosePositionTest.row(main, trade, lng).fastLockText);
        ClosePositionTest.confirmDialog("锁仓");
        JSONObject lock = TestSupport.waitFor(() -> ClosePositionTest.tradeAfter(acc, n, "m2605"), 90000); // fills at the bid
        assertEquals('1', lock.getIntValue("side"));
        assertEquals('0', lock.getIntValue("offset"));
        InstrumentPosition shrt = TestSupport.waitFor(() -> ClosePositionTest.held(trade, "m2605", false), 30000);

        int n2 = acc.trades.size();
        TradeLoginTest.click(ClosePositionTest.row(main, trade, shrt).fastCloseText);
        ClosePositionTest.confirmDialog("买入平仓");
        JSONObject close = TestSupport.waitFor(() -> ClosePositionTest.tradeAfter(acc, n2, "m2605"), 90000);
        assertEquals('0', close.getIntValue("side"));
        assertEquals('1', close.getIntValue("offset"));
        TestSupport.waitFor(() -> ClosePositionTest.held(trade, "m2605", false) == null, 30000);

        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started earlier are not this job's
        }
        TradeLoginTest.click(ClosePositionTest.row(main, trade, lng).warpText);
        Intent stop = shadowOf(main).getNextStartedActivity();
        assertEquals(CloudOrderActivity.class.getName(), stop.getComponent().getClassName());
        assertEquals(lng.getPositionKey(), stop.getStringExtra("ACTIVITY_INSERT_CLOUD_ORDER_VALUE"));

        int n3 = acc.orders.size();
        TradeLoginTest.click(ClosePositionTest.row(main, trade, lng).fastRevoltText);
        ClosePositionTest.confirmDialog("快速反手");
        TestSupport.waitFor(() -> acc.orders.size() == n3 + 2, 30000); // close the long, open a short
        // both sell at the bid; they fill when the feed's bid is back at that price
        TestSupport.waitFor(() -> ClosePositionTest.held(trade, "m2605", true) == null && ClosePositionTest.held(trade, "m2605", false) != null, 90000);
    }
}
