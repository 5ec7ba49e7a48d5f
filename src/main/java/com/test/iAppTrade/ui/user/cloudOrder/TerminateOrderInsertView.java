/*
 * Builds and submits a conditional close order (stop loss, take profit or floating profit) for one
 * held position. The constructor fixes the stop type and position, derives the trigger operator
 * and wires three pickers. initView then fills the form. Quote callbacks refresh it, and a custom
 * keyboard writes every numeric input into its text view. The insert button runs the synchronous
 * checks in onInsertButtonClick, builds a ConditionalOrder and hands it to submitOrder.
 * submitOrder runs the warning checks as resumable stages before calling TransactionManager.
 * closeType, priceSource, orderPriceType, endDate, checkStage and anchorBottom are shared between
 * these paths.
 */
package com.test.iAppTrade.ui.user.cloudOrder;

import android.app.Activity;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import butterknife.OnTextChanged;

import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.custom.view.dialog.PickerPriceConditionBottomSheet;
import com.test.iAppTrade.custom.view.keyboard.KeyBoardWindow;
import com.test.iAppTrade.custom.view.picker.PickerCloseOffsetDialog;
import com.test.iAppTrade.custom.view.picker.PickerOrderPriceTypeBottomSheet;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.Locale;

import unnamed.TransactionManager;
import unnamed.AppUtils;
import unnamed.ButtonBinder;
import unnamed.ConditionOperator;
import unnamed.ConditionOrderType;
import unnamed.ConditionalOrder;
import unnamed.DensityUtils;
import unnamed.EventDispatch;
import unnamed.InstrumentListener;
import unnamed.InstrumentPosition;
import unnamed.Logger;
import unnamed.MDialogManager;
import unnamed.NumberUtils;
import unnamed.OffsetFlag;
import unnamed.OrderPriceType;
import unnamed.OrderTextUtil;
import unnamed.QuotePriceType;
import unnamed.RiskNoticePopupWindow;
import unnamed.SortMode;
import unnamed.StopType;
import unnamed.ToastManager;
import unnamed.TradeKeyboardPanel;
import unnamed.TradeLoginService;
import unnamed.TransactionInput;
import unnamed.ValueUtils;

/**
 * keyboardWindow, activityRef, handleInstrumentClick, getColorRes and getStringRes are used here
 * without being declared, so they come from TradeKeyboardPanel or its ancestors.
 * InstrumentListener supplies the quote and instrument callbacks.
 */
public class TerminateOrderInsertView extends TradeKeyboardPanel implements InstrumentListener {

    @BindView(R.id.tv_instrument_name)
    TextView tvInstrumentName;
    @BindView(R.id.tv_position_side)
    TextView tvPositionSide;
    @BindView(R.id.rb_time_current_day)
    RadioButton rbTimeCurrentDay;
    @BindView(R.id.rb_time_expire_day)
    RadioButton rbTimeExpireDay;
    @BindView(R.id.tv_av_open_price)
    TextView tvAvOpenPrice;
    @BindView(R.id.tv_position_volume)
    TextView tvPositionVolume;
    @BindView(R.id.tv_last_price)
    TextView tvLastPrice;
    /**
     * Although named like an edit field, this is a TextView whose text is set by the keyboard
     * listener in showKeyboard and by refreshPosition.
     */
    @BindView(R.id.et_order_volume)
    TextView etOrderVolume;
    @BindView(R.id.tv_teminate_order_dir)
    TextView tvTeminateOrderDir;
    @BindView(R.id.et_order_price)
    TextView etOrderPrice;
    @BindView(R.id.tv_terminate_action_type)
    TextView tvTerminateActionType;
    @BindView(R.id.et_terminate_price)
    TextView etTerminatePrice;
    @BindView(R.id.tv_order_price_type)
    TextView tvOrderPriceType;
    @BindView(R.id.btn_insert)
    Button btnInsert;
    @BindView(R.id.iv_select_close_icon)
    ImageView ivSelectCloseIcon;
    @BindView(R.id.ll_detail_top)
    LinearLayout llDetailTop;
    @BindView(R.id.rl_stop_left)
    RelativeLayout rlStopLeft;

    @BindView(R.id.ll_stop_right)
    LinearLayout llStopRight;

    @BindView(R.id.tv_terminate_price_type)
    TextView tvTerminatePriceType;

    @BindView(R.id.ll_tick_count)
    LinearLayout llTickCount;

    @BindView(R.id.et_tick_num)
    TextView etTickNum;

    @BindView(R.id.tv_risk_book)
    TextView tvRiskBook;

    @BindView(R.id.tv_more_info)
    TextView tvMoreInfo;

    @BindView(R.id.tv_break_price)
    TextView tvBreakPrice;

    @BindView(R.id.tv_withdraw_tick)
    TextView tvWithdrawTick;

    @BindView(R.id.ll_stop)
    LinearLayout llStop;

    @BindView(R.id.ll_order_volume)
    LinearLayout llOrderVolume;

    @BindView(R.id.ll_delegation)
    LinearLayout llDelegation;

    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    @BindView(R.id.ll_float_profit)
    LinearLayout llFloatProfit;

    @BindView(R.id.ll_delegation_top)
    LinearLayout llDelegationTop;

    @BindView(R.id.ll_delegation_bottom)
    LinearLayout llDelegationBottom;


    /**
     * Offset code sent with the order. It is null until updateCloseType or setTimeCondition first
     * runs, and is later changed by the close-offset picker.
     */
    private OffsetFlag closeType;

    /**
     * Which quote (last, bid or ask) the trigger compares against. It drives the label, the quote
     * line in onInstrumentSelected and getQuotePrice.
     */
    private QuotePriceType priceSource = QuotePriceType.Last;
    /**
     * Starts as Prior, which is neither Market nor Limit, so refreshOrderPriceType initially shows
     * the tick-count row and hides the price field.
     */
    private OrderPriceType orderPriceType = OrderPriceType.Prior;

    private StopType terminateType;
    private InstrumentPosition positionItem;

    private PickerPriceConditionBottomSheet pricePicker;
    private PickerOrderPriceTypeBottomSheet orderTypePicker;
    private PickerCloseOffsetDialog closeOffsetPicker;

    /**
     * Final because it depends only on the position side and stop type, both fixed at
     * construction.
     */
    private final ConditionOperator triggerCondition;
    /**
     * Expiry value passed to ConditionalOrder. setTimeCondition switches it between the trading
     * day and the instrument's ed value.
     */
    private String endDate;


