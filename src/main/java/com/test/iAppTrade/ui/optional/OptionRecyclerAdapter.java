/*
 * Adapts a list of InstrumentPosition rows into swipeable option rows, each with price and volume
 * inputs, order buttons, a delete button and an expandable detail area. createHolder and
 * bindHolder, reached through onCreateViewHolder and onBindViewHolder, inflate the data-bound row
 * and attach per-row listeners. One shared KeyBoardWindow serves every row's inputs and reports
 * back through the KeyBoardListener methods, which act on editingHolder, the row that last opened
 * it. onTick moves the RecyclerView up with a negative top margin while the keyboard would cover
 * that row, and onDismissed resets the margin. Order actions go to optionView when it is present,
 * otherwise to the fragment.
 */
package com.test.iAppTrade.ui.optional;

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

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.OrderButton;
import com.test.iAppTrade.custom.view.keyboard.KeyBoardWindow;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;
import com.test.iAppTrade.ui.market.MarketDataActivity;
import com.test.iAppTrade.ui.market.option.OptionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BindingUtil;
import unnamed.DensityUtils;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.InstrumentPosition;
import unnamed.Logger;
import unnamed.MarketAnimator;
import unnamed.ObservableStatus;
import unnamed.OrderPanelBinding;
import unnamed.QuoteService;
import unnamed.SortMode;
import unnamed.ToastManager;

public class OptionRecyclerAdapter extends RecyclerSwipeAdapter implements KeyBoardWindow.KeyBoardListener {
    private static final String TAG = "OptionalRecyclerAdapter";
    /**
     * Row whose price or volume input last opened the keyboard. The input click listeners set it,
     * the KeyBoardListener callbacks read it, and onDismissed clears it, so those callbacks depend
     * on a row having been set.
     */
    private OptionRecyclerView editingHolder = null;
    /**
     * Swipe layouts that are currently open; the swipe listener's onOpen adds them, and onClose or
     * closeAllSwipeLayouts removes them.
     */
    private List<SwipeMenuLayout> openSwipeLayouts = new ArrayList<>();
    private List<InstrumentPosition> positions;
    private LayoutInflater inflater;
    private ObservableStatus sortState;
    private OptionalFragment fragment;
    private OptionView optionView;

    /**
     * Held weakly so the adapter does not keep the list alive. It is set on attach and cleared on
     * detach, after which get() returns null.
     */
    private WeakReference<RecyclerView> recyclerViewRef;

    /**
     * Created on the first createHolder call and shared by all rows, so only one input can be
     * edited at a time.
     */
    private KeyBoardWindow keyBoardWindow;

    /**
     * The delete button goes through optionView, which only this constructor sets. The order
     * buttons go through optionView, or through the fragment when the other constructor built the
     * adapter.
     */
    public OptionRecyclerAdapter(List<InstrumentPosition> positions, ObservableStatus sortState,
                                 OptionView optionView) {
        this.positions = positions;
        this.optionView = optionView;
        this.sortState = sortState;
    }

