/*
 * Lists quote modes by display label, with a flag telling whether the mode can queue; only Market
 * cannot. fromLabel maps a label string back to its constant.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum QuoteMode {

    Market("市价", false),
    Queue("排队价", true),
    Prior("对手价", true),
    Limit("限价", true),
    Latest("最新价", true)
    ;

    private static Map<String, QuoteMode> labelMap = new HashMap<>();

    static {
        QuoteMode[] its = QuoteMode.values();
        for(QuoteMode it : its) {
            labelMap.put(it.label, it);
        }
    }

    String label;
    boolean queueable;


    QuoteMode(String label, boolean queueable) {
        this.label = label;
        this.queueable = queueable;
    }


    public String getLabel() {
        return label;
    }

    public boolean getQueueable() {
        return queueable;
    }

    /**
     * Matches the exact label text; any other string, or null, yields null from the map.
     */
    public static QuoteMode fromLabel(String label) {
        return labelMap.get(label);
    }

    public boolean isLimit() {
        return this == QuoteMode.Limit;
    }
}
