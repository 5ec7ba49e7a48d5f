/*
 * Names quote price types (last price, first bid and first ask) plus a time type, with codes 97 to
 * 100, and exposes precomputed code strings for the three price types and for time.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum QuotePriceType {

    Last("最新价", 97),
    Bid("买一价", 98),
    Ask("卖一价", 99),
    Time("时间", 100);


    private static Map<Integer, QuotePriceType> codeMap = new HashMap<>();

    static {
        for(QuotePriceType t : QuotePriceType.values()) {
            codeMap.put(t.code, t);
        }
    }

    /**
     * 三种报价类型的codes
     */
    public static final String priceCodes =
            String.format(
                    Locale.ROOT,
                    "%d;%d;%d",
                    Last.getCode(),
                    Bid.getCode(),
                    Ask.getCode());

    /**
     * Locale.ROOT keeps the digits plain, so priceCodes above is "97;98;99" and timeCode is "100".
     */
    public static final String timeCode = String.valueOf(Time.getCode());

    private String label;
    private int code;


    QuotePriceType(String label, int code) {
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
     * Returns null for codes outside 97–100, since no fallback constant exists.
     */
    public static QuotePriceType fromCode(int code) {
        return codeMap.get(code);
    }
}
