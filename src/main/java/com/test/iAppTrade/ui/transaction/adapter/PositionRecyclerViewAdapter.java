/*
 * Shows a list of InstrumentPosition rows. Tapping a row expands an action panel whose buttons
 * open conditional order entry or run fast close, lock and reverse actions. bindPositionVH binds
 * each PositionVH and installs listeners that capture the row's item and position at bind time. A
 * row tap collapses every other item, flips this one's expanded flag and redraws all rows. Two
 * statics are shared by every adapter instance: itemWidthOffset, which widens the spacer in each
 * bound row, and a weak reference to the holder last shown expanded, which setItemWidthOffset
 * resizes in place. PositionHeaderVH sizes header columns with the same screen-width fractions the
 * rows use.
 */
package com.test.iAppTrade.ui.transaction.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.RecyclerViewAdapterEx;
import com.test.iAppTrade.custom.view.ViewProducer;
import com.test.iAppTrade.ui.transaction.TransactionFragment;
import com.test.iAppTrade.ui.user.cloudOrder.CloudOrderActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.BindingUtil;
import unnamed.ClosePositionAction;
import unnamed.ConditionOrderType;
import unnamed.DensityUtils;
import unnamed.Exchange2;
import unnamed.FastRevoltAction;
import unnamed.InformationMgr;
import unnamed.InstrumentDetailBinding3;
import unnamed.InstrumentPosition;
import unnamed.LockPositionAction;
import unnamed.Logger;
import unnamed.AppUtils;
import unnamed.ProductTypes;
import unnamed.ToastManager;
import unnamed.TransactionManager;

public class PositionRecyclerViewAdapter extends RecyclerViewAdapterEx {

    /**
     * Static, so one value serves every adapter instance and every row bound afterwards;
     * setItemWidthOffset stores it clamped to 0 or above.
     */
    private static int itemWidthOffset;
    private List<InstrumentPosition> items;
    protected TransactionFragment fragment;
    /**
     * Held weakly so a detached holder can still be collected; get() may therefore return null,
     * which setItemWidthOffset checks.
     */
    private static WeakReference<PositionVH> lastOpenedHolder;

