/*
 * Describes a pre-placed conditional order that is triggered either by a price condition or at a
 * chosen time. Both constructors fill the same base fields from the instrument info and set
 * endDate from validityType. Each then ends with initOrderFields, which sets the entrust price
 * fields and may set the hedge flag. getTitle turns the fields into confirmation text and chooses
 * its trigger and validity lines by whether triggerType is the Time code. refresh submits the
 * object through TransactionManager.insertConditionOrder. The KEY_HEDGE_ORDER_SWITCH preference is
 * read once at construction and again every time getTitle runs.
 */
package unnamed;

import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.Locale;

/**
 * 预埋单
 */

public class InstrumentOrder extends BaseSettings {
    public int triggerType;               // 触发价格类型
    public int conditionOperator;         // 条件运算符
    public double triggerPrice;           // 触发价格
    public String triggerTime = ValueUtils.EMPTY;       // 触发时间
    public int entrustPriceType;          // 下单方式
    public double limitPrice;             // 限价委托价格
    /**
     * Non-zero only for non-limit entrust types; initOrderFields sets it to 0 for Limit.
     */
    public int addTicks;                  // 超价跳数
    /**
     * The value 51 selects the trading day as endDate and the "当日" text in getTitle.
     */
    public int validityType;              // 有效期（51当日有效）
    public String endDate;                // 到期日
    /**
     * Holds info.pt and is only used as the precision argument when prices are formatted.
     */
    private double priceTick;             // 最小变动价位

    /**
     * Constructor for a price trigger. The parameter names do not match their roles: priceType
     * carries the condition operator, orderStatus the entrust price type, and triggerVolume the
     * tick offset.
     */
    public InstrumentOrder(InstrumentInfo info, //0合约ID
                           int direction,       //1方向
                           int offsetFlag,      //2开平
                           int volume,          //3手数
                           int triggerType,     //4触发类型
                           int priceType,       //5条件运算符
                           double triggerPrice, //6条件价格
                           int orderStatus,     //7下单方式
                           double limitPrice,   //8限价
                           int triggerVolume,   //9超价跳数
                           int validityType) {  //10有效期
        //基础信息
        instrumentId = info.getInstrumentID();
        instrumentName = info.getInstrumentName();
        exchangeId = info.getExchangeID();
        globalId = info.info.gid;
        priceTick = info.info.pt;
        this.direction = direction;
        combOffsetFlag = offsetFlag;
        this.volume = volume;
        //指定触发
        this.triggerType = triggerType;
        this.conditionOperator = priceType;
        this.triggerPrice = triggerPrice;

        // With validity 51 the current trading day from InformationMgr becomes the end date;
        // otherwise the instrument's own getEd() value is used.
        endDate = validityType == 51 ? String.valueOf(InformationMgr.getInstance().getTradeDay()) : info.info.getEd();
        //委托
        initOrderFields(orderStatus, limitPrice, triggerVolume, validityType);
    }

    //指定时间
    public InstrumentOrder(InstrumentInfo info, //0合约ID
                           int direction,       //1方向
                           int offsetFlag,      //2开平
                           int volume,          //3手数
                           String date,         //4时间
                           int orderStatus,     //5下单方式
                           double limitPrice,   //6限价
                           int triggerVolume,   //7超价跳数
                           int validityType) {  //8有效期
        //基础信息
        instrumentId = info.getInstrumentID();
        instrumentName = info.getInstrumentName();
        exchangeId = info.getExchangeID();
        globalId = info.info.gid;
        priceTick = info.info.pt;
        this.direction = direction;
        combOffsetFlag = offsetFlag;
        this.volume = volume;
        //指定时间触发
        triggerTime = date;
        // Setting the Time code makes getTitle print the trigger time and, for validity other than
        // 51, the end date; the fixed operator and the zero price are not shown for time triggers.
        triggerType = QuotePriceType.Time.getCode();
        conditionOperator = ConditionOperator.DownBreak.getCode();
        triggerPrice = 0;

        endDate = validityType == 51 ? String.valueOf(InformationMgr.getInstance().getTradeDay()) : info.info.getEd();
        //委托
        initOrderFields(orderStatus, limitPrice, triggerVolume, validityType);
    }

