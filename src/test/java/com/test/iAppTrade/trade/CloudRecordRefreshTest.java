package com.test.iAppTrade.trade;

import static com.test.iAppTrade.trade.TradeLoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.user.cloudOrder.history.CloudOrderNotExecuteRecordActivity;
import com.test.iAppTrade.ui.user.cloudOrder.history.HistoryCloudOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import server.StubServers;
import server.TradeServer;

/** The real account's stop-order history (from the mine tab) pages its records from the server: ten a page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudRecordRefreshTest {
    @Test
    public void historyListLoadsPagesAndRefreshes() throws Exception {
        MainActivity main = TransferTest.realMineTab();
        TradeServer.Account acc = StubServers.running().trade.account(TradeServer.REAL_BROKER, TradeServer.REAL_ACCOUNT);
        // twelve triggered stop-losses kept at the server, more than a page
        for (int i = 0; i < 12; i++) {
            TradeServer.Cond c = new TradeServer.Cond();
            ReflectionHelpers.setField(c, "req", new JSONObject().fluentPut("instrumentID", "rb2605").fluentPut("orderRef", "9" + i)
                    .fluentPut("terminateType", 1).fluentPut("direction", '1').fluentPut("combOffsetFlag", '1').fluentPut("volumeTotalOriginal", 1)
                    .fluentPut("contingentTerminatePriceType", 97).fluentPut("terminateActionType", 102).fluentPut("contingentTerminatePrice", 3000 + i)
                    .fluentPut("terminateOrderPriceType", 101).fluentPut("terminateOrderPrice", 0));
            ReflectionHelpers.setField(c, "stop", true);
            ReflectionHelpers.setField(c, "status", 102);
            ReflectionHelpers.setField(c, "sysId", "H" + i);
            ReflectionHelpers.setField(c, "idate", "20261215");
            ReflectionHelpers.setField(c, "itime", "09:00:0" + i % 10);
            acc.conds.add(c);
        }
        click(TransferTest.mine(main, R.id.ll_server_stop_loss_order));
        CloudOrderNotExecuteRecordActivity records = Robolectric.buildActivity(CloudOrderNotExecuteRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        PopupWindow auth = ReflectionHelpers.getField(records, "menuPopup");
        if (auth != null && !acc.cloudOrderAuth) {
            TestSupport.waitFor(auth::isShowing, 3000);
            click(auth.getContentView().findViewById(R.id.btn_sure));
        }
        HistoryCloudOrderActivity history = ConditionOrderTest.next(records, HistoryCloudOrderActivity.class);
        XRecyclerView losses = (XRecyclerView) TestSupport.waitFor(() -> ConditionOrderTest.page0(history), 5000);
        // empty at first, the stop-loss page refreshes at once: the first ten, and the refresh ends
        TestSupport.waitFor(() -> losses.getAdapter().getItemCount() == 10 && !refreshing(losses), 5000);
        // scrolled to its end it loads the next page: the last two
        losses.smoothScrollToPosition(11);
        TestSupport.waitFor(() -> losses.getAdapter().getItemCount() == 12, 5000);
        assertEquals("最新价 ≤ 3011", price(losses, 11));
        // a pull asks for the first page again: the same records, no row doubled
        losses.refresh();
        TestSupport.waitFor(() -> !refreshing(losses), 5000);
        assertEquals(12, losses.getAdapter().getItemCount());
        assertEquals("最新价 ≤ 3000", price(losses, 0));
        TestSupport.screenshot(history, "cloud_history_real.png");
    }

    static boolean refreshing(XRecyclerView list) {
        return ReflectionHelpers.getField(list, "isRefreshing");
    }

    /** The trigger text of the list's row {@code i}, bound by the list's own adapter. */
    static String price(RecyclerView list, int i) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(row, i);
        return TradeLoginTest.text(row.itemView, R.id.tv_terminate_price);
    }
}
