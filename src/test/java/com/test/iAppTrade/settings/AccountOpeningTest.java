package com.test.iAppTrade.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatCoreSDK;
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
    static final List<Integer> videoEvents = new ArrayList<>();

    /** The caller's callback, as the account-opening module passes it. */
    static class Callback implements VideoCallback {
        public void login(int result) {
        }

        public void queue(Map<String, Object> param) {
        }

        public void callVideo(int type) {
        }

        public void video(int type, Map<String, Object> param) {
            videoEvents.add(type);
        }
    }

    @Test
    public void openAccountButtonStartsTheAccountOpeningModule() throws Exception {
        MainActivity main = SettingsTest.launch();
        main.selectNavTab(3);
        TestSupport.waitFor(() -> main.<View>findViewById(R.id.btn_login_sim_trade), 5000).performClick();
        Activity opening = SettingsTest.next(main, BeldaviaMainActivity.class).get();
        assertEquals("0125", opening.getIntent().getStringExtra("brokerId"));
        assertEquals("https://app5.beldavia.com", opening.getIntent().getStringExtra("beldaviaUrl"));
    }

    @Test
    public void videoWitnessEntersRoomAndOpensBothCameras() throws Exception {
        videoEvents.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("empId", 7).putExtra("roomId", 3001).putExtra("userId", 100001).putExtra("userName", "张三")
                .putExtra("serveNum", 1).putExtra("callback", new Callback()).putExtra("empName", "李四")
                .putExtra("empNo", "A01").putExtra("orgName", "某某期货").putExtra("certNo", "C123");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> videoEvents.contains(VideoType.VIDEO_ENTER_ROOM), 5000);
        TestSupport.screenshot(video, "video.png");
        AnyChatCoreSDK sdk = AnyChatCoreSDK.getInstance(video);
        assertEquals(2, sdk.GetCameraState(-1));
        assertEquals(2, sdk.GetCameraState(7));
        assertEquals("客服：李四", ((TextView) video.findViewById(R.id.emp_name)).getText().toString());
        assertTrue(((TextView) video.findViewById(R.id.user_name)).getText().toString().startsWith("某某期货"));
    }
}
