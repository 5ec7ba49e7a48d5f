/*
 * Row holder for take-profit and take-loss order history, built on TerminateOrder. refreshView
 * runs on every bind and fills the instrument, direction, order price, trigger condition and
 * volume. It titles the trigger row as profit or loss. It then switches between the untriggered
 * view, with validity and a hedge icon, and the triggered view, with execute time, a status badge
 * and the hedge type as text. Instrument data from InformationMgr supplies the price tick and the
 * end date used for validity.
 */
package com.test.iAppTrade.ui.user.cloudOrder.history.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.test.iAppTrade.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import unnamed.InformationMgr;
import unnamed.Logger;
import unnamed.ConditionOperator;
import unnamed.DateFormatter;
import unnamed.NumberUtils;
import unnamed.OrderPriceType;
import unnamed.OrderTextUtil;
import unnamed.OrderTriggerStatus;
import unnamed.QuotePriceType;
import unnamed.StopType;
import unnamed.TerminateOrder;
import unnamed.TradeLoginService;

/**
 * 止盈止损日志
 */
public class TerminateOrderRecordVH extends BaseCloudOrderRecordVH<TerminateOrder> {

    /**
     * Filled lazily on the first bind from the layout's initial text. It is then reused to restore
     * tv_n_effective after a triggered record has replaced its label.
     */
    private CharSequence effectiveLabel;

    public TerminateOrderRecordVH(View itemView, boolean swipeEnabled) {
        super(itemView, swipeEnabled);
    }

