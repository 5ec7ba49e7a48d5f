/*
 * Robolectric tests that drive settings and stand-alone screens on a simulated main looper. The
 * tests clear the log directory through a confirmation dialog, scroll a three-list screen, time
 * the loading screen's close, and check that split-order and skin choices land in PrefsCache.
 * Screens reached by a tap go through TradeSettingsTest.open, which taps a view and builds the
 * activity that tap started; the other screens are built directly. Timers and flings only advance
 * when the test calls idleFor.
 */
package com.test.iAppTrade.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.LoadingViewActivity;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.UITestActivity;
import com.test.iAppTrade.ui.user.setting.SettingActivity;
import com.test.iAppTrade.ui.user.setting.SkinsSettingActivity;
import com.test.iAppTrade.ui.user.setting.SplitOrderSettingActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Logger;
import unnamed.PrefsCache;

/**
 * System settings: deleting the local logs, the skin choice; and the screens nothing in the app opens (the split-order
 * setting, the list-sync test screen, the loading screen), started by their Intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * Sums byte lengths over a file tree recursively: a plain file adds its length, and a
     * directory adds nothing itself but adds its children. listFiles gives null for a file or a
     * missing path, and the loop's null check treats that as no children. For example, a directory
     * holding files of 100 and 30 bytes gives 130, and a missing path gives 0.
     */
    static long size(File f) {
        long n = f.isFile() ? f.length() : 0;
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            n += size(children[i]);
        }
        return n;
    }

    @Test
    public void deletingLogsFreesTheLogDirectory() throws Exception {
        MainActivity main = TestSupport.launch();
        main.selectNavTab(4);
        SettingActivity settings = TradeSettingsTest.open(main,
                TestSupport.waitFor(() -> main.findViewById(R.id.ll_system_setting), 5000), SettingActivity.class);
        // The size is taken before the tap so the later drop can be measured against it; with an
        // empty directory the test stops at the next assert.
        File logs = new File(Logger.getLogDir());
        long before = size(logs);
        assertTrue(before > 0);
        settings.findViewById(R.id.item_remove_log_files).performClick();
        // The files are removed only after the positive button of the dialog the row just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.cydedor_ds_dialog_positive).performClick();
        // The toast uses a custom view, so its text is read from the instrument_name field;
        // returning null while no toast exists keeps waitFor polling.
        String toast = TestSupport.waitFor(() -> ShadowToast.getLatestToast() == null ? null
                : String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.instrument_name)).getText()), 5000);
        // The first digit after the prefix must be 1 to 9, so a reported amount starting with 0
        // fails.
        assertTrue(toast, toast.matches("已清除缓存[1-9].*"));
        assertTrue(size(logs) < before);
    }

    @Test
    public void testListsScrollTogether() throws Exception {
        Activity ui = Robolectric.buildActivity(UITestActivity.class).setup().get();
        View root = ui.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly 480 by 150, so the lists get
        // real sizes and can scroll.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 150); // lists shorter than their five rows
        RecyclerView left = ui.findViewById(R.id.left), centr = ui.findViewById(R.id.centr), right = ui.findViewById(R.id.right);
        assertEquals(5, centr.getAdapter().getItemCount());
        // Only the left list is flung; the centre and right lists must follow it.
        left.fling(0, 4000);
        // The fling animates on the main looper, so two simulated seconds are idled to let it
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int moved = left.computeVerticalScrollOffset();
        assertTrue(moved > 0);
        // Equal offsets show the other lists mirrored the left list's scroll exactly, not just
        // moved.
        assertEquals(moved, centr.computeVerticalScrollOffset());
        assertEquals(moved, right.computeVerticalScrollOffset());
    }

    @Test
    public void loadingScreenClosesAfterTenSeconds() throws Exception {
        Activity loading = Robolectric.buildActivity(LoadingViewActivity.class).setup().get();
        // Idling 9 seconds and then 1 more pins the close between 9 and 10 seconds after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(loading.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(loading.isFinishing());
    }

    @Test
    public void splitOrderAndSkinChoicesAreKept() throws Exception {
        Activity split = Robolectric.buildActivity(SplitOrderSettingActivity.class).setup().get();
        EditText count = split.findViewById(R.id.et_split_order);
        // The split-order count starts at 20 when nothing has been saved.
        assertEquals("20", count.getText().toString());
        // The switch both enables the count field and stores true under KEY_SPLIT_ORDER_STATUS.
        split.findViewById(R.id.hedge_order_switch).performClick();
        assertTrue(count.isEnabled());
        assertTrue(PrefsCache.getDefault().getBoolean("KEY_SPLIT_ORDER_STATUS"));

        // the skin row shows only where R.bool.chang_skin is set (not in this build); its tap opens the picker
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("type", 2)).setup().get();
        // performClick runs the click listener even on a GONE view, so open can still reach the
        // picker.
        assertEquals(View.GONE, settings.findViewById(R.id.item_skin_setting).getVisibility());
        Activity skins = TradeSettingsTest.open(settings, settings.findViewById(R.id.item_skin_setting), SkinsSettingActivity.class);
        skins.findViewById(R.id.switch_light).performClick();
        assertFalse(((CheckBox) skins.findViewById(R.id.switch_deep)).isChecked());
        // The default 0 makes a missing key fail; light is stored as 1.
        assertEquals(1, PrefsCache.getDefault().getInt("KEY_SKIN_SELECTED", 0));
    }
}
