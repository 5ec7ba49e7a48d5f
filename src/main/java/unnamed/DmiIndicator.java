/*
 * Computes the directional movement index per Chart bar. Each bar gets a true range and plus/minus
 * directional movement; their 14-bar sums give PDI and MDI, and their spread gives a per-bar ADX.
 * A 6-bar average of that is maAdx, and ADXR follows from maAdx. Each DmiPoint is appended to
 * values in bar order, and later bars read earlier points back from that list, so points must be
 * built strictly in sequence. The inherited min/max span only pdi, mdi, maAdx and adxr.
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.Chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * DMI 动向指标
 */
public class DmiIndicator extends Indicator {

	public static class DmiPoint {
		public float tr;
		public float highDiff;
		public float lowDiff;
		public float dmp;
		public float dmm;
		public float pdi;
		public float mdi;
		public float adx;
		public float adxr;
		public float sumTr;
		public float sumDmp;
		public float sumDmm;
		public float maAdx;

		@Override
		public String toString() {
			return "DMI:" + "fTR=" + tr + "," + "fHD="
					+ highDiff + "," + "fLD=" + lowDiff + "," + "fDMP=" + dmp
					+ "," + "fDMM=" + dmm + "," + "fPDI=" + pdi + "," + "fMDI="
					+ mdi + "," + "fADX=" + adx + "," + "fADXR=" + adxr + ","
					+ "fSUM_TR=" + sumTr + "," + "fSUM_DMP=" + sumDmp + ","
					+ "fSUM_DMM=" + sumDmm + "," + "fMA_ADX=" + maAdx;
		}
	}

	public List<DmiPoint> values = new ArrayList<DmiPoint>();// 所有DMI值

	protected int period = 14;
	protected int maPeriod = 6;

	@Override
	public Object clone() {
		return copy();
	}

	public List<DmiPoint> getValues() {
		return values;
	}

	public void setValues(List<DmiPoint> values) {
		this.values = values;
	}

	public DmiIndicator copy() {
		DmiIndicator indicator = new DmiIndicator();
		indicator.setMax(getMax());
		indicator.setMin(getMin());
		indicator.setValue(getValue());
		indicator.setEnabled(enabled);

		DmiPoint[] valuesCopy = new DmiPoint[values.size()];
		DmiPoint[] values2 = new DmiPoint[values.size()];
		values.toArray(values2);
		System.arraycopy(values2, 0, valuesCopy, 0, values2.length);
		indicator.setValues(new ArrayList<DmiPoint>(Arrays.asList(valuesCopy)));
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
			DmiPoint dmiPoint = new DmiPoint();
			Chart chart = charts.get(i);
			if (i == 0) {
				dmiPoint.tr = 0;
				dmiPoint.highDiff = 0;
				dmiPoint.lowDiff = 0;
				dmiPoint.dmp = 0;
				dmiPoint.dmm = 0;
				dmiPoint.pdi = 0;
				dmiPoint.mdi = 0;
				dmiPoint.adx = 0;
				dmiPoint.adxr = 0;

				dmiPoint.sumTr = 0;
				dmiPoint.sumDmp = 0;
				dmiPoint.sumDmm = 0;
				dmiPoint.maAdx = 0;
			} else {
				Chart prevChart = charts.get(i - 1);
				// TR=MAX（|H-L|，|H-C1|，|C1-L|）
				dmiPoint.tr = (float) Math.max(
						Math.max(chart.getHigh() - chart.getLow(),
								Math.abs(chart.getHigh() - prevChart.getClose())),
						Math.abs(chart.getLow() - prevChart.getClose()));

				// highDiff is the rise of the high and lowDiff the fall of the low. Example: a
				// high of 105 after 102 and a low of 99 after 98 give highDiff 3 and lowDiff -1,
				// so dmp = 3 and dmm = 0. When the two are equal, neither side counts.
				dmiPoint.highDiff = (float) (chart.getHigh() - prevChart.getHigh());
				dmiPoint.lowDiff = (float) (prevChart.getLow() - chart.getLow());

				dmiPoint.dmp = (dmiPoint.highDiff > 0 && dmiPoint.highDiff > dmiPoint.lowDiff) ? dmiPoint.highDiff
						: 0;
				dmiPoint.dmm = (dmiPoint.lowDiff > 0 && dmiPoint.lowDiff > dmiPoint.highDiff) ? dmiPoint.lowDiff
						: 0;

				// Sums cover the current bar plus up to period-1 earlier ones; the first bar's
				// zeros are included while fewer bars exist.
				dmiPoint.sumTr = dmiPoint.tr;
				dmiPoint.sumDmp = dmiPoint.dmp;
				dmiPoint.sumDmm = dmiPoint.dmm;

				if (values.size() > 0) {
					int idx = values.size() - 1;
					for (int j = 0; j < period - 1 && idx >= 0; j++, idx--) {
						dmiPoint.sumTr += values.get(idx).tr;
						dmiPoint.sumDmp += values.get(idx).dmp;
						dmiPoint.sumDmm += values.get(idx).dmm;
					}
				}
				// Zero totals give 0 instead of a division by zero.
				dmiPoint.pdi = dmiPoint.sumTr > 0 ? dmiPoint.sumDmp * 100
						/ dmiPoint.sumTr : 0;
				dmiPoint.mdi = dmiPoint.sumTr > 0 ? dmiPoint.sumDmm * 100
						/ dmiPoint.sumTr : 0;
				// Example: pdi 30 and mdi 10 give |30-10|/40*100 = 50.
				dmiPoint.adx = (dmiPoint.pdi + dmiPoint.mdi) > 0 ? Math.abs(dmiPoint.pdi - dmiPoint.mdi)
						/ (dmiPoint.pdi + dmiPoint.mdi) * 100 : 0;
				dmiPoint.adxr = 0;

				dmiPoint.maAdx = 0;
				// Averages adx over maPeriod bars once maPeriod-1 earlier points exist; before
				// that maAdx stays 0.
				if (values.size() >= maPeriod - 1) {
					int idx = values.size() - 1;
					for (int j = 0; j < maPeriod - 1 && idx >= 0; j++, idx--) {
						dmiPoint.maAdx += values.get(idx).adx;
					}
					dmiPoint.maAdx = (dmiPoint.maAdx + dmiPoint.adx) / maPeriod;
				}

				// 设置ADXR
				dmiPoint.adxr = 0;
				// values.size() is the index this point is about to take, so lastIdx is maPeriod
				// bars back. With maPeriod 6, the point at index 11 averages its maAdx with the
				// one at index 5.
				if (values.size() >= maPeriod * 2 - 1) {
					int lastIdx = values.size() - maPeriod;
					DmiPoint lastDmiPoint = values.get(lastIdx);
					dmiPoint.adxr = (dmiPoint.maAdx + lastDmiPoint.maAdx) / 2;
				}
			}
			values.add(dmiPoint);

			setMax(Math.max(getMax(), dmiPoint.pdi));
			setMax(Math.max(getMax(), dmiPoint.mdi));
			setMax(Math.max(getMax(), dmiPoint.maAdx));
			setMax(Math.max(getMax(), dmiPoint.adxr));
			setMin(Math.min(getMin(), dmiPoint.pdi));
			setMin(Math.min(getMin(), dmiPoint.mdi));
			setMin(Math.min(getMin(), dmiPoint.maAdx));
			setMin(Math.min(getMin(), dmiPoint.adxr));
		}
	}
}