    @Override
    protected void refreshView() {
        // A color resource id for setTextColorById. Direction code 48 gives red and the long
        // alias; any other code gives green and the short alias.
        int directionColor = orderRecord.getDirection() == 48 ?
                R.color.quote_red : R.color.quote_green;
        //合约
        setText(R.id.tv_instrument_name, orderRecord.getInstrumentName());
        setText(R.id.tv_order_direction, String.format("%s%s",
                getString(orderRecord.getDirection() == 48
                        ? R.string.tv_order_direction_long_alias
                        : R.string.tv_order_direction_short_alias),
                OrderTextUtil.combOffsetText(orderRecord.getCombOffsetFlag())));
        setTextColorById(R.id.tv_order_direction, directionColor);
        setText(R.id.tv_order_price, getPriceText());
        setText(R.id.tv_terminate_price, getActionDescription());
        setText(R.id.tv_order_volume,
                String.valueOf(orderRecord.getVolume()));
        // Applied on every bind, so the listener is replaced each time; the dialog reads
        // orderRecord when it is shown.
        final SwipeLayout swipeLayout = (SwipeLayout) getView(R.id.layout_swipe);
        swipeLayout.setSwipeEnabled(swipeEnabled);
        getView(R.id.ll_order_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
                swipeLayout.close();
            }
        });
        setText(R.id.tv_h_terminate_price, getTerminateTypeText());
        setText(R.id.tv_insert_time,
                String.format("%s %s", DateFormatter.formatDate(orderRecord.getInsertDate()),
                        orderRecord.getInsertTime()));
        View ll_execute_time = getView(R.id.ll_execute_time);
        TextView tv_order_effective_i = (TextView) getView(R.id.tv_order_effective_i);
        TextView tv_order_effective = (TextView) getView(R.id.tv_order_effective);
        TextView tv_n_expire_d = (TextView) getView(R.id.tv_n_expire_d);

        TextView tv_n_effective = (TextView) getView(R.id.tv_n_effective);
        TextView tv_n_effective_d = (TextView) getView(R.id.tv_n_effective_d);
        // This check runs before any setText on tv_n_effective in this method, so the first bind
        // captures the layout's text and not the hedge-type label.
        if (effectiveLabel == null) {
            effectiveLabel = tv_n_effective.getText();
        }

        OrderTriggerStatus triggerStatus = OrderTriggerStatus.fromCode(orderRecord.getOrderStatus());
        String timeTypeLabel = getTimeTypeLabel(triggerStatus);
        String validity = getValidityText();
        tv_order_effective_i.setText(timeTypeLabel);
        boolean showRawExecuteTime = TradeLoginService.getInstance()
                .getLoginSession().getIsAms() == 1;
        String executeTime = showRawExecuteTime ? orderRecord.getExecuteTime() :
                DateFormatter.formatDate(orderRecord.getExecuteTime());
        tv_order_effective.setText(executeTime);
        tv_n_expire_d.setText(validity);
        tv_n_effective_d.setText(validity);
        ImageView iv_hedge = (ImageView) getView(R.id.iv_hedge);

        ll_execute_time.setVisibility(triggerStatus != OrderTriggerStatus.NOT_EXECUTE ? View
                .VISIBLE : View.GONE);
        // Hidden for triggered orders here, then made visible again in the branch below with the
        // hedge-type label. They end up visible in both states but with different content.
        tv_n_effective.setVisibility(triggerStatus != OrderTriggerStatus.NOT_EXECUTE ? View
                .GONE : View.VISIBLE);
        tv_n_effective_d.setVisibility(triggerStatus != OrderTriggerStatus.NOT_EXECUTE ? View
                .GONE : View.VISIBLE);

        if (triggerStatus != OrderTriggerStatus.NOT_EXECUTE) {
            TextView tvStatus = (TextView) getView(R.id.tv_cloud_order_status);
            tvStatus.setText(triggerStatus.getDescription());
            // ACTION maps to the action icon, EXECUTE and EXECUTE_SUCCESS map to the execute icon,
            // and every other triggered status maps to the expire icon.
            int backgroundId = triggerStatus == OrderTriggerStatus.ACTION
                    ? R.drawable.icon_cloud_order_action
                    : triggerStatus == OrderTriggerStatus.EXECUTE
                    || triggerStatus == OrderTriggerStatus.EXECUTE_SUCCESS
                    ? R.drawable.icon_cloud_order_execute
                    : R.drawable.icon_cloud_order_expire;
            tvStatus.setBackgroundResource(backgroundId);
            tv_n_effective.setVisibility(View.VISIBLE);
            tv_n_effective_d.setVisibility(View.VISIBLE);
            tv_n_effective.setText(R.string.tv_hedge_type);
            tv_n_effective_d.setText(OrderTextUtil.hedgeText(orderRecord.getHedgeFlag()));
            iv_hedge.setVisibility(View.GONE);
        } else {
            // Puts back the captured label, which a triggered record bound earlier to this
            // recycled holder may have replaced; hedge flag 51 alone shows the icon.
            tv_n_effective.setText(effectiveLabel);
            iv_hedge.setVisibility(orderRecord.getHedgeFlag()
                    == 51 ?
                    View.VISIBLE : View.GONE);

        }
    }

    // 有效期
    private String getValidityText() {
        InstrumentInfo instrument = InformationMgr.getInstance()
                .findInstrument(orderRecord.getExchangeId(), orderRecord.getInstrumentId());
        // Long-term when the end date equals this fixed date or the found instrument's info.ed;
        // otherwise it is a day order. If isOmit reports no instrument, only the fixed date
        // counts, so any other end date yields the day label.
        String longTermEndDate = "20991221";
        boolean isDay = !longTermEndDate.equals(orderRecord.getEndDate())
                && (InstrumentInfo.isOmit(instrument) || !instrument.info.ed.equals(orderRecord.getEndDate()));
        return isDay ? "当日" : "长期";
    }

    //止盈止损价格
    private String getActionDescription() {
        int operatorCode = orderRecord.getConditionOperator();
        int priceTypeCode = orderRecord.getTriggerPriceType();
        double triggerPrice = orderRecord.getTriggerPrice();
        InstrumentInfo instrument = InformationMgr.getInstance()
                .findInstrument(orderRecord.getExchangeId(), orderRecord.getInstrumentId());
        // An unknown operator code is logged and falls back to LessEqual, so the text can still be
        // built.
        ConditionOperator operatorType = ConditionOperator.fromCode(operatorCode);
        if(operatorType == null){
            Logger.logError("TerminateOrderRecord",
                    String.format("TerminateOrder record action type not found %s", orderRecord.getExecuteTime()));
            operatorType = ConditionOperator.LessEqual;
        }
        // The result is the price-type label, operator symbol and trigger price joined by spaces,
        // with the price formatted to the tick, or to 1 without an instrument.
        return String.format("%s %s %s",
                QuotePriceType.fromCode(priceTypeCode).getLabel(), operatorType.getSymbol(),
                NumberUtils.formatDecimal(String.valueOf(triggerPrice),
                        InstrumentInfo.isOmit(instrument) ? 1 : instrument.getPriceTick()));
    }

    /**
     * Limit shows the unformatted limit price and Market shows its label. Any other type shows its
     * label, the float tick count and T. No Locale is passed here, so %d follows the default
     * locale.
     */
    protected String getPriceText() {
        OrderPriceType priceType = OrderPriceType.fromCode(orderRecord.getOrderPriceType());
        int floatTick = orderRecord.getFloatTick();
        if (priceType == OrderPriceType.Limit) {
            return String.valueOf(orderRecord.getLimitPrice());
        }
        if (priceType == OrderPriceType.Market) {
            return OrderPriceType.Market.getLabel();
        }
        return String.format("%s %d T",
                priceType.getLabel(), floatTick);
    }

    protected String getTerminateTypeText() {
        // Only a stop type equal to TakeProfit's code gives the profit-price title; every other
        // code gives the loss-price title.
        int terminateType = orderRecord.getStopType();
        return getString(StopType.TakeProfit.getCode() == terminateType ?
                R.string.tv_terminate_profit_price : R.string.tv_terminate_loss_price);
    }

}
