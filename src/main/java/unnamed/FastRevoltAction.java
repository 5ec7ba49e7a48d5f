/*
 * Reverses a position: after confirmation it closes the available quantity and then opens the same
 * quantity on the opposite side. Both use one type and price pair. Its own preference key
 * KEY_DEFAULT_REVOLT_PRICE reaches computeOrderPriceAndType through the overridden
 * getDefaultOrderPriceType. The close orders are sent first and the open order right after, with
 * no wait between them. Close orders split into today and yesterday parts (51 and 52) for
 * isYdToday instruments, otherwise one order with 49; the open order uses 48.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速反手
 */
public class FastRevoltAction extends BaseFastTradeAction implements FastTradeAction {
    @Override
    public void execute(Context context,InstrumentPosition instrumentPosition) {
        // Captured before the dialog and used for the opening order. The close orders re-read the
        // position's quantities when the click happens.
        int reverseOperateQty = instrumentPosition.getCloseQty();
        if (reverseOperateQty <= 0) {
            ToastManager.showErrorToast("可用仓位为0");
            return;
        }
        try {
            Pair<Integer, Double> typeAndPrice = computeOrderPriceAndType(instrumentPosition);
            int side = TradeTextUtils.DirectionReverser.opposite(instrumentPosition.getSide());

            // A hedge position (51) gets the hedge title and the orange dialog colour.
            boolean isHedge = instrumentPosition.getHedge() == 51;

            MDialogManager.showOrderDialogWithColor(context, (isHedge ? "确定套保下单吗？" : getDialogTitle()), buildReverseMessage(instrumentPosition), new MDialogManager.ClickCallback() {
                @Override
                public void onClick() {
                    // Runs even when submitCloseOrders finds nothing to close, because that case
                    // only logs.
                    submitCloseOrders(instrumentPosition, typeAndPrice, side);
                    sendRevoltOrder(reverseOperateQty, instrumentPosition, typeAndPrice, side);
                }
            }, null, isHedge ? "#ffa200" : "#ffffff");

        } catch (IllegalArgumentException ex) {
            ToastManager.showErrorToast(ex.getMessage());
        }
    }

    /**
     * Shows the price preference's label rather than a number, plus the current close quantity.
     */
    public String buildReverseMessage(InstrumentPosition instrumentPosition) {
        String messagePattern = "%s，%s，%s\n快速反手，%s手";
        return String.format(messagePattern,
                (instrumentPosition.getHedge() == 51 ? "套保仓" : "投机仓"),
                instrumentPosition.getInstrumentName(),
                getDefaultOrderPriceLabel(),
                instrumentPosition.getCloseQty());
    }

    /**
     * 提交平仓订单
     */
    private void submitCloseOrders(InstrumentPosition instrumentPosition, Pair<Integer, Double> typeAndPrice, int side) {
        // Builds today and yesterday orders, or a single order, from the position's state at click
        // time.
        List<OrderSummary> positionActions = new ArrayList<>();
        if (instrumentPosition.instrument.isYdToday) {
            positionActions = buildCloseOrders(instrumentPosition, typeAndPrice, side);
        } else {
            OrderSummary order = buildSingleOrder(instrumentPosition, typeAndPrice, side);
            if (order != null) {
                positionActions.add(order);
            }
        }

        // With nothing to close, it logs and sends nothing; no toast is shown.
        if (positionActions == null || positionActions.isEmpty()) {
            Logger.infoSecond("FastRevoltPositionAction",
                    String.format("%s no position to close", instrumentPosition.getInstrumentName()));

            return;
        }
        for (OrderSummary action : positionActions) {
            sendOrder(action);
        }
    }

    /**
     * Same split as in ClosePositionAction, but the reversed side comes from the caller.
     */
    private List<OrderSummary> buildCloseOrders(InstrumentPosition instrumentPosition, Pair<Integer, Double> typeAndPrice, int side) {
        List<OrderSummary> orderList = new ArrayList<>();
        int tdClose = instrumentPosition.getTdCloseQty();
        int ydClose = instrumentPosition.getYdCloseQty();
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

    private OrderSummary buildSingleOrder(InstrumentPosition instrumentPosition, Pair<Integer, Double> typeAndPrice, int side) {
        // Reads the quantity itself, so it can differ from the captured reverseOperateQty.
        int closeQty = instrumentPosition.getCloseQty();
        if (closeQty <= 0) return null;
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
                closeQty, Double.valueOf(instrumentPosition.instrument.getPriceTick()));
    }

    private void sendRevoltOrder(int reverseQty, InstrumentPosition instrumentPosition, Pair<Integer, Double> typeAndPrice, int side) {
        // Sixth argument 48 is the value this class uses for opening the reversed position, on the
        // same reversed side as the close orders.
        OrderSummary openOrder = new OrderSummary(
                instrumentPosition.getInstrumentId(),
                instrumentPosition.getInstrumentId(),
                instrumentPosition.getInstrumentName(),
                instrumentPosition.instrument.getExchangeID(),
                side,
                48,
                instrumentPosition.getHedge(),
                typeAndPrice.first,
                typeAndPrice.second,
                reverseQty, Double.valueOf(instrumentPosition.instrument.getPriceTick()));
        sendOrder(openOrder);
    }

    /**
     * Title for the non-hedge dialog.
     */
    public String getDialogTitle() {
        return "确定下单吗?";
    }

    @Override
    public int getDefaultOrderPriceType() {
        // Uses its own key, with the same default of 2 as the base class.
        return PrefsCache.getDefault().getInt("KEY_DEFAULT_REVOLT_PRICE", 2);
    }

    @Override
    public String getDefaultOrderPriceLabel() {
        String label;
        // Reads the same key as getDefaultOrderPriceType, so the dialog label matches the price
        // actually used.
        switch (PrefsCache.getDefault().getInt("KEY_DEFAULT_REVOLT_PRICE", 2)) {
            case 2:
                label = "对手价";
                break;
            case 3:
                label = "排队价";
                break;
            case 4:
                label = "市价";
                break;
            default:
                label = "最新价";
        }
        return label;
    }
}
