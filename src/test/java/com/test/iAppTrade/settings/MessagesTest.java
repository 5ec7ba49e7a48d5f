/*
 * Checks the announcement popup and the message centre through real launches. The popup test
 * clears the stored read marker so the first launch must show the announcement, dismisses it, then
 * relaunches and expects no newly showing popup, which relies on dismissal recording the
 * announcement as read. The centre test opens each centre row in turn and checks the list or empty
 * state it leads to.
 */
package com.test.iAppTrade.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.message.MessageCenterActivity;
import com.test.iAppTrade.ui.message.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.PrefsCache;

/** Messages: the start-up announcement popup (shown once per announcement) and the message centre's lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest {

    /**
     * Robolectric tracks only the most recent popup; this is null before any is shown, so callers
     * test for null first.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void announcementPopupIsShownOncePerAnnouncement() throws Exception {
        // A marker left from an earlier run would suppress the popup and make the first wait time
        // out.
        PrefsCache.getDefault().remove("ANNOUNCEMENT_IS_READ_ID");
        SettingsTest.launch();
        PopupWindow shown = TestSupport.waitFor(() -> popup() != null && popup().isShowing() ? popup() : null, 10000);
        assertEquals("系统维护通知", ((TextView) shown.getContentView().findViewById(R.id.tv_title)).getText().toString());
        // the signature, then the creation date shown as a date
        assertTrue(((TextView) shown.getContentView().findViewById(R.id.tv_end)).getText().toString().matches("(?s).*\\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        shown.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(shown.isShowing());

        SettingsTest.launch();
        // The 3 second pause gives the relaunch time to show a popup if it were going to; the 5000
        // ms limit only bounds the poll.
        long until = System.currentTimeMillis() + 3000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > until, 5000);
        // The same instance is accepted because, if nothing new appeared, the first launch's
        // dismissed popup is still the latest one tracked.
        assertTrue(popup() == null || popup() == shown || !popup().isShowing());
    }

    @Test
    public void messageCentreOpensTradeAndSystemMessages() throws Exception {
        MainActivity main = SettingsTest.launch();
        main.selectNavTab(4);
        TestSupport.waitFor(() -> main.<View>findViewById(R.id.iv_title_left), 5000).performClick();
        Activity centre = SettingsTest.next(main, MessageCenterActivity.class).get();
        // The rows are the children of the first view under the content root, first the trade row
        // and then the system row, so this depends on that layout shape.
        ViewGroup rows = (ViewGroup) centre.findViewById(android.R.id.content);
        rows = (ViewGroup) rows.getChildAt(0);
        TestSupport.screenshot(centre, "messages.png");

        rows.getChildAt(0).performClick();
        Activity trade = SettingsTest.next(centre, MessageListActivity.class).get();
        // The trade message list must hold exactly 20 items from the server.
        assertEquals(20, ((RecyclerView) trade.findViewById(R.id.xrv)).getAdapter().getItemCount());
        TestSupport.screenshot(trade, "message_list.png");

        rows.getChildAt(1).performClick();
        Activity system = SettingsTest.next(centre, MessageListActivity.class).get();
        // The system list is empty, so the empty view shows and its text must name system
        // notifications.
        assertEquals(View.VISIBLE, system.findViewById(R.id.ll_nomessage).getVisibility());
        assertTrue(((TextView) system.findViewById(R.id.tv_nomessage)).getText().toString().contains("系统通知"));
    }
}
