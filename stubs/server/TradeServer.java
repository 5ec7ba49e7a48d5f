/*
 * Stand-in for the maker's order/trade server (its gateway to the brokers' trading systems and banks),
 * used because that server can't be had here. A small matching engine over stored accounts: real
 * accounts seeded below, sim accounts created on request; logins checked (the device information each login and
 * the Femas report bring kept with the account); orders checked against the
 * account's funds and positions and matched against the current quote of the market data (the same
 * quote the feed stand-in publishes) into order and trade pushes; positions, funds and margin kept from
 * fills; cancels; condition and stop orders kept (listed a page at a time when asked) and triggered when their condition is met; the daily
 * settlement bill and its confirmation; trade and funds password changes; bank transfers moving money
 * between a stand-in bank balance and the futures account; the feature agreements (cloud orders, performance
 * statistics) and the performance statistics worked out from the account.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TradeServer extends WsServer {
    public static final String REAL_BROKER = LoginServer.REAL_BROKER_ID;
    public static final String REAL_ACCOUNT = "80001";
    public static final String REAL_PASSWORD = "888888";
    public static final String FUNDS_PASSWORD = "123456";
    public static final String BANK_PASSWORD = "123456";
    public static final String SIM_BROKER = "RH-1";
    static final int FRONT_ID = 1;
    static final double START_BALANCE = 1_000_000, BANK_START = 500_000;

    static final int BUY = '0', SELL = '1';
    static final int ST_ALL_TRADED = '0', ST_QUEUED = '3', ST_CANCELLED = '5';

    public static class Lot { String sym, exch, trdid, openDate; int side, vol; double price; }

    public static class Order {
        Account a; String oref, osysid, sym, exch, offset, hedge, idate, itime, utime = "", smsg = ""; int frontid, sesid, side, vol,
                traded, status, ptype, tcond, reqid; double price, frozen, fillPrice;
    }

    /** A condition (cloud) order or a stop order, kept as the client sent it plus its state. */
    public static class Cond {
        Account a; JSONObject req; boolean stop; String sysId, idate, itime, utime = "", statusMsg = ""; int status = 97;
        String relativeOref = "", relativeSysId = "";
    }

    public static class Account {
        public String brokerId, acc, password, fundsPassword = FUNDS_PASSWORD, bankPassword = BANK_PASSWORD, owner;
        public boolean sim;
        /** The cloud (condition/stop) order agreement: signed on the client's 222 request, asked for before first use. */
        public boolean cloudOrderAuth;
        /** The performance statistics agreement: signed the same way (222, type 1); the statistics (221 type 1) need it. */
        public boolean performanceAuth;
        /** The device information the last login brought (cInfo, its len) and the last Femas report (pt 364). */
        public String loginInfo, femasInfo; public int loginInfoLen;
        public double preBalance = START_BALANCE, deposit, withdraw, closeProfit, commission, bankBalance = BANK_START;
        public final List<Lot> lots = new ArrayList<>();
        public final Map<String, Order> orders = new LinkedHashMap<>();
        public final List<JSONObject> trades = new ArrayList<>();
        public final List<JSONObject> transfers = new ArrayList<>();
        public final List<Cond> conds = new ArrayList<>();
        public final Map<String, String> confirmed = new LinkedHashMap<>();
        int maxOref;
    }

    private final MarketData data;
    /** Tells whether an app user id exists (set to the login stand-in's users by StubServers). */
    java.util.function.Predicate<String> knownUser = id -> true;
    /** Accounts by brokerId + "/" + account. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Sim accounts by the app user id that asked for them. */
    public final Map<String, Account> simByUser = new ConcurrentHashMap<>();
    private final AtomicInteger sysIds = new AtomicInteger(1000), tradeIds = new AtomicInteger(5000), sessions = new AtomicInteger(100),
            simIds = new AtomicInteger(9000000);
    private final ScheduledExecutorService matcher = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-trade-match");
        t.setDaemon(true);
        return t;
    });

    public TradeServer(MarketData data) {
        super("trade");
        this.data = data;
        Account a = new Account();
        a.brokerId = REAL_BROKER; a.acc = REAL_ACCOUNT; a.password = REAL_PASSWORD;
        accounts.put(key(a.brokerId, a.acc), a);
        // The matcher checks queued orders and waiting condition and stop orders only every 500
        // ms, against the market data's quote at that moment. An exchange matches on every
        // incoming order and price change, so here a price that touches a limit and moves away
        // within the half second fills nothing.
        matcher.scheduleAtFixedRate(this::matchAll, 500, 500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void stop(int timeout) throws InterruptedException {
        matcher.shutdownNow();
        super.stop(timeout);
    }

    static String key(String broker, String acc) {
        return broker + "/" + acc;
    }

    public Account account(String broker, String acc) {
        return accounts.get(key(broker, acc));
    }

    /** Session state: the logged-in account and the ids given at login. */
    static class Login { Account a; int sesid; String brokerFront; }

    private Login login(Session s) {
        return s.user instanceof Login ? (Login) s.user : null;
    }

    private Account acct(Session s) {
        Login l = login(s);
        return l == null ? null : l.a;
    }

    @Override
    protected void handle(Session s, int pt, JSONObject p) {
        synchronized (this) {
            switch (pt) {
                case 209: tradingLogin(s, p); return;
                case 218: simLogin(s, p); return;
                case 241: case 242: logout(s, p, pt); return;
                case 364: if (acct(s) != null) acct(s).femasInfo = p.getString("systeminfo1"); return; // supervision info report: kept, nothing to answer
                case 221: if (p.getIntValue("authorizeType") == 1 && acct(s) != null && acct(s).performanceAuth) { performance(s, acct(s)); return; }
                        send(s, packet(329).fluentPut("brokerfrontuuid", p.getString("brokerfrontuuid")).fluentPut("accn", p.getString("accn"))
                        .fluentPut("isPerformanceAuth", acct(s) != null && acct(s).performanceAuth ? 1 : 0).fluentPut("isCloudOrderAuth", acct(s) != null && acct(s).cloudOrderAuth ? 1 : 0)); return;
                case 222: { // the client's NewAuthPacket names the feature "authType"
                    int type = p.getIntValue(p.containsKey("authType") ? "authType" : "authorizeType");
                    if (acct(s) != null && type == 2) acct(s).cloudOrderAuth = true;
                    if (acct(s) != null && type == 1) acct(s).performanceAuth = true;
                    send(s, packet(330).fluentPut("brokerfrontuuid", p.getString("brokerfrontuuid")).fluentPut("accn", p.getString("accn"))
                        .fluentPut("authType", type).fluentPut("isSuccess", acct(s) != null ? 1 : 0)); return;
                }
                default:
            }
            if (pt == 219) { createSim(s, p); return; }
            Account a = acct(s);
            if (a == null) {
                send(s, packet(210).fluentPut("msg", "交易账号未登录"));
                return;
            }
            switch (pt) {
                case 203: enterOrder(s, a, p); return;
                case 204: cancel(s, a, p); return;
                case 207: queryOrders(s, a); return;
                case 208: queryTrades(s, a); return;
                case 212: queryPositions(s, a); return;
                case 217: send(s, funds(a)); return;
                case 232: openPositions(s, a); return;
                case 250: bill(s, a, p); return;
                case 252: confirmBill(s, a, p); return;
                case 254: case 256: changePassword(s, a, p, pt); return;
                case 345: queryConds(s, a, p, false); return;
                case 346: insertCond(s, a, p, false); return;
                case 349: actionCond(s, a, p, false); return;
                case 355: queryConds(s, a, p, true); return;
                case 357: insertCond(s, a, p, true); return;
                case 359: actionCond(s, a, p, true); return;
                case 366: marginRate(s, a, p); return;
                case 368: feeRate(s, a, p); return;
                case 612: bankBalance(s, a, p); return;
                case 613: case 614: transfer(s, a, p, pt == 613); return;
                case 615: contractedBank(s, a); return;
                case 617: transferFlows(s, a); return;
                case 618: relationship(s, a); return;
                case 756: mmc(s, a); return;
                default: System.err.println("[stub trade] unhandled " + p);
            }
        }
    }

    // ---------------------------------------------------------------- login

    private JSONObject loginFields(JSONObject r, Account a, Login l) {
        return r.fluentPut("brkid", a.brokerId).fluentPut("accn", a.acc).fluentPut("trddate", today()).fluentPut("frontid", FRONT_ID)
                .fluentPut("sesid", l.sesid).fluentPut("maxoref", String.valueOf(a.maxOref + 1)).fluentPut("avareqid", 1)
                .fluentPut("brokerfrontuuid", l.brokerFront).fluentPut("sysname", "stub")
                .fluentPut("shfetime", nowTime()).fluentPut("dcetime", nowTime()).fluentPut("czcetime", nowTime())
                .fluentPut("ffextime", nowTime()).fluentPut("inetime", nowTime());
    }

    private void tradingLogin(Session s, JSONObject p) {
        Account a = account(p.getString("brkid"), p.getString("accn"));
        JSONObject r = packet(310).fluentPut("type", 0).fluentPut("brkid", p.getString("brkid")).fluentPut("accn", p.getString("accn"));
        if (a == null || a.sim) {
            send(s, r.fluentPut("err", "T001").fluentPut("msg", "交易账号不存在"));
        } else if (!a.password.equals(p.getString("passwd"))) {
            send(s, r.fluentPut("err", "T002").fluentPut("msg", "密码错误"));
        } else {
            Login l = new Login();
            l.a = a; l.sesid = sessions.incrementAndGet(); l.brokerFront = p.getString("brkfntuuid");
            s.user = l;
            a.loginInfo = p.getString("cInfo"); a.loginInfoLen = p.getIntValue("len");
            send(s, loginFields(r, a, l), packet(312).fluentPut("brkid", a.brokerId).fluentPut("accn", a.acc).fluentPut("sid", 52).fluentPut("smsg", "登录成功"));
        }
    }

    private void createSim(Session s, JSONObject p) {
        String user = str(p, "userid", "id");
        JSONObject r = packet(321);
        if (user == null || user.isEmpty() || !knownUser.test(user)) {
            send(s, r.fluentPut("isreceive", 0).fluentPut("err", "T003").fluentPut("msg", "用户未登录"));
        } else if (simByUser.containsKey(user)) {
            send(s, r.fluentPut("isreceive", 0).fluentPut("err", "T004").fluentPut("msg", "模拟账户已存在"));
        } else {
            Account a = new Account();
            a.sim = true; a.brokerId = SIM_BROKER; a.acc = user; a.password = "123456"; a.owner = user; // the app shows the user id as the sim account
            accounts.put(key(a.brokerId, a.acc), a);
            simByUser.put(user, a);
            if (p.getString("id") != null) simByUser.put(p.getString("id"), a);
            send(s, r.fluentPut("isreceive", 1).fluentPut("msg", "模拟账户开通成功"));
        }
    }

    private void simLogin(Session s, JSONObject p) {
        Account a = simByUser.get(String.valueOf(p.getString("id")));
        JSONObject r = packet(314);
        if (a == null) {
            send(s, r.fluentPut("id", p.getString("id")).fluentPut("err", "T005").fluentPut("msg", "模拟账户不存在，请先开通"));
            return;
        }
        Login l = new Login();
        l.a = a; l.sesid = sessions.incrementAndGet(); l.brokerFront = str(p, "brokerFrontUUId") == null ? LoginServer.SIM_FRONT_UUID : p.getString("brokerFrontUUId");
        s.user = l;
        a.loginInfo = p.getString("cInfo"); a.loginInfoLen = p.getIntValue("len");
        JSONObject ok = loginFields(r, a, l).fluentPut("id", a.acc);
        send(s, ok);
    }

    private void logout(Session s, JSONObject p, int pt) {
        Account a = acct(s);
        JSONObject r = packet(pt == 241 ? 326 : 319).fluentPut("accn", p.getString("accn")).fluentPut("id", p.getString("id"))
                .fluentPut("brkid", p.getString("brkid"));
        if (a == null) {
            send(s, r.fluentPut("err", "T006").fluentPut("msg", "交易账号未登录"));
        } else {
            s.user = null;
            send(s, r.fluentPut("msg", "登出成功"));
        }
    }

    // ---------------------------------------------------------------- funds and positions

    private int vm(String sym) {
        MarketData.Instrument in = data.instrument(sym);
        return in == null ? 1 : in.p.vm;
    }

    private double marginOf(String sym, double price, int vol) {
        MarketData.Instrument in = data.instrument(sym);
        return in == null ? 0 : price * vol * in.p.vm * in.p.marginRate;
    }

    private double feeOf(String sym, int vol) {
        MarketData.Instrument in = data.instrument(sym);
        return in == null ? 0 : in.p.fee * vol;
    }

    private double markPrice(String sym) {
        MarketData.Quote q = data.quoteNow(sym);
        return q == null ? 0 : q.last;
    }

    private double positionProfit(Lot l) {
        return (markPrice(l.sym) - l.price) * l.vol * vm(l.sym) * (l.side == BUY ? 1 : -1);
    }

    private double[] totals(Account a) {
        double margin = 0, profit = 0, frozen = 0;
        for (Lot l : a.lots) {
            margin += marginOf(l.sym, markPrice(l.sym), l.vol);
            profit += positionProfit(l);
        }
        for (Order o : a.orders.values()) if (o.status == ST_QUEUED) frozen += o.frozen;
        double balance = a.preBalance + a.deposit - a.withdraw + a.closeProfit + profit - a.commission;
        return new double[]{margin, profit, frozen, balance, balance - margin - frozen};
    }

    public double available(Account a) {
        return totals(a)[4];
    }

    /**
     * The performance statistics (3002-3018) worked out from the account's funds, fills and positions. The fills
     * are replayed in order (a close against the earliest opens of its side) into each day's realised profit less
     * fees, which gives the equity curve (3016) and yield (3004) over the fill and bill days, and the wins and
     * losses of closed longs and shorts (3018).
     */
    private void performance(Session s, Account a) {
        double[] t = totals(a);
        double yield = (t[3] - a.preBalance) / a.preBalance;
        int longs = 0, shorts = 0;
        for (Lot l : a.lots) if (l.side == BUY) longs += l.vol; else shorts += l.vol;
        Map<String, java.util.Deque<double[]>> opens = new java.util.HashMap<>();
        Map<String, Double> dayNet = new java.util.TreeMap<>();
        int[] count = new int[4]; // long win, long lose, short win, short lose
        double[] sum = new double[4];
        for (JSONObject f : a.trades) {
            String sym = f.getString("sym");
            int side = f.getIntValue("side"), vol = f.getIntValue("vol");
            double px = f.getDoubleValue("price"), net = -feeOf(sym, vol);
            if (f.getIntValue("offset") == '0') {
                opens.computeIfAbsent(sym + side, k -> new java.util.ArrayDeque<>()).add(new double[]{px, vol});
            } else {
                int lotSide = side == BUY ? SELL : BUY;
                java.util.Deque<double[]> q = opens.getOrDefault(sym + lotSide, new java.util.ArrayDeque<>());
                double profit = 0;
                int left = vol;
                while (left > 0 && !q.isEmpty()) {
                    double[] lot = q.peek();
                    int n = (int) Math.min(left, lot[1]);
                    profit += (px - lot[0]) * n * vm(sym) * (lotSide == BUY ? 1 : -1);
                    left -= n;
                    if ((lot[1] -= n) == 0) q.poll();
                }
                if (left < vol) { // a close of a lot opened before the fills kept is left out
                    int k = (lotSide == BUY ? 0 : 2) + (profit > 0 ? 0 : 1);
                    count[k]++;
                    sum[k] += profit;
                    net += profit;
                }
            }
            dayNet.merge(f.getString("tdate"), net, Double::sum);
        }
        for (String day : a.confirmed.keySet()) dayNet.putIfAbsent(day, 0.0);
        dayNet.putIfAbsent(today(), 0.0);
        List<JSONObject> money = new ArrayList<>(), yields = new ArrayList<>();
        double equity = a.preBalance + a.deposit - a.withdraw;
        for (Map.Entry<String, Double> e : dayNet.entrySet()) {
            equity += e.getValue();
            double m = e.getKey().equals(today()) ? equity + t[1] : equity; // today's equity holds the open positions' profit
            money.add(new JSONObject(true).fluentPut("date", e.getKey()).fluentPut("money", m));
            yields.add(new JSONObject(true).fluentPut("date", e.getKey()).fluentPut("yield", (m - a.preBalance) / a.preBalance));
        }
        send(s, packet(3002).fluentPut("Yield", yield).fluentPut("SumWin", a.closeProfit).fluentPut("date", today()).fluentPut("billCount", a.confirmed.size()),
                packet(3004).fluentPut("account", a.acc).fluentPut("brokerId", a.brokerId).fluentPut("d", yields),
                packet(3016).fluentPut("account", a.acc).fluentPut("brokerId", a.brokerId).fluentPut("d", money),
                packet(3010).fluentPut("account", a.acc).fluentPut("brokerId", a.brokerId).fluentPut("d", java.util.Collections.singletonList(new JSONObject()
                        .fluentPut("lpos", longs).fluentPut("spos", shorts).fluentPut("pos", t[0] / t[3]).fluentPut("date", today()))),
                packet(3014).fluentPut("Yield", yield).fluentPut("BillCount", a.confirmed.size()).fluentPut("DayCount", a.confirmed.size()),
                packet(3018).fluentPut("account", a.acc).fluentPut("brokerId", a.brokerId)
                        .fluentPut("LongSumWinCount", count[0]).fluentPut("LongSumLoseCount", count[1]).fluentPut("LongSumWin", sum[0]).fluentPut("LongSumLose", sum[1])
                        .fluentPut("ShortSumWinCount", count[2]).fluentPut("ShortSumLoseCount", count[3]).fluentPut("ShortSumWin", sum[2]).fluentPut("ShortSumLose", sum[3]));
    }

    private JSONObject funds(Account a) {
        double[] t = totals(a);
        return packet(308).fluentPut("brkid", a.brokerId).fluentPut("accn", a.acc).fluentPut("ccy", "CNY").fluentPut("tdday", today())
                .fluentPut("pbalance", a.preBalance).fluentPut("deposit", a.deposit).fluentPut("withdraw", a.withdraw)
                .fluentPut("cmargin", t[0]).fluentPut("pprofit", t[1]).fluentPut("fzmargin", t[2]).fluentPut("fzcommssn", 0)
                .fluentPut("cprofit", a.closeProfit).fluentPut("commssn", a.commission).fluentPut("balance", t[3])
                .fluentPut("avalable", t[4]).fluentPut("withdrawqta", Math.max(0, Math.min(t[4], t[3] - t[0] - t[2]))).fluentPut("credit", 0);
    }

    private JSONObject positionPacket(Account a, Lot l) {
        double mark = markPrice(l.sym), profit = positionProfit(l);
        MarketData.Instrument in = data.instrument(l.sym);
        return packet(307).fluentPut("brkid", a.brokerId).fluentPut("accn", a.acc).fluentPut("sym", l.sym).fluentPut("exchg", l.exch)
                .fluentPut("hedge", (int) '1').fluentPut("side", l.side).fluentPut("opdate", l.openDate).fluentPut("trdid", l.trdid)
                .fluentPut("vol", l.vol).fluentPut("price", l.price).fluentPut("tdday", today()).fluentPut("ttype", (int) '0')
                .fluentPut("margin", marginOf(l.sym, mark, l.vol)).fluentPut("mgnrt", in == null ? 0 : in.p.marginRate)
                .fluentPut("lsttlprc", in == null ? 0 : in.preSettle).fluentPut("sttlprc", mark)
                .fluentPut("ppbyd", profit).fluentPut("ppbyt", profit).fluentPut("cpbyd", 0).fluentPut("cpbyt", 0)
                .fluentPut("cvol", 0).fluentPut("camt", 0);
    }

    private void queryPositions(Session s, Account a) {
        List<JSONObject> out = new ArrayList<>();
        int k = 0;
        for (Lot l : a.lots) out.add(positionPacket(a, l).fluentPut("seqid", k++));
        if (out.isEmpty()) out.add(packet(307).fluentPut("brkid", a.brokerId).fluentPut("accn", a.acc).fluentPut("sym", "").fluentPut("exchg", "").fluentPut("seqid", 0));
        out.get(out.size() - 1).put("islast", 1);
        send(s, out);
    }

    /** Position summary per instrument and direction (posdir '2' long, '3' short), from the lots. */
    private void openPositions(Session s, Account a) {
        Map<String, JSONObject> sums = new LinkedHashMap<>();
        for (Lot l : a.lots) {
            JSONObject x = sums.computeIfAbsent(l.sym + l.side, k -> packet(323).fluentPut("brkid", a.brokerId).fluentPut("accn", a.acc)
                    .fluentPut("sym", l.sym).fluentPut("posdir", l.side == BUY ? (int) '2' : (int) '3').fluentPut("hedge", (int) '1')
                    .fluentPut("pos", 0).fluentPut("todaypos", 0).fluentPut("ydpos", 0).fluentPut("poscost", 0.0).fluentPut("usemgn", 0.0)
                    .fluentPut("posprof", 0.0).fluentPut("trdday", today()));
            double cost = l.price * l.vol * vm(l.sym);
            x.put("pos", x.getIntValue("pos") + l.vol);
            x.put(today().equals(l.openDate) ? "todaypos" : "ydpos", x.getIntValue(today().equals(l.openDate) ? "todaypos" : "ydpos") + l.vol);
            x.put("poscost", x.getDoubleValue("poscost") + cost);
            x.put("ocost", x.getDoubleValue("poscost"));
            x.put("usemgn", x.getDoubleValue("usemgn") + marginOf(l.sym, markPrice(l.sym), l.vol));
            x.put("posprof", x.getDoubleValue("posprof") + positionProfit(l));
        }
        List<JSONObject> out = new ArrayList<>(sums.values());
        if (out.isEmpty()) out.add(packet(323).fluentPut("brkid", a.brokerId).fluentPut("accn", a.acc).fluentPut("sym", ""));
        int k = 0;
        for (JSONObject x : out) x.put("seqid", k++);
        out.get(out.size() - 1).put("islast", 1);
        send(s, out);
    }

    // ---------------------------------------------------------------- orders

    private JSONObject orderPacket(Order o) {
        return packet(304).fluentPut("brkid", o.a.brokerId).fluentPut("accn", o.a.acc).fluentPut("sym", o.sym).fluentPut("exchg", o.exch)
                .fluentPut("oref", o.oref).fluentPut("side", o.side).fluentPut("offset", o.offset).fluentPut("hedge", o.hedge)
                .fluentPut("price", o.price).fluentPut("vol", o.vol).fluentPut("tcond", o.tcond).fluentPut("vcond", (int) '1')
                .fluentPut("minv", 1).fluentPut("ccond", (int) '1').fluentPut("reqid", o.reqid).fluentPut("ptype", o.ptype)
                .fluentPut("trdday", today()).fluentPut("frontid", o.frontid).fluentPut("sesid", o.sesid).fluentPut("ostatus", o.status)
                .fluentPut("vtrad", o.traded).fluentPut("vtotal", o.status == ST_QUEUED ? o.vol - o.traded : 0)
                .fluentPut("avgpx", o.traded > 0 ? o.fillPrice : 0).fluentPut("osysid", o.osysid).fluentPut("idate", o.idate)
                .fluentPut("itime", o.itime).fluentPut("utime", o.utime).fluentPut("smsg", o.smsg).fluentPut("msg", o.smsg)
                .fluentPut("otype", (int) '0').fluentPut("osrc", (int) '0').fluentPut("product", data.instrument(o.sym) == null ? "" : data.instrument(o.sym).product);
    }

    private void push(Account a, JSONObject... packets) {
        broadcast(s -> acct(s) == a, packets);
    }

    private int closable(Account a, String sym, int closingSide) {
        int lotSide = closingSide == BUY ? SELL : BUY, vol = 0;
        for (Lot l : a.lots) if (l.sym.equals(sym) && l.side == lotSide) vol += l.vol;
        for (Order o : a.orders.values())
            if (o.status == ST_QUEUED && o.sym.equals(sym) && o.side == closingSide && !"0".equals(o.offset)) vol -= o.vol - o.traded;
        return vol;
    }

    private static String clock() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Checks and books an order; null when accepted, else the error text. */
    String placeOrder(Account a, Order o) {
        MarketData.Instrument in = data.instrument(o.sym);
        MarketData.Quote q = data.quoteNow(o.sym);
        if (in == null || q == null) return "合约不存在";
        if (o.vol <= 0) return "报单手数错误";
        boolean market = o.ptype == '1' || o.ptype == '3';
        if (!market && (o.price > q.upper + 1e-9 || o.price < q.lower - 1e-9)) return "报单价格超出涨跌停板";
        double ref = market ? (o.side == BUY ? q.ask : q.bid) : o.price;
        if ("0".equals(o.offset)) {
            o.frozen = marginOf(o.sym, ref, o.vol) + feeOf(o.sym, o.vol);
            if (o.frozen > available(a)) return "可用资金不足";
        } else if (closable(a, o.sym, o.side) < o.vol) {
            return "可平仓位不足";
        }
        o.a = a; o.exch = in.exch; o.osysid = String.format("%012d", sysIds.incrementAndGet()); o.status = ST_QUEUED;
        o.idate = today(); o.itime = clock(); o.smsg = "未成交";
        a.orders.put(o.frontid + "-" + o.sesid + "-" + o.oref + "-" + o.sym, o);
        try {
            a.maxOref = Math.max(a.maxOref, Integer.parseInt(o.oref.trim()));
        } catch (NumberFormatException ignored) {
            // a non-numeric ref leaves the counter
        }
        return null;
    }

    private void enterOrder(Session s, Account a, JSONObject p) {
        Login l = login(s);
        Order o = new Order();
        o.oref = p.getString("oref"); o.sym = p.getString("sym"); o.offset = p.getString("offset") == null ? "0" : p.getString("offset");
        o.hedge = p.getString("hedge") == null ? "1" : p.getString("hedge"); o.side = p.getIntValue("side"); o.vol = p.getIntValue("vol");
        o.price = p.getDoubleValue("price"); o.ptype = p.getIntValue("ptype"); o.tcond = p.getIntValue("tcond"); o.reqid = p.getIntValue("reqid");
        o.frontid = FRONT_ID; o.sesid = l.sesid;
        String err = placeOrder(a, o);
        JSONObject status = packet(206).fluentPut("brkid", a.brokerId).fluentPut("accn", a.acc).fluentPut("oref", o.oref)
                .fluentPut("sym", o.sym).fluentPut("reqid", o.reqid);
        if (err != null) {
            send(s, status.fluentPut("err", "O001").fluentPut("msg", err));
            return;
        }
        send(s, status.fluentPut("msg", "报单已提交").fluentPut("osysid", o.osysid));
        push(a, orderPacket(o));
        match(o);
    }

    /** Fills a queued order in full when the current quote reaches its price; IOC orders not filled are cancelled. */
    private void match(Order o) {
        if (o.status != ST_QUEUED) return;
        MarketData.Quote q = data.quoteNow(o.sym);
        boolean market = o.ptype == '1' || o.ptype == '3';
        double px = o.side == BUY ? q.ask : q.bid;
        boolean fill = market || (o.side == BUY ? o.price >= q.ask - 1e-9 : o.price <= q.bid + 1e-9);
        if (fill) {
            if ("0".equals(o.offset) && marginOf(o.sym, px, o.vol) + feeOf(o.sym, o.vol) > available(o.a) + o.frozen) {
                cancelOrder(o, "可用资金不足，已撤单");
                return;
            }
            fillOrder(o, px);
        } else if (o.tcond == '1') {
            cancelOrder(o, "已撤单(未成交)");
        }
    }

    private void fillOrder(Order o, double px) {
        Account a = o.a;
        int vol = o.vol - o.traded;
        String trdid = String.format("%08d", tradeIds.incrementAndGet()), offset = o.offset;
        a.commission += feeOf(o.sym, vol);
        if ("0".equals(o.offset)) {
            Lot l = new Lot();
            l.sym = o.sym; l.exch = o.exch; l.trdid = trdid; l.openDate = today(); l.side = o.side; l.vol = vol; l.price = px;
            a.lots.add(l);
        } else {
            int left = vol, lotSide = o.side == BUY ? SELL : BUY;
            for (Iterator<Lot> it = a.lots.iterator(); it.hasNext() && left > 0; ) {
                Lot l = it.next();
                if (!l.sym.equals(o.sym) || l.side != lotSide) continue;
                int n = Math.min(left, l.vol);
                // SHFE and INE report the close they made: today's lots '3', yesterday's '4'
                if ("SHFE".equals(o.exch) || "INE".equals(o.exch)) offset = today().equals(l.openDate) ? "3" : "4";
                a.closeProfit += (px - l.price) * n * vm(o.sym) * (lotSide == BUY ? 1 : -1);
                l.vol -= n; left -= n;
                if (l.vol == 0) it.remove();
            }
        }
        o.traded = o.vol; o.fillPrice = px; o.status = ST_ALL_TRADED; o.frozen = 0; o.utime = clock(); o.smsg = "全部成交";
        JSONObject trade = packet(305).fluentPut("brkid", a.brokerId).fluentPut("accn", a.acc).fluentPut("sym", o.sym)
                .fluentPut("oref", o.oref).fluentPut("exchg", o.exch).fluentPut("trdid", trdid).fluentPut("side", o.side)
                .fluentPut("osysid", o.osysid).fluentPut("offset", (int) offset.charAt(0)).fluentPut("hedge", (int) o.hedge.charAt(0))
                .fluentPut("price", px).fluentPut("vol", vol).fluentPut("tdate", today()).fluentPut("ttime", clock())
                .fluentPut("ttype", (int) '0').fluentPut("psrc", (int) '0').fluentPut("trdday", today()).fluentPut("tsrc", (int) '0');
        a.trades.add(trade);
        push(a, orderPacket(o), trade, funds(a));
    }

    private void cancelOrder(Order o, String why) {
        o.status = ST_CANCELLED; o.frozen = 0; o.utime = clock(); o.smsg = why;
        push(o.a, orderPacket(o));
    }

    private void cancel(Session s, Account a, JSONObject p) {
        Order found = null;
        for (Order o : a.orders.values()) {
            boolean byRef = o.oref.equals(p.getString("oref")) && o.frontid == p.getIntValue("frontid") && o.sesid == p.getIntValue("sesid");
            boolean bySys = p.getString("osysid") != null && !p.getString("osysid").isEmpty() && p.getString("osysid").equals(o.osysid);
            if (byRef || bySys) found = o;
        }
        JSONObject r = packet(311).fluentPut("brkid", a.brokerId).fluentPut("accn", a.acc).fluentPut("oref", p.getString("oref"))
                .fluentPut("frontid", p.getIntValue("frontid")).fluentPut("sesid", p.getIntValue("sesid")).fluentPut("sym", p.getString("sym"))
                .fluentPut("osysid", p.getString("osysid")).fluentPut("exchg", p.getString("exchg")).fluentPut("reqid", p.getIntValue("reqid"))
                .fluentPut("actflag", p.getIntValue("actflag"));
        if (found == null) {
            send(s, r.fluentPut("err", "O002").fluentPut("msg", "报单不存在"));
        } else if (found.status != ST_QUEUED) {
            send(s, r.fluentPut("err", "O003").fluentPut("msg", "报单已成交或已撤销，不能撤单"));
        } else {
            cancelOrder(found, "已撤单"); // the cancelled order's push comes before the reply, as the app's pending list expects
            send(s, r.fluentPut("osysid", found.osysid));
            push(a, funds(a));
        }
    }

    private void queryOrders(Session s, Account a) {
        List<JSONObject> out = new ArrayList<>();
        int k = 0;
        for (Order o : a.orders.values()) out.add(orderPacket(o).fluentPut("seqid", k++));
        if (out.isEmpty()) out.add(packet(304).fluentPut("brkid", a.brokerId).fluentPut("accn", a.acc).fluentPut("sym", "").fluentPut("vol", 0).fluentPut("seqid", 0));
        out.get(out.size() - 1).put("islast", 1);
        send(s, out);
    }

    private void queryTrades(Session s, Account a) {
        List<JSONObject> out = new ArrayList<>();
        int k = 0;
        for (JSONObject t : a.trades) out.add(t.clone().fluentPut("seqid", k++));
        if (out.isEmpty()) out.add(packet(305).fluentPut("brkid", a.brokerId).fluentPut("accn", a.acc).fluentPut("sym", "").fluentPut("seqid", 0));
        out.get(out.size() - 1).put("islast", 1);
        send(s, out);
    }

    private void marginRate(Session s, Account a, JSONObject p) {
        MarketData.Instrument in = data.instrument(p.getString("ins"));
        JSONObject r = packet(367).fluentPut("brkid", a.brokerId).fluentPut("invsid", a.acc).fluentPut("ins", p.getString("ins"))
                .fluentPut("hedge", p.getIntValue("hedge"));
        send(s, in == null ? r.fluentPut("err", "Q001").fluentPut("msg", "合约不存在")
                : r.fluentPut("lmrbm", 0).fluentPut("lmrbv", in.p.marginRate).fluentPut("smrbm", 0).fluentPut("smrbv", in.p.marginRate));
    }

    private void feeRate(Session s, Account a, JSONObject p) {
        MarketData.Instrument in = data.instrument(p.getString("ins"));
        // The fee is reported as one fixed amount per lot, the same for open, close and
        // close-today, and the by-money rates are always 0. Real futures fees can be a share of
        // turnover and can differ for closing today's positions.
        JSONObject r = packet(369).fluentPut("brkid", a.brokerId).fluentPut("invsid", a.acc).fluentPut("ins", p.getString("ins"));
        send(s, in == null ? r.fluentPut("err", "Q001").fluentPut("msg", "合约不存在")
                : r.fluentPut("orbm", in.p.fee).fluentPut("orbv", 0).fluentPut("crbm", in.p.fee).fluentPut("crbv", 0)
                .fluentPut("ctrbm", in.p.fee).fluentPut("ctrbv", 0));
    }

    // ---------------------------------------------------------------- condition and stop orders

    private JSONObject condPacket(Cond c) {
        JSONObject r = c.req.clone();
        r.remove("seq");
        // A push carries no seq (the app's "not set" value); query replies carry the query's seq.
        r.fluentPut("pt", c.stop ? 363 : 348).fluentPut("seq", Integer.MIN_VALUE).fluentPut("orderSysID", c.sysId).fluentPut("orderStatus", c.status)
                .fluentPut("insertDate", c.idate).fluentPut("insertTime", c.itime).fluentPut("updateTime", c.utime)
                .fluentPut("statusMsg", c.statusMsg).fluentPut("tradingDay", today()).fluentPut("relativeOrderRef", c.relativeOref)
                .fluentPut("relativeOrderSysID", c.relativeSysId).fluentPut("isLast", 1);
        if (c.stop) { // a stop order's record carries all its prices (the app reads them unboxed)
            for (String k : new String[] {"terminateBreakPrice", "terminateInnerAddtick", "terminateBreakPreLastPrice"}) r.putIfAbsent(k, 0);
            r.putIfAbsent("limitPrice", r.getDoubleValue("terminateOrderPrice"));
            r.putIfAbsent("stopPrice", r.getDoubleValue("contingentTerminatePrice"));
        }
        return r;
    }

    private void insertCond(Session s, Account a, JSONObject p, boolean stop) {
        String sym = p.getString("instrumentID");
        JSONObject r = packet(stop ? 358 : 347).fluentPut("brokerID", a.brokerId).fluentPut("investorID", a.acc)
                .fluentPut("instrumentID", sym).fluentPut("orderRef", p.getString("orderRef"));
        if (data.instrument(sym) == null) {
            send(s, r.fluentPut("err", "C001").fluentPut("msg", "合约不存在"));
            return;
        }
        Cond c = new Cond();
        c.a = a; c.req = p; c.stop = stop; c.sysId = "C" + sysIds.incrementAndGet(); c.idate = today(); c.itime = clock();
        c.statusMsg = "尚未触发";
        Login l = login(s);
        p.put("frontID", FRONT_ID);
        p.put("sessionID", l.sesid);
        a.conds.add(c);
        send(s, r.fluentPut("orderSysID", c.sysId));
        push(a, condPacket(c));
    }

    private void queryConds(Session s, Account a, JSONObject p, boolean stop) {
        String statuses = str(p, "orderStatus"), types = str(p, stop ? "terminateType" : "conditionType");
        List<JSONObject> out = new ArrayList<>();
        for (Cond c : a.conds) {
            if (c.stop != stop) continue;
            if (statuses != null && !statuses.isEmpty() && !(";" + statuses + ";").contains(";" + c.status + ";")) continue;
            String type = c.req.getString(stop ? "terminateType" : "conditionType");
            if (types != null && !types.isEmpty() && !(";" + types + ";").contains(";" + type + ";")) continue;
            JSONObject x = condPacket(c).fluentPut("isLast", 0).fluentPut("seq", p.getIntValue("seq"));
            if (stop) x.put("pt", 356);
            out.add(x);
        }
        // a paged query (page "page" of a stop query, "pager" of a condition query, from 0) gets pageSize records of it
        int size = p.getIntValue("pageSize"), from = Math.min(out.size(), size * p.getIntValue(stop ? "page" : "pager"));
        if (size > 0) out = new ArrayList<>(out.subList(from, Math.min(out.size(), from + size)));
        // none: one packet with the asked type, so the app ends that list's loading
        if (out.isEmpty()) out.add(packet(stop ? 356 : 348).fluentPut("isLast", 1).fluentPut("msg", "无记录")
                .fluentPut(stop ? "terminateType" : "conditionType", types == null || types.isEmpty() ? null : types.split(";")[0]));
        out.get(out.size() - 1).put("isLast", 1);
        send(s, out);
    }

    private void actionCond(Session s, Account a, JSONObject p, boolean stopAction) {
        Cond found = null;
        for (Cond c : a.conds)
            if (c.sysId.equals(p.getString("orderSysID")) || (c.req.getString("orderRef") != null && c.req.getString("orderRef").equals(p.getString("orderRef"))))
                found = c;
        if (found != null && found.stop != stopAction) found = null;
        boolean stop = stopAction;
        JSONObject r = packet(stop ? 360 : 350).fluentPut("brokerID", a.brokerId).fluentPut("investorID", a.acc)
                .fluentPut("orderRef", p.getString("orderRef")).fluentPut("orderSysID", p.getString("orderSysID"));
        if (found == null || found.status != 97) {
            send(s, r.fluentPut("err", "C002").fluentPut("msg", found == null ? "条件单不存在" : "条件单已触发或已撤销"));
            return;
        }
        found.status = 99; found.utime = clock(); found.statusMsg = "已撤单";
        send(s, r.fluentPut("msg", "撤单成功"));
        push(a, condPacket(found));
    }

    private static boolean compare(int op, double v, double target, double prev) {
        switch (op) {
            case 97: return prev < target && v >= target;  // up break
            case 98: return prev > target && v <= target;  // down break
            case 99: return v > target;
            case 100: return v < target;
            case 101: return v >= target;
            case 102: return v <= target;
            default: return false;
        }
    }

    private static double pick(MarketData.Quote q, int priceType) {
        return priceType == 98 ? q.bid : priceType == 99 ? q.ask : q.last;
    }

    /** Checks a waiting condition/stop order against the quote and fires its order when met. */
    private void checkCond(Cond c) {
        JSONObject r = c.req;
        String sym = r.getString("instrumentID");
        MarketData.Quote q = data.quoteNow(sym), prev = data.quote(sym, System.currentTimeMillis() / 1000 - 1);
        if (q == null) return;
        boolean hit;
        int priceType, opType;
        double target;
        if (c.stop) {
            priceType = r.getIntValue("contingentTerminatePriceType"); opType = r.getIntValue("terminateActionType");
            target = r.getDoubleValue("contingentTerminatePrice");
            hit = compare(opType, pick(q, priceType), target, pick(prev, priceType));
        } else {
            priceType = r.getIntValue("conditionType"); opType = r.getIntValue("conditionActionType");
            target = r.getDoubleValue("conditionPrice");
            if (priceType == 100) {
                String t = r.getString("conditionTime");
                String at = t == null ? null : t.length() == 5 ? t + ":00" : t;
                // fires at the first time the clock reaches the trigger time after the order came in
                hit = at != null && clock().compareTo(at) >= 0 && (!today().equals(c.idate) || c.itime.compareTo(at) < 0);
            } else {
                hit = compare(opType, pick(q, priceType), target, pick(prev, priceType));
            }
        }
        if (!hit) return;
        int side = r.getIntValue("direction");
        double tick = data.instrument(sym).p.tick;
        int ordType = c.stop ? r.getIntValue("terminateOrderPriceType") : r.getIntValue("conditionOrderPriceType");
        double limit = c.stop ? r.getDoubleValue("terminateOrderPrice") : r.getDoubleValue("conditionOrderPrice");
        int addTick = c.stop ? r.getIntValue("terminateOrderAddTick") : r.getIntValue("conditionOrderAddTick");
        double dir = side == BUY ? 1 : -1, price;
        switch (ordType) {
            case 97: price = q.last + dir * addTick * tick; break;
            case 98: price = (side == BUY ? q.ask : q.bid) + dir * addTick * tick; break;
            case 99: price = side == BUY ? q.upper : q.lower; break;
            case 101: price = side == BUY ? q.upper : q.lower; break;
            case 102: price = target; break;
            default: price = limit;
        }
        Order o = new Order();
        o.oref = String.valueOf(++c.a.maxOref); o.sym = sym; o.side = side; o.vol = r.getIntValue("volumeTotalOriginal");
        o.offset = String.valueOf((char) r.getIntValue("combOffsetFlag")); o.hedge = String.valueOf((char) Math.max('1', r.getIntValue("combHedgeFlag")));
        o.price = price; o.ptype = '2'; o.tcond = '3'; o.frontid = FRONT_ID; o.sesid = r.getIntValue("sessionID");
        String err = placeOrder(c.a, o);
        c.utime = clock();
        if (err != null) {
            c.status = err.contains("仓位") ? 103 : 101; c.statusMsg = "触发失败:" + err;
            push(c.a, condPacket(c));
            return;
        }
        c.status = 102; c.statusMsg = "触发成功"; c.relativeOref = o.oref; c.relativeSysId = o.osysid;
        push(c.a, condPacket(c), orderPacket(o));
        match(o);
    }

    private void matchAll() {
        synchronized (this) {
            try {
                for (Account a : accounts.values()) {
                    for (Order o : new ArrayList<>(a.orders.values())) match(o);
                    for (Cond c : new ArrayList<>(a.conds)) if (c.status == 97) checkCond(c);
                }
            } catch (RuntimeException e) {
                System.err.println("[stub trade] matcher: " + e);
            }
        }
    }

    // ---------------------------------------------------------------- settlement, passwords, MMC

    private String billText(Account a, String day) {
        double[] t = totals(a);
        StringBuilder b = new StringBuilder();
        b.append("交易结算单(盯市)\n交易日期 Date: ").append(day).append("\n客户号 Client ID: ").append(a.acc)
                .append("\n\n资金状况 币种：人民币\n")
                .append(String.format(Locale.ROOT, "期初结存 Balance b/f: %.2f%n出入金 Deposit/Withdrawal: %.2f%n平仓盈亏 Realized P/L: %.2f%n"
                                + "持仓盯市盈亏 MTM P/L: %.2f%n手续费 Commission: %.2f%n期末结存 Balance c/f: %.2f%n保证金占用 Margin Occupied: %.2f%n可用资金 Fund Avail.: %.2f%n",
                        a.preBalance, a.deposit - a.withdraw, a.closeProfit, t[1], a.commission, t[3], t[0], t[4]))
                .append("\n成交记录 Transaction Record\n");
        for (JSONObject tr : a.trades)
            if (day.equals(tr.getString("tdate")))
                b.append(String.format(Locale.ROOT, "%s %s %s %s %d@%.2f%n", tr.getString("ttime"), tr.getString("sym"),
                        tr.getIntValue("side") == BUY ? "买" : "卖", tr.getIntValue("offset") == '0' ? "开" : "平", tr.getIntValue("vol"), tr.getDoubleValue("price")));
        b.append("\n持仓明细 Positions Detail\n");
        for (Lot l : a.lots)
            b.append(String.format(Locale.ROOT, "%s %s %d@%.2f %s%n", l.sym, l.side == BUY ? "买" : "卖", l.vol, l.price, l.openDate));
        return b.toString();
    }

    private void bill(Session s, Account a, JSONObject p) {
        String day = p.getString("tradingDay");
        if (day == null || day.isEmpty()) day = today();
        boolean known = day.equals(today());
        for (JSONObject tr : a.trades) known |= day.equals(tr.getString("tdate"));
        if (!known) {
            send(s, packet(251).fluentPut("isLast", 1).fluentPut("msg", "没有查询到结算单"));
            return;
        }
        send(s, packet(251).fluentPut("content", billText(a, day)).fluentPut("isLast", 1)
                .fluentPut("isConfirm", a.confirmed.containsKey(day) ? 1 : 0));
    }

    private void confirmBill(Session s, Account a, JSONObject p) {
        String day = p.getString("confirmDate");
        a.confirmed.put(day == null ? today() : day, p.getString("confirmTime"));
        send(s, packet(253).fluentPut("brokerId", a.brokerId).fluentPut("acc", a.acc).fluentPut("confirmDate", day)
                .fluentPut("confirmTime", p.getString("confirmTime")).fluentPut("msg", "结算单确认成功"));
    }

    private void changePassword(Session s, Account a, JSONObject p, int pt) {
        boolean funds = pt == 256;
        JSONObject r = packet(funds ? 257 : 255).fluentPut("brokerId", a.brokerId).fluentPut("acc", a.acc);
        if (funds) r.put("currencyID", p.getString("currencyID"));
        String old = p.getString("oldPassword"), nw = p.getString("newPassword");
        if (!(funds ? a.fundsPassword : a.password).equals(old)) {
            send(s, r.fluentPut("err", "P001").fluentPut("msg", "原密码错误").fluentPut("isChange", 0));
        } else if (nw == null || nw.length() < 6) {
            send(s, r.fluentPut("err", "P002").fluentPut("msg", "新密码不能少于6位").fluentPut("isChange", 0));
        } else {
            if (funds) a.fundsPassword = nw; else a.password = nw;
            send(s, r.fluentPut("newPassword", nw).fluentPut("msg", "密码修改成功").fluentPut("isChange", 1));
        }
    }

    private void mmc(Session s, Account a) {
        send(s, packet(757).fluentPut("acc", a.acc).fluentPut("brokerId", a.brokerId));
        send(s, packet(758).fluentPut("participantId", a.brokerId).fluentPut("acc", a.acc)
                .fluentPut("keyId", Integer.toHexString((a.brokerId + a.acc).hashCode())).fluentPut("token", java.util.UUID.randomUUID().toString()));
    }

    // ---------------------------------------------------------------- bank (stand-in bank behind the broker)

    static final String BANK_ID = "1", BANK_BRANCH = "0000", BANK_NAME = "测试银行", BROKER_BRANCH = "00";

    private String bankAcc(Account a) {
        return "6222" + String.format("%012d", Math.abs((long) a.acc.hashCode()) % 1_000_000_000_000L);
    }

    private void relationship(Session s, Account a) {
        send(s, packet(681).fluentPut("acc", a.acc).fluentPut("brokerId", a.brokerId).fluentPut("bankID", BANK_ID)
                .fluentPut("bankBranchId", BANK_BRANCH).fluentPut("brokerBranchId", BROKER_BRANCH).fluentPut("bankAcc", bankAcc(a))
                .fluentPut("currencyId", "CNY").fluentPut("bankName", BANK_NAME).fluentPut("isLast", 1));
    }

    private void contractedBank(Session s, Account a) {
        send(s, packet(651).fluentPut("brokerId", a.brokerId).fluentPut("acc", a.acc).fluentPut("bankId", BANK_ID)
                .fluentPut("bankBrchId", BANK_BRANCH).fluentPut("bankName", BANK_NAME).fluentPut("isLast", 1));
    }

    private String checkBank(Account a, JSONObject p) {
        if (!BANK_ID.equals(p.getString("bankId"))) return "银行不存在";
        if (!a.password.equals(p.getString("password")) && !a.fundsPassword.equals(p.getString("password"))) return "资金密码错误";
        if (!a.bankPassword.equals(p.getString("bankPwd"))) return "银行密码错误";
        return null;
    }

    private void bankBalance(Session s, Account a, JSONObject p) {
        String err = checkBank(a, p);
        if (err != null) {
            send(s, packet(621).fluentPut("err", "B001").fluentPut("msg", err));
            send(s, packet(623).fluentPut("err", "B001").fluentPut("error", 1).fluentPut("msg", err));
            return;
        }
        send(s, packet(621)); // accepted; the balance follows as a push
        send(s, packet(622).fluentPut("err", "0").fluentPut("acc", a.acc).fluentPut("bankId", BANK_ID).fluentPut("bankAcc", bankAcc(a))
                .fluentPut("bankFetchAmount", a.bankBalance).fluentPut("bankUseAmount", a.bankBalance).fluentPut("currencyID", "CNY"));
    }

    private void transfer(Session s, Account a, JSONObject p, boolean in) {
        double amount = p.getDoubleValue("tradeAmount");
        String err = checkBank(a, p);
        if (err == null && amount <= 0) err = "转账金额错误";
        if (err == null && in && amount > a.bankBalance) err = "银行余额不足";
        if (err == null && !in && amount > Math.max(0, Math.min(available(a), totals(a)[3] - totals(a)[0] - totals(a)[2]))) err = "可取资金不足";
        int resp = in ? 631 : 641, okPush = in ? 632 : 642, errPush = in ? 633 : 643;
        if (err != null) {
            send(s, packet(resp).fluentPut("err", "B002").fluentPut("msg", err));
            send(s, packet(errPush).fluentPut("err", "B002").fluentPut("error", 2).fluentPut("msg", err));
            return;
        }
        if (in) { a.bankBalance -= amount; a.deposit += amount; } else { a.bankBalance += amount; a.withdraw += amount; }
        String date = today(), time = clock();
        JSONObject flow = packet(671).fluentPut("err", "0").fluentPut("bankId", BANK_ID).fluentPut("bankBranchId", BANK_BRANCH)
                .fluentPut("bankAcc", bankAcc(a)).fluentPut("tradeDate", date).fluentPut("tradeTime", time)
                .fluentPut("tradeCode", in ? String.valueOf(FUTURE_BANK_TO_FUTURE) : String.valueOf(FUTURE_FUTURE_TO_BANK))
                .fluentPut("tradeAmount", amount).fluentPut("currencyID", "CNY").fluentPut("plateSerial", p.getIntValue("plateSerial"));
        a.transfers.add(flow);
        send(s, packet(resp).fluentPut("err", "0"));
        if (in) send(s, packet(okPush).fluentPut("err", "0").fluentPut("tradeAmount", amount));
        else send(s, packet(okPush).fluentPut("error", 0).fluentPut("err", "0").fluentPut("tradeAmount", amount));
        push(a, funds(a));
    }

    static final int FUTURE_BANK_TO_FUTURE = 202001, FUTURE_FUTURE_TO_BANK = 202002;

    private void transferFlows(Session s, Account a) {
        List<JSONObject> out = new ArrayList<>(a.transfers);
        if (out.isEmpty()) out.add(packet(671).fluentPut("msg", "无转账记录"));
        send(s, out);
    }
}
