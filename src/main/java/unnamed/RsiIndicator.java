/*
 * Computes two RSI series from closing prices, RSI1 over period1 and RSI2 over period2.
 * calculate() walks the bars in order, and each row keeps its close so the next row can take the
 * price change. Each row also keeps smoothed averages of upward moves and of absolute moves, whose
 * ratio gives the RSI. Both RSI lines widen the inherited max and min. copy() and clone() return a
 * new instance that shares the row objects.
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.Chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用于管理RSI指标
 */
public class RsiIndicator extends Indicator {

    /**
     * 计算RSI1时使用的N1参数（默认7）
     */
    int period1 = 7;

    /**
     * 计算RSI2时使用的N2参数（默认14）
     */
    int period2 = 14;

    //region override 父接口 或 抽象类 中 属于数据管理功能的方法

    /**
     * 计算RSI指标（RSI1值和RSI2值）
     */
    @Override
    public void calculate() {
        // <editor-fold desc="// 重置RSI指标的最大值和最小值">
        reset();
        // </editor-fold>

        // <editor-fold desc="// 清空RSI指标数组">
        values.clear();
        // </editor-fold>

        // 如果没有K线数据，则退出
        if (charts == null) {
            // A null list leaves values empty. An empty list also leaves it empty, because the
            // loop never runs.
            return;
        }

        // <editor-fold desc="// 计算收盘价、SMA_MAX1、SMA_ABS1、SMA_MAX2、SMA_ABS2、RSI1、RSI2值">
        // C,为每日的收盘价格
        int count = charts.size();
        RsiIndicator.RsiValue tempRsi;
        RsiIndicator.RsiValue preTempRsi = new RsiIndicator.RsiValue();
        for (int i = 0; i < count; i++) {
            tempRsi = new RsiIndicator.RsiValue();

            Chart kline = charts.get(i);
            if (i == 0) {
                // With no previous close there is no change to measure, so the averages and both
                // RSI values start at 0. The close is kept as a float, and the next bar measures
                // its change against that rounded value.
                tempRsi.closePrice = (float)kline.getClose();

                // <editor-fold desc="// 初始化SMA_MAX1[0]=0 SMA_ABS1[0]=0 SMA_MAX2[0]=0 SMA_ABS2[0]=0 RSI1[0]=0 RSI2[0]=0">
                tempRsi.smaMaxN1 = 0;
                tempRsi.smaAbsN1 = 0;
                tempRsi.smaMaxN2 = 0;
                tempRsi.smaAbsN2 = 0;
                tempRsi.rsi1 = 0;
                tempRsi.rsi2 = 0;
                // </editor-fold>
            } else {
                // <editor-fold desc="// 计算收盘价、SMA_MAX1、SMA_ABS1、SMA_MAX2、SMA_ABS2、RSI1、RSI2值">
                tempRsi.closePrice = (float)kline.getClose();

                // The up-move input is the gain only. A rise from 10 to 10.5 feeds 0.5, while a
                // fall from 10 to 9.5 feeds 0 here but 0.5 to the absolute-move average. Each
                // average mixes its input with the previous row's value, so rows must be built in
                // order.
                tempRsi.smaMaxN1 = weightedAverage((float)Math.max(kline.getClose() - preTempRsi.closePrice, 0), preTempRsi.smaMaxN1, period1, 1);
                tempRsi.smaAbsN1 = weightedAverage((float)Math.abs(kline.getClose() - preTempRsi.closePrice), preTempRsi.smaAbsN1, period1, 1);
                tempRsi.smaMaxN2 = weightedAverage((float)Math.max(kline.getClose() - preTempRsi.closePrice, 0), preTempRsi.smaMaxN2, period2, 1);
                tempRsi.smaAbsN2 = weightedAverage((float)Math.abs(kline.getClose() - preTempRsi.closePrice), preTempRsi.smaAbsN2, period2, 1);

                // RSI is the share of movement that was upward: smaMaxN1 0.6 over smaAbsN1 1.0
                // gives 60. While the absolute average is not above 0, the division is skipped and
                // RSI is 0.
                tempRsi.rsi1 = tempRsi.smaAbsN1 > 0 ? (tempRsi.smaMaxN1 / tempRsi.smaAbsN1) * 100 : 0;
                tempRsi.rsi2 = tempRsi.smaAbsN2 > 0 ? (tempRsi.smaMaxN2 / tempRsi.smaAbsN2) * 100 : 0;
                // </editor-fold>
            }

            // <editor-fold desc="// 保存该RSI指标的值">
            values.add(tempRsi);
            // </editor-fold>

            // <editor-fold desc="// 记录RSI指标的最大值和最小值">
            setMax(Math.max(getMax(), tempRsi.rsi1));
            // The range spans both RSI lines, including the 0 from the first row.
            setMax(Math.max(getMax(), tempRsi.rsi2));

            setMin(Math.min(getMin(), tempRsi.rsi1));
            setMin(Math.min(getMin(), tempRsi.rsi2));
            // </editor-fold>

            preTempRsi = tempRsi;

        }
        // </editor-fold>
    }

