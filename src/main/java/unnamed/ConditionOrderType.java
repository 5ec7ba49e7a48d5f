/*
 * Classifies cloud orders into price and time condition orders and take-profit, stop-loss and
 * floating take-profit orders, each carrying a category, a cloud group name and a history or
 * detail name.
 */
package unnamed;

/**
 * 条件单类别；
 * 包括 条件单、止盈止损单；
 */
public enum ConditionOrderType {
    /**
     * 价格 条件单
     */
    Condition_Price("条件单", "云条件单", "价格条件单"),
    /**
     * 时间 条件单
     */
    Condition_Time("条件单", "云条件单", "时间条件单"),

    /**
     * 止盈单
     */
    Terminate_Profit("止盈止损单", "云损盈单", "止盈历史"),
    /**
     * 止损单
     */
    Terminate_Loss("止盈止损单", "云损盈单", "止损历史"),
    /**
     * 浮动止盈单
     */
    Float_Profit("浮动止盈单", "云损盈单", "浮动止盈单历史");


    /**
     * Take-profit and stop-loss share one category and one cloud name, and differ only in
     * detailName.
     */
    String category;
    String cloudName;
    String detailName;

    ConditionOrderType(String category, String cloudName, String detailName) {
        this.category = category;
        this.cloudName = cloudName;
        this.detailName = detailName;
    }

    public String getCloudName() {
        return cloudName;
    }

    public String getDetailName() {
        return detailName;
    }


    /**
     * True only for the two condition kinds; the three stop and float kinds return false.
     */
    public boolean isCondition() {
        return this == Condition_Price || this == Condition_Time;
    }

}
