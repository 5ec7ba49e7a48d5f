/*
 * Implements the news-detail API by turning each call into one HTTP request through the HttpUtil
 * singleton, sent to its own .action endpoint under InformationApiImpl.SERVER. Every request and
 * link carries the login token that InformationService stores under KEY_INFORMATION_LOGIN_TOKEN as
 * assess_token. Calls made before a login succeeds, or after one fails, therefore send an empty
 * token. Comment, like, share and the share link also send an investor id, picked the same way as
 * in InformationService's login. getNewsAggregate joins three of the queries into a single result.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Function3;

import com.test.iAppTrade.module.bean.CommentItemBean;
import com.test.iAppTrade.module.bean.InformationItemBean;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.common.bean.CommonInfoAdapter;
import com.test.iAppTrade.service.information.common.bean.ExchangeInfo;
import com.test.iAppTrade.service.information.common.bean.MeetingDetail;
import com.test.iAppTrade.service.information.common.bean.ProductMarginInfo;
import com.test.iAppTrade.service.information.common.bean.RelativeNews;
import com.test.iAppTrade.service.information.found.bean.FixedChannelNews;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsApiImpl implements NewsApi {
    // 查询某个资讯详情
    public Observable<BaseHttpResp<List<InformationItemBean>>> queryNewsDetail(String newsId) {

        // The token is read on every call rather than kept in a field, so a token stored by a
        // later login is used by the next request.
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        Map<String, Object> params = new HashMap<>();
        params.put("newsid", newsId);
        params.put("assess_token", accessToken);
        Logger.info("HttpUtil", "start query NewsDetail  newsid " + newsId);
        return HttpUtil.getInstance().getList(InformationApiImpl.SERVER + "mobile_newsPreview.action", params, InformationItemBean.class);
    }
    // 查询某个资讯的相关资讯
    public Observable<BaseHttpResp<List<RelativeNews>>> queryRelativeNews(String newsId) {
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        Map<String, Object> params = new HashMap<>();
        params.put("newsid", newsId);
        params.put("assess_token", accessToken);
        Logger.info("HttpUtil", "start query relativeNews  newsid " + newsId);
        // Also one of the three sources joined by getNewsAggregate.
        return HttpUtil.getInstance().getList(InformationApiImpl.SERVER + "mobile_getRelatedNews.action", params, RelativeNews.class);
    }
    // 获取一篇新闻评论列表
    @Override
    public Observable<BaseHttpResp<List<CommentItemBean>>> getComments(String newsId, int page, int pageSize) {
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        Map<String, Object> params = new HashMap<>();
        params.put("newsid", newsId);
        // Page and size are passed through as given. getNewsAggregate asks for page 1 with size 5.
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("assess_token", accessToken);
        return HttpUtil.getInstance().postList(InformationApiImpl.SERVER + "mobile_getNewsReplys.action", params, CommentItemBean.class);
    }
    // 发布新闻评论
    @Override
    public Observable<BaseHttpResp<Object>> addComment(String newsId, String content) {
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        String deviceId = DeviceInfo.getMacAddress().replaceAll(":", "");
        String userId = UserAccountManager.getInstance().getUserId();
        Logger.info("HttpUtil", "start discussNews investorid " + userId);
        Map<String, Object> params = new HashMap<>();
        params.put("newsid", newsId);
        params.put("content", content);
        // This uses the same formula as InformationService's login, so a guest's comment is sent
        // under the id that login used, for example "visitor_AABBCCDDEEFF".
        params.put("investorid", ValueUtils.isBlank(userId) ? "visitor_" + deviceId : userId);
        params.put("assess_token", accessToken);
        // Object.class means the reply's data is not mapped to a bean. Callers only get the
        // wrapper's status fields in a useful form.
        return HttpUtil.getInstance().getObject(InformationApiImpl.SERVER + "mobile_addNewsComment.action", params, Object.class);
    }
    // 赞一篇新闻
    @Override
    public Observable<BaseHttpResp<Object>> supportNews(String newsId) {
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        String deviceId = DeviceInfo.getMacAddress().replaceAll(":", "");
        String userId = UserAccountManager.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("newsid", newsId);
        params.put("investorid", ValueUtils.isBlank(userId) ? "visitor_" + deviceId : userId);
        params.put("assess_token", accessToken);
        return HttpUtil.getInstance().getObject(InformationApiImpl.SERVER + "mobile_newsSupport.action", params, Object.class);
    }
    // 分享一篇新闻
    @Override
    public Observable<BaseHttpResp<Object>> shareNews(String newsId) {
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        String deviceId = DeviceInfo.getMacAddress().replaceAll(":", "");
        String userId = UserAccountManager.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("newsid", newsId);
        params.put("investorid", ValueUtils.isBlank(userId) ? "visitor_" + deviceId : userId);
        params.put("assess_token", accessToken);
        // This hits the same endpoint with the same parameters that getShareUrl puts into its
        // link. Here the request is actually made and its reply returned.
        return HttpUtil.getInstance().getObject(InformationApiImpl.SERVER + "mobile_shareNewsPreview.action", params, Object.class);
    }
    // 获取所有交易所信息
    @Override
    public Observable<BaseHttpResp<List<ExchangeInfo>>> getExchanges() {
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        Map<String, Object> params = new HashMap<>();
        params.put("assess_token", accessToken);
        return HttpUtil.getInstance().getList(InformationApiImpl.SERVER + "mobile_getExchanges.action", params, ExchangeInfo.class);
    }
    // 通过交易所ID查保证金率
    @Override
    public Observable<BaseHttpResp<List<ProductMarginInfo>>> getMarginRates(int exchangeId ) {
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        Map<String, Object> params = new HashMap<>();
        params.put("assess_token", accessToken);
        // The id goes into the map as an Integer, while getMeetingDetail turns its id into a
        // String first.
        params.put("exchangeId", exchangeId);
        return HttpUtil.getInstance().postList(InformationApiImpl.SERVER + "mobile_getMarginRate.action", params, ProductMarginInfo.class);
    }

    @Override
    public Observable<CommonInfoAdapter> getNewsAggregate(String newsId) {
        // zip emits one CommonInfoAdapter only after each of the three sources has produced an
        // item. If any source errors, the combined Observable errors. If any completes without an
        // item, no adapter is emitted. Comments are fixed to the first five, page 1 with size 5.
        return Observable.zip(
            queryNewsDetail(newsId),
            queryRelativeNews(newsId),
            getComments(newsId, 1,5),
            new Function3<BaseHttpResp<List<InformationItemBean>>, BaseHttpResp<List<RelativeNews>>, BaseHttpResp<List<CommentItemBean>>, CommonInfoAdapter>() {
                @Override
                public CommonInfoAdapter apply(BaseHttpResp<List<InformationItemBean>> newsDetail, BaseHttpResp<List<RelativeNews>> relativeNews, BaseHttpResp<List<CommentItemBean>> comments) {
                    // The adapter receives the three response wrappers as they are, codes
                    // included, rather than the unwrapped lists.
                    return new CommonInfoAdapter(newsDetail, relativeNews, comments);
                }
        });
    }

    // 根据产品ID获取新闻列表
    @Override
    public Observable<BaseHttpResp<List<FixedChannelNews>>> getProductNews(String productId, int page, int pageSize) {
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        Map<String, Object> params = new HashMap<>();
        // The product id is upper-cased with the default locale, so "cu" is sent as "CU". A null
        // productId throws NullPointerException here, before any request is made.
        params.put("productid", productId.toUpperCase());
        params.put("assess_token", accessToken);
        params.put("page", page);
        params.put("pageSize", pageSize);
        return HttpUtil.getInstance().postList(InformationApiImpl.SERVER + "mobile_getNewsByProductId.action", params, FixedChannelNews.class);
    }
    // 通过会议ID查相关会议信息
    @Override
    public Observable<BaseHttpResp<List<MeetingDetail>>> getMeetingDetail(int mettingId) {
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");

        Map<String, Object> params = new HashMap<>();
        // The meeting id is sent as a decimal string, so 42 becomes "42".
        params.put("mettingId", String.valueOf(mettingId));
        params.put("assess_token", accessToken);

        return HttpUtil.getInstance().postList(InformationApiImpl.SERVER + "mobile_getMettingByid.action", params, MeetingDetail.class);
    }


    @Override
    public String getShareUrl(String newsId) {
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        String deviceId = DeviceInfo.getMacAddress().replaceAll(":", "");
        String userId = UserAccountManager.getInstance().getUserId();
        // The values are joined into the query string as they are. For example, newsId "123",
        // token "t" and a guest on MAC "AA:BB:CC:DD:EE:FF" give SERVER +
        // "mobile_shareNewsPreview.action?newsid=123&assess_token=t&investorid=visitor_AABBCCDDEEFF".
        return InformationApiImpl.SERVER + "mobile_shareNewsPreview.action?newsid=" + newsId + "&assess_token=" + accessToken + "&investorid=" + (ValueUtils.isBlank(userId) ? "visitor_" + deviceId : userId);
    }
}
