/*
 * Drives the market list: the base adapter's override hooks delegate to the create and bind
 * methods here, and binding attaches click and swipe listeners to each row. All rows share the
 * swipeLayouts list of currently open swipe menus, so an expand or collapse tap can close every
 * open menu first. Expanding or collapsing also updates quote subscriptions through QuoteService
 * and, after a 300 ms delay, through the MarketPage controller. Row taps open MarketDataActivity,
 * while the swipe buttons post an OrderFlagEvent or toggle the instrument's favourite status in
 * InformationMgr.
 */
package com.test.iAppTrade.ui.market;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseExpandableRecyclerViewAdapter;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingUtil;
import unnamed.ToastManager;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.InstrumentGroup2;
import unnamed.QuoteService;
import unnamed.InstrumentPosition;
import unnamed.MarketPage;
import unnamed.ObservableStatus;
import com.bumptech.glide.Glide;
import unnamed.SwipeInstrumentItemBinding;
import unnamed.ItemQuoteLayoutBinding;
import unnamed.MarketAnimator;

/**
 * Expandable list of instrument groups. Each group row (MainInstrumentVH) shows the group's main
 * instrument and expands into child rows (InstrumentVH), one for each entry of getInstruments().
 * Both row kinds get sortState as their binding view model.
 */
public class MarketRecyclerViewAdapter extends BaseExpandableRecyclerViewAdapter {
    /**
     * May be null, in which case getGroupCount reports 0 and getGroupItem returns null; the bind
     * methods call size() on it directly and so expect it to be set.
     */
    private List<InstrumentGroup2> groups;

    private ObservableStatus sortState;
    /**
     * Swipe menus currently open, added by the onOpen listeners and removed by the onClose
     * listeners of both row kinds; closeAllSwipeLayouts empties it.
     */
    private List<SwipeMenuLayout> swipeLayouts = new ArrayList<>();
    /**
     * Told to refresh subscriptions after a group is expanded or collapsed.
     */
    private MarketPage groupExpandController;

    public MarketRecyclerViewAdapter(List<InstrumentGroup2> groups, ObservableStatus sortState, MarketPage groupExpandController) {
        this.groups = groups;
        this.sortState = sortState;
        this.groupExpandController = groupExpandController;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public ExpandableGroup getGroup(int groupIndex) {
        return getGroupItem(groupIndex);
    }

    public InstrumentGroup2 getGroupItem(int groupIndex) {
        // Indexes straight into the list, so an index outside 0..size-1 throws.
        return groups == null ? null : groups.get(groupIndex);
    }

    @Override
    public BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupIndex) {
        return createMainInstrumentViewHolder(parent, groupIndex);
    }

