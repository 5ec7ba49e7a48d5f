/*
 * Tracks the state of a condition order by numeric code, from 97 for not yet triggered to 103 for
 * insufficient position, with UNKNOWN at -1 as fallback. fromCode resolves codes through a static
 * map, and two precomputed strings give the untriggered code and the semicolon-joined codes of
 * every other known state.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 条件单状态
 */
public enum OrderTriggerStatus {
    /**
     * 尚未触发
     */
    NOT_EXECUTE(97, "尚未触发"),
    /**
     * 已触发
     */
    EXECUTE(98, "已触发"),
    /**
     * 已撤单
     */
    ACTION(99, "已撤单"),
    /**
     * 报单过期
     */
    EXPIRE(100, "报单过期"),
    /**
     * 触发失败
     */
    EXECUTE_FAIL(101, "触发失败"),
    /**
     * 触发成功
     */
    EXECUTE_SUCCESS(102, "触发成功"),
    /**
     * 仓位不足
     */
    POSITION_NOT_ENOUGH(103, "仓位不足"),
    /**
     * 未知
     */
    UNKNOWN(-1, "未知");


    /**
     * UNKNOWN is skipped, so its -1 code is never a key and fromCode reaches it only through the
     * fallback.
     */
    private static final Map<Integer, OrderTriggerStatus> codeMap = new HashMap<>();

    static {
        for (OrderTriggerStatus it : OrderTriggerStatus.values()) {
            if (it != UNKNOWN) {
                codeMap.put(it.code, it);
            }
        }
    }

    /**
     * Static fields of an enum are initialized after its constants, so reading the constants'
     * codes here is allowed.
     */
    public static final String notExecuteCodeText = String.valueOf(NOT_EXECUTE.getCode());
    /**
     * Formatted with the default locale; lists every known state except NOT_EXECUTE, in
     * declaration order, as one semicolon-separated string.
     */
    public static final String triggeredCodes =
            String.format(
                    Locale.getDefault(),
                    "%d;%d;%d;%d;%d;%d",
                    EXECUTE.getCode(),
                    ACTION.getCode(),
                    EXPIRE.getCode(),
                    EXECUTE_FAIL.getCode(),
                    EXECUTE_SUCCESS.getCode(),
                    POSITION_NOT_ENOUGH.getCode());


    int code;
    String description;

    OrderTriggerStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * For example 101 returns EXECUTE_FAIL, while 0 or -1 return UNKNOWN.
     */
    public static OrderTriggerStatus fromCode(int code) {
        if (codeMap.containsKey(code)) {
            return codeMap.get(code);
        } else {
            return UNKNOWN;
        }
    }

}
