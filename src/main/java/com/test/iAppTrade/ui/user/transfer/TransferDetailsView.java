/*
 * Shows the transfer flow list for the bank marked selected in TransferService, or a placeholder
 * image when the list is empty. onDataReady hands the flows list to TransferFlowAdapter by
 * reference, so showFlows rewrites it in place and then notifies. onDataReady must therefore run
 * before showFlows. Each onPause re-queries flows and applies any list cached while the page was
 * hidden.
 */
package com.test.iAppTrade.ui.user.transfer;

import android.app.Activity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.packets.response.BankFuturesContractRelationShipPacket;
import com.test.iAppTrade.module.packets.response.TransferFlowPacket;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseView3;
import unnamed.EventDispatch;
import unnamed.TransferService;

public class TransferDetailsView extends BaseView3 {

    @BindView(R.id.transfer_detail)
    RecyclerView recyclerView;
    @BindView(R.id.iv_place)
    ImageView ivPlace;

    /**
     * Never reassigned, because the adapter holds this same list object.
     */
    private List<TransferFlowPacket> flows = new ArrayList<>();

    /**
     * pendingEvent and hasPendingEvent are set together in cachePendingEvent and cleared together
     * in onPause.
     */
    private EventDispatch.TransferFlowListEvent pendingEvent;
    private boolean hasPendingEvent;

    private TransferFlowAdapter flowAdapter;

    public TransferDetailsView(Activity activity) {
        super(activity, R.layout.layout_vp_transfer_detail);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        // With no item animator, replacing the whole list does not animate row by row.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new DividerItemDecoration(activityRef.get(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onDataReady() {
        flowAdapter = new TransferFlowAdapter(flows);
        recyclerView.setAdapter(flowAdapter);
        super.onDataReady();
    }

    @Override
    public void onPause() {
        // query flows for the selected bank, then show flows that arrived while the page was hidden
        int selectedIndex = -1;
        List<BankFuturesContractRelationShipPacket> banks = TransferService.getInstance().getBankRelations();
        // The first bank with isSelected wins. If none is selected, selectedIndex stays -1 and no
        // query is sent, but a cached list is still shown.
        for (int i = 0; i < banks.size(); i++) {
            BankFuturesContractRelationShipPacket bank = banks.get(i);
            if (bank.isSelected()) {
                selectedIndex = i;
                break;
            }
        }

        if (selectedIndex >= 0) {
            TransferService.getInstance().queryTransferFlow(banks.get(selectedIndex));
        }
        if (pendingEvent != null && hasPendingEvent) {
            showFlows(pendingEvent);
            pendingEvent = null;
            hasPendingEvent = false;
        }
    }

    public void showFlows(EventDispatch.TransferFlowListEvent event) {
        flows.clear();
        flows.addAll(event.value);
        flowAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Only the latest list received while hidden is kept, because each call overwrites the
     * previous one.
     */
    public void cachePendingEvent(EventDispatch.TransferFlowListEvent event) {
        this.hasPendingEvent = true;
        this.pendingEvent = event;
    }

    /**
     * For example, a list of 3 packets shows the RecyclerView with 3 rows and hides ivPlace, while
     * an empty list hides the RecyclerView and shows ivPlace.
     */
    private void updateEmptyView() {
        if (flows.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            ivPlace.setVisibility(View.VISIBLE);
        } else {
            ivPlace.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
