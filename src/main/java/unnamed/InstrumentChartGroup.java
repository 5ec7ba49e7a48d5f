/*
 * Per-instrument cache of ChartLoader objects, created lazily by getChart and keyed first by
 * marketTime and then by cycle type; flush releases every loader it holds.
 */
package unnamed;

import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

//K线组
public class InstrumentChartGroup {
    private Map<Integer, ChartLoader> cyclesByType = new ConcurrentHashMap<Integer, ChartLoader>();
    /**
     * Outer key is marketTime (ChartService uses 1 and 2), inner key is cycle type; both levels
     * are concurrent maps.
     */
    private Map<Integer, Map<Integer, ChartLoader>> chartsByCycle = new ConcurrentHashMap<Integer, Map<Integer, ChartLoader>>();

    private String instrumentID;
    private String exchangeID;
    private int gID;

    public InstrumentChartGroup(String instrumentID, final String exchangeID, int gID) {
        this.instrumentID = instrumentID;
        this.exchangeID = exchangeID;
        this.gID = gID;
    }

    public ChartLoader getChart(int marketTime, int cycleType) {
        Map<Integer, ChartLoader> chartLoaderMap = chartsByCycle.get(marketTime);
        if (chartLoaderMap == null) {
            chartLoaderMap = new ConcurrentHashMap<Integer, ChartLoader>();
            chartsByCycle.put(marketTime, chartLoaderMap);
        }

        ChartLoader chartLoader = chartLoaderMap.get(cycleType);

        // A new loader needs the instrument's product ID from InformationMgr, so the instrument
        // must already be known for this exchange and ID.
        if (chartLoader == null) {
            final InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(exchangeID, instrumentID);
            chartLoader = new ChartLoader(cycleType, instrumentID, exchangeID, instrumentInfo.getProductID(), gID);

            chartLoaderMap.put(cycleType, chartLoader);
        }

        return chartLoader;
    }

    /**
     * Releases loaders from both maps without removing them; ChartService.clearCharts drops the
     * whole group right after calling this.
     */
    public void flush() {
        for (Map.Entry<Integer, ChartLoader> chartLoaderEntry : cyclesByType.entrySet()) {
            chartLoaderEntry.getValue().release();
        }
        for (Map<Integer, ChartLoader> chartLoaderMap : chartsByCycle.values()) {
            for (ChartLoader chartLoader : chartLoaderMap.values()) {
                chartLoader.release();
            }
        }
    }
}
