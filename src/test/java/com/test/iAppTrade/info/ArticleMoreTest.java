/*
 * Seeds StubServers' comment list for article 105 with seven numbered comments and opens the
 * article from the home screen through ArticleTest. Paging and refresh are judged by which comment
 * texts appear once the list is scrolled to its end. A related row and the body's WebView are then
 * found by walking the list's views. The page's registered JavaScript interface is called directly
 * to open a picture, and the test checks that the full-screen page shows it.
 */
package com.test.iAppTrade.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.information.detail.InformationDetailActivity;
import com.test.iAppTrade.ui.information.detail.WebPicturesActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import server.StubServers;
import unnamed.ImageJavascriptInterface;

/** The article page beyond title and like: related news, comment pages and refresh, a picture full screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleMoreTest {
    /**
     * Builds one ordered JSON comment per number; the list is copy-on-write, and the test appends
     * to it later while the page is open.
     */
    private static List<JSONObject> comments(int... numbers) {
        List<JSONObject> out = new CopyOnWriteArrayList<>();
        for (int n : numbers) out.add(new JSONObject(true).fluentPut("id", n).fluentPut("clientusername", "100001")
                .fluentPut("adddate", "2026-12-15 10:0" + n + ":00").fluentPut("reply", "第" + n + "条评论"));
        return out;
    }

    /** The article's texts once they hold {@code want}, scrolled to the end (comments come last). */
    private static String shown(InformationDetailActivity page, String want) throws Exception {
        RecyclerView list = page.findViewById(R.id.rv);
        return TestSupport.waitFor(() -> {
            // Scrolls to the last row on every pass, so the comment rows, which come last, are
            // bound and their text can be read.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            String s = ArticleTest.texts(page);
            return s.contains(want) ? s : null;
        }, 15000);
    }

    @Test
    public void relatedNewsCommentPagesRefreshAndPicture() throws Exception {
        TestSupport.servers().http.comments.put(105, comments(1, 2, 3, 4, 5, 6, 7));
        InformationDetailActivity page = ArticleTest.openFromHome();
        String s = shown(page, "第3条评论");
        // Seven comments, five a page and newest first, put 7 to 3 on the first page, so comment 2
        // must not show yet.
        assertFalse(s.contains("第2条评论")); // five a page, newest first
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // waitFor retries autoLoadMore until it returns true; the second page then brings comments
        // 2 and 1.
        TestSupport.waitFor(refresh::autoLoadMore, 5000); // once the layout is idle
        shown(page, "第1条评论");
        // Appends comment 8 to the same server-side list; a refresh reloads the first page with 8
        // to 4, so comment 1 drops out.
        StubServers.running().http.comments.get(105).add(comments(8).get(0));
        TestSupport.waitFor(refresh::autoRefresh, 5000);
        assertFalse(shown(page, "第8条评论").contains("第1条评论"));

        // A related row opens that article.
        RecyclerView list = page.findViewById(R.id.rv);
        int[] at = {0};
        ((View) TestSupport.waitFor(() -> {
            // at counts up and wraps at the item count, so each pass scrolls to the next position;
            // the clicked view is the parent of the view holding the related title.
            list.scrollToPosition(at[0]++ % list.getAdapter().getItemCount()); // row by row, as scrolling up shows them
            return InfoSupport.find(list, "公司荣获年度优秀会员称号");
        }, 10000).getParent()).performClick();
        Intent related = shadowOf(page).getNextStartedActivity();
        assertEquals("107", related.getStringExtra("detail_id"));
        assertEquals("tag_新闻推荐", related.getStringExtra("detail_type_name"));

        // The article's script hands a tapped picture to "imagelistener": it opens full screen.
        WebView body = TestSupport.waitFor(() -> {
            // Position 2 holds the body, after the title and date rows; find then walks down to
            // its WebView.
            list.scrollToPosition(2); // title, date, then the body
            return (WebView) find(list);
        }, 10000);
        // Built from the HTTP port that StubServers reports, so the picture is fetched from the
        // local server.
        String pic = "http://127.0.0.1:" + StubServers.running().ports.get("http") + "/upload/chart.png";
        ((ImageJavascriptInterface) shadowOf(body).getJavascriptInterface("imagelistener")).openImage(pic, new String[]{pic});
        // Builds WebPicturesActivity from the Intent that openImage started, then waits until its
        // image view holds a drawable.
        WebPicturesActivity full = Robolectric.buildActivity(WebPicturesActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> ((ImageView) full.findViewById(R.id.iv_web)).getDrawable() != null, 10000);
    }

    /**
     * Depth-first search that returns the first WebView under v, or null when there is none.
     */
    private static View find(View v) {
        if (v instanceof WebView) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }
}
