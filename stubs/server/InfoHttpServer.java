/*
 * Stand-in for the maker's HTTP servers (news/information CMS, announcements, app update, log upload,
 * avatar upload), used because those servers can't be had here. One JDK HttpServer on 127.0.0.1 serves
 * every path; articles, channels, sections, meetings and version.json come from news.json (system property
 * stub.news.data names another file), the update APK from the build's target/update.apk (linked from
 * stubs/server/update). Logins, comments, likes, shares, followed sections, uploaded logs and avatars
 * are kept in memory; margin rates come from the market data file.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers each request through serve, which merges the query string and a form body into one map,
 * or parses a multipart body, and passes them to route; only /version.json, the update APK, the
 * announcement, the two uploads and /queryloginuser.action are answered without a token, and every
 * other path needs an assess_token that /queryloginuser.action handed out earlier, from which
 * newsRoute gets the investor. The reply type follows the result: bytes go out as the APK, null as
 * 404, a String starting with "<" as HTML, and anything else as JSON. Avatar uploads fail with 401
 * until setLogin has been called. Logins, comments, likes, counts and uploads sit in concurrent
 * maps and lists that the server's pooled handler threads share.
 */
public class InfoHttpServer {
    public static final String PROPERTY = "stub.news.data";

    private final HttpServer http;
    private final JSONObject news;
    private final MarketData market;
    private LoginServer login;
    /** Tokens given by /queryloginuser.action -> investor id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Comments per news id. */
    public final Map<Integer, List<JSONObject>> comments = new ConcurrentHashMap<>();
    /** Investors who like each news id. */
    public final Map<Integer, Set<String>> likes = new ConcurrentHashMap<>();
    public final Map<Integer, Integer> shares = new ConcurrentHashMap<>(), reads = new ConcurrentHashMap<>();
    /** Followed sections / research channels per investor, and subscribed Discover channels per investor. */
    public final Map<String, Set<String>> followed = new ConcurrentHashMap<>(), subscribed = new ConcurrentHashMap<>();
    /** Uploaded files: log uploads and avatars, as received (form fields plus "bytes"). */
    public final List<Map<String, Object>> uploads = new CopyOnWriteArrayList<>();

    public static String defaultPath() {
        String p = System.getProperty(PROPERTY);
        return p != null ? p : "stubs/server/news.json";
    }

    public InfoHttpServer(String newsPath, MarketData market) throws IOException {
        this.news = JSON.parseObject(new String(Files.readAllBytes(Paths.get(newsPath)), StandardCharsets.UTF_8));
        this.market = market;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
    }

    void setLogin(LoginServer login) {
        this.login = login;
    }

