/*
 * Stand-in for the maker's app/market server, used because that server can't be had here.
 * Serves exchanges, products, instruments (with a "8888" main contract per product, whose chart, tick and
 * chart-subscribe requests get the data of the contract it stands for) and trading sessions
 * from the market data file, ticks and K-lines of any period built from that file's per-second tick walk,
 * and pushes the current bar of each subscribed K-line every second.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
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
            case 340: send(s, packet(343).fluentPut("tradingDay", today()).fluentPut("tradeDay", today()), exchanges()); break;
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

    /** Seconds in a bar of the app's cycle type (KLineType period types). */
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

    private JSONObject bar(String ins, long start, long len) {
        double[] b = data.bar(ins, start, len);
        String day = clock(start, "yyyyMMdd");
        return new JSONObject(true).fluentPut("tid", day).fluentPut("ted", day).fluentPut("t", clock(start, "HH:mm:ss"))
                .fluentPut("o", b[0]).fluentPut("h", b[1]).fluentPut("l", b[2]).fluentPut("c", b[3]).fluentPut("oi", b[5])
                .fluentPut("v", (long) b[4]).fluentPut("vd", (long) b[4]).fluentPut("a", b[3]);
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
        long len = cycleSeconds(type), now = System.currentTimeMillis() / 1000, cur = now - now % len;
        int count = p.containsKey("count") ? Math.max(1, Math.min(500, p.getIntValue("count"))) : 100;
        long before = epoch(p, "ltdate", "lt"), from = epoch(p, "fwtdate", "fwtime");
        long last = before > 0 ? Math.min(cur, (before - 1) - (before - 1) % len) : cur;
        long first = from > 0 ? Math.min(from - from % len, last - (count - 1) * len) : last - (count - 1) * len;
        JSONArray d = new JSONArray();
        for (long start = first; start <= last; start += len) d.add(bar(ins, start, start == cur ? now - start + 1 : len));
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
        long now = System.currentTimeMillis() / 1000;
        for (Map.Entry<Session, Map<String, String[]>> e : chartSubs.entrySet()) {
            for (Map.Entry<String, String[]> sub : e.getValue().entrySet()) {
                try {
                    String[] k = sub.getKey().split("\\|");
                    int type = Integer.parseInt(k[1]);
                    long len = cycleSeconds(type), start = now - now % len;
                    JSONObject b = bar(sub.getValue()[2], start, now - start + 1);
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
