/*
 * Exercises the market screen on the third bottom tab against the running test server. The SHFE
 * page's rb2605 group row is awaited until its price matches a recent feed quote. The column
 * headers then switch the change and volume columns, and a swiped-open row menu closes when the
 * group expands. The expanded rb2610 row must show live values, and tapping the group opens
 * MarketDataActivity with rb8888;SHFE. The static helpers walk the view tree to find shown
 * bindings, texts or ids and are reused by the other market tests.
 */
package com.test.iAppTrade.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.market.MarketDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import server.MarketData;
import server.StubServers;
import unnamed.InstrumentDetailBinding;
import unnamed.ItemQuoteLayoutBinding;
import unnamed.SwipeInstrumentItemBinding;

/**
 * The market tab (行情): exchange pages, live prices from the quote feed, the column toggles, a
 * product group expanding into its contracts, and a row opening the contract detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketTabTest {

    /** True when text is the feed's last price of id in the last few seconds. */
    public static boolean isLivePrice(String id, CharSequence text) {
        // The feed's price depends on the second, so the text is compared with quote(id, s).last
        // for each second from now-6 through now inclusive. For example, at now=1000 it tries 994
        // to 1000. Equality is exact, so the shown text must parse to the same double.
        MarketData data = StubServers.running().data;
        long now = System.currentTimeMillis() / 1000;
        for (long s = now - 6; s <= now; s++) {
            // Unparseable text returns false at once instead of trying the remaining seconds.
            try {
                if (Double.parseDouble(text.toString()) == data.quote(id, s).last) return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    static void collect(View v, Class<?> type, List<Object> out) {
        // Only direct children of a RecyclerView are looked up as data-binding roots, so views
        // nested inside a row never yield a binding, and a null binding fails isInstance.
        ViewDataBinding b = v.getParent() instanceof RecyclerView ? DataBindingUtil.getBinding(v) : null;
        if (type.isInstance(b) && v.isShown()) out.add(b);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** The shown group row whose header reads id. */
    public static ItemQuoteLayoutBinding groupRow(View root, String id) {
        List<Object> rows = new ArrayList<>();
        collect(root, ItemQuoteLayoutBinding.class, rows);
        for (Object o : rows) {
            // A group row is identified by the id in its tvChange field; the first shown match
            // wins, and null means no such row is on screen.
            if (id.contentEquals(((ItemQuoteLayoutBinding) o).tvChange.getText())) return (ItemQuoteLayoutBinding) o;
        }
        return null;
    }

    static SwipeInstrumentItemBinding childRow(View root, String id) {
        List<Object> rows = new ArrayList<>();
        collect(root, SwipeInstrumentItemBinding.class, rows);
        for (Object o : rows) {
            // Child rows are matched on titleText; as in groupRow, the first shown match is
            // returned, or null.
            if (id.contentEquals(((SwipeInstrumentItemBinding) o).titleText.getText())) return (SwipeInstrumentItemBinding) o;
        }
        return null;
    }

    public static View titled(View v, String text) {
        // Returns the first shown TextView, depth first, whose text equals text exactly; it is
        // used for tabs, column labels and popup entries.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = titled(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view with that id under v. */
    static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger swipe from the right edge of v to its left edge. */
    static void swipeLeft(View v) {
        float y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The finger lands 20 px inside the right edge and moves in two steps, first 80 px, then
        // to 20 px from the left edge, with 50 ms between events.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() - 20, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, v.getWidth() - 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 20, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 20, y, 0));
    }

    public static void openTab(MainActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.nav_bottom_tab_layout);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
    }

    @Test
    public void exchangePageShowsLivePricesTogglesColumnsExpandsAndOpensDetail() throws Exception {
        MainActivity main = TestSupport.launch();
        openTab(main, 2);
        View page = TestSupport.waitFor(() -> main.findViewById(R.id.vp_market), 5000);
        TestSupport.waitFor(() -> titled(main.findViewById(R.id.market_indicator), "SHFE"), 5000).performClick();

        ItemQuoteLayoutBinding rb = TestSupport.waitFor(() -> groupRow(page, "rb2605"), 5000);
        TestSupport.waitFor(() -> isLivePrice("rb2605", rb.tvRate.getText()), 8000);
        TestSupport.screenshot(main, "market_tab.png");
        assertTrue(groupRow(page, "cu2602") != null);

        // 涨跌 -> 涨跌幅, 成交量 -> 持仓量
        String volume = rb.tvVolume.getText().toString();
        View market = (View) page.getParent();
        market.findViewById(R.id.tv_updown_ratio).performClick();
        TestSupport.waitFor(() -> rb.tvName.getText().toString().endsWith("%"), 3000);
        market.findViewById(R.id.tv_volume).performClick();
        // The volume text captured before the toggle is the baseline, and the wait ends once the
        // column shows anything else.
        TestSupport.waitFor(() -> !rb.tvVolume.getText().toString().equals(volume), 3000);

        // a row's swiped-open menu closes when a group header is tapped
        SwipeMenuLayout swipe = rb.getRoot().findViewById(R.id.layout_swipe);
        swipeLeft(swipe);
        assertTrue(swipe.isOpen());
        // the group expands into its other contract, whose price is live too
        rb.getRoot().findViewById(R.id.ll_expand).performClick();
        // Expanding closes the open swipe menu before the click returns, so this is asserted right
        // away without waiting.
        assertFalse(swipe.isOpen());
        RecyclerView list = (RecyclerView) rb.getRoot().getParent();
        SwipeInstrumentItemBinding rb2610 = TestSupport.waitFor(() -> {
            // Each poll scrolls toward the end of the list so the newly added child row gets bound
            // and becomes findable.
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            return childRow(page, "rb2610");
        }, 5000);
        TestSupport.waitFor(() -> isLivePrice("rb2610", rb2610.subtitleText.getText()), 8000);
        // its change and open-interest columns (the toggles above) show the feed's values
        assertTrue(((TextView) rb2610.getRoot().findViewById(R.id.tv_updown_radio)).getText().toString().endsWith("%"));
        // The column must show exactly the instrument's openInterest string from InformationMgr,
        // confirming that the earlier toggle also applies to child rows.
        TestSupport.waitFor(() -> unnamed.InformationMgr.getInstance().findInstrument("rb2610").quote.openInterest.get()
                .contentEquals(((TextView) rb2610.getRoot().findViewById(R.id.tv_volume_position)).getText()), 3000);
        TestSupport.screenshot(main, "market_rows.png");

        // a tap on the group row opens the detail for its main contract
        list.scrollToPosition(0);
        // After scrolling back, the same binding object must again be shown as rb2605's row before
        // it is clicked.
        TestSupport.waitFor(() -> groupRow(page, "rb2605") == rb, 3000);
        rb.getRoot().findViewById(R.id.ll_main_instrument_contain).performClick();
        // The click only records the Intent, and the detail activity is built by hand from it
        // below.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MarketDataActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("rb8888;SHFE", detail.getStringExtra("ACTIVITY_MARKET_DATE_INSTRUMENT"));
        MarketDataActivity activity = Robolectric.buildActivity(MarketDataActivity.class, detail).setup().get();
        InstrumentDetailBinding header = DataBindingUtil.findBinding(activity.findViewById(R.id.title_view));
        // The Intent names rb8888, yet the header shows rb2605, the contract the group row
        // displayed.
        assertEquals("rb2605", header.extraTextB.getText().toString());
        TestSupport.waitFor(() -> isLivePrice("rb2605", header.newestPrice.getText()), 8000);
        TestSupport.screenshot(activity, "market_detail.png");
    }
}
