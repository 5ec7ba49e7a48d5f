package unnamed;

import com.test.iAppTrade.module.packets.response.Chart;

import java.util.List;

/**
 * 指标计算的基类
 */
public class Indicator extends RangeTracker {

	protected List<Chart> charts; // 设置要计算的K线数据
	protected boolean enabled = true; // 是否可用的标志


	/**
	 * Recalculates at once. The list is kept by reference, so later changes to it need another
	 * calculate.
	 */
	public void setCharts(List<Chart> charts) {
		this.charts = charts;
		calculate();
	}

	public void setEnabled(Boolean flag) {
		enabled = flag;
	}

	/**
	 * The weights 2/(n+1) and (n-1)/(n+1) sum to 1; with n = 12 they are 2/13 and 11/13.
	 */
	public float ema(float today, float yesterday, int n) {
		float divisor = n + 1;
		return today * 2.0F / divisor + yesterday * (n - 1) / divisor;
	}
	
	/**
     * 加权平均
     * @param today 当前值，权重为n
     * @param yesterday 前值，权重为total-n
     * @param total 总权重
     * @param n 当前值的权重
     * @return 加权平均值
     */
	public float weightedAverage(float today, float yesterday, int total,
			int n) {
		// Example: (10, 4, 3, 1) gives (2*4 + 10)/3 = 6.
		return ((total - n) * yesterday + n * today) / total;
	}
	
	@Override
	public void calculate() {}
}
