/*
 * Holds one product's reference data: identity, exchange, tick and multipliers, order-size limits,
 * position and close-handling codes, trading currency and collateral range. Many fields share name
 * and type with the instrument class in this package, including ProductClass, VolumeMultiple,
 * PriceTick, the four volume limits, the two position codes, UnderlyingMultiple, GlobalID and
 * UpdateTime. Nothing here copies values between the two classes. No constructor is declared, so
 * the object starts empty and is filled through the setters or, inside the package, through the
 * fields directly.
 */
package com.test.iAppTrade.Cydedor;

/**
 * 行情品种信息结构
 *
 */
public class CCydedorQuoteProductField {
    String	ProductID;						///产品ID
    String	ProductName;					///产品名称
    String	ExchangeID;						///交易所代码
    char	ProductClass;					///产品类别
    /**
     * VolumeMultiple is an int while UnderlyingMultiple is a double, so only the latter can hold a
     * fraction such as 0.5.
     */
    int	VolumeMultiple;					///数量乘数
    double	PriceTick;						///最小变动价位
    /**
     * No check keeps each minimum at or below its maximum, and a stored 0 cannot be told apart
     * from a limit that was never set.
     */
    int	MaxMarketOrderVolume;			///市价单最大下单量
    int	MinMarketOrderVolume;			///市价单最小下单量
    int	MaxLimitOrderVolume;			///限价单最大下单量
    int	MinLimitOrderVolume;			///限价单最小下单量
    char	PositionType;					///持仓类型
    char	PositionDateType;				///持仓日期类型
    char	CloseDealType;					///平仓处理类型
    /**
     * TradeCurrencyID is a String stored as given; the instrument class holds a currency under the
     * different name CurrencyType.
     */
    String	TradeCurrencyID;				///交易币种类型
    char	MortgageFundUseRange;			///质押资金可用范围
    String	ExchangeProductID;				///交易所品种代码
    double	UnderlyingMultiple;				///合约基础商品乘数
    /**
     * ProductAbbr is stored and returned exactly as given and stays null until set.
     */
    String	ProductAbbr;
    /**
     * GlobalID and UpdateTime hold no logic here. UpdateTime is a double and is 0.0 until set.
     */
    int	GlobalID;
    double	UpdateTime;

    /**
     * Each getter returns its field, and each setter overwrites it without a check. Because the
     * fields are package-private, code in other packages can reach them only through these
     * accessors.
     */
    public String getProductID() {
		return ProductID;
	}
	public void setProductID(String productID) {
		ProductID = productID;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getExchangeID() {
		return ExchangeID;
	}
	public void setExchangeID(String exchangeID) {
		ExchangeID = exchangeID;
	}
	public char getProductClass() {
		return ProductClass;
	}
	public void setProductClass(char productClass) {
		ProductClass = productClass;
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
	public char getCloseDealType() {
		return CloseDealType;
	}
	public void setCloseDealType(char closeDealType) {
		CloseDealType = closeDealType;
	}
	public String getTradeCurrencyID() {
		return TradeCurrencyID;
	}
	public void setTradeCurrencyID(String tradeCurrencyID) {
		TradeCurrencyID = tradeCurrencyID;
	}
	public char getMortgageFundUseRange() {
		return MortgageFundUseRange;
	}
	public void setMortgageFundUseRange(char mortgageFundUseRange) {
		MortgageFundUseRange = mortgageFundUseRange;
	}
	public String getExchangeProductID() {
		return ExchangeProductID;
	}
	public void setExchangeProductID(String exchangeProductID) {
		ExchangeProductID = exchangeProductID;
	}
	public double getUnderlyingMultiple() {
		return UnderlyingMultiple;
	}
	public void setUnderlyingMultiple(double underlyingMultiple) {
		UnderlyingMultiple = underlyingMultiple;
	}
	public String getProductAbbr() {
		return ProductAbbr;
	}
	public void setProductAbbr(String productAbbr) {
		ProductAbbr = productAbbr;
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
