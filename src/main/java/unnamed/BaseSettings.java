/*
 * Abstract base whose subclasses supply a title and a refresh step, sharing public order fields
 * that callers set directly.
 */
package unnamed;

public abstract class BaseSettings {
	/**
	 * 标题
	 */
	public abstract String getTitle();
	/**
	 * 刷新
	 */
	public abstract void refresh();
	/**
	 * 创建时间
	 */
	public final String businessUnit = String.valueOf(System.currentTimeMillis());

	public String exchangeId;
	public final int minVolume =0;
	/**
	 * Char literals stored as ints keep their char code, so '1' is held as 49 and '0' as 48.
	 */
	public int combHedgeFlag = '1';
	public int volumeCondition = '1';
	public final int fallbackCode = '0';
	public String instrumentName;
	public String instrumentId;
	public int volume;
	public int direction;
	public int combOffsetFlag;
	public int orderPriceType;
	public int globalId;
	public int maxLines;

}
