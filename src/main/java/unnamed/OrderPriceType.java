/*
 * Enumerates order price types with labels and codes 97 to 102, plus Unknown at -1. fromCode maps
 * codes through a static map and falls back to Unknown instead of returning null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum OrderPriceType {
    Last("最新价", 97),
    Prior("对手价", 98),
    Stop("停板价", 99),
    Limit("指定价", 100),
    Market("市价", 101),
    Execute("触发价", 102),
    Unknown("未知类型", -1);

    private static Map<Integer, OrderPriceType> codeMap = new HashMap<>();

    static {
        for (OrderPriceType it : OrderPriceType.values()) {
            // Unknown stays out of the map, so -1 is resolved only by the fallback.
            if(it != Unknown) {
                codeMap.put(it.code, it);
            }
        }
    }

    private String label;
    private int code;

    OrderPriceType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }


    /**
     * containsKey guards the lookup, so for example 103 or -1 returns Unknown.
     */
    public static OrderPriceType fromCode(int code) {
        if(codeMap.containsKey(code)) {
            return codeMap.get(code);
        } else {
            return Unknown;
        }

    }


    public boolean isLatestOrPrior() {
        return this == Last || this == Prior;
    }
}
