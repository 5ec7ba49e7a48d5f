/*
 * Shows a list of InstrumentPosition entries (the watch list) as swipeable rows, each with quote
 * animation, order buttons and a shared numeric keyboard popup. createOptionViewHolder lazily
 * creates one KeyBoardWindow and one inflater, which all rows share. bindOptionViewHolder wires
 * each row's delete, input and swipe listeners. Tapping the price or volume input records the row
 * in focusedViewHolder and shows the keyboard. As the keyboard's listener, this adapter restyles
 * the focused inputs, moves the RecyclerView up with a negative top margin in onTick so the row
 * stays above the keyboard, and undoes that in onDismissed. Order, close and remove actions are
 * passed to the owning fragment.
 */
package com.alnevex.www.ui.optional;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnevex.www.R;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.OrderButton;
import com.test.iAppTrade.custom.view.keyboard.KeyBoardWindow;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.market.MarketDataActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BindingUtil;
import unnamed.DensityUtils;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.MarketAnimator;
import unnamed.ObservableStatus;
import unnamed.InstrumentPosition;
import unnamed.OrderPanelBinding2;
import unnamed.QuoteManager;
import unnamed.ToastManager;

/**
 * 自选列表Adapter
 */

public class OptionRecyclerListAdapter extends RecyclerSwipeAdapter implements KeyBoardWindow.KeyBoardListener {
    private LayoutInflater inflater;
    /**
     * Held weakly so the adapter does not keep the RecyclerView alive. The keyboard callbacks call
     * get() without a null check, so they require the adapter to still be attached.
     */
    private WeakReference<RecyclerView> recyclerViewRef;
    /**
     * Stored exactly as passed in. getItemCount treats a null list as empty, but binding and
     * content taps read it directly.
     */
    private List<InstrumentPosition> optionList;
    private OptionalAlnevexFragment fragment;
    private ObservableStatus viewSettings;
    private KeyBoardWindow keyBoardWindow;
    /**
     * Row whose price or volume input opened the keyboard. It is set on tap and cleared in
     * onDismissed. The show and dismiss callbacks dereference it, so they rely on a tap having
     * happened first.
     */
    private OptionRecyclerView focusedViewHolder = null;
    /**
     * Swipe menus currently open: added in onOpen, removed in onClose or closeSwipeLayouts.
     */
    private List<SwipeMenuLayout> openSwipeLayouts = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOptionViewHolder((OptionRecyclerView) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOptionViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Stops the row's quote animator before the holder is reused for another item.
        recycleOptionViewHolder((OptionRecyclerView) holder);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever its position.
        return R.id.layout_swipe;
    }


