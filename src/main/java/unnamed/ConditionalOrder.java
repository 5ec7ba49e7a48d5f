/*
 * Describes a stop-loss or take-profit order that closes an existing position. The constructor
 * copies instrument, exchange, hedge flag and price tick from the position, and sets the side to
 * the opposite of the position's side. getTitle turns the stored fields into a multi-line
 * confirmation text, with every price formatted to the instrument's tick precision. refresh passes
 * the finished object to TransactionManager.insertTerminateOrder, so getTitle and refresh expect
 * the constructor to have filled every field first.
 */
package unnamed;

import java.util.Locale;

/**
 * 止损、止盈单
 */

public class ConditionalOrder extends BaseSettings {
    /**
     * Stop-loss or take-profit order built from a held position.
     */
    public int conditionOperator;         //条件运算符
    public int priceType;                 //委托价格类型
    public double orderPrice;             //委托价格
    public String triggerTime;            //触发时间
    public int addTicks = Integer.MIN_VALUE;          //超价跳数
    public int profitType;                //止盈止损类型
    public double conditionPrice;         //条件价格
    public int conditionPriceType;        //条件价格类型
    public boolean isDaily;               //有效期（true当日有效、false长期有效）
    public double breakPrice;             //突破价格
    public int retreatPoints;             //回撤点位
    public int retreatTicks;
    /**
     * Set only in the constructor; getTitle and describeEntrust use it as the precision when they
     * format the condition, entrust and break prices.
     */
    private double priceTick;             //最小变动价位

    //设置止盈止损
    public ConditionalOrder(InstrumentPosition instrumentPosition,      //0持仓
                            int offsetFlag,                             //1开平
                            int conditionPriceType,                     //2条件价格类型
                            int volume,                                 //3手数
                            int profitType,                             //4止盈止损类型
                            double profitPrice,                         //5条件价格
                            int orderPriceType,                         //6委托价格类型
                            double triggerPrice,                        //7委托价格
                            int conditionOperator,                      //8条件运算符
                            String triggerTime,                         //9触发时间
                            int addTicks,                               //10超价跳数
                            double breakPrice,                          //11突破价格
                            int retreatPoints,                          //12回撤点位
                            boolean isDaily                             //13有效期
    ) {
        instrumentId = instrumentPosition.getInstrumentId();
        instrumentName = instrumentPosition.getInstrumentName();
        combOffsetFlag = offsetFlag;
        // Closing a position needs the reverse side, so a long position produces a sell order.
        direction = TradeTextUtils.DirectionReverser.opposite(instrumentPosition.getSide());//平仓方向
        this.volume = volume;
        //止盈或止损
        this.profitType = profitType;                //止盈或止损
        // profitPrice is the trigger threshold shown on the condition line, while the parameter
        // named triggerPrice is the entrust price and lands in orderPrice.
        this.conditionPrice = profitPrice;              //条件价格
        this.priceType = orderPriceType;
        this.orderPrice = triggerPrice;
        this.triggerTime = triggerTime;
        this.isDaily = isDaily;
        priceTick = instrumentPosition.instrument.getPriceTick();   //最小变动价位

        this.conditionOperator = conditionOperator;
        this.conditionPriceType = conditionPriceType;
        this.addTicks = addTicks;
        // The inherited orderPriceType collapses every non-market type to 50, while priceType
        // keeps the exact code for display; a Limit order keeps the Limit code in priceType but
        // gets 50 here.
        this.orderPriceType = orderPriceType == OrderPriceType.Market.getCode() ? 49 : 50;  //市价 49，其他 50
        volumeCondition = 49;
        // Always reset to 0; the caller's pullback value is kept in retreatPoints instead.
        retreatTicks = 0;
        exchangeId = instrumentPosition.instrument.getExchangeID();
        globalId = instrumentPosition.instrument.info.gid;//商品ID
        // getTitle compares this copied value with 51 to decide whether to add the hedge line.
        combHedgeFlag = instrumentPosition.getHedge();//投机套保标志
        this.breakPrice = breakPrice;
        this.retreatPoints = retreatPoints;
    }

    /**
     * Limit returns only the price at tick precision, Market returns its label, and any other type
     * returns its label plus addTicks, for example "<label> 2 T" when addTicks is 2.
     */
    private String describeEntrust() {
        if (priceType == OrderPriceType.Limit.getCode()) {
            //格式化数值获得对应位数的字符串
            return NumberUtils.formatDecimal(String.valueOf(orderPrice), priceTick);
        } else if (priceType == OrderPriceType.Market.getCode()) {
            return OrderPriceType.Market.getLabel();
        } else {
            return String.format("%s %d T", OrderPriceType.fromCode(priceType).getLabel(), addTicks);
        }
    }

    @Override
    public String getTitle() {
        String title = ValueUtils.EMPTY;
        // Only the FloatProfit type adds the break price and pullback lines below.
        boolean hasBreak = profitType == StopType.FloatProfit.getCode();
        //白银 卖平 3 手
        title += String.format(Locale.CHINA, "%s %s%s %d 手\r\n", instrumentName,
                OrderTextUtil.sideText(direction),
                OrderTextUtil.combOffsetText(combOffsetFlag),
                volume);
        //止盈条件（最新价 < 3856.0）or 止损条件（最新价 > 3856.0）
        title += String.format("%s: %s %s %s\r\n",
                profitType == StopType.TakeProfit.getCode() ? "止盈条件" : "止损条件",
                QuotePriceType.fromCode(conditionPriceType).getLabel(),
                ConditionOperator.fromCode(conditionOperator).getSymbol(),
                NumberUtils.formatDecimal(String.valueOf(conditionPrice), priceTick));
        //突破回撤状态
        if (hasBreak) {
            //突破价格、回撤点位
            title += String.format("突破价格: %s\r\n", NumberUtils.formatDouble(breakPrice, priceTick));
            // Printed as a raw integer, with no tick formatting.
            title += String.format("回撤点位: %s\r\n", retreatPoints);
        }
        //委托价格（限价 3999 / 市价）
        title += String.format("委托价格: %s\r\n", describeEntrust());
        //当日
        title += String.format("有效时间: %s\r\n", isDaily ? "当日" : "长期");
        //投保标识（套保）
        if (combHedgeFlag == 51) {
            // Appended last and with no trailing line break, so the text ends here when the hedge
            // flag is 51.
            title += "类　　型: 套保";
        }
        return title;
    }

    @Override
    public void refresh() {
        // Submits this order as a terminate-order insert, using the fields exactly as the
        // constructor left them.
        TransactionManager.getInstance().insertTerminateOrder(this);
    }
}
