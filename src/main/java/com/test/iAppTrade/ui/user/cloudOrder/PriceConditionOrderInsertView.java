/*
 * Drives the price-condition page of the cloud order form. The user picks which quote feeds the
 * trigger (last, bid or ask), a comparison operator and a trigger price, and the view builds and
 * submits a conditional order. Choices from the two bottom sheets are kept in priceSource and
 * triggerOperator and shown in their labels, and picking a new price source refills the trigger
 * price from the current quote. insertOrder validates first, then resolves the order instrument,
 * and asks for confirmation before sending through TransactionManager if the quote already meets
 * the condition.
 */
package com.test.iAppTrade.ui.user.cloudOrder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.dialog.PickerPriceConditionBottomSheet;
import com.test.iAppTrade.custom.view.picker.PickerConditionOrderActionTypeBottomSheet;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.user.cloudOrder.base.BaseConditionOrderView;

import unnamed.TransactionManager;
import unnamed.MDialogManager;
import unnamed.ButtonBinder;
import unnamed.ValueUtils;
import unnamed.ConditionOperator;
import unnamed.ConditionOrderType;
import unnamed.EventDispatch;
import unnamed.FormValidator;
import unnamed.InstrumentListener;
import unnamed.InformationMgr;
import unnamed.InstrumentOrder;
import unnamed.Logger;
import unnamed.NumberUtils;
import unnamed.QuotePriceType;
import unnamed.SortMode;
import unnamed.ToastManager;

/**
 * The two instrument callbacks near the end use priceFilled so the trigger price is filled from a
 * quote only once per chosen instrument.
 */
public class PriceConditionOrderInsertView extends BaseConditionOrderView implements InstrumentListener {
    @BindView(R.id.tv_price_condition)
    public TextView tvPriceCondition;
    @BindView(R.id.tv_condition_action_type)
    public TextView tvConditionActionType;
    @BindView(R.id.et_condition_price)
    public TextView etConditionPrice;

    private PickerPriceConditionBottomSheet priceConditionSheet;
    /**
     * This quote is used both to prefill the trigger price and to check whether the condition is
     * already met. It starts at Last, and initView shows that default in the label.
     */
    private QuotePriceType priceSource = QuotePriceType.Last;
    private PickerConditionOrderActionTypeBottomSheet conditionActionTypeSheet;
    /**
     * This is the comparison between the chosen quote and the trigger price. It defaults to
     * GreaterThan.
     */
    private ConditionOperator triggerOperator = ConditionOperator.GreaterThan;

    /**
     * This is true once the trigger price has been filled from a quote for the current instrument.
     * It is cleared when a new instrument is chosen, so the next quote fills it again.
     */
    private boolean priceFilled = false;

    public PriceConditionOrderInsertView(Activity context, InstrumentInfo instrumentInfo) {
        super(context, R.layout.layout_vp_price_condition_order_insert, ConditionOrderType.Condition_Price, instrumentInfo);
    }

    @Override
    public void initView() {
        super.initView();
        priceConditionSheet = new PickerPriceConditionBottomSheet(activityRef.get());
        priceConditionSheet.setPriceConditionListener(new ButtonBinder<QuotePriceType>() {
            @Override
            public void bindButton(QuotePriceType source, Button sender) {
                // The choice is stored, the label is refreshed, and the trigger price is replaced
                // with the matching quote so the field follows the new source.
                priceSource = source;
                refreshPriceSourceLabel();
                fillTriggerPriceFromQuote();
            }
        });

        conditionActionTypeSheet = new PickerConditionOrderActionTypeBottomSheet(activityRef.get());
        conditionActionTypeSheet.setActionTypeListener(new ButtonBinder<ConditionOperator>() {
            @Override
            public void bindButton(ConditionOperator operator, Button sender) {
                triggerOperator = operator;
                refreshOperatorLabel();
            }
        });

        // The labels are set here so they show the defaults before any sheet choice is made.
        refreshPriceSourceLabel();
        refreshOperatorLabel();
    }

    private void refreshPriceSourceLabel() {
        tvPriceCondition.setText(priceSource.getLabel());
    }

    private void refreshOperatorLabel() {
        tvConditionActionType.setText(triggerOperator.getLabel());
    }

    @OnClick(R.id.tv_price_condition)
    public void onPriceConditionClickEvent(View v) {
        if (isInstrumentMissing()) {
            return;
        }
        // A tap while the custom keyboard is open only closes the keyboard, and a second tap opens
        // the sheet.
        if (keyboardWindow.isShowing()) {
            keyboardWindow.dismiss();
            return;
        }
        priceConditionSheet.show();
    }

