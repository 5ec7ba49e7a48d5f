/*
 * Base form for placing a conditional order on one instrument. It holds the chosen side, offset,
 * price type, day-validity mode and instrument, and shows each one in its label. Three
 * bottom-sheet pickers write a pick back into these fields through listeners and then call the
 * matching refresh method. Tapping the volume, price or tick input opens the shared keyboard
 * window, bound to a new InstrumentPosition whose change listener copies typed text back into the
 * tapped field. Quotes are subscribed in onStart and dropped in onPause, and are switched over
 * when another instrument is chosen. insertOrder checks the form and throws
 * IllegalArgumentException carrying the message for the user.
 */
package com.test.iAppTrade.ui.user.cloudOrder.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydedor.db.bean.PriceSetting;
import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.custom.view.keyboard.KeyBoardWindow;
import com.test.iAppTrade.custom.view.picker.PickerOrderOffsetBottomSheet;
import com.test.iAppTrade.custom.view.picker.PickerOrderPriceTypeBottomSheet;
import com.test.iAppTrade.custom.view.picker.PickerOrderSideBottomSheet;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.market.MarketDataActivity;
import com.test.iAppTrade.ui.transaction.SearchContractActivity;

import unnamed.ConditionOrderType;
import unnamed.OrderPriceType;
import unnamed.OffsetFlag;
import unnamed.TradeDirection;
import unnamed.InformationMgr;
import unnamed.QuoteService;
import unnamed.InstrumentPosition;
import unnamed.TradeKeyboardPanel;
import unnamed.InstrumentListener;
import unnamed.ToastManager;
import unnamed.NumberUtils;
import unnamed.ValueUtils;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.FormValidator;
import unnamed.DensityUtils;
import unnamed.SortMode;
import unnamed.TransactionInput;
import unnamed.ButtonBinder;

/**
 * 条件单通用界面
 */

public abstract class BaseConditionOrderView extends TradeKeyboardPanel implements InstrumentListener {
    @BindView(R.id.tv_instrument)
    TextView tvInstrument;
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    /**
     * The three quote labels and the two radios are looked up in initView rather than bound, so
     * they stay null until initView has run.
     */
    private TextView lastPriceView;//最新价
    private TextView askPriceView;//卖一价View
    private TextView bidPriceView;//买一价View
    public RadioButton currentDayRadio;//当日有效
    public RadioButton longDayRadio;//长期有效

    /**
     * May hold an omitted instrument, tested with InstrumentInfo.isOmit; most handlers return
     * early or show a toast in that case.
     */
    protected InstrumentInfo instrument;
    protected OrderPriceType priceType = OrderPriceType.Prior;
    protected TradeDirection side = TradeDirection.Buy;
    protected OffsetFlag offset = OffsetFlag.Open;
    /**
     * Screen bottom of the volume row, captured once by recordKeyboardOffset; 0 means nothing has
     * been recorded yet.
     */
    private int keyboardOffset = 0;
    /**
     * Starts as current-day, which matches the radio that the missing-instrument path forces on.
     */
    protected int dayMode = 51;//51 当日有效，53 长期有效

    @BindView(R.id.rl_side)
    RelativeLayout rlSide;
    @BindView(R.id.rl_offset)
    RelativeLayout rlOffset;
    @BindView(R.id.tv_side)
    TextView tvSide;
    @BindView(R.id.tv_offset)
    TextView tvOffset;
    @BindView(R.id.tv_price_type)
    public TextView tvPriceType;
    @BindView(R.id.ll_tick_count)
    public LinearLayout llTickCount;//tick数view
    @BindView(R.id.et_tick_num)
    public TextView etTickNum;

    @BindView(R.id.et_volume)
    public TextView etVolume;

    @BindView(R.id.ll_tv_volume)
    public LinearLayout llTvVolume;

    @BindView(R.id.et_order_price)
    public TextView etOrderPrice;

    @BindView(R.id.btn_insert)
    public Button btnInsert;//条件单插入按钮

    /**
     * Uses the concrete subclass's simple name, so log lines show which form wrote them.
     */
    protected final String logTag = getClass().getSimpleName();

    /**
     * Created once in the constructor; each listener stores the pick in side, priceType or offset
     * and refreshes that label.
     */
    private PickerOrderSideBottomSheet sideSheet;
    private PickerOrderPriceTypeBottomSheet priceTypeSheet;
    private PickerOrderOffsetBottomSheet offsetSheet;

