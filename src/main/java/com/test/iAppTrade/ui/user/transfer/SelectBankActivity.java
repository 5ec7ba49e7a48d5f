/*
 * Lets the user pick one bank relation and returns it to the calling screen as an activity result.
 * The list is taken from TransferService once, on create, and is shared by the activity and its
 * adapter. A tapped row returns that packet with RESULT_OK, while the back key and the back icon
 * both return RESULT_CANCELED with no extra. If the order server disconnects, this screen and
 * TransferActivity are closed.
 */
package com.test.iAppTrade.ui.user.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.chart.ChartLoadingView;
import com.test.iAppTrade.module.packets.response.BankFuturesContractRelationShipPacket;
import com.test.iAppTrade.ui.activity.BaseActivity;
import com.test.iAppTrade.ui.user.tradelogin.BrokerItemAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.Logger;
import unnamed.TransferService;

public class SelectBankActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    ChartLoadingView emptyView;

    private BankReyclerViewAdapter adapter;

    /**
     * Replaced on create by the list from TransferService. The adapter holds the same list object,
     * so both see the same items.
     */
    private List<BankFuturesContractRelationShipPacket> packets = new ArrayList<>();

    @Override
    public void onActivityCreate(@Nullable Bundle bundle) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        packets = TransferService.getInstance().getBankRelations();
        adapter = new BankReyclerViewAdapter(packets);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new BrokerItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looked up in this activity's list by the tapped position; the adapter's list is
                // the same object.
                returnSelection(packets.get(position));
            }
        });
        shouldShowEmpty();
    }

    public void shouldShowEmpty() {
        // Runs once, on create. An empty list hides the RecyclerView and shows emptyView with the
        // not-found message instead.
        recyclerView.setVisibility(packets.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(packets.isEmpty() ? View.VISIBLE : View.GONE);
        emptyView.setLoadingFail(getString(R.string.tv_not_found_bank));
        emptyView.setBackgroundColor(getResources().getColor(R.color.layout_background));
    }

    @Override
    public void onBackPressed() {
        // Routed through returnSelection, so the back key gives the same RESULT_CANCELED result as
        // the back icon.
        returnSelection(null);
    }

    private void returnSelection(BankFuturesContractRelationShipPacket selectBank) {
        Intent in = new Intent();
        if (selectBank != null) {
            Logger.verbose("SelectBankActivity", "selectBank hash " + selectBank.hashCode());
            // Sets the selected flag on the object held in the list as well, before the packet
            // goes into the result.
            selectBank.setSelected(true);
            in.putExtra("ACTIVITY_SELECT_BANK", selectBank);
        }

        // For example, tapping a row sends RESULT_OK with the packet under ACTIVITY_SELECT_BANK,
        // and going back sends RESULT_CANCELED with an empty intent.
        setResult(selectBank == null ? RESULT_CANCELED : RESULT_OK, in);
        finish();
    }

    @Override
    public void onOrderServerDisConnected() {
        super.onOrderServerDisConnected();
        // TransferActivity is finished as well as this screen, so neither stays open after the
        // disconnect.
        ActivityStack.getInstance().finishByClass(TransferActivity.class);
        ActivityStack.getInstance().finishActivity(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View v) {
        returnSelection(null);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_select_bank;
    }
}
