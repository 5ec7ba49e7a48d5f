/*
 * Holds one market quote push, filled either by property setters through the short keys in the
 * JSONField annotations or by the constructor that splits a comma-separated line. The comma form
 * has a nine-field short layout: instrument, trading day, last price, pre-settlement price, total
 * volume, current volume, open-interest change, and two status flags. The extended layout adds
 * exchange data, limit prices, deltas, update time, five bid/ask levels and an average price. Both
 * constructors set dispatcherType to QuoteService, the comma one only after every read succeeds.
 * Parse errors are logged through Logger and never rethrown.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

import com.alibaba.fastjson.annotation.JSONField;
import unnamed.Logger;
import unnamed.ValueUtils;

/**
 * 行情消息
 */
public class QuoteUpdatePacket extends BasePacket
{
    /**
     * Starts at Integer.MIN_VALUE rather than 0, so an untouched level-1 ask volume can be told
     * apart from a real zero; only JSON "av1", setAskVolume1 or index 30 of an extended comma line
     * replaces it.
     */
    @JSONField(name = "av1")
    public int AskVolume1 = Integer.MIN_VALUE;
    /**
     * Same marker as AskVolume1, replaced by JSON "bv1", setBidVolume1 or index 28 of an extended
     * comma line.
     */
    @JSONField(name = "bv1")
    public int BidVolume1 = Integer.MIN_VALUE;
    /**
     * Like msg, never set by the comma constructor; it changes only through setErr.
     */
    public String err;
    /**
     * The int marker widens here to -2147483648.0. The comma-separated constructor overwrites it
     * with the openInterest argument once the first nine fields parse.
     */
    @JSONField(name = "oi")
    public double OpenInterest = Integer.MIN_VALUE;
    /**
     * Fields from here through OCstatus take comma-line indices 0 to 8 in declaration order.
     */
    @JSONField(name = "ins")
    public String InstrumentID;
    @JSONField(name = "tid")
    public String TradingDay;
    @JSONField(name = "lp")
    public double LastPrice;
    @JSONField(name = "pp")
    public double PresettlementPrice;
    @JSONField(name = "v")
    public int Volume;
    @JSONField(name = "nv")
    public int NowVolume;
    /**
     * Filled with parseInt at index 6 and then widened to double, so a value such as "12.5" fails
     * to parse, is logged, and leaves 0.
     */
    @JSONField(name = "ioi")
    public double IncOpenInterest;
    @JSONField(name = "sls")
    public int ShortLongStatus;
    @JSONField(name = "oc")
    public int OCstatus;
    /**
     * Fields from RealInstrumentID through Turnover take indices 9 to 17. ClosePrice then reads
     * index 19, because index 18 goes to OpenInterest, which is declared above.
     */
    @JSONField(name = "rins")
    public String RealInstrumentID;
    @JSONField(name = "ted")
    public String TradeDate;
    @JSONField(name = "eid")
    public String ExchangeID;
    @JSONField(name = "pc")
    public double PreClosePrice;
    @JSONField(name = "pi")
    public double PreOpenInterest;
    @JSONField(name = "o")
    public double OpenPrice;
    @JSONField(name = "h")
    public double HighestPrice;
    @JSONField(name = "l")
    public double LowestPrice;
    @JSONField(name = "a")
    public double Turnover;
    @JSONField(name = "c")
    public double ClosePrice;
    @JSONField(name = "sp")
    public double SettlementPrice;
    @JSONField(name = "up")
    public double UpperLimitPrice;
    @JSONField(name = "dp")
    public double LowerLimitPrice;
    @JSONField(name = "pd")
    public double PreDelta;
    @JSONField(name = "cd")
    public double CurrDelta;
    /**
     * UpdateTime (index 25) stays as raw text; UpdateMillisec (index 26) is parsed as an int.
     */
    @JSONField(name = "ut")
    public String UpdateTime;
    @JSONField(name = "um")
    public int UpdateMillisec;
    /**
     * Depth levels repeat bid price, bid volume, ask price, ask volume from index 27, so level n
     * starts at 27 + 4(n - 1); for example, BidPrice3 is index 27 + 8 = 35.
     */
    @JSONField(name = "b1")
    public double BidPrice1;
    @JSONField(name = "a1")
    public double AskPrice1;
    @JSONField(name = "b2")
    public double BidPrice2;
    @JSONField(name = "bv2")
    public int BidVolume2;
    @JSONField(name = "a2")
    public double AskPrice2;
    @JSONField(name = "av2")
    public int AskVolume2;
    @JSONField(name = "b3")
    public double BidPrice3;
    @JSONField(name = "bv3")
    public int BidVolume3;
    @JSONField(name = "a3")
    public double AskPrice3;
    @JSONField(name = "av3")
    public int AskVolume3;
    @JSONField(name = "b4")
    public double BidPrice4;
    @JSONField(name = "bv4")
    public int BidVolume4;
    @JSONField(name = "a4")
    public double AskPrice4;
    @JSONField(name = "av4")
    public int AskVolume4;
    @JSONField(name = "b5")
    public double BidPrice5;
    @JSONField(name = "bv5")
    public int BidVolume5;
    @JSONField(name = "a5")
    public double AskPrice5;
    @JSONField(name = "av5")
    public int AskVolume5;
    /**
     * Index 47, the last index the extended form reads.
     */
    @JSONField(name = "avg")
    public double AveragePrice;
    public String msg;

