/*
 * A channel list page with pull-to-refresh and load-more. Its channel comes from the fragment
 * arguments in onCreate. Each time the page becomes visible, refresh sets up the list's layout
 * manager, a classic header and footer, and listeners that end a refresh or load-more gesture at
 * once.
 */
package com.test.iAppTrade.ui.information.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.test.iAppTrade.R;
import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.module.bean.InformationItemBean;
import com.test.iAppTrade.ui.information.base.InformationTagView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ValueUtils;

public class InformationListView extends InformationTagView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_main_item)
    RecyclerView rvMainItem;

    private boolean firstLoad = true;
    private List<InformationItemBean> items = new ArrayList<>();
    private InforChannel channel;
    private String loadingTip = ValueUtils.EMPTY;
    private String emptyTip = ValueUtils.EMPTY;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the argument only when channel is still unset; getArguments must be non-null and
        // hold an InforChannel under KEY_CHANNEL.
        if (channel == null) {
            channel = (InforChannel) getArguments().getSerializable("KEY_CHANNEL");
        }
    }

    public void refresh() {
        // Runs on every visible pass, so the layout manager, header, footer and listeners are
        // replaced each time.
        setupViews();
        if (tagId != 26) {
            onLoadEmpty();
        } else {
            onLoadEmpty();
        }
    }

    private void setupViews() {
        Context context = getContext();
        rvMainItem.setLayoutManager(new LinearLayoutManager(context));

        ClassicsHeader header = new ClassicsHeader(context);
        // Header and footer share the default text color as their accent.
        header.setAccentColor(context.getResources().getColor(R.color.default_text_color));
        refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(context);
        footer.setAccentColor(context.getResources().getColor(R.color.default_text_color));
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the pull right away; no data is fetched here.
                InformationListView.this.refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Likewise ends load-more immediately.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {
        if (visible) {
            Logger.info("information", "InformationListView init");
            refresh();
        }
        // Runs on hide as well as show and dereferences channel, so the page needs its channel
        // argument before visibility changes.
        Logger.info("information", channel.getName() + " 当前页数：" + page);
    }

    private void onLoadEmpty() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_information_list;
    }
}
