/*
 * Covers two entry points of the external account-opening module: the trade tab's open-account
 * button, checked only through the extras of the activity it starts, and the video witness screen,
 * built directly from a full set of extras. Video callbacks land in the static lists so the test
 * can look up the parameters delivered with a given event type; the second test clears them first
 * because static state outlives a single test in the same class loader.
 */
package com.test.iAppTrade.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldavia.app.cfmmckh.activity.BeldaviaMainActivity;
import com.beldavia.video.R;
import com.beldavia.video.activity.VideoActivity;
import com.beldavia.video.common.VideoCallback;
import com.beldavia.video.common.VideoType;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Online account opening from the transaction tab, and the video witness screen on the AnyChat stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountOpeningTest {
    /**
     * Appended together in the callback, so an index in videoEvents finds the matching map in
     * videoParams.
     */
    static final List<Integer> videoEvents = new ArrayList<>();
    static final List<Map<String, Object>> videoParams = new ArrayList<>();

    /** The caller's callback, as the account-opening module passes it. */
    static class Callback implements VideoCallback {
        /**
         * Only video events matter to these tests, so the other callbacks do nothing.
         */
        public void login(int result) {
        }

        public void queue(Map<String, Object> param) {
        }

        public void callVideo(int type) {
        }

        public void video(int type, Map<String, Object> param) {
            videoEvents.add(type);
            videoParams.add(param);
        }
    }

    @Test
    public void openAccountButtonStartsTheAccountOpeningModule() throws Exception {
        MainActivity main = SettingsTest.launch();
        main.selectNavTab(3);
        // Tab 3 is selected and the button is polled for until the tab's view exists.
        TestSupport.waitFor(() -> main.<View>findViewById(R.id.btn_login_sim_trade), 5000).performClick();
        Activity opening = SettingsTest.next(main, BeldaviaMainActivity.class).get();
        assertEquals("0125", opening.getIntent().getStringExtra("brokerId"));
        assertEquals("https://app5.beldavia.com", opening.getIntent().getStringExtra("beldaviaUrl"));
    }

    @Test
    public void videoWitnessEntersRoomAndShowsStaffAndUser() throws Exception {
        videoEvents.clear();
        videoParams.clear();
        // The intent supplies the room, user and staff fields the screen reads, and the callback
        // travels inside it as an extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("empId", 7).putExtra("roomId", 3001).putExtra("userId", 100001).putExtra("userName", "张三")
                .putExtra("serveNum", 1).putExtra("callback", new Callback()).putExtra("empName", "李四")
                .putExtra("empNo", "A01").putExtra("orgName", "某某期货").putExtra("certNo", "C123");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> videoEvents.contains(VideoType.VIDEO_ENTER_ROOM), 5000);
        // the caller is told the room from its intent; the screen names the staff member and greets the user
        assertEquals(3001, videoParams.get(videoEvents.indexOf(VideoType.VIDEO_ENTER_ROOM)).get("roomId"));
        assertEquals("客服：李四", ((TextView) video.findViewById(R.id.emp_name)).getText().toString());
        assertEquals("工号：A01", ((TextView) video.findViewById(R.id.emp_no)).getText().toString());
        // trim() removes only outer whitespace; the two inner spaces are part of the expected
        // text.
        assertEquals("某某期货  欢迎您", ((TextView) video.findViewById(R.id.user_name)).getText().toString().trim());
        TestSupport.screenshot(video, "video.png");
    }
}