    /**
     * Tag for the validation warnings, so log lines carry the runtime class name.
     */
    private final String logTag = getClass().getSimpleName();

    /**
     * One popup serves both the risk notice and the floating-profit help. onBackPressed dismisses
     * it and onDestroyView releases its web view.
     */
    private RiskNoticePopupWindow agreementPopup;

    /**
     * The panel type passed to super is always Terminate_Profit, whatever stopType is. position
     * must be non-null, since its fields are read directly here.
     */
    public TerminateOrderInsertView(Activity activity, StopType stopType, InstrumentPosition position) {
        super(activity, R.layout.layout_vp_terminate_order_insert, ConditionOrderType.Terminate_Profit);
        agreementPopup = new RiskNoticePopupWindow(activity);
        agreementPopup.showUrl(activity.getResources().getString(R.string.about_privacy_trade), "file:///android_asset/agreement/trade.html");
        terminateType = stopType;
        this.positionItem = position;

        Logger.info("TerminateOrderInsertView", "pos: " + position.getTotalPos());

        // Hands the position to the inherited keyboard before any field is opened. showKeyboard
        // repeats this with whatever position is current at that time.
        keyboardWindow.setKeyboardData(this.positionItem);

        pricePicker = new PickerPriceConditionBottomSheet(activity);
        // Choosing a price source relabels the trigger row and redraws the quote line from the
        // constructor's position argument, not from a later positionItem.
        pricePicker.setPriceConditionListener(new ButtonBinder<QuotePriceType>() {
            @Override
            public void bindButton(QuotePriceType source, Button button) {
                priceSource = source;
                refreshPriceSourceLabel();
                onInstrumentSelected(position.instrument);
            }
        });

        orderTypePicker = new PickerOrderPriceTypeBottomSheet(activity).setListener(new ButtonBinder<OrderPriceType>() {
            @Override
            public void bindButton(OrderPriceType type, Button button) {
                orderPriceType = type;
                refreshOrderPriceType();
            }
        });

        // closeOffsetPicker is created only for isYdToday instruments and stays null otherwise.
        // updateCloseType and onCloseOffSetClick rely on the direction view being clickable only
        // in that case.
        if (position.instrument.isYdToday) {
            closeOffsetPicker = new PickerCloseOffsetDialog(getContext()).setCloseListener(new ButtonBinder<OffsetFlag>() {
                @Override
                public void bindButton(OffsetFlag closeFlag, Button button) {
                    closeType = closeFlag;
                    refreshDirection();
                }
            });
            // For isYdToday instruments the market option is removed from the order-price-type
            // choices.
            orderTypePicker.hideMarketButton();
        }

        // Initial expiry. It is overwritten by setTimeCondition during initView.
        endDate = position.instrument.info.ed;

        // A long stop loss or floating profit fires when price falls, so ≤ is used; a long take
        // profit fires at ≥. Short positions mirror this. Example: a long position with StopLoss
        // gets LessEqual, so a 3450 trigger fires once the quote is ≤ 3450.
        if (position.isLongSide) {
            triggerCondition = (stopType == StopType.StopLoss || stopType == StopType.FloatProfit)
                    ? ConditionOperator.LessEqual //≤
                    : ConditionOperator.GreaterEqual;//≥
        } else {
            triggerCondition = (stopType == StopType.StopLoss || stopType == StopType.FloatProfit)
                    ? ConditionOperator.GreaterEqual //≥
                    : ConditionOperator.LessEqual;//≤
        }
    }

    /**
     * The order matters: labels and position text must exist before handleInstrumentClick, and
     * setTimeCondition runs last.
     */
    @Override
    public void initView() {
        super.initView();
        super.onDataReady();
        refreshPriceSourceLabel();

        // With reset true the close offset is chosen, and because the volume field is still blank
        // it is filled, which also selects the current-day option.
        refreshPosition(true);

        handleInstrumentClick(positionItem.instrument, true);

        // This overrides the current-day choice made inside refreshPosition, so the form opens
        // with the expiry option selected and plain Close for isYdToday instruments.
        setTimeCondition(false);

        Logger.info("terminatepage", "screen width " + AppUtils.getScreenWidth(getContext()) + " screen height " + AppUtils.getRealScreenHeight(getContext()));

        // Posted so that it runs after layout, when getMeasuredHeight returns real sizes for
        // adjustViewHeight.
        btnInsert.post(new Runnable() {
            @Override
            public void run() {
                final int navigationBarHeight = DensityUtils.getNavigationBarHeight(CydedorApp.getInstance());
                // getScreenSize gives the usable height and getRealScreenSize the full panel
                // height. They differ when a navigation bar takes space.
                final int screenHeight = DensityUtils.getScreenSize(activityRef.get())[1];
                // Compact the layout when a navigation bar takes height from a 1920px tall screen
                if(screenHeight < 1920 && DensityUtils.getRealScreenSize(activityRef.get())[1] == 1920 && navigationBarHeight > 0){
                    // Each call scales the view's height by usable height / 1920 and replaces its
                    // top and bottom margins with the given raw pixel values. The zero-margin
                    // calls only shrink the view.
                    adjustViewHeight(btnInsert, 0, 40);
                    adjustViewHeight(llFloatProfit, 10, 0);
                    adjustViewHeight(llDelegation, 5, 10);
                    adjustViewHeight(llDetail, 10, 0);
                    adjustViewHeight(llDelegationBottom, 10, 0);

                    adjustViewHeight(llDelegationTop, 0, 0);
                    adjustViewHeight(llStop, 0, 0);
                    adjustViewHeight(llDetailTop, 0, 0);
                    adjustViewHeight(rlStopLeft, 0, 0);
                    adjustViewHeight(llStopRight, 0, 0);
                }
            }
        });
    }

    /**
     * Casts to LinearLayout.LayoutParams, so every view passed in must sit in a LinearLayout.
     * Example: a usable height of 1776 gives a factor of 0.925, so a 100px view becomes 92px after
     * the int cast truncates.
     */
    private void adjustViewHeight(View view, int topMargin, int bottomMargin){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height= (int) ((double) (DensityUtils.getScreenSize(activityRef.get())[1] / 1920f) * view.getMeasuredHeight());
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Picks the popup title and content from the tapped view; the two ids come from the binding
     * annotation.
     */
    @OnClick({R.id.tv_risk_book, R.id.iv_help})
    public void onRiskViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_risk_book:
                agreementPopup.setTitle(getContext().getResources().getString(R.string.about_privacy_trade));
                agreementPopup.showNotice();
                break;

            case R.id.iv_help:
                agreementPopup.setTitle(getContext().getResources().getString(R.string.floatprofit_title));
                agreementPopup.showFloatProfit();
                break;

            default:
                break;
        }

