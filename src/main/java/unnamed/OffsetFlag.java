/*
 * Lists order offset flags with display labels and codes 48 to 54, which are the character codes
 * of '0' to '6'.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum OffsetFlag {

    Open("开仓", 48),
    Close("平仓", 49),
    ForceClose("强平", 50),
    CloseToday("平今", 51),
    CloseYesterday("平昨", 52),
    ForceReduce("强减", 53),
    LocalForceClose("本地强平", 54);

    /**
     * Keyed by code; the labels match those returned by TradeTextUtils.OffsetNameMapper for the
     * same codes.
     */
    private static Map<Integer, OffsetFlag> codeMap = new HashMap<>();

    static {
        OffsetFlag[] its = OffsetFlag.values();
        for (OffsetFlag it : its) {
            codeMap.put(it.code, it);
        }
    }

    private String label;
    private int code;

    OffsetFlag(String label, int code) {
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
