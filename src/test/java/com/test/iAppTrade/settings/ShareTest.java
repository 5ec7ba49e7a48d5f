/*
 * Opens a news detail screen straight from an Intent carrying its ids, after SettingsTest.launch
 * resets the static state. It taps the share icon, lays out the popup's share grid by hand and
 * taps its first entry, then polls for the toast that reports WeChat missing.
 */
package com.test.iAppTrade.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.information.detail.InformationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Sharing a news item: the share grid's WeChat entry ends at the WeChat SDK, which finds no WeChat on this device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    @Test
    public void wechatShareOfNewsReportsWechatMissing() throws Exception {
        MainActivity main = SettingsTest.launch();
        // The detail screen is built from this Intent instead of being reached by taps from the
        // news list.
        Intent intent = new Intent(main, InformationDetailActivity.class).putExtra("detail_id", "101").putExtra("channel_id", 2);
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.iv_share).performClick();
        PopupWindow share = TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 5000);
        RecyclerView grid = share.getContentView().findViewById(R.id.rv_share);
        // The grid has no child views until it is measured and laid out: exactly 1080 wide, at
        // most 600 high, then laid out at its measured height so getChildAt(0) is the first entry.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        assertEquals("微信好友", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.cl_share).performClick();
        // The toast text sits in a custom view's instrument_name field; the check stays false
        // until a toast with that text shows.
        TestSupport.waitFor(() -> {
            Toast t = ShadowToast.getLatestToast();
            return t != null && "还没有安装微信".equals(((TextView) t.getView().findViewById(R.id.instrument_name)).getText().toString());
        }, 5000);
    }
}
