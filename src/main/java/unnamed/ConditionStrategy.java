/*
 * Binds each order strategy to a numeric code, a ConditionOrderType and the QueryJob that pages
 * its list from the server. Price and time condition orders use ConditionQueryJob, and the three
 * terminate kinds use TerminateOrderPager. Each constant creates its job once when the enum loads,
 * so every caller of getHandler shares that one pager and its page counter.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum ConditionStrategy {
    //定价单
    PriceCondition(97, ConditionOrderType.Condition_Price,
            new ConditionQueryJob(ConditionOrderType.Condition_Price)),
    //定时单
    TimeCondition(100, ConditionOrderType.Condition_Time,
            new ConditionQueryJob(ConditionOrderType.Condition_Time)),
    ProfitTerminate(0, ConditionOrderType.Terminate_Profit,
            new TerminateOrderPager(ConditionOrderType.Terminate_Profit)),
    LossTerminate(1, ConditionOrderType.Terminate_Loss,
            new TerminateOrderPager(ConditionOrderType.Terminate_Loss)),
    //浮动止盈单（以止损单发送，terminateInner=1）
    FloatProfitTerminate(2, ConditionOrderType.Float_Profit,
            new TerminateOrderPager(ConditionOrderType.Float_Profit));

    /**
     * Filled by the static block, which runs after all constants exist; if two constants shared a
     * code or a type, only the later one would be kept.
     */
    private static Map<Integer, ConditionStrategy> byCode = new HashMap<>();

    private static Map<ConditionOrderType, ConditionStrategy> byCondition = new HashMap<>();

    static {
        for (ConditionStrategy s : values()) {
            byCode.put(s.code, s);
            byCondition.put(s.condition, s);
        }
    }


    private int code;
    private ConditionOrderType condition;
    private QueryJob handler;

    ConditionStrategy(int code, ConditionOrderType c,
                      QueryJob queryJob) {
        this.code = code;
        this.handler = queryJob;
        this.condition = c;
    }

    public QueryJob getHandler() {
        return handler;
    }

    /**
     * Returns null for a type that no constant uses.
     */
    public static ConditionStrategy fromCondition(ConditionOrderType key) {
        return byCondition.get(key);
    }
}