    /**
     * Stores the starting instrument and builds the pickers. The market-price button is hidden
     * only when a real instrument has isYdToday set, and is shown otherwise, even with no
     * instrument; onInstrumentChosen applies the same rule later.
     */
    public BaseConditionOrderView(Activity activity, int pageFromFlag, ConditionOrderType conditionOrderType, InstrumentInfo instrumentInfo) {
        super(activity, pageFromFlag, conditionOrderType);
        this.instrument = instrumentInfo;

        sideSheet = new PickerOrderSideBottomSheet(getContext());
        sideSheet.setListener(new ButtonBinder<TradeDirection>() {
            @Override
            public void bindButton(TradeDirection side, Button button) {
                BaseConditionOrderView.this.side = side;
                refreshSide();
            }
        });
        offsetSheet = new PickerOrderOffsetBottomSheet(getContext());
        offsetSheet.setListener(new ButtonBinder<OffsetFlag>() {
            @Override
            public void bindButton(OffsetFlag offset, Button button) {
                BaseConditionOrderView.this.offset = offset;
                refreshOffset();
            }
        });
        priceTypeSheet = new PickerOrderPriceTypeBottomSheet(getContext());
        priceTypeSheet.setListener(new ButtonBinder<OrderPriceType>() {
            @Override
            public void bindButton(OrderPriceType priceType, Button button) {
                BaseConditionOrderView.this.priceType = priceType;
                refreshPriceType();
            }
        });
        if (!InstrumentInfo.isOmit(instrumentInfo) && instrumentInfo.isYdToday) {
            priceTypeSheet.hideMarketButton();
        } else {
            priceTypeSheet.showMarketButton();
        }
    }

    /**
     * Does nothing while no instrument is set; otherwise it passes the flag to QuoteService for
     * the current instrument, true to subscribe and false to drop.
     */
    protected void subscribeQuote(boolean subscribe) {
        if (InstrumentInfo.isOmit(instrument)) {
            return;
        }
        QuoteService.getInstance().subscribeInstruments(subscribe, true, instrument);
    }

    @Override
    public void onInstrumentSelected(InstrumentInfo instrumentInfo) {
        if (InstrumentInfo.isOmit(instrument) || InstrumentInfo.isOmit(instrumentInfo)) {
            return;
        }
        if (!instrumentInfo.getRealInstrumentID().equals(instrument.getRealInstrumentID())) {
            return;
        }
        if (instrument.getRealInstrumentID().equals(instrumentInfo.getRealInstrumentID())) {
            instrument = instrumentInfo;
        }
        refreshPrices();
    }

    @OnClick({R.id.rb_current_day, R.id.rb_long_day})
    public void onRadioButtonClickEvent(View view) {
        // With no instrument the current-day radio is forced back on and dayMode keeps its value.
        if (isInstrumentMissing()) {
            currentDayRadio.setChecked(true);
            longDayRadio.setChecked(false);
            return;
        }

        // The tapped view sets the mode, e.g. tapping the long-day radio gives isCurrentDay false
        // and dayMode 53.
        boolean isCurrentDay = (view == currentDayRadio);
        currentDayRadio.setChecked(isCurrentDay);
        longDayRadio.setChecked(!isCurrentDay);
        dayMode = (isCurrentDay ? 51 : 53);

        // Hook for subclasses; the base version does nothing.
        onRadioCheckedChanged(currentDayRadio.isChecked());
    }

    @OnClick(R.id.tv_side)
    public void onOrderSideClickEvent(View view) {
        if (isInstrumentMissing()) {
            return;
        }
        // When dismissKeyboard reports true, the tap is spent closing the keyboard and the sheet
        // stays shut; a second tap then opens it.
        if (dismissKeyboard()) {
            return;
        }
        sideSheet.show();
    }

    @OnClick(R.id.tv_offset)
    public void onOffsetClickEvent(View view) {
        if (isInstrumentMissing()) {
            return;
        }
        if (dismissKeyboard()) {
            return;
        }
        offsetSheet.show();
    }

    @OnClick(R.id.tv_price_type)
    public void onOrderPriceTypeClick(View view) {
        if (isInstrumentMissing()) {
            return;
        }
        // Same rule as the other pickers, but it checks keyboardWindow directly.
        if (keyboardWindow.isShowing()) {
            keyboardWindow.dismiss();
            return;
        }
        priceTypeSheet.show();
    }

