/*
 * Turns a position into a single close order carrying code 49 and decides which position record
 * the order is built from. After validateClose, the today flag enables the same record swap as in
 * DateSplitCloseBuilder, plus a combined closable-quantity check. For non-speculation CZCE
 * positions it may instead build the order from the record keyed with 49; that path also replaces
 * the quantity check that validateClose skips for this case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExchangeCloseBuilder extends AbstractCloseValidator implements CloseStrategy {
    private boolean today = false;

    @Override
    public List<OrderSummary> buildCloseRequests(InstrumentPosition position) throws TradeLimitException {
        validateClose(position);
        int volume = position.avgCalculator.volume.get();
        // The price is parsed before the today checks, so it comes from the caller's position even
        // when a different record is swapped in below.
        double price = getPriceValue(position);

        if (today) {
            // 期权不支持套保
            if (ProductTypes.isOptionProduct(position.instrument.info.pro) && position.speculationHedgeCode == 51) {
                throw new TradeLimitException("暂不支持期权套保");
            }

            // 查找对应的持仓记录
            if (position.getHedge() != position.speculationHedgeCode || position.side == position.defaultSideCode) {
                String recordKey = position.getInstrumentId() + TradeTextUtils.DirectionReverser.opposite(position.defaultSideCode) + position.speculationHedgeCode;
                InstrumentPosition newPosition = TransactionManager.getInstance().getPosition(recordKey);
                if (InstrumentPosition.isOmitted(newPosition)) {
                    throw new TradeLimitException("现有0手持仓可用，无法继续发送委托");
                } else {
                    newPosition.longSideCode = position.longSideCode;
                    newPosition.defaultSideCode = position.defaultSideCode;
                    newPosition.speculationHedgeCode = position.speculationHedgeCode;
                    position = newPosition;
                }
            }

            // The volume is checked against the swapped record's combined closable quantity, with
            // no split between today and yesterday.
            if (volume > position.getCloseQty()) {
                Logger.warn("OtherExchangePositionCloseHelper", String.format(Locale.getDefault(), "position[%s-%d-%d] input volume[%d] great than closeQty[%d]", position.getInstrumentId(), position.getSide(), position.getHedge(), volume, position.getCloseQty()));
                throw new TradeLimitException("平仓手数超过可用手数");
            }
        }
        OrderSummary ptCloseOrder, ptHedgeOffset, hedge;

        if (position.isSpeculation()) {
            ptCloseOrder = newCloseOrder(position, volume, price);
            ptHedgeOffset = null;
            hedge = null;
        } else {
            ptCloseOrder = null;
            ptHedgeOffset = newOffsetOrder(position, volume, price);
            hedge = null;

            if (position.getExchangeId().equals(Exchange2.CZCE.getExchangeId())) {
                // The key is the instrument id, the position's own side (not reversed) and "49";
                // an omitted record counts as zero closable.
                String recordKey = position.getInstrumentId() + position.side + "49";
                InstrumentPosition closeHedgePos = TransactionManager.getInstance().getPosition(recordKey);
                int closeHedgeQty = !InstrumentPosition.isOmitted(closeHedgePos) ? closeHedgePos.getCloseQty() : 0;

                // If that record has closable quantity, the order is built from it and its hedge,
                // and the volume must fit; for example, 4 closable allows up to 4 and a volume of
                // 5 throws. Otherwise the position's own closable quantity is checked.
                if (closeHedgeQty > 0) {
                    if (volume > closeHedgeQty) {
                        throw new TradeLimitException(String.format("%s可用投机仓位不足", position.getInstrumentName()));
                    }
                    // 进行投机套保
                    Logger.info("投机套保", "closeHedgePos " + closeHedgePos.getHedge());
                    hedge = newOffsetOrder(closeHedgePos, volume, price);
                    ptHedgeOffset = null;
                } else if (volume > position.getCloseQty()) {
                    throw new TradeLimitException("平仓手数超过可用手数");
                }
            }
        }

        // The list always holds exactly one order. The hedge order is preferred, then the offset
        // order, then the plain close order, and every path sets at least one of them.
        List<OrderSummary> result = new ArrayList<>(1);
        OrderSummary order = hedge == null ? ptHedgeOffset == null ? ptCloseOrder : ptHedgeOffset : hedge;
        result.add(order);
        return result;
    }

    @Override
    public void setToday(boolean today) {
        this.today = today;
    }

    /**
     * newCloseOrder and newOffsetOrder take the same arguments, and the order's side is the
     * reverse of the position's side.
     */
    private OrderSummary newCloseOrder(InstrumentPosition position, int volume, double price) {
        return new OrderSummary(
                position.getInstrumentId(),
                position.getInstrumentId(),
                position.getInstrumentName(),
                position.getExchangeId(),
                TradeTextUtils.DirectionReverser.opposite(position.getSide()),
                49,
                position.getHedge(),
                resolveOrderType(position),
                price,
                volume, position.getPriceTick()
        );
    }

    private OrderSummary newOffsetOrder(InstrumentPosition position, int volume, double price) {
        return new OrderSummary(
                position.getInstrumentId(),
                position.getInstrumentId(),
                position.getInstrumentName(),
                position.getExchangeId(),
                TradeTextUtils.DirectionReverser.opposite(position.getSide()),
                49,
                position.getHedge(),
                resolveOrderType(position),
                price,
                volume, position.getPriceTick()
        );
    }
}
