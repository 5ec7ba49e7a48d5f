/*
 * Computes how far each bar's close sits from its moving average over three periods (6, 12, 24),
 * as a percentage. One BiasPoint per Chart bar goes into values, and the inherited min/max widen
 * over all three series. calculate runs when setCharts is called and rebuilds everything.
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.Chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BIAS乖离率指标
 */
public class BiasIndicator extends Indicator {

	public static class BiasPoint {
		public float close;
		public float bias1;
		public float bias2;
		public float bias3;

		@Override
		public String toString() {
			return "BIAS:" + "fClose=" + close + "," + "fBIAS1=" + bias1 + ","
					+ "fBIAS2=" + bias2 + "," + "fBIAS3=" + bias3;
		}
	}

	public List<BiasPoint> values = new ArrayList<BiasPoint>();// 所有BIAS值

	protected int shortPeriod = 6;
	protected int midPeriod = 12;
	protected int longPeriod = 24;

	@Override
	public Object clone() {
		return copy();
	}

	public List<BiasPoint> getValues() {
		return values;
	}

	public void setValues(List<BiasPoint> values) {
		this.values = values;
	}

	public BiasIndicator copy() {
		BiasIndicator indicator = new BiasIndicator();
		indicator.setMax(getMax());
		indicator.setMin(getMin());
		indicator.setValue(getValue());
		indicator.setEnabled(enabled);

		// The new indicator gets its own list, but it holds the same BiasPoint objects, so a
		// change to a point shows in both.
		BiasPoint[] valuesCopy = new BiasPoint[values.size()];
		BiasPoint[] values2 = new BiasPoint[values.size()];
		values.toArray(values2);
		System.arraycopy(values2, 0, valuesCopy, 0, values2.length);
		indicator.setValues(new ArrayList<BiasPoint>(Arrays.asList(valuesCopy)));
		return indicator;
	}

	@Override
	public void calculate() {
		reset();
		values.clear();
		if (charts == null) {
			return;
		}
		int maxPeriod = Math
				.max(Math.max(shortPeriod, midPeriod), longPeriod);
		int minPeriod = Math
				.min(Math.min(shortPeriod, midPeriod), longPeriod);
		int size = charts.size();
		for (int i = 0; i < size; ++i) {
			BiasPoint biasPoint = new BiasPoint();
			Chart chart = charts.get(i);
			if (i == 0) {
				biasPoint.close = (float) chart.getClose();
				biasPoint.bias1 = biasPoint.bias2 = biasPoint.bias3 = 0;

			} else {
				biasPoint.close = (float) chart.getClose();
				biasPoint.bias1 = biasPoint.bias2 = biasPoint.bias3 = 0;
				// Needs at least minPeriod-1 earlier points, enough for the shortest average.
				// Longer averages whose window is not yet filled stay 0, because the loop ends
				// before reaching their index.
				if (values.size() >= minPeriod - 1) {
					int idx = values.size() - 1;
					// ma累计前面各根的收盘价
					float ma = 0;
					// One backward pass serves all three periods: after step j, ma holds j+1
					// earlier closes. At j == period-2 it holds period-1 of them, and adding the
					// current close fills the window. Example for period 6, with five earlier
					// closes of 10 and a close of 12: avg = 62/6 ≈ 10.333 and bias1 =
					// (12-10.333)/10.333*100 ≈ 16.13.
					for (int j = 0; j < maxPeriod - 1 && idx >= 0; j++, idx--) {
						ma += values.get(idx).close;
						if (j == shortPeriod - 2) {
							float avg = (biasPoint.close + ma) / shortPeriod;
							biasPoint.bias1 = (biasPoint.close - avg) / avg * 100;
						}
						if (j == midPeriod - 2) {
							float avg = (biasPoint.close + ma) / midPeriod;
							biasPoint.bias2 = (biasPoint.close - avg) / avg * 100;
						}
						if (j == longPeriod - 2) {
							float avg = (biasPoint.close + ma) / longPeriod;
							biasPoint.bias3 = (biasPoint.close - avg) / avg * 100;
						}
					}
				}
			}
			values.add(biasPoint);

			setMax(Math.max(getMax(), biasPoint.bias1));
			setMax(Math.max(getMax(), biasPoint.bias2));
			setMax(Math.max(getMax(), biasPoint.bias3));
			setMin(Math.min(getMin(), biasPoint.bias1));
			setMin(Math.min(getMin(), biasPoint.bias2));
			setMin(Math.min(getMin(), biasPoint.bias3));
		}
	}
}
