/*
 * Turns a position plus a saved price preference into an order price type code and a price, and
 * sends finished orders for the fast trade actions. computeOrderPriceAndType reads the preference
 * through getDefaultOrderPriceType, which subclasses may override. resolvePrice then picks a quote
 * price for that preference and the position side. The preference is mapped to a new code, and
 * validateOrderPrice checks the price against the limit prices, throwing IllegalArgumentException
 * when it is out of range. Callers catch that exception and show its message; sendOrder passes an
 * accepted order to the TransactionManager singleton and logs it.
 */
package unnamed;

import android.util.Pair;

import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.math.BigDecimal;

public abstract class BaseFastTradeAction implements FastTradeAction {
    //新订单属性
    public Pair<Integer, Double> computeOrderPriceAndType(InstrumentPosition position){
        int orderPriceType = getDefaultOrderPriceType();
        double orderPrice = resolvePrice(orderPriceType, position);
        if (position.instrument.isYdToday || orderPriceType != 4) {
            orderPriceType = 50;
        } else {
            orderPriceType = 49;
            if (position.instrument.getExchangeID().equals(Exchange2.CFFEX.getExchangeId())) {
                orderPriceType = 51;
            }
        }
        return validateOrderPrice(Pair.create(orderPriceType, orderPrice), position);
    }

    /**
     * Code 49 returns before any limit check, since resolvePrice gives it a price of 0, which the
     * check below would reject.
     */
    private Pair<Integer, Double> validateOrderPrice(Pair<Integer, Double> priceTypePair, InstrumentPosition position) {
        if (!position.instrument.isYdToday && priceTypePair.first == 49) {
            return priceTypePair;
        }
        String uLimitPrice = position.instrument.quote.upperLimitPrice.get();
        String lLimitPrice = position.instrument.quote.lowerLimitPrice.get();
        // parsePrice turns a blank limit into 0, but the blank strings themselves decide below
        // whether that bound is checked.
        double uLimit = parsePrice(uLimitPrice);
        double lLimit = parsePrice(lLimitPrice);
        // 中金所的该价格类型不校验涨跌停
        if (position.instrument.getExchangeID().equals(Exchange2.CFFEX.getExchangeId()) && priceTypePair.first == 51) {
            return priceTypePair;
        }
        // Any non-positive price is rejected. Example: with upper 3600 and lower 3300, 3500 passes
        // and 3700 throws.
        if (priceTypePair.first != 49) {
            if (priceTypePair.second <= 0 || (!ValueUtils.isBlank(uLimitPrice) && priceTypePair.second > uLimit ||
                    (!ValueUtils.isBlank(lLimitPrice) && priceTypePair.second < lLimit))) {
                Logger.warn("BaseFastTradeAction", String.format("order price[%f] [%d] illegal [%s] [%f] [%s] [%f]", priceTypePair.second,
                        priceTypePair.first, uLimitPrice, uLimit, lLimitPrice, lLimit));
                throw new IllegalArgumentException("交易价格不能超出涨跌停价范围");
            }
        }
        return priceTypePair;
    }

    /**
     * Both prices start at Double.MIN_VALUE, the smallest positive double, so a preference outside
     * 1 to 4 returns that tiny value. The check in validateOrderPrice then rejects it whenever a
     * lower limit is present.
     */
    private double resolvePrice(int orderPriceType, InstrumentPosition position) {
        double closePrice = Double.MIN_VALUE;
        double openPrice = closePrice;
        InstrumentInfo info = position.instrument;
        String bidPrice = info.quote.bidPrice1.get();
        String askPrice = info.quote.askPrice1.get();
        switch (orderPriceType) {
            case 1:
                openPrice = parsePrice(position.instrument.quote.lastPrice.get());
                closePrice = openPrice;
                break;
            // For the preference the label calls the opponent price, the open price is the ask and
            // the close price is the bid. At a limit price, that limit replaces the side that
            // would have no quote.
            case 2:
                if (info.quote.lastPrice.get().equals(info.quote.upperLimitPrice.get())) {
                    openPrice = parsePrice(info.quote.upperLimitPrice.get());
                    closePrice = parsePrice(bidPrice);
                } else if (info.quote.lastPrice.get().equals(info.quote.lowerLimitPrice.get())) {
                    openPrice = parsePrice(askPrice);
                    closePrice = parsePrice(info.quote.lowerLimitPrice.get());
                } else {
                    openPrice = parsePrice(askPrice);
                    closePrice = parsePrice(bidPrice);
                }
                break;
            // For the queue price the sides swap: bid for opening and ask for closing, with the
            // same limit-price substitution.
            case 3:
                if (info.quote.lastPrice.get().equals(info.quote.upperLimitPrice.get())) {
                    openPrice = parsePrice(bidPrice);
                    closePrice = parsePrice(info.quote.upperLimitPrice.get());
                } else if (info.quote.lastPrice.get().equals(info.quote.lowerLimitPrice.get())) {
                    openPrice = parsePrice(info.quote.lowerLimitPrice.get());
                    closePrice = parsePrice(askPrice);
                } else {
                    openPrice = parsePrice(bidPrice);
                    closePrice = parsePrice(askPrice);
                }
                break;
            case 4:
                // 市价：区分昨今仓时取涨跌停价，否则价格为0
                if (position.instrument.isYdToday) {
                    openPrice = parsePrice(position.instrument.quote.upperLimitPrice.get());
                    closePrice = parsePrice(position.instrument.quote.lowerLimitPrice.get());
                } else {
                    openPrice = 0;
                    closePrice = 0;
                }
                break;
        }
        // Side 48 takes the close price; every other side takes the open price.
        if (position.getSide() == 48) {
            return closePrice;
        }
        return openPrice;
    }

    public double parsePrice(String val) {
        if (ValueUtils.isBlank(val)) {
            return 0;
        }
        // new BigDecimal throws NumberFormatException on non-numeric text. It is a subclass of
        // IllegalArgumentException, so the actions' catch blocks show it as a toast.
        return new BigDecimal(val).doubleValue();
    }

    protected void sendOrder(OrderSummary orderPo) {
        TransactionManager.getInstance().placeOrder(orderPo);
        Logger.infoSecond("BaseFastTradeAction",
                String.format("%s sendOrder %s", getClass().getSimpleName(), orderPo.toString()));
    }

    public int getDefaultOrderPriceType() {
        // Falls back to 2 when the preference is unset.
        return PrefsCache.getDefault().getInt("KEY_DEFAULT_ORDER_PRICE", 2);
    }

    /**
     * The labels follow resolvePrice's cases. Preference 1 and any unknown value both show the
     * latest-price label, although resolvePrice treats them differently.
     */
    public String getDefaultOrderPriceLabel() {
        String label;
        switch (PrefsCache.getDefault().getInt("KEY_DEFAULT_ORDER_PRICE", 2)) {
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
