/*
 * Entry point of the stand-ins for the maker's servers (login/user, app/market, order/trade WebSocket
 * servers and the HTTP news/update/upload server), used because those servers can't be had here.
 * start() starts all of them on 127.0.0.1 with free ports and returns the running set; main() does the
 * same for the start command and prints the ports.
 * Data files: system property stub.quote.data (market data, shared with the quote feed stand-in;
 * default stubs/jni/market.txt) and stub.news.data (articles; default stubs/server/news.json).
 */
package server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServers {
    public final MarketData data;
    public final LoginServer login;
    public final MarketServer market;
    public final TradeServer trade;
    public final InfoHttpServer http;
    /** Ports by role: "login", "market", "trade", "http". */
    public final Map<String, Integer> ports = new LinkedHashMap<>();

    private static StubServers running;

    private StubServers(String marketPath, String newsPath) throws IOException {
        data = new MarketData(marketPath);
        login = new LoginServer();
        market = new MarketServer(data);
        trade = new TradeServer(data);
        http = new InfoHttpServer(newsPath, data);
        http.setLogin(login);
        trade.knownUser = login.users::containsKey;
    }

    /** Starts all stand-ins (once per process; later calls return the running set). */
    public static synchronized StubServers start() throws IOException, InterruptedException {
        if (running == null) running = start(MarketData.defaultPath(), InfoHttpServer.defaultPath());
        return running;
    }

    /** Starts a fresh set from the given data files. */
    public static StubServers start(String marketPath, String newsPath) throws IOException, InterruptedException {
        StubServers s = new StubServers(marketPath, newsPath);
        s.ports.put("http", s.http.start());
        s.ports.put("market", s.market.startAndWait());
        s.ports.put("trade", s.trade.startAndWait());
        s.login.marketPort = s.ports.get("market");
        s.login.tradePort = s.ports.get("trade");
        s.login.httpPort = s.ports.get("http");
        s.ports.put("login", s.login.startAndWait());
        return s;
    }

    /**
     * The app's address setting (unnamed.ServerAddress) for these servers: iapptrade.host and one
     * iapptrade.port.FIXED per fixed port the code names (login WebSocket 49064; news 49062, announcements
     * 49060, log upload 49061 and version/APK 49065 all on the HTTP stand-in).
     */
    public Map<String, String> addressProperties() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("iapptrade.host", "127.0.0.1");
        p.put("iapptrade.port.49064", String.valueOf(ports.get("login")));
        for (String fixed : new String[]{"49060", "49061", "49062", "49065"}) p.put("iapptrade.port." + fixed, String.valueOf(ports.get("http")));
        return p;
    }

    /** Sets addressProperties() as system properties, so the app in this JVM talks to these servers. */
    public StubServers pointAppHere() {
        for (Map.Entry<String, String> e : addressProperties().entrySet()) System.setProperty(e.getKey(), e.getValue());
        return this;
    }

    /** The set started by start(), or null. */
    public static synchronized StubServers running() {
        return running;
    }

    public void stop() throws InterruptedException {
        login.stop(1000);
        market.stop(1000);
        trade.stop(1000);
        http.stop();
        synchronized (StubServers.class) {
            if (running == this) running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        StubServers s = start();
        System.out.println("stand-in servers on 127.0.0.1: " + s.ports);
        StringBuilder flags = new StringBuilder();
        for (Map.Entry<String, String> e : s.addressProperties().entrySet()) flags.append(" -D").append(e.getKey()).append('=').append(e.getValue());
        System.out.println("app settings:" + flags);
        Thread.currentThread().join();
    }
}
