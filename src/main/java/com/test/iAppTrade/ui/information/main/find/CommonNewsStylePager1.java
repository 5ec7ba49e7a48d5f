/*
 * Shows a paged, pull-to-refresh news list for one channel in an XRecyclerView, drawing rows with
 * FixedNewsStyleAdapter1. loadData configures the list, shows a skeleton and triggers a refresh
 * after 500 ms. onRefresh and onLoadMore set one flag and call requestNews, which queries by type
 * name for five fixed types and by channel id otherwise. The response and error handlers stop the
 * active spinner, update newsList and page, reset both flags and re-enable both gestures. A
 * matching NewsChangeEvent received while the pager is visible adds one read to the last opened
 * row.
 */
package com.test.iAppTrade.ui.information.main.find;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.RDividerItemDecoration;
import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.found.bean.FixedChannelNews;
import com.test.iAppTrade.ui.information.main.CommonFindPager;
import com.test.iAppTrade.ui.information.main.FixedNewsStyleAdapter1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatch;
import unnamed.FoundApi;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.ObservableTransformers;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ApiProvider;
import unnamed.ToastManager;

/**
 * 通用新闻页面
 */
public class CommonNewsStylePager1 extends CommonFindPager {
    @BindView(R.id.list_news)
    XRecyclerView listView;
    /**
     * Placeholder over listView, hidden on the first non-empty refresh and shown again whenever
     * newsList is empty after a response.
     */
    private SkeletonScreen skeletonScreen;

    private FoundApi foundApi;
    private FixedNewsStyleAdapter1 newsAdapter;
    private RDividerItemDecoration itemDivider;

    /**
     * Passed to newsAdapter in loadData; cleared on each successful refresh and appended to for
     * each page.
     */
    private List<FixedChannelNews> newsList;

    /**
     * Next page to request, counting from 1. Reset by onRefresh, advanced after a 200 response
     * unless it was an empty load-more, and left unchanged on errors so the same page is retried.
     */
    private int page = 1;
    private final int pageSize = 20;

    /**
     * Each listener callback sets one flag and clears the other, so at most one is set while a
     * request is pending; both are cleared when it is answered.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    private CompositeDisposable disposables;

    private boolean visible = false;

    /**
     * Recomputed by each requestNews call and only read for logging the result.
     */
    private boolean isIdRequest;

    @Override
    public int getLayoutId() {
        return R.layout.layout_common_list_news;
    }

