package com.test.iAppTrade.trade;

import static com.test.iAppTrade.trade.ConditionOrderTest.acc;
import static com.test.iAppTrade.trade.ConditionOrderTest.open;
import static com.test.iAppTrade.trade.ConditionOrderTest.panel;
import static com.test.iAppTrade.trade.ConditionOrderTest.refused;
import static com.test.iAppTrade.trade.ConditionOrderTest.status;
import static com.test.iAppTrade.trade.TradeLoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Time condition orders from the mine tab (sim account): a trigger time outside the session refused; a
 * long-term one to a picked day kept. Its own class, so the app starts once in its JVM as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeConditionOrderTest {
    @Test
    public void timeConditionChecksSessionThenKeepsLongTermOrder() throws Exception {
        View time = panel(open(1), 1).getRootView();
        TextView at = time.findViewById(R.id.tv_condition_time);
        int n = acc.conds.size();
        at.setText("16:00:00");
        refused(time.findViewById(R.id.btn_insert), "触发时间不在交易时间段");

        // long-term, to a day a year ahead set on the date wheel, at 09:30 of the day session
        click(time.findViewById(R.id.rb_long_day));
        Dialog dates = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        Object years = ReflectionHelpers.getField(ReflectionHelpers.getField(dates, "datePicker"), "firstWheel");
        ReflectionHelpers.callInstanceMethod(years, "setSelected", ReflectionHelpers.ClassParameter.from(int.class,
                java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1));
        click(dates.findViewById(R.id.tv_ensure));
        at.setText("09:30:00");
        click(time.findViewById(R.id.btn_insert));
        TestSupport.waitFor(() -> acc.conds.size() == n + 1, 5000);
        com.alibaba.fastjson.JSONObject req = ReflectionHelpers.getField(acc.conds.get(n), "req");
        assertEquals("100 09:30:00 53 97", req.getString("conditionType") + " " + req.getString("conditionTime") + " "
                + req.getString("timeCondition") + " " + status(acc, n));
    }
}