    /**
     * 默认构造方法
     */
    public QuoteUpdatePacket()
    {
        super();
        dispatcherType = DispatcherType.QuoteService;
    }

    /**
     * 由逗号分隔的行情内容实例化报文
     * @param content 接收的行情内容
     * @param packetType 报文类型
     * @param packetSeqNo 包序号
     * @param openInterest 未带扩展字段时使用的持仓量
     */
    public QuoteUpdatePacket(String content, int packetType, int packetSeqNo, int openInterest)
    {
        // pt and seq are set before the try, so they survive even when the content cannot be
        // parsed.
        this.pt = packetType;
        this.seq = packetSeqNo;
        try
        {
            // A limit of -1 keeps trailing empty strings, so a line ending in empty fields keeps its
            // full length. Null content, or fewer than nine fields, throws and is caught below.
            String[] arr = content.split(",", -1);
            // String fields take the split pieces as they are, so an empty field gives an empty
            // string, not null, and no trimming is done.
            this.InstrumentID = arr[0];	//合约代码;
            this.TradingDay = arr[1];  //交易日;
            // parseDouble and parseInt catch their own errors and return 0. Only a missing array
            // index or null content reaches the outer catch; a bad number never does.
            this.LastPrice = parseDouble(arr[2]);//最新价;
            this.PresettlementPrice = parseDouble(arr[3]); //昨结算价;
            this.Volume = parseInt(arr[4]); //成交总量;
            this.NowVolume = parseInt(arr[5]); //现量;
            this.IncOpenInterest = parseInt(arr[6]); //持仓量的变化;
            this.ShortLongStatus = parseInt(arr[7]); //多空标示;
            this.OCstatus = parseInt(arr[8]); //开平标示;
            // openInterest stands in as the open interest for the short form. The extended form
            // overwrites it from index 18.
            this.OpenInterest = openInterest; //未带扩展字段时的持仓量
            // Any extra field switches to the extended form, which reads indices 9 to 47 and so
            // needs 48 fields. With 10 to 47 fields the read past the end throws partway. Earlier
            // fields stay set, the rest keep their defaults, and dispatcherType is not assigned.
            // Because split keeps trailing empties, an empty average price at the end does not
            // cause this.
            if (arr.length > 9)
            {
                // Fields are read strictly in index order. If a read fails, every field before it
                // keeps its parsed value and every field after it keeps its default.
                this.RealInstrumentID = arr[9];
                this.TradeDate = arr[10];
                this.ExchangeID = arr[11];
                this.PreClosePrice = parseDouble(arr[12]);
                this.PreOpenInterest = parseDouble(arr[13]);
                this.OpenPrice = parseDouble(arr[14]);
                this.HighestPrice = parseDouble(arr[15]);
                this.LowestPrice = parseDouble(arr[16]);
                this.Turnover = parseDouble(arr[17]);
                // Overwrites the openInterest argument even when this field is empty; then
                // parseDouble returns 0, so OpenInterest becomes 0, not the argument.
                this.OpenInterest = parseDouble(arr[18]); //持仓量;
                this.ClosePrice = parseDouble(arr[19]);
                this.SettlementPrice = parseDouble(arr[20]); //结算价;
                this.UpperLimitPrice = parseDouble(arr[21]); //最高限价;
                this.LowerLimitPrice = parseDouble(arr[22]); //最低限价;
                this.PreDelta = parseDouble(arr[23]); //昨虚实度;
                this.CurrDelta = parseDouble(arr[24]); //今虚实度;
                this.UpdateTime = arr[25];
                this.UpdateMillisec = parseInt(arr[26]);
                this.BidPrice1 = parseDouble(arr[27]);
                // Assigning index 28 replaces the MIN_VALUE marker even when the text is empty and
                // parses to 0, so a line that reaches this point no longer looks omitted at level
                // 1 on the bid side.
                this.BidVolume1 = parseInt(arr[28]);
                this.AskPrice1 = parseDouble(arr[29]);
                this.AskVolume1 = parseInt(arr[30]);
                this.BidPrice2 = parseDouble(arr[31]);
                this.BidVolume2 = parseInt(arr[32]);
                this.AskPrice2 = parseDouble(arr[33]);
                this.AskVolume2 = parseInt(arr[34]);
                this.BidPrice3 = parseDouble(arr[35]);
                this.BidVolume3 = parseInt(arr[36]);
                this.AskPrice3 = parseDouble(arr[37]);
                this.AskVolume3 = parseInt(arr[38]);
                this.BidPrice4 = parseDouble(arr[39]);
                this.BidVolume4 = parseInt(arr[40]);
                this.AskPrice4 = parseDouble(arr[41]);
                this.AskVolume4 = parseInt(arr[42]);
                this.BidPrice5 = parseDouble(arr[43]);
                this.BidVolume5 = parseInt(arr[44]);
                this.AskPrice5 = parseDouble(arr[45]);
                this.AskVolume5 = parseInt(arr[46]);
                this.AveragePrice = parseDouble(arr[47]);
            }
            // Set last, so the packet is routed to QuoteService only after all array reads have
            // passed.
            dispatcherType = DispatcherType.QuoteService;
        }
        catch (Exception exp)
        {
            // The exception is swallowed, so the caller always gets an object back. A failed parse
            // shows only through unset fields and the dispatcherType left unassigned.
            Logger.logError("行情", "行情推送解析出错 " + exp.getMessage());
        }
    }

