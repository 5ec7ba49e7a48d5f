/*
 * Market data of the stand-in servers (stand-ins for the maker's market and trade servers, which can't
 * be had here): exchanges, products, instruments and tick rows from the plain data file that the quote
 * feed stand-in (stubs/jni) also reads. The price at epoch second s follows the feed's rule: the T row
 * (s mod rows) plus a drift of whole ticks that changes only at minute boundaries (a fast saw of 4 ticks
 * a minute and three slow waves of about 1% of the pre-settlement price), its volume the row's times 1 to 5
 * as the drift gives inside the product's sessions and none outside them, bid = price - tick,
 * ask = price + tick, so orders are matched against the quote the app is shown. A trading day runs from
 * the start of its first session (the evening before for a night session) to the next day's; every
 * calendar day is one. The quote's open, high, low, volume and open interest are those of the trading
 * day so far (the walk keeps moving between sessions; only session seconds trade volume and open interest).
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarketData {
    /** System property naming the data file (the feed reads the same property, or $STUB_QUOTE_DATA). */
    public static final String PROPERTY = "stub.quote.data";

    public static class Exchange { String id, name; }
    public static class Product { String exch, id, name, sessions; int vm; double tick, marginRate, fee; int[][] ranges; }
    public static class Instrument {
        String exch, product, id, name, expire; double preSettle, preClose, preOi; boolean main;
        Product p; final List<double[]> ticks = new ArrayList<>(); // last, bidVol, askVol, vol, dOi
        double[][] minutes; // per first row k: rows k..k+59 (mod rows) as first, max, min and last price, volume, oi change, sum of price × volume
    }
    /** One quote of an instrument at one epoch second. */
    public static class Quote {
        public String id; public long second; public double last, bid, ask, open, high, low, upper, lower, preSettle, oi;
        public long volume; public int nowVolume, bidVol, askVol; public double dOi;
    }

    final Map<String, Exchange> exchanges = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Instrument> instruments = new LinkedHashMap<>();

    public static String defaultPath() {
        String p = System.getProperty(PROPERTY);
        if (p == null) p = System.getenv("STUB_QUOTE_DATA");
        return p != null ? p : "stubs/jni/market.txt";
    }

    public MarketData(String path) throws IOException {
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "E": { Exchange e = new Exchange(); e.id = f[1]; e.name = f[2]; exchanges.put(e.id, e); break; }
                case "P": {
                    Product p = new Product(); p.exch = f[1]; p.id = f[2]; p.name = f[3]; p.vm = Integer.parseInt(f[4]);
                    p.tick = Double.parseDouble(f[5]); p.marginRate = Double.parseDouble(f[6]); p.fee = Double.parseDouble(f[7]);
                    p.sessions = f[8]; products.put(p.id, p);
                    String[] rs = p.sessions.split(","); p.ranges = new int[rs.length][];
                    for (int k = 0; k < rs.length; k++) p.ranges[k] = new int[]{minutes(rs[k].substring(0, 4)), minutes(rs[k].substring(5, 9))};
                    break;
                }
                case "I": {
                    Instrument i = new Instrument(); i.exch = f[1]; i.product = f[2]; i.id = f[3]; i.name = f[4];
                    i.preSettle = Double.parseDouble(f[5]); i.preClose = Double.parseDouble(f[6]); i.preOi = Double.parseDouble(f[7]);
                    i.expire = f[8]; i.main = "1".equals(f[9]); i.p = products.get(i.product); instruments.put(i.id, i); break;
                }
                case "T": {
                    Instrument i = instruments.get(f[1]);
                    if (i != null) i.ticks.add(new double[]{Double.parseDouble(f[2]), Double.parseDouble(f[3]),
                            Double.parseDouble(f[4]), Double.parseDouble(f[5]), Double.parseDouble(f[6])});
                    break;
                }
                default:
            }
        }
        for (Instrument i : instruments.values()) {
            int n = i.ticks.size(); i.minutes = new double[n][];
            for (int k = 0; k < n; k++) {
                double[] m = {i.ticks.get(k)[0], i.ticks.get(k)[0], i.ticks.get(k)[0], 0, 0, 0, 0};
                for (int j = 0; j < 60; j++) {
                    double[] t = i.ticks.get((k + j) % n);
                    m[1] = Math.max(m[1], t[0]); m[2] = Math.min(m[2], t[0]); m[3] = t[0]; m[4] += t[3]; m[5] += t[4]; m[6] += t[0] * t[3];
                }
                i.minutes[k] = m;
            }
        }
    }

    private static int minutes(String hhmm) { return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(2)); }

    public Instrument instrument(String id) { return id == null ? null : instruments.get(id.trim()); }

    /** The id behind a continuous code "<product>8888" (the product's main contract, as the instrument list's rid gives it); any other id as it is. */
    public String realId(String id) {
        if (id == null || !id.trim().endsWith("8888")) return id;
        String product = id.trim().substring(0, id.trim().length() - 4);
        for (Instrument i : instruments.values()) if (i.main && i.product.equals(product)) return i.id;
        return id;
    }

    static double roundTick(double v, double tick) { return Math.round(v / tick) * tick; }

    /** Drift in ticks during minute m (epoch seconds / 60): a saw of 4 ticks a minute plus three slow waves of U = 1% of preSettle in ticks. */
    static long drift(Instrument in, long m) {
        long u = (long) (in.preSettle / in.p.tick / 100);
        return 4 * Math.abs(Math.floorMod(m, 16) - 8) - 16 + wave(u, m, 1543) + wave(u, m, 41617) + wave(u, m, 524287);
    }

    /**
     * The rows' volumes of minute m, whose drift is d, are traded this many times over: 1 to 5 as its drift gives, so the bars' volumes
     * differ too, and 0 outside p's sessions (by the local time of day), where the price walks on but nothing trades.
     */
    static long volumeFactor(Instrument in, long m, long d) {
        int t = (int) Math.floorMod(m + ZoneId.systemDefault().getRules().getOffset(Instant.ofEpochSecond(m * 60)).getTotalSeconds() / 60, 1440L);
        for (int[] r : in.p.ranges) if (r[0] <= r[1] ? t >= r[0] && t < r[1] : t >= r[0] || t < r[1]) return 1 + Math.floorMod(d, 5);
        return 0;
    }

    private static long wave(long u, long m, long period) { return u * Math.abs(2 * Math.floorMod(m, period) - period) / period - u / 2; }

    /** The price of a second whose row price is row and whose minute's drift is d: row plus d ticks, kept to 4 decimals so that it reads back as written (the feed does the same). */
    private static double at(Instrument in, double row, long d) { return Math.round((row + d * in.p.tick) * 1e4) / 1e4; }

    /** Epoch second of hh:mm (minutes of the day) on local date d. */
    private static long epoch(LocalDate d, int minutes) { return d.atTime(minutes / 60, minutes % 60).atZone(ZoneId.systemDefault()).toEpochSecond(); }

    /**
     * The sessions {start, end} (epoch seconds) of p's trading day d, in the file's order: the first lies on the
     * evening before when it starts later than the last one ends, each one starting earlier than the one before
     * lies a day on, and one ending before it starts ends the next day.
     */
    public static long[][] sessions(Product p, LocalDate d) {
        int[][] r = p.ranges;
        LocalDate day = r[0][0] > r[r.length - 1][1] ? d.minusDays(1) : d;
        long[][] out = new long[r.length][];
        for (int k = 0; k < r.length; k++) {
            if (k > 0 && r[k][0] < r[k - 1][0]) day = day.plusDays(1);
            out[k] = new long[]{epoch(day, r[k][0]), epoch(r[k][1] < r[k][0] ? day.plusDays(1) : day, r[k][1])};
        }
        return out;
    }

    /** Start of p's trading day d: the start of its first session. */
    public static long dayStart(Product p, LocalDate d) { return sessions(p, d)[0][0]; }

    /** The trading day of epoch second s: the latest one that has started by then. */
    public static LocalDate tradingDay(Product p, long s) {
        LocalDate d = Instant.ofEpochSecond(s).atZone(ZoneId.systemDefault()).toLocalDate().plusDays(1);
        while (dayStart(p, d) > s) d = d.minusDays(1);
        return d;
    }

    /** Adds the seconds [a, b) to acc {open, high, low, close, volume, oi change, turnover} (open NaN while empty): whole minutes through the minute table. */
    static void add(Instrument in, long a, long b, double[] acc) {
        int n = in.ticks.size();
        for (long s = a; s < b; ) {
            long m = Math.floorDiv(s, 60), d = drift(in, m);
            long f = volumeFactor(in, m, d), on = f > 0 ? 1 : 0;
            if (s == m * 60 && s + 60 <= b) {
                double[] t = in.minutes[(int) Math.floorMod(s, (long) n)];
                merge(acc, at(in, t[0], d), at(in, t[1], d), at(in, t[2], d), at(in, t[3], d), t[4] * f, t[5] * on, (t[6] + d * in.p.tick * t[4]) * f);
                s += 60;
            } else {
                double[] t = in.ticks.get((int) Math.floorMod(s, (long) n)); double p = at(in, t[0], d);
                merge(acc, p, p, p, p, t[3] * f, t[4] * on, p * t[3] * f);
                s++;
            }
        }
    }

    private static void merge(double[] acc, double o, double h, double l, double c, double v, double dOi, double turnover) {
        if (Double.isNaN(acc[0])) { acc[0] = o; acc[1] = h; acc[2] = l; } else { acc[1] = Math.max(acc[1], h); acc[2] = Math.min(acc[2], l); }
        acc[3] = c; acc[4] += v; acc[5] += dOi; acc[6] += turnover;
    }

    /** The quote the feed publishes for instrument id at epoch second sec (null if unknown). */
    public Quote quote(String id, long sec) {
        Instrument in = instrument(id);
        if (in == null || in.ticks.isEmpty()) return null;
        double[] day = {Double.NaN, 0, 0, 0, 0, 0, 0};
        add(in, dayStart(in.p, tradingDay(in.p, sec)), sec + 1, day);
        Quote q = new Quote(); q.id = in.id; q.second = sec;
        q.open = day[0]; q.high = day[1]; q.low = day[2]; q.volume = (long) day[4]; q.oi = in.preOi + day[5];
        double[] t = in.ticks.get((int) Math.floorMod(sec, (long) in.ticks.size())); double tick = in.p.tick;
        q.last = day[3]; q.bid = q.last - tick; q.ask = q.last + tick; q.bidVol = (int) t[1]; q.askVol = (int) t[2];
        long m = Math.floorDiv(sec, 60);
        q.nowVolume = (int) (t[3] * volumeFactor(in, m, drift(in, m))); q.dOi = t[4]; q.preSettle = in.preSettle;
        q.upper = roundTick(in.preSettle * 1.07, tick); q.lower = roundTick(in.preSettle * 0.93, tick);
        return q;
    }

    public Quote quoteNow(String id) { return quote(id, System.currentTimeMillis() / 1000); }

    /**
     * One bar over the seconds of spans ({start, end} pairs, in order): {open, high, low, close, volume, oi at its last
     * second, turnover, and the trading day's volume and turnover up to its end}; turnovers are price × volume × volume
     * multiple, CZCE's without the multiple, as the app reads them.
     */
    public double[] bar(String id, List<long[]> spans) {
        Instrument in = instrument(id);
        double[] b = {Double.NaN, 0, 0, 0, 0, 0, 0, 0, 0}, day = {Double.NaN, 0, 0, 0, 0, 0, 0};
        for (long[] ab : spans) add(in, ab[0], ab[1], b);
        long end = spans.get(spans.size() - 1)[1];
        add(in, dayStart(in.p, tradingDay(in.p, end - 1)), end, day);
        b[5] = in.preOi + day[5];
        b[7] = day[4];
        b[8] = day[6];
        if (!"CZCE".equals(in.exch)) { b[6] *= in.p.vm; b[8] *= in.p.vm; }
        return b;
    }
}
