package com.test.iAppTrade.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.custom.view.keyboard.KeyBoardWindow;
import com.test.iAppTrade.module.packets.response.OnPositionDetailRespPacket;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.transaction.TransactionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.StubServers;
import server.TradeServer;
import unnamed.InformationMgr;
import unnamed.InstrumentDetailBinding3;
import unnamed.InstrumentPosition;
import unnamed.QuoteData;
import unnamed.TradeMainBinding;

/**
 * Closing from the trade panel (sim account): an SHFE lot from today and one from yesterday close
 * as close-today then close-yesterday, the close-today-first default); a close order resting above
 * the market holds its lot back from the closable quantity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClosePositionTest {
    @Test
    public void panelCloseOfShfeSplitsTodayFirstThenYesterday() throws Exception {
        TradeServer.Account acc = seedYesterdayLot();
        MainActivity main = tradeTab();
        TransactionFragment trade = TradeOrderTest.tradeFragment(main);
        buyOne(main, trade, "rb2605");
        TestSupport.waitFor(() -> held(trade, "rb2605", true) != null && held(trade, "rb2605", true).getCloseQty() == 2, 90000);
        TestSupport.screenshot(main, "positions.png");
        KeyBoardWindow kb = ReflectionHelpers.getField(trade, "keyBoardWindow");
        TradeLoginTest.click(main.findViewById(R.id.et_volume));
        TradeLoginTest.click(kb.getContentView().findViewById(R.id.btn_two));
        int n = acc.trades.size();
        TradeLoginTest.click(kb.getContentView().findViewById(R.id.iv_hide));
        TradeLoginTest.click(main.findViewById(R.id.ll_close_order));
        confirmDialog("卖出平今，1手\n卖出平昨，1手");
        TestSupport.waitFor(() -> acc.trades.size() == n + 2, 90000);
        // one close-today and one close-yesterday lot (the matcher may fill them in either order)
        assertEquals('3' + '4', acc.trades.get(n).getIntValue("offset") + acc.trades.get(n + 1).getIntValue("offset"));
        assertTrue(acc.trades.get(n).getIntValue("offset") != acc.trades.get(n + 1).getIntValue("offset"));
        TestSupport.waitFor(() -> held(trade, "rb2605", true) == null, 30000);

        // a close order resting above the market (sell 1 of 2 DCE lots at 3100) keeps that lot out of the closable quantity
        pick(main, "m2605");
        TradeLoginTest.click(main.findViewById(R.id.et_volume));
        TradeLoginTest.click(kb.getContentView().findViewById(R.id.btn_two));
        PendingOrderTest.order(main, kb.getContentView());
        TradeOrderTest.confirm("m2605");
        InstrumentPosition p = TestSupport.waitFor(() -> {
            InstrumentPosition h = held(trade, "m2605", true);
            return h != null && h.getCloseQty() == 2 ? h : null;
        }, 90000);

        TradeLoginTest.click(main.findViewById(R.id.et_volume));
        TradeLoginTest.click(kb.getContentView().findViewById(R.id.btn_one));
        TradeLoginTest.click(main.findViewById(R.id.et_price));
        PendingOrderTest.type(kb.getContentView(), R.id.btn_three, R.id.btn_one, R.id.btn_zero, R.id.btn_zero);
        TradeLoginTest.click(kb.getContentView().findViewById(R.id.iv_hide));
        TradeLoginTest.click(main.findViewById(R.id.ll_close_order));
        confirmDialog("1手");
        TestSupport.waitFor(() -> PendingOrderTest.lastOrder(acc, '3'), 30000);
        List<?> pending = ReflectionHelpers.getField(trade, "withDrawList");
        TestSupport.waitFor(() -> pending.size() == 1 && !(boolean) ReflectionHelpers.getField(pending.get(0), "isLocal"), 30000);
        assertEquals(1, p.getCloseQty());
        assertEquals("1", p.closeQtyField.get());

        // a detail resent after the trading day has turned moves from today's book to yesterday's:
        // sending it again leaves the 2 lots counted once
        InstrumentPosition moved = new InstrumentPosition(p.instrument, true);
        for (String day : new String[]{"20261216", "20261217", "20261217"}) {
            OnPositionDetailRespPacket lot = new OnPositionDetailRespPacket();
            lot.sym = "m2605"; lot.side = '0'; lot.hedge = '1'; lot.opdate = "20261216"; lot.trdid = "7"; lot.vol = 2; lot.tdday = day;
            moved.applyPositionDetail(lot);
        }
        moved.recalculatePositions();
        assertEquals(2, moved.getTotalPos());
        assertEquals(2, moved.getTotalYdPos());
    }

    /**
     * Before the first login of this JVM: the user's sim account at the stand-in holds one rb2605 lot
     * bought on the previous day (the login then skips applying for the account).
     */
    static TradeServer.Account seedYesterdayLot() throws Exception {
        TradeServer server = TestSupport.servers().trade;
        synchronized (server) {
            if (!server.simByUser.containsKey("100001")) {
                TradeServer.Account a = new TradeServer.Account();
                a.sim = true; a.brokerId = TradeServer.SIM_BROKER; a.acc = "100001"; a.password = "123456"; a.owner = "100001";
                TradeServer.Lot lot = new TradeServer.Lot();
                String yesterday = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA)
                        .format(new java.util.Date(System.currentTimeMillis() - 86_400_000L));
                Object[][] fields = {{"sym", "rb2605"}, {"exch", "SHFE"}, {"trdid", "00000001"}, {"openDate", yesterday},
                        {"side", (int) '0'}, {"vol", 1}, {"price", 3490.0}};
                for (Object[] f : fields) {
                    ReflectionHelpers.setField(lot, (String) f[0], f[1]);
                }
                a.lots.add(lot);
                server.accounts.put(a.brokerId + "/" + a.acc, a);
                server.simByUser.put("100001", a);
            }
            return server.simByUser.get("100001");
        }
    }

    private static MainActivity shown;

    /** The trade tab, sim account logged in; started once per JVM (a second start leaves the contract tables empty). */
    public static MainActivity tradeTab() throws Exception {
        if (shown == null) {
            shown = TradeLoginTest.launchLoggedIn();
        }
        shown.selectNavTab(4);
        shown.selectNavTab(3);
        TradeLoginTest.idle();
        return shown;
    }

    /** Picks the contract through the search screen's result, as iv_settings does, once its quote has come. */
    static void pick(MainActivity main, String id) throws Exception {
        TestSupport.waitFor(() -> InformationMgr.getInstance().findInstrument(id) != null, 20000); // a new start reloads the contracts
        KeyBoardWindow kb = ReflectionHelpers.getField(TradeOrderTest.tradeFragment(main), "keyBoardWindow");
        if (kb.isShowing()) {
            TradeLoginTest.click(kb.getContentView().findViewById(R.id.iv_hide));
        }
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started before are not this step's
        }
        TradeLoginTest.click(main.findViewById(R.id.iv_settings));
        Intent search = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT", id));
        TradeLoginTest.idle();
        QuoteData quote = InformationMgr.getInstance().findInstrument(id).quote;
        TestSupport.waitFor(() -> String.valueOf(quote.askPrice1.get()).matches("\\d.*")
                && String.valueOf(quote.upperLimitPrice.get()).matches("\\d.*"), 30000);
    }

    /** Buys one lot at the counter price from the three-button panel and returns the long position row. */
    public static InstrumentPosition buyOne(MainActivity main, TransactionFragment trade, String id) throws Exception {
        pick(main, id);
        TradeLoginTest.click(main.findViewById(R.id.ll_long_order));
        TradeOrderTest.confirm(id);
        return TestSupport.waitFor(() -> held(trade, id, true), 90000);
    }

    static InstrumentPosition held(TransactionFragment trade, String id, boolean isLong) {
        synchronized (trade.positions) {
            for (InstrumentPosition p : trade.positions) {
                if (p.hasPosition && p.isLongSide == isLong && id.equals(p.getInstrumentId()) && p.getCloseQty() > 0) {
                    return p;
                }
            }
        }
        return null;
    }

    static JSONObject tradeAfter(TradeServer.Account acc, int n, String id) {
        synchronized (StubServers.running().trade) {
            for (int i = n; i < acc.trades.size(); i++) {
                if (id.equals(acc.trades.get(i).getString("sym"))) {
                    return acc.trades.get(i);
                }
            }
        }
        return null;
    }

    /** The row of a position in the trade tab's position list (row 0 is the header). */
    public static InstrumentDetailBinding3 row(MainActivity main, TransactionFragment trade, InstrumentPosition p) throws Exception {
        TradeMainBinding binding = ReflectionHelpers.getField(trade, "binding");
        RecyclerView list = binding.recyclerList;
        int at = trade.positions.indexOf(p) + 1;
        assertTrue(at > 0);
        RecyclerView.ViewHolder h = PendingOrderTest.holder(main, list, at);
        return ReflectionHelpers.getField(h, "binding");
    }

    /** Taps 确定 on the order dialog showing, after checking its message holds {@code text}. */
    public static void confirmDialog(String text) throws Exception {
        Dialog d;
        try {
            d = TestSupport.waitFor(() -> {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != null && latest.isShowing() && latest.findViewById(R.id.order_dialog_message) != null ? latest : null;
            }, 5000);
        } catch (AssertionError e) {
            android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
            throw new AssertionError("no order dialog; last toast: " + (t == null ? null : TradeLoginTest.text(t.getView(), R.id.instrument_name)));
        }
        String shown = TradeLoginTest.text(d.getWindow().getDecorView(), R.id.order_dialog_message);
        assertTrue(shown, shown.contains(text));
        TradeLoginTest.click(d.findViewById(R.id.order_dialog_positive));
    }
}
