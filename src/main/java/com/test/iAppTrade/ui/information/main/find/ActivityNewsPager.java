/*
 * Shows a paged list of activity news in a pull-to-refresh XRecyclerView, with a skeleton
 * placeholder shown while the list is empty. loadData sets up the list, its divider, and the
 * header and footer styling, then starts a refresh after 500 ms. The refresh and load-more
 * listeners both call requestData, which fetches one page through FoundApi and passes the result
 * to handleResponse. The isRefreshing and isLoadingMore flags are set by the listeners and reset
 * after each response or error; they tell handleResponse whether to replace or extend newsList,
 * which NewsAdapter reads directly. Requests are collected in disposableHolder and cleared in
 * onDestroyView.
 */
package com.test.iAppTrade.ui.information.main.find;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.RDividerItemDecoration;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.found.bean.ActivityNews;
import com.test.iAppTrade.ui.information.MeetingDetailActivity;
import com.test.iAppTrade.ui.information.main.CommonFindPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiProvider;
import unnamed.DensityUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import unnamed.FoundApi;
import unnamed.ObservableTransformers;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.ToastManager;

/**
 * @Description: 活动情报界面
 * 活动情报
 */

public class ActivityNewsPager extends CommonFindPager {

    @BindView(R.id.list_news)
    XRecyclerView listNews;

    private SkeletonScreen loadingLayout;

    /**
     * Next page to request, counted from 1. A refresh resets it to 1 and each accepted response
     * moves it forward, so it holds 2 after the first refresh.
     */
    private int page = 1;
    private final int pageSize = 10;

    /**
     * Set by a listener before a request and read by handleResponse to choose between replacing
     * and appending. Both flags are cleared when the request ends, whether it succeeds or fails.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private NewsAdapter adapter;
    /**
     * Kept so that a later call to loadData removes the previous divider before adding a new one,
     * instead of stacking dividers.
     */
    private RDividerItemDecoration itemDivider;

    private FoundApi foundApi;
    private CompositeDisposable disposableHolder;

    /**
     * Backing list for NewsAdapter, which keeps no copy of its own, so every change here must be
     * followed by an adapter notify call.
     */
    private List<ActivityNews> newsList;

    public static ActivityNewsPager newInstance() {
        Bundle args = new Bundle();
        ActivityNewsPager fragment = new ActivityNewsPager();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        foundApi = ApiProvider.getInstance().getFoundApi();
        disposableHolder = new CompositeDisposable();
        newsList = new ArrayList<>(40);
    }