    public OptionRecyclerListAdapter(List<InstrumentPosition> list, ObservableStatus viewSettings, OptionalAlnevexFragment fragment) {
        this.optionList = list;
        this.fragment = fragment;
        this.viewSettings = viewSettings;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerViewRef = new WeakReference<RecyclerView>(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The reference is cleared, not replaced; the next attach creates a new one.
        recyclerViewRef.clear();
    }


    public OptionRecyclerView createOptionViewHolder(ViewGroup parent, int viewType) {
        // Created on the first holder creation with the parent's context, then reused for every
        // row. The adapter registers itself for its callbacks.
        if (keyBoardWindow == null) {
            keyBoardWindow = new KeyBoardWindow(parent.getContext(), false);
            keyBoardWindow.setIgnoreLimit(false);
            keyBoardWindow.setCallback(this);
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Each row binding shares the single viewSettings object as its summary.
        OrderPanelBinding2 viewItemBinding = (OrderPanelBinding2) BindingUtil.inflate(inflater, R.layout.layout_item_option_alnevex, parent, false);
        viewItemBinding.setSummary(viewSettings);
        return new OptionRecyclerView(viewItemBinding, this);
    }


    public void bindOptionViewHolder(final OptionRecyclerView holder, final int position) {
        final InstrumentPosition option = optionList.get(position);
        option.avgCalculator.setFirstInput(true);
        holder.bindData(option);
        // Setting a listener here replaces any click listener the view already had. Removal is
        // refused with a toast for contracts that still have a position.
        holder.getView(R.id.btn_delete_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Closing the swipe runs before the position check, so it also happens when
                    // removal is refused for a held contract, whose quotes stay subscribed.
                    holder.swipeLayout.close();
                    if (option.hasPosition) {
                        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("持仓合约不能删除", 77824)));
                        return;
                    }
                    // The quote subscription is dropped before the fragment removes the entry from
                    // the list.
                    QuoteManager.getInstance().unsubscribe(option.instrument);
                    fragment.removeOption(option);
                    EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("删除自选成功", 69632)));
                } catch (Exception ex) {
                    Logger.error("OptionalRecyclerAdapter", "remove optional error", ex);
                }
            }
        });
        // Tapping price makes this row the focus, loads its entry into the keyboard, opens PRICE
        // mode and highlights the input. Each tap replaces the keyboard's dismiss listener, so
        // only the last tapped input is reset by it. onDismissed resets both inputs of the focused
        // row as well.
        holder.priceInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusedViewHolder = holder;
                keyBoardWindow.setKeyboardData(optionList.get(position));
                keyBoardWindow.showWithMode(unnamed.SortMode.PRICE);
                v.setBackgroundResource(R.drawable.input_selected_background);
                keyBoardWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        v.setBackgroundResource(R.drawable.transaction_input_background);
                    }
                });
            }
        });
        // Same sequence as the price tap, but opens the keyboard in VOLUME mode.
        holder.volumeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusedViewHolder = holder;
                keyBoardWindow.setKeyboardData(optionList.get(position));
                keyBoardWindow.showWithMode(unnamed.SortMode.VOLUME);
                v.setBackgroundResource(R.drawable.input_selected_background);
                keyBoardWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        v.setBackgroundResource(R.drawable.transaction_input_background);
                    }
                });
            }
        });

        // The close button is enabled only for contracts with a position; onOrderButtonClickEvent
        // checks hasPosition again on tap.
        if (!option.hasPosition) {
            holder.orderCloseWrap.setVEnable(false);
        } else {
            holder.orderCloseWrap.setVEnable(true);
        }

        // dirtyFlag is true while the swipe menu is open; the quote animator shares the flag and
        // clears it on each update unless the menu is open, and a content tap with it set only
        // closes the menu.
        holder.swipeLayout.setSwipeListener(new SwipeMenuLayout.SwipeListener() {
            @Override
            public void onStartDrag() {
            }

            @Override
            public void onOpen() {
                holder.swipeOpen = true;
                holder.optionData.dirtyFlag.set(true);
                openSwipeLayouts.add(holder.swipeLayout);
            }

            @Override
            public void onClose() {
                holder.swipeOpen = false;
                holder.optionData.dirtyFlag.set(false);
                openSwipeLayouts.remove(holder.swipeLayout);
            }
        });
    }

    /**
     * Walking from the end keeps the remaining lower indices valid even if close() causes onClose
     * to remove the layout first; in that case the explicit remove finds nothing. For example,
     * with [A, B] open, i=1 closes and removes B, then i=0 does A, leaving the list empty.
     */
    public void closeSwipeLayouts() {
        if(openSwipeLayouts.isEmpty())
        {
            return;
        }
        Logger.info("optionadapter","opendSwipeLayout Size " + openSwipeLayouts.size());
        for(int i = openSwipeLayouts.size() - 1; i >= 0; i --) {
            SwipeMenuLayout layout = openSwipeLayouts.get(i);
            if (layout != null) {
                layout.close();
            }
            openSwipeLayouts.remove(layout);
        }
    }

    public boolean hasOpenSwipeLayouts() {
        return !openSwipeLayouts.isEmpty();
    }


    @Override
    public int getItemCount() {
        return optionList == null ? 0 : optionList.size();
    }


    /**
     * Each keyboard mode highlights its own input. The tick-count mode and dismissal highlight
     * neither.
     */
    @Override
    public void onPriceShown() {
        focusedViewHolder.priceInput.setBackgroundResource(R.drawable.input_selected_background);
        focusedViewHolder.volumeInput.setBackgroundResource(R.drawable.transaction_input_background);
    }

    @Override
    public void onVolumeShown() {
        focusedViewHolder.priceInput.setBackgroundResource(R.drawable.transaction_input_background);
        focusedViewHolder.volumeInput.setBackgroundResource(R.drawable.input_selected_background);
    }

    @Override
    public void onTickCountShown() {
        focusedViewHolder.priceInput.setBackgroundResource(R.drawable.transaction_input_background);
        focusedViewHolder.volumeInput.setBackgroundResource(R.drawable.transaction_input_background);
    }

    @Override
    public void onDismissed() {
        focusedViewHolder.priceInput.setBackgroundResource(R.drawable.transaction_input_background);
        focusedViewHolder.volumeInput.setBackgroundResource(R.drawable.transaction_input_background);
        // The position is read before the focus is cleared. It is used to scroll the row back into
        // view after the margin set by onTick is reset to zero.
        int itemPosition = focusedViewHolder.getAdapterPosition();
        focusedViewHolder = null;
        // 恢复RecyclerView原来的位置
        ((LinearLayout.LayoutParams) recyclerViewRef.get().getLayoutParams()).setMargins(0, 0, 0, 0);
        recyclerViewRef.get().requestLayout();
        // 恢复item的位置
        recyclerViewRef.get().scrollToPosition(itemPosition);
    }

    @Override
    public void onTick() {
        // Nothing to adjust when no row is focused or the focused row has been detached from its
        // parent.
        if (focusedViewHolder == null || focusedViewHolder.itemView.getParent() == null) {
            return;
        }
        int pageHeight            = AppUtils.getRealScreenHeight(recyclerViewRef.get().getContext());
        int navigationBarHeight   = DensityUtils.getNavigationBarHeight(CydedorApp.getInstance());
        Rect rect = new Rect();
        focusedViewHolder.itemView.getGlobalVisibleRect(rect);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewRef.get().getLayoutManager();
        // The keyboard's top edge is taken as screen height minus keyboard content height minus
        // navigation bar height. For example, 2000 − 600 − 100 = 1300; a row bottom at 1500 gives
        // top = −200, which shifts the list up 200 pixels. The margin is set outright, not added
        // to the previous one.
        if (rect.bottom > pageHeight - keyBoardWindow.getContentHeight() - navigationBarHeight) {
            int top = (int) (pageHeight - keyBoardWindow.getContentHeight() - navigationBarHeight - rect.bottom);
            ((LinearLayout.LayoutParams) recyclerViewRef.get().getLayoutParams()).setMargins(0, top, 0, 0);
            recyclerViewRef.get().requestLayout();
            int itemPosition = focusedViewHolder.getAdapterPosition();
            recyclerViewRef.get().scrollToPosition(itemPosition);
        }
    }


    /**
     * Reports false when the keyboard has never been created, that is, before any holder exists.
     */
    public boolean isKeyBoardShowing() {
        if (keyBoardWindow != null) {
            return keyBoardWindow.isShowing();
        } else {
            return false;
        }
    }


    /**
     * Errors while dismissing are logged and swallowed, so a click handler that calls this still
     * returns normally.
     */
    public void dismissKeyBoard() {
        try {
            if (keyBoardWindow != null && keyBoardWindow.isShowing()) {
                keyBoardWindow.dismiss();
            }
        } catch (Exception e) {
            Logger.logError("OptionRecyclerListAdapter", "dismissKeyboard Exception" + e.getMessage());
        }
    }

    public void recycleOptionViewHolder(OptionRecyclerView holder) {
        holder.recycle();
    }


    /**
     * Row holder. Its annotated view fields and click methods are connected by
     * OptionRecyclerListAdapter$OptionRecyclerView_ViewBinding.
     */
    public static class OptionRecyclerView extends BaseViewHolder {
        OptionRecyclerListAdapter adapter;
        OrderPanelBinding2 binding;

        @BindView(R.id.layout_swipe)
        SwipeMenuLayout swipeLayout;

        @BindView(R.id.ll_order_close_wrap)
        OrderButton orderCloseWrap;

        @BindView(R.id.et_price_input)
        TextView priceInput;

        @BindView(R.id.ll_option_hide)
        LinearLayout optionHideLayout;

        @BindView(R.id.et_volume_input)
        TextView volumeInput;

        /**
         * One animator per holder. bindData binds it to the current item's quote, and recycle
         * resets it.
         */
        public MarketAnimator quoteHelper;
        private InstrumentPosition optionData;

        /**
         * Mirrors the swipe menu state. The quote callback copies it into dirtyFlag after each
         * update.
         */
        private boolean swipeOpen;

        public OptionRecyclerView(OrderPanelBinding2 binding, OptionRecyclerListAdapter adapter) {
            super(binding.getRoot());
            this.binding = binding;
            this.adapter = adapter;
            quoteHelper = new MarketAnimator();
        }

        /**
         * While the keyboard is showing, a tap only dismisses it. Otherwise the menu closes first;
         * the delete id has no case in the switch, so it does nothing more here.
         */
        @OnClick({R.id.btn_one_key_trade, R.id.btn_delete_option, R.id.ll_expand})
        public void OnClickEvent(View sender) {
            if(adapter.isKeyBoardShowing()) {
                adapter.dismissKeyBoard();
                return;
            }
            swipeLayout.close();
            switch (sender.getId()) {
                case R.id.btn_one_key_trade:
                    Logger.infoSecond("OptionRecyclerListAdapter","optionItem json="+ JsonUtils.toJson(optionData));
                    EventDispatch.postIfRegistered(new EventDispatch.OrderFlagEvent(optionData,false));
                    break;
                case R.id.ll_expand:
                    // Toggling updates the item's flag and icon resource, and the row's icon and
                    // hidden section are then refreshed from that state.
                    optionData.toggleExpanded();
                    ((ImageView) getView(R.id.iv_group_status)).setImageResource(optionData.expandIconRes.get());
                    optionHideLayout.setVisibility(optionData.expandedFlag.get()? View.VISIBLE : View.GONE);
                    break;
            }
        }

        /**
         * 点击主体内容跳转到行情详情界面
         */
        @OnClick({R.id.ll_option_content})
        public void onContentClickEvent(View sender) {
            if(adapter.isKeyBoardShowing()) {
                adapter.dismissKeyBoard();
                return;
            }
            if (optionData.dirtyFlag.get()) {
                swipeLayout.close();
                return;
            }
            // Every instrument in the list is unsubscribed, not only this row's, before the detail
            // page opens. The page gets this row's instrument as "instrumentId;exchangeId".
            InstrumentInfo[] instruments = new InstrumentInfo[adapter.optionList.size()];
            for (int i = 0; i < adapter.optionList.size(); ++i) {
                instruments[i] = adapter.optionList.get(i).instrument;
            }
            Logger.infoSecond("页面跳转","从自选到MarketDataActivity 到行情详情页面");
            QuoteManager.getInstance().unsubscribe(instruments);
            Intent intent = new Intent(itemView.getContext(), MarketDataActivity.class);
            intent.putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", optionData.instrument.getInstrumentID() + ";" + optionData.instrument.getExchangeID());
            intent.putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 0);
            itemView.getContext().startActivity(intent);
        }

        /**
         * 下单、平仓按钮点击事件
         */
        @OnClick({R.id.ob_order_long_wrap, R.id.ll_order_close_wrap, R.id.ll_order_short_wrap})
        public void onOrderButtonClickEvent(View sender) {
            if(adapter.isKeyBoardShowing()) {
                adapter.dismissKeyBoard();
                return;
            }
            // Taps on an expired instrument are ignored without any message.
            if (InformationMgr.getInstance().isExpired(optionData.getInstrumentId())) {
                return;
            }
            switch (sender.getId()) {
                case R.id.ob_order_long_wrap:
                    adapter.fragment.openPosition(true, optionData);
                    break;
                case R.id.ll_order_close_wrap:
                    if (optionData.hasPosition) {
                        adapter.fragment.closePosition(optionData);
                    } else {
                        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("非持仓合约，不能平仓!", 77824)));
                    }
                    break;
                case R.id.ll_order_short_wrap:
                    adapter.fragment.openPosition(false, optionData);
                    break;
                default:
                    break;
            }
        }

        /**
         * Holders are reused, so each bind resets the quote binding, the animator callback, the
         * expand icon and the hidden-section visibility from the new item. The callback writes
         * swipeOpen back into dirtyFlag, so after each update the flag stays true only while the
         * menu is open.
         */
        public void bindData(InstrumentPosition option) {
            binding.setOrder(option);
            optionData = option;
            quoteHelper.bind(option.instrument.quote, binding.divider, optionData.dirtyFlag);
            quoteHelper.setCallback(new MarketAnimator.AnimationCallback() {
                @Override
                public void onUpdated() {
                    optionData.dirtyFlag.set(swipeOpen);
                }
            });
            ((ImageView) getView(R.id.iv_group_status)).setImageResource(optionData.expandIconRes.get());
            optionHideLayout.setVisibility(optionData.expandedFlag.get()? View.VISIBLE : View.GONE);
            this.optionData = option;
        }

        /**
         * Only the animator is reset. The bound item and the listeners stay until the next
         * bindData.
         */
        public void recycle() {
            quoteHelper.reset();
        }
    }
}
