/*
 * Row holder for price-condition and time-condition order history. The constructor records the
 * layout's original label text and wires the swipe-out cancel action once; refreshView then runs
 * on every bind and redraws the row from the ConditionOrder. The trigger status switches the same
 * views between two layouts. An untriggered order shows its validity and possibly a hedge icon. A
 * triggered one shows the execute time, a status badge and the hedge type as text in place of the
 * validity.
 */
package com.test.iAppTrade.ui.user.cloudOrder.history.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.test.iAppTrade.R;

import unnamed.ConditionOrder;
import unnamed.DateFormatter;
import unnamed.OrderTextUtil;
import unnamed.OrderTriggerStatus;
import unnamed.QuotePriceType;
import unnamed.TradeLoginService;

/**
 * 条件单记录item
 * 包括价格条件 定时
 */
public class ConditionOrderRecordVH extends BaseCloudOrderRecordVH<ConditionOrder> {

    /**
     * Read before any bind can overwrite tv_n_effective, so a recycled holder can put the label
     * back when it later shows an untriggered record.
     */
    private final CharSequence effectiveLabel;


    public ConditionOrderRecordVH(View itemView, boolean swipeEnabled) {
        super(itemView, swipeEnabled);
        effectiveLabel = ((TextView) getView(R.id.tv_n_effective)).getText();

        final SwipeLayout swipeLayout = (SwipeLayout) getView(R.id.layout_swipe);
        swipeLayout.setSwipeEnabled(swipeEnabled);
        // Wired once per holder. The dialog reads orderRecord when it is shown, so it follows
        // whichever record is bound at that time.
        getView(R.id.ll_order_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
                swipeLayout.close();
            }
        });
    }

    @Override
    protected void refreshView() {
        int labelColor = getColor(R.color.lable_text_color);
        int greenColor = getColor(R.color.quote_green);
        int redColor = getColor(R.color.quote_red);
        int valueColor = getColor(R.color.default_text_color);

        setText(R.id.tv_instrument_name, orderRecord.getInstrumentName());
        String sideText = OrderTextUtil.sideText(orderRecord.getDirection()) + OrderTextUtil.combOffsetText(orderRecord.getCombOffsetFlag());
        // Direction code 48 is drawn red; any other code is drawn green.
        int sideColor =  orderRecord.getDirection() == 48 ? redColor : greenColor;
        setText(R.id.tv_order_direction, sideText);
        setTextColor(R.id.tv_order_direction, sideColor);
        setText(R.id.tv_order_volume, String.valueOf(orderRecord.getVolume()));
        //价格
        setText(R.id.tv_order_price, orderRecord.getConditionDescription());
        setText(R.id.tv_action_type, orderRecord.getOrderDescription());
        setText(R.id.tv_insert_time, String.format("%s %s", DateFormatter.formatDate(orderRecord.getInsertDate()), orderRecord.getInsertTime()));

        View ll_execute_time = getView(R.id.ll_execute_time);
        TextView tv_order_effective_i = (TextView) getView(R.id.tv_order_effective_i);
        TextView tv_order_effective = (TextView) getView(R.id.tv_order_effective);
        TextView tv_n_expire_d = (TextView) getView(R.id.tv_n_expire_d);

        TextView tv_n_effective = (TextView) getView(R.id.tv_n_effective);
        TextView tv_n_effective_d = (TextView) getView(R.id.tv_n_effective_d);

        OrderTriggerStatus triggerStatus = OrderTriggerStatus.fromCode(orderRecord.getOrderStatus());
        String timeTypeLabel = getTimeTypeLabel(triggerStatus);
        // Time condition type 51 picks the first label; every other value picks the second.
        String validity = orderRecord.getTimeConditionType() == 51 ? "当日" : "长期";

        tv_order_effective_i.setText(timeTypeLabel);
        boolean showRawExecuteTime = TradeLoginService.getInstance()
                .getLoginSession().getIsAms() == 1;
        // When the session's isAms is 1, the raw execute time is shown. Otherwise it
        // goes through DateFormatter.formatDate.
        String executeTime = showRawExecuteTime ? orderRecord.getExecuteTime() : DateFormatter.formatDate(orderRecord.getExecuteTime());
        tv_order_effective.setText(executeTime);

        // Time-triggered orders whose time condition type is not 51 show their GTD date in both
        // validity views, and all others show the validity label. tv_n_effective_d is filled here
        // even though the triggered branch below replaces it with hedge text.
        if (orderRecord.getConditionType() == QuotePriceType.Time.getCode()
                && orderRecord.getTimeConditionType() != 51) {
            tv_n_expire_d.setText(orderRecord.getGtdDate());
            tv_n_effective_d.setText(orderRecord.getGtdDate());
        } else {
            tv_n_expire_d.setText(validity);
            tv_n_effective_d.setText(validity);
        }

        ImageView iv_hedge = (ImageView) getView(R.id.iv_hedge);
        ll_execute_time.setVisibility(triggerStatus != OrderTriggerStatus.NOT_EXECUTE ?
                View.VISIBLE : View.GONE);
        // These two views are hidden for triggered orders here, but the branch below makes them
        // visible again with new text. For triggered rows the net result is that they are visible
        // and show the hedge type.
        tv_n_effective.setVisibility(triggerStatus != OrderTriggerStatus.NOT_EXECUTE ?
                View.GONE : View.VISIBLE);
        tv_n_effective_d.setVisibility(triggerStatus != OrderTriggerStatus.NOT_EXECUTE ?
                View.GONE : View.VISIBLE);

        if (triggerStatus != OrderTriggerStatus.NOT_EXECUTE) {
            TextView tvStatus = (TextView) getView(R.id.tv_cloud_order_status);
            tvStatus.setText(triggerStatus.getDescription());
            // ACTION gets the action icon, and EXECUTE and EXECUTE_SUCCESS get the execute icon.
            // Every other triggered status, such as EXPIRE or EXECUTE_FAIL, gets the expire icon.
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
            // Restores the label captured in the constructor, because a triggered record bound
            // earlier may have left the hedge-type label in this recycled view.
            tv_n_effective.setText(effectiveLabel);
            //未成交显示投资套保
            iv_hedge.setVisibility(orderRecord.getHedgeFlag()
                    == 51 ?
                    View.VISIBLE : View.GONE);
        }
        setText(R.id.tv_insert_time, String.format("%s %s", DateFormatter.formatDate(orderRecord.getInsertDate()), orderRecord.getInsertTime()));
    }
}
