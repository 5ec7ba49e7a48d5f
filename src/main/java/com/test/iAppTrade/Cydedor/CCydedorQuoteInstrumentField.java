/*
 * Holds one instrument's reference data as a mutable bean: exchange and product identity, names,
 * delivery and listing dates, order-size limits, tick and multiplier, margin ratios, option terms
 * and currency. No constructor is declared, so callers start with an empty object and fill it
 * through the setters, or, from inside this package, by writing the package-private fields
 * directly. Each getter returns its field unchanged. Each setter stores its argument with no check
 * or conversion, so later readers see exactly what was written.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 行情结构
 *
 */
public class CCydedorQuoteInstrumentField {
    String	ExchangeID;						///交易所ID
    String	ProductID;						///产品ID
    char	ProductClass;					///产品类别
    String	InstrumentID;					///合约ID
    String	InstrumentAbbr;						///合约简称
    String	InstrumentName;					///合约名称
    String	InstrumentPinYin;
    String	InstrumentShortPinYin;
    String	ExchangeInstID;					///交易所代码
    /**
     * Year and month are separate ints with no range check, so a month of 0 or 13 is stored as
     * given. A stored 0 cannot be told apart from a field that was never set.
     */
    int	DeliveryYear;					///交割年份
    int	DeliveryMonth;					///交割月
    /**
     * The four volume limits are independent ints, and nothing here keeps a minimum at or below
     * its maximum. For example, min 1 with max 500 is accepted, and so is min 600 with max 500.
     */
    int	MaxMarketOrderVolume;			///市价单最大下单量
    int	MinMarketOrderVolume;			///市价单最小下单量
    int	MaxLimitOrderVolume;			///限价单最大下单量
    int	MinLimitOrderVolume;			///限价单最小下单量
    /**
     * This is an int, so it cannot hold a fractional multiplier; the double UnderlyingMultiple
     * below can.
     */
    int	VolumeMultiple;					///数量乘数
    /**
     * The tick is held as a double, so a value such as 0.2 is stored as the nearest binary value.
     * An exact test such as price % PriceTick == 0 can therefore fail for prices that are true
     * multiples, and comparisons need a tolerance.
     */
    double	PriceTick;						///最小变动价位
    /**
     * All five dates are plain strings, stored without parsing or format checks, and they stay
     * null until set.
     */
    String	CreateDate;						///创建日
    String	OpenDate;						///上市日
    String	ExpireDate;						///到期日
    String	StartDelivDate;					///开始交割日
    String	EndDelivDate;					///结束交割日
    char	InstLifePhase;					///合约生命周期状态
    /**
     * This is an int rather than a boolean, so any value can be stored, and nothing here maps it
     * to true or false.
     */
    int	IsTrading;						///当前是否交易
    char	PositionType;					///持仓类型
    char	PositionDateType;				///持仓日期类型
    /**
     * The long and short ratios are independent doubles with no range check.
     */
    double	LongMarginRatio;				///多头保证金率
    double	ShortMarginRatio;				///空头保证金率
    char	MaxMarginSideAlgorithm;			///是否使用大额单边保证金算法
    String	UnderlyingInstrID;				///基础商品ID
    double	StrikePrice;					///执行价
    char	OptionsType;					///期权类型
    double	UnderlyingMultiple;				///合约基础商品乘数
    char	CombinationType;				///组合类型
    String	CurrencyType;					///交易货币ID
    String	RealInstrumentID;				///真实合约ID
    /**
     * GlobalID and UpdateTime also appear on the product and query classes in this package, and
     * they carry no logic here. UpdateTime is a double, not a string like the date fields above.
     */
    int	GlobalID;
    double	UpdateTime;

