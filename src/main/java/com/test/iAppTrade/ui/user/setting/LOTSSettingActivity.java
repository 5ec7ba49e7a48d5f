/*
 * Lets the user view and reset lot-size (volume) settings for each exchange. The exchanges from
 * InformationMgr become tabs in list order, and selecting a tab loads that exchange's PriceSetting
 * list into priceSettings, which is shown through a new LotsAdapter. Reset asks for confirmation,
 * then sets the volume of each setting for the selected exchange to 1, saves them, and redisplays
 * that tab. A soft-keyboard listener hides the keyboard on touches to the outer layout or the list
 * and on each redisplay. It is attached after the first display and removed in onDestroy.
 */
package com.test.iAppTrade.ui.user.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fsh.indicator.NavigationIndicator;
import com.cydedor.db.bean.Exchange;
import com.cydedor.db.bean.PriceSetting;
import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BrokerListEvent;
import unnamed.InformationMgr;
import unnamed.LotsAdapter;
import unnamed.MDialogManager;
import unnamed.SoftKeyBoardListener;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手数设置
 */

public class LOTSSettingActivity extends BaseActivity implements NavigationIndicator.OnTabSelectedListener {

    @BindView(R.id.exchange_title_bar)
    NavigationIndicator exchangeTitleBar;

    @BindView(R.id.lost_list)
    ListView lostList;

    @BindView(R.id.ll_out)
    LinearLayout llOut;
    private SoftKeyBoardListener keyboardListener;
    /**
     * Indexes match the tab positions, because initExchangeTabs adds exactly one tab per entry in
     * list order; both showExchangeSettings and the reset rely on that.
     */
    private List<Exchange> exchangeList;
    private LotsAdapter settingAdapter;//列表adapter
    /**
     * 手数设置集合
     */
    private ArrayList<PriceSetting> priceSettings = new ArrayList<PriceSetting>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_lotssetting;
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        exchangeTitleBar.setOnTabSelectedListener(this);
        // The tabs must exist before showExchangeSettings(0), which selects tab 0 and reads
        // exchangeList at the same index.
        initExchangeTabs();
        showExchangeSettings(0);
        keyboardListener = SoftKeyBoardListener.attach(this);
        hideKeyboardOnOutsideTouch();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void hideKeyboardOnOutsideTouch() {
        // Returning false leaves the touch unconsumed, so the children under llOut still receive
        // it after the keyboard is hidden.
        llOut.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        keyboardListener.hideKeyboard();
                        return false;
                    }
                }
        );
    }
    //初始化交易所标签
    private void initExchangeTabs() {
        // The same list is kept in exchangeList for later lookups by tab position.
        exchangeList = InformationMgr.getInstance().getExchanges();
        for (int i = 0; i < exchangeList.size(); i++) {
            String abbName = exchangeList.get(i).AbbName;
            NavigationIndicator.Tab tab = exchangeTitleBar.newTab();
            tab.setText(abbName);
            exchangeTitleBar.addTab(tab);
        }
    }

    //展示列表数据
    @SuppressLint("ClickableViewAccessibility")
    private void showExchangeSettings(int position) {
        // Selecting the tab here keeps the indicator in step when this is called from create or
        // from reset, and the reset later reads this selected position back.
        exchangeTitleBar.getTabAt(position).select();
        // Settings are looked up with both the exchangeId and the GlobalID of the same exchange
        // entry.
        List<PriceSetting> mPriceSettings = InformationMgr.getInstance().getPriceSettings(exchangeList.get(position).exchangeId, exchangeList.get(position).GlobalID);

        // priceSettings is created at its declaration and never reassigned in this class, so this
        // branch always runs.
        if (priceSettings != null) {
            priceSettings.clear();
            priceSettings.addAll(mPriceSettings);
            // Each call builds a new adapter over the same list instance, which now holds only the
            // chosen exchange's settings.
            settingAdapter = new LotsAdapter(this, priceSettings);
            lostList.setAdapter(settingAdapter);
            settingAdapter.notifyDataSetChanged();
        }
        // Set again on every call, replacing the previous listener; returning false lets the list
        // keep scrolling and clicking.
        lostList.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        keyboardListener.hideKeyboard();
                        return false;
                    }
                }
        );

        // keyboardListener is null on the first call from onActivityCreate, because it is attached
        // only after showExchangeSettings(0).
        if (keyboardListener != null) {
            keyboardListener.hideKeyboard();
        }
    }

    //初始化点击事件
    @OnClick({R.id.reset_data_tx})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.reset_data_tx:
                confirmResetVolumes();
                break;
        }
    }
    //重置手数设置
    private void confirmResetVolumes() {
        // Hides the keyboard before the dialog opens, so an input in the list is no longer being
        // edited when the confirmation appears.
        keyboardListener.hideKeyboard();
        MDialogManager.showFundDialog(this,
                "系统提示",
                "是否重置此交易所手数设置?",
                null, new MDialogManager.ClickCallback() {
                    @Override
                    public void onClick() {
                        //点击确定重置
                        int selectedTabPosition = exchangeTitleBar.getSelectedTabPosition();
                        String exchangeId = exchangeList.get(selectedTabPosition).exchangeId;
                        // The settings are fetched again from InformationMgr rather than taken
                        // from priceSettings, and it is this fetched list that is changed and
                        // saved.
                        List<PriceSetting> mPriceSettings = InformationMgr.getInstance().getPriceSettings(exchangeId, exchangeList.get(selectedTabPosition).GlobalID);
                        for (PriceSetting mPriceSetting : mPriceSettings) {
                            mPriceSetting.volume = 1;
                        }
                        InformationMgr.getInstance().savePriceSettings(mPriceSettings);
                        showExchangeSettings(selectedTabPosition);
                    }
                });
    }
    @Override
    public void onTabSelected(NavigationIndicator.Tab tab) {
        // A tab's position is its index in exchangeList.
        int position = tab.getPosition();
        showExchangeSettings(position);
    }

    @Override
    public void onTabUnselected(NavigationIndicator.Tab tab) {

    }

    @Override
    public void onTabReselected(NavigationIndicator.Tab tab) {

    }

    @Override
    public void onDestroy() {
        // The null check makes this do nothing when attach never ran, and clearing the field stops
        // later calls from using a removed listener.
        if (keyboardListener != null) {
            keyboardListener.removeListener();
            keyboardListener = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrokerListEvent e) {

    }

}
