package com.test.iAppTrade.trade;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.custom.view.notice.NetWorkNoticeView;
import com.test.iAppTrade.ui.MainActivity;

import org.java_websocket.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import server.StubServers;
import server.TradeServer;
import server.WsServer;
import unnamed.TradeLoginService;

/**
 * Staying connected: when the order/trade server drops the app, the top screen shows the reconnecting banner;
 * once the app is back on the server it logs the same sim account in again and the banner goes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReconnectTest {
    @Test
    public void orderServerDropShowsBannerThenLogsBackIn() throws Exception {
        MainActivity first = TradeLoginTest.launchLoggedIn();
        // the main screen again on top of the finished login screens (Robolectric keeps them in the app's stack)
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(first, MainActivity.class)).setup().get();
        main.selectNavTab(3);
        TradeLoginTest.idle();
        TradeServer server = StubServers.running().trade;
        TestSupport.waitFor(() -> loggedIn(server) == 1, 5000);
        NetWorkNoticeView banner = ReflectionHelpers.getField(main, "noticeView");

        for (WebSocket c : server.getConnections()) {
            c.close();
        }
        String reconnecting = main.getString(R.string.notice_reconnecting);
        TextView text = banner.findViewById(R.id.tv_notice_msg);
        // the app notices the server's close only when a heartbeat write fails (first 10 s after the handshake, then every 3 s)
        TestSupport.waitFor(() -> banner.isAttachedToParent() && reconnecting.equals(String.valueOf(text.getText())), 20000);

        TestSupport.waitFor(() -> loggedIn(server) == 1, 20000);
        TestSupport.waitFor(() -> !banner.isAttachedToParent(), 10000);
        assertTrue(TradeLoginService.getInstance().isSimAccountLoggedIn());
    }

    /** Connections on which the stand-in has an account logged in. */
    static int loggedIn(TradeServer server) {
        int n = 0;
        for (WebSocket c : server.getConnections()) {
            WsServer.Session s = c.getAttachment();
            if (s != null && s.user != null) {
                n++;
            }
        }
        return n;
    }
}
