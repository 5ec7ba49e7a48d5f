package com.test.iAppTrade.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.user.setting.LostFastSettingActivity;
import com.test.iAppTrade.ui.user.setting.PriceTypeSettingActivity;
import com.test.iAppTrade.ui.user.setting.SettingActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityStack;
import unnamed.PrefsCache;
import unnamed.VolumeConfig;

/** The trade settings as a user changes them: mine tab → 交易设置 → a setting screen; the value is kept and read back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /** Opens the activity the given one started last. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * TestSupport.launch() as a fresh start. Robolectric never destroys the last test's finished activities, so they
     * and their fragments and views leave the static EventBus here (a stale splash would run the start-up chain twice); the static PrefsCache
     * forgets the accepted agreement and the static ActivityStack still lists the old activities. Activities an earlier start in this test opened are dropped from the queue.
     */
    @SuppressWarnings("unchecked")
    static MainActivity launch() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object old : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (old instanceof Activity || old instanceof Fragment || old instanceof View) {
                EventBus.getDefault().unregister(old);
            }
        }
        ActivityStack.getInstance().finishAll();
        PrefsCache.getDefault().putBoolean("KEY_PRIVACY_AGREEMENT", false);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // activities an earlier start opened in this test
        }
        return TestSupport.launch();
    }

    static ActivityController<SettingActivity> openTradeSettings() throws Exception {
        MainActivity main = launch();
        main.selectNavTab(4);
        TestSupport.waitFor(() -> main.<View>findViewById(R.id.ll_trade_setting), 5000).performClick();
        return next(main, SettingActivity.class);
    }

    @Test
    public void defaultOrderPriceIsSavedAndShown() throws Exception {
        ActivityController<SettingActivity> settings = openTradeSettings();
        TestSupport.screenshot(settings.get(), "setting_trade.png");
        settings.get().findViewById(R.id.item_pricetype_settings).performClick();
        Activity priceType = next(settings.get(), PriceTypeSettingActivity.class).get();
        TestSupport.screenshot(priceType, "price_type.png");
        priceType.findViewById(R.id.rl_price_market).performClick();
        assertTrue(priceType.isFinishing());
        settings.pause().resume();
        assertEquals("市价", ((TextView) settings.get().findViewById(R.id.tv_pricetype)).getText().toString());
    }

    @Test
    public void quickCloseValuesAreSavedAndRatiosCappedAt100() throws Exception {
        ActivityController<SettingActivity> settings = openTradeSettings();
        settings.get().findViewById(R.id.item_lost_fast_settings).performClick();
        Activity fast = next(settings.get(), LostFastSettingActivity.class).get();
        TestSupport.screenshot(fast, "lost_fast.png");
        ((EditText) fast.findViewById(R.id.multiple_20)).setText("8");
        assertEquals(8, VolumeConfig.getVolumeMultiple1());
        ((EditText) fast.findViewById(R.id.ratio_20)).setText("150");
        assertEquals("平仓比例不能大于100%", ShadowToast.getTextOfLatestToast());
        assertEquals("100", ((EditText) fast.findViewById(R.id.ratio_20)).getText().toString());
        assertEquals(100, VolumeConfig.getVolumePercent1());
    }
}
