package unnamed;

/**
 * Key callbacks of the order keyboard (KeyBoardWindow), one per key group. sortMode tells which
 * input (price, volume or tick count) the keyboard is editing.
 */
public interface SortListener {
    /**
     * 数字键
     */
    public void onNumberKey(int digit, String text, SortMode sortMode);
    /**
     * 报价类型键
     * @param mode 报价类型
     * @param sortMode 当前的输入
     */
    public void onPriceTypeKey(QuoteMode mode, SortMode sortMode);
    /**
     * 超价跳数键
     * @param title 键上的跳数
     */
    public void onTickCountKey(String title);
    /**
     * 退格键
     * @param sortMode 当前的输入
     */
    public void onReduceKey(SortMode sortMode);
    /**
     * 小数点键；手数输入时切换手数与持仓百分比
     * @param sortMode 当前的输入
     * @param count 手数单位（1 手数，2 百分比）
     */
    public void onDigitKey(SortMode sortMode, int count);
    /**
     * 减键
     */
    public void onDecreaseKey(SortMode sortMode);
    /**
     * 手数键
     */
    public void onVolumeKey(int value, int unit);

    public void onIncreaseKey(SortMode sortMode);
}
