/*
 * Edits the quick-close settings: four open-position multiples and four close ratios, each kept in
 * VolumeConfig under a fixed key. Two tabs switch between the multiple and ratio input groups. The
 * inputs are filled from VolumeConfig first, and then each gets a ValueWatcher that parses its
 * text and writes it back on every change, capping ratios at 100. Reset, after confirmation,
 * writes the defaults of the group on the selected tab and shows them again, and through the
 * watchers that display writes the same values once more. The keyboard is hidden on touches
 * outside the inputs and on tab changes.
 */
package com.test.iAppTrade.ui.user.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.activity.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BrokerListEvent;
import unnamed.MDialogManager;
import unnamed.SoftKeyBoardListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.VolumeConfig;

/**
 * 快速平仓设置
 */

public class LostFastSettingActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{
    @BindView(R.id.reset_data_tx)
    TextView resetDataTx;
    //外层布局
    @BindView(R.id.ll_out)
    LinearLayout llOut;
    //开仓倍数/平仓比例切换tabLayout
    @BindView(R.id.last_type_title_bar)
    TabLayout lastTypeTitleBar;
    //开仓倍数输入框布局
    @BindView(R.id.multiple_view)
    LinearLayout multipleLayoutView;
    //平仓比例输入框布局
    @BindView(R.id.ratio_view)
    LinearLayout ratioLayoutView;
    //倍数编辑框
    @BindView(R.id.multiple_20)
    EditText multiple_20;
    @BindView(R.id.multiple_30)
    EditText multiple_30;
    @BindView(R.id.multiple_50)
    EditText multiple_50;
    @BindView(R.id.multiple_70)
    EditText multiple_70;
    //比例编辑框
    @BindView(R.id.ratio_20)
    EditText ratio_20;
    @BindView(R.id.ratio_30)
    EditText ratio_30;
    @BindView(R.id.ratio_50)
    EditText ratio_50;
    @BindView(R.id.ratio_70)
    EditText ratio_70;
    //软键盘控制
    private SoftKeyBoardListener keyboardListener;

    /**
     * Position 0 is the multiple group and position 1 the ratio group; switchInputLayout and
     * resetSettings both decide by whether the position is 0.
     */
    private static final String[] typeTitles = new String[] {
            "开仓倍数设置",
            "平仓比例设置"
    };

    /**
     *   快速平仓开仓倍数默认-平仓比例默认
     */
    private static final int[] multipleValues = new int[]{5, 10, 20, 30};
    /**
     * Defaults pair with keys by index: multipleValues[i] goes to multipleKeys[i], so
     * KEY_VOLUME_MULTIPLE_3 resets to 20, and ratioValues[i] to ratioKeys[i], so
     * KEY_VOLUME_PERCENT_1 resets to 20. Each array must be at least as long as its key array,
     * because the reset loops run over the key length.
     */
    private static final int[] ratioValues = new int[]{20, 30, 50, 70};

    /**
     * These strings must match the keys given to each ValueWatcher and the percent keys that
     * ValueWatcher checks for the 100 cap.
     */
    private static final String[] multipleKeys = new String[] {
            "KEY_VOLUME_MULTIPLE_1",
            "KEY_VOLUME_MULTIPLE_2",
            "KEY_VOLUME_MULTIPLE_3",
            "KEY_VOLUME_MULTIPLE_4"

    };
    private static final String[] ratioKeys = new String[] {
            "KEY_VOLUME_PERCENT_1",
            "KEY_VOLUME_PERCENT_2",
            "KEY_VOLUME_PERCENT_3",
            "KEY_VOLUME_PERCENT_4"
    };

    @Override
    public int getLayoutResource() {
        return R.layout.activity_lost_fast_setting;
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        //设置tabLayout监听
        lastTypeTitleBar.addOnTabSelectedListener(this);
        //添加标签
        addTypeTabs();
        //显示开仓倍数和平仓比例
        showMultipleValues();
        // Both groups are filled before addValueWatchers attaches the watchers, so the initial values
        // are not written back to storage.
        showRatioValues();
        //添加输入监听
        addValueWatchers();
        //软键盘监听初始化
        keyboardListener = SoftKeyBoardListener.attach(this);
        // Registers the outer-layout touch after keyboardListener exists, since the handler calls
        // it without a null check.
        hideKeyboardOnOutsideTouch();
    }

