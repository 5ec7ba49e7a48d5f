/*
 * Defines buy and sell directions with labels and codes 48 and 49, the same values that
 * TradeTextUtils.DirectionReverser swaps.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum TradeDirection {

    Buy("买入", 48),
    Sell("卖出", 49);

    private static Map<Integer, TradeDirection> codeMap = new HashMap<>();

    static {
        TradeDirection[] its = TradeDirection.values();
        for (TradeDirection it : its) {
            codeMap.put(it.code, it);
        }
    }

    private String label;
    private int code;

    TradeDirection(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }


}
