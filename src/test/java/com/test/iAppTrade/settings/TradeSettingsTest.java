package com.test.iAppTrade.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.trade.TradeLoginTest;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.user.setting.LOTSSettingActivity;
import com.test.iAppTrade.ui.user.setting.OverpricedSettingActivity;
import com.test.iAppTrade.ui.user.setting.PriceTypeSettingActivity;
import com.test.iAppTrade.ui.user.setting.SettingActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.StubServers;
import unnamed.InformationMgr;
import unnamed.InstrumentPosition;
import unnamed.PrefsCache;
import unnamed.QuoteData;

/**
 * Trade settings the trade tab obeys (default lots per product, the panel layout, the order confirmation switch) with
 * the sim account logged in, and the per-product tick offsets (a screen nothing in the app opens: started by its Intent).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeSettingsTest {

    /** Taps the view and opens the activity it starts. */
    static <T extends Activity> T open(Activity from, View tap, Class<T> type) {
        while (shadowOf(from).getNextStartedActivity() != null) {
            // screens started earlier are not this tap's
        }
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the click debounce re-arms
        tap.performClick();
        return SettingsTest.next(from, type).get();
    }

    /** Lays the screen out and gives the product row's edit field, touched as a finger does. */
    static EditText row(Activity screen, int list, int edit, String product) throws Exception {
        TestSupport.screenshot(screen, "setting.png");
        ListView rows = screen.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (product.equals(((TextView) row.findViewById(list == R.id.lost_list ? R.id.lost_product_id_tx : R.id.overpriced_product_id_tx)).getText().toString())) {
                EditText field = row.findViewById(edit);
                field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
                field.requestFocus();
                return field;
            }
        }
        throw new AssertionError("no row " + product);
    }

    @Test
    public void lotsTicksPanelAndConfirmSettingsAreKeptAndObeyedByTradeTab() throws Exception {
        // the sim account logged in by TradeLoginTest's package-private helper
        MainActivity main = ReflectionHelpers.<MainActivity>callStaticMethod(TradeLoginTest.class, "launchLoggedIn");
        main.selectNavTab(4);
        SettingActivity settings = open(main, main.findViewById(R.id.ll_trade_setting), SettingActivity.class);
        LOTSSettingActivity lots = open(settings, settings.findViewById(R.id.item_overprice_settings), LOTSSettingActivity.class);
        EditText volume = row(lots, R.id.lost_list, R.id.lost_product_edit, "SR");
        volume.setText("");
        volume.clearFocus();
        assertEquals("1", volume.getText().toString()); // a blank lot count falls back to 1
        volume = row(lots, R.id.lost_list, R.id.lost_product_edit, "SR");
        volume.setText("3");

        // the per-product tick offsets, kept in the same table (nothing in the app opens this screen)
        Activity ticks = Robolectric.buildActivity(OverpricedSettingActivity.class).setup().get();
        row(ticks, R.id.overprice_list, R.id.overpriced_product_edit, "SR").setText("4");
        assertEquals(4, InformationMgr.getInstance().getPriceSetting("CZCE", "SR").tickCount);
        ticks.findViewById(R.id.reset_data_tx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.order_dialog_positive).performClick();
        assertEquals(1, InformationMgr.getInstance().getPriceSetting("CZCE", "SR").tickCount);

        settings.findViewById(R.id.u_s_report_switch).performClick(); // orders go without a confirmation
        PriceTypeSettingActivity panel = open(settings, settings.findViewById(R.id.item_trade_panel), PriceTypeSettingActivity.class);
        panel.findViewById(R.id.rl_trade_panel_traditional).performClick();
        assertEquals(1, PrefsCache.getDefault().getInt("KEY_TRADE_PANEL_TYPE", 2));

        main.selectNavTab(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_trade_panel_traditional).getVisibility());
        main.findViewById(R.id.iv_settings).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT", "SR605"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        InstrumentPosition current = ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentByTag("交易"), "currentInstrument");
        assertEquals(3, current.avgCalculator.volume.get());

        // a buy is sent at once (no confirmation dialog) with the product's default lots
        QuoteData quote = InformationMgr.getInstance().findInstrument("SR605").quote;
        TestSupport.waitFor(() -> String.valueOf(quote.askPrice1.get()).matches("\\d.*") && String.valueOf(quote.upperLimitPrice.get()).matches("\\d.*"), 10000);
        main.findViewById(R.id.ll_long_order).performClick();
        List<JSONObject> trades = StubServers.running().trade.simByUser.get("100001").trades;
        TestSupport.waitFor(() -> !trades.isEmpty(), 30000);
        assertEquals(3, trades.get(0).getIntValue("vol"));
    }
}
