/*
 * Drives MarketDataActivity for rb2610 on SHFE with vertical swipes on its sv_market view, which
 * step to the next contract in InformationMgr's instrument list and back. It then picks 5分 from
 * the more-periods popup to get a 5-minute K chart, and builds MarketDataNewActivity for cu2602,
 * waiting for its time-share chart and live price. Finally the first detail's one-key trade button
 * must finish it and select the main screen's fourth bottom tab. The swipe and shownOf helpers
 * synthesize touches and find visible views in the tree.
 */
package com.test.iAppTrade.market;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.custom.view.chart.MMinutesChartView;
import com.test.iAppTrade.custom.view.chart.RChart;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.market.MarketDataActivity;
import com.test.iAppTrade.ui.market.MarketDataNewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import unnamed.InformationMgr;
import unnamed.InstrumentDetailBinding;

/**
 * The contract detail opened from the market list: swipes walk the market's list of contracts, the
 * "more" periods give a 5-minute K chart, one-key trade goes to the trade tab; and the vertical-pager
 * detail started by its Intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContractSwipeTest {

    /**
     * Sends one down-move-up gesture at x 300, with the move 100 ms and the lift 150 ms after the
     * press; fromY above toY is an upward swipe, e.g. 900 to 500 moves the finger 400 px up.
     */
    static void swipe(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300, toY, 0));
    }

    /**
     * Depth-first search that returns the first view of the given type that is shown, trying
     * children in index order, or null if none is found. A match that is hidden is skipped, but
     * its own children are still searched.
     */
    static View shownOf(View v, Class<?> type) {
        if (type.isInstance(v) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownOf(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void swipeMorePeriodsPagerAndOneKeyTrade() throws Exception {
        MainActivity main = TestSupport.launch();
        Intent intent = new Intent(main, MarketDataActivity.class)
                .putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", "rb2610;SHFE").putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 1);
        MarketDataActivity detail = Robolectric.buildActivity(MarketDataActivity.class, intent).setup().get();
        InstrumentDetailBinding header = DataBindingUtil.findBinding(detail.findViewById(R.id.title_view));
        List<String> ids = InformationMgr.getInstance().getAllInstrumentIds();
        int at = ids.indexOf("rb2610");
        // The modulo wraps to the first contract when rb2610 is the list's last entry, e.g. index
        // 9 of 10 gives index 0; if rb2610 is absent, indexOf gives -1 and this also picks index
        // 0.
        String next = ids.get((at + 1) % ids.size());

        // swiping up shows the next contract of the market list, live; swiping down comes back
        View sv = detail.findViewById(R.id.sv_market);
        // The header shows the real instrument id, so the expected text comes from the found
        // instrument rather than from the raw list entry.
        String real = InformationMgr.getInstance().findInstrument(next).getRealInstrumentID();
        swipe(sv, 900, 500);
        TestSupport.waitFor(() -> real.equals(header.extraTextB.getText().toString()), 3000);
        TestSupport.waitFor(() -> MarketTabTest.isLivePrice(real, header.newestPrice.getText()), 8000);
        TestSupport.waitFor(() -> true, 700); // the swipe animation ends
        swipe(sv, 500, 900);
        TestSupport.waitFor(() -> "rb2610".equals(header.extraTextB.getText().toString()), 3000);

        // "more" -> 5分: a 5-minute K chart (period 6) fills from the market stand-in
        TestSupport.tap(detail.findViewById(R.id.tv_chart_more));
        TestSupport.waitFor(() -> true, 100);
        PopupWindow more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MarketTabTest.titled(more.getContentView(), "5分").performClick();
        ViewGroup pages = detail.findViewById(R.id.layout_container);
        TestSupport.waitFor(() -> {
            RChart c = (RChart) MarketTabTest.shown(pages, R.id.candle_view);
            return c != null && c.data != null && c.data.getCycleType() == 6
                    && ContractDetailTest.entries(c.findViewById(R.id.combined_r_candle)) > 0;
        }, 8000);
        TestSupport.screenshot(detail, "k_chart_5min.png");

        // the vertical-pager detail, started by its Intent, shows the contract's time-share chart and live quote
        Intent paged = new Intent(main, MarketDataNewActivity.class)
                .putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", "cu2602;SHFE").putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 1);
        MarketDataNewActivity pager = Robolectric.buildActivity(MarketDataNewActivity.class, paged).setup().get();
        ViewGroup list = pager.findViewById(R.id.marketDataDetail_recycler);
        TestSupport.waitFor(() -> {
            // The recycler can hold several pages, so shownOf picks the chart actually on screen;
            // the wait also needs the list to show cu2602's live price.
            MMinutesChartView m = (MMinutesChartView) shownOf(list, MMinutesChartView.class);
            return m != null && ContractDetailTest.entries(m.findViewById(R.id.line_chart)) > 0 && WatchListTest.showsLivePrice(list, "cu2602");
        }, 10000);

        // one-key trade closes the detail and opens the trade tab
        detail.findViewById(R.id.btn_one_key_trade).performClick();
        assertTrue(detail.isFinishing());
        TabLayout tabs = main.findViewById(R.id.nav_bottom_tab_layout);
        TestSupport.waitFor(() -> tabs.getSelectedTabPosition() == 3, 3000);
    }
}