    @OnClick(R.id.tv_condition_action_type)
    public void onConditionActionTypeClickEvent(View v) {
        if (isInstrumentMissing()) {
            return;
        }
        if (keyboardWindow.isShowing()) {
            keyboardWindow.dismiss();
            return;
        }
        conditionActionTypeSheet.show();
    }

    @Override
    public void insertOrder() {
        InstrumentOrder order;
        try {
            // Any failure from the base checks, the empty-field checks or the trigger range check
            // ends in the catch below. It is logged and posted as a toast, and no order is built.
            super.insertOrder();
            FormValidator.create()
                    .checkPrice(etConditionPrice.getText(), "请输入目标价格")
                    .checkPrice(etVolume.getText(), "请输入手数");
            checkTriggerPriceRange();
        } catch (Exception err) {
            Logger.warn(logTag, String.format("%s order params error[%s]", instrument.getInstrumentID(), err.getMessage()));
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(err.getMessage(), 77824)));
            return;
        }
        // A blank limit price or a blank extra tick count defaults to 0.
        double limitPrice = TextUtils.isEmpty(etOrderPrice.getText()) ? 0 : NumberUtils.parseNumber(etOrderPrice.getText().toString());
        int extraPriceTickNum = TextUtils.isEmpty(etTickNum.getText()) ? 0 : Integer.parseInt(etTickNum.getText().toString());
        InstrumentInfo orderInstrument = instrument;
        // A main-contract entry is swapped for the instrument found by its exchange and info.rid,
        // so the order targets that contract. A failed lookup stops with a toast saying the
        // contract does not exist.
        if (orderInstrument.isMain()) {
            orderInstrument = InformationMgr.getInstance().findInstrument(orderInstrument.getExchangeID(), orderInstrument.info.rid);
        }
        if (orderInstrument == null) {
            ToastManager.showErrorToast("该合约不存在");
            return;
        }

        // Volume and trigger price are parsed directly because FormValidator has already checked
        // both fields.
        order = new InstrumentOrder(orderInstrument,
                side.getCode(),
                offset.getCode(),
                Integer.parseInt(etVolume.getText().toString()),
                priceSource.getCode(), triggerOperator.getCode(),
                Double.parseDouble(etConditionPrice.getText().toString()),
                priceType.getCode(), limitPrice, extraPriceTickNum, dayMode
        );
        // If the condition is already met, checkTriggerNotYetMet throws, and the dialog sends the
        // same order only when the user confirms. Otherwise the order is inserted at once.
        try {
            checkTriggerNotYetMet();
            TransactionManager.getInstance().insertConditionOrder(order);
        } catch (IllegalArgumentException ex) {
            final InstrumentOrder finalOrder = order;
            MDialogManager.showOrderDialog(activityRef.get(), getStringRes(R.string.app_notice), ex.getMessage(),
                    new MDialogManager.ClickCallback() {
                        @Override
                        public void onClick() {
                            TransactionManager.getInstance().insertConditionOrder(finalOrder);
                        }
                    }, null);
        }

    }

    //校验触发价格：需有行情，且为最小变动价位的整数倍、不超出涨跌停5个tick
    private void checkTriggerPriceRange() {
        // The quote's highest and lowest prices and the trigger text must all be non-blank before
        // parsing, or no bounds can be computed.
        if (ValueUtils.isBlank(instrument.quote.highestPrice.get()) || ValueUtils.isBlank(instrument.quote.lowestPrice.get()) || ValueUtils.isBlank(etConditionPrice.getText().toString())) {
            Logger.warn(logTag, "instrument quote is omit");
            throw new IllegalArgumentException("没有行情数据");
        }
        // The bounds widen the quote's highest and lowest prices by five ticks each. For example,
        // high 3520, low 3400 and pt 1 allow 3395 to 3525, so 3526 is rejected.
        Double highPrice = Double.parseDouble(instrument.quote.highestPrice.get()) + instrument.info.pt * 5;
        Double lowPrice = Double.parseDouble(instrument.quote.lowestPrice.get()) - instrument.info.pt * 5;
        Double triggerPrice = Double.parseDouble(etConditionPrice.getText().toString());
        double dec = NumberUtils.remainder(triggerPrice, instrument.info.pt);
        // Any non-zero remainder from NumberUtils.remainder rejects the price.
        if (dec != 0.0 || Double.compare(1e-10, dec) < 0) {
            Logger.warn(logTag, String.format("%s action price[%f] not an integer multiple of priceTick[%f]", instrument.getInstrumentID(), triggerPrice, instrument.info.pt));
            throw new IllegalArgumentException("触发价格非最小变动价格的整数倍,请调整触发价格");
        }
        if (triggerPrice > highPrice || lowPrice > triggerPrice) {
            Logger.warn(logTag, String.format("%s action price[%f] > highPrice[%f] or < lowPrice[%f] priceTick[%f]", instrument.getInstrumentID(), triggerPrice, highPrice, lowPrice, instrument.info.pt));
            throw new IllegalArgumentException("触发价格超过当日涨跌停5个tick,请调整触发价格");
        }
    }

    @OnClick(R.id.et_condition_price)
    public void onOrderPriceInputViewClick(View v) {
        // All highlighted borders are cleared before the keyboard opens for the trigger price
        // field.
        resetInputBorders();
        showKeyBoard(etConditionPrice, SortMode.PRICE, etConditionPrice);
    }

    @Override
    public void resetInputBorders() {
        super.resetInputBorders();
        // This adds the trigger price field to the inputs that the base view resets.
        etConditionPrice.setBackgroundResource(R.drawable.sp_theme_b_border);
    }

    //当前行情已满足触发条件时抛出异常，由调用方提示用户是否继续
    private void checkTriggerNotYetMet() {
        double actionPrice = Double.parseDouble(etConditionPrice.getText().toString());
        // A blank quote for the chosen source leaves quotePrice at 0.0, so the comparison runs
        // against zero.
        double quotePrice = 0.0;
        switch (priceSource) {
            case Last:
                if (!ValueUtils.isBlank(instrument.quote.lastPrice.get())) {
                    quotePrice = Double.parseDouble(instrument.quote.lastPrice.get());
                }
                break;
            case Ask:
                if (!ValueUtils.isBlank(instrument.quote.askPrice1.get())) {
                    quotePrice = Double.parseDouble(instrument.quote.askPrice1.get());
                }
                break;
            case Bid:
                if (!ValueUtils.isBlank(instrument.quote.bidPrice1.get())) {
                    quotePrice = Double.parseDouble(instrument.quote.bidPrice1.get());
                }
                break;
            default:
                break;
        }
        // With quote 3500 and trigger 3490, compare is negative, so GreaterThan and GreaterEqual
        // both count as already met. With trigger 3500 only GreaterEqual does, because GreaterThan
        // needs compare below 0.
        int compare = Double.compare(actionPrice, quotePrice);
        if ((triggerOperator == ConditionOperator.GreaterEqual && compare <= 0) || (triggerOperator == ConditionOperator.GreaterThan && compare < 0)) {
            throw new IllegalArgumentException("价格已到达触发条件，是否继续");
        }
        else if ((triggerOperator == ConditionOperator.LessEqual && compare >= 0) || (triggerOperator == ConditionOperator.LessThan && compare > 0)) {
            throw new IllegalArgumentException("价格已到达触发条件，是否继续");
        }
    }

    @Override
     public void onInstrumentChosen(InstrumentInfo instrument) {
        super.onInstrumentChosen(instrument);
        // A newly chosen instrument turns the one-time trigger price fill back on.
        priceFilled = false;
    }

    @Override
    public void onInstrumentSelected(InstrumentInfo instrument) {
        super.onInstrumentSelected(instrument);
        // Only the first call with a non-blank last price fills the field, so later calls do not
        // overwrite what the user typed.
        if (priceFilled) {
            return;
        }
        // This check looks at the last price whatever the source is. If the chosen bid or ask is
        // blank, the flag is still set and the field is left unchanged.
        if (!ValueUtils.isBlank(instrument.quote.lastPrice.get())) {
            priceFilled = true;
            fillTriggerPriceFromQuote();
        }
    }

    //按所选价格类型，用当前行情价格填入触发价格
    private void fillTriggerPriceFromQuote() {
        String quotePrice = ValueUtils.EMPTY;
        if (priceSource == QuotePriceType.Last) {
            quotePrice = instrument.quote.lastPrice.get();
        }
        else if (priceSource == QuotePriceType.Bid) {
            quotePrice = instrument.quote.bidPrice1.get();
        }
        else if (priceSource == QuotePriceType.Ask) {
            quotePrice = instrument.quote.askPrice1.get();
        }
        // A blank quote is never written, so any trigger price already in the field stays.
        if (!ValueUtils.isBlank(quotePrice)) {
            etConditionPrice.setText(quotePrice);
        }
    }
}
