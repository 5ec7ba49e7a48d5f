/*
 * Lists the chart indicators in a fixed cycle order, each with a display label that carries its
 * parameters; allTypes keeps declaration order for index lookups.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public enum IndicatorType {
	KDJ("KDJ(9,3,3)"), RSI("RSI(7,14)"), BIAS("BIAS(6,12,24)"), ATR("ATR(26)"), DMI(
			"DMI(14,6)"), WR("WR(14)"), MACD("MACD(12,26,9)");
	private static List<IndicatorType> allTypes = new ArrayList<IndicatorType>();
	static {
		for (IndicatorType type : IndicatorType.values()) {
			allTypes.add(type);
		}
	}

	private String label;

	private IndicatorType(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public static IndicatorType next(IndicatorType type) {
		int index = allTypes.indexOf(type);
		// Wraps from the last type to the first, so MACD is followed by KDJ; a type not in the
		// list gives index -1 and so also KDJ.
		index = (index == allTypes.size() - 1) ? 0 : index + 1;
		return allTypes.get(index);
	}

	public static IndicatorType fromLabelPrefix(String labelPrefix) {
		// Returns the first type, in declaration order, whose label starts with the prefix, e.g.
		// "RSI" gives RSI; no match falls back to KDJ.
		for (IndicatorType type : IndicatorType.values()) {
			if (type.label.startsWith(labelPrefix))
				return type;
		}
		return allTypes.get(0);
	}
}
