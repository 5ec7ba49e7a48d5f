/*
 * Enumerates the supported exchanges, each with an int code, an exchange id and a display name,
 * plus Unknown as a fallback. A static table built at class load maps each exchange id except
 * Unknown's to its constant, so lookups by id take constant time.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum Exchange2 {
    CFFEX(2, "CFFEX", "中金所"),
    SHFE(3, "SHFE", "上期所"),
    DCE(4, "DCE", "大商所"),
    CZCE(5, "CZCE", "郑商所"),
    INE(1, "INE", "能源所"),
    Unknown(-1, ValueUtils.EMPTY, ValueUtils.EMPTY);

    private static final Map<String, Exchange2> lookup = new HashMap<>();

    static {
        for (Exchange2 e : values()) {
            if (e != Unknown) {
                lookup.put(e.exchangeId, e);
            }
        }
    }

    private final int code;
    private final String exchangeId;
    private final String exchangeName;

    Exchange2(int code, String exchangeId, String exchangeName) {
        this.code = code;
        this.exchangeId = exchangeId;
        this.exchangeName = exchangeName;
    }

    public boolean isIneOrShfe() {
        return this == INE || this == SHFE;
    }

    /**
     * Looks up by exchange id, not by the int code: fromCode("DCE") returns DCE, while null or any
     * unmatched string returns Unknown.
     */
    public static Exchange2 fromCode(String code) {
        return lookup.containsKey(code) ? lookup.get(code) : Unknown;
    }

    public int getCode() {
        return code;
    }

    public String getExchangeId() {
        return exchangeId;
    }
}