    /**
     * 安全转换字符串为双精度实数类型
     * @param content 字符串
     * @return 双精度实数
     */
    private double parseDouble(String content)
    {
        // Returns 0 on any failure and logs it. Null content throws NullPointerException and empty
        // text throws NumberFormatException, and both are caught. Double.parseDouble trims
        // surrounding whitespace, so " 3521.5" gives 3521.5, while "" gives 0.
        double result = 0;
        try
        {
            result = Double.parseDouble(content);
        }
        catch (Exception exp)
        {
            Logger.logError("行情", "parseDouble出错 " + exp.getMessage());
        }
        return result;
    }

    /**
     * 安全转换字符串为整型
     * @param content 字符串
     * @return 整型
     */
    private int parseInt(String content)
    {
        // Returns 0 on failure and logs it. Integer.parseInt accepts no decimal point, no
        // surrounding spaces and no value beyond int range, so "150" gives 150, but "150.0", "
        // 150" and "3000000000" all give 0.
        int result = 0;
        try
        {
            result = Integer.parseInt(content);
        }
        catch (Exception exp)
        {
            Logger.logError("行情", "parseInt出错 " + exp.getMessage());
        }
        return result;
    }

    /**
     * 获取错误代码
     * @return 错误代码
     */
    public String getErr()
    {
        return err;
    }

