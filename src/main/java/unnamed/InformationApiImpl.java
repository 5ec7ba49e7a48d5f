package unnamed;

import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.found.bean.ActivityNews;
import com.test.iAppTrade.service.information.found.bean.FixedChannelNews;
import com.test.iAppTrade.service.information.found.bean.FollowSectionNews;
import com.test.iAppTrade.service.information.found.bean.Section;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class InformationApiImpl implements FoundApi {
    /** The information server's address, shared by the news and home APIs (SERVER with a closing slash). */
    static final String HOST = ServerAddress.of("http://203.0.113.10:49062");
    static final String SERVER = HOST + "/";

    private static Map<String, Object> tokenParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("assess_token", PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", ""));
        return params;
    }

    /**
     * The logged-in user's id, or "visitor_" and the device's mac without colons.
     */
    private static String investorId() {
        String userId = UserAccountManager.getInstance().getUserId();
        return ValueUtils.isBlank(userId) ? "visitor_" + DeviceInfo.getMacAddress().replaceAll(":", "") : userId;
    }

    private static Map<String, Object> pageParams(int page, int pageSize) {
        Map<String, Object> params = tokenParams();
        params.put("page", page);
        params.put("pageSize", pageSize);
        return params;
    }

    // 获取关注板块的新闻列表
    @Override
    public Observable<BaseHttpResp<List<FollowSectionNews>>> getFollowSectionNews() {
        Map<String, Object> params = tokenParams();
        params.put("investorid", investorId());
        return HttpUtil.getInstance().postList(SERVER + "mobile_getFollowSectionNews.action", params, FollowSectionNews.class);
    }

    // 获取活动专区列表新闻
    @Override
    public Observable<BaseHttpResp<List<ActivityNews>>> getActivityNews(int page, int pageSize) {
        return HttpUtil.getInstance().postList(SERVER + "mobile_getActivityNews.action", pageParams(page, pageSize), ActivityNews.class);
    }

    // 关注新闻板块
    @Override
    public Observable<BaseHttpResp<Object>> followSection(String sectionId) {
        Map<String, Object> params = tokenParams();
        params.put("sectionid", sectionId);
        params.put("investorid", investorId());
        return HttpUtil.getInstance().getObject(SERVER + "mobile_followSection.action", params, Object.class);
    }

    // 获取资讯所有板块列表(非关注页面)
    @Override
    public Observable<BaseHttpResp<List<Section>>> getSections() {
        Map<String, Object> params = tokenParams();
        params.put("investorid", investorId());
        return HttpUtil.getInstance().getList(SERVER + "mobile_getSections.action", params, Section.class);
    }

    // 获取关注板块分页列表
    @Override
    public Observable<BaseHttpResp<List<FollowSectionNews>>> getFollowSectionPage(int page, int pageSize) {
        Map<String, Object> params = pageParams(page, pageSize);
        params.put("investorid", investorId());
        return HttpUtil.getInstance().postList(SERVER + "mobile_getFollowSectionPage.action", params, FollowSectionNews.class);
    }

    // 取消关注板块
    @Override
    public Observable<BaseHttpResp<Object>> unfollowSection(String sectionId) {
        Map<String, Object> params = tokenParams();
        params.put("sectionid", sectionId);
        params.put("investorid", investorId());
        return HttpUtil.getInstance().getObject(SERVER + "mobile_unfollowSection.action", params, Object.class);
    }

    // 获取板块分页列表
    @Override
    public Observable<BaseHttpResp<List<FollowSectionNews>>> getSectionNews(String sectionId, int page, int pageSize) {
        Map<String, Object> params = pageParams(page, pageSize);
        params.put("sectionid", sectionId);
        return HttpUtil.getInstance().postList(SERVER + "mobile_getSectionNews.action", params, FollowSectionNews.class);
    }

    // 获取固定频道下分页新闻列表
    @Override
    public Observable<BaseHttpResp<List<FixedChannelNews>>> getFixedChannelNews(String plateUIType, String productId, int page, int pageSize) {
        Map<String, Object> params = pageParams(page, pageSize);
        params.put("plateUIType", plateUIType);
        params.put("productid", productId);
        return HttpUtil.getInstance().postList(SERVER + "mobile_getNewsByTypeName.action", params, FixedChannelNews.class);
    }

    // 获取固定频道下过滤免分页新闻列表
    @Override
    public Observable<BaseHttpResp<List<FixedChannelNews>>> getFilteredChannelNews(String plateUIType, String filterId, String lastNewsId, int page, int pageSize) {
        Map<String, Object> params = pageParams(page, pageSize);
        params.put("plateUIType", plateUIType);
        params.put("filterid", filterId);
        params.put("lastnewsid", lastNewsId);
        return HttpUtil.getInstance().postList(SERVER + "mobile_getFilteredNews.action", params, FixedChannelNews.class);
    }

    // 获取所有板块
    @Override
    public Observable<BaseHttpResp<List<Section>>> getFoundSections() {
        return HttpUtil.getInstance().getList(SERVER + "mobile_getFoundSections.action", tokenParams(), Section.class);
    }

    // 获取资讯频道列表
    @Override
    public Observable<BaseHttpResp<List<InforChannel>>> getInforChannels() {
        return HttpUtil.getInstance().getList(SERVER + "mobile_getInforChannels.action", tokenParams(), InforChannel.class);
    }
}
