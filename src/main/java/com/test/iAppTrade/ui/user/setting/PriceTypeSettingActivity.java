/*
 * Edits one of three stored choices on one screen: the default order price type, the revolt price
 * type or the trade panel type, picked by the intent extra read into editedSetting.
 * initTitleAndGroup shows either the four price rows or the two panel rows and sets the title.
 * showStoredType reads the current code, and markSelected shows its check mark. A row click marks
 * the new code, writes it under the key that matches editedSetting and closes the screen.
 */
package com.test.iAppTrade.ui.user.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.activity.BaseActivity;

import unnamed.Logger;
import unnamed.PrefsCache;

/**
 * 价格类型与交易面板类型设置
 */
public class PriceTypeSettingActivity extends BaseActivity{
    /**
     * Values of the intent extra read in onActivityCreate; when the extra is absent the screen
     * acts as FROM_DEFAULT_PRICE_TYPE.
     */
    public static final int FROM_DEFAULT_PRICE_TYPE=1;
    public static final int FROM_REVOLT_PRICT_TYPE=2;
    public static final int FROM_TRADE_PANEL_TYPE=3;
    /**
     * Set once in onActivityCreate and read by every later step to pick the row group, title and
     * preferences key.
     */
    private int editedSetting;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.iv_price_last)
    ImageView ivPriceLast;
    @BindView(R.id.iv_price_prior)
    ImageView ivPricePrior;
    @BindView(R.id.iv_price_queue)
    ImageView ivPriceQueue;
    @BindView(R.id.iv_price_market)
    ImageView ivPriceMarket;
    @BindView(R.id.ll_price_select)
    LinearLayout llPriceSelect;
    @BindView(R.id.ll_trade_panel)
    LinearLayout llTradePanel;
    @BindView(R.id.iv_trade_panel_traditional)
    ImageView ivTradePanelTraditional;
    @BindView(R.id.iv_trade_panel_three)
    ImageView ivTradePanelThree;

    /**
     * Panel codes 1 and 2 reuse the price codes for last (1) and prior (2). This lets one switch
     * in markSelected mark either group.
     */
    public static final int TRADE_PANEL_TYPE_THREE = 2;

    /**
     * 使用传统交易面板类型
     */
    public static final int TRADE_PANEL_TYPE_TRADITIONAL = 1;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_pricetype;
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        editedSetting =  getIntent().getIntExtra("ACTIVITY_DEFAULT_REVOLT_PRICE_TYPE", FROM_DEFAULT_PRICE_TYPE);
        initTitleAndGroup();
        showStoredType();
    }
    private void initTitleAndGroup(){
        // Only trade panel mode shows the panel rows; any other value, including an unknown one,
        // shows the price rows.
        llPriceSelect.setVisibility(editedSetting==FROM_TRADE_PANEL_TYPE?View.GONE:View.VISIBLE);
        llTradePanel.setVisibility(editedSetting==FROM_TRADE_PANEL_TYPE?View.VISIBLE:View.GONE);
        switch (editedSetting){
            case FROM_DEFAULT_PRICE_TYPE:
                tvMiddleTitle.setText(R.string.default_price_type);
                break;
            case FROM_REVOLT_PRICT_TYPE:
                tvMiddleTitle.setText(R.string.revolt_price_type);
                break;
            case FROM_TRADE_PANEL_TYPE:
                tvMiddleTitle.setText(R.string.setting_trade_panel);
                break;
        }
    }
    private void showStoredType(){
        // Holds the stored code. If editedSetting matches no case, it stays 0 and markSelected
        // marks the first row.
        int storedType = 0;
        switch (editedSetting){
            case FROM_DEFAULT_PRICE_TYPE:
                // Both price keys default to 2 and the panel key to TRADE_PANEL_TYPE_THREE, which
                // is also 2, so an unset value marks the second row in either group.
                storedType=PrefsCache.getDefault().getInt("KEY_DEFAULT_ORDER_PRICE",2);
                break;
            case FROM_REVOLT_PRICT_TYPE:
                storedType=PrefsCache.getDefault().getInt("KEY_DEFAULT_REVOLT_PRICE",2);
                break;
            case FROM_TRADE_PANEL_TYPE:
                storedType = PrefsCache.getDefault().getInt("KEY_TRADE_PANEL_TYPE", TRADE_PANEL_TYPE_THREE);
                break;
        }
        markSelected(storedType);
    }
    private void markSelected(int type){
        // Clearing first leaves at most one mark per group after each call.
        clearMarks();
        // Each code sets marks in both groups, but only the group shown by initTitleAndGroup is
        // visible. For example, code 2 turns on both ivPricePrior and ivTradePanelThree, and in
        // panel mode only the latter shows. Codes 3 and 4 have no panel row, and 1 or any unlisted
        // code falls to default.
        switch (type){
            default:
                ivPriceLast.setVisibility(View.VISIBLE);
                ivTradePanelTraditional.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivPricePrior.setVisibility(View.VISIBLE);
                ivTradePanelThree.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivPriceQueue.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivPriceMarket.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void clearMarks(){
        ivPriceLast.setVisibility(View.GONE);
        ivPricePrior.setVisibility(View.GONE);
        ivPriceQueue.setVisibility(View.GONE);
        ivPriceMarket.setVisibility(View.GONE);
        ivTradePanelTraditional.setVisibility(View.GONE);
        ivTradePanelThree.setVisibility(View.GONE);
    }

    @OnClick({R.id.rl_price_last,R.id.rl_price_prior,R.id.rl_price_queue,R.id.rl_price_market,R.id.rl_trade_panel_traditional,R.id.rl_trade_panel_three})
    void priceTypeSettingClick(View view){
        // Starts at 1 as a fallback; every id bound to this handler sets it below, and the two
        // panel ids give the same 1 and 2 as last and prior.
        int type = 1;
        switch (view.getId()){
            case R.id.rl_price_last:
                type = 1;
                break;
            case R.id.rl_price_prior:
                type = 2;
                break;
            case R.id.rl_price_queue:
                type = 3;
                break;
            case R.id.rl_price_market:
                type = 4;
                break;
            case R.id.rl_trade_panel_traditional:
                type = TRADE_PANEL_TYPE_TRADITIONAL;
                break;
            case R.id.rl_trade_panel_three:
                type = TRADE_PANEL_TYPE_THREE;
                break;
        }
        markSelected(type);
        if (editedSetting == FROM_TRADE_PANEL_TYPE) {
            PrefsCache.getDefault().putInt3("KEY_TRADE_PANEL_TYPE", type);
            Logger.info("PriceTypeSettingActivity", "使用交易面板类型：" + type);
        }else{
            // In price mode FROM_DEFAULT_PRICE_TYPE writes the order price key; any other value
            // writes the revolt key.
            PrefsCache.getDefault().putInt3(editedSetting==FROM_DEFAULT_PRICE_TYPE?"KEY_DEFAULT_ORDER_PRICE":"KEY_DEFAULT_REVOLT_PRICE",type);
        }
        // Closing right after the write makes one tap both choose and confirm; there is no
        // separate save step.
        finish();
    }
}
