package unnamed;

import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.home.bean.HomeChannelNews;

import java.util.List;

import io.reactivex.Observable;

public interface HomeApi {
    /**
     * 获取首页资讯频道列表
     */
    Observable<BaseHttpResp<List<InforChannel>>> getChannels();

    /**
     * 获取频道分页新闻列表
     * @param channelId
     * @param page
     * @param pageSize
     */
    Observable<BaseHttpResp<List<HomeChannelNews>>> getChannelNews(String channelId, int page, int pageSize);
}
