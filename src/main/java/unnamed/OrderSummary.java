/*
 * Holds one order or position line for confirmation text. All values are set in the constructor,
 * and only the selected flag can change afterwards. describe and describeWithCount look up the
 * instrument through InformationMgr by exchange and instrument id. The product type of that
 * instrument decides whether the id or the name is printed, and the price is formatted to
 * tickSize. describeSide gives only the side, offset and quantity part, and needs no lookup.
 * toString is describe without the close-yesterday override.
 */
package unnamed;

/**
 * 持仓摘要
 */
public class OrderSummary {

    private String instrumentId;       //合约代码
    private String tradeInstrumentId;  //交易合约代码
    private String instrumentName;     //合约名称
    private String exchangeId;         //交易所代码
    private int direction;         //交易方向
    private int offsetFlag;        //组合开平标志
    private int priceType;         //报价类型
    /**
     * Boxed so callers can pass a Double; describe and describeWithCount pass it to
     * NumberUtils.formatDouble with tickSize.
     */
    private Double price;          //价格
    private double tickSize;       //最小变动价位
    private int quantity;          //成交数量
    private int hedgeFlag;         //投机套保标志
    private boolean hasFlag = false;
    /**
     * The only field that changes after construction, through setSelected.
     */
    private boolean selected;

    public OrderSummary(String instrumentId,       //合约代码
                        String tradeInstrumentId,  //交易合约代码
                        String instrumentName,     //合约名称
                        String exchangeId,         //交易所代码
                        int direction,         //买卖方向
                        int offsetFlag,        //开平标志
                        int hedgeFlag,         //投保标志
                        int priceType,         //报价类型
                        Double price,          //价格
                        int quantity,          //成交数量
                        Double tickSize    //最小变动价位
    ) {
        this.instrumentId = instrumentId;
        this.tradeInstrumentId = tradeInstrumentId;
        this.instrumentName = instrumentName;
        this.exchangeId = exchangeId;
        this.direction = direction;
        this.offsetFlag = offsetFlag;
        this.hedgeFlag = hedgeFlag;
        this.priceType = priceType;
        this.price = price;
        this.quantity = quantity;
        // The Double argument is unboxed into a primitive here, so a null tickSize throws
        // NullPointerException at construction.
        this.tickSize = tickSize;
    }

    @Override
    public String toString() {
        return describe(false);
    }

    /**
     * Builds two lines. For example, hedgeFlag 51, direction 48, closeYesterday true and quantity
     * 2 give "套保仓，<id or name>，<price>元\n买入平昨，2手". Any direction other than 48 prints 卖出, and any
     * hedge flag other than 51 prints 投机仓.
     */
    public String describe(boolean closeYesterday) {
        String priceStr = NumberUtils.formatDouble(price, tickSize);
        boolean showInstrumentId = ProductTypes.Checker.check(
                InformationMgr.getInstance().findInstrument(exchangeId, instrumentId).info.pro);
        return "" + (hedgeFlag == 51 ? "套保仓，" : "投机仓，") +
                (showInstrumentId ? instrumentId : instrumentName) + "，" + priceStr + "元\n" +
                (direction == 48 ? "买入" : "卖出") +
                (closeYesterday ? "平昨" : TradeTextUtils.OffsetNameMapper.getOffsetName(offsetFlag)) +
                "，" + quantity + "手";
    }

    /**
     * Same text as the second line of describe, built without the instrument lookup.
     */
    public String describeSide(boolean closeYesterday) {
        return ("" + (direction == 48 ? "买入" : "卖出") +
                (closeYesterday ? "平昨" : TradeTextUtils.OffsetNameMapper.getOffsetName(offsetFlag)) +
                "，" + quantity + "手");
    }

    /**
     * Identical to describe except that count replaces the stored quantity in the lot figure.
     */
    public String describeWithCount(boolean closeYesterday, int count) {
        String priceStr = NumberUtils.formatDouble(price, tickSize);
        boolean showInstrumentId = ProductTypes.Checker.check(
                InformationMgr.getInstance().findInstrument(exchangeId, instrumentId).info.pro);
        return "" + (hedgeFlag == 51 ? "套保仓，" : "投机仓，") +
                (showInstrumentId ? instrumentId : instrumentName) + "，" + priceStr + "元\n" +
                (direction == 48 ? "买入" : "卖出") +
                (closeYesterday ? "平昨" : TradeTextUtils.OffsetNameMapper.getOffsetName(offsetFlag)) +
                "，" + count + "手";
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public int getDirection() {
        return direction;
    }

    public int getOffsetFlag() {
        return offsetFlag;
    }

    public int getPriceType() {
        return priceType;
    }

    public Double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public int getHedgeFlag() {
        return hedgeFlag;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean isSelected) {
        selected = isSelected;
    }
}
