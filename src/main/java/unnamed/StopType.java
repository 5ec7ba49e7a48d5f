/*
 * Distinguishes take-profit, stop-loss and floating take-profit with codes 0 to 2; only the code
 * has a getter.
 */
package unnamed;

/**
 * 止盈止损区别
 */

public enum StopType {

    TakeProfit(0, "止盈"),

    StopLoss(1, "止损"),

    FloatProfit(2, "浮动止盈");

    private int code;
    private String label;


    public int getCode() {
        return code;
    }



    StopType(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
