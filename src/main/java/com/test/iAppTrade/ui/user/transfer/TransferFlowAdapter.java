/*
 * Adapts a list of transfer flow packets to RecyclerView rows through the data-count, create, bind
 * and view-type hooks of RecyclerViewAdapterEx, using one row layout. The list is held by
 * reference, so its owner changes it in place and then notifies the adapter. Each row looks up the
 * bank name through TransferService, labels the trade type from its numeric code and formats the
 * amount.
 */
package com.test.iAppTrade.ui.user.transfer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.RecyclerViewAdapterEx;
import com.test.iAppTrade.module.packets.response.BankFuturesContractRelationShipPacket;
import com.test.iAppTrade.module.packets.response.TransferFlowPacket;

import java.util.List;

import unnamed.FundTransferType;
import unnamed.TransferService;

public class TransferFlowAdapter extends RecyclerViewAdapterEx<TransferFlowAdapter.VH> {

    private List<TransferFlowPacket> flows;

    public TransferFlowAdapter(List<TransferFlowPacket> flows) {
        this.flows = flows;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows.
        return flows == null ? 0 : flows.size();
    }

    @Override
    public VH createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_transfer_detail, parent, false);
        return new VH(itemView);
    }

    @Override
    public void bindDataViewHolder(VH vh, int position) {
        vh.bind(flows.get(position));
    }

    @Override
    public int getDataItemViewType(int position) {
        // Every row uses the same layout, so a single view type, 0, is enough.
        return 0;
    }

    public static class VH extends BaseViewHolder {

        @BindView(R.id.tv_tsf_item_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_tsf_item_time)
        TextView tvTsfTime;
        @BindView(R.id.tv_tsf_item_type)
        TextView tvTsfType;
        @BindView(R.id.tv_tsf_item_money)
        TextView tvTsfMoney;
        @BindView(R.id.tv_tsf_item_result)
        TextView tvTsfResult;


        public VH(View itemView) {
            super(itemView);
        }

        public void bind(TransferFlowPacket flow) {
            TransferService service = TransferService.getInstance();
            // The bank is found by matching both the flow's bank id and its branch id.
            BankFuturesContractRelationShipPacket bank = service.findBankById(flow.getBankId(), flow.getBankBranchId());
            tvBankName.setText(bank.getBankName());
            tvTsfTime.setText(flow.getTradeTime());
            try {
                // tradeCode is expected to be a numeric string. If it isn't, the type text and
                // its background are cleared.
                int type = Integer.parseInt(flow.getTradeCode());
                // The parsed code picks the icon: codes that FundTransferType reports as
                // bank-to-futures get icon_tf_in, and all others get icon_tf_out.
                boolean isIncoming = FundTransferType.isBankToFuture(type);
                tvTsfType.setText(FundTransferType.getLabelByCode(type));
                tvTsfType.setBackgroundResource(isIncoming ? R.drawable.icon_tf_in : R.drawable.icon_tf_out);
            } catch (NumberFormatException e) {
                tvTsfType.setText("");
                // Resource id 0 removes any background left by an earlier bind of this recycled
                // holder.
                tvTsfType.setBackgroundResource(0);
            }
            // The amount string is parsed as a double and shown with two decimals between the
            // fixed prefix and suffix, so "1234.5" becomes 1234.50.
            tvTsfMoney.setText("人民币 " + String.format("%.2f", Double.valueOf(flow.getTradeAmount())) + " 元");
            tvTsfResult.setText(flow.getMsg());
        }
    }
}
