/*
 * Keeps the candle list for one instrument, cycle type, exchange and globalId, and merges server
 * responses and live pushes into it. The constructor resolves the session text, startUpdates calls
 * fetchChart, and fetchChart asks ChartService for bars. Responses arrive in onChartUpdate, and
 * onPushChart turns each push into a one-bar update and sends it down the same path. For
 * isCycleOne charts that are not realtime, filler bars are added for in-session minutes with no
 * data, using ranges parsed from the session text. Every merge refreshes the shared PriceRange and
 * hands the bars, indicator copies and range to ChartService.dispatchCharts; the first merge also
 * calls requestFullChart once.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;

import com.cydedor.db.bean.Instrument;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.Chart;
import com.test.iAppTrade.module.packets.response.ChartUpdate;
import com.test.iAppTrade.module.packets.response.PushChartPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChartLoader {
    private String sessionKey;
    /**
     * Passed to dispatchCharts as this same instance, while the indicators are passed as copies,
     * so receivers see later updateStats changes.
     */
    private PriceRange stats = new PriceRange();
    private AtrIndicator atrIndicator = new AtrIndicator();
    private BiasIndicator biasIndicator = new BiasIndicator();
    private CjlIndicator cjlIndicator = new CjlIndicator();
    private DmiIndicator dmiIndicator = new DmiIndicator();
    private KdjIndicator kdjIndicator = new KdjIndicator();
    private MacdIndicator macdIndicator = new MacdIndicator();
    private MaIndicator maIndicator = new MaIndicator();
    private RsiIndicator rsiIndicator = new RsiIndicator();
    private WrIndicator wrIndicator = new WrIndicator();
    /**
     * Each inner list holds a session's start and end as HHMM integers; "09:00-10:15" becomes
     * [900, 1015]. It is filled only by parseSessions for isCycleOne, non-realtime loaders and
     * stays empty otherwise.
     */
    private List<List<Integer>> sessionRanges = new ArrayList<>();
    private List<String> sessionStrings = new ArrayList<>();
    /**
     * Oldest bar first: older history is inserted at index 0 and new bars are appended.
     */
    private List<Chart> charts = new ArrayList<>();
    /**
     * Set by fetchChart. onChartUpdate sets it to MIN_VALUE after a zero-index clear, so only the
     * first response to that fetch empties the list.
     */
    private int startIndex;
    private int cycleType;
    private String instrumentId;
    private String exchangeId;
    private boolean realtime;
    private int globalId = Integer.MIN_VALUE;
    /**
     * Blocks repeated startUpdates calls; cancelSubscription clears it.
     */
    private volatile boolean started = false;
    private Disposable subscription;
    private String sessionText;
    /**
     * Counts fetchChart calls since the last full dispatch; empty responses retry only while it is
     * at most 2.
     */
    private int retryCount = 0;
    private boolean pendingNotify = false;
    /**
     * Lets requestFullChart run only once until resetHistoryRequest or release clears this flag.
     */
    private volatile boolean historyRequested = false;
    /**
     * Becomes true after a whole-list dispatch (type 0); startUpdates and a zero-index fetchChart
     * clear it.
     */
    protected volatile boolean stale = false;

    public ChartLoader(int cycleType, String instrumentId, String exchangeId, String sessionKey, int globalId) {
        this.cycleType = cycleType;
        this.instrumentId = instrumentId;
        this.exchangeId = exchangeId;
        this.globalId = globalId;
        this.sessionKey = sessionKey;
        // The result is dereferenced without a check, so the instrument must already be known to
        // InformationMgr. For futures the sessionKey picks the session; otherwise the session
        // comes from the stored instrument's pid, looked up by uii.
        InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(exchangeId, instrumentId);
        if (instrumentInfo.info.pro == ProductTypes.FUTURES) {
            sessionText = InformationMgr.getInstance().getExchangeTable(exchangeId).getSession(sessionKey);
        } else {
            Instrument stored = InformationMgr.getInstance().getStoredInstrument(exchangeId, instrumentInfo.info.uii);
            if (null == stored) {
                // Fallback used when no stored instrument matches the uii; a warning is logged.
                sessionText ="09:00-10:15,10:30-11:30,13:00-15:00";
                Logger.warn("ChartData", String.format("没有发现标的物合约=[%s] for instrument[%s],use default session",
                        instrumentInfo.info.uii, instrumentInfo.info.ins));
            } else
                sessionText = InformationMgr.getInstance().getExchangeTable(exchangeId).getSession(stored.pid);
        }
        // realtime is still false here, so an isCycleOne loader always parses its ranges now, even
        // if setRealtime(true) is called later.
        parseSessions();
    }

    public ChartLoader setRealtime(boolean realtime) {
        this.realtime = realtime;
        return this;
    }

    public boolean getRealtime() {
        return this.realtime;
    }

    /**
     * Nulls stats and most indicators, so no response or push may reach onChartUpdate after this
     * call, since it dereferences them.
     */
    public void release() {
        unsubscribeChart();
        historyRequested = false;
        charts.clear();
        sessionRanges.clear();
        stats = null;
        atrIndicator = null;
        biasIndicator = null;
        kdjIndicator = null;
        macdIndicator = null;
        maIndicator = null;
        rsiIndicator = null;
        wrIndicator = null;
        sessionText = null;
        cancelSubscription();
    }

    /**
     * Lets the next successful dispatch call requestFullChart again.
     */
    public void resetHistoryRequest() {
        historyRequested = false;
    }

    public Chart getLastChart() {
        if (charts.isEmpty()) {
            return null;
        }
        return charts.get(charts.size() - 1);
    }

    /**
     * Second-to-last bar, or null with fewer than two bars.
     */
    public Chart getPrevChart() {
        if (charts.size() < 2) {
            return null;
        }
        return charts.get(charts.size() - 2);
    }

    public Chart getFirstChart() {
        return charts.isEmpty() ? null : charts.get(0);
    }

    public int getChartCount() {
        return charts.size();
    }

    /**
     * Calls the same subscribeChart as requestFullChart, with the flag set to false instead of
     * true.
     */
    public void unsubscribeChart() {
        ChartService.getInstance().subscribeChart(instrumentId, cycleType, exchangeId, globalId, false);
    }

    @SuppressLint("CheckResult")
    public void startUpdates(int startIndex) {
        if (started) return;
        started = true;
        stale = false;
        subscription = Observable.timer(1L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer() {
                    public void onTick(Long aLong) {
                        cancelSubscription();
                    }
                    @Override
                    public void accept(Object o) {
                        onTick((Long) o);
                    }
                });
        fetchChart(startIndex);
    }

    public void requestFullChart() {
        ChartService.getInstance().subscribeChart(instrumentId, cycleType, exchangeId, globalId, true);
    }

    /**
     * Zero or one startIndex refreshes the tail. With bars a, b, c held, the request starts at b's
     * trading day, date and time and the list is cleared, so the response replaces it. Any other
     * index pages backwards, ending at the first bar held. MIN_VALUE marks a bound that is not
     * set.
     */
    public void fetchChart(int startIndex) {
        this.startIndex = startIndex;
        int dataCount = getChartCount();
        // Incremented on every call, including retries made from onChartUpdate.
        ++retryCount;
        pendingNotify = false;
        int startTradingDay = Integer.MIN_VALUE;
        int startTradeDate = Integer.MIN_VALUE;
        int startTime = Integer.MIN_VALUE;
        int endTradingDay = Integer.MIN_VALUE;
        int endTradeDate = Integer.MIN_VALUE;
        int endTime = Integer.MIN_VALUE;
        if (CycleChecks.BaseCycleChecks.isZeroOrOneCycle(startIndex)) {
            if (CycleChecks.BaseCycleChecks.isZeroCycle(startIndex))
                stale = false;
            if (dataCount > 1) {
                Chart chart = charts.get(dataCount - 2);
                startTradingDay = chart.getIntTradingDay();
                startTradeDate = chart.getIntTradeDate();
                startTime = chart.getIntTime();
                charts.clear();
            }
        } else {
            // Paging stops once 200 bars are held: the timer is cancelled and nothing is
            // requested.
            if (getChartCount() >= 200) {
                cancelSubscription();
                return;
            }
            if (dataCount > 0) {
                Chart chart = getFirstChart();
                endTradingDay = chart.getIntTradingDay();
                endTradeDate = chart.getIntTradeDate();
                endTime = chart.getIntTime();
            }
        }
        ChartService.getInstance().requestChart(instrumentId, cycleType, getMaxCount(), startTradingDay, startTradeDate, startTime,
                endTradingDay, endTradeDate, endTime, exchangeId, globalId);
    }

    /**
     * Always false, so onChartUpdate dispatches every merged result.
     */
    private boolean shouldNotify(int modType) {
        return false;
    }

    /**
     * Called only for realtime loaders. maIndicator is loaded through loadCharts while the others
     * use setCharts.
     */
    private void feedIndicators() {
        atrIndicator.setCharts(charts);
        biasIndicator.setCharts(charts);
        dmiIndicator.setCharts(charts);
        kdjIndicator.setCharts(charts);
        maIndicator.loadCharts(charts);
        macdIndicator.setCharts(charts);
        rsiIndicator.setCharts(charts);
        wrIndicator.setCharts(charts);
    }

    /**
     * isCycleOne, non-realtime loaders request one bar per session minute; all other loaders
     * request 500.
     */
    public int getMaxCount() {
        if (CycleChecks.PrimaryCycleChecks.isCycleOne(cycleType) && !realtime) {
            return countSessionMinutes();
        }
        return 500;
    }

    /**
     * An overnight range such as [2100, 230] has start > end, so 1440 is added: 150 - 1260 + 1440
     * = 330. The default session text gives 75 + 60 + 120 = 255. With no ranges parsed the total
     * is 0.
     */
    private int countSessionMinutes() {
        parseSessions();
        int total = 0;
        for (List<Integer> range : sessionRanges) {
            if (range.get(0) > range.get(1)) {
                total += AppUtils.hhmmToMinutes(range.get(1)) - AppUtils.hhmmToMinutes(range.get(0)) + 1440;
            } else {
                total += AppUtils.hhmmToMinutes(range.get(1)) - AppUtils.hhmmToMinutes(range.get(0));
            }
        }
        return total;
    }

    /**
     * Disposes the timer but keeps the reference; the started flag is what startUpdates checks.
     */
    private void cancelSubscription() {
        started = false;
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * A push that arrives before any bars are held unsubscribes and is dropped.
     */
    protected synchronized void onPushChart(PushChartPacket push) {
        Logger.infoSecond("ChartData", "收到推送图表 = " + push.toJsonString());
        if (charts.size() == 0) {
            unsubscribeChart();
            return;
        }
        int volumeDiff = Integer.MIN_VALUE;
        Chart lastChart = getLastChart();
        Chart prevChart = getPrevChart();
        // Same bar as the last one, so the volume difference is taken from the bar before it. With
        // only one bar held, volumeDiff stays MIN_VALUE.
        if (lastChart != null && lastChart.getIntTime() == push.getIntTime() && lastChart.getIntTradeDate() == push.getIntTradeDay()) {
            if (null != prevChart) {
                volumeDiff = CycleChecks.PrimaryCycleChecks.isSupportedCycle(push.CycleType) && prevChart.getIntTradingDay() == push.getIntTradingDay()
                        ? (push.getVolume() - prevChart.getVol()) : push.getVolume();
            }
        } else if (lastChart != null) {
            // New bar: for a supported cycle on the same trading day, a last volume of 1200 and a
            // push volume of 1250 give 50; otherwise the raw push volume is used.
            volumeDiff = CycleChecks.PrimaryCycleChecks.isSupportedCycle(push.CycleType) && lastChart.getIntTradingDay() == push.getIntTradingDay()
                    ? (push.getVolume() - lastChart.getVol()) : push.getVolume();
        }
        Chart chart = Chart.generateChart(push, volumeDiff);
        ChartUpdate update = new ChartUpdate();
        update.setExchangeID(this.exchangeId);
        update.setGlobalID(this.globalId);
        update.setCycleType(this.cycleType);
        update.setInstrumentID(this.instrumentId);
        List<Chart> d = new ArrayList<>();
        d.add(chart);
        update.setD(d);
        // Pushes go through the same merge as server responses; both methods are synchronized on
        // this loader, and the lock is reentrant.
        onChartUpdate(update);
    }

    protected synchronized void onChartUpdate(ChartUpdate update) {
        Logger.info("ChartData", "收到图表数据大小= " + (update.getD() == null ? 0 : update.getD().size()));
        Logger.info("ChartData", "收到图表数据 :\n" + update.toJsonString());
        // Errors are posted as events and return before cancelSubscription, so the timer and
        // started stay as they were.
        if (!ValueUtils.isBlank(update.getErr())) {
            Logger.warn("ChartData", "请求图表失败= " + update.toJsonString());
            EventDispatch.postIfRegistered(new EventDispatch.ChartUpdateEvent(update));
            return;
        }
        cancelSubscription();
        if (!ValueUtils.isBlank(update.getErr())) {
            Logger.warn("ChartData", "请求图表失败 = " + update.toJsonString());
            EventDispatch.postIfRegistered(new EventDispatch.ChartUpdateEvent(update));
            return;
        }
        // If the current time is 1 to 19 minutes before the first session start, for example 08:50
        // against 09:00 (delta 10), the data is replaced by one placeholder bar. sessionRanges
        // must be non-empty here. Hours and minutes come from the first two ':'-separated fields
        // of currentTime().
        if (CycleChecks.PrimaryCycleChecks.isCycleOne(cycleType) && !realtime) {
            parseSessions();
            int startSessionMinute = DateFormatter.toMinutes(sessionRanges.get(0).get(0));
            String[] split = DateFormatter.currentTime().split(":");
            int currSessionMinute = DateFormatter.toMinutes(Integer.parseInt(split[0]) * 100 + Integer.parseInt(split[1]));
            int delta = startSessionMinute - currSessionMinute;
            if (delta > 0 && delta < 20) {
                update.setD(new ArrayList<Chart>());
                Chart chart = buildEmptyChart();
                update.getD().add(chart);
            }
        }
        // Dispatch type: 2 means one bar was appended, 1 means the last bar was updated in place,
        // and 0 means the whole list was sent.
        int chartStatType = 2;
        Chart[] chartArray = null;
        if (update.getD() != null && !update.getD().isEmpty()) {
            if (CycleChecks.BaseCycleChecks.isZeroCycle(startIndex)) {
                clearCharts();
                startIndex = Integer.MIN_VALUE;
            }
            // Rebuilds the ranges, because clearCharts empties them as well.
            parseSessions();
            if (update.getD().size() == 1) {
                Chart chart = update.getD().get(0);
                // Stats take this bar's close before merging, even if the bar is later dropped as
                // out of date.
                updateStats(chart);
                if (hasCharts()) {
                    Chart lastChart = getLastChart();
                    chartArray = new Chart[1];
                    // A bar with the same time and trade date is merged into the last bar instead
                    // of being added.
                    if (lastChart.getTime().equals(chart.getTime()) && lastChart.getTradeDate().equals(chart.getTradeDate())) {
                        lastChart.update(chart);
                        chartArray[0] = lastChart;
                        chartStatType = 1;
                    } else if (chart.getIntTime() < lastChart.getIntTime() && chart.getTradeDate().equals(lastChart.getTradeDate())) {
                        Logger.logError("ChartData", String.format("时间过期，过滤了 = %s", update.toJsonString()));
                        return;
                    } else {

                        //    增加新的图表的值
                        Chart newChart = new Chart();
                        // The list receives a copy, not the received instance.
                        newChart.update(chart);
                        Logger.logError("ChartData", String.format("处理推送的图表数据，添加新数据 = %s", newChart));

                        charts.add(newChart);

                        boolean hasOmitChart = false;
                        // 一分钟周期且非实时时，添加空白的charts用于显示
                        if (CycleChecks.PrimaryCycleChecks.isCycleOne(cycleType) && !realtime) {
                            // getIntTime values are treated as minutes of day. If prev is 600 and
                            // current is 603, fillers for 601 and 602 go before the new bar; a
                            // smaller current time means midnight was crossed, so 1440 is added.
                            Chart current = getLastChart();
                            Chart prev = getChartAt(getChartCount() - 2);
                            int curMinute = current.getIntTime();
                            int prevTime = prev.getIntTime();
                            if (prevTime > curMinute) {
                                curMinute += 1440;
                            }
                            hasOmitChart = fillGap(prevTime, curMinute, prev, current, getChartCount() - 1);
                        }
                        // Any gap over one minute sends the whole list as type 0; otherwise only
                        // the new bar is sent as type 2.
                        if (hasOmitChart) {
                            chartArray = new Chart[charts.size()];
                            charts.toArray(chartArray);
                            chartStatType = 0;
                        } else
                            chartArray[0]=newChart;
                    }
                } else {
                    // The first single-bar response seeds stats from the list itself and adds the
                    // leading session fillers.
                    charts.addAll(update.getD());
                    applyChartsToStats();
                    if (CycleChecks.PrimaryCycleChecks.isCycleOne(update.getCycleType()) && !realtime) {
                        fillLeadingGaps();
                    }
                    chartArray = new Chart[charts.size()];
                    charts.toArray(chartArray);
                    chartStatType = 0;
                }
            } else {
                if (!hasCharts()) {
                    Logger.infoSecond("历史数据处理H", "开始处理数据..............");
                    if (CycleChecks.PrimaryCycleChecks.isCycleOne(update.getCycleType()) && !realtime) {
                        // Keeps only the current trading day's bars, then fills minutes from the
                        // session start and the gaps between bars.
                        loadHistory(update);
                        fillLeadingGaps();
                    } else {
                        charts.addAll(update.getD());
                        List<Chart> sorted = new ArrayList<>(update.getD());
                        // The compare flag is set on the Chart class, so it affects every Chart
                        // sort until it is reset. Stats are taken from the last bar of each order
                        // and the first bar of the second order, not from every bar.
                        Chart.setIsCompareHighPrice(true);
                        Collections.sort(sorted);
                        updateStats((sorted.get(sorted.size() - 1)));
                        Chart.setIsCompareHighPrice(false);
                        Collections.sort(sorted);
                        updateStats(sorted.get(sorted.size() - 1));
                        updateStats(sorted.get(0));
                    }
                    chartArray = new Chart[charts.size()];
                    charts.toArray(chartArray);
                    chartStatType = 0;
                    Logger.infoSecond("历史数据处理H", "处理历史数据完成..............");
                } else {
                    Chart firstChart = getFirstChart();
                    // Walking the response backwards and inserting each bar at 0 keeps ascending
                    // order: older t1, t2, t3 end up as t1, t2, t3 followed by the old first bar.
                    // Each bar is compared with the first bar from before the loop; a bar with the
                    // same day, date and time is merged into it, and newer bars are ignored.
                    for (int i = update.getD().size() - 1; i >= 0; --i) {
                        Chart cur = update.getD().get(i);
                        if (cur.getIntTradingDay() < firstChart.getIntTradingDay()) {
                            charts.add(0, cur);
                            updateStats(cur);
                        } else if (cur.getIntTradingDay() == firstChart.getIntTradingDay()) {
                            if (cur.getIntTradeDate() < firstChart.getIntTradeDate()) {
                                charts.add(0, cur);
                                updateStats(cur);
                            } else if (cur.getIntTradeDate() == firstChart.getIntTradeDate() && cur.getIntTime() < firstChart.getIntTime()) {
                                charts.add(0, cur);

                                updateStats(cur);
                            } else if (cur.getIntTradeDate() == firstChart.getIntTradeDate() && cur.getIntTime() == firstChart.getIntTime()) {
                                firstChart.update(cur);

                                updateStats(cur);
                            }
                        }
                    }
                    if (charts.size() > 0) {
                        chartArray = new Chart[charts.size()];
                        charts.toArray(chartArray);
                        chartStatType = 0;
                    } else {
                        chartArray = null;
                        chartStatType = 0;
                    }
                }
            }
            if (chartStatType == 0)
                stale = true;
            // Indicators are fed only for realtime loaders; otherwise the copies sent out reflect
            // whatever data they last held.
            if (realtime) {
                feedIndicators();
            }
            if (!shouldNotify(chartStatType)) {
                pendingNotify = true;
                if (chartStatType == 0) {
                    retryCount = 0;
                }
                ChartService.getInstance().dispatchCharts(this, chartStatType, atrIndicator.copy(), biasIndicator.copy(), dmiIndicator.copy(), kdjIndicator.copy(),
                        maIndicator.copy(), macdIndicator.copy(), rsiIndicator.copy(), wrIndicator.copy(), stats, chartArray);
                // After the first successful dispatch, the full chart is requested once.
                if (!historyRequested) {
                    requestFullChart();
                    historyRequested = true;
                }
            }
        } else {
            Logger.warn("ChartData", "收到空数据响应" + " = " + update.getInstrumentID() + " k线周期=" + update.getCycleType());
            // retryCount is 1 after the first fetch, so empty responses lead to fetches 2 and 3;
            // after that, retries stop until a full dispatch sets the count back to 0.
            if (retryCount <= 2) {
                fetchChart(0);
            }
        }
    }

    /**
     * The placeholder is timed at the first session start and dated from the instrument's quote.
     * Its price fields are Double.MIN_VALUE, the smallest positive double, not a negative value.
     */
    private Chart buildEmptyChart() {
        Chart chart = new Chart();
        parseSessions();
        QuoteData quote = InformationMgr.getInstance().findInstrument(instrumentId).quote;
        chart.setTime(TimeUtils.minutesToTime(TimeUtils.timeToMinutes(sessionRanges.get(0).get(0))));
        chart.setTradeDate(String.valueOf(quote.tradeDate));
        chart.setTradingDay(String.valueOf(quote.tradingDay));
        chart.setHigh(Double.MIN_VALUE);
        chart.setOpen(Double.MIN_VALUE);
        chart.setLow(Double.MIN_VALUE);
        chart.setClose(Double.MIN_VALUE);
        chart.setOpenInt(Integer.MIN_VALUE);
        chart.setTurnover(Double.MIN_VALUE);
        return chart;
    }

    /**
     * If no bar matches InformationMgr's trading day, the list stays empty and an empty array is
     * dispatched.
     */
    private void loadHistory(ChartUpdate update) {
        InformationMgr.getInstance().findInstrument(exchangeId, instrumentId);
        for (int i = 0; i < update.getD().size(); ++i) {
            Chart chart = update.getD().get(i);
            if (chart.getIntTradingDay() == InformationMgr.getInstance().getTradingDay()) {
                charts.add(chart);
                updateStats(chart);
            }
        }
    }

    /**
     * For isCycleOne, non-realtime loaders the first bar's close seeds both price bounds;
     * otherwise its high and low do. The remaining bars go through updateStats, which uses closes
     * only. An empty list leaves stats unchanged.
     */
    private void applyChartsToStats() {
        if (charts.size() == 1) {
            Chart first = charts.get(0);
            stats.setHighPrice((float) (CycleChecks.PrimaryCycleChecks.isCycleOne(cycleType) && !realtime ? first.getClose() : first.getHigh()));
            stats.setLowPrice((float) (CycleChecks.PrimaryCycleChecks.isCycleOne(cycleType) && !realtime ? first.getClose() : first.getLow()));
            stats.setMaxVolumeDiff(first.getVoldiff());
            stats.setMaxOpenInterest(first.getOpenInt());
            stats.setMinOpenInterest(first.getOpenInt());
            return;
        }
        if (charts.isEmpty()) {
            return;
        }
        Chart first = charts.get(0);
        stats.setHighPrice((float) (CycleChecks.PrimaryCycleChecks.isCycleOne(cycleType) && !realtime ? first.getClose() : first.getHigh()));
        stats.setLowPrice((float) (CycleChecks.PrimaryCycleChecks.isCycleOne(cycleType) && !realtime ? first.getClose() : first.getLow()));
        stats.setMaxVolumeDiff(first.getVoldiff());
        stats.setMaxOpenInterest(first.getOpenInt());
        stats.setMinOpenInterest(first.getOpenInt());
        for (int i = 1; i < charts.size(); ++i) {
            Chart chart = charts.get(i);
            updateStats(chart);
        }

    }

    /**
     * Walking from the end means insertions at i + 1 never move bars not yet visited. The last bar
     * is handled only when it is the only bar.
     */
    private void fillLeadingGaps() {
        for (int i = charts.size() - 1; i >= 0; --i) {
            Chart current = charts.get(i);
            // 最后一个chart只在只有一个chart时参与处理
            if (i == charts.size() - 1 && charts.size() >= 2) {
                continue;
            }
            Chart next = (i == charts.size() - 1) ? null : charts.get(i + 1);
            if (i == 0) {
                if (next != null) {
                    int currMinute = current.getIntTime();
                    int nextMinute = next.getIntTime();
                    if (currMinute > nextMinute) {
                        nextMinute += 1440;
                    }
                    fillGap(currMinute, nextMinute, current, next, 1);
                }
                // Fills from the session start up to the first bar. With a start of 540 and a
                // first bar at 543, fillers for 542 and then 541 are each inserted at 0, which
                // leaves them ascending; the start minute itself is never filled.
                int startMinute = TimeUtils.timeToMinutes((sessionRanges.get(0).get(0)));
                int firstMinute = current.getIntTime();
                if (startMinute > firstMinute) {
                    firstMinute += 1440;
                }
                int diff = firstMinute - startMinute;
                while (diff > 1) {
                    int fillMinute = startMinute + diff - 1;
                    if (fillMinute >= 1440) {
                        fillMinute -= 1440;
                    }
                    if (TimeUtils.isInTradingTime(fillMinute, sessionRanges)) {
                        Chart omitChart = Chart.generateOmitChart(current);
                        omitChart.setTime(TimeUtils.minutesToTime(fillMinute));
                        charts.add(0, omitChart);
                    }
                    --diff;
                }
            } else {
                int currMinute = current.getIntTime();
                int nextMinute = next.getIntTime();
                if (currMinute > nextMinute) {
                    nextMinute += 1440;
                }
                fillGap(currMinute, nextMinute, current, next, i + 1);
            }
        }
    }

    /**
     * Inserts one filler per in-session minute strictly between the two times, copying current's
     * values, with next's trade date after midnight. It returns true whenever the gap exceeds one
     * minute, even if every minute falls outside the sessions and nothing is inserted.
     */
    private boolean fillGap(int currMinute, int nextMinute, Chart current, Chart next, int insertPos) {
        int diff = nextMinute - currMinute;
        if (diff > 1) {
            int nextTradeDate;
            Logger.verbose("ChartData",
                    String.format("开始填充空白图表 当前时间=%s,下一时间=%s",
                            current.getIntTradeDate() + "-" + current.getTime(),
                            next.getIntTradeDate() + "-" + next.getTime()
                    ));

            Logger.infoSecond(
                    "ChartData",
                    "********************************开始添加Chart*********************************************"
            );
            do {
                // Counts down from nextMinute - 1 to currMinute + 1, always inserting at
                // insertPos, so later, smaller minutes push earlier fillers right and the result
                // is ascending. With curr 1438 and next 1442, the fillers are 1 and 0 with next's
                // trade date, then 1439 with current's.
                int fillMinute = currMinute + diff - 1;
                if (fillMinute >= 1440) {
                    nextTradeDate = next.getIntTradeDate();
                    fillMinute -= 1440;
                } else {
                    nextTradeDate = current.getIntTradeDate();
                }
                if (TimeUtils.isInTradingTime(fillMinute, sessionRanges)) {
                    Chart omitChart = new Chart();
                    omitChart.setClose(current.getClose());
                    omitChart.setTradingDay(current.getTradingDay());
                    // When next has the same trade date as current, fillers after midnight still
                    // carry current's date string.
                    omitChart.setTradeDate(nextTradeDate == current.getIntTradeDate() ? current.getTradeDate() : next.getTradeDate());
                    omitChart.setTime(TimeUtils.minutesToTime(fillMinute));
                    omitChart.setVol(current.getVol());
                    omitChart.setVoldiff(current.getVoldiff());
                    omitChart.setTurnover(current.getTurnover());
                    omitChart.setHigh(current.getHigh());
                    omitChart.setLow(current.getLow());
                    omitChart.setOpen(current.getOpen());
                    omitChart.setOpenInt(current.getOpenInt());
                    omitChart.setFill();
                    Logger.infoSecond("ChartData",
                            String.format("添加CHart : %s", omitChart.toString()+" addIndex = "+insertPos+" getDataCount = "+getChartCount()+" data大小："+charts.size()));
                    charts.add(insertPos, omitChart);
                }
                --diff;
            } while (diff > 1);
            Logger.infoSecond("ChartData",
                            "=======================================添加Chart结束==========================================");

            return true;
        }
        return false;
    }


    /**
     * highPrice keeps the highest close and lowPrice the lowest, which getHighPrice and
     * getLowPrice return. If reading a bound throws, it restarts from this chart's close.
     */
    protected void updateStats(Chart chart) {
        try {
            stats.setHighPrice((float) Math.max(stats.getHighPrice(), chart.getClose()));
        } catch (Throwable t) {
            t.printStackTrace();
            stats.setHighPrice((float) chart.getClose());
        }
        try {
            stats.setLowPrice((float) Math.min(stats.getLowPrice(), chart.getClose()));
        } catch (Throwable t) {
            t.printStackTrace();
            stats.setLowPrice((float) chart.getClose());
        }
        // Volume difference and open-interest bounds have no fallback and only widen.
        stats.setMaxVolumeDiff(Math.max(stats.getMaxVolumeDiff(), chart.getVoldiff()));
        stats.setMaxOpenInterest(Math.max(stats.getMaxOpenInterest(), chart.getOpenInt()));
        stats.setMinOpenInterest(Math.min(stats.getMinOpenInterest(), chart.getOpenInt()));
    }

    /**
     * Parses only once: it returns early while ranges exist or the text is blank. clearCharts
     * empties the ranges, so the next call parses again. "21:00-02:30" gives [2100, 230].
     */
    protected synchronized void parseSessions() {
        if (ValueUtils.isBlank(sessionText)) {
            return;
        }
        if (sessionRanges != null && (!sessionRanges.isEmpty())) {
            return;
        }
        if (CycleChecks.PrimaryCycleChecks.isCycleOne(cycleType) && !realtime) {
            String[] sessions = sessionText.split(",");
            for (String session : sessions) {
                sessionStrings.add(session);
                String[] tokens = session.split("-");
                List<Integer> range = new ArrayList<>();
                for (String token : tokens) {
                    String[] hm = token.split(":");
                    range.add(Integer.parseInt(hm[0]) * 100 + Integer.parseInt(hm[1]));
                }
                sessionRanges.add(range);
            }
        }
    }

    public float getHighPrice() {
        return stats.getHighPrice();
    }

    public float getLowPrice() {
        return stats.getLowPrice();
    }

    public List<List<Integer>> getSessionRanges() {
        // Returns the live list, which onChartUpdate and clearCharts change.
        return sessionRanges;
    }

    public List<Chart> getCharts() {
        // The live list: fillers and merges change it in place.
        return charts;
    }

    public Chart getChartAt(int index) {
        if (index < 0 || index >= getChartCount()) {
            return null;
        }
        return charts.get(index);
    }

    public boolean hasCharts() {
        return charts.size() > 0;
    }

    public int getCycleType() {
        return cycleType;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    /**
     * Also empties the session ranges; only parseSessions refills them, and only for isCycleOne,
     * non-realtime loaders.
     */
    public void clearCharts() {
        this.charts.clear();
        this.sessionRanges.clear();
    }

    public MacdIndicator getMacdIndicator() {
        // Returns the instance itself, not a copy; it is null after release.
        return macdIndicator;
    }

    public boolean getStale() {
        return stale;
    }
}
