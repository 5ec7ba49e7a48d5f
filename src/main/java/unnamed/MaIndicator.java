/*
 * Computes 5-, 10- and 20-bar simple moving averages of closes into three maps keyed by bar index.
 * It also sets max and min from bar highs and lows. loadCharts must come first: it stores the
 * bars, creates the maps and runs calculate().
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.Chart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaIndicator extends RangeTracker {

    /**
     * 移动求平均值的三个数组，分别对应5 10 20日
     * 键为K线序号，值为该K线处的移动平均值
     */
    public Map<Integer, Float>[] maps =new Map[3];

    //region override 父接口 或 抽象类 中 属于数据管理功能的方法

    /**
     * 计算均线指标
     */
    @Override
    public void calculate() {
        // 如果没有K线数据，则退出
        if (charts == null) {
            return;
        }

        // 重置MA指标的最大值和最小值
        setMax(0);
        setMin(0);

        // 记录MA指标的总数为K线的总数
        setCount(charts.size());

        // 先计算最后一根K线的5日、10日、20日移动平均值
        if (charts.size() > 0) {
            // The last bar is averaged first. The loop below reaches that bar again and finds its
            // value already cached.
            computeMovingAverage(5, getCount() - 1, maps[0]);
            computeMovingAverage(10, getCount() - 1, maps[1]);
            computeMovingAverage(20, getCount() - 1, maps[2]);
        }

        // 循环记录MA指标的最大值和最小值
        for (int i = 0; i < getCount(); i++) {
            float fHigh = (float)charts.get(i).getHigh();
            float fLow = (float)charts.get(i).getLow();

            // 记录MA指标的最大值和最小值
            if (i == 0) {
                setMax(fHigh);
                setMin(fLow);
            } else {
                if (fHigh > getMax()) {
                    setMax(fHigh);
                }
                if (fLow < getMin()) {
                    setMin(fLow);
                }
            }

            computeMovingAverage(5, i, maps[0]);
            computeMovingAverage(10, i, maps[1]);
            computeMovingAverage(20, i, maps[2]);
        }

        // 以上最大值和最小值只取会很小,当只有一个值,或者很接近时,需要通过以上的处理将差值拉大
        if (value > 0 && getCount() > 0 && Math.abs(getMax() - getMin()) < value) {
            // A range narrower than value is widened by value*10 on each side, floored at 0. With
            // value 0.01, max 10.002 and min 10.000, the result is max 10.102 and min 9.9.
            setMax(Math.max(getMax() + value * 10, 0));
            setMin(Math.max(getMin() - value * 10, 0));
        }
    }

    //endregion

    /**
     * 复制一份均线指标实例
     *
     * @return 返回复制的均线指标实例
     */
    @Override
    public Object clone() {
        return copy();
    }

    //region 公有属性

    public Map<Integer, Float>[] getMaps() {
        return maps;
    }

    public void setMaps(Map<Integer, Float>[] maps) {
        this.maps = maps;
    }

    //endregion

    public MaIndicator copy() {
        MaIndicator ma = new MaIndicator();

        // 记录MA指标的最大值和最小值
        ma.setMax(this.getMax());
        ma.setMin(this.getMin());

        ma.setValue(this.getValue());

        // Only the array is new, so the copy shares the same three maps. The copy gets no charts
        // or count, so its calculate() returns at once until charts is set.
        Map<Integer, Float>[] mapsCopy =new Map[maps.length];
        System.arraycopy(this.maps,0,mapsCopy,0,maps.length);
        ma.setMaps(mapsCopy);

        return ma;
    }

    public void loadCharts(List<Chart> charts) {
        if(charts == null) {
            return;
        }
        this.charts = charts;
        for(int i = 0;i<maps.length;i++) {
            // Fresh maps discard averages cached by an earlier load. Without them, the cache check
            // in computeMovingAverage would reuse those values for different bars.
            maps[i] = new HashMap<>();
        }
        this.setCount(charts.size());
        this.calculate();
    }

    protected void computeMovingAverage(int period, int index, Map<Integer,Float> map) {
        if(map == null) {
            assert false;
            return;
        }

        // There are too few bars for a full window: period 5 needs index 4 or higher. Such indices
        // get no map entry, so lookups for them return null.
        if(index < period - 1) {
            return;
        }
        if(map.get(index)!=null) {
            return;
        }
        // For period 5 at index 6, the sum covers closes 6, 5, 4, 3 and 2 and is divided by 5.
        float sum = 0;
        for (int i = 0; i < period; i++) {
            sum += charts.get(index - i).getClose();
        }
        map.put(index,sum/period);
    }

    protected List<Chart> charts;

}
