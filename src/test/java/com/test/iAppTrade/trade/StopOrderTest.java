/*
 * Exercises stop orders on one held lot of rb2605 for the sim account, driving the app under
 * Robolectric against the running test servers and checking each step against the server account's
 * recorded conditions and lots. The test buys the lot, opens the cloud-order screen from the
 * position row, and places orders on its stop-loss and take-profit pages. heldRow produces a bound
 * row for the first held position by asking the trade list's own adapter to create and bind a view
 * holder, so the row's buttons can be clicked without scrolling the list. The stop-loss must be
 * placed and cancelled before the take-profit, because the take-profit closes the only lot.
 */
package com.test.iAppTrade.trade;

import static com.test.iAppTrade.trade.TradeLoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.user.cloudOrder.CloudOrderActivity;
import com.test.iAppTrade.ui.user.cloudOrder.history.CloudOrderNotExecuteRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import server.StubServers;
import server.TradeServer;
import unnamed.InstrumentDetailBinding3;

/**
 * Stop orders for a bought lot (sim account), from its position row's 止盈止损: more lots than held refused;
 * a stop-loss out of the feed's reach kept, listed and cancelled by swiping its row; a take-profit the price
 * already meets confirmed at its warning, triggered, and the lot closed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StopOrderTest {
    @Test
    public void stopLossWaitsCancelsAndTakeProfitCloses() throws Exception {
        MainActivity main = TradeLoginTest.launchLoggedIn();
        TradeServer.Account acc = StubServers.running().trade.simByUser.get("100001");
        click(main.findViewById(R.id.iv_settings));
        // The settings icon starts an instrument search; returning RESULT_OK with rb2605 selects
        // that contract as if it had been picked on the search screen.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT", "rb2605"));
        unnamed.QuoteData q = unnamed.InformationMgr.getInstance().findInstrument("rb2605").quote;
        // The long order can't be priced before the first quote; matching a leading digit rejects
        // placeholder text until real ask and limit prices have arrived.
        TestSupport.waitFor(() -> String.valueOf(q.askPrice1.get()).matches("\\d.*")
                && String.valueOf(q.upperLimitPrice.get()).matches("\\d.*"), 10000);
        click(main.findViewById(R.id.ll_long_order));
        TradeOrderTest.confirm("rb2605");
        com.test.iAppTrade.ui.transaction.TransactionFragment trade = TradeOrderTest.tradeFragment(main);
        // The sim fill can take a while, hence the 70 s wait for the position to show in the tab.
        TestSupport.waitFor(() -> TradeOrderTest.hasPosition(trade, "rb2605"), 70000);
        // The row's warpText is its 止盈止损 entry, which starts CloudOrderActivity for this position.
        click(heldRow(trade).warpText);
        CloudOrderActivity cloud = ConditionOrderTest.authorized(Robolectric.buildActivity(CloudOrderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get(), acc);
        View loss = ConditionOrderTest.panel(cloud, 0).getRootView(), profit = ConditionOrderTest.panel(cloud, 1).getRootView();
        // The trigger price is the day's lowest price truncated to an int, minus 5; for example, a
        // lowest price of 3512.0 gives "3507", below anything traded today.
        String price = String.valueOf((int) Double.parseDouble(q.lowestPrice.get()) - 5);
        TestSupport.screenshot(cloud, "stop_order.png");
        // only the page shown (stop-loss) takes the quotes; the take-profit page keeps its line
        TextView lossQuote = loss.findViewById(R.id.tv_last_price), profitQuote = profit.findViewById(R.id.tv_last_price);
        // Both quote lines are blanked so that a refill shows which page is receiving quotes.
        lossQuote.setText("");
        profitQuote.setText("");
        TestSupport.waitFor(() -> lossQuote.length() > 0, 5000);
        assertEquals("", profitQuote.getText().toString());

        ((TextView) loss.findViewById(R.id.et_terminate_price)).setText(price);
        ((TextView) loss.findViewById(R.id.et_order_volume)).setText("2");
        // Two lots exceed the one held, so the insert is refused with this toast and no condition
        // reaches the server.
        ConditionOrderTest.refused(loss.findViewById(R.id.btn_insert), "手数不能超过可用手数");
        assertEquals(0, acc.conds.size());

        ((TextView) loss.findViewById(R.id.et_order_volume)).setText("1");
        click(loss.findViewById(R.id.btn_insert));
        TestSupport.waitFor(() -> acc.conds.size() == 1, 5000);
        // Opens the not-executed record screen that the cloud screen starts, and cancels the
        // single row on its first page.
        ConditionOrderTest.cancelOnlyRow(ConditionOrderTest.page0(ConditionOrderTest.next(cloud, CloudOrderNotExecuteRecordActivity.class)));
        assertEquals(99, ConditionOrderTest.status(acc, 0));

        ((TextView) profit.findViewById(R.id.et_terminate_price)).setText(price);
        // The same low price is already met for a take-profit on a long, so the app asks for
        // confirmation before sending.
        click(profit.findViewById(R.id.btn_insert));
        ConditionOrderTest.confirm();
        // Both a second recorded condition and its status reaching 102 are required before the lot
        // is expected to close.
        TestSupport.waitFor(() -> acc.conds.size() == 2 && ConditionOrderTest.status(acc, 1) == 102, 5000);
        // The triggered order closes the lot on the server, so the account's lots empty.
        TestSupport.waitFor(acc.lots::isEmpty, 30000);
        // the trade tab books the SHFE close-today and drops the row
        TestSupport.waitFor(() -> !TradeOrderTest.hasPosition(trade, "rb2605"), 10000);
    }

    /** The trade tab's row of the held lot (the list's row 0 is its header), bound by the list's own adapter. */
    static InstrumentDetailBinding3 heldRow(com.test.iAppTrade.ui.transaction.TransactionFragment trade) {
        // binding is a private field of the fragment, read by reflection to reach its list.
        RecyclerView list = ReflectionHelpers.<unnamed.TradeMainBinding>getField(trade, "binding").recyclerList;
        int i = 0;
        // The loop has no upper bound, so at least one held position must exist when this is
        // called.
        while (!trade.positions.get(i).hasPosition) {
            i++;
        }
        // Adapter positions are shifted by one for the header row; with positions [no holding,
        // holding], i is 1 and adapter row 2 is bound.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i + 1));
        list.getAdapter().bindViewHolder(row, i + 1);
        return DataBindingUtil.getBinding(row.itemView);
    }
}
