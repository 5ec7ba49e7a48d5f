/*
 * Holds one depth-of-market snapshot for an instrument: identifiers and day strings, session
 * prices, volume and interest figures, and five bid and five ask levels, with each level split
 * into separate price and volume fields. An instance is built either empty and filled through
 * setters, or in one call through the full constructor. All access is plain field reads and
 * writes, with no checks or derived values. The fields have package access, so code in the same
 * package can read and assign them without the accessors.
 */
package com.test.iAppTrade.Cydedor;

/**
 * Prices, turnover and interest figures are doubles, while volumes and status codes are ints; keep
 * that split in mind when copying to the history types, which store open-interest values as ints.
 */
public class CCydedorQuoteDepthMarketDataField {

	/** 交易日 */
	String TradingDay;
	/** 合约代码 */
	String InstrumentID;
	/** 交易所代码 */
	String ExchangeID;
	/** 合约在交易所的代码 */
	String ExchangeInstID;
	/** 最新价 */
	double LastPrice;
	/** 上次结算价 */
	double PreSettlementPrice;
	/** 昨收盘 */
	double PreClosePrice;
	/** 昨持仓量 */
	double PreOpenInterest;
	/** 今开盘 */
	double OpenPrice;
	/** 最高价 */
	double HighestPrice;
	/** 最低价 */
	double LowestPrice;
	/** 数量 */
	int Volume;
	/** 成交金额 */
	double Turnover;
	/** 持仓量 */
	double OpenInterest;
	/** 今收盘 */
	double ClosePrice;
	/** 本次结算价 */
	double SettlementPrice;
	/** 涨停板价 */
	double UpperLimitPrice;
	/** 跌停板价 */
	double LowerLimitPrice;
	/** 昨虚实度 */
	double PreDelta;
	/** 今虚实度 */
	double CurrDelta;
	/** 最后修改时间 */
	String UpdateTime;
	/** 最后修改毫秒 */
	int UpdateMillisec;
	/** 申买价一 */
	double BidPrice1;
	/** 申买价二 */
	double BidPrice2;
	/** 申买价三 */
	double BidPrice3;
	/** 申买价四 */
	double BidPrice4;
	/** 申买价五 */
	double BidPrice5;
	/** 申买量一 */
	int BidVolume1;
	/** 申买量二 */
	int BidVolume2;
	/** 申买量三 */
	int BidVolume3;
	/** 申买量四 */
	int BidVolume4;
	/** 申买量五 */
	int BidVolume5;
	/** 申卖价一 */
	double AskPrice1;
	/** 申卖价二 */
	double AskPrice2;
	/** 申卖价三 */
	double AskPrice3;
	/** 申卖价四 */
	double AskPrice4;
	/** 申卖价五 */
	double AskPrice5;
	/** 申卖量一 */
	int AskVolume1;
	/** 申卖量二 */
	int AskVolume2;
	/** 申卖量三 */
	int AskVolume3;
	/** 申卖量四 */
	int AskVolume4;
	/** 申卖量五 */
	int AskVolume5;
	/** 当日均价 */
	double AveragePrice;
	/** 业务日期 */
	String ActionDay;
	/** 当前量 */
	int NowVolume;
	/** 持仓增量 */
	double IncOpenInterest;
	/** 空(0)多(1)平(2)状态 */
	int ShortLongStatus;
	/** 开(0)平(1)状态 */
	int OCstatus;

	/**
	 * Leaves every String null and every number zero, so until a setter runs, getLastPrice()
	 * returns 0.0 and getTradingDay() returns null; a zero price therefore can't be told apart
	 * from one never set.
	 */
	public CCydedorQuoteDepthMarketDataField() {
	}

