package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import unnamed.AppUtils;
import unnamed.DateFormatter;
import com.alibaba.fastjson.annotation.JSONField;
import unnamed.ValueUtils;

/**
 * 推送图表数据
 */
public class PushChartPacket extends BasePacket
{
    /**
     * The public fields map straight from their short JSON keys. The three date and time strings
     * below are private and get their keys through the annotated setters instead, which also fill
     * the numeric copies.
     */
    @JSONField(name ="ins")
    public String InstrumentID;
    @JSONField(name ="type")
    public int CycleType;
    private String TradingDay;
    private String TradeDate;
    private String Time;
    @JSONField(name ="o")
    public double Open;
    @JSONField(name ="h")
    public double High;
    @JSONField(name ="l")
    public double Low;
    @JSONField(name ="c")
    public double Close;
    @JSONField(name ="oi")
    public int OpenInt;
    @JSONField(name ="v")
    public int Volume;
    @JSONField(name ="a")
    public double Turnover;
    @JSONField(name ="eid")
    public String ExchangeId;
    @JSONField(name ="gid")
    public int GlobalId;

    // 由字符串字段转换得到的数值
    private int intTime;
    /**
     * These stay 0 until the matching setter receives a non-blank value, so 0 means never set
     * rather than a real day.
     */
    private int intTradingDay;
    private int intTradeDay;

    /**
     * 默认构造方法
     */
    public PushChartPacket()
    {
        super();
        // The base constructor runs first, so this assignment overrides any route it set.
        dispatcherType = DispatcherType.ChartService;
    }

    /**
     * 获取合约名称
     * @return 合约名称
     */
    public String getInstrumentID()
    {
        return InstrumentID;
    }

    /**
     * 设置合约名称
     * @param instrumentID 合约名称
     */
    public void setInstrumentID(String instrumentID)
    {
        this.InstrumentID = instrumentID;
    }

    /**
     * 获取周期类型
     * @return 周期类型
     */
    public int getCycleType()
    {
        return CycleType;
    }

    /**
     * 设置周期类型
     * @param cycleType 周期类型
     */
    public void setCycleType(int cycleType)
    {
        this.CycleType = cycleType;
    }

    /**
     * 获取交易日
     * @return 交易日
     */
    public String getTradingDay()
    {
        return TradingDay;
    }

    /**
     * 设置交易日
     * @param tradingDay 交易日
     */
    @JSONField(name = "tid")
    public void setTradingDay(String tradingDay)
    {
        this.TradingDay = tradingDay;
        // A blank value leaves intTradingDay at its previous value instead of resetting it.
        // Non-numeric or out-of-int-range text makes Integer.parseInt throw NumberFormatException
        // out of this setter, after TradingDay has already been stored. For example, "123" gives
        // 123.
        if (!ValueUtils.isBlank(tradingDay))
            this.intTradingDay = Integer.parseInt(tradingDay);
    }

    /**
     * 获取交易日期
     * @return 交易日期
     */
    public String getTradeDate()
    {
        return TradeDate;
    }

    /**
     * 设置交易日期
     * @param tradeDate 交易日期
     */
    @JSONField(name = "ted")
    public void setTradeDate(String tradeDate)
    {
        this.TradeDate = tradeDate;
        // Same rule as setTradingDay: a blank value keeps the old intTradeDay, and non-numeric
        // text throws after TradeDate is stored.
        if (!ValueUtils.isBlank(tradeDate))
            this.intTradeDay = Integer.parseInt(tradeDate);
    }

    /**
     * 获取时间
     * @return 时间
     */
    public String getTime()
    {
        return Time;
    }

    /**
     * 设置时间
     * @param time 时间
     */
    @JSONField(name = "t")
    public void setTime(String time)
    {
        this.Time = time;
        // There is no blank check here, unlike the two date setters, so an empty or null time goes
        // straight into DateFormatter.toHhmm. Time is stored first, so a throw during conversion
        // still leaves the string set.
        this.intTime = AppUtils.hhmmToMinutes(DateFormatter.toHhmm(time));
    }

    /**
     * 获取开盘价
     * @return 开盘价
     */
    public double getOpen()
    {
        return Open;
    }

    /**
     * 设置开盘价
     * @param open 开盘价
     */
    public void setOpen(double open)
    {
        this.Open = open;
    }

    /**
     * 获取最高价
     * @return 最高价
     */
    public double getHigh()
    {
        return High;
    }

    /**
     * 设置最高价
     * @param high 最高价
     */
    public void setHigh(double high)
    {
        this.High = high;
    }

    /**
     * 获取最低价
     * @return 最低价
     */
    public double getLow()
    {
        return Low;
    }

    /**
     * 设置最低价
     * @param low 最低价
     */
    public void setLow(double low)
    {
        this.Low = low;
    }

    /**
     * 获取收盘价
     * @return 收盘价
     */
    public double getClose()
    {
        return Close;
    }

    /**
     * 设置收盘价
     * @param close 收盘价
     */
    public void setClose(double close)
    {
        this.Close = close;
    }

    /**
     * 获取持仓量
     * @return 持仓量
     */
    public int getOpenInt()
    {
        return OpenInt;
    }

    /**
     * 设置持仓量
     * @param openInt 持仓量
     */
    public void setOpenInt(int openInt)
    {
        this.OpenInt = openInt;
    }

    /**
     * 获取成交量
     * @return 成交量
     */
    public int getVolume()
    {
        return Volume;
    }

    /**
     * 设置成交量
     * @param volume 成交量
     */
    public void setVolume(int volume)
    {
        this.Volume = volume;
    }

    /**
     * 获取每根Bar成交额
     * @return 成交额
     */
    public double getTurnover()
    {
        return Turnover;
    }

    /**
     * 设置每根Bar成交额
     * @param turnover 成交额
     */
    public void setTurnover(double turnover)
    {
        this.Turnover = turnover;
    }

    /**
     * 获取交易所
     * @return 交易所
     */
    public String getExchangeId()
    {
        return ExchangeId;
    }

    /**
     * 设置交易所
     * @param exchangeId 交易所
     */
    public void setExchangeId(String exchangeId)
    {
        this.ExchangeId = exchangeId;
    }

    /**
     * 获取全局ID
     * @return 全局ID
     */
    public int getGlobalId()
    {
        return GlobalId;
    }

    /**
     * 设置全局ID
     * @param globalId 全局ID
     */
    public void setGlobalId(int globalId)
    {
        GlobalId = globalId;
    }

    /**
     * 得到数值类型的时间
     * @return 数值类型的时间
     */
    public int getIntTime()
    {
        // Holds what hhmmToMinutes returned for the last setTime call, or 0 if setTime was never
        // called.
        return intTime;
    }

    /**
     * 数值类型交易日
     * @return 数值类型交易日
     */
    public int getIntTradingDay()
    {
        return intTradingDay;
    }

    /**
     * 数值类型交易日期
     * @return 数值类型交易日期
     */
    public int getIntTradeDay()
    {
        return intTradeDay;
    }
}
