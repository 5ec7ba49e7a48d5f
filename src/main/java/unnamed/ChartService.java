/*
 * Routes chart packets to per-instrument chart loaders and sends chart subscribe and fetch
 * requests to the app server. Packets enter through onPacket and are split by packet type. Each
 * one reaches a ChartLoader through getOrCreateChartGroup, which lazily builds one
 * InstrumentChartGroup per instrument ID and, inside it, one loader per marketTime and cycle type.
 * The group map is guarded by this object's monitor. clearCharts releases and empties it, so later
 * packets rebuild groups, and finished chart data leaves through dispatchCharts as an event.
 */
package unnamed;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.request.GetChartPacket;
import com.test.iAppTrade.module.packets.request.SubscribeChartPacket;
import com.test.iAppTrade.module.packets.response.Chart;
import com.test.iAppTrade.module.packets.response.ChartUpdate;
import com.test.iAppTrade.module.packets.response.PushChartPacket;

import java.util.HashMap;
import java.util.Map;

public class ChartService extends PacketDispatcher {
    private static volatile ChartService instance;

    /**
     * Keyed only by instrument ID; exchange and global ID are fixed by whichever call creates the
     * group.
     */
    private Map<String, InstrumentChartGroup> chartsByInstrument = new HashMap<String, InstrumentChartGroup>();

    private ChartService() {
        super(DispatcherType.ChartService);
    }

    public static ChartService getInstance() {
        if (instance == null) {
            synchronized (ChartService.class) {
                if (instance == null) {
                    instance = new ChartService();
                }
            }
        }

        return instance;
    }

    @Override
    protected void onPacket(final BasePacket packet) {
        // Only packet types 303 and 342 are handled, and any other type falls through the switch;
        // the casts rely on 303 always being a ChartUpdate and 342 a PushChartPacket.
        switch (packet.getPt()) {
            case 303:
                //处理K线数据， 包括分时K线也归此类型
                handleChartUpdate((ChartUpdate) packet);
                break;
            case 342:
                //服务器推送的K线数据
                handlePushChartPacket((PushChartPacket) packet);
                break;
        }
    }

    private void handleChartUpdate(final ChartUpdate packet) {
        try {
            Logger.infoSecond("ChartService", String.format("handleChartUpdatePkt CycleType = %s", packet.CycleType));

            // For cycle type 1 the update goes to the marketTime 1 loader unless that loader is
            // stale. Staleness is checked again afterwards, so if loader 1 was already stale or
            // became stale while applying the packet, the same packet also goes to the marketTime
            // 2 loader when that one is not stale. Every other cycle type goes straight to
            // marketTime 2.
            if (packet.CycleType == 1) {
                final ChartLoader dayChart = getOrCreateChartGroup(packet.getInstrumentID(), packet.ExchangeID, packet.GlobalID).getChart(1, packet.CycleType);
                final ChartLoader nightChart = getOrCreateChartGroup(packet.getInstrumentID(), packet.ExchangeID, packet.GlobalID).getChart(2, packet.CycleType);
                if (!dayChart.getStale()) {
                    dayChart.onChartUpdate(packet);
                }
                if (dayChart.getStale() && !nightChart.getStale()) {
                    nightChart.onChartUpdate(packet);
                }
            } else {
                final ChartLoader nightChart = getOrCreateChartGroup(packet.getInstrumentID(), packet.ExchangeID, packet.GlobalID).getChart(2, packet.CycleType);
                nightChart.onChartUpdate(packet);
            }
        } catch (Throwable e) {
            Logger.error("ChartService", "HandleChartUpdatePkt error", e);
        }
    }

    private void handlePushChartPacket(final PushChartPacket packet) {
        try {
            Logger.infoSecond("ChartService", String.format("handlePushChartPacket CycleType = %s", packet.CycleType));

            // Unlike chart updates, a pushed cycle-1 chart goes to each of the marketTime 1 and 2
            // loaders that is stale, and loaders that are not stale never see it; other cycle
            // types reach the marketTime 2 loader unconditionally.
            if (packet.CycleType == 1) {
                final ChartLoader dayChart = getOrCreateChartGroup(packet.InstrumentID, packet.getExchangeId(), packet.GlobalId).getChart(1, packet.CycleType);
                final ChartLoader nightChart = getOrCreateChartGroup(packet.InstrumentID, packet.getExchangeId(), packet.GlobalId).getChart(2, packet.CycleType);
                if (dayChart.getStale()) {
                    dayChart.onPushChart(packet);
                }

                if (nightChart.getStale()) {
                    nightChart.onPushChart(packet);
                }
            } else {
                final ChartLoader nightChart = getOrCreateChartGroup(packet.InstrumentID, packet.getExchangeId(), packet.GlobalId).getChart(2, packet.CycleType);
                nightChart.onPushChart(packet);
            }
        } catch (Throwable e) {
            Logger.error("ChartService", "handlePushChartPacket error", e);
        }
    }