	/**
	 * Assigns all 48 values by position in field order. Many neighbours share a type, so swapping
	 * for example bidPrice2 and bidPrice3 compiles and stores the levels in the wrong slots. The
	 * incOpenInterest argument is an int widened into the double field, so 12 is stored as 12.0
	 * and a fractional increment can't be passed here.
	 */
	public CCydedorQuoteDepthMarketDataField(String tradingDay,
			String instrumentID, String exchangeID, String exchangeInstID,
			double lastPrice, double preSettlementPrice, double preClosePrice,
			double preOpenInterest, double openPrice, double highestPrice,
			double lowestPrice, int volume, double turnover,
			double openInterest, double closePrice, double settlementPrice,
			double upperLimitPrice, double lowerLimitPrice, double preDelta,
			double currDelta, String updateTime, int updateMillisec,
			double bidPrice1, double bidPrice2, double bidPrice3,
			double bidPrice4, double bidPrice5, int bidVolume1, int bidVolume2,
			int bidVolume3, int bidVolume4, int bidVolume5, double askPrice1,
			double askPrice2, double askPrice3, double askPrice4,
			double askPrice5, int askVolume1, int askVolume2, int askVolume3,
			int askVolume4, int askVolume5, double averagePrice,
			String actionDay, int nowVolume, int incOpenInterest,
			int shortLongStatus, int oCstatus) {
		super();
		TradingDay = tradingDay;
		InstrumentID = instrumentID;
		ExchangeID = exchangeID;
		ExchangeInstID = exchangeInstID;
		LastPrice = lastPrice;
		PreSettlementPrice = preSettlementPrice;
		PreClosePrice = preClosePrice;
		PreOpenInterest = preOpenInterest;
		OpenPrice = openPrice;
		HighestPrice = highestPrice;
		LowestPrice = lowestPrice;
		Volume = volume;
		Turnover = turnover;
		OpenInterest = openInterest;
		ClosePrice = closePrice;
		SettlementPrice = settlementPrice;
		UpperLimitPrice = upperLimitPrice;
		LowerLimitPrice = lowerLimitPrice;
		PreDelta = preDelta;
		CurrDelta = currDelta;
		UpdateTime = updateTime;
		UpdateMillisec = updateMillisec;
		BidPrice1 = bidPrice1;
		BidPrice2 = bidPrice2;
		BidPrice3 = bidPrice3;
		BidPrice4 = bidPrice4;
		BidPrice5 = bidPrice5;
		BidVolume1 = bidVolume1;
		BidVolume2 = bidVolume2;
		BidVolume3 = bidVolume3;
		BidVolume4 = bidVolume4;
		BidVolume5 = bidVolume5;
		AskPrice1 = askPrice1;
		AskPrice2 = askPrice2;
		AskPrice3 = askPrice3;
		AskPrice4 = askPrice4;
		AskPrice5 = askPrice5;
		AskVolume1 = askVolume1;
		AskVolume2 = askVolume2;
		AskVolume3 = askVolume3;
		AskVolume4 = askVolume4;
		AskVolume5 = askVolume5;
		AveragePrice = averagePrice;
		ActionDay = actionDay;
		NowVolume = nowVolume;
		IncOpenInterest = incOpenInterest;
		ShortLongStatus = shortLongStatus;
		OCstatus = oCstatus;
	}

	/**
	 * The accessors from here on only return or replace a single field, with no validation,
	 * trimming or update of related fields.
	 */
	public String getTradingDay() {
		return TradingDay;
	}

	public void setTradingDay(String tradingDay) {
		TradingDay = tradingDay;
	}

	public String getInstrumentID() {
		return InstrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		InstrumentID = instrumentID;
	}

	public String getExchangeID() {
		return ExchangeID;
	}

	public void setExchangeID(String exchangeID) {
		ExchangeID = exchangeID;
	}

	public String getExchangeInstID() {
		return ExchangeInstID;
	}

	public void setExchangeInstID(String exchangeInstID) {
		ExchangeInstID = exchangeInstID;
	}

	/**
	 * Price setters accept any double, including negatives or NaN; nothing keeps LowestPrice at or
	 * below HighestPrice or the last price inside the limit prices.
	 */
	public double getLastPrice() {
		return LastPrice;
	}

	public void setLastPrice(double lastPrice) {
		LastPrice = lastPrice;
	}

	public double getPreSettlementPrice() {
		return PreSettlementPrice;
	}

	public void setPreSettlementPrice(double preSettlementPrice) {
		PreSettlementPrice = preSettlementPrice;
	}