    public MainInstrumentVH createMainInstrumentViewHolder(ViewGroup parent, int groupIndex) {
        ItemQuoteLayoutBinding binding = BindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.layout_item_main_instrument, parent, false);
        binding.setViewModel(this.sortState);
        return new MainInstrumentVH(binding);
    }

    public void bindMainInstrumentViewHolder(final MainInstrumentVH holder, final InstrumentGroup2 group, boolean expanded) {
        holder.bind(group);
        // Copies the base adapter's expanded state into the group before the click handler reads
        // and flips it.
        group.expanded = expanded;
        // More than 50 groups marks the row as coming from the group page: with 51 groups the
        // market data intent gets page code 6, and with 50 it gets 1.
        holder.fromGroupPage = this.groups.size() > 50;

        //点击事件
        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close all open swipe layouts
                closeAllSwipeLayouts();

                //展开
                if (!group.expanded) {
                    expandGroup(group);
                } else {
                    collapseGroup(group);
                }

                // The flag is flipped only after expandGroup or collapseGroup, so those calls act
                // on the old value, while the icon and the delayed subscription call below see the
                // new one.
                group.expanded = !group.expanded;
                // The icon is set directly and then loaded again through Glide with the same
                // resource; close marks an expanded group and open marks a collapsed one.
                holder.groupStatus.setImageResource(group.expanded ? R.mipmap.close : R.mipmap.open);
                Glide.with(holder.itemView.getContext())
                        .load(group.expanded ? R.mipmap.close : R.mipmap.open)
                        .into(holder.groupStatus);

                //收起时主动退订
                if (!group.expanded) {
                    // Only collapsing unsubscribes here, for every instrument of the group;
                    // expanding leaves subscription to the delayed controller call.
                    holder.subscribeInstruments(false);
                }
               // Runs 300 ms after the tap and reads group.expanded at that time, so a second tap
               // within the delay changes what the first call passes.
               v.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       groupExpandController.updateSubscriptions(true, group.expanded, true);
                   }
               }, 300);

            }
        });

        holder.swipeLayout.setSwipeListener(new SwipeMenuLayout.SwipeListener() {
            @Override
            public void onStartDrag() {

            }

            @Override
            public void onOpen() {
                // Opening the group row's menu sets group.visible, the observable that bind passes
                // to the main instrument's animator.
                group.visible.set(true);
                swipeLayouts.add(holder.swipeLayout);
            }

            @Override
            public void onClose() {
                group.visible.set(false);
                swipeLayouts.remove(holder.swipeLayout);
            }
        });
    }

    public void closeAllSwipeLayouts() {
        // Walks backward and removes each layout by value. If close() already removed a layout
        // through onClose, the remove just returns false, and the index stays valid either way.
        for (int i = swipeLayouts.size() - 1; i >= 0; i--) {
            SwipeMenuLayout layout = swipeLayouts.get(i);
            if (layout != null) {
                layout.close();
            }
            swipeLayouts.remove(layout);
        }
    }

    /**
     * True while any swipe menu recorded by the listeners is still open.
     */
    public boolean hasOpenSwipeLayouts() {
        return !swipeLayouts.isEmpty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createInstrumentViewHolder(parent, viewType);
    }

    public InstrumentVH createInstrumentViewHolder(ViewGroup parent, int viewType) {
        SwipeInstrumentItemBinding binding = BindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.layout_item_instrument, parent, false);
        binding.setViewModel(this.sortState);
        return new InstrumentVH(binding);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, ExpandableGroup group, Object item) {
        // The casts assume the base adapter passes InstrumentVH holders, InstrumentGroup2 groups
        // and InstrumentInfo items.
        bindInstrumentViewHolder((InstrumentVH) holder, (InstrumentGroup2) group, (InstrumentInfo) item);
    }

    @Override
    public void onBindGroupViewHolder(BaseGroupViewHolder holder, ExpandableGroup group, boolean expanded) {
        bindMainInstrumentViewHolder((MainInstrumentVH) holder, (InstrumentGroup2) group, expanded);
    }

    public void bindInstrumentViewHolder(final InstrumentVH holder, final InstrumentGroup2 group, InstrumentInfo item) {
        // Expects a non-empty instrument list; get(0) throws otherwise.
        InstrumentInfo instrument = group.getInstruments().get(0);
        holder.fromGroupPage = this.groups.size() > 50;
        // Rows are matched by info.ins, not by identity. Only the first child shows the top shadow
        // and only the last shows the bottom shadow, while a one-instrument group shows both.
        if (instrument.info.ins.equals(item.info.ins)) {
            holder.shadow.setVisibility(View.VISIBLE);
        } else {
            holder.shadow.setVisibility(View.GONE);
        }
        InstrumentInfo instrumentBottom = group.getInstruments().get(group.getInstruments().size() - 1);
        if (instrumentBottom.info.ins.equals(item.info.ins)) {
            holder.shadowBottom.setVisibility(View.VISIBLE);
        } else {
            holder.shadowBottom.setVisibility(View.GONE);
        }

        // The child's animator gets the holder's own expandedState, which the swipe listener below
        // toggles.
        holder.bind(item, holder.expandedState);
        holder.swipeLayout.setSwipeListener(new SwipeMenuLayout.SwipeListener() {
            @Override
            public void onStartDrag() {

            }

            @Override
            public void onOpen() {
                holder.expandedState.set(true);
                // swipeOpen makes the next content tap close the menu instead of opening market
                // data.
                holder.swipeOpen = true;
                swipeLayouts.add(holder.swipeLayout);
            }

            @Override
            public void onClose() {
                holder.expandedState.set(false);
                holder.swipeOpen = false;
                swipeLayouts.remove(holder.swipeLayout);
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Resets the row's MarketAnimator before the holder is reused, since bind attaches it to a
        // new quote each time.
        if (holder instanceof MainInstrumentVH) {
            ((MainInstrumentVH) holder).unbind();
        } else if (holder instanceof InstrumentVH) {
            ((InstrumentVH) holder).unbind();
        }
    }

    public static class MainInstrumentVH extends BaseGroupViewHolder {
        @BindView(R.id.tv_updown_radio)
        TextView tvUpdownRadio;
        @BindView(R.id.tv_volume_position)
        TextView tvVolumePosition;
        @BindView(R.id.iv_group_status)
        ImageView groupStatus;
        @BindView(R.id.btn_delete_option)
        Button deleteOptionBtn;
        @BindView(R.id.layout_swipe)
        SwipeMenuLayout swipeLayout;
        @BindView(R.id.ll_expand)
        View expandLayout;
        /**
         * Set by bind; the click handlers and subscribeInstruments read it.
         */
        public InstrumentGroup2 groupItem;
        private boolean fromGroupPage = false;
        /**
         * One animator per holder, rebound on each bind and reset on recycle.
         */
        private MarketAnimator quoteHelper = new MarketAnimator();
        ItemQuoteLayoutBinding binding;

        public MainInstrumentVH(ItemQuoteLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(InstrumentGroup2 groupItem) {
            this.groupItem = groupItem;
            this.binding.setQuote(groupItem);

            // The animator is bound only when isOmit is false for the main instrument; an omitted
            // one gets no quote animation.
            if (!InstrumentInfo.isOmit(groupItem.mainInstrument)) {
                quoteHelper.bind(groupItem.mainInstrument.quote, binding.animView, this.groupItem.visible);
                quoteHelper.setCallback(new MarketAnimator.AnimationCallback() {
                    @Override
                    public void onUpdated() {
                        // A quote update clears selectable, so the next container tap is not
                        // swallowed by the selectable check.
                        MainInstrumentVH.this.groupItem.selectable = false;
                    }
                });
            }

            // selectable starts false on every bind, so a freshly bound row reacts to taps.
            this.groupItem.selectable = false;
            Glide.with(itemView.getContext())
                    .load(groupItem.expanded ? R.mipmap.close : R.mipmap.open)
                    .into(groupStatus);
        }

        public void unbind() {
            quoteHelper.reset();
        }

        @OnClick({R.id.btn_one_key_trade, R.id.btn_delete_option, R.id.ll_main_instrument_contain})
        public void onDeleteEvent(View view) {
            switch (view.getId()) {
                // 一键交易
                case R.id.btn_one_key_trade:
                    EventDispatch.postIfRegistered(new EventDispatch.OrderFlagEvent(new InstrumentPosition(groupItem.mainInstrument, false), false));
                    break;
                // 删除自选
                case R.id.btn_delete_option:
                    toggleFavorite();
                    break;
                // 点击列表item
                case R.id.ll_main_instrument_contain:
                    swipeLayout.close();
                    // A selectable group ends the click after closing the menu, without opening
                    // market data.
                    if (groupItem.selectable) {
                        break;
                    }
                    // Returns before the final close; the close above has already run on this
                    // path.
                    if (InstrumentInfo.isOmit(groupItem.mainInstrument)) {
                        ToastManager.showErrorToast("未找到合约");
                        return;
                    }
                    Intent marketDateIntent = new Intent(itemView.getContext(), MarketDataActivity.class);
                    // The instrument is passed as 'instrumentId;exchangeId'; for example,
                    // instrument X1 on exchange EX gives 'X1;EX'.
                    marketDateIntent.putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", groupItem.mainInstrument.getInstrumentID() + ";" + groupItem.mainInstrument.getExchangeID());
                    if (fromGroupPage) {
                        marketDateIntent.putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 6);
                    } else {
                        marketDateIntent.putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 1);
                    }
                    itemView.getContext().startActivity(marketDateIntent);
            }
            // Reached after every case except the omitted-instrument toast, so the swipe menu is
            // closed once the action is done.
            swipeLayout.close();
        }

        private void toggleFavorite() {
            final InformationMgr mgr = InformationMgr.getInstance();
            // Membership is checked by exchange and instrument id, but removal also passes the
            // product id, and adding passes the whole main instrument.
            if (mgr.containsInstrument(groupItem.getExchangeId(), groupItem.mainInstrument.getInstrumentID())) {
                mgr.removeOptional(groupItem.getExchangeId(), groupItem.getProductId(), groupItem.mainInstrument.getInstrumentID());
                EventDispatch.postDelayed(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("删除自选成功", 69632)));
            } else {
                mgr.addOptional(groupItem.mainInstrument);
                EventDispatch.postDelayed(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("添加自选成功", 69632)));
            }
        }

        public void subscribeInstruments(boolean subscribe) {
            // Copies every instrument of the group, not just the main one, into the array
            // QuoteService takes.
            InstrumentInfo[] instruments = new InstrumentInfo[groupItem.getInstruments().size()];
            for (int i = 0; i < groupItem.getInstruments().size(); i++) {
                instruments[i] = groupItem.getInstruments().get(i);
            }
            QuoteService.getInstance().subscribeInstruments(subscribe, false, instruments);

        }

        /**
         * Empty: expansion is handled by the expandLayout click listener in the adapter.
         */
        @Override
        public void onExpandChanged(RecyclerView.Adapter adapter, boolean expanded) {

        }
    }

    public static class InstrumentVH extends BaseViewHolder {
        @BindView(R.id.tv_updown_radio)
        TextView tvUpdownRadio;
        @BindView(R.id.tv_volume_position)
        TextView tvVolumePosition;
        @BindView(R.id.btn_delete_option)
        Button deleteOptionBtn;
        @BindView(R.id.swipe)
        SwipeMenuLayout swipeLayout;
        @BindView(R.id.ll_shadow)
        View shadow;
        @BindView(R.id.ll_shadow_bottom)
        View shadowBottom;

        public InstrumentInfo instrumentInfo;
        /**
         * True while this row's menu is open; it is also cleared whenever a quote update fires the
         * animator callback.
         */
        private boolean swipeOpen = false;
        /**
         * Set by the adapter on each bind from the group count, choosing page code 6 or 1 for the
         * market data intent.
         */
        public boolean fromGroupPage = false;

        SwipeInstrumentItemBinding binding;
        private MarketAnimator quoteHelper;
        /**
         * Shared with the animator as its visibility flag and set by the adapter's swipe listener.
         */
        public ObservableBoolean expandedState = new ObservableBoolean(false);

        public InstrumentVH(SwipeInstrumentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            quoteHelper = new MarketAnimator();
        }

        public void bind(InstrumentInfo instrumentInfo, ObservableBoolean visible) {
            this.instrumentInfo = instrumentInfo;
            this.binding.setInstrumentInfo(instrumentInfo);

            quoteHelper.bind(this.instrumentInfo.quote, binding.backgroundView, visible);
            quoteHelper.setCallback(new MarketAnimator.AnimationCallback() {
                @Override
                public void onUpdated() {
                    // A quote update marks the menu as not open, so the next content tap goes on
                    // to the market data check.
                    swipeOpen = false;
                }
            });
        }

        public void unbind() {
            quoteHelper.reset();
        }

        @OnClick({R.id.btn_one_key_trade, R.id.btn_delete_option})
        public void onDeleteEvent(View view) {
            switch (view.getId()) {
                // 一键交易
                case R.id.btn_one_key_trade:
                    swipeLayout.close();
                    EventDispatch.postIfRegistered(new EventDispatch.OrderFlagEvent(new InstrumentPosition(instrumentInfo, false), false));
                    break;
                case R.id.btn_delete_option:
                    toggleFavorite();
                    break;
            }
            // Every button tap ends with the swipe menu closed.
            swipeLayout.close();
        }

        @OnClick(R.id.ll_child_content)
        public void onContentClickEvent(View view) {
            // The first tap on a swiped row only closes its menu; the next tap opens market data.
            if (swipeOpen) {
                swipeLayout.close();
                return;
            }
            // An omitted instrument shows an error toast and opens nothing.
            if (InstrumentInfo.isOmit(instrumentInfo)) {
                ToastManager.showErrorToast("未找到合约");
                return;
            }
            Intent marketDateIntent = new Intent(itemView.getContext(), MarketDataActivity.class);
            marketDateIntent.putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", this.instrumentInfo.getInstrumentID() + ";" + this.instrumentInfo.getExchangeID());
            if (fromGroupPage) {
                marketDateIntent.putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 6);
            } else {
                marketDateIntent.putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 1);
            }
            itemView.getContext().startActivity(marketDateIntent);
        }

        private void toggleFavorite() {
            final InformationMgr mgr = InformationMgr.getInstance();
            // Same toggle as the group row, but on this child's own instrument.
            if (mgr.containsInstrument(instrumentInfo.getExchangeID(), instrumentInfo.getInstrumentID())) {
                mgr.removeOptional(instrumentInfo.getExchangeID(), instrumentInfo.getProductID(), instrumentInfo.getInstrumentID());
                EventDispatch.postDelayed(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("删除自选成功", 69632)));
            } else {
                mgr.addOptional(instrumentInfo);
                EventDispatch.postDelayed(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("添加自选成功", 69632)));
            }
        }
    }

}
