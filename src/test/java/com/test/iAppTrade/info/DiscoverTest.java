/*
 * Drives Discover's inner channel pager: the headline list pages from 20 rows to 30, a headline
 * opens the article, and the fast-news timeline is filtered by section and by product and a row is
 * shared as an image. A second test opens a meeting from the activity channel. channel and list
 * are called over and over; each polls through TestSupport.waitFor until the views reach the
 * wanted state. Popups are located by a view id they contain, through InfoSupport.popup.
 */
package com.test.iAppTrade.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.information.MeetingDetailActivity;
import com.test.iAppTrade.ui.information.detail.InformationDetailActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Discover's channel pages: a news list with paging, the fast-news timeline with its filters and image share, activities. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverTest {
    private static RecyclerView list(View page, int rows) throws Exception {
        // Polls until the adapter holds exactly the given number of items, so it serves both to
        // wait for a first page (20) and for paging to grow it (30).
        return TestSupport.waitFor(() -> {
            RecyclerView list = page.findViewById(R.id.list_news);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows ? list : null;
        }, 15000);
    }

    /** Opens Discover and taps the channel titled {@code name}; returns that channel's page. */
    private static View channel(MainActivity main, String name) throws Exception {
        ViewPager tabs = InfoSupport.showHub(main);
        // Index 2 is Discover in the hub; the inner pager must have at least one page before the
        // channel title is tapped.
        ViewPager pages = InfoSupport.channelPages(tabs, 2);
        View discover = InfoSupport.page(tabs, 2);
        InfoSupport.find(discover.findViewById(R.id.indicator), name).performClick();
        // Returns the view of whichever channel page the tap made current, once that page has a
        // view.
        return TestSupport.waitFor(() -> InfoSupport.page(pages, pages.getCurrentItem()), 10000);
    }

    /** Taps {@code text} in the popup open now, then closes it. */
    private static void choose(String text) throws Exception {
        View content = TestSupport.waitFor(() -> InfoSupport.popup(R.id.rv_sections), 10000).getContentView();
        InfoSupport.find(content, text).performClick();
        // The popup is closed after each choice, so the next popup lookup can't find this one
        // again.
        content.findViewById(R.id.img_close).performClick();
    }

    private static void waitRows(View page, String has, String hasNot) throws Exception {
        TestSupport.waitFor(() -> {
            String s = InfoSupport.texts(page.findViewById(R.id.list_news));
            // Both conditions must hold at once: a row about the wanted subject is shown and none
            // of the filtered-out kind remains.
            return s.contains(has) && !s.contains(hasNot);
        }, 15000);
    }

    @Test
    public void headlinesPageAndFastNewsFiltersAndShareAsImage() throws Exception {
        MainActivity main = InfoSupport.launch();
        // 要闻 (headlines): 20 rows a page, the next 10 when scrolled to the end.
        View headlines = channel(main, "要闻");
        RecyclerView rows = list(headlines, 20);
        assertEquals("沪铜夜盘小幅走高", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_news_title)).getText().toString());
        TestSupport.screenshot(main, "discover_headlines.png");
        while (shadowOf(main).getNextStartedActivity() != null) ;
        TestSupport.tap(rows.getChildAt(1).findViewById(R.id.tv_news_title));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), article.getComponent().getClassName());
        // Scrolling past the 20 loaded rows to position 21 triggers the next page; list then waits
        // for exactly 30 items.
        rows.smoothScrollToPosition(21);
        list(headlines, 30);

        View fast = channel(main, "快讯");
        list(fast, 20);
        TestSupport.screenshot(main, "discover_fast_news.png");
        list(fast, 20).smoothScrollToPosition(12);
        // The day header follows the scroll position; after moving to row 12 it must show one of
        // the earlier days the pattern allows.
        TestSupport.waitFor(() -> ((TextView) fast.findViewById(R.id.tv_day)).getText().toString().matches("2026-12-(0\\d|1[01])"), 10000);
        TestSupport.tap(InfoSupport.find(fast, "栏目"));
        choose("有色金属");
        waitRows(fast, "沪铜", "螺纹钢");
        TestSupport.tap(InfoSupport.find(fast, "栏目"));
        // Choosing 有色金属 a second time deselects it, so only the product filter 原油 is left; the
        // check then requires 原油 rows and no 沪铜 rows.
        choose("有色金属");
        TestSupport.tap(InfoSupport.find(fast, "品种"));
        choose("原油");
        waitRows(fast, "原油", "沪铜");

        // Share a row as an image: the card shows its title; the picture is saved, then WeChat is missing here.
        RecyclerView shown = fast.findViewById(R.id.list_news);
        // The share card must show the text of the same row whose share button is tapped.
        String title = ((TextView) shown.getChildAt(1).findViewById(R.id.tv_fast_content)).getText().toString();
        TestSupport.tap(shown.getChildAt(1).findViewById(R.id.tv_fast_share));
        View card = TestSupport.waitFor(() -> InfoSupport.popup(R.id.rv_share), 10000).getContentView();
        assertEquals(title, ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView targets = card.findViewById(R.id.rv_share);
        TestSupport.waitFor(() -> targets.getChildCount() > 0, 5000);
        // The first share target writes the picture to external storage before the app lookup
        // fails with a toast.
        TestSupport.tap(targets.getChildAt(0).findViewById(R.id.iv_app_icon));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "sampleapp/temp/pic/QQShare.jpg").length() > 0);
        TestSupport.waitFor(() -> "还没有安装微信".equals(ArticleTest.toast()), 5000);
    }

    @Test
    public void activityRowOpensMeetingDetail() throws Exception {
        MainActivity main = InfoSupport.launch();
        View activities = channel(main, "活动");
        // The activity channel's adapter holds exactly two items.
        RecyclerView rows = list(activities, 2);
        assertEquals("2027年度黑色产业链策略会", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title_main)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.ll_main_tag).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        MeetingDetailActivity meeting = Robolectric.buildActivity(MeetingDetailActivity.class, open).setup().get();
        // getText returns a CharSequence, so contentEquals compares it without a toString.
        TestSupport.waitFor(() -> "地点：上海市浦东新区".contentEquals(((TextView) meeting.findViewById(R.id.tv_meeting_addr)).getText()), 10000);
        assertEquals("嘉宾：黑色组首席", ((TextView) meeting.findViewById(R.id.tv_meeting_guests)).getText().toString());
        TestSupport.screenshot(meeting, "meeting_detail.png");
    }
}