    /**
     * putSerializable only accepts a Serializable, so InforChannel must implement it; the type
     * name, URL and channel go under "KEY_NEWS_TYPE_NAME", "KEY_NEWS_URL" and "KEY_CHANNEL".
     */
    public static CommonNewsStylePager1 newInstance(String newsTypeName, String newsUrl, InforChannel channel) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_NEWS_TYPE_NAME", newsTypeName);
        bundle.putString("KEY_NEWS_URL", newsUrl);
        bundle.putSerializable("KEY_CHANNEL", channel);
        CommonNewsStylePager1 newsPager = new CommonNewsStylePager1();
        newsPager.setArguments(bundle);
        return newsPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        foundApi = ApiProvider.getInstance().getFoundApi();
        newsList = new ArrayList<>(40);
        disposables = new CompositeDisposable();
        // channel and channelId are inherited from CommonFindPager; channel must already be
        // available here, since its id is read at once.
        channelId = channel.getId();
    }

    @Override
    public void onVisible(boolean isFirstVisible) {
        super.onVisible(isFirstVisible);
        this.visible = true;
        Logger.info("CommonNewsStylePager1", "isFirstVisible " + isFirstVisible + hashCode());
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        this.visible = false;
    }

    /**
     * Only the visible pager of the matching type reacts. The +1 turns the selected data index
     * into a list position past the refresh header. Example: a selected index of 4 updates
     * newsList[4] and redraws position 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonNewsChanged(EventDispatch.NewsChangeEvent event) {
        if (visible && event.value.getTypeName().equals(newsTypeName)) {
            Logger.info("NewsChanges", "发现页通用页面 " + newsTypeName + " 收到消息 " + JsonUtils.toJson(event.value)
                    + " 当前position " + newsAdapter.getSelectedPosition());
            if (newsAdapter != null && newsList != null && !newsList.isEmpty()) {
                FixedChannelNews news = newsList.get(newsAdapter.getSelectedPosition());
                news.setReadcount(news.getReadcount() + 1);
                newsAdapter.notifyItemChanged(newsAdapter.getSelectedPosition() + 1);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice; the matching unregister is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void loadData() {
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        RDividerItemDecoration dividerItemDecoration =
                new RDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL,
                        getContext().getResources().getDrawable(R.drawable.setting_item_divider));
        dividerItemDecoration.setShowLastDivider(false);
        dividerItemDecoration.setFullWidth(true);
        // Removing the divider from an earlier loadData keeps repeated calls from stacking
        // dividers.
        if (itemDivider != null) {
            listView.removeItemDecoration(itemDivider);
        }
        listView.addItemDecoration(dividerItemDecoration);
        itemDivider = dividerItemDecoration;
        newsAdapter = new FixedNewsStyleAdapter1(newsList, getContext());
        initRefreshHeader();
        listView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // Each gesture disables the other until the response or error re-enables both, so only one
        // request runs at a time.
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                refreshing = true;
                loadingMore = false;
                listView.setLoadingMoreEnabled(false);
                requestNews();
            }

            @Override
            public void onLoadMore() {
                refreshing = false;
                loadingMore = true;
                listView.setPullRefreshEnabled(false);
                requestNews();
            }
        });
        listView.setFootViewText("正在加载更多...", "已经全部加载完毕"); //自定义文字
        // The skeleton shows skeleton_common_news_style rows in place of newsAdapter until hide()
        // in onNewsLoaded puts the real adapter back.
        skeletonScreen = Skeleton.bind(listView)
                .adapter(newsAdapter)
                .load(R.layout.skeleton_common_news_style)
                .shimmer(false)
                .show();
        // refresh() calls onRefresh, so the first load uses the same path and flags as a manual
        // pull.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.refresh();
            }
        }, 500);
    }

    /**
     * Recolours the header texts and, through the private "mText" field of LoadingMoreFooter, the
     * footer text; if that field is missing or inaccessible the stack trace is printed and the
     * footer keeps its colour.
     */
    private void initRefreshHeader() {
        Context context = getContext();
        ArrowRefreshHeader arrowRefreshHeader = listView.getDefaultRefreshHeaderView();
        TextView refreshStatusTv = arrowRefreshHeader.findViewById(R.id.refresh_status_textview);
        TextView lastRefreshTimeTitleTv = arrowRefreshHeader.findViewById(R.id.last_refresh_time);
        LinearLayout timeContainerLayout = arrowRefreshHeader.findViewById(R.id.header_refresh_time_container);
        TextView refreshTimeTv = (TextView) timeContainerLayout.getChildAt(0);

        arrowRefreshHeader.setArrowImageView(R.drawable.icon_refresh_arrow);
        refreshStatusTv.setTextColor(context.getResources().getColor(R.color.default_text_color));
        lastRefreshTimeTitleTv.setTextColor(context.getResources().getColor(R.color.default_text_color));
        refreshTimeTv.setTextColor(context.getResources().getColor(R.color.default_text_color));

        LoadingMoreFooter footer = (LoadingMoreFooter) listView.getFootView();
        try {
            Field field = footer.getClass().getDeclaredField("mText");
            field.setAccessible(true);
            TextView footText = (TextView) field.get(footer);
            footText.setTextColor(getContext().getResources().getColor(R.color.default_text_color));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void requestNews() {
        // 要闻、快讯、活动、公司新闻、公告，使用 newstype
        // 其它频道通过 channel id 请求
        isIdRequest = !newsTypeName.equals("要闻")
                && !newsTypeName.equals("快讯")
                && !newsTypeName.equals("公告")
                && !newsTypeName.equals("活动")
                && !newsTypeName.equals("公司新闻");
        // Example: newsTypeName "快讯" sends "快讯" as the query, while any other name on a channel
        // with id 12 sends "12".
        String queryId = isIdRequest ? String.valueOf(channel.getId()) : newsTypeName;
        // The subscription is kept in disposables so onDestroy can cancel it.
        disposables.add(
                foundApi.getFixedChannelNews(newsUrl, queryId, page, pageSize)
                        .compose(ObservableTransformers.ioToMain())
                        .subscribe(new Consumer<BaseHttpResp<List<FixedChannelNews>>>() {
                            @Override
                            public void accept(BaseHttpResp<List<FixedChannelNews>> listBaseHttpResp) {
                                Logger.info("CommonNewsStylePager1", "是否通过ID获取新闻列表 " + isIdRequest);
                                onNewsLoaded(listBaseHttpResp);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Logger.info("CommonNewsStylePager1", "获取新闻列表失败 " + throwable);
                                // On failure page and newsList stay unchanged, so the next gesture
                                // requests the same page.
                                if (refreshing) {
                                    listView.refreshComplete();
                                }
                                if (loadingMore) {
                                    listView.loadMoreComplete();
                                }
                                refreshing = false;
                                loadingMore = false;
                                listView.setLoadingMoreEnabled(true);
                                listView.setPullRefreshEnabled(true);
                            }
                        }));
    }

    private void onNewsLoaded(BaseHttpResp<List<FixedChannelNews>> response) {
        // The spinners are stopped first, while the flags still name the request being answered.
        if (refreshing) {
            listView.refreshComplete();
        }

        if (loadingMore) {
            listView.loadMoreComplete();
        }
        if (response.getCode() == 200) {
            // An empty load-more page marks the end and leaves page unchanged; an empty refresh
            // still clears the list.
            if (loadingMore && (response.getData() == null || response.getData().isEmpty())) {
                // 没有更多数据
                listView.setNoMore(true);
            } else {
                if (refreshing) {
                    newsList.clear();
                }
                // Example: a refresh fetches page 1 and sets page to 2, so the next load-more
                // fetches page 2 with up to 20 items.
                page++;
                int oldSize = newsList.size();
                if (response.getData() != null) {
                    newsList.addAll(response.getData());
                }
                // An empty result after a refresh brings the skeleton back.
                if (newsList.size() == 0) {
                    skeletonScreen.show();
                } else {
                    if (refreshing) {
                        skeletonScreen.hide();
                        newsAdapter.notifyDataSetChanged();
                    } else {
                        // The count comes from how much the list grew, so null data gives 0, and
                        // the +1 skips the header. Example: 20 items plus 20 new ones inserts
                        // positions 21 to 40.
                        newsAdapter.notifyItemRangeInserted(oldSize + 1, newsList.size() - oldSize);
                    }
                }
            }
        } else {
            // Non-200 codes keep the list and page and only show the server message.
            ToastManager.showErrorToast(response.getMsg());
        }

        refreshing = false;
        loadingMore = false;
        // Both gestures are re-enabled after every response, undoing the disabling done in
        // onRefresh or onLoadMore.
        listView.setLoadingMoreEnabled(true);
        listView.setPullRefreshEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Disposing first stops pending responses from reaching listView during teardown; the
        // unregister then ends event delivery.
        disposables.clear();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
