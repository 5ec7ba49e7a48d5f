/*
 * Computes the KDJ indicator over the inherited charts list. calculate() walks the bars left to
 * right and takes each row's RSV from a window of highs and lows. It then smooths K from RSV and D
 * from K, using the previous row. Each row is appended to values, and its K, D and J widen the
 * inherited max and min. copy() and clone() return a new instance that shares the row objects.
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.Chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用于管理KDJ指标
 */
public class KdjIndicator extends Indicator {

    public static class KdjValue {
        /**
         * K值
         */
        public float kValue;

        /**
         * D值
         */
        public float dValue;

        /**
         * J值
         */
        public float jValue;

        /**
         * RSV值
         */
        public float rsvValue;

        @Override
        public String toString() {
            return "KDJ:fK=" + kValue + ",fD=" + dValue +  ",fJ=" + jValue + ",fRSV=" + rsvValue;
        }
    }

    /**
     * 用于计算K值的周期（默认9）
     */
    int period = 9;

    /**
     * 用于计算K值的平滑因子（默认3）
     */
    int smoothK = 3;

    /**
     * 用于计算D值的平滑因子（默认3）
     */
    int smoothD = 3;

    //region override 父接口 或 抽象类 中 属于数据管理功能的方法

    /**
     * 计算KDJ指标（K值、D值、J值）
     */
    @Override
    public void calculate() {
        // <editor-fold desc="// 重置KDJ指标最大值和最小值">
        reset();
        // </editor-fold>

        // <editor-fold desc="// 清空KDJ数组">
        values.clear();
        // </editor-fold>

        // 如果没有K线数据，则退出
        if (charts == null) {
            // A null list leaves values empty after the clear above. An empty list also leaves it
            // empty, because the loop never runs.
            return;
        }

        // <editor-fold desc="// 依次计算RSV、K、D、J值，并记录最大值和最小值">
        int count = charts.size();
        KdjIndicator.KdjValue tempK;
        KdjIndicator.KdjValue preTempK = new KdjIndicator.KdjValue();
        for (int i = 0; i < count; i++) {
            tempK = new KdjIndicator.KdjValue();
            Chart kline = charts.get(i);

            // <editor-fold desc="// 从左开始，先算得RSV值，再初始化K，D，然后计算J值">
            if (i == 0) {
                // m_fRSV=（Cn-Ln）/（Hn-Ln）*100，
                // 此时在当前周期前不存在n日，因此最高价Hn为当前周期内最高价max，最低价Ln为当前周期内最低价min；
                if (kline.getHigh() == kline.getLow()) {
                    // A bar whose high equals its low would divide by zero, so RSV is fixed at
                    // 100. Otherwise, for high 12, low 8 and close 11: (11-8)/(12-8)*100 = 75.
                    tempK.rsvValue = 100.0f;
                } else {
                    tempK.rsvValue = (float)((kline.getClose()
                            - kline.getLow()) / (kline.getHigh()
                            - kline.getLow()) * 100.0f);
                }
                // 第一根K线的K值和D值取RSV值
                tempK.kValue = tempK.rsvValue;
                // Seeding D from K makes J equal K on the first bar: 3*75 - 2*75 = 75.
                tempK.dValue = tempK.kValue;
                tempK.jValue = tempK.kValue * 3 - tempK.dValue * 2;
            } else {
                // 循环得到高点的最大值和低点的最小值
                // 如果k线数目少于周期数，参与运算的k线数目为i+1
                int n1;
                // The window holds the current bar plus up to period-1 bars before it. With period
                // 9, bar 3 uses bars 0-3 (n1 = 4), and bar 20 uses bars 12-20.
                if (i + 1 < period) {
                    n1 = i + 1;
                } else {
                    // 否则参与运算的k线数目为period
                    n1 = period;
                }
                float fHigh = Float.MIN_VALUE;
                float fLow = Float.MAX_VALUE;
                for (int j = 0; j < n1; j++) {
                    Chart highLowKline = charts.get(i - j);

                    // <editor-fold desc="// 求得MAX（H），MIN（L）">
                    fHigh = (float)Math.max(fHigh, highLowKline.getHigh());
                    fLow = (float)Math.min(fLow, highLowKline.getLow());
                    // </editor-fold>
                }

                // <editor-fold desc="// 计算出RSV值，并分别计算出K、D、J值">
                if (fHigh == fLow) {
                    tempK.rsvValue = 100;
                } else {
                    tempK.rsvValue = (float)( (kline.getClose() - fLow) / (fHigh - fLow) * 100.0f);
                }

                // K reads the previous row's K, and D reads the new K, so rows must be built
                // strictly in order. Each call mixes the new input with the previous value, using
                // the smoothing factor and a weight of 1.
                tempK.kValue = weightedAverage(tempK.rsvValue, preTempK.kValue, smoothK, 1);
                tempK.dValue = weightedAverage(tempK.kValue, preTempK.dValue, smoothD, 1);
                // J = 3K - 2D is not held to RSV's 0-100 scale. K 60 with D 50 gives J 80, and K
                // 90 with D 60 gives 150.
                tempK.jValue = tempK.kValue * 3 - tempK.dValue * 2;
                // </editor-fold>
            }
            // </editor-fold>

            // 保存该KDJ指标的值
            values.add(tempK);

            // <editor-fold desc="// 记录KDJ指标的最大值和最小值">
            setMax(Math.max(getMax(), tempK.kValue));
            // Max and min span K, D and J together, so a J outside 0-100 stretches the range past
            // RSV's scale.
            setMax(Math.max(getMax(), tempK.dValue));
            setMax(Math.max(getMax(), tempK.jValue));

            setMin(Math.min(getMin(), tempK.kValue));
            setMin(Math.min(getMin(), tempK.dValue));
            setMin(Math.min(getMin(), tempK.jValue));
            // </editor-fold>

            preTempK = tempK;

        }
        // </editor-fold>
    }

    //endregion

    /**
     * 复制一份KDJ指标实例
     * 
     * @return 返回复制的KDJ指标实例
     */
    @Override
    public Object clone() {
        return copy();
    }

    //region 公有属性

    public List<KdjValue> getValues() {
        return values;
    }

    public void setValues(List<KdjValue> values) {
        this.values = values;
    }

    /**
     * KDJ指标的值
     */
    public List<KdjValue> values = new ArrayList<>();

    //endregion

    public KdjIndicator copy() {
        // Max, min, value and enabled carry over. Period, smoothK and smoothD do not, so the copy
        // has the field defaults 9, 3 and 3.
        KdjIndicator kdj = new KdjIndicator();

        // 记录KDJ指标的最大值和最小值
        kdj.setMax(this.getMax());
        kdj.setMin(this.getMin());

        kdj.setValue(this.getValue());
        kdj.setEnabled(enabled);

        // The rows go into an array sized to the list, then into a second array that backs the new
        // list.
        KdjValue[] myKdj = new KdjValue[values.size()];
        this.values.toArray(myKdj);
        KdjValue[] kdjNew = new KdjValue[myKdj.length];
        System.arraycopy(myKdj, 0, kdjNew, 0, myKdj.length);
        // Row objects are shared with this instance, not duplicated. The list itself is a new,
        // resizable ArrayList, so calculate() on the copy can clear and refill it.
        kdj.setValues(new ArrayList<>(Arrays.asList(kdjNew)));

        return kdj;
    }
}
