package com.test.iAppTrade.trade;

import static com.test.iAppTrade.trade.TradeLoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.custom.view.keyboard.KeyBoardWindow;
import com.test.iAppTrade.ui.user.cloudOrder.CloudOrderActivity;
import com.test.iAppTrade.ui.user.cloudOrder.PriceConditionOrderInsertView;
import com.test.iAppTrade.ui.user.cloudOrder.history.CloudOrderItemView;
import com.test.iAppTrade.ui.user.cloudOrder.history.CloudOrderNotExecuteRecordActivity;
import com.test.iAppTrade.ui.user.cloudOrder.history.HistoryCloudOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.StubServers;
import server.TradeServer;
import unnamed.TradeKeyboardPanel;

/**
 * Condition orders from the mine tab (sim account), after the agreement popup signs the feature: price
 * conditions (off-tick trigger refused; one kept, listed and cancelled by swiping its row; one already met
 * confirmed and triggered into an order; both in the history); the tick-count keyboard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConditionOrderTest {
    static TradeServer.Account acc;

    @Test
    public void priceConditionWaitsCancelsAndTriggers() throws Exception {
        CloudOrderActivity cloud = open(0);
        PriceConditionOrderInsertView price = (PriceConditionOrderInsertView) panel(cloud, 0);
        unnamed.QuoteData q = unnamed.InformationMgr.getInstance().findInstrument("rb2605").quote;
        TestSupport.waitFor(() -> String.valueOf(price.etConditionPrice.getText()).matches("\\d.*"), 10000);
        int low = (int) Double.parseDouble(q.lowestPrice.get()), n = acc.conds.size();
        TestSupport.screenshot(cloud, "cloud_order.png");

        price.etConditionPrice.setText(low + ".5");
        refused(price.btnInsert, "触发价格非最小变动价格的整数倍,请调整触发价格");
        assertEquals(n, acc.conds.size());

        // "less than" 5 ticks under the day's low, which the feed never reaches: kept
        operator(price, R.id.btn_lt);
        price.etConditionPrice.setText(String.valueOf(low - 5));
        click(price.btnInsert);
        TestSupport.waitFor(() -> acc.conds.size() == n + 1, 5000);
        CloudOrderNotExecuteRecordActivity records = next(cloud, CloudOrderNotExecuteRecordActivity.class);
        TestSupport.screenshot(records, "cloud_order_records.png");
        cancelOnlyRow(page0(records));
        assertEquals(99, status(acc, n));

        // "greater than" the same price: already met, so confirmed first, then triggered into an order
        operator(price, R.id.btn_gt);
        click(price.btnInsert);
        confirm();
        TestSupport.waitFor(() -> acc.conds.size() == n + 2 && status(acc, n + 1) == 102, 5000);
        String oref = ReflectionHelpers.getField(acc.conds.get(n + 1), "relativeOref");
        assertTrue(acc.orders.keySet().stream().anyMatch(k -> k.endsWith("-" + oref + "-rb2605")));

        HistoryCloudOrderActivity history = next(next(cloud, CloudOrderNotExecuteRecordActivity.class), HistoryCloudOrderActivity.class);
        TestSupport.waitFor(() -> page0(history).getAdapter().getItemCount() == 2, 5000);
        TestSupport.screenshot(history, "cloud_order_history.png");

        // the tick-count keyboard steps below zero; a backspace on "-1" leaves 0, and stepping goes on from there
        click(price.getRootView().findViewById(R.id.ll_tick_count));
        View keys = ReflectionHelpers.<KeyBoardWindow>getField(price, "keyboardWindow").getContentView();
        PendingOrderTest.type(keys, R.id.btn_decrease, R.id.btn_decrease, R.id.btn_reduce, R.id.btn_decrease);
        assertEquals("-1", price.etTickNum.getText().toString());
    }

    /** The mine tab's condition-order screen, with rb2605 picked through the search on page {@code page}. */
    static CloudOrderActivity open(int page) throws Exception {
        com.test.iAppTrade.ui.MainActivity main = TradeLoginTest.launchLoggedIn();
        acc = StubServers.running().trade.simByUser.get("100001");
        main.selectNavTab(4);
        click(main.findViewById(R.id.ll_server_condition_order));
        CloudOrderActivity cloud = authorized(Robolectric.buildActivity(CloudOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get(), acc);
        click(panel(cloud, page).getRootView().findViewById(R.id.ll_instrument));
        assertEquals(".ui.transaction.SearchContractActivity", shadowOf(cloud).getNextStartedActivity().getComponent().getShortClassName());
        // the search's answer, handed to the page on screen
        ((ViewPager) cloud.findViewById(R.id.vp_container)).setCurrentItem(page, false);
        TestSupport.waitFor(() -> panel(cloud, page).isActive(), 5000); // the pager has made it the page shown
        cloud.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT", "rb2605"));
        assertEquals("螺纹钢2605", TradeLoginTest.text(panel(cloud, page).getRootView(), R.id.tv_instrument));
        return cloud;
    }

    /** Signs the agreement popup the screen shows while the server has not authorized the feature. */
    static CloudOrderActivity authorized(CloudOrderActivity cloud, TradeServer.Account acc) throws Exception {
        PopupWindow auth = ReflectionHelpers.getField(cloud, "permissionPopup");
        if (!acc.cloudOrderAuth) {
            TestSupport.waitFor(auth::isShowing, 3000);
            click(auth.getContentView().findViewById(R.id.btn_sure));
            TestSupport.waitFor(() -> !auth.isShowing() && acc.cloudOrderAuth, 5000);
        }
        return cloud;
    }

    static TradeKeyboardPanel panel(CloudOrderActivity cloud, int i) {
        return ReflectionHelpers.<List<TradeKeyboardPanel>>getField(cloud, "orderInsertViews").get(i);
    }

    /** Taps insert and waits for the refusal toast starting with {@code text} (other pushes may toast meanwhile). */
    static void refused(View button, String text) throws Exception {
        int shown = ShadowToast.shownToastCount();
        click(button);
        // the app's toasts share one view, so the latest shown one carries the newest text
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown
                && TradeLoginTest.text(ShadowToast.getLatestToast().getView(), R.id.instrument_name).startsWith(text), 5000);
    }

    /** Taps the title's right icon and opens the screen it starts. */
    static <A extends Activity> A next(Activity from, Class<A> screen) {
        click(from.findViewById(R.id.right_icon));
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static RecyclerView page0(Activity records) {
        return ReflectionHelpers.<List<CloudOrderItemView>>getField(records, "items").get(0).getRootView().findViewById(R.id.recycler_view);
    }

    /** Taps the swipe action of the list's only record (after the refresh header) and confirms; the row goes. */
    static void cancelOnlyRow(RecyclerView list) throws Exception {
        assertEquals(1, list.getAdapter().getItemCount());
        // the row's swipe action, once the list has laid the row out
        click(TestSupport.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View action = list.getChildAt(i).findViewById(R.id.ll_order_action);
                if (action != null) return action;
            }
            return null;
        }, 5000));
        confirm();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0, 5000);
    }

    static int status(TradeServer.Account acc, int i) {
        return ReflectionHelpers.<Integer>getField(acc.conds.get(i), "status");
    }

    static void operator(PriceConditionOrderInsertView price, int button) {
        click(price.tvConditionActionType);
        click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    /** Taps the positive button of the app's confirm dialog. */
    static void confirm() throws Exception {
        Dialog d = TestSupport.waitFor(() -> {
            Dialog l = ShadowDialog.getLatestDialog();
            return l != null && l.isShowing() && l.findViewById(R.id.order_dialog_positive) != null ? l : null;
        }, 5000);
        click(d.findViewById(R.id.order_dialog_positive));
    }
}