    //点击外层布局时隐藏软键盘
    @SuppressLint("ClickableViewAccessibility")
    private void hideKeyboardOnOutsideTouch() {
        llOut.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        keyboardListener.hideKeyboard();
                        // Returning false lets the touch continue to the views inside llOut.
                        return false;
                    }
                }
        );
    }

    /**
     * 监听开仓倍数-平仓比例输入并保存
     */
    private void addValueWatchers() {
        // 开仓倍数配置
        multiple_20.addTextChangedListener(new ValueWatcher(this, multiple_20, "KEY_VOLUME_MULTIPLE_1"));
        multiple_30.addTextChangedListener(new ValueWatcher(this, multiple_30, "KEY_VOLUME_MULTIPLE_2"));
        multiple_50.addTextChangedListener(new ValueWatcher(this, multiple_50, "KEY_VOLUME_MULTIPLE_3"));
        multiple_70.addTextChangedListener(new ValueWatcher(this, multiple_70, "KEY_VOLUME_MULTIPLE_4"));
        // 平仓比例配置
        ratio_20.addTextChangedListener(new ValueWatcher(this, ratio_20, "KEY_VOLUME_PERCENT_1"));
        ratio_30.addTextChangedListener(new ValueWatcher(this, ratio_30, "KEY_VOLUME_PERCENT_2"));
        ratio_50.addTextChangedListener(new ValueWatcher(this, ratio_50, "KEY_VOLUME_PERCENT_3"));
        ratio_70.addTextChangedListener(new ValueWatcher(this, ratio_70, "KEY_VOLUME_PERCENT_4"));

    }

    //显示快速平仓开仓倍数
    private void showMultipleValues() {
        // Appending an empty string turns the int into text. On a later call from reset, the
        // watchers are already attached, so each setText writes the same value back to
        // VolumeConfig.
        multiple_20.setText( VolumeConfig.getVolumeMultiple1()+"");
        multiple_30.setText( VolumeConfig.getVolumeMultiple2()+"");
        multiple_50.setText( VolumeConfig.getVolumeMultiple3()+"");
        multiple_70.setText( VolumeConfig.getVolumeMultiple4()+"");
    }

    //显示快速平仓比例
    private void showRatioValues() {
        ratio_20.setText( VolumeConfig.getVolumePercent1()+"");
        ratio_30.setText( VolumeConfig.getVolumePercent2()+"");
        ratio_50.setText( VolumeConfig.getVolumePercent3()+"");
        ratio_70.setText( VolumeConfig.getVolumePercent4()+"");
    }

    /**
     * 添加开仓倍数/平仓比例标签
     */
    private void addTypeTabs() {
        for (int i = 0; i < typeTitles.length; i++) {
            // Each tab gets its own inflated view; updateTabState later looks up the subscript and
            // label inside it.
            View v = LayoutInflater.from(this).inflate(R.layout.price_set_exchange_bar, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_tab);
            ImageView mDividerView = (ImageView) v.findViewById(R.id.ig_subscript);

            tv.setText(typeTitles[i]);
            // The width is changed through the existing layout params, and requestLayout is needed
            // for the new width to take effect.
            mDividerView.getLayoutParams().width = (int)getResources().getDimension(R.dimen.lost_tab_layout_subscript_width);
            mDividerView.requestLayout();

            // TabLayout selects the first tab added to an empty layout, and the listener is
            // already registered, so the multiple group is shown before any user action.
            lastTypeTitleBar.addTab(lastTypeTitleBar.newTab().setCustomView(v));
        }
    }

    /**
     * 更新条目状态
     * @param tab 条目
     * @param isOn 是否选中
     */
    private void updateTabState(TabLayout.Tab tab, boolean isOn) {
        // Every tab is built with a custom view in addTypeTabs, so getCustomView is not null
        // here.
        ImageView mDividerView = (ImageView) tab.getCustomView().findViewById(R.id.ig_subscript);
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        if (isOn) {
            mDividerView.setVisibility(View.VISIBLE);
        } else {
            mDividerView.setVisibility(View.GONE);
        }
        // The input group follows the position of the tab passed in, whether it is selected or
        // not, so the final state comes from the last callback, which for TabLayout is the newly
        // selected tab.
        switchInputLayout(tab);
        // keyboardListener is null during the first tab selection in onActivityCreate, because it is
        // attached last.
        if (keyboardListener != null) {
            keyboardListener.hideKeyboard();
        }
    }

    //切换倍数和比例
    private void switchInputLayout(TabLayout.Tab tab) {
        // Exactly one group is visible at a time: position 0 shows the multiples and any other
        // position shows the ratios.
        if (tab.getPosition() == 0) {
            multipleLayoutView.setVisibility(View.VISIBLE);
            ratioLayoutView.setVisibility(View.GONE);
        } else {
            multipleLayoutView.setVisibility(View.GONE);
            ratioLayoutView.setVisibility(View.VISIBLE);
        }
    }
    //重置快速平仓配置
    @OnClick({R.id.reset_data_tx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_data_tx:
                resetSettings();
                break;
        }
    }
    //重置设置
    private void resetSettings() {
        // Called without a null check, which is fine because clicks only arrive after
        // onActivityCreate has attached the listener.
        keyboardListener.hideKeyboard();
        // 提示确认
        MDialogManager.showFundDialog(this, "系统提示", "你需要重置这里的设置信息吗?", null,
                new MDialogManager.ClickCallback() {
                    @Override
                    public void onClick() {
                        // Only the group on the visible tab is reset; the other group's stored
                        // values stay as they are.
                        if (lastTypeTitleBar.getSelectedTabPosition() == 0) {
                            // 开仓倍数
                            resetMultipleValues();
                            showMultipleValues();
                        } else {
                            // 平仓比例
                            resetRatioValues();
                            showRatioValues();
                        }
                    }
                });
    }
    //重置开仓倍数为默认值
    private void resetMultipleValues() {
        // Writes straight to VolumeConfig; the inputs change only when showMultipleValues runs
        // afterwards.
        for (int i = 0; i < multipleKeys.length; i++) {
            VolumeConfig.setIntPref(multipleKeys[i], multipleValues[i]);
        }
    }

    //重置平仓比例为默认值
    private void resetRatioValues() {
        for (int i = 0; i < ratioKeys.length; i++) {
            VolumeConfig.setIntPref(ratioKeys[i], ratioValues[i]);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTabState(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabState(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BrokerListEvent e) {

    }

    /**
     * One instance is created per input field, holding the context for the toast, the field whose
     * text it reads and the VolumeConfig key it writes.
     */
    class ValueWatcher implements TextWatcher {
        private  Context context;
        private EditText editText;
        private String key;
        public ValueWatcher(Context context, EditText editText, String key) {
            this.context = context;
            this.editText = editText;
            this.key = key;
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Reads the whole field from editText rather than the changed range, so each change
            // writes the complete current number.
            String s= editText.getText().toString();
            // Empty text writes nothing. For example, deleting "20" one character at a time stores
            // 2 at "2", and the stored value stays 2 once the field is empty.
            if (s.isEmpty()) return;
            int volume;
            try {
                // Text that is not an int, such as "-" alone or a number beyond the int range, is
                // ignored and leaves the stored value as it was.
                volume = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                return;
            }
            // Only the four percent keys have an upper bound; multiples are stored as typed. For
            // example, typing 150 in a ratio field shows the toast, changes the text to "100" and
            // stores 100.
            if ((key.equals("KEY_VOLUME_PERCENT_1") ||key.equals("KEY_VOLUME_PERCENT_2")||
                    key.equals("KEY_VOLUME_PERCENT_3")||key.equals("KEY_VOLUME_PERCENT_4")) && volume>100){
                Toast.makeText(context,"平仓比例不能大于100%", Toast.LENGTH_SHORT).show();
                // This setText re-enters the watcher with "100", which passes the check and stores
                // 100 before this outer call also stores 100.
                editText.setText( "100");
                // Moves the cursor to the end, so further typing continues after the replaced
                // "100".
                editText.setSelection(editText.getText().length());
                volume=100;
            }

            VolumeConfig.setIntPref(key, volume);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }



}
