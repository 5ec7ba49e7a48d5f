/*
 * Turns a position into close orders split by age: a yesterday order built with code 52 and a
 * today order built with code 51. When the today flag is set through setToday, it may switch to
 * the matching record held by TransactionManager and checks volume against the today or yesterday
 * closable quantity, chosen by longSideCode. Otherwise it checks the combined closable quantity.
 * The returned list holds zero, one or two orders, and each one is for the full input volume.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DateSplitCloseBuilder extends AbstractCloseValidator implements CloseStrategy {
    /**
     * Defaults to false, so a builder that never receives setToday uses the combined
     * closable-quantity check.
     */
    private boolean today = false;

    @Override
    public List<OrderSummary> buildCloseRequests(InstrumentPosition position) throws TradeLimitException {
        // Validation comes first so that getPriceValue below only sees a non-blank price. The
        // volume is read from the caller's position and stays the same even if the position is
        // swapped below.
        validateClose(position);
        int volume = position.avgCalculator.volume.get();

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

            // Code 51 checks against today's closable quantity and code 49 against yesterday's.
            // Any other longSideCode passes with no quantity check beyond validateClose.
            if (position.longSideCode == 51) {
                if (position.getTdCloseQty() < volume) {
                    throw new TradeLimitException("平今手数超过今日可用手数");
                }
            }
            if (position.longSideCode == 49) {
                if (position.getYdCloseQty() < volume) {
                    throw new TradeLimitException("平昨手数超过昨日可用手数");
                }
            }
        } else {
            if (position.getCloseQty() < volume) {
                throw new TradeLimitException("平仓手数超过可用手数");
            }
        }
        double price = getPriceValue(position);

        List<OrderSummary> closeOrders;
        // Speculation positions go through buildAllCloseOrders and all others through
        // buildCloseOrders. Both add a yesterday order when any yesterday position exists and a
        // today order when any today position exists.
        if (position.isSpeculation()) {
            closeOrders = buildAllCloseOrders(position, volume, price);
        } else {
            closeOrders = buildCloseOrders(position, volume, price);
        }
        return closeOrders;
    }

    @Override
    public void setToday(boolean today) {
        this.today = today;
    }

    /**
     * Each order carries the full volume rather than a share. For volume 5 with both yesterday and
     * today positions present, the list holds two orders of 5; with neither present, the list is
     * empty.
     */
    private List<OrderSummary> buildAllCloseOrders(InstrumentPosition position,
                                                    int volume, double targetPrice) {
        List<OrderSummary> result = new ArrayList<>();
        if (position.getTotalYdPos() > 0) {
            result.add(newYesterdayCloseOrder( position, volume, targetPrice));
        }
        if (position.getTotalTdPos() > 0) {
            result.add(newTodayCloseOrder( position, volume, targetPrice));
        }
        return result;
    }

    /**
     * 创建昨仓平仓指令
     */
    private OrderSummary newYesterdayCloseOrder(InstrumentPosition position, int volume, double price){
        OrderSummary order = new OrderSummary(
                position.getInstrumentId(),
                position.getInstrumentId(),
                position.getInstrumentName(),
                position.getExchangeId(),
                TradeTextUtils.DirectionReverser.opposite(position.getSide()),
                52,
                position.getHedge(),
                resolveOrderType(position),
                price,
                volume, position.getPriceTick()
        );
        // Flags the order when the volume exceeds yesterday's closable quantity; for example,
        // volume 5 against 3 closable sets it true.
        order.setSelected(volume> position.getYdCloseQty());
        return order;
    }

    /**
     * 创建今仓平仓指令
     */
    private OrderSummary  newTodayCloseOrder(InstrumentPosition position, int volume, double price){
        OrderSummary order = new OrderSummary(
                position.getInstrumentId(),
                position.getInstrumentId(),
                position.getInstrumentName(),
                position.getExchangeId(),
                TradeTextUtils.DirectionReverser.opposite(position.getSide()),
                51,
                position.getHedge(),
                resolveOrderType(position),
                price,
                volume, position.getPriceTick()
        );
        // Same rule, applied against today's closable quantity.
        order.setSelected(volume> position.getTdCloseQty());
        return order;
    }


    /**
     * Builds the non-speculation orders through newHistoryCloseOrder and newCurrentCloseOrder,
     * which set the same fields and the same selection rule as the speculation pair.
     */
    private List<OrderSummary> buildCloseOrders(InstrumentPosition position,
                                                int volume, double targetPrice){
        List<OrderSummary> result = new ArrayList<>();
        if (position.getTotalYdPos() > 0) {
            result.add(newHistoryCloseOrder( position, volume, targetPrice));
        }
        if (position.getTotalTdPos() > 0) {
            result.add(newCurrentCloseOrder( position, volume, targetPrice));
        }
        return result;
    }

    /**
     * 创建昨仓平仓指令
     */
    private OrderSummary newHistoryCloseOrder(InstrumentPosition position, int volume, double price){
        OrderSummary order = new OrderSummary(
                position.getInstrumentId(),
                position.getInstrumentId(),
                position.getInstrumentName(),
                position.getExchangeId(),
                TradeTextUtils.DirectionReverser.opposite(position.getSide()),
                52,
                position.getHedge(),
                resolveOrderType(position),
                price,
                volume, position.getPriceTick()
        );
        order.setSelected(volume> position.getYdCloseQty());
        return order;
    }

    /**
     * 创建今仓平仓指令
     */
    private OrderSummary newCurrentCloseOrder(InstrumentPosition position, int volume, double price){
        OrderSummary order = new OrderSummary(
                position.getInstrumentId(),
                position.getInstrumentId(),
                position.getInstrumentName(),
                position.getExchangeId(),
                TradeTextUtils.DirectionReverser.opposite(position.getSide()),
                51,
                position.getHedge(),
                resolveOrderType(position),
                price,
                volume, position.getPriceTick()
        );
        order.setSelected(volume> position.getTdCloseQty());
        return order;
    }


}
