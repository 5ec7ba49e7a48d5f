/*
 * Opens article 105 through ArticleTest.openFromHome and sends comments from its input box. An
 * empty comment and a 201-character one must each raise their own toast and leave the server's
 * comment count unchanged. A valid comment must then add exactly one entry on the server, show in
 * the list, and clear the input.
 */
package com.test.iAppTrade.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.information.detail.InformationDetailActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StubServers;

/** Commenting on the article opened from a home-tab row: empty and over-200 refused, a comment posted and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentTest {
    private static final int NEWS = 105;

    @Test
    public void commentIsPostedAndShownEmptyAndOverlongRefused() throws Exception {
        InformationDetailActivity page = ArticleTest.openFromHome();
        TestSupport.waitFor(() -> ArticleTest.texts(page).contains("晨会纪要"), 15000);
        StubServers s = StubServers.running();
        // Comments already held by the stub server are counted first, so the checks compare
        // against this base and not against zero.
        int before = s.http.comments.getOrDefault(NEWS, Collections.emptyList()).size();
        EditText input = page.findViewById(R.id.et_out);
        View send = page.findViewById(R.id.tv_send);
        send.performClick();
        TestSupport.waitFor(() -> "请输入评论内容".equals(ArticleTest.toast()), 5000);
        // new char[201] is all '\0', so the replace gives 201 copies of one character, one past
        // the 200 limit.
        input.setText(new String(new char[201]).replace('\0', '好'));
        send.performClick();
        TestSupport.waitFor(() -> "评论字数超出限制".equals(ArticleTest.toast()), 5000);
        assertEquals(before, s.http.comments.getOrDefault(NEWS, Collections.emptyList()).size());
        input.setText("观点很清楚");
        send.performClick();
        RecyclerView list = page.findViewById(R.id.rv);
        TestSupport.waitFor(() -> {
            // RecyclerView builds views only for rows near the viewport, and texts reads only the
            // view tree, so the last row must be scrolled into view.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // comments come last
            return ArticleTest.texts(page).contains("观点很清楚");
        }, 15000);
        assertEquals(before + 1, s.http.comments.get(NEWS).size());
        TestSupport.screenshot(page, "comments.png");
        assertFalse(input.getText().length() > 0);
    }
}