    @Override
    public void loadData() {
        adapter = new NewsAdapter();
        listNews.setLayoutManager(new LinearLayoutManager(getContext()));
        RDividerItemDecoration dividerItemDecoration = new RDividerItemDecoration(
                getContext(), DividerItemDecoration.VERTICAL,
                getContext().getResources().getDrawable(R.drawable.setting_item_divider));
        dividerItemDecoration.setShowLastDivider(false);
        dividerItemDecoration.setFullWidth(true);
        if (itemDivider != null) {
            listNews.removeItemDecoration(itemDivider);
        }
        listNews.addItemDecoration(dividerItemDecoration);
        itemDivider = dividerItemDecoration;
        listNews.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        listNews.setFootViewText("正在加载更多...", "已经全部加载完毕");

        //刷新样式
        initRefreshHeader();

        //是否显示刷新时间
        listNews.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        // Each gesture turns the other one off until completeGestures turns both back on, so a
        // refresh and a load-more are not started by the user at the same time.
        listNews.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                listNews.setLoadingMoreEnabled(false);
                isRefreshing = true;
                // A refresh restarts from the first page; the old items are cleared only when the
                // response arrives.
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                listNews.setPullRefreshEnabled(false);
                requestData();
            }
        });
        //自定义骨架屏
        loadingLayout = Skeleton.bind(listNews)
                .adapter(adapter)
                .load(R.layout.skeleton_activity)
                .shimmer(false)
                .show();
        // The first load is a refresh started in code 500 ms later, so it runs through the same
        // onRefresh path as a pull gesture.
        listNews.postDelayed(new Runnable() {
            @Override
            public void run() {
                listNews.refresh();
            }
        }, 500);

    }

    private void initRefreshHeader() {
        Context context = getContext();
        ArrowRefreshHeader defaultRefreshHeaderView = listNews.getDefaultRefreshHeaderView();

        TextView refreshStatusText = defaultRefreshHeaderView.findViewById(R.id.refresh_status_textview);
        TextView lastRefreshTime = defaultRefreshHeaderView.findViewById(R.id.last_refresh_time);

        LinearLayout headerRefreshTimeContainer = defaultRefreshHeaderView.findViewById(R.id.header_refresh_time_container);
        // The label is taken as the container's first child, so this depends on the header layout
        // keeping that TextView in first position.
        TextView refreshTimeLabel = (TextView) headerRefreshTimeContainer.getChildAt(0);

        //设置下拉箭头
        defaultRefreshHeaderView.setArrowImageView(R.drawable.icon_refresh_arrow);
        // 设置头部的各个文字颜色
        refreshStatusText.setTextColor(context.getResources().getColor(R.color.default_text_color));
        lastRefreshTime.setTextColor(context.getResources().getColor(
                R.color.default_text_color));
        refreshTimeLabel.setTextColor(context.getResources().getColor(R.color.default_text_color));
        setFootTextColor((LoadingMoreFooter) listNews.getFootView());

    }

    /**
     * The request uses the current page and a pageSize of 10. On error, the gesture is ended and
     * both flags are reset, but page and the list stay unchanged, so the next attempt asks for the
     * same page again.
     */
    private void requestData() {
        disposableHolder.add(foundApi.getActivityNews(page, pageSize)
                .compose(ObservableTransformers.ioToMain())
                .subscribe(new Consumer<BaseHttpResp<List<ActivityNews>>>() {
                    @Override
                    public void accept(BaseHttpResp<List<ActivityNews>> resp) {
                        handleResponse(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        completeGestures();
                        isRefreshing = false;
                        isLoadingMore = false;
                    }
                })
        );

    }

    /**
     * Ends whichever gesture is in progress and turns both gestures back on. It runs at the start
     * of every response and on error, before the flags are reset.
     */
    private void completeGestures() {
        if (isLoadingMore) {
            listNews.loadMoreComplete();
        }
        if (isRefreshing) {
            listNews.refreshComplete();
        }
        listNews.setPullRefreshEnabled(true);
        listNews.setLoadingMoreEnabled(true);
    }

    private void handleResponse(BaseHttpResp<List<ActivityNews>> resp) {
        completeGestures();
        // For any other code, only the server message is shown; the list and page do not change.
        if (resp.getCode() == 200) {
            // This reads as (data is non-empty) or (not loading more). A refresh is therefore
            // always accepted even with no items, while a load-more that returns nothing marks the
            // end of the list through setNoMore.
            if (resp.getData() != null && !resp.getData().isEmpty() || !isLoadingMore) {
                if (isRefreshing) {
                    newsList.clear();
                }
                // Example: a refresh with 10 items leaves page at 2 and the list at 10 items. A
                // following load-more with 10 items leaves page at 3, and the inserted range
                // starts at adapter position 11.
                page++;
                int positionStart = newsList.size();
                if (resp.getData() != null) {
                    newsList.addAll(resp.getData());
                }
                // If the list is still empty after this response, the skeleton stays on screen
                // instead of an empty list.
                if (newsList.size() == 0) {
                    loadingLayout.show();
                } else {
                    // A refresh has replaced everything, so it hides the skeleton and redraws the
                    // whole list; an append only reports the new range.
                    if (isRefreshing) {
                        loadingLayout.hide();
                        adapter.notifyDataSetChanged();
                    } else {
                        // +1 skips the refresh header that XRecyclerView places in front of the items
                        adapter.notifyItemRangeInserted(positionStart + 1, resp.getData().size());
                    }
                }
            } else {
                listNews.setNoMore(true);
            }
        } else {
            ToastManager.showErrorToast(resp.getMsg());
        }
        isRefreshing = false;
        isLoadingMore = false;
    }

    // 通过反射设置底部加载文字颜色
    private void setFootTextColor(LoadingMoreFooter footView) {
        try {
            // The footer's text view is read from its private field mText by reflection. If the
            // field is not found, the colour is left unchanged and the exception is only printed.
            Field textField = footView.getClass().getDeclaredField("mText");
            textField.setAccessible(true);
            TextView footerText = (TextView) textField.get(footView);
            footerText.setTextColor(getContext().getResources().getColor(R.color.default_text_color));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        // Clearing disposes pending requests so that no response reaches handleResponse after the
        // views are released; the holder can still be used by the next loadData.
        disposableHolder.clear();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_common_list_news;
    }

    class NewsAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((Item) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        public Item createItemView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_item_main_tag, parent, false);
            return new Item(view);
        }

        /**
         * Rows reuse a shared tag layout. The time view is hidden, the publish date goes into the
         * read-count view, and the row height and top margin are set to 88 dp and 10 dp on every
         * bind.
         */
        public void bindItem(Item vh, int position) {
            // The position is used directly as an index into newsList, which matches the count
            // returned by getItemCount.
            final ActivityNews news = newsList.get(position);

            vh.tvTitleMain.setText(news.getTitle());
            vh.tvNewsTimeMain.setVisibility(View.GONE);
            vh.tvNewsReadCountMain.setText(news.getPubdate());
            vh.llMainTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the meeting detail screen for the tapped item's id; news is final so
                    // that the listener keeps the item from this bind.
                    MeetingDetailActivity.showDetail(getContext(),news.getId());
                }
            });
            ViewGroup.LayoutParams params = vh.llMainTag.getLayoutParams();
            params.height = DensityUtils.dpToPx(88.0F);
            vh.llMainTag.setLayoutParams(params);

            ConstraintLayout.LayoutParams readCountParams = (ConstraintLayout.LayoutParams) vh.tvNewsReadCountMain.getLayoutParams();
            readCountParams.topMargin = DensityUtils.dpToPx(10.0F);
            vh.tvNewsReadCountMain.setLayoutParams(readCountParams);
        }

        @Override
        public int getItemCount() {
            return newsList.size();
        }

    }

    /**
     * Holds the row views; these are the fields that ActivityNewsPager$Item_ViewBinding fills by
     * id.
     */
    static class Item extends BaseViewHolder {
        @BindView(R.id.tv_title_main)
        TextView tvTitleMain;
        @BindView(R.id.tv_news_readCount_main)
        TextView tvNewsReadCountMain;
        @BindView(R.id.tv_news_time_main)
        TextView tvNewsTimeMain;
        @BindView(R.id.ll_main_tag)
        LinearLayout llMainTag;
        @BindView(R.id.cl_container)
        ConstraintLayout clContainer;

        public Item(View view) {
            super(view);
        }
    }
}
