/*
 * Screen for choosing a broker from the list returned by InformationMgr.getFrontList, with text
 * search and a letter side bar for jumping. filteredBrokers is the list given to the adapter:
 * filterBrokers refills it in place and notifies the adapter, and a row click reads the chosen
 * item from that same list by position. The screen closes through finishWithResult, which returns
 * RESULT_OK with the broker under ACTIVITY_SELECT_BROKER when a row is picked, or RESULT_CANCELED
 * with no extra when back is pressed. The title depends on the ACTIVITY_FROM_PAGE_TO_BROKER extra.
 */
package com.test.iAppTrade.ui.user.tradelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.custom.view.index.IndexDecoration;
import com.test.iAppTrade.custom.view.index.WaveSideBar;
import com.test.iAppTrade.module.packets.response.BrokerInfo;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventDispatch;
import unnamed.BrokerListEvent;
import unnamed.InformationMgr;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;

public class BrokersActivity extends BaseActivity {

    public static final int FROM_LOGIN = 1;
    public static final int FROM_INSERTTRADE = 2;

    @BindView(R.id.search_brokers_et)   EditText searchBrokersEt;
    @BindView(R.id.brokers_list)   RecyclerView recyclerView;
    @BindView(R.id.side_bar)   WaveSideBar sideBar;
    @BindView(R.id.backTitle)   WithBackTitle backTitle;
    private int fromPage;

    /**
     * The full, unfiltered list. Search and the side-bar titles always start from this list.
     */
    List<BrokerInfo.BrokerFront> brokers;
    BrokerItemAdapter adapter;
    /**
     * Backing list for the adapter. It is only cleared and refilled, never reassigned, so the
     * adapter and the click handler both see the current filter result.
     */
    List<BrokerInfo.BrokerFront> filteredBrokers = new ArrayList<>();

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new IndexDecoration(new IndexDecoration.DecorationConfig(this)));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Runs before the title is set. If no brokers are available, it returns early and leaves
        // the list without an adapter and the search box without a watcher.
        initBrokerList();

        fromPage = getIntent().getIntExtra("ACTIVITY_FROM_PAGE_TO_BROKER", 0);

        // Only FROM_LOGIN picks the login title; FROM_INSERTTRADE, and the default of 0 when the
        // extra is missing, both show the insert-trade title.
        backTitle.setTitle(fromPage == FROM_LOGIN ? R.string.trade_login_bar_title : R.string.tv_insert_trade_account);
    }

    private void initBrokerList() {
        brokers = InformationMgr.getInstance().getFrontList();

        // Both a null list and an empty list show a message and skip every setup step below, so
        // adapter stays null.
        if (brokers == null || brokers.isEmpty()) {
            showMessage("未获取到经纪公司信息!");
            return;
        }


        filteredBrokers.addAll(brokers);
        adapter = new BrokerItemAdapter(filteredBrokers);
        recyclerView.setAdapter(adapter);
        // The index titles come from all brokers, not the filtered list, so the side bar does not
        // change as the user searches.
        sideBar.setIndexTitles(buildIndexTitles());


        searchBrokersEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterBrokers();
            }
        });

        adapter.setOnItemClickListener(new BrokerItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // position comes from the filtered list that is currently shown, so it is resolved
                // against filteredBrokers and not brokers.
                finishWithResult(filteredBrokers.get(position));
            }
        });

        sideBar.setOnLetterChangeListener(new WaveSideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {

                int pos = adapter.indexOfTitle(letter);
                // indexOfTitle returns -1 for a letter with no rows, and then the list does not
                // scroll; otherwise the matching row is scrolled to the top with no offset.
                if (pos > -1) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(pos, 0);
                }

            }
        });

    }

    /**
     * Collects each distinct index title once, in the order first seen, then sorts them; for
     * example, brokers titled "Z", "A", "Z" give ["A", "Z"].
     */
    private List<String> buildIndexTitles() {

        List<String> indexTitles = new ArrayList<>();

        if (brokers == null || brokers.isEmpty()) {
            return indexTitles;
        }

        for (BrokerInfo.BrokerFront broker: brokers) {
            if (indexTitles.indexOf(broker.getIndexTitle()) < 0) {
                indexTitles.add(broker.getIndexTitle());
            }
        }

        Collections.sort(indexTitles);

        return indexTitles;
    }


    private void filterBrokers() {

        if (brokers == null) {
            return;
        }

        // Lowercased but not trimmed: a query of only spaces counts as blank below, while " ab" is
        // matched with its leading space.
        String text = searchBrokersEt.getText().toString().toLowerCase();

        List<BrokerInfo.BrokerFront> filteredList = new ArrayList<>();

        // A blank or whitespace-only query restores the full list.
        if (text.trim().isEmpty()) {

            filteredBrokers.clear();
            filteredBrokers.addAll(brokers);

        } else {

            for (BrokerInfo.BrokerFront brokerDetail : brokers) {
                // Case-insensitive substring match on the display name, the JP name or the UUID;
                // for example "ab" matches a display name of "XABC".
                if (brokerDetail.getBrokerFrontShowName().toLowerCase().contains(text)
                        || brokerDetail.getBrokerFrontNameJP().toLowerCase().contains(text)
                        || brokerDetail.getBrokerfrontUUID().toLowerCase().contains(text)) {
                    filteredList.add(brokerDetail);
                }
            }

            filteredBrokers.clear();
            filteredBrokers.addAll(filteredList);
        }

        // Called after both branches, so the view refreshes whether the list was reset or
        // filtered.
        adapter.notifyDataSetChanged();
    }

    private void showMessage(String message) {
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(message, 77824)));
    }

    private void finishWithResult(BrokerInfo.BrokerFront broker) {
        Intent intent = new Intent();
        if (broker != null) {
            intent.putExtra("ACTIVITY_SELECT_BROKER", broker);
        }
        // A null broker means the user backed out: the caller gets RESULT_CANCELED and an intent
        // with no broker extra.
        setResult(broker != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BrokerListEvent event) {
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_brokers;
    }

}