	public double getPreClosePrice() {
		return PreClosePrice;
	}

	public void setPreClosePrice(double preClosePrice) {
		PreClosePrice = preClosePrice;
	}

	public double getPreOpenInterest() {
		return PreOpenInterest;
	}

	public void setPreOpenInterest(double preOpenInterest) {
		PreOpenInterest = preOpenInterest;
	}

	public double getOpenPrice() {
		return OpenPrice;
	}

	public void setOpenPrice(double openPrice) {
		OpenPrice = openPrice;
	}

	public double getHighestPrice() {
		return HighestPrice;
	}

	public void setHighestPrice(double highestPrice) {
		HighestPrice = highestPrice;
	}

	public double getLowestPrice() {
		return LowestPrice;
	}

	public void setLowestPrice(double lowestPrice) {
		LowestPrice = lowestPrice;
	}

	/**
	 * Volume is an int while Turnover and OpenInterest are doubles, so a volume above
	 * Integer.MAX_VALUE cannot be held here.
	 */
	public int getVolume() {
		return Volume;
	}

	public void setVolume(int volume) {
		Volume = volume;
	}

	public double getTurnover() {
		return Turnover;
	}

	public void setTurnover(double turnover) {
		Turnover = turnover;
	}

	public double getOpenInterest() {
		return OpenInterest;
	}

	public void setOpenInterest(double openInterest) {
		OpenInterest = openInterest;
	}

	public double getClosePrice() {
		return ClosePrice;
	}

	public void setClosePrice(double closePrice) {
		ClosePrice = closePrice;
	}

	public double getSettlementPrice() {
		return SettlementPrice;
	}

	public void setSettlementPrice(double settlementPrice) {
		SettlementPrice = settlementPrice;
	}

	public double getUpperLimitPrice() {
		return UpperLimitPrice;
	}

	public void setUpperLimitPrice(double upperLimitPrice) {
		UpperLimitPrice = upperLimitPrice;
	}

	public double getLowerLimitPrice() {
		return LowerLimitPrice;
	}

	public void setLowerLimitPrice(double lowerLimitPrice) {
		LowerLimitPrice = lowerLimitPrice;
	}

	public double getPreDelta() {
		return PreDelta;
	}

	public void setPreDelta(double preDelta) {
		PreDelta = preDelta;
	}

	public double getCurrDelta() {
		return CurrDelta;
	}

	public void setCurrDelta(double currDelta) {
		CurrDelta = currDelta;
	}

	/**
	 * The time string and the millisecond count are stored separately; a caller that needs a full
	 * timestamp must combine UpdateTime with UpdateMillisec itself.
	 */
	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public int getUpdateMillisec() {
		return UpdateMillisec;
	}

	public void setUpdateMillisec(int updateMillisec) {
		UpdateMillisec = updateMillisec;
	}

	/**
	 * Each of the five bid levels is its own field rather than an array element, so setting
	 * BidPrice1 leaves BidPrice2 through BidPrice5 and all volumes unchanged, and code that walks
	 * the book has to name each level.
	 */
	public double getBidPrice1() {
		return BidPrice1;
	}

	public void setBidPrice1(double bidPrice1) {
		BidPrice1 = bidPrice1;
	}

	public double getBidPrice2() {
		return BidPrice2;
	}

	public void setBidPrice2(double bidPrice2) {
		BidPrice2 = bidPrice2;
	}

	public double getBidPrice3() {
		return BidPrice3;
	}

	public void setBidPrice3(double bidPrice3) {
		BidPrice3 = bidPrice3;
	}

	public double getBidPrice4() {
		return BidPrice4;
	}

	public void setBidPrice4(double bidPrice4) {
		BidPrice4 = bidPrice4;
	}

	public double getBidPrice5() {
		return BidPrice5;
	}

	public void setBidPrice5(double bidPrice5) {
		BidPrice5 = bidPrice5;
	}

	public int getBidVolume1() {
		return BidVolume1;
	}

	public void setBidVolume1(int bidVolume1) {
		BidVolume1 = bidVolume1;
	}

	public int getBidVolume2() {
		return BidVolume2;
	}