    public PositionRecyclerViewAdapter(List<InstrumentPosition> items,TransactionFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    /**
     * Clears pendingFlag on the first item, in list order, whose flag is set and stops there, so
     * later items with the flag keep it; expanded is left untouched.
     */
    public void resetOpenedItem(){
        for(InstrumentPosition instrumentPosition:items){
            if(instrumentPosition.pendingFlag.get()) {
                instrumentPosition.pendingFlag.set(false);
                break;
            }
        }
    }

    protected static int getItemWidthOffset(){
        return itemWidthOffset;
    }

    @Override
    public int getDataItemViewType(int position) {
        // There is only one view type, so createDataViewHolder always builds a PositionVH and the
        // cast in bindDataViewHolder holds.
        return 0;
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty, giving zero data rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return inflatePositionVH(parent, viewType);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPositionVH((PositionVH) holder,position);
    }

    public PositionVH inflatePositionVH(ViewGroup parentView, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
        InstrumentDetailBinding3 binding = BindingUtil.inflate(inflater, R.layout.layout_item_position,parentView, false);
        return new PositionVH(binding);
    }

    public void bindPositionVH(final PositionVH holder,final int position) {
        // item and position are final, so the listeners below keep the values from this bind, not
        // whatever the row shows later.
        final InstrumentPosition item = items.get(position);
        holder.bindItem(item);
        holder.setItemClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Other rows are collapsed before this one toggles, so at most one item has
                // expanded set.
                collapseOthers(position);
                fragment.setCurrentInstrument(item);
                boolean isOpened = !item.expanded;
                Logger.infoSecond(PositionRecyclerViewAdapter.class.getSimpleName(),String.format("item is opened [%s],need to set falg[%s]",item.expanded,isOpened));
                item.expanded = isOpened;
                // Rebinds every row so collapsed rows hide their panels and the toggled row shows
                // or hides its own.
                notifyItemRangeChanged(0,getItemCount());
                if(isOpened) {
                    // Remembers the holder just expanded so setItemWidthOffset can resize it; on
                    // collapse the reference is cleared so no row is resized.
                    lastOpenedHolder = new WeakReference<PositionVH>(holder);
                }else if(lastOpenedHolder != null){
                    lastOpenedHolder.clear();
                }
            }
        });
        // When an expanded item is rebound, for example after the full redraw above, the reference
        // moves to the holder now showing it.
        if(item.expanded) lastOpenedHolder = new WeakReference<PositionVH>(holder);
        holder.binding.warpText.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Each action button does nothing when InformationMgr reports the item's
                // instrument as expired.
                if(InformationMgr.getInstance().isExpired(item.getInstrumentId())) return;
                // A true result from isOptionProduct blocks the order screen.
                if(ProductTypes.isOptionProduct(item.instrument.info.pro)){
                    ToastManager.showErrorToast("暂不支持期权止盈止损");
                    return;
                }
                // Stops with an error toast when no quantity is closable, for example when
                // getCloseQty() returns 0.
                if(item.getCloseQty()<=0){
                    ToastManager.showErrorToast("可用手数为0，暂不可添加止盈止损单");
                    return;
                }
                String positionKey = item.getPositionKey();
                // Opens CloudOrderActivity with the Terminate_Loss order type and the position key
                // under two string extra keys.
                Intent intent = new Intent(v.getContext(), CloudOrderActivity.class);
                intent.putExtra("ACTIVITY_INSERT_CLOUD_ORDER",ConditionOrderType.Terminate_Loss);
                intent.putExtra("ACTIVITY_INSERT_CLOUD_ORDER_VALUE",positionKey);
                v.getContext().startActivity(intent);
            }

        });
        holder.binding.fastCloseText.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(InformationMgr.getInstance().isExpired(item.getInstrumentId())) return;
                new ClosePositionAction().execute(v.getContext(),item);
            }

        });
        holder.binding.fastLockText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InformationMgr.getInstance().isExpired(item.getInstrumentId())) return;
                new LockPositionAction().execute(view.getContext(), item);
            }
        });
        holder.binding.fastRevoltText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(InformationMgr.getInstance().isExpired(item.getInstrumentId())) return;
                new FastRevoltAction().execute(v.getContext(),item);
            }
        });
    }

    /**
     * Sets expanded to false on every item except the one at position, whose flag is left for the
     * caller to toggle.
     */
    public void collapseOthers(int position){
        for(int i=0;i<getDataCount();i++){
            if(i == position) continue;
            items.get(i).expanded = false;
        }
    }

    public void setItemWidthOffset(int itemWidthOffset){
        if(itemWidthOffset<0) itemWidthOffset = 0;
        PositionRecyclerViewAdapter.itemWidthOffset = itemWidthOffset;
        // With no live expanded holder only the stored offset changes, and rows pick it up when
        // they are next bound.
        if(lastOpenedHolder == null 
                || lastOpenedHolder.get() == null) return;
        // Spacer width is screen width plus offset, minus the measured action width, minus 6dp.
        // For example, 1080 + 200 − 400 − 18 (6dp at density 3) = 862 px, the same formula
        // PositionVH.bindItem uses.
        int itemWidth = AppUtils.getScreenWidth(lastOpenedHolder.get().itemView.getContext())+itemWidthOffset;
        itemWidth -= lastOpenedHolder.get().binding.shortActionLayout.getMeasuredWidth();
        itemWidth -= DensityUtils.dpToPx(6.0F);
        lastOpenedHolder.get().binding.spaceText.getLayoutParams().width = itemWidth;
        // Changing layout params alone does not resize the view, so a layout pass is requested.
        lastOpenedHolder.get().itemView.requestLayout();
    }

    /**
     * Row holder backed by a data binding; bindItem fixes the column widths and the expanded panel
     * on every bind.
     */
    public static class PositionVH extends BaseViewHolder{
        protected InstrumentDetailBinding3 binding;

        public PositionVH(InstrumentDetailBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindItem(final InstrumentPosition item){
            binding.setItem(item);
            // Column widths are fixed fractions of screen width. For example, 1080 px gives 216
            // for 0.20 and 233 for 0.216, because the int cast truncates 233.28.
            int width = AppUtils.getScreenWidth(itemView.getContext());
            binding.instNameLayout.getLayoutParams().width = (int) (width * 0.20);
            binding.instTypeText.getLayoutParams().width = (int) (width * 0.10);
            binding.instStatusText.getLayoutParams().width = (int) (width * 0.10);
            binding.revoltText.getLayoutParams().width = (int) (width * 0.130);
            binding.instCodeText.getLayoutParams().width = (int) (width * 0.216);
            binding.instPriceText.getLayoutParams().width = (int) (width * 0.20);
            binding.instTimeText.getLayoutParams().width = (int) (width * 0.10);
            binding.instMarkText.getLayoutParams().width = (int) (width * 0.10);
            binding.instChangeText.getLayoutParams().width = (int) (width * 0.216);
            binding.instVolumeText.getLayoutParams().width = (int) (width * 0.20);
            boolean actionsEnabled = true;
            // CZCE positions with hedge flag 51 are checked against the matching order stored with flag "49"
            if(item.getExchangeId().equals(Exchange2.CZCE.getExchangeId())&&
                    item.getHedge() == 51){
                String key = item.getInstrumentId()+item.side+"49";
                // The buttons are enabled only when isOmitted accepts the position looked up by
                // that key; all other positions keep them enabled.
                actionsEnabled = InstrumentPosition.isOmitted(TransactionManager.getInstance().getPosition(key));
            }
            // Only these three buttons follow actionsEnabled; fastLockText keeps its state.
            binding.warpText.setEnabled(actionsEnabled);
            binding.fastRevoltText.setEnabled(actionsEnabled);
            binding.fastCloseText.setEnabled(actionsEnabled);

            // An unmeasured shortActionLayout reports a width of 0 or less, so for an expanded row
            // layoutPanel is first measured with unspecified specs (0, 0) before the spacer width
            // is derived from that measured width.
            int actionLayoutWidth = binding.shortActionLayout.getMeasuredWidth();
            if(actionLayoutWidth<=0&&item.expanded){
                binding.layoutPanel.measure(0,0);
            }
            // Reads the static offset, so rows bound after setItemWidthOffset use its latest
            // value.
            int itemWidth = width+itemWidthOffset;
            itemWidth -= binding.shortActionLayout.getMeasuredWidth();
            itemWidth -= DensityUtils.dpToPx(6.0F);
            binding.spaceText.getLayoutParams().width = itemWidth;
            // Only expanded items show the action panel; with GONE, the panel takes no space in
            // other rows.
            binding.layoutPanel.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
        }
    }

    public static class PositionHeaderVH extends BaseViewHolder implements ViewProducer {
        @BindView(R.id.tv_instrument_name)
        TextView tvInstrumentName;
        @BindView(R.id.tv_position_dir)
        TextView tvPositionDir;
        @BindView(R.id.tv_position_volume)
        TextView tvPositionVolume;
        @BindView(R.id.tv_position_available)
        TextView tvPositionAvailable;
        @BindView(R.id.tv_position_open_price)
        TextView tvPositionOpenPrice;
        @BindView(R.id.tv_position_open_profit)
        TextView tvPositionOpenProfit;
        @BindView(R.id.tv_position_volume_today)
        TextView tvPositionVolumeToday;
        @BindView(R.id.tv_position_volume_yesterday)
        TextView tvPositionVolumeYesterday;
        @BindView(R.id.tv_position_price)
        TextView tvPositionPrice;
        @BindView(R.id.tv_position_profit)
        TextView tvPositionProfit;

        public PositionHeaderVH(View itemView) {
            super(itemView);
        }
        public static PositionHeaderVH inflate(ViewGroup parentView){
            LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
            View view = inflater.inflate(R.layout.layout_head_position, parentView,false);
            return new PositionHeaderVH(view);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
            // Uses the same fraction sequence as PositionVH.bindItem so header columns match row
            // columns. The fractions sum to 1.562, so a 1080 px screen gets 1686 px of columns
            // after truncation.
            int width = AppUtils.getScreenWidth(itemView.getContext());
            tvInstrumentName.getLayoutParams().width = (int) (width * 0.20);
            tvPositionDir.getLayoutParams().width = (int) (width * 0.10);
            tvPositionVolume.getLayoutParams().width = (int) (width * 0.10);
            tvPositionAvailable.getLayoutParams().width = (int) (width * 0.130);
            tvPositionOpenPrice.getLayoutParams().width = (int) (width * 0.216);
            tvPositionOpenProfit.getLayoutParams().width = (int) (width * 0.20);
            tvPositionVolumeToday.getLayoutParams().width = (int) (width * 0.10);
            tvPositionVolumeYesterday.getLayoutParams().width = (int) (width * 0.10);
            tvPositionPrice.getLayoutParams().width = (int) (width * 0.216);
            tvPositionProfit.getLayoutParams().width = (int) (width * 0.20);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parentView) {
            // Inflates the same header layout as inflate, without attaching it to parentView.
            LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
            View view = inflater.inflate(R.layout.layout_head_position, parentView,false);
            return new PositionHeaderVH(view);
        }

    }

}