    public void setErr(String err)
    {
        this.err = err;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public double getAskPrice1()
    {
        return AskPrice1;
    }

    public void setAskPrice1(double askPrice1)
    {
        AskPrice1 = askPrice1;
    }

    public double getAskPrice2()
    {
        return AskPrice2;
    }

    public void setAskPrice2(double askPrice2)
    {
        AskPrice2 = askPrice2;
    }

    public double getAskPrice3()
    {
        return AskPrice3;
    }

    public void setAskPrice3(double askPrice3)
    {
        AskPrice3 = askPrice3;
    }

    public double getAskPrice4()
    {
        return AskPrice4;
    }

    public void setAskPrice4(double askPrice4)
    {
        AskPrice4 = askPrice4;
    }

    public double getAskPrice5()
    {
        return AskPrice5;
    }

    public void setAskPrice5(double askPrice5)
    {
        AskPrice5 = askPrice5;
    }

    /**
     * Returns Integer.MIN_VALUE while level 1 was never filled; isOmitQuote tests this state.
     */
    public int getAskVolume1()
    {
        return AskVolume1;
    }

    public void setAskVolume1(int askVolume1)
    {
        AskVolume1 = askVolume1;
    }

    public int getAskVolume2()
    {
        return AskVolume2;
    }

    public void setAskVolume2(int askVolume2)
    {
        AskVolume2 = askVolume2;
    }

    public int getAskVolume3()
    {
        return AskVolume3;
    }

    public void setAskVolume3(int askVolume3)
    {
        AskVolume3 = askVolume3;
    }

    public int getAskVolume4()
    {
        return AskVolume4;
    }

    public void setAskVolume4(int askVolume4)
    {
        AskVolume4 = askVolume4;
    }

    public int getAskVolume5()
    {
        return AskVolume5;
    }

    public void setAskVolume5(int askVolume5)
    {
        AskVolume5 = askVolume5;
    }

    public double getAveragePrice()
    {
        return AveragePrice;
    }

    public void setAveragePrice(double averagePrice)
    {
        AveragePrice = averagePrice;
    }

    public double getBidPrice1()
    {
        return BidPrice1;
    }

    public void setBidPrice1(double bidPrice1)
    {
        BidPrice1 = bidPrice1;
    }

    public double getBidPrice2()
    {
        return BidPrice2;
    }

    public void setBidPrice2(double bidPrice2)
    {
        BidPrice2 = bidPrice2;
    }

    public double getBidPrice3()
    {
        return BidPrice3;
    }

    public void setBidPrice3(double bidPrice3)
    {
        BidPrice3 = bidPrice3;
    }

    public double getBidPrice4()
    {
        return BidPrice4;
    }

    public void setBidPrice4(double bidPrice4)
    {
        BidPrice4 = bidPrice4;
    }

    public double getBidPrice5()
    {
        return BidPrice5;
    }

    public void setBidPrice5(double bidPrice5)
    {
        BidPrice5 = bidPrice5;
    }

    /**
     * Returns Integer.MIN_VALUE until JSON, the setter or an extended comma line assigns it.
     */
    public int getBidVolume1()
    {
        return BidVolume1;
    }

    public void setBidVolume1(int bidVolume1)
    {
        BidVolume1 = bidVolume1;
    }

    public int getBidVolume2()
    {
        return BidVolume2;
    }

    public void setBidVolume2(int bidVolume2)
    {
        BidVolume2 = bidVolume2;
    }

    public int getBidVolume3()
    {
        return BidVolume3;
    }

    public void setBidVolume3(int bidVolume3)
    {
        BidVolume3 = bidVolume3;
    }

    public int getBidVolume4()
    {
        return BidVolume4;
    }

    public void setBidVolume4(int bidVolume4)
    {
        BidVolume4 = bidVolume4;
    }

    public int getBidVolume5()
    {
        return BidVolume5;
    }

    public void setBidVolume5(int bidVolume5)
    {
        BidVolume5 = bidVolume5;
    }

    public double getClosePrice()
    {
        return ClosePrice;
    }

    public void setClosePrice(double closePrice)
    {
        ClosePrice = closePrice;
    }

    public double getCurrDelta()
    {
        return CurrDelta;
    }

    public void setCurrDelta(double currDelta)
    {
        CurrDelta = currDelta;
    }

    public double getPreDelta()
    {
        return PreDelta;
    }

    public void setPreDelta(double preDelta)
    {
        PreDelta = preDelta;
    }

    public String getExchangeID()
    {
        return ExchangeID;
    }

    public void setExchangeID(String exchangeID)
    {
        ExchangeID = exchangeID;
    }

    public double getHighestPrice()
    {
        return HighestPrice;
    }

    public void setHighestPrice(double highestPrice)
    {
        HighestPrice = highestPrice;
    }

    public String getInstrumentID()
    {
        return InstrumentID;
    }

    public void setInstrumentID(String instrumentID)
    {
        InstrumentID = instrumentID;
    }

    public double getLastPrice()
    {
        return LastPrice;
    }

    public void setLastPrice(double lastPrice)
    {
        LastPrice = lastPrice;
    }

    public double getLowerLimitPrice()
    {
        return LowerLimitPrice;
    }

    public void setLowerLimitPrice(double lowerLimitPrice)
    {
        LowerLimitPrice = lowerLimitPrice;
    }

    public double getLowestPrice()
    {
        return LowestPrice;
    }

    public void setLowestPrice(double lowestPrice)
    {
        LowestPrice = lowestPrice;
    }

    /**
     * A packet filled only from JSON without "oi" returns -2147483648.0 here. A comma packet
     * returns the constructor argument for the short form, or the value at index 18 for the
     * extended form.
     */
    public double getOpenInterest()
    {
        return OpenInterest;
    }

    public void setOpenInterest(double openInterest)
    {
        OpenInterest = openInterest;
    }

    public double getOpenPrice()
    {
        return OpenPrice;
    }

    public void setOpenPrice(double openPrice)
    {
        OpenPrice = openPrice;
    }

    public double getPreClosePrice()
    {
        return PreClosePrice;
    }

    public void setPreClosePrice(double preClosePrice)
    {
        PreClosePrice = preClosePrice;
    }

    public double getPreOpenInterest()
    {
        return PreOpenInterest;
    }

    public void setPreOpenInterest(double preOpenInterest)
    {
        PreOpenInterest = preOpenInterest;
    }

    public double getPresettlementPrice()
    {
        return PresettlementPrice;
    }

    public void setPresettlementPrice(double presettlementPrice)
    {
        PresettlementPrice = presettlementPrice;
    }

    public String getRealInstrumentID()
    {
        return RealInstrumentID;
    }

    public void setRealInstrumentID(String realInstrumentID)
    {
        RealInstrumentID = realInstrumentID;
    }

    public double getSettlementPrice()
    {
        return SettlementPrice;
    }

    public void setSettlementPrice(double settlementPrice)
    {
        SettlementPrice = settlementPrice;
    }

    public String getTradeDate()
    {
        return TradeDate;
    }

    public void setTradeDate(String tradeDate)
    {
        TradeDate = tradeDate;
    }

    public String getTradingDay()
    {
        return TradingDay;
    }

    public void setTradingDay(String tradingDay)
    {
        TradingDay = tradingDay;
    }

    public double getTurnover()
    {
        return Turnover;
    }

    public void setTurnover(double turnover)
    {
        Turnover = turnover;
    }

    public int getUpdateMillisec()
    {
        return UpdateMillisec;
    }

    public void setUpdateMillisec(int updateMillisec)
    {
        UpdateMillisec = updateMillisec;
    }

    public String getUpdateTime()
    {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime)
    {
        UpdateTime = updateTime;
    }

    public double getUpperLimitPrice()
    {
        return UpperLimitPrice;
    }

    public void setUpperLimitPrice(double upperLimitPrice)
    {
        UpperLimitPrice = upperLimitPrice;
    }

    public int getVolume()
    {
        return Volume;
    }

    public void setVolume(int volume)
    {
        Volume = volume;
    }

    public int getNowVolume()
    {
        return NowVolume;
    }

    public void setNowVolume(int nowVolume)
    {
        NowVolume = nowVolume;
    }

    public double getIncOpenInterest()
    {
        return IncOpenInterest;
    }

    public void setIncOpenInterest(double incOpenInterest)
    {
        IncOpenInterest = incOpenInterest;
    }

    public int getShortLongStatus()
    {
        return ShortLongStatus;
    }

    public void setShortLongStatus(int shortLongStatus)
    {
        ShortLongStatus = shortLongStatus;
    }

    public int getOCstatus()
    {
        return OCstatus;
    }

    public void setOCstatus(int OCstatus)
    {
        this.OCstatus = OCstatus;
    }

    /**
     * Passes both level-1 volumes to ValueUtils.isMinInt. They start at Integer.MIN_VALUE. A
     * nine-field comma line never changes them, while an extended line that reaches index 30
     * assigns both.
     */
    public boolean isOmitQuote()
    {
        return ValueUtils.isMinInt(getBidVolume1()) &&
                ValueUtils.isMinInt(getAskVolume1());
    }
}
