/*
 * Lists the chart periods, each with a code, a display label and a period type, and builds two
 * static lookups once all constants exist.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * K线类别
 */
public enum KLineType {
	K_1(0, "分时", 1),
	K_MIN(1, "1分", 1),
	K_Day(2, "日", 3),
	K_Week(3, "周K", 4),
	K_Month(4, "月K", 5),
    K_5(20, "5分", 6),
    K_15(21, "15分", 10),
    K_30(22, "30分", 11),
    K_60(23, "60分", 2),
    K_SEASON(24, "季K", 12),
    K_Year(25, "年K", 14),;

	private static SparseArray<KLineType> BY_CODE = new SparseArray<>();
	private static Map<Integer, KLineType> BY_PERIOD_TYPE = new HashMap<>();

	static {
		for (KLineType type : KLineType.values()) {
			BY_CODE.put(type.code, type);
			// K_1 and K_MIN share period type 1, and K_MIN is put later, so fromPeriodType(1)
			// returns K_MIN.
			BY_PERIOD_TYPE.put(type.periodType, type);
		}
	}
	int code;
	String label;
	int periodType;

	KLineType(int code, String label, int periodType) {
		this.code = code;
		this.label = label;
		this.periodType = periodType;
	}

	/**
	 * 获取K线类别的描述
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * 获取周期类型
	 */
	public int getPeriodType() {
		return periodType;
	}

	public static KLineType fromCode(int code) {
		// Both lookups return null for a value that no constant carries.
		return BY_CODE.get(code);
	}

	public static KLineType fromPeriodType(int periodType) {
		return BY_PERIOD_TYPE.get(periodType);
	}
}
