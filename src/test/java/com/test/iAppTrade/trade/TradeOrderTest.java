/*
 * Checks that a buy from the trade tab reaches the sim account on the trade server, fills, and
 * flows back into the tab as a position and reduced funds, and that the watch list's order buttons
 * send an opening order. The test picks rb2605 through the search result, waits for its first
 * quote, confirms the long order, then waits on the server's trades and lots before checking the
 * UI. On the watch list it shows that a held contract can't be deleted and keeps updating, then
 * opens cu2602's row and buys from it. tradeFragment, confirm and hasPosition are shared helpers
 * that other trade tests call.
 */
package com.test.iAppTrade.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.market.MarketTabTest;
import com.test.iAppTrade.market.WatchListTest;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.transaction.TransactionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import server.StubServers;
import server.TradeServer;
import unnamed.InformationMgr;
import unnamed.InstrumentPosition;
import unnamed.TradeMainBinding;

/**
 * From the trade tab (sim account): pick a contract, buy one lot at the counter price through the confirm
 * dialog; the order reaches the order/trade stand-in, fills, and the position and funds come back into
 * the tab. Then on the watch list, an opened row's 买多 sends an opening order for its contract.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeOrderTest {
    @Test
    public void buyFillsIntoPositionAndFunds() throws Exception {
        MainActivity main = TradeLoginTest.launchLoggedIn();
        TradeServer.Account acc = StubServers.running().trade.simByUser.get("100001");
        TransactionFragment trade = tradeFragment(main);
        // binding is private; it is read to watch the funds label after the fill.
        TradeMainBinding binding = ReflectionHelpers.getField(trade, "binding");

        TradeLoginTest.click(main.findViewById(R.id.iv_settings));
        Intent search = shadowOf(main).getNextStartedActivity();
        // Answering the search with RESULT_OK and rb2605 makes the order panel switch to that
        // contract.
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT", "rb2605"));
        TradeLoginTest.idle();

        // the panel prices once the feed's first quote for the contract arrives
        unnamed.QuoteData quote = unnamed.InformationMgr.getInstance().findInstrument("rb2605").quote;
        TestSupport.waitFor(() -> String.valueOf(quote.askPrice1.get()).matches("\\d.*")
                && String.valueOf(quote.upperLimitPrice.get()).matches("\\d.*"), 10000);
        TradeLoginTest.click(main.findViewById(R.id.ll_long_order));
        confirm("rb2605");
        // A fill needs both a trade record and a held lot on the server; 70 s allows for the feed
        // to reach the order price.
        TestSupport.waitFor(() -> acc.trades.size() > 0 && !acc.lots.isEmpty(), 70000);
        TestSupport.waitFor(() -> hasPosition(trade, "rb2605"), 10000);
        TestSupport.screenshot(main, "trade_tab.png");
        // The margin taken by the fill must leave available funds below 1,000,000, and the tab's
        // label is then waited on until it no longer starts with that figure.
        double available = StubServers.running().trade.available(acc);
        assertTrue(available < 1_000_000);
        TestSupport.waitFor(() -> !String.valueOf(binding.labelTwo.getText()).startsWith("1000000"), 15000);

        // from the watch list: a row opened by its arrow shows the order buttons, and its 买多 opens a long
        InformationMgr.getInstance().addOptional(InformationMgr.getInstance().findInstrument("cu2602"));
        // Tab index 0 is the watch list, which shows rb2605 because it is held and cu2602 because
        // it was just added.
        MarketTabTest.openTab(main, 0);
        RecyclerView list = TestSupport.waitFor(() -> main.findViewById(R.id.option_recycler), 5000);
        // a held contract's row can't be deleted, and its quotes keep coming
        Toast shown = ShadowToast.getLatestToast();
        // Deleting the held contract's row must be refused with this toast.
        TestSupport.waitFor(() -> WatchListTest.rowWith(list, "rb2605"), 5000).findViewById(R.id.btn_delete_option).performClick();
        assertEquals("持仓合约不能删除", TradeLoginTest.nextToast(shown));
        // Two successive changes of updateTime prove quotes for rb2605 keep arriving after the
        // refused delete.
        for (int i = 0; i < 2; i++) {
            String at = quote.updateTime.get();
            TestSupport.waitFor(() -> !at.equals(quote.updateTime.get()), 5000);
        }
        TestSupport.waitFor(() -> WatchListTest.showsLivePrice(WatchListTest.rowWith(list, "cu2602"), "cu2602"), 10000);
        View row = WatchListTest.rowWith(list, "cu2602");
        // The arrow opens the row's hidden order buttons, among them the one titled with
        // order_long.
        TestSupport.tap(row.findViewById(R.id.iv_group_status));
        TestSupport.screenshot(main, "watch_list_row_open.png");
        // The order count before the tap marks the index at which the new order appears.
        int before = acc.orders.size();
        TestSupport.tap(MarketTabTest.titled(row.findViewById(R.id.ll_option_hide), main.getString(R.string.order_long)));
        confirm("cu2602");
        // The copy is made while holding the server object's lock, and the entry at index before
        // is taken as the order this tap sent.
        Object sent = TestSupport.waitFor(() -> {
            synchronized (StubServers.running().trade) {
                return acc.orders.size() > before ? new ArrayList<>(acc.orders.values()).get(before) : null;
            }
        }, 10000);
        assertEquals("cu2602", ReflectionHelpers.getField(sent, "sym"));
        // Offset "0" marks an opening order, as the long from the watch list should be.
        assertEquals("0", ReflectionHelpers.getField(sent, "offset"));
    }

    /**
     * Scans the activity's fragments for the trade tab and fails the test with an AssertionError
     * if none is attached.
     */
    public static TransactionFragment tradeFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TransactionFragment) {
                return (TransactionFragment) f;
            }
        }
        throw new AssertionError("the trade tab shows no TransactionFragment");
    }

    /** Taps the positive button of the order confirm dialog, after checking it names the contract. */
    static void confirm(String instrument) throws Exception {
        // Only a showing dialog that contains order_dialog_message counts, so other dialogs opened
        // earlier are skipped until the order confirmation appears.
        Dialog d = TestSupport.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.order_dialog_message) != null ? latest : null;
        }, 5000);
        assertTrue(TradeLoginTest.text(d.getWindow().getDecorView(), R.id.order_dialog_message).contains(instrument));
        TradeLoginTest.click(d.findViewById(R.id.order_dialog_positive));
    }

    static boolean hasPosition(TransactionFragment trade, String instrument) {
        // The list's monitor is held during the scan, so no writer that also locks it can change
        // it mid-iteration.
        synchronized (trade.positions) {
            for (InstrumentPosition p : trade.positions) {
                // Rows without a holding are skipped, and instrument.equals tolerates a null
                // instrument id on a row.
                if (p.hasPosition && instrument.equals(p.getInstrumentId())) {
                    return true;
                }
            }
        }
        return false;
    }
}
