/*
 * Drives the contract search screen through Robolectric in two ways: first as the market tab
 * starts it, where the intent recorded on the main activity is rebuilt into a live
 * SearchContractActivity, then as a for-result caller starts it. The query field's text decides
 * which adapter is filled, and each assertion reads adapter counts right after setText with no
 * waiting, so filtering must take effect synchronously on the main thread. The tap helper is
 * shared by both halves to simulate a row pick.
 */
package com.test.iAppTrade.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.market.MarketDataActivity;
import com.test.iAppTrade.ui.transaction.SearchContractActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.SortableItem;

/**
 * Search contract (搜索合约), opened from the market tab's search icon: the hot contracts show for an
 * empty query, typing filters the list, a query matching nothing leaves it empty, a pick opens the
 * detail; started for a result (as the trade tab does) the pick is handed back instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchContractTest {

    /**
     * Builds the row view from the adapter itself rather than finding a shown child, so a position
     * works even before the list lays out; the position doubles as the item id.
     */
    static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void searchFiltersAndOpensDetailOrReturnsPick() throws Exception {
        MainActivity main = TestSupport.launch();
        MarketTabTest.openTab(main, 2);
        // The pager's parent is taken as the market page that holds the action bar search icon, so
        // this depends on vp_market sitting directly inside that page.
        View pager = TestSupport.waitFor(() -> main.findViewById(R.id.vp_market), 5000);
        View market = (View) pager.getParent();
        market.findViewById(R.id.m_action_bar_image).performClick();
        // Robolectric only records started activities, so the captured intent is rebuilt into a
        // real activity with setup(), keeping whatever extras the market tab put on it.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchContractActivity.class.getName(), open.getComponent().getClassName());
        SearchContractActivity search = Robolectric.buildActivity(SearchContractActivity.class, open).setup().get();

        AdapterView<?> hot = search.findViewById(R.id.hot_instrument_grid);
        AdapterView<?> results = search.findViewById(R.id.search_instrument_list);
        assertTrue(search.findViewById(R.id.hot_instrument_view).isShown());
        assertEquals(3, hot.getAdapter().getCount()); // of the hot codes the feed knows IF8888, sc8888, rb8888
        TestSupport.screenshot(search, "search.png");

        EditText query = search.findViewById(R.id.search_instrument_et);
        // A query with no match must leave the results adapter at 0 rather than fall back to the
        // hot list.
        query.setText("zz");
        assertEquals(0, results.getAdapter().getCount());
        // '2610' is not a prefix of 'rb2610', so the filter must match anywhere inside the label.
        query.setText("2610");
        assertTrue(results.isShown());
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("rb2610", ((SortableItem) results.getAdapter().getItem(0)).getLabel());

        tap(results, 0);
        // With no result requested, a pick starts MarketDataActivity, carrying the picked label
        // and the page index 2 the market tab was opened on.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(MarketDataActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("rb2610", detail.getStringExtra("ACTIVITY_SEARCH_CHART_BY_INSTRUMENT"));
        assertEquals(2, detail.getIntExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", -1));

        // the trade tab's way: the pick comes back as the result
        Intent forResult = new Intent(main, SearchContractActivity.class).putExtra("ACTIVITY_FROM_PAGE", 3)
                .putExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT", "SEARCH_FOR_BACK");
        // These extras mark a for-result search from page 3, so a pick must finish the screen with
        // RESULT_OK instead of opening the detail.
        SearchContractActivity pick = Robolectric.buildActivity(SearchContractActivity.class, forResult).setup().get();
        ((EditText) pick.findViewById(R.id.search_instrument_et)).setText("cu");
        AdapterView<?> picks = pick.findViewById(R.id.search_instrument_list);
        // The query 'cu' can match several contracts, so cu2602's position is looked up; if none
        // matches, cu stays -1 and the tap gets an invalid position.
        int cu = -1;
        for (int i = 0; i < picks.getAdapter().getCount(); i++) {
            if ("cu2602".equals(((SortableItem) picks.getAdapter().getItem(i)).getLabel())) cu = i;
        }
        tap(picks, cu);
        assertTrue(pick.isFinishing());
        // The picked label comes back under the same extra key the request used for
        // 'SEARCH_FOR_BACK'.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("cu2602", shadowOf(pick).getResultIntent().getStringExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT"));
    }
}
