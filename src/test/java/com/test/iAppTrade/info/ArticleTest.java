/*
 * Opens the article behind the home tab's first news row, checks that its title and date render,
 * then taps like and waits for the stub server's like set for that article to flip. openFromHome,
 * texts and toast are shared helpers: CommentTest opens and reads the same page with them, and
 * DiscoverTest reads toasts through toast. The article is read only through its view tree, and the
 * like state only through the server's likes map.
 */
package com.test.iAppTrade.info;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.information.detail.InformationDetailActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StubServers;

/** The article page opened from a home-tab row: title and date shown; like toggles on the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleTest {
    /**
     * Key of this article in the stub server's likes map; it matches the detail_id "105" that
     * HomeNewsTest asserts for the same home row.
     */
    private static final int NEWS = 105;

    /** Launches the app, taps the home tab's first row and opens the article it starts. */
    static InformationDetailActivity openFromHome() throws Exception {
        MainActivity main = InfoSupport.launch();
        main.selectNavTab(1);
        // The lambda returns null until the list has a second child holding cl_container, so
        // waitFor keeps polling; child 1 is the row used, not child 0.
        View row = TestSupport.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.rv_main_fast_news);
            return list != null && list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.cl_container) != null ? list.getChildAt(1) : null;
        }, 15000);
        row.findViewById(R.id.cl_container).performClick();
        // Under Robolectric the click only records the intent, so the page is built from it here
        // and gets the same extras.
        Intent open = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(InformationDetailActivity.class, open).setup().get();
    }

    /** All texts shown in the view tree, laid out at phone size. */
    static String texts(InformationDetailActivity page) throws Exception {
        TestSupport.screenshot(page, "article.png");
        StringBuilder out = new StringBuilder();
        // Unlike InfoSupport.texts, collect has no isShown check, so hidden TextViews under rv are
        // included too.
        collect(page.findViewById(R.id.rv), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Depth-first and in child order: each TextView's text is appended, followed by a newline.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Reads instrument_name from the toast's custom view, so a toast without a custom view, or
        // no toast at all, gives null.
        return t == null || t.getView() == null ? null : ((TextView) t.getView().findViewById(R.id.instrument_name)).getText().toString();
    }

    @Test
    public void articleShowsTitleAndDateAndLikeToggles() throws Exception {
        InformationDetailActivity page = openFromHome();
        String shown = TestSupport.waitFor(() -> {
            String s = texts(page);
            return s.contains("晨会纪要：股指期货震荡整理") ? s : null;
        }, 15000);
        assertTrue(shown, shown.contains("2026-12-15"));
        StubServers s = StubServers.running();
        // True when the server already holds at least one like for the article.
        boolean likedBefore = !s.http.likes.getOrDefault(NEWS, Collections.emptySet()).isEmpty();
        page.findViewById(R.id.iv_like).performClick();
        // The wait ends when the like state has flipped: if the set was non-empty before, it waits
        // until the set is empty, and the other way round.
        TestSupport.waitFor(() -> s.http.likes.getOrDefault(NEWS, Collections.emptySet()).isEmpty() == likedBefore, 10000);
    }
}
