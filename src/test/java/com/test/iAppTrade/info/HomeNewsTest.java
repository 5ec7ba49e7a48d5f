/*
 * Switches MainActivity to its home tab and waits for the fast-news list to show a second child
 * with a clickable container. That row must carry the expected title, and clicking it must start
 * InformationDetailActivity with detail_id "105", the id ArticleTest and CommentTest use as NEWS.
 */
package com.test.iAppTrade.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.information.detail.InformationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Home tab: the news list of the first booked home channel; a row opens its article. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeNewsTest {
    @Test
    public void homeListShowsChannelNewsAndRowOpensArticle() throws Exception {
        MainActivity main = InfoSupport.launch();
        main.selectNavTab(1);
        View row = TestSupport.waitFor(() -> {
            // A screenshot is taken on each poll, so the last one saved shows the list as it was
            // when the row appeared.
            TestSupport.screenshot(main, "home_news.png");
            RecyclerView list = main.findViewById(R.id.rv_main_fast_news);
            return list != null && list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.cl_container) != null ? list.getChildAt(1) : null;
        }, 15000);
        assertEquals("晨会纪要：股指期货震荡整理", ((TextView) row.findViewById(R.id.tv_title_main)).getText().toString());
        // Under Robolectric the click only records the intent; its target and extras are checked
        // below.
        row.findViewById(R.id.cl_container).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("105", open.getStringExtra("detail_id"));
    }
}
