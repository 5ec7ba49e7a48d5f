/*
 * Closes a position after the user confirms. execute rejects a zero close quantity, computes the
 * type and price, and stores them in orderTypeAndPrice for buildCloseMessage. confirmAndSend then
 * builds the orders, opens a dialog, and sends every order only when it is confirmed. With
 * isYdToday, today and yesterday quantities become separate orders (sixth constructor argument 51
 * and 52); otherwise a single order with 49 is built. A CZCE position with hedge 51 is redirected
 * to the matching speculative position.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 平仓
 */
public class ClosePositionAction extends BaseFastTradeAction implements FastTradeAction {

    /**
     * Shared instance state: each execute overwrites it, and buildCloseMessage reads it.
     */
    public Pair<Integer, Double> orderTypeAndPrice;

    @Override
    public void execute(Context context,InstrumentPosition instrumentPosition) {
        // 有仓位才能平仓
        if (instrumentPosition.getCloseQty() <= 0) {
            ToastManager.showErrorToast("可用仓位不足");
            return;
        }
        try {
            orderTypeAndPrice = computeOrderPriceAndType(instrumentPosition);
            confirmAndSend(instrumentPosition, orderTypeAndPrice , context);
        } catch (IllegalArgumentException ex) {
            ToastManager.showErrorToast(ex.getMessage());
        }
    }

    /**
     * orderTypeAndPrice must be set first, otherwise reading orderTypeAndPrice.second throws
     * NullPointerException. Hedge 51 is shown as 套保仓.
     */
    public String buildCloseMessage(InstrumentPosition instrumentPosition, int closeQty) {
        // Example: hedge 51, side 48, price 3500 with tick 1 gives a line containing 套保仓 and the
        // formatted price plus 元, then 卖出平仓 with the quantity.
        String messagePattern = "%s，%s，%s\n%s平仓，%s手";
        return String.format(messagePattern,
                (instrumentPosition.getHedge() == 51 ? "套保仓" : "投机仓"),
                instrumentPosition.getInstrumentName(),
                NumberUtils.formatDecimal(String.valueOf(orderTypeAndPrice.second),
                        instrumentPosition.instrument.getPriceTick()) + "元",
                instrumentPosition.getSide() == 48 ? "卖出" : "买入",
                closeQty);
    }

    private void confirmAndSend(InstrumentPosition instrumentPosition, Pair<Integer, Double> typeAndPrice ,Context context) {
        List<OrderSummary> positionActions = new ArrayList<>();
        // Read once before any redirect, so a redirected close uses the original position's
        // quantity.
        int closeQty = instrumentPosition.getCloseQty();
        if (instrumentPosition.instrument.isYdToday) {
            positionActions.addAll(buildCloseOrders(instrumentPosition, typeAndPrice));
        } else {
            OrderSummary order = buildSingleOrder(instrumentPosition, typeAndPrice, closeQty);

            // 郑商所的套保仓改为平对应的投机仓
            if (instrumentPosition.getHedge() == 51 && instrumentPosition.getExchangeId().equals(Exchange2.CZCE.getExchangeId())) {
                // Plain string concatenation. Example: instrument id "X" with side 48 gives the
                // key "X4849".
                String key = instrumentPosition.getInstrumentId() + instrumentPosition.side + "49";
                InstrumentPosition closeHedgePos = TransactionManager.getInstance().getPosition(key);
                // With no matching speculative position, the original hedge order is kept.
                if (closeHedgePos != null) {
                    Logger.info("投机套保", "getTdSpePos " + closeHedgePos.getTdSpePos() + " getYdSpePos " + closeHedgePos.getYdSpePos());
                    int hedgePosTotal = closeHedgePos.getTdSpePos() + closeHedgePos.getYdSpePos();
                    // The quantity must fit within the speculative position's today plus yesterday
                    // total; otherwise the close is abandoned before any dialog.
                    if (instrumentPosition.getCloseQty() > hedgePosTotal) {
                        ToastManager.showErrorToast(String.format(Locale.CHINA, "%s可用投机仓位不足", instrumentPosition.getInstrumentName()));
                        return;
                    }
                    Logger.info("投机套保", "closeHedgePos " + closeHedgePos.getHedge());
                    order = buildSingleOrder(closeHedgePos, typeAndPrice, closeQty);
                    // Reassigned so that the dialog message describes the position actually being
                    // closed.
                    instrumentPosition = closeHedgePos;
                }
            }


            if (order != null) {
                positionActions.add(order);
            }
        }
        // The list is empty when an isYdToday position has no today or yesterday close quantity.
        if (positionActions.isEmpty()) {
            ToastManager.showErrorToast("无可用仓位可平");
            return;
        }
        OrderSummary orderSummary = positionActions.get(0);
        // The dialog title and colour follow the first order's hedge flag: orange "#ffa200" for
        // 51, white otherwise.
        boolean isForHedge = orderSummary.getHedgeFlag() == 51;
        MDialogManager.showOrderDialogWithColor(context,!isForHedge ? "确定下单吗?" : "确定套保下单吗?", buildCloseMessage(instrumentPosition, closeQty), new MDialogManager.ClickCallback() {
            @Override
            public void onClick() {
                for (OrderSummary action : positionActions) {
                    sendOrder(action);
                }
            }
        }, null, isForHedge ? "#ffa200" : "#ffffff");
    }

