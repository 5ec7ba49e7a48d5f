/*
 * Lets the user switch order splitting on or off and set a split count, and stores both in
 * PrefsCache under KEY_SPLIT_ORDER_STATUS and KEY_SPLIT_ORDER_NUM. onActivityCreate reads both
 * values back, enables the count box only while the switch is on, and then attaches the keyboard,
 * back-button and switch handlers. The count is saved when the soft keyboard hides, and any text
 * that is not a positive integer is replaced by 20 at that point. The switch handler saves the
 * on/off state immediately, and it also stores a count of 20 if the saved count reads as blank.
 */
package com.test.iAppTrade.ui.user.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.CommonNavTitle;
import com.test.iAppTrade.ui.activity.BaseActivity;

import unnamed.ValueUtils;
import unnamed.PrefsCache;
import unnamed.SoftKeyBoardListener;

public class SplitOrderSettingActivity extends BaseActivity {

    @BindView(R.id.nav_title)   CommonNavTitle navTitle;

    @BindView(R.id.hedge_order_switch)   Switch hedgeOrderSwitch;
    @BindView(R.id.et_split_order)   EditText etSplitOrder;

    /**
     * Kept in a field so the back-button handler can ask whether the keyboard is open and close
     * it.
     */
    private SoftKeyBoardListener keyboardListener;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {

        // The saved state is restored before the change listener is attached further down, so this
        // setChecked call does not trigger that listener and write the value straight back.
        hedgeOrderSwitch.setChecked(PrefsCache.getDefault().getBoolean("KEY_SPLIT_ORDER_STATUS"));

        // Reads the switch state that was just restored, so it must run after the setChecked call
        // above.
        etSplitOrder.setEnabled(hedgeOrderSwitch.isChecked());

        etSplitOrder.setText(PrefsCache.getDefault().getString("KEY_SPLIT_ORDER_NUM", "20"));

        // The count is checked and saved only when the keyboard hides, not on each keystroke, so
        // the text can hold an invalid value while the user is still typing.
        keyboardListener = SoftKeyBoardListener.attach(this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void onKeyboardShow(int keyboardHeight) {}
                    @Override
                    public void onKeyboardHide(int keyboardHeight) {
                        // Worked cases: "007" parses to 7 and is rewritten as "7"; "0", "-5",
                        // "abc" and "99999999999" all make parseCount return 0 or less, including
                        // an int overflow, so each of them becomes "20".
                        if(!ValueUtils.isBlank(etSplitOrder.getText().toString())
                                && parseCount(etSplitOrder.getText().toString()) > 0){
                            int num = parseCount(etSplitOrder.getText().toString());
                            etSplitOrder.setText(String.valueOf(num));
                        }else {
                            etSplitOrder.setText("20");
                        }

                        // setText moves the cursor, so this puts it back after the last digit.
                        etSplitOrder.setSelection(etSplitOrder.getText().length());

                        PrefsCache.getDefault().putString3("KEY_SPLIT_ORDER_NUM", etSplitOrder.getText().toString());
                    }
                }
        );

        navTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the keyboard is open, the first back press only closes it and the activity
                // stays open; a later press finishes the activity.
                if (keyboardListener.isKeyboardShown()) {
                    keyboardListener.hideKeyboard();
                    return;
                }
                finish();
            }
        });

        hedgeOrderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                etSplitOrder.setEnabled(isChecked);

                PrefsCache.getDefault().putBoolean3("KEY_SPLIT_ORDER_STATUS", isChecked);

                // Stores a count of 20 when the saved count reads as blank, so turning the switch
                // on never leaves the feature enabled without a count.
                if(ValueUtils.isBlank(PrefsCache.getDefault().getString("KEY_SPLIT_ORDER_NUM"))){
                    PrefsCache.getDefault().putString3("KEY_SPLIT_ORDER_NUM", "20");
                }

            }
        });

    }

    /**
     * Returns 0 for text that is not a valid int, including values past the int range. The caller
     * treats 0 the same as any value that is not positive.
     */
    private static int parseCount(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_split_order_setting;
    }

}
