/*
 * Locks a position by opening an order on the opposite side for the whole available quantity,
 * after confirmation. It uses the base class's default price preference. A failed price check
 * shows a toast and no dialog.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

/**
 * 锁仓
 */
public class LockPositionAction extends BaseFastTradeAction implements FastTradeAction {

    @Override
    public void execute(Context context, InstrumentPosition instrumentPosition) {
        int lockQty = instrumentPosition.getCloseQty();
        if ( lockQty <= 0) {
            ToastManager.showErrorToast("仓位为0，无法锁仓");
            return;
        }
        // 挂单的方向是反方向的
        int side = TradeTextUtils.DirectionReverser.opposite(instrumentPosition.getSide());

        try {
            Pair<Integer, Double> priceData = computeOrderPriceAndType(instrumentPosition);

            // Built before the dialog, so the price is fixed when the dialog opens. Confirming
            // sends this exact order.
            OrderSummary po = new OrderSummary(
                    instrumentPosition.getInstrumentId(),
                    instrumentPosition.getInstrumentId(),
                    instrumentPosition.getInstrumentName(),
                    instrumentPosition.instrument.getExchangeID(),
                    side,
                    OffsetFlag.Open.getCode(), // 开仓
                    instrumentPosition.getHedge(), // 投机套保标志
                    priceData.first,
                    priceData.second,
                    lockQty, instrumentPosition.instrument.getPriceTick());

            MDialogManager.showOrderDialog(context,getDialogTitle(), buildLockMessage(instrumentPosition), new MDialogManager.ClickCallback() {
                @Override
                public void onClick() {
                    sendOrder(po);
                }
            }, null);
        } catch (IllegalArgumentException ex) {
            ToastManager.showErrorToast(ex.getMessage());
        }
    }

    public String getDialogTitle() {
        return "锁仓/开仓操作确认";
    }

    public String buildLockMessage(InstrumentPosition instrumentPosition) {
        // Fills in the current close quantity, the name, and the base class's price label.
        String pattern = "确认对%s手 %s 可用持仓以%s价进行锁仓";
        return String.format(pattern, instrumentPosition.getCloseQty(),
                instrumentPosition.getInstrumentName(),
                getDefaultOrderPriceLabel());
    }
}
