/*
 * Declares the news-detail operations: meeting lookup, share, like and comment actions, paged
 * product news, exchange and margin-rate lists, a share link, and one call that combines several
 * queries into a single result. Every call but getShareUrl returns an RxJava Observable of the
 * server's response wrapper.
 */
package unnamed;

import io.reactivex.Observable;

import com.test.iAppTrade.module.bean.CommentItemBean;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.common.bean.CommonInfoAdapter;
import com.test.iAppTrade.service.information.common.bean.ExchangeInfo;
import com.test.iAppTrade.service.information.common.bean.MeetingDetail;
import com.test.iAppTrade.service.information.common.bean.ProductMarginInfo;
import com.test.iAppTrade.service.information.found.bean.FixedChannelNews;

import java.util.List;

public interface NewsApi {
    // 通过会议ID查相关会议信息
    Observable<BaseHttpResp<List<MeetingDetail>>> getMeetingDetail(int mettingId);
    /**
     * 分享一篇资讯
     * @param newsId
     */
    Observable<BaseHttpResp<Object>> shareNews(String newsId);
    /**
     * 根据产品ID获取新闻列表
     * @param productId
     * @param page
     * @param pageSize
     */
    Observable<BaseHttpResp<List<FixedChannelNews>>> getProductNews(String productId, int page, int pageSize);
    /**
     * 获取所有交易所信息
     */
    Observable<BaseHttpResp<List<ExchangeInfo>>> getExchanges();
    /**
     * 通过交易所ID查保证金率
     * @param exchangeId
     */
    Observable<BaseHttpResp<List<ProductMarginInfo>>> getMarginRates(int exchangeId);
    /**
     * 赞一篇新闻
     * @param newsId
     */
    Observable<BaseHttpResp<Object>> supportNews(String newsId);
    /**
     * 获取一篇新闻评论列表
     * @param newsId
     * @param page
     * @param pageSize
     */
    Observable<BaseHttpResp<List<CommentItemBean>>> getComments(String newsId, int page, int pageSize);
    /**
     * 发布新闻评论
     * @param newsId
     * @param content
     */
    Observable<BaseHttpResp<Object>> addComment(String newsId, String content);

    /**
     * Unlike the other members, this returns a String straight away rather than an Observable of a
     * server response.
     */
    String getShareUrl(String newsId);
    /**
     * 通过新闻Id聚合查询所有相关信息
     * @param newsId
     */
    Observable<CommonInfoAdapter> getNewsAggregate(String newsId);


}
