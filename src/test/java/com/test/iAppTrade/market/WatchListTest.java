/*
 * Checks the watch list round trip: a market row's button toggles the contract into both
 * InformationMgr and DataManager, the watch tab then shows a row for it with a price from the live
 * feed, and that row's own button removes it from both stores. rowWith and showsLivePrice only
 * search the views attached right now, so callers wrap them in TestSupport.waitFor until the list
 * binds. Between adding and removing, the test checks that touching the list closes an open swipe
 * menu.
 */
package com.test.iAppTrade.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;
import com.test.iAppTrade.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.DataManager;
import unnamed.InformationMgr;
import unnamed.ItemQuoteLayoutBinding;

/**
 * The watch list (自选): a market row's swipe button adds the contract, stored in table_optional;
 * the 自选 tab lists it with its live price; the row's delete button removes it again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchListTest {

    /** The shown row of list holding a text view that reads text. */
    public static View rowWith(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled off screen yields null just like
        // a missing one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (MarketTabTest.titled(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first over the view tree, returning true at the first shown TextView whose text
     * isLivePrice accepts for id; a null v matches neither type and gives false, so rowWith's null
     * can be passed straight in.
     */
    public static boolean showsLivePrice(View v, String id) {
        if (v instanceof TextView && v.isShown() && MarketTabTest.isLivePrice(id, ((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsLivePrice(((ViewGroup) v).getChildAt(i), id)) return true;
            }
        }
        return false;
    }

    @Test
    public void marketRowAddsToWatchListAndWatchListRowRemoves() throws Exception {
        MainActivity main = TestSupport.launch();
        InformationMgr mgr = InformationMgr.getInstance();
        MarketTabTest.openTab(main, 2);
        View page = TestSupport.waitFor(() -> main.findViewById(R.id.vp_market), 5000);
        TestSupport.waitFor(() -> MarketTabTest.titled(main.findViewById(R.id.market_indicator), "SHFE"), 5000).performClick();
        ItemQuoteLayoutBinding cu = TestSupport.waitFor(() -> MarketTabTest.groupRow(page, "cu2602"), 5000);

        // The button toggles, so the starting state is read first: if the contract was already
        // watched, the first click removes it and a second click after a short pause adds it back,
        // leaving it watched either way. The row reads cu2602, but membership is checked as cu8888
        // and stored under 'SHFEcu8888', exchange then code.
        boolean before = mgr.containsInstrument("SHFE", "cu8888");
        cu.getRoot().findViewById(R.id.btn_delete_option).performClick();
        assertEquals(!before, mgr.containsInstrument("SHFE", "cu8888"));
        if (before) {
            TestSupport.waitFor(() -> true, 100);
            cu.getRoot().findViewById(R.id.btn_delete_option).performClick();
        }
        assertNotNull(DataManager.getInstance().findOptional("SHFEcu8888"));
        // The label switching to the delete text confirms the row re-rendered in its watched
        // state.
        TestSupport.waitFor(() -> cu.btnOptional.getText().toString().equals(main.getString(R.string.delete_option)), 3000);

        MarketTabTest.openTab(main, 0);
        RecyclerView list = TestSupport.waitFor(() -> main.findViewById(R.id.option_recycler), 5000);
        View row = TestSupport.waitFor(() -> rowWith(list, "cu2602"), 5000);
        // The row can appear before quotes arrive, so the price gets a longer wait than the row.
        TestSupport.waitFor(() -> showsLivePrice(rowWith(list, "cu2602"), "cu2602"), 8000);

        // a row's swiped-open menu closes when the list is touched again
        SwipeMenuLayout swipe = row.findViewById(R.id.layout_swipe);
        MarketTabTest.swipeLeft(swipe);
        assertTrue(swipe.isOpen());
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (10,10) is sent, with no UP, so the open menu must close on the
        // down event itself.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(swipe.isOpen());

        row.findViewById(R.id.btn_delete_option).performClick();
        TestSupport.waitFor(() -> rowWith(list, "cu2602") == null, 3000);
        // Removal must clear both the in-memory membership and the stored optional entry.
        assertEquals(false, mgr.containsInstrument("SHFE", "cu8888"));
        assertNull(DataManager.getInstance().findOptional("SHFEcu8888"));
    }

}