	/**
	 * The accessors are declared in a different order from the fields. Each setter overwrites its
	 * field without a check, so passing null clears a String field.
	 */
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
	public String getInstrumentName() {
		return InstrumentName;
	}
	public void setInstrumentName(String instrumentName) {
		InstrumentName = instrumentName;
	}
	public String getExchangeInstID() {
		return ExchangeInstID;
	}
	public void setExchangeInstID(String exchangeInstID) {
		ExchangeInstID = exchangeInstID;
	}
	public String getProductID() {
		return ProductID;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	public char getProductClass() {
		return ProductClass;
	}
	public void setProductClass(char productClass) {
		ProductClass = productClass;
	}
	public int getDeliveryYear() {
		return DeliveryYear;
	}
	public void setDeliveryYear(int deliveryYear) {
		DeliveryYear = deliveryYear;
	}
	public int getDeliveryMonth() {
		return DeliveryMonth;
	}
	public void setDeliveryMonth(int deliveryMonth) {
		DeliveryMonth = deliveryMonth;
	}
	public int getMaxMarketOrderVolume() {
		return MaxMarketOrderVolume;
	}
	public void setMaxMarketOrderVolume(int maxMarketOrderVolume) {
		MaxMarketOrderVolume = maxMarketOrderVolume;
	}
	public int getMinMarketOrderVolume() {
		return MinMarketOrderVolume;
	}
	public void setMinMarketOrderVolume(int minMarketOrderVolume) {
		MinMarketOrderVolume = minMarketOrderVolume;
	}
	public int getMaxLimitOrderVolume() {
		return MaxLimitOrderVolume;
	}
	public void setMaxLimitOrderVolume(int maxLimitOrderVolume) {
		MaxLimitOrderVolume = maxLimitOrderVolume;
	}
	public int getMinLimitOrderVolume() {
		return MinLimitOrderVolume;
	}
	public void setMinLimitOrderVolume(int minLimitOrderVolume) {
		MinLimitOrderVolume = minLimitOrderVolume;
	}
	public int getVolumeMultiple() {
		return VolumeMultiple;
	}
	public void setVolumeMultiple(int volumeMultiple) {
		VolumeMultiple = volumeMultiple;
	}
	public double getPriceTick() {
		return PriceTick;
	}
	public void setPriceTick(double priceTick) {
		PriceTick = priceTick;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getOpenDate() {
		return OpenDate;
	}
	public void setOpenDate(String openDate) {
		OpenDate = openDate;
	}
	public String getExpireDate() {
		return ExpireDate;
	}
	public void setExpireDate(String expireDate) {
		ExpireDate = expireDate;
	}
	public String getStartDelivDate() {
		return StartDelivDate;
	}
	public void setStartDelivDate(String startDelivDate) {
		StartDelivDate = startDelivDate;
	}
	public String getEndDelivDate() {
		return EndDelivDate;
	}
	public void setEndDelivDate(String endDelivDate) {
		EndDelivDate = endDelivDate;
	}
	public char getInstLifePhase() {
		return InstLifePhase;
	}
	public void setInstLifePhase(char instLifePhase) {
		InstLifePhase = instLifePhase;
	}
	public int getIsTrading() {
		return IsTrading;
	}
	public void setIsTrading(int isTrading) {
		IsTrading = isTrading;
	}
	public char getPositionType() {
		return PositionType;
	}
	public void setPositionType(char positionType) {
		PositionType = positionType;
	}
	public char getPositionDateType() {
		return PositionDateType;
	}
	public void setPositionDateType(char positionDateType) {
		PositionDateType = positionDateType;
	}
	public double getLongMarginRatio() {
		return LongMarginRatio;
	}
	public void setLongMarginRatio(double longMarginRatio) {
		LongMarginRatio = longMarginRatio;
	}
	public double getShortMarginRatio() {
		return ShortMarginRatio;
	}
	public void setShortMarginRatio(double shortMarginRatio) {
		ShortMarginRatio = shortMarginRatio;
	}
	public char getMaxMarginSideAlgorithm() {
		return MaxMarginSideAlgorithm;
	}
	public void setMaxMarginSideAlgorithm(char maxMarginSideAlgorithm) {
		MaxMarginSideAlgorithm = maxMarginSideAlgorithm;
	}
	public String getUnderlyingInstrID() {
		return UnderlyingInstrID;
	}
	public void setUnderlyingInstrID(String underlyingInstrID) {
		UnderlyingInstrID = underlyingInstrID;
	}
	public double getStrikePrice() {
		return StrikePrice;
	}
	public void setStrikePrice(double strikePrice) {
		StrikePrice = strikePrice;
	}
	public char getOptionsType() {
		return OptionsType;
	}
	public void setOptionsType(char optionsType) {
		OptionsType = optionsType;
	}
	public double getUnderlyingMultiple() {
		return UnderlyingMultiple;
	}
	public void setUnderlyingMultiple(double underlyingMultiple) {
		UnderlyingMultiple = underlyingMultiple;
	}
	public char getCombinationType() {
		return CombinationType;
	}
	public void setCombinationType(char combinationType) {
		CombinationType = combinationType;
	}
	public String getInstrumentAbbr() {
		return InstrumentAbbr;
	}
	public void setInstrumentAbbr(String instrumentAbbr) {
		InstrumentAbbr = instrumentAbbr;
	}
	public String getInstrumentPinYin() {
		return InstrumentPinYin;
	}
	public void setInstrumentPinYin(String instrumentPinYin) {
		InstrumentPinYin = instrumentPinYin;
	}
	public String getInstrumentShortPinYin() {
		return InstrumentShortPinYin;
	}
	public void setInstrumentShortPinYin(String instrumentShortPinYin) {
		InstrumentShortPinYin = instrumentShortPinYin;
	}
	public String getCurrencyType() {
		return CurrencyType;
	}
	public void setCurrencyType(String currencyType) {
		CurrencyType = currencyType;
	}
	public String getRealInstrumentID() {
		return RealInstrumentID;
	}
	public void setRealInstrumentID(String realInstrumentID) {
		RealInstrumentID = realInstrumentID;
	}
	public int getGlobalID() {
		return GlobalID;
	}
	public void setGlobalID(int globalID) {
		GlobalID = globalID;
	}
	public double getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(double updateTime) {
		UpdateTime = updateTime;
	}

}
