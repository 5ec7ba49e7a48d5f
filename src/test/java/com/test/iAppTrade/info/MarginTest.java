/*
 * Checks that the margin-ratio screen builds one pager page per exchange from the server's market
 * data. The main screen is launched first, then ProductMarginActivity is built directly from a
 * plain Intent, and its pager is polled until an adapter with pages is present before the count is
 * checked.
 */
package com.test.iAppTrade.info;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.information.margin.ProductMarginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/** Margin ratios: nothing in the app opens ProductMarginActivity, so its plain Intent does; one page per exchange. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarginTest {
    @Test
    public void marginPagesFollowTheServersExchanges() throws Exception {
        MainActivity main = InfoSupport.launch();
        ProductMarginActivity page = Robolectric.buildActivity(ProductMarginActivity.class,
                new Intent(main, ProductMarginActivity.class)).setup().get();
        // The lambda yields null while the adapter is unset or empty, so waitFor does not hand
        // back the pager until loading has produced pages.
        ViewPager pages = TestSupport.waitFor(() -> {
            ViewPager vp = page.findViewById(R.id.vp);
            return vp.getAdapter() != null && vp.getAdapter().getCount() > 0 ? vp : null;
        }, 15000);
        assertEquals(5, pages.getAdapter().getCount()); // the five exchanges of stubs/jni/market.txt
    }
}