    /**
     * For Limit, keeps limitPrice and sets addTicks to 0. For any other type, sets limitPrice to 0
     * and addTicks to triggerVolume. For example, Market with triggerVolume 3 gives limitPrice 0,
     * addTicks 3 and orderPriceType 49.
     */
    private void initOrderFields(int orderStatus, double limitPrice, int triggerVolume, int validityType) {
        this.entrustPriceType = orderStatus;
        if (OrderPriceType.Limit.getCode() != orderStatus) {
            this.limitPrice = 0;
            this.addTicks = triggerVolume;
        } else {
            this.limitPrice = limitPrice;
            this.addTicks = 0;
        }
        this.validityType = validityType;
        orderPriceType = orderStatus == OrderPriceType.Market.getCode() ? 49 : 50;
        volumeCondition = 49;
        // When the switch is off, combHedgeFlag is left unchanged rather than reset.
        if (PrefsCache.getDefault().getBoolean("KEY_HEDGE_ORDER_SWITCH")) {
            combHedgeFlag = 51;
        }
    }

    /**
     * Replaces the computed end date; getTitle shows it only for time-triggered orders whose
     * validity is not 51.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Unlike the stop-order variant, the Limit text starts with the label before the price.
     * Latest-price or prior-price types show their tick offset, and any other type shows its label
     * alone.
     */
    private String describeEntrust() {
        OrderPriceType type = OrderPriceType.fromCode(entrustPriceType);
        //限价
        if (type == OrderPriceType.Limit) {
            return type.getLabel() + " " + NumberUtils.formatDecimal(String.valueOf(limitPrice), priceTick);
            //对手、超价
        } else if (type.isLatestOrPrior()) {
            return String.format("%s %d T", type.getLabel(), addTicks);
            //其他
        } else {
            return type.getLabel();
        }
    }

    @Override
    public String getTitle() {
        String title = ValueUtils.EMPTY;
        //指定合约（黄金 开仓 1手）
        title += String.format(Locale.CHINA, "%s %s%s %d 手\r\n", instrumentName,
                OrderTextUtil.sideText(direction),
                OrderTextUtil.combOffsetText(combOffsetFlag),
                volume);
        //指定触发(触发价格)
        if (triggerType != QuotePriceType.Time.getCode()) {
            title += String.format("触发条件：%s %s %s\r\n",
                    QuotePriceType.fromCode(triggerType).getLabel(),
                    ConditionOperator.fromCode(conditionOperator).getSymbol(),
                    NumberUtils.formatDecimal(String.valueOf(triggerPrice), priceTick));
        }
        //指定触发（触发时间）
        else {
            title += String.format("触发时间：%s\r\n", triggerTime);
        }
        //委托（限价 价格）
        title += String.format("委托价格：%s\r\n", describeEntrust());
        //有效期（当日）
        if (triggerType != QuotePriceType.Time.getCode()) {
            // For price triggers, any validity other than 51 is shown as long-term and endDate is
            // ignored.
            if (validityType == 51) {
                title += "有效时间至：当日";
            } else {
                title += "有效时间至：长期";
            }
        } else {
            //有效期（到期）
            if (validityType == 51) {
                title += "有效时间至：当日";
            } else {
                // For time triggers, the stored or overridden endDate is shown after passing
                // through DateFormatter.
                title += String.format("有效时间至：%s ", DateFormatter.formatDate(endDate));
            }
        }
        // 套保
        if (PrefsCache.getDefault().getBoolean("KEY_HEDGE_ORDER_SWITCH")) {
            // The switch is read again at display time, so changing it after construction changes
            // this text but not combHedgeFlag.
            title += "\n类　　型：套保";
        }
        return title;
    }

    @Override
    public void refresh() {
        // Submits this object as a condition-order insert.
        TransactionManager.getInstance().insertConditionOrder(this);
    }
}
