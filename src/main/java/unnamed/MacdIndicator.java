/*
 * Computes MACD rows over the inherited chart list. calculate() walks the bars in order and
 * updates a fast EMA and a slow EMA of closes from the previous row. It takes their difference as
 * DIF, smooths DIF into DEA and derives BAR. copy() and clone() return a new instance that shares
 * the row objects.
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.Chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用于管理MACD指标
 */
public class MacdIndicator extends Indicator {

    public static class MacdValue {
        /**
         * 收盘价
         */
        public float closePrice;
        /**
         * 快速EMA值
         */
        public float emaShort;
        /**
         * 慢速EMA值
         */
        public float emaLong;
        /**
         * DIF值
         */
        public float difValue;
        /**
         * DEA值
         */
        public float deaValue;
        /**
         * BAR值
         */
        public float barValue;

        @Override
        public String toString() {
            return "MACD:fClose=" + closePrice
                    + ",fEMA_S=" + emaShort + ",fEMA_L=" + emaLong
                    + ",fDIF=" + difValue  + ",fDEA=" + deaValue + ",fBAR=" + barValue;
        }
    }

    /**
     * 快速时间值，默认12
     */
    int fastPeriod = 12;
    /**
     * 慢速时间值默认26
     */
    int slowPeriod  = 26;
    /**
     * 平滑计算DEA值时的时间，默认9
     */
    int signalPeriod  = 9;

    //region override 父接口 或 抽象类 中 属于数据管理功能的方法

    /**
     * 计算MACD指标（DIF值、DEA值、BAR值）
     */
    @Override
    public void calculate() {
        // <editor-fold desc="// 重置MACD指标最大值和最小值">
        reset();
        // </editor-fold>

        // <editor-fold desc="// 清空MACD数组">
        values.clear();
        // </editor-fold>

        // 如果没有K线数据，则退出
        if (charts == null) {
            // A null list leaves values empty. An empty list does too, since the loop never runs.
            return;
        }

        // C,为每日的收盘价格
        int count = charts.size();
        MacdIndicator.MacdValue tempMacd;
        // This zero row is never read, because the first bar takes its own branch.
        MacdIndicator.MacdValue preTempMacd = new MacdIndicator.MacdValue();
        for (int i = 0; i < count; i++) {
            // Each row's EMAs and DEA read only the previous row, so rows must be computed in
            // order from the first bar.
            tempMacd = new MacdIndicator.MacdValue();

            Chart kline = charts.get(i);

            // <editor-fold desc="// 初始化EMA_S[0]=m_C[0],EMA_L[0]=m_C[0],DIF[0]=0,DEA[0]=0,BAR[0]=0;">
            if (i == 0) {
                // Seeding both EMAs with the first close makes them start at the price instead of
                // at 0. As a result, DIF, DEA and BAR all begin at 0.
                tempMacd.closePrice = (float) kline.getClose();
                tempMacd.emaShort = (float)kline.getClose();
                tempMacd.emaLong=(float)kline.getClose();
                tempMacd.difValue = 0;
                tempMacd.deaValue = 0;
                tempMacd.barValue = 0;

            } else {
                // <editor-fold desc="// 计算收盘价、EMA_S、EMA_L、DIF、DEA、BAR值">
                tempMacd.closePrice = (float)kline.getClose();
                // EMA_S[i])=(2*C[i]+(K-1)*EMA_S[i-1])/(K+1)
                tempMacd.emaShort = ema((float) kline.getClose(), preTempMacd.emaShort, fastPeriod);
                // EMA_L[i]=(2*C[i]+(J-1)*EMA_L[i-1])/(J+1)
                tempMacd.emaLong = ema((float) kline.getClose(), preTempMacd.emaLong, slowPeriod);
                // DIF[i]=EMA_S[i]-EMA_L[i]
                tempMacd.difValue = tempMacd.emaShort - tempMacd.emaLong;
                // DEA[i]=(2*DIF[i]+(H-1)*DEA[i-1])/(H+1)
                tempMacd.deaValue = ema(tempMacd.difValue, preTempMacd.deaValue, signalPeriod);
                // 2*（DIF-DEA）
                tempMacd.barValue = 2 * (tempMacd.difValue - tempMacd.deaValue);
                // </editor-fold>
            }
            // </editor-fold>

            // 保存该MACD指标的值
            values.add(tempMacd);

            // <editor-fold desc="// 记录MACD指标的最大值和最小值">
            setMax(Math.max(getMax(), tempMacd.difValue));
            // Max and min span DIF, DEA and BAR, while closes and EMAs stay out of the range. For
            // example, DIF 0.20 with DEA 0.12 gives BAR 2*(0.20-0.12) = 0.16. BAR turns negative
            // whenever DIF falls below DEA.
            setMax(Math.max(getMax(), tempMacd.deaValue));
            setMax(Math.max(getMax(), tempMacd.barValue));

            setMin(Math.min(getMin(), tempMacd.difValue));
            setMin(Math.min(getMin(), tempMacd.deaValue));
            setMin(Math.min(getMin(), tempMacd.barValue));
            // </editor-fold>

            preTempMacd = tempMacd;
        }
    }

    //endregion

    /**
     * 复制一份MACD指标实例
     *
     * @return 返回复制的MACD指标实例
     */
    @Override
    public Object clone() {
        return copy();
    }

    //region 公有属性

    public List<MacdValue> getValues() {
        return values;
    }

    public void setValues(List<MacdValue> values) {
        this.values = values;
    }

    /**
     * MACD指标的值
     */
    public List<MacdValue> values = new ArrayList<>();

    //endregion

    public MacdIndicator copy() {
        // Max, min, value and enabled carry over. fastPeriod, slowPeriod and signalPeriod keep
        // their defaults of 12, 26 and 9 in the copy.
        MacdIndicator macd = new MacdIndicator();

        // 记录MACD指标的最大值和最小值
        macd.setMax(this.getMax());
        macd.setMin(this.getMin());

        macd.setValue(this.getValue());
        macd.setEnabled(enabled);

        // Rows are copied into an array sized to the list, then into a second array that backs the
        // new list.
        MacdValue[] myMacd = new MacdValue[values.size()];
        this.values.toArray(myMacd);
        MacdValue[] macdNew = new MacdValue[myMacd.length];
        System.arraycopy(myMacd, 0, macdNew, 0, myMacd.length);
        // Rows are shared, not duplicated. The list itself is a new resizable list, so
        // calculate() on the copy can clear and refill it.
        macd.setValues(new ArrayList<>(Arrays.asList(macdNew)));

        return macd;
    }
}
