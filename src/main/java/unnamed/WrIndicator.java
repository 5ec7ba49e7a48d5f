/*
 * Computes WR over the inherited chart list. For each bar, calculate() finds the highest high and
 * lowest low across that bar and up to period-1 earlier rows, and scores the close within that
 * range. Each row stores its own high and low, so later bars can read the window back from values.
 * Only finite WR values widen the inherited max and min. copy() and clone() return an instance
 * that shares the rows.
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.Chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用于管理WR指标
 */
public class WrIndicator extends Indicator {

    public static class WrValue {

        /**
         * 收盘价
         */
        public float closePrice;

        /**
         * 最高价
         */
        public float highPrice;

        /**
         * 最低价
         */
        public float lowPrice;

        /**
         * Nw日的最高价的最大值
         */
        public float hhvValue;

        /**
         * Nw日的最低价的最小值
         */
        public float llvValue;

        /**
         * WR值
         */

        public float wrValue;


        @Override
        public String toString() {
            return "WR:fClose=" + closePrice
                    + ",fHigh=" + highPrice + ",fLow=" + lowPrice + ",fHHV=" + hhvValue
                    + ",fLLV=" + llvValue + ",fWR=" + wrValue;
        }
    }

    /**
     * 单位周期
     */
    int period = 14;

    //region override 父接口 或 抽象类 中 属于数据管理功能的方法

    /**
     * 计算WR指标
     */
    @Override
    public void calculate() {
        // <editor-fold desc="// 重置当前指标的最大值,最小值 重置 Reset">
        reset();
        // </editor-fold>
        values.clear();
        // <editor-fold desc="// 如果没有K线数据，则退出">
        if (charts == null) {
            return;
        }
        // </editor-fold>

        // <editor-fold desc="// 依次计算HHV、LLV和WR值">
        int count = charts.size();
        WrValue tempWr;
        WrValue preTempWr = new WrValue();
        for (int i = 0; i < count; i++) {
            tempWr = new WrValue();
            Chart kline = charts.get(i);

            if (i == 0) {
                tempWr.closePrice = (float)kline.getClose();
                tempWr.highPrice = (float)kline.getHigh();
                tempWr.lowPrice = (float)kline.getLow();

                tempWr.hhvValue = tempWr.highPrice;
                tempWr.llvValue = tempWr.lowPrice;

                // Example: high 12, low 8 and close 9 give (12-9)*-100/(12-8) = -75. A bar whose
                // high equals its low divides by zero in double arithmetic. This yields NaN or an
                // infinity rather than an exception.
                tempWr.wrValue = (float)((tempWr.hhvValue - kline.getClose()) * -100.0 / (tempWr.hhvValue - tempWr.llvValue));

            } else {
                Chart preKline = charts.get(i - 1);

                tempWr.closePrice = (float)kline.getClose();
                tempWr.highPrice = (float)kline.getHigh();
                tempWr.lowPrice = (float)kline.getLow();

                // The window starts with this bar's own high and low, so the loop below only adds
                // earlier rows.
                tempWr.hhvValue = tempWr.highPrice;
                tempWr.llvValue = tempWr.lowPrice;


                tempWr.wrValue = 0;

                if (values.size() > 0) {

                    // 向前取最多period-1个已计算的值，求最高价的最大值和最低价的最小值
                    int j = 0;
                    // Walks back from the newest stored row and stops after period-1 rows or at
                    // the first row. With period 14 at bar 20, it reads rows 19 down to 7, so 14
                    // bars count in all. values was cleared at the start, so no rows from an
                    // earlier run are read.
                    for (int index = values.size() - 1; index >= 0 && j < period - 1; index--, j++) {
                        tempWr.hhvValue = Math.max(tempWr.hhvValue, values.get(index).highPrice);
                        tempWr.llvValue = Math.min(tempWr.llvValue, values.get(index).lowPrice);
                    }


                    // When the close lies between the window's low and high, the result falls
                    // between -100 and 0. A close at the high gives 0, and a close at the low
                    // gives -100.
                    tempWr.wrValue = (float)((tempWr.hhvValue - kline.getClose()) * -100.0 / (tempWr.hhvValue - tempWr.llvValue));
                }
            }

            // <editor-fold desc="// 将计算出的WR 的值保存">
            values.add(tempWr);
            // </editor-fold>

            // <editor-fold desc="// 记录WR指标的最大值和最小值">
            if (!Float.isNaN(tempWr.wrValue) && !Float.isInfinite(tempWr.wrValue)) {
                // Rows with NaN or infinite WR stay in values, but they do not move max or min.
                setMax(Math.max(getMax(), tempWr.wrValue));

                setMin(Math.min(getMin(), tempWr.wrValue));
            }

            // </editor-fold>
        }
        // </editor-fold>
    }

    //endregion

    /**
     * 复制一份WR指标实例
     *
     * @return 返回复制的WR指标实例
     */
    @Override
    public Object clone() {
        return copy();
    }

    //region 公有属性

    public List<WrValue> getValues() {
        return values;
    }

    public void setValues(List<WrValue> values) {
        this.values = values;
    }

    /**
     * WR指标的值集合
     */
    public List<WrValue> values = new ArrayList<>();

    //endregion

    public WrIndicator copy() {
        // Max, min, value and enabled carry over. period keeps its default of 14 in the copy.
        WrIndicator wr = new WrIndicator();

        // 记录WR指标的最大值和最小值
        wr.setMax(this.getMax());
        wr.setMin(this.getMin());

        wr.setValue(this.getValue());
        wr.setEnabled(enabled);

        // Rows go into an array sized to the list, then into a second array that backs the new
        // list.
        WrValue[] myWr = new WrValue[values.size()];
        this.values.toArray(myWr);
        WrValue[] wrNew = new WrValue[myWr.length];
        System.arraycopy(myWr, 0, wrNew, 0, myWr.length);
        // Rows are shared, not duplicated. The list itself is a new resizable list, so
        // calculate() on the copy can clear and refill it.
        wr.setValues(new ArrayList<>(Arrays.asList(wrNew)));

        return wr;
    }
}
