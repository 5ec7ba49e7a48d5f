/*
 * Covers the hub's first two tabs and a product's news fragment. Following (tab 0) subscribes to
 * every section through its popup, then shows the news of those sections. Recommend (tab 1) shows
 * the followed sections' news while the watch list is empty, and only the watch-list product's
 * news after cu2602 is added and the list is refreshed. A refresh answer with no data is fed to
 * the fragment by reflection and must empty its news list. The last test hosts
 * MarketInformationFragment directly and checks that a row's intent carries the article id.
 */
package com.test.iAppTrade.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.market.MarketInformationFragment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import server.StubServers;
import unnamed.InformationMgr;
import unnamed.InstrumentPosition;

/** The hub's Following tab (sections chosen in its popup) and Recommend tab (watch-list products, or the plain feed). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTest {
    /** The texts of the rows of a feed list once it holds {@code want}. */
    private static String rows(View page, String want) throws Exception {
        // Both the Following and Recommend pages hold their list under xrv_recommend, so one
        // overload serves both.
        return rows(page, R.id.xrv_recommend, want);
    }

    private static String rows(View page, int id, String want) throws Exception {
        // Returns the joined shown texts once they contain want; the caller asserts further on
        // that same snapshot.
        return TestSupport.waitFor(() -> {
            RecyclerView list = page.findViewById(id);
            String s = InfoSupport.texts(list);
            return s.contains(want) ? s : null;
        }, 15000);
    }

    @Test
    public void followingShowsChosenSectionsAndRecommendFollowsWatchList() throws Exception {
        MainActivity main = InfoSupport.launch();
        ViewPager tabs = InfoSupport.showHub(main);
        View following = TestSupport.waitFor(() -> InfoSupport.page(tabs, 0), 10000);
        // Open the section popup (it answers only once sections have loaded), choose all, confirm.
        PopupWindow popup = TestSupport.waitFor(() -> {
            // The click is repeated on each poll, since the popup opens only after the sections
            // have loaded.
            following.findViewById(R.id.iv_more).performClick();
            return InfoSupport.popup(R.id.rb_all);
        }, 15000);
        popup.getContentView().findViewById(R.id.rb_all).performClick();
        popup.getContentView().findViewById(R.id.btn_ensure).performClick();
        StubServers s = StubServers.running();
        Set<String> all = new HashSet<>(Arrays.asList("3", "7", "9", "12", "15"));
        // containsValue matches the set under whatever key the server keeps for the user, so the
        // test needs no user id.
        TestSupport.waitFor(() -> s.http.followed.containsValue(all), 10000);
        String shown = rows(following, "沪铜夜盘小幅走高");
        TestSupport.screenshot(main, "following.png");
        assertEquals("黑色系", ((TextView) following.findViewById(R.id.tv_first_section)).getText().toString());
        assertTrue(shown, shown.contains("螺纹钢库存连续三周下降"));

        // Recommend: with an empty watch list, the followed sections' news; with 沪铜, that product's news.
        InformationMgr mgr = InformationMgr.getInstance();
        // Clearing the watch list makes Recommend fall back to the followed sections' news.
        for (InstrumentPosition p : mgr.getOptionalList()) mgr.removeOptional(p.instrument.getExchangeID(), p.instrument.getProductID(), p.instrument.getInstrumentID());
        tabs.setCurrentItem(1);
        View recommend = TestSupport.waitFor(() -> InfoSupport.page(tabs, 1), 10000);
        assertTrue(rows(recommend, "螺纹钢库存连续三周下降").contains("沪铜夜盘小幅走高"));
        mgr.addOptional(mgr.findInstrument("cu2602"));
        ((XRecyclerView) recommend.findViewById(R.id.xrv_recommend)).refresh();
        // The wait ensures the old rows are gone before the new ones are checked.
        TestSupport.waitFor(() -> !InfoSupport.texts(recommend.findViewById(R.id.xrv_recommend)).contains("螺纹钢"), 15000);
        shown = rows(recommend, "关于调整部分合约保证金比例的公告"); // the window shows two rows
        assertTrue(shown, shown.contains("沪铜夜盘小幅走高"));

        // a refresh answered 200 with no data clears the rows like an empty page
        Object page = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1);
        // The refresh flag is set first, since the case under test is a result that arrives for a
        // refresh.
        ReflectionHelpers.setField(page, "isRefreshing", true);
        ReflectionHelpers.callInstanceMethod(page, "handleNewsResult",
                ReflectionHelpers.ClassParameter.from(BaseHttpResp.class, new BaseHttpResp<Object>(200, "ok")));
        assertTrue(((List<?>) ReflectionHelpers.getField(page, "newsList")).isEmpty());
    }

    /** A product's news (MarketInformationFragment, hosted as its code expects: argument PRODUCT); a row opens the article. */
    @Test
    public void productNewsListsThatProductsArticles() throws Exception {
        MainActivity main = InfoSupport.launch();
        MarketInformationFragment news = new MarketInformationFragment();
        Bundle args = new Bundle();
        args.putString("PRODUCT", "cu");
        news.setArguments(args);
        // commitNow attaches the fragment at once, so getView is not null in the line below.
        main.getSupportFragmentManager().beginTransaction().add(R.id.content_fragment, news).commitNow();
        String shown = rows(news.getView(), R.id.rv_market, "沪铜夜盘小幅走高");
        // The other product's article must not appear in cu's list.
        assertFalse(shown, shown.contains("螺纹钢库存连续三周下降"));
        ((View) InfoSupport.find(news.getView(), "沪铜夜盘小幅走高").getParent()).performClick(); // the row, cl_detail_news
        Intent open = shadowOf(main).getNextStartedActivity();
        // The row's intent carries the article id as a string extra.
        assertEquals("102", open.getStringExtra("detail_id"));
    }
}
