/*
 * Market data of the stand-in servers (stand-ins for the maker's market and trade servers, which can't
 * be had here): exchanges, products, instruments and tick rows from the plain data file that the quote
 * feed stand-in (stubs/jni) also reads. The quote of a moment follows the feed's rule: row = (epoch
 * seconds) mod rows, bid = last - tick, ask = last + tick, so orders are matched against the quote
 * the app is shown.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarketData {
    /** System property naming the data file (the feed reads the same property, or $STUB_QUOTE_DATA). */
    public static final String PROPERTY = "stub.quote.data";

    public static class Exchange { String id, name; }
    public static class Product { String exch, id, name, sessions; int vm; double tick, marginRate, fee; }
    public static class Instrument {
        String exch, product, id, name, expire; double preSettle, preClose, preOi; boolean main;
        Product p; final List<double[]> ticks = new ArrayList<>(); // last, bidVol, askVol, vol, dOi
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
                    p.sessions = f[8]; products.put(p.id, p); break;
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
    }

    public Instrument instrument(String id) { return id == null ? null : instruments.get(id.trim()); }

    /** The id behind a continuous code "<product>8888" (the product's main contract, as the instrument list's rid gives it); any other id as it is. */
    public String realId(String id) {
        if (id == null || !id.trim().endsWith("8888")) return id;
        String product = id.trim().substring(0, id.trim().length() - 4);
        for (Instrument i : instruments.values()) if (i.main && i.product.equals(product)) return i.id;
        return id;
    }

    static double roundTick(double v, double tick) { return Math.round(v / tick) * tick; }

    /** The quote the feed publishes for instrument id at epoch second sec (null if unknown). */
    public Quote quote(String id, long sec) {
        Instrument in = instrument(id);
        if (in == null || in.ticks.isEmpty()) return null;
        int n = in.ticks.size(); int idx = (int) (sec % n); long cycle = sec / n;
        Quote q = new Quote(); q.id = in.id; q.second = sec;
        double total = 0; for (double[] t : in.ticks) total += t[3];
        q.volume = (long) (total * (cycle % 1000)); q.oi = in.preOi;
        q.high = q.low = q.open = in.ticks.get(0)[0];
        for (int k = 0; k <= idx; k++) {
            double[] t = in.ticks.get(k);
            q.high = Math.max(q.high, t[0]); q.low = Math.min(q.low, t[0]); q.volume += (long) t[3]; q.oi += t[4];
        }
        double[] t = in.ticks.get(idx); double tick = in.p != null ? in.p.tick : 1;
        q.last = t[0]; q.bid = t[0] - tick; q.ask = t[0] + tick; q.bidVol = (int) t[1]; q.askVol = (int) t[2];
        q.nowVolume = (int) t[3]; q.dOi = t[4]; q.preSettle = in.preSettle;
        q.upper = roundTick(in.preSettle * 1.07, tick); q.lower = roundTick(in.preSettle * 0.93, tick);
        return q;
    }

    public Quote quoteNow(String id) { return quote(id, System.currentTimeMillis() / 1000); }

    /** One bar [start, start+len) built from the per-second tick walk: {open, high, low, close, volume, oi}. */
    public double[] bar(String id, long start, long len) {
        Instrument in = instrument(id);
        int n = in.ticks.size();
        double o = in.ticks.get((int) (start % n))[0], c = in.ticks.get((int) ((start + len - 1) % n))[0], h = o, l = o, v = 0;
        long full = len / n; double total = 0;
        for (double[] t : in.ticks) total += t[3];
        if (full > 0) { for (double[] t : in.ticks) { h = Math.max(h, t[0]); l = Math.min(l, t[0]); } v = total * full; }
        for (long s = start + full * n; s < start + len; s++) {
            double[] t = in.ticks.get((int) (s % n)); h = Math.max(h, t[0]); l = Math.min(l, t[0]); v += t[3];
        }
        return new double[]{o, h, l, c, v, quote(id, start + len - 1).oi};
    }
}
