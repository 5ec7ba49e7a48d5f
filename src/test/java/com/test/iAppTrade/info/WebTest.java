/*
 * Checks the two web screens built straight from Intents. WebActivity with isNoob true titles
 * itself as the guide and loads the bundled openacc/index.html asset. OtherWebActivity loads
 * whatever url extra it is given. Each screen must then finish when its WithBackTitle bar is used:
 * the back button for the guide, the right icon for the other page.
 */
package com.test.iAppTrade.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.ui.information.OtherWebActivity;
import com.test.iAppTrade.ui.information.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StubServers;

/**
 * Web pages, opened by the Intents the code reads (nothing in the app starts them): the account-opening
 * guide from the app's assets, and any page by its url; both close from their title bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebTest {
    @Test
    public void guideShowsItsAssetAndOtherPageItsUrl() throws Exception {
        InfoSupport.launch();
        Context app = RuntimeEnvironment.getApplication();
        // The isNoob extra picks the guide variant, and both the title and the loaded url asserted
        // below depend on it.
        WebActivity guide = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class).putExtra("isNoob", true)).setup().get();
        assertTrue(InfoSupport.texts(guide.findViewById(R.id.title_view)).contains(guide.getString(R.string.main_noob_guide)));
        assertEquals("file:///android_asset/openacc/index.html", shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl());
        // Opening the asset proves the loaded url points at a real, non-empty file packaged with
        // the app, not only a matching string.
        assertTrue(guide.getAssets().open("openacc/index.html").available() > 0);
        ((WithBackTitle) guide.findViewById(R.id.title_view)).getBackButton().performClick();
        assertTrue(guide.isFinishing());

        // The url is built on the running test server's actual http port, so the page address is
        // one that server answers.
        String url = "http://127.0.0.1:" + StubServers.running().ports.get("http") + "/mobile_shareNewsPreview.action?newsid=101";
        OtherWebActivity page = Robolectric.buildActivity(OtherWebActivity.class, new Intent(app, OtherWebActivity.class).putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        ((WithBackTitle) page.findViewById(R.id.title_view)).getRightIcon().performClick();
        assertTrue(page.isFinishing());
    }
}
