package com.test.iAppTrade.ui.information.main;

import android.os.Bundle;

import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.ui.information.base.InformationTagView;

/**
 * 资讯界面的父类
 */
public abstract class CommonFindPager extends InformationTagView {
    protected String newsUrl;
    protected String newsTypeName;
    protected InforChannel channel;


    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        // Arguments are read on every creation, including recreation from saved state. An instance
        // without arguments fails at once rather than loading with no URL.
        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("需要给Fragment设置必要的参数");
        }
        this.newsTypeName = args.getString("KEY_NEWS_TYPE_NAME");
        this.newsUrl = args.getString("KEY_NEWS_URL");
        // The channel is optional. When the key is absent, channel stays null.
        if (args.containsKey("KEY_CHANNEL")) {
            this.channel = (InforChannel) args.getSerializable("KEY_CHANNEL");
        }
    }

    /**
     * Loads again every time this page becomes visible, not only the first time. Becoming hidden
     * does nothing. The base class calls this once the page is resumed, so its views are bound.
     */
    @Override
    public void onUserVisible(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            loadData();
        }
    }

    // 界面可见时加载数据
    protected abstract void loadData();

}
