/*
 * Lists bank relations as RecyclerView rows and reports which row was tapped. The adapter keeps a
 * reference to the caller's list and inflates the same row layout for every position. Each BankVH
 * draws one packet: a check mark and a gold border when the packet is selected, a gray border
 * otherwise. Taps reach the listener set through setListener as the row position.
 */
package com.test.iAppTrade.ui.user.transfer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.module.packets.response.BankFuturesContractRelationShipPacket;
import com.test.iAppTrade.ui.user.tradelogin.BrokerItemAdapter;

import java.util.List;

import unnamed.Logger;

public class BankReyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy. It may be null, which counts as zero items.
     */
    private List<BankFuturesContractRelationShipPacket> packets;
    /**
     * Read when a row is tapped, not when it is bound, so setting it after rows are shown still
     * takes effect. While it is null, taps do nothing.
     */
    private BrokerItemAdapter.OnItemClickListener listener;

    public BankReyclerViewAdapter(List<BankFuturesContractRelationShipPacket> packets) {
        this.packets = packets;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, because every row uses the same layout.
        return createBankVH(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        bindBankVH((BankReyclerViewAdapter.BankVH) vh, i);
    }

    public BankReyclerViewAdapter.BankVH createBankVH(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layout_item_bank, parent, false);
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so that the row's layout params are resolved.
        return new BankVH(view);
    }

    public void bindBankVH(BankReyclerViewAdapter.BankVH holder, int position) {
        holder.bind(packets.get(position));
        // A new listener is set on each bind, so a tapped row reports the position it was last
        // bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packets == null ? 0 : packets.size();
    }

    public void setListener(BrokerItemAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Its fields are package-private so that the generated binding class in this package can
     * assign them.
     */
    public static class BankVH extends BaseViewHolder {

        @BindView(R.id.iv_bank)
        ImageView ivBank;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_bank_account)
        TextView tvBankAccount;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.ll_bank_container)
        LinearLayout llBankContainer;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;

        public BankVH(View itemView) {
            super(itemView);
        }

        public void bind(BankFuturesContractRelationShipPacket packet) {
            // The arrow is always hidden in this list, and only the check mark shows state. For
            // example, a selected packet gets a visible check and the gold-bordered background.
            ivArrow.setVisibility(View.GONE);
            ivCheck.setVisibility(packet.isSelected() ? View.VISIBLE : View.GONE);
            int background = packet.isSelected() ? R.drawable.rectangle_four_round_corner_with_gold_borde :
                    R.drawable.rectangle_four_round_corner_gray_deep;
            Logger.verbose("BankRecyclerViewAdapter", String.format("%s is selected ? %s", packet.toJsonString(),
                    packet.isSelected()));
            rlContainer.setBackgroundResource(background);
            tvBankName.setText(packet.getBankName());
            tvBankAccount.setText(packet.getAcc());
        }
    }

}
