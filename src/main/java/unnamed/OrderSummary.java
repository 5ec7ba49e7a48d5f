package unnamed;

/**
 * 持仓摘要
 */
public class OrderSummary {

    /**
     * Order fields of one position, kept for display. Only selected can change after construction.
     */
    private String contractName;   //合约名
    private String exchangeName;   //市场名
    private String accountName;    //账号名
    private String instrumentId;   //交易合约
    private int direction;         //交易方向
    private int offsetFlag;        //组合开平标志
    private int volume;            //委托数量
    private Double price;          //价格
    private double tickSize;       //最小变动价位
    private int quantity;          //成交数量
    private int hedgeFlag;         //投机套保标志
    private boolean hasFlag = false;
    private boolean selected;

    public OrderSummary(String contractName,   //合约商品名
                        String exchangeCode,   //交易所代码
                        String accountName,    //账号名
                        String instrumentId,   //交易合约
                        int direction,         //买卖方向
                        int offsetFlag,        //开平标志
                        int hedgeFlag,         //投保标志
                        int volume,            //报单数量
                        Double price,          //价格
                        int quantity,          //成交数量
                        Double tickSize    //最小变动价位
    ) {
        this.contractName = contractName;
        this.exchangeName = exchangeCode;
        this.accountName = accountName;
        this.instrumentId = instrumentId;
        this.direction = direction;
        this.offsetFlag = offsetFlag;
        this.hedgeFlag = hedgeFlag;
        this.volume = volume;
        this.price = price;
        this.quantity = quantity;
        // tickSize is unboxed here, so passing a null Double throws NullPointerException.
        this.tickSize = tickSize;
    }

    @Override
    public String toString() {
        return describe(false);
    }

    /**
     * Hedge flag 51 prints 套保仓 and anything else 投机仓. Direction 48 prints 买入 and anything else 卖出.
     * findInstrument's result is dereferenced, so the instrument must be known.
     */
    public String describe(boolean closeYesterday) {
        String priceStr = NumberUtils.formatDouble(price, tickSize);
        boolean showContractName = ProductTypes.Checker.check(
                InformationMgr.getInstance().findInstrument(instrumentId, contractName).info.pro);
        return "" + (hedgeFlag == 51 ? "套保仓，" : "投机仓，") +
                (showContractName ? contractName : accountName) + "，" + priceStr + "元\n" +
                (direction == 48 ? "买入" : "卖出") +
                (closeYesterday ? "平昨" : TradeTextUtils.OffsetNameMapper.getOffsetName(offsetFlag)) +
                "，" + quantity + "手";
    }

    /**
     * Same side, offset and quantity text as the second line of describe, without the price line.
     */
    public String describeSide(boolean closeYesterday) {
        return ("" + (direction == 48 ? "买入" : "卖出") +
                (closeYesterday ? "平昨" : TradeTextUtils.OffsetNameMapper.getOffsetName(offsetFlag)) +
                "，" + quantity + "手");
    }

    /**
     * Same text as describe, but count replaces the filled quantity, e.g. count 2 ends with "，2手".
     */
    public String describeWithCount(boolean closeYesterday, int count) {
        String priceStr = NumberUtils.formatDouble(price, tickSize);
        boolean showContractName = ProductTypes.Checker.check(
                InformationMgr.getInstance().findInstrument(instrumentId, contractName).info.pro);
        return "" + (hedgeFlag == 51 ? "套保仓，" : "投机仓，") +
                (showContractName ? contractName : accountName) + "，" + priceStr + "元\n" +
                (direction == 48 ? "买入" : "卖出") +
                (closeYesterday ? "平昨" : TradeTextUtils.OffsetNameMapper.getOffsetName(offsetFlag)) +
                "，" + count + "手";
    }

    public String getContractName() {
        return contractName;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public int getDirection() {
        return direction;
    }

    public int getOffsetFlag() {
        return offsetFlag;
    }

    public int getVolume() {
        return volume;
    }

    public Double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getHedgeFlag() {
        return hedgeFlag;
    }


    /**
     * Selection is UI state only and plays no part in any description.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean isSelected) {
        selected = isSelected;
    }
}
