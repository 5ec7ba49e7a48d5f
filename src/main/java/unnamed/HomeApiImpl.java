package unnamed;

import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.home.bean.HomeChannelNews;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class HomeApiImpl implements HomeApi {
    // 获取首页资讯频道列表
    @Override
    public Observable<BaseHttpResp<List<InforChannel>>> getChannels() {
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        Map<String, Object> params = new HashMap<>();
        params.put("assess_token", accessToken);
        return HttpUtil.getInstance().getList(InformationApiImpl.SERVER + "mobile_getChannels.action", params, InforChannel.class);
    }

    // 获取频道分页新闻列表
    @Override
    public Observable<BaseHttpResp<List<HomeChannelNews>>> getChannelNews(String channelId, int page, int pageSize) {
        String accessToken = PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
        Map<String, Object> params = new HashMap<>();
        params.put("channelid", channelId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("assess_token", accessToken);
        return HttpUtil.getInstance().postList(InformationApiImpl.SERVER + "mobile_getNewsForMobileClient.action", params, HomeChannelNews.class);
    }
}
