package com.test.iAppTrade.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.custom.view.keyboard.KeyBoardWindow;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.transaction.TransactionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.StubServers;
import server.TradeServer;
import unnamed.InformationMgr;
import unnamed.OrderRecord2;
import unnamed.TradeMainBinding;
import unnamed.WithDrawBinding;

/**
 * The order keyboard (openable lots, lots and a typed limit price) with the limit-band refusal; a limit
 * order below the market puts its contract on the watch list, waits in the pending list and is cancelled
 * by a tap there; the order list; a tick count typed on the price keyboard is kept in the product's setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PendingOrderTest {
    @Test
    public void limitOrderWaitsThenTapCancelsIt() throws Exception {
        MainActivity main = ClosePositionTest.tradeTab();
        TransactionFragment trade = TradeOrderTest.tradeFragment(main);
        TradeMainBinding binding = ReflectionHelpers.getField(trade, "binding");
        TradeServer.Account acc = StubServers.running().trade.simByUser.get("100001");
        ClosePositionTest.pick(main, "rb2605");
        KeyBoardWindow kb = ReflectionHelpers.getField(trade, "keyBoardWindow");
        View keys = kb.getContentView();

        // volume keyboard: the title shows the lots the funds can open, from the margin and fee rates
        TestSupport.tap(main.findViewById(R.id.et_volume));
        TestSupport.waitFor(() -> TradeLoginTest.text(keys, R.id.tv_info).matches("(?s).*可开手数[1-9]\\d*.*"), 30000);
        TradeLoginTest.click(keys.findViewById(R.id.btn_two));
        unnamed.InstrumentPosition current = ReflectionHelpers.getField(trade, "currentInstrument");
        assertEquals("2", current.avgCalculator.volumeInput.get());

        // price keyboard: typing gives a limit price; above the limit-up price it is refused
        TestSupport.tap(main.findViewById(R.id.et_price));
        type(keys, R.id.btn_three, R.id.btn_nine, R.id.btn_zero, R.id.btn_zero);
        Toast before = ShadowToast.getLatestToast();
        order(main, keys);
        assertEquals("交易价格不能超出涨跌停价范围", TradeLoginTest.nextToast(before));

        TradeLoginTest.click(main.findViewById(R.id.et_price));
        type(keys, R.id.btn_reduce, R.id.btn_reduce, R.id.btn_reduce, R.id.btn_reduce,
                R.id.btn_three, R.id.btn_three, R.id.btn_zero, R.id.btn_zero);
        order(main, keys);
        TradeOrderTest.confirm("rb2605");
        Object queued = TestSupport.waitFor(() -> lastOrder(acc, '3'), 30000);
        assertEquals(2, (int) ReflectionHelpers.getField(queued, "vol"));
        assertEquals(3300.0, ReflectionHelpers.getField(queued, "price"), 1e-9);
        // the contract ordered joins the watch list
        assertTrue(InformationMgr.getInstance().getOptionalList().stream().anyMatch(p -> "rb2605".equals(p.getInstrumentId())));

        List<?> pending = ReflectionHelpers.getField(trade, "withDrawList");
        binding.tabLayout.getTabAt(1).select();
        // the row the app echoes at once is replaced by the server's order (a local one can't be cancelled)
        TestSupport.waitFor(() -> pending.size() == 1 && !(boolean) ReflectionHelpers.getField(pending.get(0), "isLocal"), 30000);
        // the resting order is drawn in the list under the tabs, and a tap there cancels it
        TestSupport.screenshot(main, "pending_orders.png");
        View resting = TestSupport.waitFor(() -> {
            RecyclerView.ViewHolder h = binding.recyclerList.findViewHolderForAdapterPosition(1);
            return h != null && h.itemView.isShown() && h.itemView.getHeight() > 0 ? h.itemView : null;
        }, 5000);
        // the resting row shows both lots left untraded
        OrderRecord2 row = (OrderRecord2) pending.get(0);
        assertEquals("2/0", row.volumeLeft.get() + "/" + row.volumeTraded.get());
        WithDrawBinding drawn = ReflectionHelpers.getField(binding.recyclerList.getChildViewHolder(resting), "binding");
        assertEquals("2", drawn.withDrawVolumeText.getText().toString());
        TestSupport.tap(resting);
        ClosePositionTest.confirmDialog("确认删除此笔委托");
        TestSupport.waitFor(() -> lastOrder(acc, '5') == queued, 30000);
        TestSupport.waitFor(pending::isEmpty, 30000);
        binding.tabLayout.getTabAt(2).select();
        List<?> orders = ReflectionHelpers.getField(trade, "orderList");
        TestSupport.waitFor(() -> !orders.isEmpty(), 30000);

        // a long press on the price keyboard's tick count types a new one, which the product's setting keeps
        TestSupport.tap(main.findViewById(R.id.et_price));
        keys.findViewById(R.id.tv_tick_count).performLongClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_dialog_et)).setText("3");
        TradeLoginTest.click(input.findViewById(R.id.input_dialog_positive));
        assertEquals(3, InformationMgr.getInstance().getPriceSetting(
                current.instrument.getExchangeID(), current.instrument.getProductID()).tickCount);
    }

    static void type(View keys, int... ids) {
        for (int id : ids) {
            TradeLoginTest.click(keys.findViewById(id));
        }
    }

    /** Hides the keyboard, then taps 多 (an order button takes one tap each half second). */
    static void order(MainActivity main, View keys) throws InterruptedException {
        TradeLoginTest.click(keys.findViewById(R.id.iv_hide));
        Thread.sleep(500);
        TestSupport.tap(main.findViewById(R.id.ll_long_order));
    }

    /** The stand-in's newest order, if it has the given status. */
    static Object lastOrder(TradeServer.Account acc, int status) {
        synchronized (StubServers.running().trade) {
            Object last = null;
            for (Object o : acc.orders.values()) {
                last = o;
            }
            return last != null && (int) ReflectionHelpers.getField(last, "status") == status ? last : null;
        }
    }

    static View rowView(android.app.Activity main, RecyclerView list, int at) throws Exception {
        return holder(main, list, at).itemView;
    }

    /** A row's holder: the laid-out one, or where the screen gives the list no height, one its adapter binds. */
    @SuppressWarnings("unchecked")
    static RecyclerView.ViewHolder holder(android.app.Activity main, RecyclerView list, int at) throws Exception {
        TestSupport.screenshot(main, "list.png");
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(at);
        if (h == null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
            h = a.createViewHolder(list, a.getItemViewType(at));
            a.bindViewHolder(h, at);
        }
        return h;
    }
}