    //endregion

    /**
     * 复制一份RSI指标实例
     *
     * @return 返回复制的RSI指标实例
     */
    @Override
    public Object clone() {
        return copy();
    }

    //region 公有属性

    public List<RsiValue> getValues() {
        return values;
    }

    public void setValues(List<RsiValue> values) {
        this.values = values;
    }

    /**
     * RSI指标的值
     */
    public List<RsiValue> values = new ArrayList<RsiValue>();

    //endregion

    public RsiIndicator copy() {
        // Max, min, value and enabled carry over. period1 and period2 keep their defaults of 7 and
        // 14 in the copy.
        RsiIndicator rsi = new RsiIndicator();

        // 记录RSI指标（RSI1值和RSI2值）的最大值和最小值
        rsi.setMax(this.getMax());
        rsi.setMin(this.getMin());

        rsi.setValue(this.getValue());
        rsi.setEnabled(enabled);

        // Rows go into an array sized to the list, then into a second array that backs the new
        // list.
        RsiValue[] myRsi = new RsiValue[values.size()];
        this.values.toArray(myRsi);
        RsiValue[] rsiNew = new RsiValue[myRsi.length];
        System.arraycopy(myRsi, 0, rsiNew, 0, myRsi.length);
        // Rows are shared, not duplicated. The list itself is a new resizable list, so
        // calculate() on the copy can clear and refill it.
        rsi.setValues(new ArrayList<>(Arrays.asList(rsiNew)));


        return rsi;
    }


    /**
     * RSI指标结构体
     */
    public static class RsiValue {
        /**
         * 收盘价
         */
        public float closePrice;
        /**
         * max(C-REF(C,1),0)的N1日指数加权移动平均值
         */
        public float smaMaxN1;
        /**
         * abs(C-REF(C,1))的N1日指数加权移动平均值
         */
        public float smaAbsN1;
        /**
         * RSI1值
         */
        public float rsi1;
        /**
         * max(C-REF(C,1),0)的N2日指数加权移动平均值
         */
        public float smaMaxN2;
        /**
         * abs(C-REF(C,1))的N2日指数加权移动平均值
         */
        public float smaAbsN2;
        /**
         * RSI2值
         */
        public float rsi2;

        @Override
        public String toString() {
            return "RSI:fClose=" + closePrice
                    + ",fSMA_MAX_N1=" + smaMaxN1 + ",fSMA_ABS_N1=" + smaAbsN1
                    + ",fSMA_MAX_N2=" + smaMaxN2 + ",fSMA_ABS_N2=" + smaAbsN2
                    + ",fRSI1=" + rsi1 + ",fRSI2=" + rsi2;
        }
    }
}
