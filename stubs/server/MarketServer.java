/*
 * Stand-in for the maker's app/market server, used because that server can't be had here.
 * Serves exchanges, products, instruments (with a "8888" main contract per product, whose chart, tick and
 * chart-subscribe requests get the data of the contract it stands for) and trading sessions
 * from the market data file, ticks and K-lines of any period built from the per-second prices of MarketData,
 * and pushes the current bar of each subscribed K-line every second. Minute to hour bars hold only session
 * minutes, a minute going to the bar of its local clock bucket (minute of the day / bar length); a daily bar
 * is one trading day (all its seconds, as the quote), longer ones group trading days by ISO week, month,
 * quarter or year. No bars before the listing day; packet 343 names the latest trading day already started.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MarketServer extends WsServer {
    private final MarketData data;
    private final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-market-push");
        t.setDaemon(true);
        return t;
    });
    /** K-line subscriptions per session: "instrument|cycleType" -> {exchange, gid, real instrument}. */
    private final Map<Session, Map<String, String[]>> chartSubs = new ConcurrentHashMap<>();

    public MarketServer(MarketData data) {
        super("market");
        this.data = data;
        pusher.scheduleAtFixedRate(this::pushCharts, 1, 1, TimeUnit.SECONDS);
    }

    @Override
    public void stop(int timeout) throws InterruptedException {
        pusher.shutdownNow();
        super.stop(timeout);
    }

    @Override
    protected void onSessionClosed(Session s) {
        chartSubs.remove(s);
    }

    @Override
    protected void handle(Session s, int pt, JSONObject p) {
        switch (pt) {
            case 340: send(s, packet(343).fluentPut("tradingDay", tradingDay()).fluentPut("tradeDay", tradingDay()), exchanges()); break;
            case 2122: send(s, products()); break;
            case 2116: send(s, instruments(p.getIntValue("pClass"))); break;
            case 336: send(s, java.util.Arrays.asList(orderTimes(p.getString("product")))); break;
            case 245: send(s, ticks(p)); break;
            case 202: send(s, chart(p)); break;
            case 103: subscribeChart(s, p); break;
            default: System.err.println("[stub market] unhandled " + p);
        }
    }

    /** The app keeps only the rows of global id 1 (its tables select globalid=1), so every row carries it. */
    private static final int GID = 1;

    /** The market's trading day (yyyyMMdd): the latest one of any product that has started. */
    private String tradingDay() {
        long now = System.currentTimeMillis() / 1000;
        LocalDate d = LISTED;
        for (MarketData.Product p : data.products.values()) {
            LocalDate t = MarketData.tradingDay(p, now);
            if (t.isAfter(d)) d = t;
        }
        return d.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    private JSONObject exchanges() {
        JSONArray d = new JSONArray();
        for (MarketData.Exchange e : data.exchanges.values()) {
            d.add(new JSONObject(true).fluentPut("exchangeId", e.id).fluentPut("exchangeName", e.name).fluentPut("exchangeProperty", 0)
                    .fluentPut("AbbName", e.id).fluentPut("GlobalID", GID).fluentPut("UpdateTime", 0));
        }
        return packet(341).fluentPut("d", d);
    }

    private JSONObject productJson(MarketData.Product p, int gid) {
        return new JSONObject(true).fluentPut("eid", p.exch).fluentPut("na", p.name).fluentPut("pid", p.id).fluentPut("pro", 49)
                .fluentPut("mav", 500).fluentPut("miv", 1).fluentPut("malv", 1000).fluentPut("milv", 1).fluentPut("vm", p.vm)
                .fluentPut("pt", p.tick).fluentPut("pty", 50).fluentPut("pdty", 50).fluentPut("um", 1).fluentPut("cty", 0)
                .fluentPut("tid", today()).fluentPut("mfr", 0).fluentPut("epid", p.id).fluentPut("sna", p.name).fluentPut("tit", p.name)
                .fluentPut("gid", gid).fluentPut("ut", 0);
    }

    private JSONObject products() {
        JSONArray d = new JSONArray();
        for (MarketData.Product p : data.products.values()) d.add(productJson(p, GID));
        return packet(2123).fluentPut("d", d);
    }

    private JSONObject instrumentJson(MarketData.Instrument i, String id, String name, boolean main, int gid) {
        MarketData.Product p = i.p;
        int year = Integer.parseInt(i.expire.substring(0, 4)), month = Integer.parseInt(i.expire.substring(4, 6));
        return new JSONObject(true).fluentPut("ins", id).fluentPut("e", i.exch).fluentPut("na", name).fluentPut("eid", i.exch)
                .fluentPut("pid", i.product).fluentPut("pro", 49).fluentPut("dy", year).fluentPut("dm", month)
                .fluentPut("mav", 500).fluentPut("miv", 1).fluentPut("malv", 1000).fluentPut("milv", 1).fluentPut("vm", p.vm)
                .fluentPut("pt", p.tick).fluentPut("cd", "20250101").fluentPut("od", "20250102").fluentPut("ed", i.expire)
                .fluentPut("sd", i.expire).fluentPut("ed1", i.expire).fluentPut("insp", 0).fluentPut("ist", 1).fluentPut("pty", 50)
                .fluentPut("pdty", 50).fluentPut("lmr", p.marginRate).fluentPut("smr", p.marginRate).fluentPut("mms", 0)
                .fluentPut("uii", i.product).fluentPut("sp", 0).fluentPut("oty", 0).fluentPut("um", 1).fluentPut("cty", 0)
                .fluentPut("sna", name).fluentPut("py", id.toUpperCase(Locale.ROOT)).fluentPut("spy", id.toUpperCase(Locale.ROOT))
                .fluentPut("cuty", "CNY").fluentPut("tit", name).fluentPut("gid", gid).fluentPut("rid", i.id).fluentPut("ut", 0)
                .fluentPut("isMain", main);
    }

    /** Futures (pro 49) come from the data file; the data file holds no options or other classes. */
    private JSONObject instruments(int pClass) {
        if (pClass != 49) return packet(2117).fluentPut("msg", "无数据").fluentPut("isLast", 1).fluentPut("d", new JSONArray());
        JSONArray d = new JSONArray();
        for (MarketData.Instrument i : data.instruments.values()) {
            d.add(instrumentJson(i, i.id, i.name, false, GID));
            if (i.main) d.add(instrumentJson(i, i.product + "8888", i.p.name + "主力", true, GID));
        }
        return packet(2117).fluentPut("isLast", 1).fluentPut("d", d);
    }

    private JSONObject[] orderTimes(String product) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (MarketData.Product p : data.products.values()) {
            if (product != null && !product.isEmpty() && !product.equalsIgnoreCase(p.id)) continue;
            for (String range : p.sessions.split(",")) {
                String[] ab = range.split("-");
                String period = ab[0].substring(0, 2) + ":" + ab[0].substring(2) + "-" + ab[1].substring(0, 2) + ":" + ab[1].substring(2);
                out.add(packet(337).fluentPut("ExchangeID", p.exch).fluentPut("ProductId", p.id).fluentPut("Period", period));
            }
        }
        if (out.isEmpty()) out.add(packet(337).fluentPut("msg", "品种不存在"));
        return out.toArray(new JSONObject[0]);
    }

    private static String clock(long sec, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(sec * 1000));
    }

    /** Ticks of the last QryNum seconds (before EndTime when given as HHmmss of today). */
    private JSONObject ticks(JSONObject p) {
        String ins = p.getString("InstrumentID");
        JSONObject r = packet(324).fluentPut("ins", ins).fluentPut("eid", p.getString("ExchangeId")).fluentPut("gid", p.getIntValue("GlobalId"));
        if (ins == null || ins.startsWith("-")) return r.fluentPut("d", new JSONArray());
        MarketData.Instrument in = data.instrument(ins = data.realId(ins));
        if (in == null) return r.fluentPut("err", "Q001").fluentPut("msg", "合约不存在");
        int n = p.containsKey("QryNum") ? Math.max(1, Math.min(500, p.getIntValue("QryNum"))) : 30;
        long end = System.currentTimeMillis() / 1000;
        JSONArray d = new JSONArray();
        for (long sec = end - n + 1; sec <= end; sec++) {
            MarketData.Quote q = data.quote(ins, sec);
            d.add(new JSONObject(true).fluentPut("t", Integer.parseInt(clock(sec, "HHmmss"))).fluentPut("oc", q.dOi >= 0 ? 0 : 1)
                    .fluentPut("s", sec).fluentPut("nv", q.nowVolume).fluentPut("sls", q.dOi > 0 ? 1 : q.dOi < 0 ? 2 : 0)
                    .fluentPut("ioi", q.dOi).fluentPut("lp", q.last).fluentPut("ut", clock(sec, "HH:mm:ss")));
        }
        return r.fluentPut("d", d);
    }

    /** The instruments' listing day (their "od"): no bars before it. */
    private static final LocalDate LISTED = LocalDate.of(2025, 1, 2);

    /** Seconds in a bar of the app's cycle type (KLineType period types); 86400 and longer: trading days. */
    static long cycleSeconds(int cycleType) {
        switch (cycleType) {
            case 2: return 3600;
            case 3: return 86400;
            case 4: return 7 * 86400;
            case 5: return 30 * 86400;
            case 6: return 300;
            case 10: return 900;
            case 11: return 1800;
            case 12: return 91 * 86400;
            case 14: return 365 * 86400;
            default: return 60;
        }
    }

    /**
     * One bar; v and a are its volume and turnover, or with dayTotal the trading day's up to its end (as the app's push
     * handling and average line read them), vd its own volume.
     */
    private JSONObject bar(String ins, LocalDate day, List<long[]> spans, boolean dayTotal) {
        double[] b = data.bar(ins, spans);
        long start = spans.get(0)[0];
        return new JSONObject(true).fluentPut("tid", day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE))
                .fluentPut("ted", clock(start, "yyyyMMdd")).fluentPut("t", clock(start, "HH:mm:ss"))
                .fluentPut("o", b[0]).fluentPut("h", b[1]).fluentPut("l", b[2]).fluentPut("c", b[3]).fluentPut("oi", b[5])
                .fluentPut("v", (long) b[dayTotal ? 7 : 4]).fluentPut("vd", (long) b[4]).fluentPut("a", b[dayTotal ? 8 : 6]);
    }

    /** Key of the bar (of a cycle of trading days) that trading day d belongs to. */
    private static long group(int type, LocalDate d) {
        switch (type) {
            case 4: return d.get(IsoFields.WEEK_BASED_YEAR) * 100L + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
            case 5: return d.getYear() * 100L + d.getMonthValue();
            case 12: return d.getYear() * 10L + (d.getMonthValue() - 1) / 3;
            case 14: return d.getYear();
            default: return d.toEpochDay();
        }
    }

    /**
     * Bars of ins in the cycle, oldest first, the current one still forming: the latest `count` starting before
     * `before` (-1: no bound) and at least back to the one holding `from` (-1: no bound), none before LISTED.
     */
    private List<JSONObject> bars(String ins, int type, int count, long before, long from) {
        MarketData.Product p = data.instrument(ins).p;
        long now = System.currentTimeMillis() / 1000, end = before > 0 ? Math.min(before, now + 1) : now + 1, len = cycleSeconds(type);
        long back = from > 0 ? from : Long.MAX_VALUE, oldest = Long.MAX_VALUE; // go on while out.size() < count or oldest > back
        LinkedList<JSONObject> out = new LinkedList<>();
        LocalDate day = MarketData.tradingDay(p, end - 1);
        if (len > 3600) { // trading days, grouped; the group holding `end` runs on up to now
            while (group(type, day.plusDays(1)) == group(type, day) && MarketData.dayStart(p, day.plusDays(1)) <= now) day = day.plusDays(1);
            while (!day.isBefore(LISTED) && (out.size() < count || oldest > back)) {
                LocalDate first = day;
                while (!first.minusDays(1).isBefore(LISTED) && group(type, first.minusDays(1)) == group(type, day)) first = first.minusDays(1);
                oldest = MarketData.dayStart(p, first);
                List<long[]> spans = new ArrayList<>();
                spans.add(new long[]{oldest, Math.min(MarketData.dayStart(p, day.plusDays(1)), now + 1)});
                out.addFirst(bar(ins, first, spans, false));
                day = first.minusDays(1);
            }
        } else { // session minutes, by local clock bucket
            while (!day.isBefore(LISTED) && (out.size() < count || oldest > back)) {
                List<List<long[]>> dayBars = new ArrayList<>();
                long key = Long.MIN_VALUE;
                for (long[] se : MarketData.sessions(p, day)) {
                    long off = ZoneId.systemDefault().getRules().getOffset(Instant.ofEpochSecond(se[0])).getTotalSeconds();
                    for (long m = se[0]; m < se[1] && m <= now; m += 60) {
                        long k = Math.floorDiv(m + off, len), e = Math.min(m + 60, now + 1);
                        if (k != key) { dayBars.add(new ArrayList<>()); key = k; }
                        List<long[]> spans = dayBars.get(dayBars.size() - 1);
                        if (!spans.isEmpty() && spans.get(spans.size() - 1)[1] == m) spans.get(spans.size() - 1)[1] = e;
                        else spans.add(new long[]{m, e});
                    }
                }
                for (int i = dayBars.size() - 1; i >= 0 && (out.size() < count || oldest > back); i--) {
                    long t = dayBars.get(i).get(0)[0];
                    if (t < end) { out.addFirst(bar(ins, day, dayBars.get(i), true)); oldest = t; }
                }
                day = day.minusDays(1);
            }
        }
        return out;
    }

    /** Epoch second of a trade date (yyyyMMdd) plus minutes of the day, as the app's Chart keeps them; -1 if unset. */
    private static long epoch(JSONObject p, String dateKey, String minutesKey) {
        if (!p.containsKey(dateKey) || !p.containsKey(minutesKey)) return -1;
        try {
            java.time.LocalDate d = java.time.LocalDate.parse(String.valueOf(p.getIntValue(dateKey)), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            return d.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond() + p.getIntValue(minutesKey) * 60L;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * Bars of the asked cycle, oldest first, the current one still forming: the latest `count`; or those
     * before the lt bound (paging back); with a fw bound (a reload, after which the app keeps only the reply)
     * the latest `count` and at least all from that bound on.
     */
    private JSONObject chart(JSONObject p) {
        String ins = p.getString("InstrumentID");
        int type = p.getIntValue("CycleType");
        JSONObject r = packet(303).fluentPut("ins", ins).fluentPut("eid", p.getString("ExchangeId"))
                .fluentPut("type", type).fluentPut("gid", p.getIntValue("GlobalId"));
        if (data.instrument(ins = data.realId(ins)) == null) return r.fluentPut("err", "Q001").fluentPut("msg", "合约不存在").fluentPut("d", new JSONArray());
        int count = p.containsKey("count") ? Math.max(1, Math.min(500, p.getIntValue("count"))) : 100;
        JSONArray d = new JSONArray();
        d.addAll(bars(ins, type, count, epoch(p, "ltdate", "lt"), epoch(p, "fwtdate", "fwtime")));
        return r.fluentPut("d", d);
    }

    private void subscribeChart(Session s, JSONObject p) {
        String ins = p.getString("InstrumentID");
        if (ins == null) return;
        Map<String, String[]> subs = chartSubs.computeIfAbsent(s, k -> new ConcurrentHashMap<>());
        String key = ins.replaceFirst("^-", "") + "|" + p.getIntValue("CycleType");
        if (ins.startsWith("-")) subs.remove(key);
        else if (data.instrument(data.realId(ins)) != null) subs.put(key, new String[]{p.getString("ExchangeId"), String.valueOf(p.getIntValue("GlobalId")), data.realId(ins)});
    }

    private void pushCharts() {
        for (Map.Entry<Session, Map<String, String[]>> e : chartSubs.entrySet()) {
            for (Map.Entry<String, String[]> sub : e.getValue().entrySet()) {
                try {
                    String[] k = sub.getKey().split("\\|");
                    int type = Integer.parseInt(k[1]);
                    List<JSONObject> bars = bars(sub.getValue()[2], type, 1, -1, -1);
                    if (bars.isEmpty()) continue;
                    JSONObject b = bars.get(0);
                    JSONObject push = packet(342).fluentPut("ins", k[0]).fluentPut("type", type).fluentPut("eid", sub.getValue()[0])
                            .fluentPut("gid", Integer.parseInt(sub.getValue()[1]));
                    push.putAll(b);
                    if (e.getKey().ws.isOpen()) send(e.getKey(), push);
                } catch (RuntimeException ex) {
                    System.err.println("[stub market] push failed: " + ex);
                }
            }
        }
    }
}