    @OnClick(R.id.ll_instrument)
    public void onSearchInstrumentClick(View view) {
        // Search does not require an instrument, because it is how one gets chosen; the result
        // comes back under request code 0.
        if (dismissKeyboard()) {
            return;
        }
        Intent searchInstIntent = new Intent(getContext(), SearchContractActivity.class);
        searchInstIntent.putExtra("ACTIVITY_FROM_PAGE", 4);
        searchInstIntent.putExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT", "SEARCH_FOR_BACK");
        startActivityForResult(searchInstIntent, 0);
    }

    @OnClick(R.id.ll_market_data)
    public void onMarketDataClick(View view) {
        if (isInstrumentMissing()) {
            return;
        }
        if (dismissKeyboard()) {
            return;
        }
        Intent intent = new Intent(getContext(), MarketDataActivity.class);
        // The instrument is passed as instrumentID and exchangeID joined by a semicolon.
        intent.putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", instrument.getInstrumentID() + ";" + instrument.getExchangeID());
        intent.putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 3);
        activityRef.get().startActivity(intent);
    }

    @OnClick(R.id.btn_insert)
    public void onInsertButtonClick(View view) {
        // insertOrder throws IllegalArgumentException with the text to show when a field is wrong.
        insertOrder();
    }

    /**
     * Called after each day-mode change that has an instrument; the base version is empty.
     */
    public void onRadioCheckedChanged(boolean isCurrentDay) {
    }

    @OnClick({R.id.ll_tick_count, R.id.ll_tv_volume, R.id.et_order_price})
    public void onInputTextClick(final View view) {
        // Clears every highlight first, so only the tapped input keeps the selected border. The
        // volume and tick rows highlight their container, while the price field highlights itself.
        resetInputBorders();
        if (view.getId() == R.id.ll_tv_volume) {
            showKeyBoard(etVolume, SortMode.VOLUME, llTvVolume);
        } else if (view.getId() == R.id.et_order_price) {
            showKeyBoard(etOrderPrice, SortMode.PRICE, etOrderPrice);
        } else if (view.getId() == R.id.ll_tick_count) {
            showKeyBoard(etTickNum, SortMode.TICKCOUNT, llTickCount);
        }
    }

    @Override
    public void initView() {
        super.initView();
        super.onDataReady();
        // These views are needed by refreshPrices and the radio handler, so initView has to run
        // before either of them.
        lastPriceView = (TextView) getRootView().findViewById(R.id.tv_last_price);
        askPriceView = (TextView) getRootView().findViewById(R.id.tv_ask_price1);
        bidPriceView = (TextView) getRootView().findViewById(R.id.tv_bid_price1);
        currentDayRadio = (RadioButton) getRootView().findViewById(R.id.rb_current_day);
        longDayRadio = (RadioButton) getRootView().findViewById(R.id.rb_long_day);

        // Re-applies the starting instrument to reset the pickers, offset and price type, then
        // refreshes every label from the current state.
        onInstrumentChosen(instrument);
        refreshSide();
        refreshOffset();
        refreshPriceType();
        refreshVolumeAndTick();
        refreshPrices();
    }

    @Override
    public void onInstrumentChosen(InstrumentInfo instrumentInfo) {
        // An omitted instrument is ignored, so the current one and its subscription stay in place.
        if (InstrumentInfo.isOmit(instrumentInfo)) {
            return;
        }
        // The old instrument is unsubscribed before it is replaced and the new one is subscribed
        // after, so the old quotes stop before the new ones start.
        subscribeQuote(false);
        instrument = instrumentInfo;
        tvInstrument.setText(instrumentInfo.getInstrumentName());
        offsetSheet.setUseYesterdayClose(instrumentInfo.isYdToday);
        // Close-today is offered and market price is hidden only for isYdToday instruments;
        // otherwise it is the reverse.
        if (!instrumentInfo.isYdToday) {
            offsetSheet.setCloseTodayVisibility(View.GONE);
            priceTypeSheet.showMarketButton();
        } else {
            priceTypeSheet.hideMarketButton();
            offsetSheet.setCloseTodayVisibility(View.VISIBLE);
        }
        // A new instrument resets offset to Open and price type to Prior, and refills volume from
        // the saved settings.
        offset = OffsetFlag.Open;
        refreshOffset();
        subscribeQuote(true);
        refreshPrices();
        refreshVolumeAndTick();
        priceType = OrderPriceType.Prior;
        refreshPriceType();
    }

    protected boolean isInstrumentMissing() {
        // Side effect: records the volume row position for keyboard placement on every call, even
        // when an instrument is set.
        recordKeyboardOffset(llTvVolume);
        if (InstrumentInfo.isOmit(instrument)) {
            resetInputBorders();
            ToastManager.showErrorToast("请先选择合约");
            return true;
        }
        return false;
    }

    public void resetInputBorders() {
        llTvVolume.setBackgroundResource(R.drawable.sp_theme_b_border);
        llTickCount.setBackgroundResource(R.drawable.sp_theme_b_border);
        etOrderPrice.setBackgroundResource(R.drawable.sp_theme_b_border);
    }

    protected void showKeyBoard(final TextView textView, final SortMode mode, final View selectView) {
        if (isInstrumentMissing()) {
            return;
        }
        selectView.setBackgroundResource(R.drawable.sp_theme_b_border_selected);
        boolean showVolumeLayout = false;
        // Each call binds a new InstrumentPosition to the keyboard. Its listener copies only the
        // change that matches mode into textView, so a price edit never overwrites the volume
        // field.
        InstrumentPosition instrumentPosition = new InstrumentPosition(instrument, false);
        instrumentPosition.avgCalculator.setOnTextChangedListener(new TransactionInput.NoOpListener() {
            @Override
            public void onPriceChanged(String s) {
                if (mode.isPrice()) {
                    textView.setText(s);
                }
            }

            @Override
            public void onVolumeChanged(String s) {
                if (mode == SortMode.VOLUME) {
                    textView.setText(s);
                }
            }

            @Override
            public void onTickCountChanged(String s) {
                if (mode == SortMode.TICKCOUNT) {
                    textView.setText(s);
                }
            }
        });

        // The field's current text is loaded as the starting value, e.g. tapping a volume showing
        // 3 starts editing from 3.
        keyboardWindow.setKeyboardData(instrumentPosition);
        if (mode.isPrice()) {
            instrumentPosition.avgCalculator.setLimitPrice(textView.getText().toString());
        }
        if (mode == SortMode.VOLUME) {
            instrumentPosition.avgCalculator.setVolume(textView.getText().toString());
            showVolumeLayout = true;
        }
        if (mode == SortMode.TICKCOUNT) {
            instrumentPosition.avgCalculator.setTickCount(textView.getText().toString());
        }
        keyboardWindow.showWithMode(mode);
        // The price layout is always hidden; the volume layout is shown only in VOLUME mode.
        keyboardWindow.hidePriceLayout();
        if (showVolumeLayout) {
            keyboardWindow.showVolumeLayout();
        } else {
            keyboardWindow.hideVolumeLayout();
        }
        // Closing the keyboard any way clears the highlighted border.
        keyboardWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetInputBorders();
            }
        });
        // onTick lifts the form when the keyboard would cover the input, and onDismissed puts it
        // back.
        keyboardWindow.setCallback(new KeyBoardWindow.EmptyKeyBoardListener() {
            @Override
            public void onTick() {
                adjustKeyboardLayout(selectView);
            }

            @Override
            public void onDismissed() {
                resetLayoutMargin();
            }
        });
    }

    /**
     * Compares the recorded keyboardOffset with the space left above the keyboard, which is screen
     * height minus keyboard content height minus navigation bar height, and moves the root's
     * parent up by the shortfall.
     */
    private void adjustKeyboardLayout(View selectView) {
        int screenRealHeight = AppUtils.getRealScreenHeight(activityRef.get());
        Rect location = new Rect();
        selectView.getGlobalVisibleRect(location);
        int barHeight = DensityUtils.getNavigationBarHeight(CydedorApp.getInstance());
        float selectOffset = keyboardOffset;
        // 键盘会遮挡输入区域时，将内容整体上移
        if (selectOffset > screenRealHeight - keyboardWindow.getContentHeight() - barHeight) {
            // Example: screen 2000, keyboard 800 and bar 100 leave 1100; an offset of 1300 gives a
            // top margin of -200, lifting the form 200 px.
            int margin = (int) (screenRealHeight - keyboardWindow.getContentHeight() - barHeight - keyboardOffset);
            View parentView = (View) getRootView().getParent();
            // Assumes the parent uses LinearLayout params; any other params type makes this cast
            // throw ClassCastException.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) parentView.getLayoutParams();
            linearLayoutParams.setMargins(0, margin, 0, 0);
            parentView.requestLayout();
            Logger.verbose("BaseConditionOrderView", String.format("onKeyboardAttachToWindow contentView layout LayoutParams parentName[%s]", parentView.getClass().getName()));
        }
    }

    private void recordKeyboardOffset(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Records only the first positive bottom; later calls keep it even if the row moves.
        if (keyboardOffset == 0 && rect.bottom > 0) {
            keyboardOffset = rect.bottom;
        }
    }

    /**
     * Undoes adjustKeyboardLayout by setting the parent's margins back to zero.
     */
    private void resetLayoutMargin() {
        View contentView = (View) getRootView().getParent();
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        linearLayoutParams.setMargins(0, 0, 0, 0);
        contentView.requestLayout();
    }

    /**
     * Each label formats a string resource with its quote value. The first price-length characters
     * get the trend colour at 16dp and the rest get the label colour at 10dp, so each format must
     * put the price at its start. A trend above 0 is red, 0 is white and below 0 is green.
     */
    private void refreshPrices() {
        if (InstrumentInfo.isOmit(instrument)) {
            return;
        }
        String lastPrice = instrument.quote.lastPrice.get();
        String askPrice = instrument.quote.askPrice1.get();
        String bidPrice = instrument.quote.bidPrice1.get();
        String lastPriceFormat = getStringRes(R.string.tv_co_last_price);
        String askPriceFormat = getStringRes(R.string.tv_ask_price1);
        String bidPriceFormat = getStringRes(R.string.tv_bid_price1);

        int priceValueColor = getColorRes(instrument.quote.priceTrendState.get() > 0 ? R.color.quote_red
                : instrument.quote.priceTrendState.get() == 0 ? R.color.white : R.color.quote_green);
        int labelColor = getColorRes(R.color.lable_text_color);
        // The placeholder is used only when the resource format is blank; a blank price still goes
        // through the format.
        if (ValueUtils.isBlank(lastPriceFormat)) {
            lastPriceView.setText(ValueUtils.PLACEHOLDER);
        } else {
            SpannableStringBuilder lastPriceSpannable = new SpannableStringBuilder(String.format(lastPriceFormat, lastPrice));
            lastPriceSpannable.setSpan(new ForegroundColorSpan(priceValueColor), 0, lastPrice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            lastPriceSpannable.setSpan(new ForegroundColorSpan(labelColor), lastPrice.length(), lastPriceSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            lastPriceSpannable.setSpan(new AbsoluteSizeSpan(16, true), 0, lastPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            lastPriceSpannable.setSpan(new AbsoluteSizeSpan(10, true), lastPrice.length(), lastPriceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            lastPriceView.setText(lastPriceSpannable);
        }
        if (ValueUtils.isBlank(askPriceFormat)) {
            askPriceView.setText(ValueUtils.PLACEHOLDER);
        } else {
            SpannableStringBuilder askPriceSpannable = new SpannableStringBuilder(String.format(askPriceFormat, askPrice));
            askPriceSpannable.setSpan(new ForegroundColorSpan(priceValueColor), 0, askPrice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            askPriceSpannable.setSpan(new ForegroundColorSpan(labelColor), askPrice.length(), askPriceSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            askPriceSpannable.setSpan(new AbsoluteSizeSpan(16, true), 0, askPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            askPriceSpannable.setSpan(new AbsoluteSizeSpan(10, true), askPrice.length(), askPriceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            askPriceView.setText(askPriceSpannable);
        }
        if (ValueUtils.isBlank(bidPriceFormat)) {
            bidPriceView.setText(ValueUtils.PLACEHOLDER);
        } else {
            SpannableStringBuilder bidPriceSpannable = new SpannableStringBuilder(String.format(bidPriceFormat, bidPrice));
            bidPriceSpannable.setSpan(new ForegroundColorSpan(priceValueColor), 0, bidPrice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            bidPriceSpannable.setSpan(new ForegroundColorSpan(labelColor), bidPrice.length(), bidPriceSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            bidPriceSpannable.setSpan(new AbsoluteSizeSpan(16, true), 0, bidPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bidPriceSpannable.setSpan(new AbsoluteSizeSpan(10, true), bidPrice.length(), bidPriceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bidPriceView.setText(bidPriceSpannable);
        }
    }

    /**
     * Volume comes from the product's saved price setting, or 1 when there is none; the tick count
     * always resets to zero, even with no instrument.
     */
    private void refreshVolumeAndTick() {
        if (!InstrumentInfo.isOmit(instrument)) {
            PriceSetting priceSetting = InformationMgr.getInstance().getPriceSetting(instrument.getExchangeID(), instrument.getProductID());
            int volume = (priceSetting == null) ? 1 : priceSetting.volume;
            etVolume.setText(String.valueOf(volume));
        }
        etTickNum.setText(ValueUtils.ZERO);
    }

    private void refreshSide() {
        tvSide.setText(side.getLabel());
        // Buy gets a red border and every other side gets green.
        int borderRes = (side == TradeDirection.Buy ? R.drawable.sp_red_b_border : R.drawable.sp_green_b_border);
        rlSide.setBackgroundResource(borderRes);
    }

    private void refreshOffset() {
        tvOffset.setText(offset.getLabel());
    }

    private void refreshPriceType() {
        tvPriceType.setText(priceType.getLabel());
        // Latest or prior shows the tick count and hides the price. Other types show the price,
        // except Market, which keeps it in the layout but invisible.
        llTickCount.setVisibility(priceType.isLatestOrPrior() ? View.VISIBLE : View.GONE);
        if (priceType.isLatestOrPrior()) {
            etOrderPrice.setVisibility(View.GONE);
        } else {
            etOrderPrice.setVisibility(priceType == OrderPriceType.Market ? View.INVISIBLE : View.VISIBLE);
        }
        // The price is prefilled with the last price, or ZERO when there is no instrument or no
        // last price.
        if (!InstrumentInfo.isOmit(instrument) && !ValueUtils.isBlank(instrument.quote.lastPrice.get())) {
            etOrderPrice.setText(instrument.quote.lastPrice.get());
        } else {
            etOrderPrice.setText(ValueUtils.ZERO);
        }
    }

    @Override
    public void onStart() {
        subscribeQuote(true);
    }

    @Override
    public void onPause() {
        subscribeQuote(false);
    }

    /**
     * Returns normally when the form passes; on bad input it throws IllegalArgumentException whose
     * message is the text for the user.
     */
    public void insertOrder() {
        //务必确认存在正确合约
        if (InstrumentInfo.isOmit(instrument)) {
            throw new IllegalArgumentException("请先选择合约");
        }
        //务必确认存在正确交易数量
        FormValidator validator = FormValidator.create()
                .checkSmallInteger(etVolume.getText(), "请输入正确的手数");
        //务必确认存在正确委托价格
        if (priceType == OrderPriceType.Limit) {
            validator.checkPrice(etOrderPrice.getText(), "请输入正确委托价格");
        }
        // Only limit orders are price-checked. The price must be non-empty, not blank or ZERO, a
        // multiple of the price tick, and within the limit band widened by five ticks.
        if (priceType == OrderPriceType.Limit) {
            if (etOrderPrice.getText().length() == 0) {
                Logger.infoSecond(logTag, "order price is empty");
                throw new IllegalArgumentException("请输入委托价格");
            }

            if (ValueUtils.isBlank(etOrderPrice.getText().toString()) || ValueUtils.ZERO.equals(etOrderPrice.getText().toString())) {
                Logger.warn(logTag, String.format("%s action price[%s] is not right", instrument.getInstrumentID(), etOrderPrice.getText()));
                throw new IllegalArgumentException("请输入正确的委托价格");
            }
            // Double.parseDouble throws NumberFormatException for text that is not a number.
            final Double price = Double.parseDouble(etOrderPrice.getText().toString());
            // E.g. upper limit 105.0, lower limit 95.0 and tick 0.5 give a band of 92.5 to 107.5,
            // so 108.0 is refused.
            final Double highPrice = Double.parseDouble(instrument.quote.upperLimitPrice.get()) + instrument.info.pt * 5.0;
            final Double lowPrice = Double.parseDouble(instrument.quote.lowerLimitPrice.get()) - instrument.info.pt * 5.0;

            // The 1e-10 tolerance absorbs floating-point error in the remainder of the price over
            // the tick.
            if (1e-10 < NumberUtils.remainder(price, instrument.info.pt)) {
                Logger.warn(logTag, String.format("%s action price[%f] not an integer multiple of priceTick[%f]", instrument.getInstrumentID(), price, Double.valueOf(instrument.info.pt)));
                throw new IllegalArgumentException("委托价格非最小变动价的整数倍，请调整委托价格");
            }
            if (price > highPrice || lowPrice > price) {
                Logger.warn(logTag, String.format("%s action price[%f] > highPrice[%f] or < lowPrice[%f] priceTick[%f]",
                        instrument.getInstrumentID(), price, highPrice, lowPrice, Double.valueOf(instrument.info.pt)));
                throw new IllegalArgumentException("委托价格超过当日涨跌停5个tick,请调整委托价格");
            }
        }
    }
}
