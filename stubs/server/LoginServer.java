/*
 * Stand-in for the maker's login/user server, used because that server can't be had here.
 * Keeps users in memory (seeded with TEST_PHONE / TEST_PASSWORD), checks logins, registers with an SMS
 * code (the codes are kept in smsCodes, where a test reads them with smsCode(phone); no SMS is sent),
 * serves the config bundle (MarketServer = the market stand-in) and the broker list (a sim broker and a
 * real one whose fronts point at the trade stand-in).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class LoginServer extends WsServer {
    public static final String TEST_PHONE = "13800138000";
    public static final String TEST_PASSWORD = "abc123";
    public static final String TEST_NAME = "测试用户";
    static final String SIM_FRONT_UUID = "-1";
    static final String REAL_FRONT_UUID = "stub-real-front-1";
    static final String REAL_BROKER_ID = "9999";

    public static class User {
        public String id, phone, name, password, img = "", bindPhone, email = "", unionId, openId;
        public int type; // 0 phone, 50 QQ, 51 WeChat
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(100000);
    /** Users by id. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Last SMS code sent to each phone (read by tests). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> smsSeqPhone = new ConcurrentHashMap<>();
    private final Map<String, Boolean> verifiedPhones = new ConcurrentHashMap<>();
    /** Account-opening appointments, as received. */
    public final java.util.List<JSONObject> appointments = new java.util.concurrent.CopyOnWriteArrayList<>();
    int marketPort, tradePort, httpPort;

    public LoginServer() {
        super("login");
        User u = new User();
        u.id = String.valueOf(ids.incrementAndGet()); u.phone = TEST_PHONE; u.name = TEST_NAME;
        u.password = TEST_PASSWORD; u.bindPhone = TEST_PHONE;
        users.put(u.id, u);
    }

    /** The SMS code last sent to phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    @Override
    protected void handle(Session s, int pt, JSONObject p) {
        switch (pt) {
            case 2020: send(s, bundle()); return;
            case 233: send(s, brokers()); return;
            case 2009: send(s, packet(2105).fluentPut("txid", p.getString("txid")).fluentPut("broker", p.getString("broker"))
                    .fluentPut("asip", "127.0.0.1").fluentPut("asptcl", "ws").fluentPut("aspt", String.valueOf(marketPort))
                    .fluentPut("cntip", "127.0.0.1").fluentPut("cntpt", String.valueOf(tradePort))); return;
            case 2007: sms(s, p); return;
            case 2008: smsVerify(s, p); return;
            case 240: send(s, packet(239).fluentPut("isExist", userByPhone(p.getString("phone")) != null ? 1 : 0)); return;
            case 2019: changePassword(s, p); return;
            case 2012: appointment(s, p); return;
            case 249: tokenLogin(s, p); return;
            case 365: return; // push device id: nothing to answer
            case 2001: register(s, p); return;
            case 2002: login(s, p); return;
            case 2003: thirdPartyLogin(s, p); return;
            case 2004: profile(s, p); return;
            case 2005: setProfile(s, p); return;
            case 2006: logout(s); return;
            case 2013: bindPhone(s, p); return;
            default: System.err.println("[stub login] unhandled " + p);
        }
    }

    private JSONObject bundle() {
        JSONArray d = new JSONArray();
        d.add(new JSONObject(true).fluentPut("key", "MarketServer").fluentPut("setting", "ws://127.0.0.1:" + marketPort));
        d.add(new JSONObject(true).fluentPut("key", "userImage").fluentPut("setting", "http://127.0.0.1:" + httpPort + "/uploadUserImage"));
        return packet(2110).fluentPut("d", d.toJSONString());
    }

    private JSONObject front(String uuid, String brokerId, String name, int platform) {
        return new JSONObject(true).fluentPut("brokerFrontShowName", name).fluentPut("brokerfrontUUID", uuid)
                .fluentPut("brokerId", brokerId).fluentPut("tradePlatformType", platform).fluentPut("frontIp", "127.0.0.1:" + tradePort)
                .fluentPut("authCode", "0000000000000000").fluentPut("userProductInfo", "stub").fluentPut("tradeServerIp", "127.0.0.1")
                .fluentPut("tradeServerPort", tradePort).fluentPut("tradeServerProto", "ws").fluentPut("isAms", 0)
                .fluentPut("tradeProductType", "1").fluentPut("brokerFrontNameJP", name).fluentPut("expired", "0")
                .fluentPut("brkSelectIP", "127.0.0.1");
    }

    private JSONObject brokers() {
        JSONArray d = new JSONArray();
        d.add(new JSONObject(true).fluentPut("brokerShowName", "模拟交易").fluentPut("counterInfoId", 1).fluentPut("brokerNameAcronym", "MN")
                .fluentPut("indexTitle", "M").fluentPut("hotline", "").fluentPut("brokerfronts",
                        new JSONArray().fluentAdd(front(SIM_FRONT_UUID, "RH-1", "模拟交易", 1))));
        d.add(new JSONObject(true).fluentPut("brokerShowName", "测试期货").fluentPut("counterInfoId", 2).fluentPut("brokerNameAcronym", "CSQH")
                .fluentPut("indexTitle", "C").fluentPut("hotline", "400-000-0000").fluentPut("brokerfronts",
                        new JSONArray().fluentAdd(front(REAL_FRONT_UUID, REAL_BROKER_ID, "测试期货主席", 1))));
        return packet(322).fluentPut("d", d);
    }

    private void sms(Session s, JSONObject p) {
        String phone = p.getString("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            send(s, packet(2103).fluentPut("err", "S101").fluentPut("msg", "手机号格式错误"));
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        String seq = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        smsCodes.put(phone, code);
        smsSeqPhone.put(seq, phone);
        System.out.println("[stub login] SMS code for " + phone + ": " + code);
        send(s, packet(2103).fluentPut("smsseq", seq));
    }

    private boolean codeMatches(String seq, String code) {
        String phone = seq == null ? null : smsSeqPhone.get(seq);
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    private void smsVerify(Session s, JSONObject p) {
        String seq = p.getString("smsseq");
        if (codeMatches(seq, p.getString("code"))) {
            verifiedPhones.put(smsSeqPhone.get(seq), true);
            send(s, packet(2104).fluentPut("smsseq", seq));
        } else {
            send(s, packet(2104).fluentPut("err", "S102").fluentPut("msg", "验证码有误").fluentPut("smsseq", seq));
        }
    }

    private JSONObject token(User u, boolean created) {
        String token = UUID.randomUUID().toString();
        sessionTokens.put(token, u.id);
        return packet(2101).fluentPut("token", token).fluentPut("id", u.id).fluentPut("ucreated", created ? 1 : 0);
    }

    /** Session tokens given at login -> user id (the avatar upload names the user by its token). */
    private final Map<String, String> sessionTokens = new ConcurrentHashMap<>();

    public User userByToken(String token) {
        String id = token == null ? null : sessionTokens.get(token);
        return id == null ? null : users.get(id);
    }

    private void login(Session s, JSONObject p) {
        User u = userByPhone(p.getString("login_id"));
        if (u == null) {
            send(s, packet(2101).fluentPut("err", "U001").fluentPut("msg", "用户不存在"));
        } else if (!u.password.equals(p.getString("password"))) {
            send(s, packet(2101).fluentPut("err", "U002").fluentPut("msg", "密码错误"));
        } else {
            s.user = u;
            send(s, token(u, false));
        }
    }

    private void tokenLogin(Session s, JSONObject p) {
        User u = userByToken(p.getString("token"));
        if (u == null) {
            send(s, packet(313).fluentPut("err", "U006").fluentPut("msg", "登录已失效，请重新登录"));
        } else {
            s.user = u;
            send(s, packet(313).fluentPut("msg", "登录成功"));
        }
    }

    private void register(Session s, JSONObject p) {
        String phone = p.getString("phone");
        if (userByPhone(phone) != null) {
            send(s, packet(2101).fluentPut("err", "U003").fluentPut("msg", "手机号已经被注册了"));
        } else if (!Boolean.TRUE.equals(verifiedPhones.remove(phone))) {
            send(s, packet(2101).fluentPut("err", "U004").fluentPut("msg", "请先验证手机号"));
        } else {
            User u = new User();
            u.id = String.valueOf(ids.incrementAndGet()); u.phone = phone; u.bindPhone = phone;
            u.name = p.getString("user_name") != null ? p.getString("user_name") : phone;
            u.password = p.getString("password"); u.email = p.getString("email");
            users.put(u.id, u);
            s.user = u;
            send(s, token(u, true));
        }
    }

    private void thirdPartyLogin(Session s, JSONObject p) {
        String openId = p.getString("open_id"), unionId = p.getString("union_id");
        if (openId == null || openId.isEmpty()) {
            send(s, packet(2101).fluentPut("err", "U005").fluentPut("msg", "授权失败"));
            return;
        }
        User found = null;
        for (User u : users.values()) if (openId.equals(u.openId)) found = u;
        boolean created = found == null;
        if (created) {
            found = new User();
            found.id = String.valueOf(ids.incrementAndGet()); found.openId = openId; found.unionId = unionId;
            found.name = p.getString("user_name"); found.type = p.getIntValue("user_type"); found.password = "";
            users.put(found.id, found);
        }
        s.user = found;
        send(s, token(found, created));
    }

    private User current(Session s, JSONObject p) {
        String id = str(p, "user_id", "user");
        if (id != null && users.containsKey(id)) return users.get(id);
        return s.user instanceof User ? (User) s.user : null;
    }

    private JSONObject profileOf(User u) {
        return packet(2102).fluentPut("user_id", u.id).fluentPut("user_name", u.name).fluentPut("phone", u.phone == null ? "" : u.phone)
                .fluentPut("userimg", u.img).fluentPut("bindPhone", u.bindPhone == null ? "" : u.bindPhone).fluentPut("email", u.email);
    }

    private void profile(Session s, JSONObject p) {
        User u = current(s, p);
        send(s, u == null ? packet(2102).fluentPut("err", "U001").fluentPut("msg", "用户不存在") : profileOf(u).fluentPut("txid", p.getString("txid")));
    }

    private void setProfile(Session s, JSONObject p) {
        User u = current(s, p);
        if (u == null) {
            send(s, packet(2102).fluentPut("err", "U001").fluentPut("msg", "用户不存在"));
            return;
        }
        u.name = p.getString("user_name");
        send(s, profileOf(u).fluentPut("txid", p.getString("txid")));
    }

    private void logout(Session s) {
        if (s.user != null) sessionTokens.values().remove(((User) s.user).id);
        s.user = null;
        send(s, packet(2115).fluentPut("msg", 0).fluentPut("code", "退出登录成功"));
    }

    private void changePassword(Session s, JSONObject p) {
        String who = p.getString("user");
        boolean verified = p.getIntValue("is_verified") == 1;
        User u = users.containsKey(who) ? users.get(who) : userByPhone(who);
        JSONObject r = packet(2109);
        if (u == null) {
            r.fluentPut("err", "U001").fluentPut("msg", "用户不存在");
        } else if (verified ? !Boolean.TRUE.equals(verifiedPhones.remove(u.phone)) : !u.password.equals(p.getString("orgpwd"))) {
            r.fluentPut("err", "U002").fluentPut("msg", verified ? "请先验证手机号" : "原密码错误");
        } else {
            u.password = p.getString("pwd");
            r.fluentPut("msg", "修改成功");
        }
        send(s, r);
    }

    private void bindPhone(Session s, JSONObject p) {
        User u = current(s, p);
        String phone = p.getString("phone");
        JSONObject r = packet(2124).fluentPut("phone", phone);
        if (u == null) r.fluentPut("err", "U001").fluentPut("msg", "用户不存在");
        else if (!codeMatches(p.getString("smsseq"), p.getString("code")) || !phone.equals(smsSeqPhone.get(p.getString("smsseq"))))
            r.fluentPut("err", "S102").fluentPut("msg", "验证码有误");
        else if (userByPhone(phone) != null && userByPhone(phone) != u) r.fluentPut("err", "U003").fluentPut("msg", "手机号已被绑定");
        else { u.bindPhone = phone; u.phone = phone; }
        send(s, r);
    }

    private void appointment(Session s, JSONObject p) {
        String phone = p.getString("appointment_phone");
        if (phone == null || !phone.matches("1\\d{10}") || p.getString("user_name") == null) {
            send(s, packet(2125).fluentPut("err", "S002").fluentPut("msg", "预约信息不完整"));
        } else {
            appointments.add(p);
            send(s, packet(2125).fluentPut("err", "S001").fluentPut("msg", "预约成功"));
        }
    }
}
