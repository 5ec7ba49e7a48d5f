/*
 * Bundles the four home-screen response wrappers, passed in through the constructor: banners, fast
 * news, the channel list and column sections. Each is exposed through its own getter. There are no
 * setters, so the references stay fixed once the object is built.
 */
package com.test.iAppTrade.service.information.home.bean;

import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.found.bean.Section;

import java.util.List;

public class HomeInfoAdapter {
    private BaseHttpResp<List<HomeBanner>> bannerInfo;
    private BaseHttpResp<List<HomeFastNews>> fastNews;
    private BaseHttpResp<List<InforChannel>> channelInfos;
    private BaseHttpResp<List<Section>> columnSection;

    /**
     * Keeps each response as given. A null argument is returned as null by its getter, so each of
     * the four responses must be checked on its own before use.
     */
    public HomeInfoAdapter(BaseHttpResp<List<HomeBanner>> bannerInfo, BaseHttpResp<List<HomeFastNews>> fastNews, BaseHttpResp<List<InforChannel>> channelInfos, BaseHttpResp<List<Section>> columnSection) {
        this.bannerInfo = bannerInfo;
        this.fastNews = fastNews;
        this.channelInfos = channelInfos;
        this.columnSection = columnSection;
    }

    public BaseHttpResp<List<HomeBanner>> getBannerInfo() {
        return bannerInfo;
    }

    public BaseHttpResp<List<HomeFastNews>> getFastNews() {
        return fastNews;
    }

    public BaseHttpResp<List<InforChannel>> getChannelInfos() {
        return channelInfos;
    }

    public BaseHttpResp<List<Section>> getColumnSection() {
        return columnSection;
    }
}