    /**
     * Synchronized so that two threads asking for a new instrument get the same group; a later
     * call with a different exchange or gid for a known instrument ID still returns the original
     * group.
     */
    public synchronized InstrumentChartGroup getOrCreateChartGroup(String InstrumentID, String ExchangeID, int gid) {
        if (!chartsByInstrument.containsKey(InstrumentID)) {
            chartsByInstrument.put(InstrumentID, new InstrumentChartGroup(InstrumentID, ExchangeID, gid));
        }

        return chartsByInstrument.get(InstrumentID);
    }

    /**
     * Flushes before clearing so each loader is released, and holding the monitor stops
     * getOrCreateChartGroup from adding a group midway.
     */
    public synchronized void clearCharts() {
        if (chartsByInstrument.isEmpty()) {
            return;
        }

        for (Map.Entry<String, InstrumentChartGroup> entry : chartsByInstrument.entrySet()) {
            entry.getValue().flush();
        }

        chartsByInstrument.clear();
    }

    public void subscribeChart(final String instrumentID, final int cycleType, final String exchangeID, final int gID, final boolean isSubscribe) {
        SubscribeChartPacket packet = new SubscribeChartPacket();
        // A leading "-" turns the request into an unsubscribe; for example, instrument X with
        // isSubscribe false is sent as "-X".
        packet.setInstrumentID((isSubscribe ? ValueUtils.EMPTY : "-") + instrumentID);
        packet.setCycleType(cycleType);
        packet.setExchangeId(exchangeID);
        packet.setGlobalId(gID);
        Logger.infoSecond("ChartService", "subscribe Chart " + packet.toJsonString());
        ConnectionManager.getInstance().getAppServer().sendRequest(packet);
    }

    public void requestChart(String instrumentID, int cycleType, int count, int fwrddate, int fwtdate, int fwtime, int ltrddate, int ltdate, int lt, String exchangeID, int gID) {
        GetChartPacket packet = new GetChartPacket();
        packet.setInstrumentID(instrumentID);
        packet.setCount(count);
        packet.setGlobalId(gID);
        packet.setExchangeId(exchangeID);
        packet.setCycleType(cycleType);

        // Each optional bound for which ValueUtils.isMinInt is true is left unset, so callers pass
        // that marker value to omit it; instrument, count, gid, exchange and cycle type are always
        // set.
        if (!ValueUtils.isMinInt(fwrddate)) {
            packet.setFwrddate(fwrddate);
        }
        if (!ValueUtils.isMinInt(fwtdate)) {
            packet.setFwtdate(fwtdate);
        }
        if (!ValueUtils.isMinInt(fwtime)) {
            packet.setFwtime(fwtime);
        }
        if (!ValueUtils.isMinInt(ltrddate)) {
            packet.setLtrddate(ltrddate);
        }
        if (!ValueUtils.isMinInt(ltdate)) {
            packet.setLtdate(ltdate);
        }
        if (!ValueUtils.isMinInt(lt)) {
            packet.setLt(lt);
        }

        Logger.infoSecond("ChartService", "request Chart " + packet.toJsonString());
        ConnectionManager.getInstance().getAppServer().sendRequest(packet);
    }

    public void dispatchCharts(final ChartLoader chartLoader, int updateType, AtrIndicator atrGroup, BiasIndicator biasGroup, DmiIndicator dmiGroup, KdjIndicator kdjGroup, MaIndicator maGroup, MacdIndicator macdGroup,
                               RsiIndicator rsiGroup, WrIndicator wrGroup, PriceRange range, final Chart... charts) {
        Logger.infoSecond("ChartService", String.format("charts length = %s", charts.length));
        // Everything is handed to EventDispatch.postIfRegistered as one ChartsEvent, so receivers
        // get the indicator groups and price range together with the charts.
        EventDispatch.postIfRegistered(new EventDispatch.ChartsEvent(chartLoader, updateType, atrGroup, biasGroup, dmiGroup, kdjGroup, maGroup, macdGroup, rsiGroup, wrGroup, range, charts));
    }
}
