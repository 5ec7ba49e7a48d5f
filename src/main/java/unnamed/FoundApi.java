package unnamed;

import io.reactivex.Observable;

import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.found.bean.ActivityNews;
import com.test.iAppTrade.service.information.found.bean.FixedChannelNews;
import com.test.iAppTrade.service.information.found.bean.FollowSectionNews;
import com.test.iAppTrade.service.information.found.bean.Section;

import java.util.List;

public interface FoundApi {
    /**
     * 获取关注板块的新闻列表
     */
    Observable<BaseHttpResp<List<FollowSectionNews>>> getFollowSectionNews();

    /**
     * 获取活动专区列表新闻
     * @param page
     * @param pageSize
     */
    Observable<BaseHttpResp<List<ActivityNews>>> getActivityNews(int page, int pageSize);

    /**
     * 关注新闻板块
     * @param sectionId
     */
    Observable<BaseHttpResp<Object>> followSection(String sectionId);

    /**
     * 获取资讯所有板块列表(非关注页面)
     */
    Observable<BaseHttpResp<List<Section>>> getSections();

    /**
     * 获取关注板块分页列表
     * @param page
     * @param pageSize
     */
    Observable<BaseHttpResp<List<FollowSectionNews>>> getFollowSectionPage(int page, int pageSize);
    /**
     * 取消关注板块
     *
     * @param sectionId
     */
    Observable<BaseHttpResp<Object>> unfollowSection(String sectionId);
    /**
     * 获取板块分页列表
     * @param sectionId
     * @param page
     * @param pageSize
     */
    Observable<BaseHttpResp<List<FollowSectionNews>>> getSectionNews(String sectionId, int page, int pageSize);
    /**
     * 获取固定频道下分页新闻列表
     * @param plateUIType
     * @param productId
     * @param page
     * @param pageSize
     */
    Observable<BaseHttpResp<List<FixedChannelNews>>> getFixedChannelNews(String plateUIType, String productId, int page, int pageSize);
    /**
     * 获取固定频道下过滤免分页新闻列表
     * @param plateUIType
     * @param filterId
     * @param lastNewsId
     * @param page
     * @param pageSize
     */
    Observable<BaseHttpResp<List<FixedChannelNews>>> getFilteredChannelNews(String plateUIType, String filterId, String lastNewsId, int page, int pageSize);
    /**
     * 获取所有板块
     */
    Observable<BaseHttpResp<List<Section>>> getFoundSections();
    /**
     * 获取资讯频道列表
     */
    Observable<BaseHttpResp<List<InforChannel>>> getInforChannels();


}