    public OptionRecyclerAdapter(List<InstrumentPosition> positions, ObservableStatus sortState,
                                 OptionalFragment fragment) {
        this.positions = positions;
        this.fragment = fragment;
        this.sortState = sortState;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerViewRef = new WeakReference<>(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerViewRef.clear();
    }

    /**
     * The keyboard and the inflater both take the context of the first parent seen, and later
     * parents reuse them. The row's binding gets sortState as its holding value before the holder
     * is wrapped around it.
     */
    public OptionRecyclerView createHolder(ViewGroup parent, int viewType) {
        if (keyBoardWindow == null) {
            keyBoardWindow = new KeyBoardWindow(parent.getContext(), false);
            keyBoardWindow.setIgnoreLimit(false);
            keyBoardWindow.setCallback(OptionRecyclerAdapter.this);
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        OrderPanelBinding binding = BindingUtil.inflate(inflater, R.layout.layout_item_option, parent, false);
        binding.setHolding(sortState);
        return new OptionRecyclerView(binding, this);
    }

    public void bindHolder(OptionRecyclerView holder, final int position) {
        // The row's input gets its first-input flag each time the row is bound.
        final InstrumentPosition instrumentPosition = positions.get(position);
        instrumentPosition.avgCalculator.setFirstInput(true);
        holder.bind(instrumentPosition);

        // A view keeps a single click listener, so this replaces any listener already on the
        // delete button. Closing the swipe runs for every row. Only rows without a position are
        // unsubscribed and removed; the others just get a toast.
        holder.getView(R.id.btn_delete_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.swipeLayout.close();

                    if (!instrumentPosition.hasPosition) {
                        QuoteService.getInstance()
                                .subscribeInstruments(false, instrumentPosition.hasPosition, instrumentPosition.instrument);
                        optionView.removePosition(instrumentPosition);
                        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(
                                "删除自选成功", 69632)));
                    } else {
                        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(
                                "持仓合约不能删除", 77824)));
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "remove optional error", e);
                }
            }
        });

        // The click-time lookup uses the adapter position captured when the row was bound, not the
        // holder's current position. Each tap installs a new dismiss listener that restores this
        // input's normal background.
        holder.priceInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                editingHolder = holder;
                keyBoardWindow.setKeyboardData(positions.get(position));
                keyBoardWindow.showWithMode(SortMode.PRICE);
                view.setBackgroundResource(R.drawable.input_selected_background);
                keyBoardWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setBackgroundResource(R.drawable.transaction_input_background);
                    }
                });
            }
        });
        // Works like the price input listener but opens the keyboard in volume mode.
        holder.volumeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                editingHolder = holder;
                keyBoardWindow.setKeyboardData(positions.get(position));
                keyBoardWindow.showWithMode(SortMode.VOLUME);
                view.setBackgroundResource(R.drawable.input_selected_background);
                keyBoardWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setBackgroundResource(R.drawable.transaction_input_background);
                    }
                });
            }
        });

        //非持仓合约禁用平仓按钮
        if (!instrumentPosition.hasPosition) {
            holder.orderCloseWrap.setVEnable(false);
        } else {
            holder.orderCloseWrap.setVEnable(true);
        }

        // onOpen marks the row dirty, so onContentClickEvent closes the menu instead of opening
        // the market page, and onClose clears the mark. swipeOpen also feeds the animator callback
        // set in bind.
        holder.swipeLayout.setSwipeListener(new SwipeMenuLayout.SwipeListener() {
            @Override
            public void onStartDrag() {
            }

            @Override
            public void onOpen() {
                holder.swipeOpen = true;
                holder.option.dirtyFlag.set(true);
                openSwipeLayouts.add(holder.swipeLayout);
            }

            @Override
            public void onClose() {
                holder.swipeOpen = false;
                holder.option.dirtyFlag.set(false);
                openSwipeLayouts.remove(holder.swipeLayout);
            }
        });
    }

    /**
     * Walks the list from the end, so removing an entry never shifts an index still to be visited.
     * Removing an element that is already gone leaves the list unchanged.
     */
    public void closeAllSwipeLayouts() {
        if (openSwipeLayouts.isEmpty())
            return;

        Logger.info("optionadapter", "opendSwipeLayout Size " + openSwipeLayouts.size());
        SwipeMenuLayout layout;
        for (int i = openSwipeLayouts.size() - 1; i >= 0; i--) {
            layout = openSwipeLayouts.get(i);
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
        return positions == null ? 0 : positions.size();
    }

    /**
     * Every row uses the same swipe layout id, whatever its position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.layout_swipe;
    }

    /**
     * The three show callbacks highlight whichever input matches the keyboard's current mode and
     * reset the other. They dereference editingHolder, so they depend on a row having opened the
     * keyboard.
     */
    @Override
    public void onPriceShown() {
        editingHolder.priceInput.setBackgroundResource(R.drawable.input_selected_background);
        editingHolder.volumeInput.setBackgroundResource(R.drawable.transaction_input_background);
    }

    @Override
    public void onVolumeShown() {
        editingHolder.priceInput.setBackgroundResource(R.drawable.transaction_input_background);
        editingHolder.volumeInput.setBackgroundResource(R.drawable.input_selected_background);
    }

    @Override
    public void onTickCountShown() {
        editingHolder.priceInput.setBackgroundResource(R.drawable.transaction_input_background);
        editingHolder.volumeInput.setBackgroundResource(R.drawable.transaction_input_background);
    }

    /**
     * Reads the adapter position before clearing editingHolder, sets back to 0 the top margin that
     * onTick may have set, then scrolls back to the edited row. The cast requires the RecyclerView
     * to sit in a LinearLayout, and recyclerViewRef must still hold it.
     */
    @Override
    public void onDismissed() {
        editingHolder.priceInput.setBackgroundResource(R.drawable.transaction_input_background);
        editingHolder.volumeInput.setBackgroundResource(R.drawable.transaction_input_background);
        int position = editingHolder.getAdapterPosition();
        editingHolder = null;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerViewRef.get().getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        recyclerViewRef.get().requestLayout();
        recyclerViewRef.get().scrollToPosition(position);
    }

    @Override
    public void onTick() {
        // Skips when no row is being edited or when the edited row's view is no longer attached to
        // a parent.
        if (editingHolder == null) return;
        if (editingHolder.itemView.getParent() == null) return;
        int screenHeight = AppUtils.getRealScreenHeight(recyclerViewRef.get().getContext());
        int navBarHeight = DensityUtils.getNavBarHeight(CydedorApp.getInstance());
        Rect rect = new Rect();
        editingHolder.itemView.getGlobalVisibleRect(rect);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewRef.get().getLayoutManager();

        // 键盘遮挡输入行时，上移列表
        if (rect.bottom > screenHeight - keyBoardWindow.getContentHeight() - navBarHeight) {
            // Example: a 1920 px screen, 600 px of keyboard content and a 120 px nav bar give a
            // limit of 1200. A row bottom of 1350 exceeds it, so marginTop is 1200 - 1350 = -150
            // and the list moves up 150 px.
            int marginTop = (int) (screenHeight - keyBoardWindow.getContentHeight() - navBarHeight - rect.bottom);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerViewRef.get().getLayoutParams();
            params.setMargins(0, marginTop, 0, 0);
            recyclerViewRef.get().requestLayout();
            int position = editingHolder.getAdapterPosition();
            recyclerViewRef.get().scrollToPosition(position);
        }
    }

    public boolean isKeyBoardShowing() {
        return keyBoardWindow != null && keyBoardWindow.isShowing();
    }

    public void dismissKeyBoard() {
        if (keyBoardWindow != null && keyBoardWindow.isShowing()) {
            keyBoardWindow.dismiss();
        }
    }

    /**
     * Holds one row's data binding, the adapter that created it and a MarketAnimator for quote
     * updates; the companion binding class fills the five annotated fields. bind sets option, and
     * every click handler reads it.
     */
    public static class OptionRecyclerView extends BaseViewHolder {
        @BindView(R.id.ll_option_hide)
        LinearLayout optionHideLayout;

        @BindView(R.id.layout_swipe)
        SwipeMenuLayout swipeLayout;

        @BindView(R.id.et_price_input)
        TextView priceInput;

        @BindView(R.id.et_volume_input)
        TextView volumeInput;

        @BindView(R.id.ll_order_close_wrap)
        OrderButton orderCloseWrap;

        OrderPanelBinding binding;

        OptionRecyclerAdapter adapter;

        public MarketAnimator quoteController;

        private InstrumentPosition option;

        /**
         * True while the row's swipe menu is open; the swipe listener installed in bindHolder sets
         * it.
         */
        private boolean swipeOpen;

        public OptionRecyclerView(OrderPanelBinding binding, OptionRecyclerAdapter adapter) {
            super(binding.getRoot());
            this.binding = binding;
            this.adapter = adapter;
            quoteController = new MarketAnimator();
        }

        /**
         * While the keyboard is showing, any click only dismisses it. Otherwise the swipe menu
         * closes first. One-key trade posts an order-flag event for this instrument, and expand
         * toggles the option and redraws its icon and detail area. No case handles the delete id,
         * so a click routed here for it only closes the menu.
         */
        @OnClick({R.id.btn_one_key_trade, R.id.btn_delete_option, R.id.ll_expand})
        public void OnClickEvent(View v) {
            if (adapter.isKeyBoardShowing()) {
                adapter.dismissKeyBoard();
                return;
            }

            swipeLayout.close();
            switch (v.getId()) {
                case R.id.btn_one_key_trade:
                    EventDispatch.postIfRegistered(new EventDispatch.OrderFlagEvent(option, false));//快速交易
                    break;
                case R.id.ll_expand:
                    option.toggleExpanded();

                    // 替换图表符
                    ImageView imageGroupStatus = getView(R.id.iv_group_status);
                    imageGroupStatus.setImageResource(option.expandIconRes.get());

                    // 将hidden的业务数据view进行合拢或伸张
                    optionHideLayout.setVisibility(option.expandedFlag.get() ? View.VISIBLE : View.GONE);
                    break;
            }
        }

        /**
         * When dirtyFlag is set, as onOpen does, a tap closes the menu. Otherwise the tap opens
         * MarketDataActivity, passing the instrument id and exchange id joined by a semicolon.
         */
        @OnClick(R.id.ll_option_content)
        public void onContentClickEvent(View v) {
            if (adapter.isKeyBoardShowing()) {
                adapter .dismissKeyBoard();
                return;
            }
            if(!option.dirtyFlag.get()){
                Intent intent = new Intent(this.itemView.getContext(), MarketDataActivity.class);
                intent.putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", option.instrument.getInstrumentID() + ";" + option.instrument.getExchangeID());
                intent.putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA",0);
                this.itemView.getContext().startActivity(intent);
            }else {
                swipeLayout.close();
            }
        }

        /**
         * The keyboard is handled first, then expired instruments are ignored without feedback.
         * Long opens a position with true and short with false; close goes ahead only when the row
         * holds a position, and otherwise a toast is posted. Each action goes to optionView if the
         * adapter has one, otherwise to the fragment.
         */
        @OnClick({R.id.ll_order_close_wrap, R.id.ob_order_long_wrap, R.id.ll_order_short_wrap})
        public void onOrderButtonClickEvent(View v) {
            if (adapter.isKeyBoardShowing()) {
                adapter.dismissKeyBoard();
                return;
            }
            //已过期
            if (InformationMgr.getInstance().isExpired(option.getInstrumentId())) {
                return;
            }
            switch (v.getId()) {
                case R.id.ob_order_long_wrap:
                    if (adapter.optionView != null) adapter.optionView.openPosition(true, option);
                    else adapter.fragment.openPosition(true, option);
                    break;
                case R.id.ll_order_short_wrap:
                    if (adapter.optionView != null) adapter.optionView.openPosition(false, option);
                    else adapter.fragment.openPosition(false, option);
                    break;
                case R.id.ll_order_close_wrap:
                    if (option.hasPosition) {
                        if (adapter.optionView != null) adapter.optionView.closePosition(option);
                        else adapter.fragment.closePosition(option);
                    } else {
                        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(
                                "非持仓合约，不能平仓!", 77824)));
                    }
                    break;
            }
        }


        /**
         * Sets the view model, then reapplies the icon and the detail visibility from the option's
         * own state, since a recycled row still shows the previous row's state.
         */
        public void bind(InstrumentPosition option) {
            binding.setViewModel(option);
            this.option = option;
            // The animator follows this instrument's quote and is given dirtyFlag. Its callback
            // clears dirtyFlag after each animated update unless the swipe menu is open.
            quoteController.bind(option.instrument.quote, binding.topDivider, option.dirtyFlag);
            quoteController.setCallback(new MarketAnimator.AnimationCallback() {
                @Override
                public void onUpdated() {
                    OptionRecyclerView.this.option.dirtyFlag.set(swipeOpen);
                }
            });
            // 替换图表符
            ImageView imageGroupStatus = getView(R.id.iv_group_status);
            imageGroupStatus.setImageResource(option.expandIconRes.get());

            // 将hidden的业务数据view进行合拢或伸张
            optionHideLayout.setVisibility(option.expandedFlag.get() ? View.VISIBLE : View.GONE);
            this.option = option;
        }

        /**
         * Runs from onViewRecycled through recycleHolder, so the animator is reset before the
         * holder is reused.
         */
        public void recycle() {
            quoteController.reset();
        }
    }

    /**
     * These three overrides cast to OptionRecyclerView, which holds because onCreateViewHolder
     * creates only that type.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((OptionRecyclerView) holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((OptionRecyclerView) holder, position);
    }

    public void recycleHolder(OptionRecyclerView holder) {
        holder.recycle();
    }
}
