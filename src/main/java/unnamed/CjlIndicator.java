/*
 * Builds volume bars. Each Chart bar gets a CjlPoint with its per-bar volume, its open interest
 * and whether it closed below its open. Unlike the other indicators, it tracks its ranges in its
 * own four int fields and leaves the inherited min and max untouched.
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.Chart;

import java.util.ArrayList;

/**
 * 成交量柱形
 * 
 */
public class CjlIndicator extends Indicator {

	public static class CjlPoint {
		public int volumeDiff;
		public int openInt;
		public boolean fall;

		@Override
		public String toString() {
			return "CJL:" + "nVolume=" + volumeDiff + "," + "nOpenInt="
					+ openInt + "," + "bDown=" + fall;
		}
	}

	public ArrayList<CjlPoint> items = new ArrayList<CjlPoint>();
	int maxVolumeDiff;
	int minVolumeDiff;
	int maxOpenInt;
	int minOpenInt;

	@Override
	public void calculate() {

		// Zeroed first, so a null or empty chart list leaves every bound at 0.
		maxVolumeDiff = minVolumeDiff = maxOpenInt = minOpenInt = 0;
		items.clear();
		if (charts == null) {
			return;
		}
		int size = charts.size();
		for (int i = 0; i < size; ++i) {
			CjlPoint cjlPoint = new CjlPoint();
			Chart chart = charts.get(i);
			if (i == 0) {
				// 同一交易日内，成交量=当前的累计成交量-前一根的累计成交量
				cjlPoint.volumeDiff = chart.getVoldiff();
				if (i > 0) {
					Chart prevChart = charts.get(i - 1);
					if (chart.getIntTradingDay() == prevChart.getIntTradingDay()) {
						cjlPoint.volumeDiff = chart.getVoldiff()
								- prevChart.getVoldiff();
					}
				}
				cjlPoint.openInt = chart.getOpenInt();
				cjlPoint.fall = chart.getOpen() > chart.getClose();
				// The first bar seeds all four bounds, so later Math.max and Math.min compare
				// against real values.
				maxVolumeDiff = minVolumeDiff = cjlPoint.volumeDiff;
				maxOpenInt = minOpenInt = cjlPoint.openInt;

			} else {
				Chart prevChart = charts.get(i - 1);
				// On the same trading day as the previous bar, getVoldiff is treated as cumulative
				// and differenced, e.g. 1500 after 1200 gives 300; on a new day the raw value is
				// kept.
				if (chart.getTradingDay() == prevChart.getTradingDay()) {
					cjlPoint.volumeDiff = chart.getVoldiff()
							- prevChart.getVoldiff();
				} else {
					cjlPoint.volumeDiff = chart.getVoldiff();
				}
				cjlPoint.openInt = chart.getOpenInt();
				cjlPoint.fall = chart.getOpen() > chart.getClose();
			}

			items.add(cjlPoint);

			maxVolumeDiff = Math.max(maxVolumeDiff, cjlPoint.volumeDiff);
			minVolumeDiff = Math.min(minVolumeDiff, cjlPoint.volumeDiff);
			maxOpenInt = Math.max(maxOpenInt, cjlPoint.openInt);
			minOpenInt = Math.min(minOpenInt, cjlPoint.openInt);
		}
	}

}
