package com.test.iAppTrade.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.PrefsCache;

/**
 * The day K-lines of the main (8888) contract: the MA lines and their values, the crosshair, the
 * window on the newest bars and a pinch zooming it with the panes kept in step, a tap on the lower pane cycling the indicator and remembering it, the
 * indicator picker, and the zoom remembered when the chart stops.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartInteractionTest {

    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static int shown(Chart<?> c) {
        BarLineChartBase<?> chart = (BarLineChartBase<?>) c;
        return chart.getHighestVisibleXIndex() - chart.getLowestVisibleXIndex() + 1;
    }

    /** Two fingers put down around the middle, 20 px either side of it, then moved apart to fromX and toX. */
    static void pinch(View v, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        float mid = (fromX + toX) / 2;
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, mid - 20, y, 0));
        v.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, mid - 20, mid + 20, y));
        v.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, ids, fromX, toX, y));
        v.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, fromX, toX, y));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, fromX, y, 0));
    }

    private static MotionEvent fingers(long t, int action, MotionEvent.PointerProperties[] ids, float x0, float x1, float y) {
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[1].x = x1;
        at[0].y = at[1].y = y;
        return MotionEvent.obtain(t, t + 20, action, 2, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    static float scaleX(Chart<?> c) {
        float[] m = new float[9];
        c.getViewPortHandler().getMatrixTouch().getValues(m);
        return m[Matrix.MSCALE_X];
    }

    @Test
    public void kChartIndicatorsMaAndZoom() throws Exception {
        MainActivity main = TestSupport.launch();
        Intent intent = new Intent(main, MarketDataActivity.class)
                .putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", "rb8888;SHFE").putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 1);
        ActivityController<MarketDataActivity> ctl = Robolectric.buildActivity(MarketDataActivity.class, intent).setup();
        MarketDataActivity detail = ctl.get();
        ViewGroup pages = detail.findViewById(R.id.layout_container);
        ViewGroup strip = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.navigation_indicator)).getChildAt(0);
        strip.getChildAt(2).performClick(); // 日K
        RChart k = TestSupport.waitFor(() -> {
            RChart c = (RChart) MarketTabTest.shown(pages, R.id.candle_view);
            return c != null && ContractDetailTest.entries(c.findViewById(R.id.combined_r_candle)) > 0 ? c : null;
        }, 8000);
        TestSupport.screenshot(detail, "k_chart.png"); // also lays the screen out at phone size for the taps below

        // MA5/MA10/MA20 lines over the candles; the MA5 shown for the newest bar is the mean of the last 5 closes
        CombinedData candles = (CombinedData) ((Chart<?>) k.findViewById(R.id.combined_r_candle)).getData();
        assertEquals(3, candles.getLineData().getDataSetCount());
        CandleDataSet bars = (CandleDataSet) candles.getCandleData().getDataSetByIndex(0);
        double sum = 0;
        for (int i = 1; i <= 5; i++) sum += bars.getEntryForIndex(bars.getEntryCount() - i).getClose();
        String ma = ((TextView) k.findViewById(R.id.tv_ma_info)).getText().toString();
        assertTrue(ma, ma.startsWith(String.format("MA5:%.2f", sum / 5)));

        // a tap on the candles puts the crosshair on that bar; a touch-down clears it
        View floating = k.findViewById(R.id.layout_floating);
        Chart<?> candle = k.findViewById(R.id.combined_r_candle), cjl = k.findViewById(R.id.combined_cjl), bar = k.findViewById(R.id.combined_r_bar);
        tap(floating, floating.getWidth() / 2f, floating.getHeight() * 0.3f);
        assertTrue(candle.getHighlighted() != null);
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertTrue(candle.getHighlighted() == null);
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 300, 300, 0));

        // the candles open on about 50 of their bars, ending at the newest, and neighbouring bars differ
        int held = bars.getEntryCount(), shown = shown(candle);
        assertTrue(shown + " of " + held, shown < held && shown >= 40 && ((BarLineChartBase<?>) candle).getHighestVisibleXIndex() == held - 1);
        CandleEntry last = bars.getEntryForIndex(held - 2), prev = bars.getEntryForIndex(held - 3);
        assertTrue(last.getOpen() != prev.getOpen() || last.getClose() != prev.getClose() || last.getHigh() != prev.getHigh());

        // two fingers spreading zoom the candles in: fewer bars, the volume pane follows, and the indicator pane follows it
        pinch(floating, 150, 450, floating.getHeight() * 0.3f);
        assertTrue(shown(candle) + " after " + shown, shown(candle) < shown);
        assertEquals(shown(candle), shown(cjl));
        assertEquals(scaleX(candle), scaleX(bar), 0f);
        TestSupport.screenshot(detail, "k_chart_zoomed.png");

        // a finger dragged to the right moves both panes back to older bars
        long t = SystemClock.uptimeMillis();
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, floating.getHeight() * 0.3f, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, floating.getHeight() * 0.3f, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 400, floating.getHeight() * 0.3f, 0));
        int newest = ((BarLineChartBase<?>) candle).getHighestVisibleXIndex();
        assertTrue(newest + " of " + held, newest < held - 1);
        assertEquals(newest, ((BarLineChartBase<?>) cjl).getHighestVisibleXIndex());

        // a tap on the lower pane moves to the next indicator (after MACD comes KDJ) and remembers it
        TextView indi = k.findViewById(R.id.tv_indi);
        assertTrue(indi.getText().toString().startsWith("MACD"));
        tap(floating, 100, floating.getHeight() * 0.9f);
        assertTrue(indi.getText().toString().startsWith("KDJ(9,3,3)"));
        assertEquals(3, PrefsCache.getDefault().getInt("REMEMBER_K_CHART_GRAPH_INDI_TYPE", 0));
        tap(floating, 100, floating.getHeight() * 0.9f);
        assertTrue(indi.getText().toString().startsWith("RSI(7,14)"));
        assertEquals(4, PrefsCache.getDefault().getInt("REMEMBER_K_CHART_GRAPH_INDI_TYPE", 0));

        // the indicator title opens the picker; choosing WR shows it
        k.findViewById(R.id.tv_indi_window).performClick();
        PopupWindow picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        RecyclerView list = picker.getContentView().findViewById(R.id.rv);
        MarketTabTest.titled(TestSupport.waitFor(() -> WatchListTest.rowWith(list, "WR"), 3000), "WR").performClick();
        assertTrue(indi.getText().toString().startsWith("WR(14)"));
        assertEquals("WR", ((TextView) k.findViewById(R.id.tv_indi_window)).getText().toString());

        // leaving the screen saves the zoom (pixels per bar) for the next chart
        ctl.pause().stop();
        assertTrue(PrefsCache.getDefault().getFloat("KEY_CHART_SCALE_X") > 1f);
    }
}
