/*
 * Lets the user view and reset price settings per exchange. One tab is built for each exchange,
 * and the selected tab's rows are loaded into the list through a fresh OverpricedAdapter.
 * exchangeList, priceList and adapter are shared state: tab index i maps to exchangeList entry i,
 * and priceList is the same list the adapter shows and the reset rewrites. Pressing reset opens a
 * confirm dialog whose accept callback sets every row's tickCount to 1, refreshes the list and
 * saves it. onActivityCreate expects at least one exchange, since it loads position 0.
 */
package com.test.iAppTrade.ui.user.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydedor.db.bean.Exchange;
import com.cydedor.db.bean.PriceSetting;
import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BrokerListEvent;
import unnamed.EventDispatch;
import org.greenrobot.eventbus.Subscribe;
import unnamed.InformationMgr;
import unnamed.MDialogManager;
import unnamed.OverpricedAdapter;
import unnamed.Logger;
import unnamed.ToastManager;

public class OverpricedSettingActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.exchange_title_bar)
    TabLayout exchangeTitleBar;
    @BindView(R.id.overprice_list)
    ListView overpriceList;

    private OverpricedAdapter adapter;
    private List<PriceSetting> priceList;
    private List<Exchange> exchangeList;
    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // The listener is added before the tabs so that the first addTab, which TabLayout selects
        // automatically, already reaches onTabSelected and shows that tab's subscript.
        exchangeTitleBar.addOnTabSelectedListener(this);
        initExchangeTabs();
        showExchangeSettings(0);
    }

    private void initExchangeTabs() {
        //add one tab per exchange
        exchangeList = InformationMgr.getInstance().getExchanges();
        for (int i = 0; i < exchangeList.size(); i++) {
            // Each tab gets its own inflated label view; updateTabSubscript later finds the
            // subscript icon inside this custom view.
            View view = LayoutInflater.from(this).inflate(R.layout.price_set_exchange_bar, null);
            TextView tabText = view.findViewById(R.id.tv_tab);
            tabText.setText(exchangeList.get(i).AbbName);
            exchangeTitleBar.addTab(exchangeTitleBar.newTab().setCustomView(view));
        }
    }

    private void showExchangeSettings(int position){
        // Rows are looked up by the exchange's exchangeId and GlobalID. A new adapter replaces the
        // old one, so priceList and adapter refer to the rows now shown.
        priceList = InformationMgr.getInstance().getPriceSettings(exchangeList.get(position).exchangeId,exchangeList.get(position).GlobalID);
        adapter=new OverpricedAdapter(OverpricedSettingActivity.this,priceList);
        overpriceList.setAdapter(adapter);
    }

    @OnClick({R.id.reset_data_tx})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.reset_data_tx:
                confirmReset();
                break;
        }
    }

    private void confirmReset(){
        String title = getResources().getString(R.string.app_notice);
        String content = getResources().getString(R.string.alt_msg_reset_price_setting);
        // The selected tab position indexes exchangeList, which works because tabs were added in
        // exchangeList order; the exchange's AbbName fills the message's format slot.
        String message = String.format(Locale.CHINA,content,exchangeList.get(exchangeTitleBar.getSelectedTabPosition()).AbbName);
        MDialogManager.showOrderDialog(this, title,message
                , new MDialogManager.ClickCallback() {
                    @Override
                    public void onClick() {
                        // The reset runs only when the dialog calls onClick.
                        resetTickCounts();
                    }
                }, null);
    }

    /**
     * Sets tickCount back to 1 on every row of the shown exchange, refreshes the list, then saves.
     * The log reads exchangeId from row 0 when priceList has at least one row.
     */
    private void resetTickCounts(){
        for(int i=0;i<priceList.size();i++){
            priceList.get(i).tickCount = 1;
        }
        // The list is refreshed before saving, so the rows show 1 even when savePriceSettings
        // returns false.
        adapter.notifyDataSetChanged();
        boolean result = InformationMgr.getInstance().savePriceSettings(priceList);
        Logger.infoSecond("OverPricedSettingActivity", "reset " + (priceList.isEmpty() ? "" : priceList.get(0).exchangeId) + " default volume [" + result + "]");
        // The success toast is posted only when the save reports true; a failed save shows up only
        // in the log line above.
        if (result) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("重置成功", 69632)));
        }
    }

    /**
     * The subscript icon is visible only while its tab is selected; selected true means visible.
     */
    private void updateTabSubscript(TabLayout.Tab tab,boolean selected){
        View tabView = tab.getCustomView();
        // Every tab here was given a custom view in initExchangeTabs, which is where the subscript
        // icon is looked up.
        ImageView ig_subscript = tabView.findViewById(R.id.ig_subscript);
        TextView tv_tab = tabView.findViewById(R.id.tv_tab);
        if(selected){
            ig_subscript.setVisibility(View.VISIBLE);
        }else{
            ig_subscript.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Replaces priceList and the adapter with the new exchange's rows, so the next reset acts
        // on these rows.
        showExchangeSettings(tab.getPosition());
        updateTabSubscript(tab,true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabSubscript(tab,false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrokerListEvent event) {

    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_overpriced_setting;
    }
}