	public void setBidVolume2(int bidVolume2) {
		BidVolume2 = bidVolume2;
	}

	public int getBidVolume3() {
		return BidVolume3;
	}

	public void setBidVolume3(int bidVolume3) {
		BidVolume3 = bidVolume3;
	}

	public int getBidVolume4() {
		return BidVolume4;
	}

	public void setBidVolume4(int bidVolume4) {
		BidVolume4 = bidVolume4;
	}

	public int getBidVolume5() {
		return BidVolume5;
	}

	public void setBidVolume5(int bidVolume5) {
		BidVolume5 = bidVolume5;
	}

	/**
	 * Ask levels mirror the bid levels: AskPriceN pairs with AskVolumeN for the same N, and
	 * nothing orders the five prices.
	 */
	public double getAskPrice1() {
		return AskPrice1;
	}

	public void setAskPrice1(double askPrice1) {
		AskPrice1 = askPrice1;
	}

	public double getAskPrice2() {
		return AskPrice2;
	}

	public void setAskPrice2(double askPrice2) {
		AskPrice2 = askPrice2;
	}

	public double getAskPrice3() {
		return AskPrice3;
	}

	public void setAskPrice3(double askPrice3) {
		AskPrice3 = askPrice3;
	}

	public double getAskPrice4() {
		return AskPrice4;
	}

	public void setAskPrice4(double askPrice4) {
		AskPrice4 = askPrice4;
	}

	public double getAskPrice5() {
		return AskPrice5;
	}

	public void setAskPrice5(double askPrice5) {
		AskPrice5 = askPrice5;
	}

	public int getAskVolume1() {
		return AskVolume1;
	}

	public void setAskVolume1(int askVolume1) {
		AskVolume1 = askVolume1;
	}

	public int getAskVolume2() {
		return AskVolume2;
	}

	public void setAskVolume2(int askVolume2) {
		AskVolume2 = askVolume2;
	}

	public int getAskVolume3() {
		return AskVolume3;
	}

	public void setAskVolume3(int askVolume3) {
		AskVolume3 = askVolume3;
	}

	public int getAskVolume4() {
		return AskVolume4;
	}

	public void setAskVolume4(int askVolume4) {
		AskVolume4 = askVolume4;
	}

	public int getAskVolume5() {
		return AskVolume5;
	}

	public void setAskVolume5(int askVolume5) {
		AskVolume5 = askVolume5;
	}

	/**
	 * AveragePrice is stored as given; it is not computed from Turnover and Volume.
	 */
	public double getAveragePrice() {
		return AveragePrice;
	}

	public void setAveragePrice(double averagePrice) {
		AveragePrice = averagePrice;
	}

	/**
	 * ActionDay is kept apart from TradingDay, and neither string is parsed or compared here.
	 */
	public String getActionDay() {
		return ActionDay;
	}

	public void setActionDay(String actionDay) {
		ActionDay = actionDay;
	}

	public int getNowVolume() {
		return NowVolume;
	}

	public void setNowVolume(int nowVolume) {
		NowVolume = nowVolume;
	}

	/**
	 * Returns the double field, while the matching setter takes an int.
	 */
	public double getIncOpenInterest() {
		return IncOpenInterest;
	}

	/**
	 * The int argument widens to double on assignment, so -5 becomes -5.0 and only whole
	 * increments can be stored through this setter; a direct field write from within the package
	 * can store a fraction.
	 */
	public void setIncOpenInterest(int incOpenInterest) {
		IncOpenInterest = incOpenInterest;
	}

	/**
	 * Any int is accepted; the 0, 1 and 2 codes in the field comment are not enforced, so a value
	 * such as 7 is stored unchanged.
	 */
	public int getShortLongStatus() {
		return ShortLongStatus;
	}

	public void setShortLongStatus(int shortLongStatus) {
		ShortLongStatus = shortLongStatus;
	}

	/**
	 * OCstatus likewise keeps whatever int it is given.
	 */
	public int getOCstatus() {
		return OCstatus;
	}

	public void setOCstatus(int oCstatus) {
		OCstatus = oCstatus;
	}

}