    public int start() {
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------- transport

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                m.put(i < 0 ? kv : kv.substring(0, i), i < 0 ? "" : kv.substring(i + 1)); // the client does not encode GET values
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    /** Parses a multipart/form-data body into fields; file parts go in as bytes under their name. */
    private static Map<String, Object> multipart(byte[] body, String contentType) {
        Map<String, Object> m = new HashMap<>();
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String name = head.replaceAll("(?s).*?[;\\s]name=\"([^\"]*)\".*", "$1");
            String value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                m.put(name, raw);
                m.put(name + ".filename", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                m.put(name, new String(raw, StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object> mp = null;
            if (ct != null && ct.startsWith("multipart/")) mp = multipart(body, ct);
            else q.putAll(form(new String(body, StandardCharsets.UTF_8)));
            Object out = route(path, q, mp, ex);
            if (path.startsWith("/avatar/") && avatar(path) != null || path.startsWith("/upload/")) {
                byte[] img = path.startsWith("/upload/") ? picture() : avatar(path);
                ex.getResponseHeaders().set("Content-Type", path.startsWith("/upload/") ? "image/png" : "image/jpeg");
                ex.sendResponseHeaders(200, img.length);
                try (OutputStream o = ex.getResponseBody()) {
                    o.write(img);
                }
            } else if (out instanceof byte[]) {
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(200, ((byte[]) out).length);
                try (OutputStream o = ex.getResponseBody()) {
                    o.write((byte[]) out);
                }
            } else if (out == null) {
                reply(ex, 404, "text/plain", "not found");
            } else if (out instanceof String) {
                reply(ex, 200, ((String) out).startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", (String) out);
            } else {
                reply(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(out));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static JSONObject ok(Object data) {
        return new JSONObject(true).fluentPut("code", 200).fluentPut("msg", "").fluentPut("data", data);
    }

    private static JSONObject fail(int code, String msg) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg);
    }

    private static int num(Map<String, String> q, String k, int def) {
        try {
            return Integer.parseInt(q.get(k).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- routes

    private Object route(String path, Map<String, String> q, Map<String, Object> mp, HttpExchange ex) {
        switch (path) {
            case "/version.json": return news.getJSONObject("version");
            case "/iapptrade.apk": return apk();
            case "/announcementAction_getNewestAnnouncementShow.action": return announcement();
            case "/uploadLog": return upload("log", mp, null);
            case "/uploadUserImage": return upload("avatar", mp, ex);
            case "/queryloginuser.action": {
                String investor = q.get("investorid");
                if (investor == null || investor.isEmpty()) return fail(400, "缺少investorid");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, investor);
                return new JSONObject(true).fluentPut("code", 200).fluentPut("msg", "").fluentPut("token", token);
            }
            default:
        }
        String investor = tokens.get(q.getOrDefault("assess_token", ""));
        if (investor == null) return fail(401, "请先登录资讯服务");
        Object out = newsRoute(path, q, investor, ex);
        // Article rows say whether this investor likes them.
        if (out instanceof JSONObject && ((JSONObject) out).get("data") instanceof JSONArray) {
            for (Object o : ((JSONObject) out).getJSONArray("data")) {
                if (!(o instanceof JSONObject) || !((JSONObject) o).containsKey("newscontent")) continue;
                boolean liked = likes.getOrDefault(((JSONObject) o).getIntValue("newsid"), java.util.Collections.emptySet()).contains(investor);
                ((JSONObject) o).fluentPut("support", liked).fluentPut("isSupport", liked);
            }
        }
        return out;
    }

    private Object newsRoute(String path, Map<String, String> q, String investor, HttpExchange ex) {
        switch (path) {
            case "/queryplates.action":
                return new JSONObject(true).fluentPut("result", "200").fluentPut("list", channels(investor, 1).toJSONString());
            case "/mobile_newsPreview.action": return preview(q);
            case "/mobile_getRelatedNews.action": return related(q);
            case "/mobile_getNewsReplys.action": return replies(q, investor);
            case "/mobile_addNewsComment.action": return addComment(q, investor);
            case "/mobile_newsSupport.action": return support(q, investor);
            case "/mobile_shareNewsPreview.action": return share(q, ex);
            case "/mobile_getExchanges.action": return exchanges();
            case "/mobile_getMarginRate.action": return marginRates(q);
            case "/mobile_getNewsByProductId.action": return page(filter(null, null, q.get("productid")), q, 10);
            case "/mobile_getMettingByid.action": return meeting(q);
            case "/mobile_getMetting.action": return page(meetings(), q, 10);
            case "/mobile_getNewsByTypeName.action": // fixed channels: plateUIType = channel url, productid = type name or channel id
                if (String.valueOf(str(q, "plateUIType")).contains("Metting")) return page(meetings(), q, 10);
                return page(byKey(str(q, "typename", "typeName", "productid", "id")), q, 10);
            case "/mobile_getFilteredNews.action": // fast news filtered by sections and products
                return page(filterSections(byKey(str(q, "plateUIType", "typeName")), str(q, "filterid", "sectionIds"), str(q, "lastnewsid", "productIds")), q, 20);
            case "/mobile_getNewsForMobileClient.action": // research channel news (HomeApi)
                return page(filter(null, str(q, "channelid", "channelId", "id"), null), q, 10);
            case "/mobile_getInforChannels.action": return ok(channels(investor, 1));
            case "/mobile_getChannels.action": return ok(channels(investor, 2));
            case "/mobile_getFoundSections.action": return ok(sections(investor));
            case "/mobile_getSections.action": return ok(sections(investor));
            case "/mobile_getActivityNews.action": return page(meetings(), q, 10);
            case "/mobile_getFollowSectionNews.action": return ok(new JSONArray(new ArrayList<>(followNews(investor))));
            case "/mobile_getFollowSectionPage.action": return page(followNews(investor), q, 10);
            case "/mobile_getSectionNews.action": return page(filterSections(filter(null, null, null), str(q, "sectionid"), str(q, "sectionid")), q, 10);
            case "/mobile_followSection.action": return setList(subscribed, investor, str(q, "sectionid", "ids"));
            case "/mobile_unfollowSection.action": return setList(followed, investor, str(q, "sectionid", "ids"));
            default: return null;
        }
    }

    /** The app update: the APK the build links from stubs/server/update (stub.update.apk names another file); null if missing. */
    private static byte[] apk() {
        try {
            return Files.readAllBytes(Paths.get(System.getProperty("stub.update.apk", "target/update.apk")));
        } catch (IOException e) {
            return null;
        }
    }

    private static String str(Map<String, String> q, String... keys) {
        for (String k : keys) if (q.get(k) != null && !q.get(k).isEmpty()) return q.get(k);
        return null;
    }

    private JSONObject announcement() {
        JSONObject a = news.getJSONObject("announcement").clone();
        long now = System.currentTimeMillis();
        a.put("creationDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
        a.put("startDate", now - 86400_000L);
        a.put("endDate", now + 7 * 86400_000L);
        return a;
    }

    /** Log upload (userId, brokerId, file) or avatar upload (token, upload); an avatar answers msg "" on success. */
    private JSONObject upload(String kind, Map<String, Object> mp, HttpExchange ex) {
        if ("avatar".equals(kind)) {
            LoginServer.User u = login == null || mp == null ? null : login.userByToken((String) mp.get("token"));
            if (u == null) return new JSONObject(true).fluentPut("code", 401).fluentPut("msg", "登录已失效，请重新登录");
            if (!(mp.get("upload") instanceof byte[]) || ((byte[]) mp.get("upload")).length == 0)
                return new JSONObject(true).fluentPut("code", 400).fluentPut("msg", "没有上传图片");
            uploads.add(new HashMap<>(mp));
            u.img = "http://127.0.0.1:" + http.getAddress().getPort() + "/avatar/" + (uploads.size() - 1);
            return new JSONObject(true).fluentPut("code", 200).fluentPut("msg", "").fluentPut("data", u.img);
        }
        if (mp == null || !(mp.get("file") instanceof byte[])) return new JSONObject(true).fluentPut("code", 400).fluentPut("msg", "没有上传文件");
        uploads.add(new HashMap<>(mp));
        return new JSONObject(true).fluentPut("code", 200).fluentPut("msg", "日志上传成功");
    }

    /** A small picture for the images that articles name under /upload/ (a chart of grey bars). */
    private static byte[] picture() throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 48 - x % 16 * 3; y < 48; y++) img.setRGB(x, y, 0x999999);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The bytes of an uploaded avatar. */
    private byte[] avatar(String path) {
        try {
            Object b = uploads.get(Integer.parseInt(path.substring("/avatar/".length()))).get("upload");
            return b instanceof byte[] ? (byte[]) b : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Channels of a type (1 Discover, 2 Research), booked by the investor's list when one was set. */
    private JSONArray channels(String investor, int type) {
        JSONArray out = new JSONArray();
        Set<String> mine = (type == 1 ? subscribed : followed).get(investor);
        for (Object o : news.getJSONArray("channels")) {
            JSONObject c = ((JSONObject) o).clone();
            if (c.getIntValue("type") != type) continue;
            if (mine != null) c.put("booked", mine.contains(c.getString("id")));
            out.add(c);
        }
        return out;
    }

    /** The investor's kept list, empty until one was set (reading it adds none, so research channels keep their defaults). */
    private Set<String> followed(String investor) {
        return followed.getOrDefault(investor, java.util.Collections.emptySet());
    }

    private JSONArray sections(String investor) {
        JSONArray out = new JSONArray();
        for (Object o : news.getJSONArray("sections")) {
            JSONObject s = ((JSONObject) o).clone();
            s.put("booked", followed(investor).contains(s.getString("id")));
            out.add(s);
        }
        return out;
    }

    /** Both follow calls send the investor's full current list ("-1" = none); it replaces the kept one. */
    private JSONObject setList(Map<String, Set<String>> lists, String investor, String ids) {
        if (ids == null) return fail(400, "缺少sectionid");
        Set<String> set = ConcurrentHashMap.newKeySet();
        for (String id : ids.split(",")) if (!id.trim().isEmpty() && !"-1".equals(id.trim())) set.add(id.trim());
        lists.put(investor, set);
        return ok(new JSONArray(new ArrayList<>(set)));
    }

    private List<JSONObject> followNews(String investor) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : filter(null, null, null)) if (followed(investor).contains(a.getString("section"))) out.add(a);
        return out;
    }

    /** Articles of a type name ("快讯"), a channel id or a product id, whichever the key names; 要闻 (headlines) = all. */
    private List<JSONObject> byKey(String key) {
        if (key == null || key.trim().isEmpty() || "要闻".equals(key)) return filter(null, null, null);
        List<JSONObject> out = filter(key, null, null);
        if (out.isEmpty()) out = filter(null, key, null);
        if (out.isEmpty()) out = filter(null, null, key);
        return out;
    }

    private JSONObject article(JSONObject a) {
        int id = a.getIntValue("newsid");
        JSONObject r = a.clone();
        r.put("readcount", reads.getOrDefault(id, 0));
        r.put("replaycount", comments.getOrDefault(id, new ArrayList<>()).size());
        r.put("supportcount", likes.getOrDefault(id, java.util.Collections.emptySet()).size());
        r.put("shareCount", shares.getOrDefault(id, 0));
        r.put("sharecount", shares.getOrDefault(id, 0));
        r.put("newsColumnName", a.getString("newstype"));
        r.put("accusationcount", 0);
        r.put("status", 1);
        r.put("sourcenewsid", String.valueOf(id));
        r.put("url", "/mobile_shareNewsPreview.action?newsid=" + id);
        return r;
    }

    private List<JSONObject> filter(String type, String channel, String products) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : news.getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            if (type != null && !type.equals(a.getString("newstype"))) continue;
            if (channel != null && !channel.equals(a.getString("channel"))) continue;
            if (products != null && !products.trim().isEmpty()) {
                boolean hit = false;
                for (String p : products.split(","))
                    for (String mine : a.getString("products").split(","))
                        hit |= !p.trim().isEmpty() && p.trim().equalsIgnoreCase(mine);
                if (!hit) continue;
            }
            out.add(article(a));
        }
        out.sort((x, y) -> y.getString("pubdate").compareTo(x.getString("pubdate")));
        return out;
    }

    /** Keeps articles in one of the sections or about one of the products (comma lists; blank = no filter). */
    private static List<JSONObject> filterSections(List<JSONObject> in, String sectionIds, String productIds) {
        List<String> ids = new ArrayList<>(), products = new ArrayList<>();
        if (sectionIds != null) for (String x : sectionIds.split(",")) if (!x.trim().isEmpty()) ids.add(x.trim());
        if (productIds != null) for (String x : productIds.split(",")) if (!x.trim().isEmpty()) products.add(x.trim().toLowerCase(Locale.ROOT));
        if (ids.isEmpty() && products.isEmpty()) return in;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : in) {
            boolean hit = ids.contains(a.getString("section"));
            for (String p : a.getString("products").split(",")) hit |= !p.isEmpty() && products.contains(p.toLowerCase(Locale.ROOT));
            if (hit) out.add(a);
        }
        return out;
    }

    private static JSONObject page(List<JSONObject> all, Map<String, String> q, int defSize) {
        int page = Math.max(1, num(q, "page", 1)), size = Math.max(1, num(q, "pageSize", defSize));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        return ok(new JSONArray(new ArrayList<>(all.subList(from, to)))).fluentPut("allRows", all.size()).fluentPut("page", page);
    }

    private JSONObject byId(int id) {
        for (Object o : news.getJSONArray("articles")) if (((JSONObject) o).getIntValue("newsid") == id) return (JSONObject) o;
        return null;
    }

    private JSONObject preview(Map<String, String> q) {
        int id = num(q, "newsid", -1);
        JSONObject a = byId(id);
        if (a == null) return fail(404, "资讯不存在");
        reads.merge(id, 1, Integer::sum);
        return ok(new JSONArray().fluentAdd(article(a)));
    }

    private JSONObject related(Map<String, String> q) {
        JSONObject a = byId(num(q, "newsid", -1));
        if (a == null) return fail(404, "资讯不存在");
        JSONArray out = new JSONArray();
        for (JSONObject r : filter(null, null, null)) {
            if (r.getIntValue("newsid") == a.getIntValue("newsid") || !r.getString("section").equals(a.getString("section"))
                    && !r.getString("newstype").equals(a.getString("newstype"))) continue;
            out.add(new JSONObject(true).fluentPut("newsid", r.getString("newsid")).fluentPut("title", r.getString("title"))
                    .fluentPut("newsColumnName", r.getString("newstype")).fluentPut("pubdate", r.getString("pubdate"))
                    .fluentPut("readcount", r.getIntValue("readcount")).fluentPut("coverImage", ""));
        }
        return ok(out);
    }

    private JSONObject replies(Map<String, String> q, String investor) {
        int id = num(q, "newsid", -1);
        if (byId(id) == null) return fail(404, "资讯不存在");
        List<JSONObject> all = new ArrayList<>(comments.getOrDefault(id, new ArrayList<>()));
        java.util.Collections.reverse(all);
        return page(all, q, 5).fluentPut("isSupport", likes.getOrDefault(id, java.util.Collections.emptySet()).contains(investor));
    }

    private JSONObject addComment(Map<String, String> q, String investor) {
        int id = num(q, "newsid", -1);
        String content = q.get("content");
        if (byId(id) == null) return fail(404, "资讯不存在");
        if (content == null || content.trim().isEmpty() || content.length() > 200) return fail(400, "评论内容为空或超过200字");
        List<JSONObject> list = comments.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        JSONObject c = new JSONObject(true).fluentPut("id", list.size() + 1).fluentPut("clientusername", investor.startsWith("visitor_") ? "游客" : investor)
                .fluentPut("adddate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())).fluentPut("reply", content);
        list.add(c);
        return ok(c).fluentPut("allRows", list.size());
    }

    private JSONObject support(Map<String, String> q, String investor) {
        int id = num(q, "newsid", -1);
        if (byId(id) == null) return fail(404, "资讯不存在");
        Set<String> set = likes.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
        boolean liked = set.add(investor);
        if (!liked) set.remove(investor);
        return ok(set.size()).fluentPut("type", liked ? 1 : 0);
    }

    private Object share(Map<String, String> q, HttpExchange ex) {
        int id = num(q, "newsid", -1);
        JSONObject a = byId(id);
        if (a == null) return fail(404, "资讯不存在");
        shares.merge(id, 1, Integer::sum);
        if ("GET".equals(ex.getRequestMethod()))
            return "<html><head><meta charset=\"utf-8\"><title>" + a.getString("title") + "</title></head><body><h3>" + a.getString("title")
                    + "</h3>" + a.getString("newscontent") + "</body></html>";
        return ok(shares.get(id));
    }

    private JSONObject exchanges() {
        JSONArray out = new JSONArray();
        int id = 1;
        for (MarketData.Exchange e : market.exchanges.values()) out.add(new JSONObject(true).fluentPut("id", id++).fluentPut("exchangename", e.name).fluentPut("code", e.id));
        return ok(out);
    }

    private JSONObject marginRates(Map<String, String> q) {
        int want = num(q, "exchangeId", -1), id = 1;
        for (MarketData.Exchange e : market.exchanges.values()) {
            if (id++ != want) continue;
            JSONArray out = new JSONArray();
            for (MarketData.Instrument i : market.instruments.values()) {
                if (!i.exch.equals(e.id)) continue;
                out.add(new JSONObject(true).fluentPut("instrument", i.id).fluentPut("productId", i.product).fluentPut("productName", i.p.name)
                        .fluentPut("exchangeRate", (float) (i.p.marginRate * 100)).fluentPut("incrementRate", (float) (i.p.marginRate * 100 + 2)));
            }
            return ok(out);
        }
        return fail(404, "交易所不存在");
    }

    private List<JSONObject> meetings() {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : news.getJSONArray("meetings")) {
            JSONObject m = (JSONObject) o;
            out.add(new JSONObject(true).fluentPut("id", m.getIntValue("id")).fluentPut("title", m.getString("title")).fluentPut("pubdate", m.getString("pdate")));
        }
        return out;
    }

    private JSONObject meeting(Map<String, String> q) {
        int id = num(q, "mettingId", -1);
        for (Object o : news.getJSONArray("meetings"))
            if (((JSONObject) o).getIntValue("id") == id) return ok(new JSONArray().fluentAdd(o));
        return fail(404, "活动不存在");
    }
}
