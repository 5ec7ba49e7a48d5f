/*
 * Computes the average true range over a list of Chart bars, one AtrPoint per bar in values: ar
 * holds the bar's true range and atr a trailing average of it. Indicator.setCharts triggers
 * calculate, which rebuilds values and the inherited min/max from scratch.
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.Chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ATR真实波幅指标
 * TR=MAX（|H-L|，|H-C1|，|C1-L|）ATR=N日TR的累计均值
 */
public class AtrIndicator extends Indicator {

	public static class AtrPoint {
		public float ar;
		public float atr;

		@Override
		public String toString() {
			return "ATR:" + "fAR=" + ar + "," + "fATR=" + atr;
		}
	}

	public List<AtrPoint> values = new ArrayList<AtrPoint>();// 所有ATR值

	protected int period = 26;

	@Override
	public Object clone() {
		return copy();
	}

	public List<AtrPoint> getValues() {
		return values;
	}

	public void setValues(List<AtrPoint> values) {
		this.values = values;
	}

	public AtrIndicator copy() {
		AtrIndicator indicator = new AtrIndicator();
		indicator.setMax(getMax());
		indicator.setMin(getMin());
		indicator.setValue(getValue());
		indicator.setEnabled(enabled);

		// The new list holds the same AtrPoint objects and can be resized.
		AtrPoint[] valuesCopy = new AtrPoint[values.size()];
		AtrPoint[] values2 = new AtrPoint[values.size()];
		values.toArray(values2);
		System.arraycopy(values2, 0, valuesCopy, 0, values2.length);
		indicator.setValues(new ArrayList<AtrPoint>(Arrays.asList(valuesCopy)));
		return indicator;
	}

	@Override
	public void calculate() {
		reset();
		values.clear();
		if (charts == null) {
			return;
		}
		int size = charts.size();
		for (int i = 0; i < size; ++i) {
			AtrPoint atrPoint = new AtrPoint();
			Chart chart = charts.get(i);
			// The first bar has no previous close, so both values are 0.
			if (i == 0) {
				atrPoint.ar = atrPoint.atr = 0;

			} else {
				Chart chartpre = charts.get(i - 1);
				atrPoint.ar = (float) Math.max(
						Math.max(chart.getHigh() - chart.getLow(),
								Math.abs(chart.getHigh() - chartpre.getClose())),
						Math.abs(chart.getLow() - chartpre.getClose()));

				atrPoint.atr = 0;
				
				if (values.size() > 0) {
					int idx = values.size() - 1;
					// Sums the ar of up to period-1 earlier points and then adds the current one.
					// The divisor is always period, so early bars are averaged over fewer real
					// values. Example with period 26 at the second bar: only the first point (ar
					// 0) exists, so atr = ar/26.
					for (int j = 0; j < period - 1 && idx >= 0; j++, idx--) {
						atrPoint.atr += values.get(idx).ar;
					}
					atrPoint.atr = (atrPoint.atr + atrPoint.ar) / period;
				}
			
			}
			values.add(atrPoint);

			// The tracked range covers both the ar and atr series.
			setMax(Math.max(getMax(), atrPoint.ar));
			setMax(Math.max(getMax(), atrPoint.atr));
			setMin(Math.min(getMin(), atrPoint.ar));
			setMin(Math.min(getMin(), atrPoint.atr));
		}
	}
}
