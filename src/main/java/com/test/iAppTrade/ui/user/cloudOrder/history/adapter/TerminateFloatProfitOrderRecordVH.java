/*
 * Row holder for floating take-profit order history, built on TerminateOrder. refreshView runs on
 * each bind and fills every field from the record. It looks up the instrument through
 * InformationMgr to format prices to its tick and to decide validity. Triggered orders get the
 * trigger-type row and a status badge, while untriggered ones may show the hedge icon. The swipe
 * flag and cancel listener are applied on every bind rather than once in the constructor.
 */
package com.test.iAppTrade.ui.user.cloudOrder.history.adapter;

import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.test.iAppTrade.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.Locale;

import unnamed.InformationMgr;
import unnamed.Logger;
import unnamed.ConditionOperator;
import unnamed.OrderPriceType;
import unnamed.OrderTextUtil;
import unnamed.OrderTriggerStatus;
import unnamed.QuotePriceType;
import unnamed.TerminateOrder;
import unnamed.TradeLoginService;
import unnamed.DateFormatter;
import unnamed.NumberUtils;

/**
 * 浮动止盈日志
 */
public class TerminateFloatProfitOrderRecordVH extends BaseCloudOrderRecordVH<TerminateOrder> {

    public TerminateFloatProfitOrderRecordVH(View itemView, boolean swipeEnabled) {
        super(itemView, swipeEnabled);
    }

