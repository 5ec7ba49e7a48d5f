/*
 * Feeds an expandable list of margin rates, where each group is a MarginInfoAdapter holding the
 * ProductMarginInfo rows of one product. A group header shows the product name, a matching real
 * instrument if one is found, and the first row's exchange, increment and total rates. Child rows
 * reuse the same layout, hide the status image and instrument text, and show one instrument's
 * rates. Tapping a header calls groupClick. groupClick asks the base adapter to expand or collapse
 * that group and then flips the group's expanded flag. updateArrow sets the status image for a
 * given state.
 */
package com.test.iAppTrade.ui.information.margin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseExpandableRecyclerViewAdapter;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.service.information.common.bean.ProductMarginInfo;

import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.InformationMgr;
import unnamed.Logger;
import unnamed.MarginInfoAdapter;
import unnamed.NumberUtils;

public class ProductMarginAdapter extends BaseExpandableRecyclerViewAdapter<MarginInfoAdapter,
        ProductMarginInfo, ProductMarginAdapter.ProductGroupVH, ProductMarginAdapter.ProductChildViewHolder> {

    private Context context;
    /**
     * The list is not copied, so the adapter shows the caller's list; a null list counts as zero
     * groups.
     */
    private List<MarginInfoAdapter> groups;

    public ProductMarginAdapter(List<MarginInfoAdapter> groups, Context context) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public MarginInfoAdapter getGroupData(int groupPosition) {
        // There is no range or null check here, so callers must pass a position below
        // getGroupCount.
        return groups.get(groupPosition);
    }

    @Override
    public ProductGroupVH createGroupViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_product_margin, viewGroup, false);
        return new ProductGroupVH(view);
    }

    @Override
    public void bindGroupViewHolder(ProductGroupVH holder, MarginInfoAdapter group, boolean expanded) {
        holder.bind(group);
    }

    @Override
    public ProductChildViewHolder createChildViewHolder(ViewGroup viewGroup, int viewType) {
        // Children inflate the same row layout as groups, which is why the child holder has to
        // hide the columns it does not use.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_product_margin, viewGroup, false);
        return new ProductChildViewHolder(view);
    }

    @Override
    public void bindChildViewHolder(ProductChildViewHolder holder, MarginInfoAdapter group, ProductMarginInfo info) {
        holder.bind(info, getGroupPosition(group));
    }

    public class ProductChildViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_product_name)
        TextView tvPN;
        @BindView(R.id.tv_real_ins)
        TextView tvRealIns;
        @BindView(R.id.tv_exchange_ratio)
        TextView tvExeR;
        @BindView(R.id.tv_broker_ratio)
        TextView rvBroR;
        @BindView(R.id.tv_total_ratio)
        TextView tvTotalR;
        @BindView(R.id.iv_group_status)
        ImageView ivGroupStatus;

        public ProductChildViewHolder(View v) {
            super(v);
        }

        public void bind(ProductMarginInfo info, int groupPos) {
            // INVISIBLE keeps the image's space in the row, while GONE removes the instrument
            // text's space entirely.
            ivGroupStatus.setVisibility(View.INVISIBLE);
            tvRealIns.setVisibility(View.GONE);
            tvPN.setText(info.getInstrument());
            // Each rate goes through NumberUtils.formatDouble with 0.01 and gets a "%" suffix. The
            // total is summed before formatting: an exchange rate of 5.0 and an increment rate of
            // 3.0 give a total of 8.0, which is then formatted.
            tvExeR.setText(NumberUtils.formatDouble(info.getExchangeRate(), 0.01) + "%");
            rvBroR.setText(NumberUtils.formatDouble(info.getIncrementRate(), 0.01) + "%");
            tvTotalR.setText(NumberUtils.formatDouble(info.getExchangeRate() + info.getIncrementRate(), 0.01) + "%");
        }
    }

    public class ProductGroupVH extends BaseGroupViewHolder {
        @BindView(R.id.tv_product_name)
        TextView tvPN;
        @BindView(R.id.tv_real_ins)
        TextView tvRealIns;
        @BindView(R.id.tv_exchange_ratio)
        TextView tvExeR;
        @BindView(R.id.tv_broker_ratio)
        TextView rvBroR;
        @BindView(R.id.tv_total_ratio)
        TextView tvTotalR;
        @BindView(R.id.iv_group_status)
        ImageView ivGroupStatus;
        /**
         * Reset on every bind, so groupClick acts on the group that this recycled holder currently
         * shows.
         */
        private MarginInfoAdapter group;

        public ProductGroupVH(View v) {
            super(v);
        }

        public void bind(MarginInfoAdapter group) {
            this.group = group;
            Logger.info("ProductMarginAdapter", "group size " + group.getItems().size());
            // The header takes its product and rates from the group's first row only. The fragment
            // creates a group's list only when adding a row to it, so each group it builds has at
            // least one row.
            ProductMarginInfo info = group.getMarginInfo(0);
            // instrument looked up by product id plus "8888", upper case first, then lower case
            String id = info.getProductId() + "8888";
            tvPN.setText(info.getProductName());
            InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(id.toUpperCase());
            if (InstrumentInfo.isOmit(instrumentInfo)) {
                instrumentInfo = InformationMgr.getInstance().findInstrument(id.toLowerCase());
            }
            // The rid shown comes from whichever of the two cases matched.
            if (!InstrumentInfo.isOmit(instrumentInfo)) {
                tvRealIns.setText(instrumentInfo.info.rid);
            } else {
                // Cleared explicitly so that a recycled header does not keep the previous
                // product's instrument.
                tvRealIns.setText("");
            }
            tvExeR.setText(NumberUtils.formatDouble(info.getExchangeRate(), 0.01) + "%");
            rvBroR.setText(NumberUtils.formatDouble(info.getIncrementRate(), 0.01) + "%");
            tvTotalR.setText(NumberUtils.formatDouble(info.getExchangeRate() + info.getIncrementRate(), 0.01) + "%");
        }

        @Override
        public void updateArrow(RecyclerView.Adapter adapter, boolean expand) {
            // expand is the state to show: true loads the close image, false loads the open image.
            Glide.with(itemView.getContext())
                    .load(expand ? R.mipmap.close : R.mipmap.open)
                    .into(ivGroupStatus);
        }

        @OnClick({R.id.iv_group_status, R.id.ll_product})
        public void groupClick() {
            // The expand or collapse call is chosen from the flag before it is flipped. For
            // example, a collapsed group (false) is expanded and then marked true. The flag is the
            // only record of the state here, so it must change together with each call.
            if (!group.isExpanded()) {
                ProductMarginAdapter.this.expandGroup(group);
            } else {
                ProductMarginAdapter.this.collapseGroup(group);
            }
            group.setExpanded(!group.isExpanded());
        }
    }
}
