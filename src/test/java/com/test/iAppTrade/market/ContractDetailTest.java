package com.test.iAppTrade.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.github.mikephil.charting.charts.Chart;
import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.custom.view.chart.RChart;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.market.MarketDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import unnamed.InformationMgr;
import unnamed.InstrumentDetailBinding;
import unnamed.TransactionManager;

/**
 * Contract detail (MarketDataActivity), opened with the extras a market child row gives: the
 * quote header from the feed, the time-share chart and the day K-lines filled from the app/market
 * stand-in, the order book (盘口) and the ticks (明细); its 自选 button; an unknown contract refused.
 * Opened from the trade page's 实时行情 with no orders, its 更多 period still loads K-lines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContractDetailTest {

    static int entries(Chart<?> chart) {
        return chart == null || chart.getData() == null ? 0 : chart.getData().getEntryCount();
    }

    @Test
    public void detailShowsQuoteChartsOrderBookAndTicks() throws Exception {
        MainActivity main = TestSupport.launch();
        Intent intent = new Intent(main, MarketDataActivity.class)
                .putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", "rb2610;SHFE").putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 1);
        MarketDataActivity detail = Robolectric.buildActivity(MarketDataActivity.class, intent).setup().get();
        InstrumentDetailBinding header = DataBindingUtil.findBinding(detail.findViewById(R.id.title_view));
        assertEquals("rb2610", header.extraTextB.getText().toString());
        TestSupport.waitFor(() -> MarketTabTest.isLivePrice("rb2610", header.newestPrice.getText()), 8000);

        ViewGroup pages = detail.findViewById(R.id.layout_container);
        TestSupport.waitFor(() -> entries(pages.findViewById(R.id.line_chart)) > 0, 8000);
        // the chart takes the room the header and the buttons leave on a phone's screen
        TestSupport.screenshot(detail, "contract_detail.png");
        assertTrue(pages.findViewById(R.id.line_chart).getHeight() > 600);

        ViewGroup strip = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.navigation_indicator)).getChildAt(0);
        strip.getChildAt(2).performClick(); // 日K
        TestSupport.waitFor(() -> {
            RChart k = (RChart) MarketTabTest.shown(pages, R.id.candle_view);
            return k != null && entries(k.findViewById(R.id.combined_r_candle)) > 0;
        }, 8000);

        strip.getChildAt(5).performClick(); // 盘口
        TestSupport.waitFor(() -> WatchListTest.showsLivePrice(pages, "rb2610"), 8000);

        strip.getChildAt(6).performClick(); // 明细
        TestSupport.waitFor(() -> {
            ListView ticks = (ListView) MarketTabTest.shown(pages, R.id.hs_handicap_list);
            return ticks != null && ticks.getAdapter() != null && ticks.getAdapter().getCount() > 0;
        }, 8000);
        TestSupport.screenshot(detail, "contract_detail_ticks.png");

        // the 自选 button adds the contract to the watch list and takes it out again
        boolean before = InformationMgr.getInstance().containsInstrument("SHFE", "rb2610");
        TestSupport.tap(detail.findViewById(R.id.btn_option));
        assertEquals(!before, InformationMgr.getInstance().containsInstrument("SHFE", "rb2610"));
        TestSupport.waitFor(() -> true, 100);
        detail.findViewById(R.id.btn_option).performClick();
        assertEquals(before, InformationMgr.getInstance().containsInstrument("SHFE", "rb2610"));

        // a contract the app does not know closes the detail at once
        Intent unknown = new Intent(main, MarketDataActivity.class).putExtra("ACTIVITY_SEARCH_CHART_BY_INSTRUMENT", "xx0000");
        assertTrue(Robolectric.buildActivity(MarketDataActivity.class, unknown).setup().get().isFinishing());

        // from the trade page's 实时行情 with no orders: 更多 -> 15分 fills a 15-minute K chart (period 10)
        assertTrue(TransactionManager.getInstance().getPositionList().isEmpty());
        Intent fromTrade = new Intent(main, MarketDataActivity.class)
                .putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", "rb2610;SHFE").putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 4);
        MarketDataActivity traded = Robolectric.buildActivity(MarketDataActivity.class, fromTrade).setup().get();
        TestSupport.tap(traded.findViewById(R.id.tv_chart_more));
        PopupWindow more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MarketTabTest.titled(more.getContentView(), "15分").performClick();
        ViewGroup tradedPages = traded.findViewById(R.id.layout_container);
        TestSupport.waitFor(() -> {
            RChart c = (RChart) MarketTabTest.shown(tradedPages, R.id.candle_view);
            return c != null && c.data != null && c.data.getCycleType() == 10
                    && entries(c.findViewById(R.id.combined_r_candle)) > 0;
        }, 8000);
    }
}
