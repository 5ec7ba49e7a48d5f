package com.test.iAppTrade.trade;

import static com.test.iAppTrade.trade.TradeLoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.user.transfer.TransferActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.StubServers;
import server.TradeServer;
import unnamed.BaseView3;

/**
 * Bank-futures transfer on the real account, from the mine tab: the bank balance with its password check, money in,
 * money out refused above the withdrawable amount and then done, and the transfers list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferTest {
    @Test
    public void bankBalanceTransferInOutAndDetails() throws Exception {
        MainActivity main = realMineTab();
        TradeServer.Account acc = StubServers.running().trade.account(TradeServer.REAL_BROKER, TradeServer.REAL_ACCOUNT);
        click(mine(main, R.id.ll_transfer));
        Intent next = shadowOf(main).getNextStartedActivity();
        // the bank data comes before the screen's first layout (as it does now and then): the pages still fill
        ActivityController<TransferActivity> screen = Robolectric.buildActivity(TransferActivity.class, next).create();
        TransferActivity transfer = screen.get();
        ViewPager pager = transfer.findViewById(R.id.vp_container);
        TestSupport.waitFor(() -> pager.getAdapter() != null, 10000);
        screen.start().postCreate(null).resume().visible();
        TestSupport.waitFor(() -> pager.getChildCount() == 3, 3000);
        View in = page(transfer, 0), out = page(transfer, 1);
        TestSupport.waitFor(() -> "测试银行".equals(TradeLoginTest.text(in, R.id.tv_bank_name)), 3000);
        assertEquals(0, pager.getCurrentItem());
        TestSupport.screenshot(transfer, "transfer_in.png");

        type(in, R.id.et_inverstor_pwd, TradeServer.FUNDS_PASSWORD);
        type(in, R.id.et_bank_pwd, "654321");
        tapFor(in.findViewById(R.id.tv_query_bank_balance), "银行密码错误");
        type(in, R.id.et_bank_pwd, TradeServer.BANK_PASSWORD);
        click(in.findViewById(R.id.tv_query_bank_balance));
        TestSupport.waitFor(() -> TradeLoginTest.text(in, R.id.tv_query_bank_balance).equals("银行可转金额：500000.0"), 5000);

        type(in, R.id.et_money, "10000");
        click(in.findViewById(R.id.btn_transfer_in));
        confirmFor("入金成功");
        assertEquals(10000, acc.deposit, 0);
        assertEquals(490000, acc.bankBalance, 0);

        show(transfer, 1);
        TestSupport.screenshot(transfer, "transfer_out.png");
        type(out, R.id.et_money, "99999999");
        type(out, R.id.et_inverstor_pwd, TradeServer.FUNDS_PASSWORD);
        type(out, R.id.et_bank_pwd, TradeServer.BANK_PASSWORD);
        tapFor(out.findViewById(R.id.btn_transfer_out), "转账金额大于可取金额");
        // the app keys the flows by date and time to the second: the second transfer goes in another second
        String first = acc.transfers.get(0).getString("tradeTime");
        TestSupport.waitFor(() -> !first.equals(new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date())), 2000);
        type(out, R.id.et_money, "4000");
        click(out.findViewById(R.id.btn_transfer_out));
        confirmFor("出金成功");
        assertEquals(4000, acc.withdraw, 0);
        // the funds the app shows follow: withdrawable is the start balance plus what came in, less what went out
        TestSupport.waitFor(() -> TradeLoginTest.text(out, R.id.tv_with_draw).equals("可取资金：1006000.00"), 5000);
        show(transfer, 2);
        RecyclerView flows = page(transfer, 2).findViewById(R.id.transfer_detail);
        TestSupport.waitFor(() -> flows.getAdapter().getItemCount() == 2, 5000);
        TestSupport.screenshot(transfer, "transfer_details.png");
    }

    /** The app with the real account logged in, on the mine tab; the screens started before (the trade login) passed over. */
    static MainActivity realMineTab() throws Exception {
        MainActivity main = RealAccountTest.launchReal();
        main.selectNavTab(0);
        main.selectNavTab(4);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // not this job's
        }
        return main;
    }

    /** A view of the mine tab (other tabs hold views with the same ids). */
    static View mine(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.mine)).getView().findViewById(id);
    }

    static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    static View page(TransferActivity transfer, int i) {
        return ReflectionHelpers.<List<BaseView3>>getField(transfer, "pageList").get(i).getRootView();
    }

    /** Taps the pager's tab title at {@code i} and waits until its page has scrolled in. */
    static void show(TransferActivity transfer, int i) throws Exception {
        MagicIndicator indicator = transfer.findViewById(R.id.indicator);
        click((View) ((CommonNavigator) indicator.getNavigator()).getPagerTitleView(i));
        ViewPager pager = transfer.findViewById(R.id.vp_container);
        assertEquals(i, pager.getCurrentItem());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Taps {@code v} and waits for a toast reading {@code text}. */
    static void tapFor(View v, String text) throws Exception {
        int shown = ShadowToast.shownToastCount();
        click(v);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown && text.equals(RealAccountTest.toast()), 5000);
    }

    /** Confirms the transfer dialog and waits for the toast reading {@code text}. */
    static void confirmFor(String text) throws Exception {
        int shown = ShadowToast.shownToastCount();
        ConditionOrderTest.confirm();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown && text.equals(RealAccountTest.toast()), 5000);
    }
}
