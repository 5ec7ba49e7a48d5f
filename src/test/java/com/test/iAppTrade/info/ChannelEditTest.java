package com.test.iAppTrade.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StubServers;

/** The channel editors of Discover and Research: subscribe, unsubscribe, drag to reorder; the pages follow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelEditTest {
    /** Opens the editor of hub page {@code index}; returns its grid. */
    private static RecyclerView editor(ViewPager tabs, int index) throws Exception {
        InfoSupport.channelPages(tabs, index);
        InfoSupport.page(tabs, index).findViewById(R.id.iv_more).performClick();
        return TestSupport.waitFor(() -> InfoSupport.popup(R.id.rv), 10000).getContentView().findViewById(R.id.rv);
    }

    private static View item(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) if (InfoSupport.find(grid.getChildAt(i), name) != null) return grid.getChildAt(i);
        return null;
    }

    /** Taps a channel, then waits until the server holds {@code ids} for the user. */
    private static void tap(RecyclerView grid, String name, Map<String, Set<String>> lists, String... ids) throws Exception {
        item(grid, name).findViewById(R.id.rl).performClick();
        TestSupport.waitFor(() -> lists.containsValue(new HashSet<>(Arrays.asList(ids))), 10000);
    }

    /** Long-presses channel {@code from} and drags it onto {@code to}, as a finger does. */
    private static void drag(RecyclerView grid, String from, String to) {
        View a = item(grid, from), b = item(grid, to);
        float x0 = a.getLeft() + a.getWidth() / 2f, y0 = a.getTop() + a.getHeight() / 2f;
        // The finger ends a little past the target's centre, so the dragged cell's edge crosses the target's.
        float x1 = x0 + (b.getLeft() - a.getLeft()) * 1.3f, y1 = y0 + (b.getTop() - a.getTop()) * 1.3f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String titles(ViewPager tabs, int index) {
        return InfoSupport.texts(InfoSupport.page(tabs, index).findViewById(R.id.indicator));
    }

    @Test
    public void discoverChannelsEditedAndOrderKept() throws Exception {
        MainActivity main = InfoSupport.launch();
        ViewPager tabs = InfoSupport.showHub(main);
        RecyclerView grid = editor(tabs, 2);
        Map<String, Set<String>> subscribed = StubServers.running().http.subscribed;
        tap(grid, "宏观", subscribed, "1", "31");
        tap(grid, "期权", subscribed, "1", "31", "32");
        tap(grid, "推荐", subscribed, "31", "32");
        item(grid, "公告").findViewById(R.id.rl).performClick(); // a fixed channel stays
        drag(grid, "期权", "宏观");
        grid.getRootView().findViewById(R.id.iv_close).performClick();
        String order = "要闻\n快讯\n公告\n活动\n公司新闻\n期权\n宏观\n";
        assertEquals(order, titles(tabs, 2));
        // After a drag, a channel's delete mark removes that channel, not the one now at its old place.
        grid = editor(tabs, 2);
        InfoSupport.find(grid, "编辑").performClick();
        drag(grid, "宏观", "期权");
        item(grid, "宏观").findViewById(R.id.iv_delete).performClick();
        TestSupport.waitFor(() -> subscribed.containsValue(new HashSet<>(Arrays.asList("32"))), 10000);
        tap(grid, "宏观", subscribed, "32", "31");
        grid.getRootView().findViewById(R.id.iv_close).performClick();
        // Leaving Discover and coming back loads the channels again in the saved order.
        tabs.setCurrentItem(0);
        InfoSupport.channelPages(tabs, 2);
        TestSupport.waitFor(() -> order.equals(titles(tabs, 2)), 10000);
    }

    @Test
    public void researchChannelSubscribedBecomesAPage() throws Exception {
        MainActivity main = InfoSupport.launch();
        ViewPager tabs = InfoSupport.showHub(main);
        RecyclerView grid = editor(tabs, 3);
        tap(grid, "品种研究", StubServers.running().http.followed, "17", "18");
        grid.getRootView().findViewById(R.id.iv_close).performClick();
        assertEquals("晨会纪要\n品种研究\n", titles(tabs, 3));
    }
}
