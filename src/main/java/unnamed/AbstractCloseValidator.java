/*
 * Shared base for close-order builders: validateClose checks a position's input volume and price
 * before a subclass turns it into orders, and resolveOrderType picks the order type code that each
 * built order carries. The order price text is read only through getOrderPrice, so validation and
 * getPriceValue parse the same string. Subclasses call validateClose first, because getPriceValue
 * assumes a price that has already passed the blank check.
 */
package unnamed;

import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.math.BigDecimal;

public abstract class AbstractCloseValidator implements CloseStrategy {
    /**
     * Resolved per instance, so log lines carry the concrete subclass name rather than this base
     * class.
     */
    private final String logTag = getClass().getSimpleName();

    /**
     * Throws TradeLimitException on the first failed check, in this order: presence, positive volume,
     * close quantity, then price.
     */
    protected void validateClose(InstrumentPosition position) throws TradeLimitException {
        if (InstrumentPosition.isOmitted(position)) {
            Logger.warn(logTag, "position is omit");
            throw new TradeLimitException("持仓不存在");
        }

        if (position.avgCalculator.volume.get() <= 0) {
            Logger.warn(logTag, String.format("position[%s-%d-%d] input volume[%d] less or equals zero", position.getInstrumentId(), position.getSide(), position.getHedge(), position.avgCalculator.volume.get()));
            throw new TradeLimitException("手数不能为空");
        }

        // The available-quantity check is skipped when the instrument has isYdToday set, and for
        // non-speculation positions on CZCE; ExchangeCloseBuilder checks that CZCE case itself
        // against a separate record.
        if (!position.instrument.isYdToday &&
                (position.isSpeculation() || !position.getExchangeId().equals(Exchange2.CZCE.getExchangeId())) &&
                position.avgCalculator.volume.get() > position.getCloseQty()) {
            Logger.warn(logTag, String.format("position[%s-%d-%d] input volume[%d] great than closeQty[%d]", position.getInstrumentId(), position.getSide(), position.getHedge(), position.avgCalculator.volume.get(), position.getCloseQty()));
            throw new TradeLimitException("平仓手数超过可用手数");
        }

        //  校验委托价
        int orderType;
        // Market price types get 49 and everything else gets 50. Unlike resolveOrderType, the
        // exchange is not consulted here, so the band and tick checks below run for every
        // non-market order.
        if (position.avgCalculator.orderPriceType == QuoteMode.Market) {
            orderType = 49;
        } else {
            orderType = 50;
        }
        String orderPrice = getOrderPrice(position);
        // This runs for market orders too, so an empty price input is rejected even when the price
        // will not be range-checked.
        if (ValueUtils.isBlank(orderPrice)) {
            Logger.warn(logTag, String.format("position[%s-%d-%d] order price[%s] is omit", position.getInstrumentId(), position.getSide(), position.getHedge(), orderPrice));
            throw new TradeLimitException("报单价格 "+ orderPrice + " 非数字");
        }
        InstrumentInfo fullInfo = InformationMgr.getInstance().findInstrument(position.getExchangeId(), position.getInstrumentId());
        if (orderType != 49 && orderType != 51) {
            String upperLimitPrice = fullInfo.quote.upperLimitPrice.get();
            // The limit price is rounded to the instrument's tick before the comparison. A blank
            // upper limit skips the upper bound, but a price of zero or less is rejected either
            // way.
            double upper = NumberUtils.parseNumber(NumberUtils.formatDecimal(upperLimitPrice, fullInfo.getPriceTick()));
            double orderPriceVal = NumberUtils.parseNumber(orderPrice);
            if (orderPriceVal <= 0 || (!ValueUtils.isBlank(upperLimitPrice) && orderPriceVal > upper)) {
                Logger.warn(logTag, String.format("position[%s-%d-%d] order price[%f] great than upLimitPrice[%f]",
                        position.getInstrumentId(), position.getSide(), position.getHedge(), orderPriceVal, upper));
                throw new TradeLimitException("交易价格不能超出涨跌停价范围");
            }
            String downLimitPrice = fullInfo.quote.lowerLimitPrice.get();
            double lower = NumberUtils.parseNumber(NumberUtils.formatDecimal(downLimitPrice, fullInfo.getPriceTick()));
            if (!ValueUtils.isBlank(downLimitPrice) && orderPriceVal < lower) {
                Logger.warn(logTag, String.format("position[%s-%d-%d] order price[%f] less than downLimitPrice[%f]",
                        position.getInstrumentId(), position.getSide(), position.getHedge(), orderPriceVal, lower));
                throw new TradeLimitException("交易价格不能超出涨跌停价范围");
            }
            // Tick alignment uses the tick from position.instrument rather than fullInfo. Any
            // remainder above 1e-10 fails, and the small tolerance absorbs double rounding; with a
            // tick of 1, a price of 3500.5 leaves 0.5 and is rejected.
            double remainder = NumberUtils.remainder(Double.parseDouble(orderPrice), position.instrument.getPriceTick());
            if (remainder > 1e-10) {
                Logger.warn(logTag, String.format("position[%s-%d-%d] order price[%f] not an integer multiple of priceTick[%f]",
                        position.getInstrumentId(), position.getSide(), position.getHedge(), orderPriceVal, position.instrument.getPriceTick()));
                throw new TradeLimitException("交易价格需为最小变动价的整数倍");
            }
        }
    }

    // 市价单在中金所用 51，在上期所/能源中心用 50；其余市价单为 49，限价单为 50
    protected int resolveOrderType(InstrumentPosition position) {
        // Only the price type and the exchange id matter. A limit order on any exchange reaches
        // the final branch and gets 50, and so does a market order on SHFE or INE, because the
        // middle condition excludes those two exchanges.
        int defaultType = position.avgCalculator.orderPriceType == QuoteMode.Market ? 49 : 50;
        int orderType = 49;
        if (position.avgCalculator.orderPriceType == QuoteMode.Market && position.getExchangeId().equals(Exchange2.CFFEX.getExchangeId())) {
            orderType = 51;
        } else if (position.avgCalculator.orderPriceType == QuoteMode.Market && !position.getExchangeId().equals(Exchange2.SHFE.getExchangeId())
                && !position.getExchangeId().equals(Exchange2.INE.getExchangeId())) {
            if (position.avgCalculator.orderPriceType != QuoteMode.Market) {
                orderType = defaultType;
            }
        } else {
            orderType = 50;
        }
        return orderType;
    }

    /**
     * Subclasses can override this to change where the price comes from; validateClose and
     * getPriceValue both read through it.
     */
    protected String getOrderPrice(InstrumentPosition position) {
        return position.avgCalculator.displayPriceInput.get();
    }

    /**
     * Goes through BigDecimal, so a non-numeric price throws NumberFormatException rather than
     * TradeLimitException.
     */
    protected double getPriceValue(InstrumentPosition position) {
        return new BigDecimal(getOrderPrice(position)).doubleValue();
    }
}
