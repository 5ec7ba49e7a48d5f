/*
 * Logs this device's user into the information server and then loads that server's channel list.
 * The singleton's constructor starts login, and the steps then chain asynchronously on RxJava io
 * threads: login, then handleLoginResponse, then fetchChannels, then handleChannelsResponse. The
 * token from a successful login is written to PrefsCache under KEY_INFORMATION_LOGIN_TOKEN.
 * fetchChannels reads that token back, and NewsApiImpl reads it for its requests, so PrefsCache is
 * the state these steps share. Failures at any step are logged and stop the chain there.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import com.test.iAppTrade.module.bean.CommentItemBean;
import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.module.bean.InformationItemBean;
import com.test.iAppTrade.service.information.BaseHttpResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationService {
    private static volatile InformationService instance;
    private final String baseUrl = InformationApiImpl.HOST;
    /**
     * Compared as a string with the "result" member of the channel-list JSON. The login reply is
     * checked against ApiResponse.Status.SUCCESS.code instead.
     */
    private final String successCode = "200";

    /**
     * Replaced as a whole by each successful channel-list response, never appended to. It stays
     * empty until the first one arrives.
     */
    private List<InforChannel> channels = new ArrayList<>();
    private Map<Integer, List<InformationItemBean>> newsByChannel = new HashMap<>();
    private Map<Integer, List<InformationItemBean>> newsBySection = new HashMap<>();
    private List<InformationItemBean> pendingNews = new ArrayList<>();
    private List<InformationItemBean> followNews = new ArrayList<>();
    private List<InformationItemBean> activityNews = new ArrayList<>();
    private List<CommentItemBean> comments = new ArrayList<>();
    private List<InformationItemBean> hotNews = new ArrayList<>();
    /**
     * Building the singleton starts the login request at once. The first getInstance call
     * therefore sets off the whole login and channel-fetch chain and returns before any of it
     * finishes.
     */
    private InformationService() {
        this.login();
    }
    public static InformationService getInstance() {
        if (instance == null) {
            synchronized (InformationService.class) {
                if (instance == null) {
                    instance = new InformationService();
                }
            }
        }
        return instance;
    }
    public void login() {
        HttpUtil httpUtil = HttpUtil.getInstance();
        String url = baseUrl + "/queryloginuser.action";
        String userId = UserAccountManager.getInstance().getUserId();
        // Colons are stripped from the MAC. For example, "AA:BB:CC:DD:EE:FF" makes the guest id
        // "visitor_AABBCCDDEEFF", which is used when no user id is set.
        String deviceId = DeviceInfo.getMacAddress().replaceAll(":", "");
        Map<String, Object> params = new HashMap<>();
        params.put("sourceid", 1);
        // 未登录时以设备标识作为游客ID
        params.put("investorid", ValueUtils.isBlank(userId) ? "visitor_" + deviceId : userId);
        Logger.info("InformationService", "资讯登录 investorid " + (ValueUtils.isBlank(userId) ? "visitor_" + deviceId : userId));
        // Both subscription and delivery run on the io scheduler, so the response handling and the
        // follow-up channel fetch happen off the caller's thread.
        httpUtil.getObject(url, params, Object.class).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleLoginResponse((BaseHttpResp<Object>)o);
            }

            @Override
            public void onError(Throwable e) {
                // A network error is only logged. Whatever token PrefsCache already held is left
                // in place.
                Logger.logError("InformationService", "error = " + e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    private void handleLoginResponse(BaseHttpResp<Object> resp) {
        try {
            Logger.info("InformationService", "资讯登录 " + resp.toString());
            // The token must be stored before fetchChannels runs, because that method reads it
            // back from PrefsCache rather than taking it as an argument. A failed login clears the
            // token to an empty string and does not fetch channels.
            if (resp.getCode() == ApiResponse.Status.SUCCESS.code) {
                PrefsCache.getDefault().putString3("KEY_INFORMATION_LOGIN_TOKEN", resp.getToken());
                fetchChannels();
            } else {
                Logger.logError("InformationService", "资讯登录失败 " + resp.getMsg());
                PrefsCache.getDefault().putString3("KEY_INFORMATION_LOGIN_TOKEN", "");
            }
        } catch (Exception ex) {
            // Any exception, such as a null field in the reply, is logged with the current
            // thread's name and not rethrown.
            Logger.error("InformationService", Thread.currentThread().getName() + "解析资讯登录出错", ex);
        }
    }
    private void fetchChannels() {

        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        // With no stored token, no request is sent and the channel list keeps its old value.
        if (accessToken.isEmpty()) return;
        // The token is passed in the query string under the key "assess_token", the same key every
        // NewsApiImpl request uses.
        String url = baseUrl + "/queryplates.action?" + "assess_token=" + accessToken;
        HttpUtil.getInstance().get(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ApiResponse apiResponse) {
                handleChannelsResponse(apiResponse);
            }

            @Override
            public void onError(Throwable e) {
                Logger.info("InformationService", "Information chanels onFrilure " + e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    private void handleChannelsResponse(ApiResponse apiResponse) {
        try {
            // Three conditions must all hold before the list is parsed: HTTP success, a "result"
            // key, and that key's value equal to "200". Otherwise the previous channels stay as
            // they were.
            if (apiResponse.status == ApiResponse.Status.SUCCESS) {
                String body = apiResponse.body;
                Logger.info("InformationService", "fetchInformationChannels result = " + body);
                JsonObject jsonObject = JsonUtils.parseObject(body);
                if (jsonObject.containsKey("result") && jsonObject.get("result").equals(successCode)) {
                    String list = jsonObject.get("list");
                    channels = JsonUtil.parseList(list, InforChannel.class);
                    Logger.info("InformationService", "channels size = " + channels.size());
                }
            }
        } catch (Exception ex) {
            Logger.error("InformationService", Thread.currentThread().getName() + "解析资讯板块列表出错", ex);
        }
    }
}
