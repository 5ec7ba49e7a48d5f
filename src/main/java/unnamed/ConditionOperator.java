/*
 * Defines condition trigger operators, each with a display label, a numeric code from 97 to 102
 * and a display symbol, which is ValueUtils.EMPTY for the two break operators. A static map built
 * when the enum loads lets fromCode turn a stored code back into its constant.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 触发逻辑
 * 97向上突破, 98向下突破, 99大于, 100小于, 101大于等于, 102小于等于
 */
public enum ConditionOperator {
    /**
     * 向上突破
     */
    UpBreak("向上突破", 97, ValueUtils.EMPTY),
    /**
     * 向下突破
     */
    DownBreak("向下突破", 98, ValueUtils.EMPTY),
    /**
     * 大于
     */
    GreaterThan("大于", 99, "＞"),
    /**
     * 小于
     */
    LessThan("小于", 100, "＜"),
    /**
     * 大于等于
     */
    GreaterEqual("大于等于", 101, "≥"),
    /**
     * 小于等于
     */
    LessEqual("小于等于", 102, "≤");


    /**
     * Filled once by the static block below; the codes are distinct, so each code maps to exactly
     * one constant.
     */
    private static Map<Integer, ConditionOperator> codeMap = new HashMap<>();

    static {
        for (ConditionOperator type : ConditionOperator.values()) {
            codeMap.put(type.code, type);
        }
    }

    private String label;
    private int code;
    private String symbol;


    ConditionOperator(String label, int code, String symbol) {
        this.label = label;
        this.code = code;
        this.symbol = symbol;
    }


    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }


    /**
     * No fallback constant exists here, so a code outside 97–102, for example 103, returns null
     * from the map.
     */
    public static ConditionOperator fromCode(int code) {
        return codeMap.get(code);
    }
}
