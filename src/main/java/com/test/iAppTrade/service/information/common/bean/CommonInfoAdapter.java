/*
 * Bundles three response wrappers into one holder: a news detail list, a related-news list and a
 * comment list. All three are supplied once through the constructor. There are no setters, so the
 * references cannot be replaced after construction.
 */
package com.test.iAppTrade.service.information.common.bean;

import com.test.iAppTrade.module.bean.CommentItemBean;
import com.test.iAppTrade.module.bean.InformationItemBean;
import com.test.iAppTrade.service.information.BaseHttpResp;

import java.util.List;

public class CommonInfoAdapter {
    private BaseHttpResp<List<InformationItemBean>> detailNewsList;
    private BaseHttpResp<List<RelativeNews>> relativeNews;
    private BaseHttpResp<List<CommentItemBean>> newsDiscuss;

    /**
     * Stores each argument as given. A null argument comes back as null from its getter, so
     * callers must check each of the three responses separately.
     */
    public CommonInfoAdapter(BaseHttpResp<List<InformationItemBean>> detailNewsList, BaseHttpResp<List<RelativeNews>> relativeNews, BaseHttpResp<List<CommentItemBean>> newsDiscuss) {
        this.detailNewsList = detailNewsList;
        this.relativeNews = relativeNews;
        this.newsDiscuss = newsDiscuss;
    }

    public BaseHttpResp<List<InformationItemBean>> getDetailNewsList() {
        return detailNewsList;
    }

    public BaseHttpResp<List<RelativeNews>> getRelativeNews() {
        return relativeNews;
    }

    public BaseHttpResp<List<CommentItemBean>> getNewsDiscuss() {
        return newsDiscuss;
    }
}