    /**
     * Example: 2 today and 3 yesterday give two orders, for 2 and 3 lots, both on the side
     * opposite the position.
     */
    private List<OrderSummary> buildCloseOrders(InstrumentPosition instrumentPosition, Pair<Integer, Double> typeAndPrice) {
        List<OrderSummary> orderList = new ArrayList<>();

        int tdClose = instrumentPosition.getTdCloseQty();
        int ydClose = instrumentPosition.getYdCloseQty();
        int side = TradeTextUtils.DirectionReverser.opposite(instrumentPosition.getSide());
        if (tdClose > 0) {
            OrderSummary poTd = new OrderSummary(
                    instrumentPosition.getInstrumentId(),
                    instrumentPosition.getInstrumentId(),
                    instrumentPosition.getInstrumentName(),
                    instrumentPosition.instrument.getExchangeID(),
                    side,
                    51,
                    instrumentPosition.getHedge(),
                    typeAndPrice.first,
                    typeAndPrice.second,
                    tdClose, Double.valueOf(instrumentPosition.instrument.getPriceTick()));

            orderList.add(poTd);
        }

        if (ydClose > 0) {
            OrderSummary poYd = new OrderSummary(
                    instrumentPosition.getInstrumentId(),
                    instrumentPosition.getInstrumentId(),
                    instrumentPosition.getInstrumentName(),
                    instrumentPosition.instrument.getExchangeID(),
                    side,
                    52,
                    instrumentPosition.getHedge(),
                    typeAndPrice.first,
                    typeAndPrice.second,
                    ydClose, Double.valueOf(instrumentPosition.instrument.getPriceTick()));
            orderList.add(poYd);
        }
        return orderList;
    }

    private OrderSummary buildSingleOrder(InstrumentPosition instrumentPosition, Pair<Integer, Double> typeAndPrice, int closeQty) {
        // Returns null so the caller can skip the order; execute already blocks quantities of 0 or
        // less.
        if (closeQty <= 0) return null;
        int side = TradeTextUtils.DirectionReverser.opposite(instrumentPosition.getSide());
        return new OrderSummary(
                instrumentPosition.getInstrumentId(),
                instrumentPosition.getInstrumentId(),
                instrumentPosition.getInstrumentName(),
                instrumentPosition.instrument.getExchangeID(),
                side,
                49,
                instrumentPosition.getHedge(),
                typeAndPrice.first,
                typeAndPrice.second,
                closeQty, instrumentPosition.instrument.getPriceTick());
    }
}