    @Override
    protected void refreshView() {
        // Holds a color resource id, not a resolved color, so it goes through setTextColorById.
        // Code 48 selects red and the long alias; any other code selects green and the short
        // alias.
        int directionColor = orderRecord.getDirection() == 48 ?
                R.color.quote_red : R.color.quote_green;
        setText(R.id.tv_instrument_name, orderRecord.getInstrumentName());
        setText(R.id.tv_order_direction, String.format("%s%s",
                getString(orderRecord.getDirection() == 48
                        ? R.string.tv_order_direction_long_alias
                        : R.string.tv_order_direction_short_alias),
                OrderTextUtil.combOffsetText(orderRecord.getCombOffsetFlag())));
        setTextColorById(R.id.tv_order_direction, directionColor);
        setText(R.id.tv_order_price, getPriceText());
        InstrumentInfo instrument = InformationMgr.getInstance()
                .findInstrument(orderRecord.getExchangeId(), orderRecord.getInstrumentId());
        // When isOmit reports no usable instrument, a tick of 1 is used for formatting.
        double priceTick = InstrumentInfo.isOmit(instrument) ?
                1 : instrument.getPriceTick();
        setText(R.id.tv_break_price, NumberUtils.formatDouble(orderRecord.getBreakPrice(), priceTick));
        setText(R.id.tv_stop_price, getActionDescription());
        // The cast drops any fractional part of the withdraw volume.
        setText(R.id.tv_withdraw_volume, String.valueOf((int) orderRecord.getWithdrawVolume()));
        setText(R.id.tv_volume, String.valueOf(orderRecord.getVolume()));
        setText(R.id.tv_n_expire_d, getValidityText());
        setText(R.id.tv_hedge_type, OrderTextUtil.hedgeText(orderRecord.getHedgeFlag()));
        setText(R.id.tv_create_time,
                String.format("%s %s",
                        DateFormatter.formatDate(orderRecord.getInsertDate()),
                        orderRecord.getInsertTime()));
        OrderTriggerStatus triggerStatus = OrderTriggerStatus.fromCode(orderRecord.getOrderStatus());
        setText(R.id.tv_time_type, getTimeTypeLabel(triggerStatus));
        boolean showRawExecuteTime = TradeLoginService.getInstance()
                .getLoginSession().getIsAms() == 1;
        String executeTime = showRawExecuteTime ? orderRecord.getExecuteTime() : DateFormatter.formatDate(orderRecord.getExecuteTime());
        setText(R.id.tv_execute_time, executeTime);
        //触发类型
        getView(R.id.ll_type)
                .setVisibility(triggerStatus != OrderTriggerStatus.NOT_EXECUTE
                        ? View.VISIBLE
                        : View.GONE);
        //投资套保
        getView(R.id.iv_hedge)
                .setVisibility(triggerStatus == OrderTriggerStatus.NOT_EXECUTE
                        && orderRecord.getHedgeFlag() == 51
                        ? View.VISIBLE
                        : View.GONE);
        // The badge is written only for triggered orders. ACTION maps to the action icon, EXECUTE
        // and EXECUTE_SUCCESS map to the execute icon, and all other statuses map to the expire
        // icon.
        if (triggerStatus != OrderTriggerStatus.NOT_EXECUTE) {
            TextView tvStatus = (TextView) getView(R.id.tv_cloud_order_status);
            tvStatus.setText(triggerStatus.getDescription());
            int backgroundId = triggerStatus == OrderTriggerStatus.ACTION
                    ? R.drawable.icon_cloud_order_action
                    : triggerStatus == OrderTriggerStatus.EXECUTE
                    || triggerStatus == OrderTriggerStatus.EXECUTE_SUCCESS
                    ? R.drawable.icon_cloud_order_execute
                    : R.drawable.icon_cloud_order_expire;
            tvStatus.setBackgroundResource(backgroundId);
        }

        // This runs on every bind, so each bind replaces the click listener; the dialog still
        // reads orderRecord when it is shown.
        final SwipeLayout swipeLayout = (SwipeLayout) getView(R.id.layout_swipe);
        swipeLayout.setSwipeEnabled(swipeEnabled);
        getView(R.id.ll_order_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
                swipeLayout.close();
            }
        });
    }

    private String getPriceText() {
        // Limit orders show the raw limit price from String.valueOf, without tick formatting, and
        // Market shows its label. Any other price type shows its label, the float tick count and
        // T, so a floatTick of 3 gives the label followed by " 3 T". Locale.CHINA fixes how %d
        // prints.
        OrderPriceType priceType = OrderPriceType.fromCode(orderRecord.getOrderPriceType());
        int floatTick = orderRecord.getFloatTick();
        if (priceType == OrderPriceType.Limit) {
            return String.valueOf(orderRecord.getLimitPrice());
        }
        if (priceType == OrderPriceType.Market) {
            return OrderPriceType.Market.getLabel();
        }
        return String.format(Locale.CHINA, "%s %d T",
                priceType.getLabel(), floatTick);
    }

    // 有效期
    private String getValidityText() {
        InstrumentInfo instrument = InformationMgr.getInstance()
                .findInstrument(orderRecord.getExchangeId(), orderRecord.getInstrumentId());
        // An order counts as long-term when its end date equals this fixed date or, when an
        // instrument is found, the instrument's info.ed; anything else shows as a day order. With
        // no usable instrument, only the fixed date counts.
        String longTermEndDate = "20991221";
        boolean isDay = !longTermEndDate.equals(orderRecord.getEndDate())
                && (InstrumentInfo.isOmit(instrument) || !instrument.info.ed.equals(orderRecord.getEndDate()));
        return isDay ? "当日" : "长期";
    }

    private String getActionDescription() {
        int operatorCode = orderRecord.getConditionOperator();
        int priceTypeCode = orderRecord.getTriggerPriceType();
        double triggerPrice = orderRecord.getTriggerPrice();
        InstrumentInfo instrument = InformationMgr.getInstance()
                .findInstrument(orderRecord.getExchangeId(), orderRecord.getInstrumentId());
        // An unknown operator code is logged with the execute time and then shown as LessEqual, so
        // the row still renders.
        ConditionOperator operatorType = ConditionOperator.fromCode(operatorCode);
        if(operatorType == null){
            Logger.logError("TerminateOrderRecord",
                    String.format("TerminateOrder record action type not found %s", orderRecord.getExecuteTime()));
            operatorType = ConditionOperator.LessEqual;
        }
        // Joins the price-type label, operator symbol and trigger price with spaces, with the
        // price formatted to the instrument tick or to 1.
        return String.format("%s %s %s",
                QuotePriceType.fromCode(priceTypeCode).getLabel(), operatorType.getSymbol(),
                NumberUtils.formatDecimal(String.valueOf(triggerPrice),
                        InstrumentInfo.isOmit(instrument) ? 1 : instrument.getPriceTick()));
    }
}