        agreementPopup.showNotice();
    }

    /**
     * Only a quote for the same position key replaces positionItem. reset is false, so the user's
     * close offset, volume and price entries are kept.
     */
    @Override
    public void onQuoteReceived(InstrumentPosition pos) {
        if (pos.getPositionKey().equals(this.positionItem.getPositionKey())) {
            this.positionItem = pos;
            refreshPosition(false);
        }
    }

    /**
     * reset is true only from initView. Quote refreshes pass false so they do not undo the user's
     * direction choice.
     */
    private void refreshPosition(boolean reset) {
        // A long position is coloured red and a short one green.
        final int sideColor = positionItem.isLongSide ? getColorRes(R.color.order_red) : getColorRes(R.color.quote_green);


        final int greyColor = getColorRes(R.color.lable_text_color);
        final int whiteColor = getColorRes(R.color.default_text_color);

        tvInstrumentName.setText(positionItem.instrumentName);
        tvPositionSide.setText(getStringRes(positionItem.isLongSide ? R.string.tv_pos_long_alias : R.string.tv_pos_short_alias));
        tvPositionSide.setTextColor(sideColor);

        // Builds "value\nlabel" text. The value part gets the white colour at 16dp and the label
        // part grey at 10dp, with span boundaries at the value's length.
        String averageStr = positionItem.tdAvPriceField.get();
        String averageSideStr = String.format("%s\n开仓均价", averageStr);
        SpannableStringBuilder builder = new SpannableStringBuilder(averageSideStr);
        ForegroundColorSpan averageValueColorSpan = new ForegroundColorSpan(whiteColor);
        builder.setSpan(averageValueColorSpan, 0, averageStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan averageLabelColorSpan = new ForegroundColorSpan(greyColor);
        builder.setSpan(averageLabelColorSpan, averageStr.length(), averageSideStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan averageLabelSizeSpan = new AbsoluteSizeSpan(10, true);
        builder.setSpan(averageLabelSizeSpan, averageStr.length(), averageSideStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan averageValueSizeSpan = new AbsoluteSizeSpan(16, true);
        builder.setSpan(averageValueSizeSpan, 0, averageStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAvOpenPrice.setText(builder);

        // Same two-line layout for the closable quantity. closeQtyField.get() is called again for
        // every span boundary, so its value is assumed not to change during this block.
        String closeStr = String.format("%s\n手数", positionItem.closeQtyField.get());
        SpannableStringBuilder volumeBuilder = new SpannableStringBuilder(closeStr);
        ForegroundColorSpan volumeValueColorSpan = new ForegroundColorSpan(whiteColor);
        volumeBuilder.setSpan(volumeValueColorSpan, 0, positionItem.closeQtyField.get().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan volumeLabelColorSpan = new ForegroundColorSpan(greyColor);
        volumeBuilder.setSpan(volumeLabelColorSpan, positionItem.closeQtyField.get().length(), closeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan volumeLabelSizeSpan = new AbsoluteSizeSpan(10, true);
        volumeBuilder.setSpan(volumeLabelSizeSpan, positionItem.closeQtyField.get().length(), closeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan volumeValueSizeSpan = new AbsoluteSizeSpan(16, true);
        volumeBuilder.setSpan(volumeValueSizeSpan, 0, positionItem.closeQtyField.get().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPositionVolume.setText(volumeBuilder);

        // Redraws the quote line for the position's own instrument, which onInstrumentSelected
        // accepts because the ids match.
        onInstrumentSelected(positionItem.instrument);


        switch (terminateType) {
            case StopLoss:
                btnInsert.setText("添加止损单");
                break;
            case TakeProfit:
                btnInsert.setText("添加止盈单");
                break;
            case FloatProfit:
                btnInsert.setText("添加浮动止盈单");
                break;
            default:
                break;
        }

        // Re-running updateCloseType on every quote would reset a direction the user picked, so it
        // runs only on reset.
        if (reset) updateCloseType();

        tvTerminateActionType.setText(triggerCondition.getSymbol());

        Double price = Double.parseDouble(averageStr);
        double remainder = NumberUtils.remainder(price, positionItem.instrument.getPriceTick());

        if (remainder != positionItem.instrument.getPriceTick()) {
            price = price - remainder;
        }

        // While no trigger price is entered, Double.MIN_VALUE tells updateProfitInfo to show
        // zeros. totalPosField must hold integer text, or parseInt throws.
        if (ValueUtils.isBlank(etTerminatePrice.getText().toString())) {
            int num = Integer.parseInt(positionItem.totalPosField.get());
            updateProfitInfo(Double.MIN_VALUE, num);
        }

        // Only the first fill of the blank volume field uses the closable quantity and selects the
        // current-day option. Later refreshes leave both alone.
        if (ValueUtils.isBlank(etOrderVolume.getText().toString())) {
            etOrderVolume.setText(positionItem.closeQtyField.get());
            setTimeCondition(true);

            refreshOrderPriceType();
        }

        // The floating-profit row (break price, withdraw ticks and help) is visible only for
        // FloatProfit orders.
        llFloatProfit.setVisibility(terminateType != StopType.FloatProfit ? View.GONE : View.VISIBLE);

        etTerminatePrice.setHint("请输入" + getPriceHint());
    }

    /**
     * The today/yesterday split applies only to non-simulated sessions
     * on isYdToday instruments. The direction can only be picked when both today and yesterday
     * positions exist. Otherwise the single valid offset is fixed. closeOffsetPicker exists only
     * for isYdToday instruments, and only that branch touches it.
     */
    private void updateCloseType() {
        // When getIsAms() returns 1, the session skips the today/yesterday split entirely.
        boolean isSim = TradeLoginService.getInstance().getLoginSession().getIsAms() == 1;
        // Start from the locked state, and unlock only when both today and yesterday positions
        // exist.
        tvTeminateOrderDir.setClickable(false);
        ivSelectCloseIcon.setVisibility(View.GONE);
        if (!isSim && positionItem.instrument.isYdToday) {
            Integer tdPos = positionItem.getTotalTdPos();
            Integer ydPos = positionItem.getTotalYdPos();
            // Example: today 2 and yesterday 3 unlocks the picker with CloseToday preselected.
            // Today 0 and yesterday 3 locks the direction to CloseYesterday.
            if (tdPos > 0) {//todayposi exists
                if (ydPos > 0) {//both
                    tvTeminateOrderDir.setClickable(true);
                    ivSelectCloseIcon.setVisibility(View.VISIBLE);
                }
                closeType = OffsetFlag.CloseToday;
                // With a today position, the picker offers no plain Close option; with only
                // yesterday positions, it offers no CloseToday option.
                closeOffsetPicker.hideCloseButton();
            } else {//yd posi
                closeOffsetPicker.hideCloseTodayButton();
                closeType = OffsetFlag.CloseYesterday;
            }
        } else {
            closeType = OffsetFlag.Close;
        }
        refreshDirection();
    }

    /**
     * The side code and colour are the reverse of the position side: a long position shows green
     * closing text, while refreshPosition colours the long side red. This matches the order
     * closing the position. closeType must be set before this runs.
     */
    private void refreshDirection() {
        tvTeminateOrderDir.setText(OrderTextUtil.sideText(positionItem.isLongSide ? '1' : '0') + OrderTextUtil.combOffsetText(closeType.getCode()));
        tvTeminateOrderDir.setTextColor(getColorRes(positionItem.isLongSide ? R.color.quote_green : R.color.quote_red));
    }

    /**
     * The current-day option stores the trading day in endDate; the other option stores info.ed.
     * The other option always uses plain Close and locks the direction picker. Current day re-runs
     * the today/yesterday choice.
     */
    private void setTimeCondition(boolean isToday) {
        rbTimeCurrentDay.setChecked(isToday);
        rbTimeExpireDay.setChecked(!isToday);

        endDate = isToday ? TradeLoginService.getInstance().getTradingDay() : positionItem.instrument.info.ed;

        if (!isToday) {
            // Non-isYdToday instruments already use Close from updateCloseType, so only isYdToday
            // instruments need the offset forced and the picker locked.
            if (positionItem.instrument.isYdToday) {
                closeType = OffsetFlag.Close;
                refreshDirection();

                ivSelectCloseIcon.setVisibility(View.GONE);
                tvTeminateOrderDir.setClickable(false);
            }
        } else {

            updateCloseType();
        }
    }

    @Override
    public void onInstrumentChosen(InstrumentInfo info) {

    }

    /**
     * Double.MIN_VALUE or an omitted position shows zeros in white. Otherwise diff is the per-unit
     * gain in the position's favour. Example: long, open 3500, price 3450, volume 2, multiplier 10
     * gives diff −50, pl −1000 and percent ≈ −1.43, coloured green.
     */
    private void updateProfitInfo(double price, int volume) {
        String blankFormat = getStringRes(R.string.tv_terminate_profit_info);
        String profitFormat;
        int textColor;
        // isMinDouble detects the blank-price sentinel that refreshPosition, onVolumeChanged and
        // onExecutePriceInput pass in.
        if (ValueUtils.isMinDouble(price) || InstrumentPosition.isOmitted(positionItem)) {
            profitFormat = String.format(blankFormat, 0.0f, 0.0f);
            tvMoreInfo.setTextColor(getColorRes(R.color.quote_white));
        } else {
            double openPrice = Double.parseDouble(positionItem.tdAvPriceField.get());
            double diff;
            if (positionItem.isLongSide) {
                diff = price - openPrice;
            } else {
                diff = openPrice - price;
            }
            double pl = diff * volume * positionItem.instrument.getVolumeMultiple();
            double plPercent = diff / openPrice * 100.0;

            profitFormat = String.format(blankFormat, plPercent, pl);

            // Gains are red, losses green and break-even white, the same red-up colouring used for
            // price trend in onInstrumentSelected.
            if (diff > 0){
                textColor = getColorRes(R.color.quote_red);
            }else if(diff == 0){
                textColor = getColorRes(R.color.quote_white);
            }else{
                textColor = getColorRes(R.color.quote_green);
            }

            tvMoreInfo.setTextColor(textColor);
        }
        tvMoreInfo.setText(profitFormat);
    }

    private void refreshPriceSourceLabel() {
        tvTerminatePriceType.setText(priceSource.getLabel());
    }

    /**
     * Market and Limit zero and disable the tick count and hide its row. Every other type shows
     * the tick row and hides the price field.
     */
    private void refreshOrderPriceType() {
        tvOrderPriceType.setText(orderPriceType.getLabel());

        boolean disable = orderPriceType == OrderPriceType.Market || orderPriceType == OrderPriceType.Limit;

        if (disable) {
            etTickNum.setText(ValueUtils.ZERO);
            etTickNum.setEnabled(false);
            etTickNum.clearFocus();

            final boolean limit = orderPriceType == OrderPriceType.Limit;
            // Market uses INVISIBLE rather than GONE, so the price field keeps its space while
            // hidden.
            etOrderPrice.setVisibility(limit ? View.VISIBLE : View.INVISIBLE);
            // Limit prefills the current last price. A blank quote falls back to zero, which
            // checkInputs then rejects as empty.
            String price = limit ? positionItem.instrument.quote.lastPrice.get() : ValueUtils.ZERO;
            if (ValueUtils.isBlank(price)) {
                price = ValueUtils.ZERO;
            }
            etOrderPrice.setText(price);
            etOrderPrice.setClickable(orderPriceType == OrderPriceType.Limit);
            llTickCount.setVisibility(View.GONE);
        } else {
            llTickCount.setVisibility(View.VISIBLE);
            etOrderPrice.setVisibility(View.GONE);
            etTickNum.setEnabled(true);
            etTickNum.clearFocus();
        }
    }

    /**
     * While the keyboard is open, the first tap only closes it. The picker opens on the next tap.
     */
    @OnClick(R.id.tv_teminate_order_dir)
    public void onCloseOffSetClick(View view) {
        if (keyboardWindow.isShowing()) {
            keyboardWindow.dismiss();
            return;
        }
        closeOffsetPicker.show();
    }

    /**
     * Same dismiss-first rule as onCloseOffSetClick. The tapped view id chooses between the
     * price-source and order-price-type pickers.
     */
    @OnClick({R.id.tv_terminate_price_type, R.id.tv_order_price_type})
    public void onOrderPriceTypeClick(View view) {


        if (keyboardWindow.isShowing()) {
            keyboardWindow.dismiss();
            return;
        }
        if (view.getId() == R.id.tv_terminate_price_type) {
            pricePicker.show();
        } else {
            orderTypePicker.show();
        }
    }

    /**
     * Runs the hard checks in a fixed order, so the first failing rule gives the toast.
     * NumberFormatException is an IllegalArgumentException, so a non-numeric field also ends here
     * with its parse message. Only after all pass does insertOrder start the confirmable warnings.
     */
    @OnClick(R.id.btn_insert)
    public void onInsertButtonClick(View view) {
        if (InstrumentPosition.isOmitted(positionItem)) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("请选择持仓", 73728)));
            return;
        }
        try {
            checkInputs();

            checkPriceLimits();

            checkVolume();

            checkBreakPrice();
        } catch (IllegalArgumentException e) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(e.getMessage(), 77824)));
            Logger.warn("TerminateOrderInsert", String.format(Locale.getDefault(), "position[%s-%d-%d] order params error[%s],price[%s],volume[%s]",
                    positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), e.getMessage(), etTerminatePrice.getText(), etOrderVolume.getText()));
            return;
        }
        insertOrder();
    }

    /**
     * The break and withdraw fields are required only for FloatProfit orders, and the order price
     * only for Limit orders. The volume is checked last.
     */
    private void checkInputs() {
        checkInputNotEmpty(etTerminatePrice, "terminatePrice", "请输入" + getPriceHint());
        if (terminateType == StopType.FloatProfit) {
            checkInputNotEmpty(tvBreakPrice, "breakPrice", "请输入突破价格");
            checkInputNotEmpty(tvWithdrawTick, "withdrawTick", "请输入回撤点位");
        }
        if (orderPriceType == OrderPriceType.Limit) {
            checkInputNotEmpty(etOrderPrice, "orderPrice", "请输入指定价格");
        }
        checkInputNotEmpty(etOrderVolume, "orderVolume", "请输入手数");
    }

    /**
     * Floating profit reuses the stop-loss wording, because its trigger price acts as a stop below
     * the break price for longs (or above it for shorts).
     */
    private String getPriceHint() {
        switch (terminateType) {
            case StopLoss:
            case FloatProfit:
                return "止损价格";
            case TakeProfit:
                return "止盈价格";
            default:
                return "触发价格";
        }
    }

    /**
     * A blank field or one that parses to 0 fails. Example: "0.0" fails, while "abc" throws
     * NumberFormatException from parseDouble before this check.
     */
    private void checkInputNotEmpty(TextView view, String property, String error) {
        if (ValueUtils.isBlank(view.getText().toString()) || Double.parseDouble(view.getText().toString()) == 0) {
            Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] input %s [%s] is empty or zero", positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), property, view.getText()));
            throw new IllegalArgumentException(error);
        }
    }

    /**
     * The allowed band is the day's limit prices widened by five ticks of info.pt. Example: upper
     * 4000, lower 3600 and pt 1 give a range of 3595 to 4005. Quote limit strings that do not
     * parse throw NumberFormatException.
     */
    private void checkPriceLimits() {
        Double uplimitPrice = Double.parseDouble(positionItem.instrument.quote.upperLimitPrice.get()) + (positionItem.instrument.info.pt * 5.0);
        Double downlimitPrice = Double.parseDouble(positionItem.instrument.quote.lowerLimitPrice.get()) - (positionItem.instrument.info.pt * 5.0);
        checkPriceRange(uplimitPrice, downlimitPrice, etTerminatePrice, getPriceHint());
        if (terminateType == StopType.FloatProfit) {
            checkPriceRange(uplimitPrice, downlimitPrice, tvBreakPrice, "突破价格");
        }
        if (orderPriceType == OrderPriceType.Limit) {
            checkPriceRange(uplimitPrice, downlimitPrice, etOrderPrice, "委托价格");
        }
    }

    /**
     * The range is checked before tick alignment, so an out-of-range value reports only the range
     * error. A remainder above 1e-10 counts as off-tick, allowing for floating-point noise.
     */
    private void checkPriceRange(Double uplimitPrice, Double downlimitPrice, TextView view, String property) {
        Double priceValue = Double.parseDouble(view.getText().toString());
        double remainder = NumberUtils.remainder(priceValue, positionItem.instrument.info.pt);
        if (priceValue > uplimitPrice || priceValue < downlimitPrice) {
            Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] %s [%f] great than uplimitPrice[%s] 5 plus[%f] or less than downlimitPrice[%s] 5 plus[%f]",
                    positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), property, priceValue, positionItem.instrument.quote.upperLimitPrice.get(), uplimitPrice, positionItem.instrument.quote.lowerLimitPrice.get(), downlimitPrice));
            throw new IllegalArgumentException(property + "超过当日涨跌停5个tick，请调整" + property);
        } else if (1e-10 < remainder) {
            Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] input %s [%f] not an integer multiple of priceTick[%f]",
                    positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), property, priceValue, positionItem.getPriceTick()));
            throw new IllegalArgumentException(property + "非最小变动价的整数倍，请调整" + property);
        }
    }

    /**
     * The volume must not exceed the closable quantity. For isYdToday instruments outside the
     * getIsAms() == 1 session, it must also fit the today or yesterday bucket that closeType
     * selects. Example: CloseToday with 2 today lots rejects a volume of 3.
     */
    private void checkVolume() {
        int volume = Integer.parseInt(etOrderVolume.getText().toString());
        int closeQty = positionItem.getCloseQty();
        if (volume > closeQty) {
            Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] order volume[%d] great than position volume[%d]",
                    positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), volume, closeQty));
            throw new IllegalArgumentException("手数不能超过可用手数");
        }

        boolean isSim = TradeLoginService.getInstance().getLoginSession().getIsAms() == 1;
        if (positionItem.instrument.isYdToday && !isSim) {
            Integer tdPos = positionItem.getTotalTdPos();
            Integer ydPos = positionItem.getTotalYdPos();
            if (closeType == OffsetFlag.CloseToday) {
                if (volume > tdPos) {
                    Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] close td volume[%d] great than td pos volume[%d]",
                            positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), volume, tdPos));
                    throw new IllegalArgumentException(String.format("委托手数[%d]>今持仓手数[%d]", volume, tdPos));
                }
            } else if (closeType == OffsetFlag.CloseYesterday) {
                if (volume > ydPos) {
                    Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] close yd volume[%d] great than yd pos volume[%d]",
                            positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), volume, ydPos));
                    throw new IllegalArgumentException(String.format("委托手数[%d]>昨持仓手数[%d]", volume, ydPos));
                }
            }
        }
    }

    /**
     * For FloatProfit orders only, a long position needs a break price strictly above the stop
     * price and a short one strictly below it. Example: long, stop 3590, break 3590 is rejected.
     */
    private void checkBreakPrice() {
        Double terminatePrice = Double.parseDouble(etTerminatePrice.getText().toString());
        if (terminateType == StopType.FloatProfit) {
            Double breakPriceValue = Double.parseDouble(tvBreakPrice.getText().toString());
            if (positionItem.isLongSide) {
                if (breakPriceValue <= terminatePrice) {
                    Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] actionPrice[%f] <= breakePrice[%f]",
                            positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), terminatePrice, breakPriceValue));
                    throw new IllegalArgumentException("检测到突破价 ≤ 止损价，请设置合理的突破价格");
                }
            } else {
                if (breakPriceValue >= terminatePrice) {
                    Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] actionPrice[%f] >= breakePrice[%f]",
                            positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), terminatePrice, breakPriceValue));
                    throw new IllegalArgumentException("检测到突破价 ≥ 止损价，请设置合理的突破价格");
                }
            }
        }
    }

    /**
     * The same handler serves six input areas. Each opens the keyboard in the mode matching that
     * field's content, anchored to its row.
     */
    @OnClick({R.id.ll_tick_count, R.id.ll_order_volume, R.id.et_order_price, R.id.tv_break_price, R.id.tv_withdraw_tick, R.id.ll_stop_right})
    public void onInputAreaClickEvent(View v) {
        resetInputBackground();
        // The anchor bottom is always measured from the volume row, whichever field was tapped,
        // and is stored only once; see recordKeyboardBottom.
        recordKeyboardBottom(llOrderVolume);
        switch (v.getId()) {
            case R.id.tv_break_price:
                showKeyboard(tvBreakPrice, SortMode.PRICE, tvBreakPrice);
                break;
            case R.id.tv_withdraw_tick:
                showKeyboard(tvWithdrawTick, SortMode.TICKCOUNT, tvWithdrawTick);
                break;
            case R.id.ll_stop_right:
                showKeyboard(etTerminatePrice, SortMode.PRICE, llStopRight);
                break;
            case R.id.ll_tick_count:
                showKeyboard(etTickNum, SortMode.TICKCOUNT, llTickCount);
                break;
            case R.id.et_order_price:
                showKeyboard(etOrderPrice, SortMode.PRICE, etOrderPrice);
                break;
            case R.id.ll_order_volume:
                showKeyboard(etOrderVolume, SortMode.VOLUME, llOrderVolume);
                break;
            default:
                break;
        }
    }

    private void resetInputBackground() {
        llStopRight.setBackgroundResource(R.drawable.sp_theme_b_border);
        llTickCount.setBackgroundResource(R.drawable.sp_theme_b_border);
        llOrderVolume.setBackgroundResource(R.drawable.sp_theme_b_border);
        etOrderPrice.setBackgroundResource(R.drawable.sp_theme_b_border);
    }

    /**
     * It rebinds the shared avgCalculator listener to this text view, seeds the calculator with
     * the field's current text and opens the keyboard. The listener replaces any earlier one, so
     * keyboard output goes only to the field opened last.
     */
    protected void showKeyboard(final TextView textView, final SortMode mode, final View anchorView) {
        if (InstrumentPosition.isOmitted(positionItem)) {
            resetInputBackground();
            ToastManager.showErrorToast("请选择交易合约");
            return;
        }

        // The break-price and withdraw-tick views keep their normal background instead of the
        // selected border.
        if (anchorView != null && textView.getId() != R.id.tv_break_price && textView.getId() != R.id.tv_withdraw_tick) {
            anchorView.setBackgroundResource(R.drawable.sp_theme_b_border_selected);
        }

        // Sets hasPosition on the shared position object.
        positionItem.hasPosition = true;
        positionItem.avgCalculator.setOnTextChangedListener(new TransactionInput.NoOpListener() {
            @Override
            public void onPriceChanged(String price) {
                // Each callback ignores updates that do not match this field's mode, so typing a
                // price cannot overwrite a volume field.
                if (mode.isPrice()) {
                    textView.setText(price);
                }
            }

            @Override
            public void onVolumeChanged(String volumeInput) {
                if (mode == SortMode.VOLUME) {
                    textView.setText(volumeInput);
                    if (etTerminatePrice != null && etTerminatePrice.getText() != null) {
                        // Typing a volume also recalculates the profit line from the current
                        // trigger price, using the MIN_VALUE sentinel when that price is blank.
                        double inputTerminatePrice = ValueUtils.isBlank(etTerminatePrice.getText().toString()) ? Double.MIN_VALUE : NumberUtils.parseNumber(etTerminatePrice.getText().toString());
                        updateProfitInfo(inputTerminatePrice, Integer.parseInt(volumeInput));
                    }
                }
            }

            @Override
            public void onTickCountChanged(String tickCount) {
                if (mode == SortMode.TICKCOUNT) {
                    // A withdraw tick count of zero or less is clamped to zero in both the view
                    // and the calculator. Other tick fields take the value as it is.
                    if (textView == tvWithdrawTick && Integer.parseInt(tickCount) <= 0) {
                        textView.setText(ValueUtils.ZERO);
                        positionItem.avgCalculator.setTickCount(ValueUtils.ZERO);
                    } else {
                        textView.setText(tickCount);
                    }

                }
            }
        });


        // The calculator is seeded from the field's current text, so editing continues from the
        // shown value instead of starting empty.
        keyboardWindow.setKeyboardData(this.positionItem);
        boolean volumeField = false;
        if (mode.isPrice()) {
            positionItem.avgCalculator.setLimitPrice(textView.getText().toString());
        }
        if (mode == SortMode.VOLUME) {
            positionItem.avgCalculator.setVolume(textView.getText().toString());
            volumeField = true;
        }

        if (mode == SortMode.TICKCOUNT) {
            positionItem.avgCalculator.setTickCount(textView.getText().toString());
        }

        // The keyboard's own price row is always hidden here, and its volume row is shown only in
        // VOLUME mode.
        keyboardWindow.showWithMode(mode);
        keyboardWindow.hidePriceLayout();

        if (volumeField) {//volume
            keyboardWindow.showVolumeLayout();
        } else {
            keyboardWindow.hideVolumeLayout();
        }


        // Removes the selected-border highlight when the keyboard closes.
        keyboardWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetInputBackground();
            }
        });

        // onTick may shift the page up so the anchor stays above the keyboard; onDismissed undoes
        // the shift.
        keyboardWindow.setCallback(new KeyBoardWindow.EmptyKeyBoardListener() {
            @Override
            public void onTick() {
                if (anchorView != null) {
                    adjustKeyboardPosition(anchorView);
                }
            }

            @Override
            public void onDismissed() {
                resetKeyboardMargin();
            }
        });
    }

    /**
     * If the recorded anchorBottom falls below the keyboard's top edge, the parent of the root
     * view gets a negative top margin of that overlap. Example: screen 2340, keyboard 800 and nav
     * bar 100 give an edge at 1440, so an anchorBottom of 1600 gives a margin of −160. The parent
     * must use LinearLayout params.
     */
    private void adjustKeyboardPosition(View anchorView) {
        int screenHeight = AppUtils.getRealScreenHeight(activityRef.get());
        Rect r = new Rect();
        anchorView.getGlobalVisibleRect(r);
        int navigationBarHeight = DensityUtils.getNavigationBarHeight(CydedorApp.getInstance());
        if (anchorBottom > screenHeight - keyboardWindow.getContentHeight() - navigationBarHeight) {
            int currentMargin = (int) (screenHeight - keyboardWindow.getContentHeight() - navigationBarHeight - anchorBottom);
            View root = (View) getRootView().getParent();
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) root.getLayoutParams();
            layoutparams.setMargins(0, currentMargin, 0, 0);
            root.requestLayout();
            Logger.verbose("BaseConditionOrderView", String.format("onKeyboardAttachToWindow contentView layout LayoutParams parentName[%s]", root.getClass().getName()));
        }
    }

    /**
     * Zero means not yet measured. Once set, it is never refreshed.
     */
    private int anchorBottom = 0;

    /**
     * Only the first positive measurement is kept, so later page shifts from
     * adjustKeyboardPosition cannot change the reference point.
     */
    private void recordKeyboardBottom(View anchorView) {
        Rect r = new Rect();
        anchorView.getGlobalVisibleRect(r);
        if (anchorBottom == 0 && r.bottom > 0) {
            anchorBottom = r.bottom;
        }
    }

    /**
     * Restores the zero margin that adjustKeyboardPosition changed. It uses the same parent and
     * the same LinearLayout params cast.
     */
    private void resetKeyboardMargin() {
        View contentView = (View) getRootView().getParent();
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutparams.setMargins(0, 0, 0, 0);
        contentView.requestLayout();
    }

    /**
     * Set just before a warning is thrown: 2, 3 or 4, each being the stage after the check that
     * failed. submitOrder resumes from this value when the user confirms.
     */
    private int checkStage;

    /**
     * For FloatProfit orders only, this warns when the price after pulling back the withdraw ticks
     * would pass the stop price. Example: long, break 3600, 20 ticks of 1 gives 3580; a stop of
     * 3590 warns because 3580 < 3590.
     */
    private void checkWithdrawPrice() {
        if (terminateType == StopType.FloatProfit) {
            double breakPriceValue = Double.parseDouble(tvBreakPrice.getText().toString());
            double withDrawPrice = Integer.parseInt(tvWithdrawTick.getText().toString()) * positionItem.instrument.getPriceTick();
            Double terminatePrice = Double.parseDouble(etTerminatePrice.getText().toString());
            if (positionItem.isLongSide) {
                if (breakPriceValue - withDrawPrice < terminatePrice) {
                    checkStage = 3;
                    Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] withDrawPrice[%f] <= inputTerminatePrice[%f]",
                            positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), withDrawPrice, terminatePrice));
                    throw new IllegalArgumentException("回撤后的价格可能低于止损价，是否继续");
                }
            } else {
                if (breakPriceValue + withDrawPrice > terminatePrice) {
                    checkStage = 3;
                    Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] withDrawPrice[%f] <= inputTerminatePrice[%f]",
                            positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), withDrawPrice, terminatePrice));
                    throw new IllegalArgumentException("回撤后的价格可能高于止损价，是否继续");
                }
            }
        }
    }

    /**
     * For FloatProfit orders only, this warns when the selected quote has already reached the
     * break price. For example, a long order with a quote of 3610 and a break of 3600 warns.
     */
    private void checkBreakPriceReached() {
        if (terminateType == StopType.FloatProfit) {
            double quotePrice = getQuotePrice();
            double breakPriceValue = Double.parseDouble(tvBreakPrice.getText().toString());
            int compareResult = Double.compare(quotePrice, breakPriceValue);
            if (positionItem.isLongSide) {
                if (compareResult >= 0) {
                    checkStage = 2;
                    Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] marketPrice[%f] >= breakPrice[%f]",
                            positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), quotePrice, breakPriceValue));
                    throw new IllegalArgumentException(String.format("检测到当前%s ≥ 突破价，是否继续", priceSource.getLabel()));
                }
            } else {
                if (compareResult <= 0) {
                    checkStage = 2;
                    Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] marketPrice[%f] >= breakPrice[%f]",
                            positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), quotePrice, breakPriceValue));
                    throw new IllegalArgumentException(String.format("检测到当前%s ≤ 突破价，是否继续", priceSource.getLabel()));
                }
            }
        }
    }

    /**
     * Warns when the selected quote already satisfies the trigger, since the order would fire at
     * once. Example: LessEqual with a target of 3450 and a quote of 3440 gives compareResult −1,
     * which warns.
     */
    private void checkTriggerPrice() {
        double targetPrice = Double.parseDouble(etTerminatePrice.getText().toString());
        double quotePrice = getQuotePrice();
        int compareResult = Double.compare(quotePrice, targetPrice);
        switch (triggerCondition) {
            case GreaterEqual:
                if (compareResult >= 0) {
                    checkStage = 4;
                    Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] actionPrice[%f] >= targetPrice[%f]",
                            positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), quotePrice, targetPrice));
                    throw new IllegalArgumentException("价格已达到触发条件，是否继续");
                }
                break;
            case LessEqual:
                if (compareResult <= 0) {
                    checkStage = 4;
                    Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s-%d-%d] actionPrice[%f] <= targetPrice[%f]",
                            positionItem.getInstrumentId(), positionItem.getSide(), positionItem.getHedge(), quotePrice, targetPrice));
                    throw new IllegalArgumentException("价格已达到触发条件，是否继续");
                }
                break;
            default:
                break;
        }
    }

    /**
     * A blank or non-numeric quote returns 0. For example, with no bid, a short floating-profit
     * order sees 0 ≤ break and gets the break-reached warning.
     */
    private double getQuotePrice() {
        double quotePrice = 0;
        try {
            switch (priceSource) {
                case Last:
                    quotePrice = Double.parseDouble(positionItem.instrument.quote.lastPrice.get());
                    break;
                case Bid:
                    quotePrice = Double.parseDouble(positionItem.instrument.quote.bidPrice1.get());
                    break;
                case Ask:
                    quotePrice = Double.parseDouble(positionItem.instrument.quote.askPrice1.get());
                    break;
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return quotePrice;
    }

    /**
     * The chosen radio id alone decides whether the current-day option is set.
     */
    @OnClick({R.id.rb_time_current_day, R.id.rb_time_expire_day})
    public void onTimeConditionClick(View view) {
        setTimeCondition(view.getId() == R.id.rb_time_current_day);
    }

    /**
     * Recomputes the profit line on every edit of the trigger price. A blank volume counts as 0,
     * and a blank price passes the MIN_VALUE sentinel.
     */
    @OnTextChanged(value = R.id.et_terminate_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onExecutePriceInput(Editable editable) {
        String priceStr = editable.toString();
        double price = NumberUtils.parseNumber(priceStr);
        Logger.verbose("TerminateOrderINsertView", "input value = " + price);
        int volume = 0;
        if (!ValueUtils.isBlank(etOrderVolume.getText().toString())) {
            volume = Integer.parseInt(etOrderVolume.getText().toString());
        }
        price = ValueUtils.isBlank(priceStr) ? Double.MIN_VALUE : price;
        updateProfitInfo(price, volume);
    }

    /**
     * Ignores omitted instruments and any instrument other than the position's own, so quotes for
     * other contracts never reach this form.
     */
    @Override
    public void onInstrumentSelected(InstrumentInfo info) {
        if (InstrumentInfo.isOmit(info)) return;
        if (!positionItem.getInstrumentId().equals(info.getRealInstrumentID())) {
            return;
        }

        String template;
        final int labelColor = getColorRes(R.color.lable_text_color);
        String priceStr;
        // Trend above 0 is red, exactly 0 is white and below 0 is green.
        final int priceColor = getColorRes(info.quote.priceTrendState.get() > 0 ? R.color.quote_red : info.quote.priceTrendState.get() == 0 ? R.color.white : R.color.quote_green);
        if (priceSource == QuotePriceType.Last) {
            template = getStringRes(R.string.tv_co_last_price);
            priceStr = info.quote.lastPrice.get();
        } else if (priceSource == QuotePriceType.Bid) {
            template = getStringRes(R.string.tv_bid_price1);
            priceStr = info.quote.bidPrice1.get();
        } else {
            priceStr = info.quote.askPrice1.get();
            template = getStringRes(R.string.tv_ask_price1);
        }


        if (ValueUtils.isBlank(template)) {
            tvLastPrice.setText(ValueUtils.PLACEHOLDER);
        } else {
            // The spans assume the formatted template starts with the price, so the first
            // priceStr.length() characters are coloured and enlarged as the price and the rest as
            // the label.
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format(template, priceStr));
            ForegroundColorSpan priceColorSpan = new ForegroundColorSpan(priceColor);
            builder.setSpan(priceColorSpan, 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan labelColorSpan = new ForegroundColorSpan(labelColor);
            builder.setSpan(labelColorSpan, priceStr.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(16, true);
            builder.setSpan(priceSizeSpan, 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan labelSizeSpan = new AbsoluteSizeSpan(10, true);
            builder.setSpan(labelSizeSpan, priceStr.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLastPrice.setText(builder);
        }
    }

    /**
     * Reads the already-validated fields. The order price is used only for Limit orders, and the
     * break and withdraw values only for FloatProfit orders; otherwise zeros are sent.
     */
    public void insertOrder() {
        boolean isLimitPrice = orderPriceType == OrderPriceType.Limit;
        double orderPriceValue = 0;

        if (isLimitPrice) {
            orderPriceValue = Double.parseDouble(etOrderPrice.getText().toString());
        }

        // etTickNum is zeroed by refreshOrderPriceType for Market and Limit orders, so this parse
        // still gets a number in those modes.
        int tickCountValue = Integer.parseInt(etTickNum.getText().toString());
        double breakPriceValue = 0;
        int withDrawTickValue = 0;
        if (terminateType == StopType.FloatProfit) {
            breakPriceValue = Double.valueOf(tvBreakPrice.getText().toString());
            withDrawTickValue = Integer.parseInt(tvWithdrawTick.getText().toString());
        }
        ConditionalOrder conditionalOrder = new ConditionalOrder(
                positionItem,
                closeType.getCode(),
                priceSource.getCode(),
                Integer.parseInt(etOrderVolume.getText().toString()),
                terminateType.getCode(),
                Double.valueOf(etTerminatePrice.getText().toString()),
                orderPriceType.getCode(),
                orderPriceValue,
                triggerCondition.getCode(),
                endDate,
                tickCountValue,
                breakPriceValue,
                withDrawTickValue,
                rbTimeCurrentDay.isChecked()
        );
        // Starting at stage 1 runs every warning check before sending.
        submitOrder(1, conditionalOrder);

    }

    /**
     * The first failing check throws, and the dialog's confirm button re-enters with checkStage,
     * skipping the confirmed check but running the rest. Example: a confirmed break warning sets
     * stage 2, so checkWithdrawPrice and checkTriggerPrice still run. Declining leaves the order
     * unsent.
     */
    private void submitOrder(final int stage, final ConditionalOrder order) {
        try {
            // Stages fall through; a confirmed warning resumes at the stage after the failed check
            switch (stage) {
                case 1:
                    checkBreakPriceReached();
                case 2:
                    checkWithdrawPrice();
                case 3:
                    checkTriggerPrice();
                case 4:
                    TransactionManager.getInstance().insertTerminateOrder(order);
                    break;
                default:
                    break;
            }
        } catch (final IllegalArgumentException e) {
            // The thrown message becomes the dialog text. The null second callback means
            // cancelling does nothing more.
            MDialogManager.showOrderDialog(getContext(), getStringRes(R.string.app_notice), e.getMessage(), new MDialogManager.ClickCallback() {
                @Override
                public void onClick() {
                    submitOrder(checkStage, order);
                }
            }, null);
        }
    }

    /**
     * Re-runs handleInstrumentClick with false each time the panel starts, as long as a position
     * is present.
     */
    @Override
    public void onStart() {
        if (!InstrumentPosition.isOmitted(positionItem)) {
            handleInstrumentClick(positionItem.instrument, false);
        }
    }

    /**
     * An open agreement popup consumes the back press; otherwise the parent decides.
     */
    @Override
    public boolean onBackPressed() {
        if (null != agreementPopup && agreementPopup.isShowing()) {
            agreementPopup.dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * The popup's web view is released before the parent tears down the view.
     */
    @Override
    public void onDestroyView() {
        if (null != agreementPopup) {
            agreementPopup.releaseWebView();
        }
        super.onDestroyView();
    }

}
