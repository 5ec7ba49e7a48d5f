/*
 * Shows a paged news list for one product inside a recycler view that loads more items at the
 * bottom. onCreate prepares the list, the request container and the news API. onViewCreated reads
 * the product code and sets up the recycler, which shows a skeleton placeholder and fires the
 * first page request half a second later. Each load-more asks for the next page of ten items.
 * handleNewsResponse appends the results to the same list the adapter reads and updates the view
 * and the page counter. A news-change event raises the read count of the item last clicked in the
 * adapter.
 */
package com.test.iAppTrade.ui.market;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.RDividerItemDecoration;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.found.bean.FixedChannelNews;
import com.test.iAppTrade.ui.base.MarketDataFragment;
import com.test.iAppTrade.ui.information.adapter.MarketInformationAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiProvider;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatch;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.NewsApi;
import unnamed.ObservableTransformers;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ValueUtils;
import unnamed.ToastManager;

public class MarketInformationFragment extends MarketDataFragment {

    public interface RecyclerAttacher {
        void attach(RecyclerView recyclerView);
    }

    @BindView(R.id.rv_market)
    XRecyclerView rvMarket;

    private CompositeDisposable subscriptions;
    private RecyclerAttacher recyclerAttacher;
    private MarketInformationAdapter adapter;
    private List<FixedChannelNews> newsList;
    private SkeletonScreen skeletonScreen;
    private NewsApi newsApi;
    private Context context;
    /**
     * Set by onLoadMore and cleared after every reply or error. It decides whether a reply ends
     * the footer's loading state, and whether an empty page means the end of the list.
     */
    private boolean isLoadingMore = false;
    /**
     * Next page to request, starting at 1. It rises on every successful reply except an empty
     * load-more page.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private String productCode = ValueUtils.EMPTY;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_information;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and the skeleton are built over this one list instance, so it is filled in
        // place and never replaced.
        newsList = new ArrayList<>(40);
        subscriptions = new CompositeDisposable();
        newsApi = ApiProvider.getInstance().getNewsApi();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are kept across recreation and must carry "PRODUCT".
        productCode = getArguments().getString("PRODUCT");
        Logger.info("MarketinformationFragment", "onCreate ...." + productCode);


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        context = getContext();
        // Without a context, the recycler is left unconfigured and no request is ever made.
        if (context == null) {
            return;
        }
        setupRecyclerView();
    }

    /* 获取新闻数据 */
    private void loadNews() {
        // Each request is added to subscriptions, so onDestroy can drop any that are still
        // pending.
        subscriptions.add(newsApi
                .getProductNews(productCode, pageIndex, pageSize)
                .compose(ObservableTransformers.ioToMain())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        onNewsResponse((BaseHttpResp) o);
                    }

                    public void onNewsResponse(BaseHttpResp<List<FixedChannelNews>> resp) {
                        handleNewsResponse(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure, the page counter and the list stay unchanged, so the next
                        // load-more asks for the same page again.
                        if (isLoadingMore) {
                            rvMarket.loadMoreComplete();
                        }
                        isLoadingMore = false;
                    }
                })
        );
    }

    private void handleNewsResponse(BaseHttpResp<List<FixedChannelNews>> resp) {
        if (isLoadingMore) {
            rvMarket.loadMoreComplete();
        }
        rvMarket.setLoadingMoreEnabled(true);
        // 拿到数据判断是否成功成功则更新adapter
        if (resp.getCode() == 200) {
            // An empty or missing page ends paging only during load-more. On the first load it
            // falls through, so pageIndex still rises and the skeleton stays shown over the empty
            // list.
            if ((resp.getData() == null || resp.getData().isEmpty()) && isLoadingMore) {
                rvMarket.setNoMore(true);
            }
            else {
                pageIndex++;
                // The list size before appending, used as the insertion point.
                int position = newsList.size();
                if (resp.getData() != null) {
                    newsList.addAll(resp.getData());
                }
                // Example: a first reply with 10 items has position 0, so the skeleton hides, the
                // whole list is redrawn and pageIndex becomes 2. A later load-more with 10 items
                // has position 10, so 10 insertions are notified starting at 11. The insertion
                // branch only runs with non-null data, since a null page during load-more was
                // handled above.
                if (newsList.size() == 0) {
                    skeletonScreen.show();
                }
                else if (position == 0 || !isLoadingMore) {
                    skeletonScreen.hide();
                    adapter.notifyDataSetChanged();
                }
                else {
                    adapter.notifyItemRangeInserted(position + 1, resp.getData().size());
                }
            }
        }
        else {
            ToastManager.showErrorToast(resp.getMsg());
        }

        isLoadingMore = false;
    }

    private void setupRecyclerView() {
        // Runs only when a hook has been assigned, and receives the recycler before any of its
        // configuration.
        if (recyclerAttacher != null) {
            recyclerAttacher.attach(rvMarket);
        }
        adapter = new MarketInformationAdapter(newsList, getContext());
        rvMarket.setLayoutManager(new LinearLayoutManager(getContext()));
        // diver and divItemAnim
        RDividerItemDecoration decoration = new RDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                        getContext().getResources().getDrawable(R.drawable.setting_item_divider));
        decoration.setShowLastDivider(false);

        rvMarket.addItemDecoration(decoration);
        ((SimpleItemAnimator) rvMarket.getItemAnimator()).setSupportsChangeAnimations(false);

        rvMarket.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);

        // 添加header和footer
        rvMarket.setPullRefreshEnabled(true);
        rvMarket.setLoadingMoreEnabled(true);
        rvMarket.setFootViewText("正在加载更多...", "已经全部加载完毕");
        styleRefreshHeader();
        rvMarket.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        rvMarket.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh completes at once and turns pull refresh off. Pull refresh is also
                // disabled right after this listener is set, so only load-more stays active.
                rvMarket.refreshComplete();
                rvMarket.setPullRefreshEnabled(false);
            }

            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                loadNews();
            }
        });
        // 用不上下拉刷新就用这个
        rvMarket.setPullRefreshEnabled(false);
        // 绑定骨架屏
        skeletonScreen = Skeleton
                        .bind(rvMarket)
                        .adapter(adapter)
                        .load(R.layout.skeleton_common_news_style)
                        .shimmer(false)
                        .show();
        // The first request runs 500 ms after setup, while the skeleton shows, with pageIndex 1
        // and isLoadingMore false.
        rvMarket.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNews();
            }
        }, 500);
    }

    private void styleRefreshHeader() {
        Context ctx = getContext();

        ArrowRefreshHeader refreshHeader = rvMarket.getDefaultRefreshHeaderView();

        TextView refreshTextView = refreshHeader.findViewById(R.id.refresh_status_textview);
        TextView refreshTimeTextView = refreshHeader.findViewById(R.id.last_refresh_time);
        LinearLayout refreshTimeLayout = refreshHeader.findViewById(R.id.header_refresh_time_container);
        // Takes the first child of the time container as the label TextView; the cast fails if
        // that child is another view type.
        TextView lastRefreshTextView = (TextView) refreshTimeLayout.getChildAt(0);

        refreshHeader.setArrowImageView(R.drawable.icon_refresh_arrow);
        refreshTextView.setTextColor(ctx.getResources().getColor(R.color.default_text_color));
        refreshTimeTextView.setTextColor(ctx.getResources().getColor(R.color.default_text_color));
        lastRefreshTextView.setTextColor(ctx.getResources().getColor(R.color.default_text_color));

        styleLoadingFooter((LoadingMoreFooter) rvMarket.getFootView());

    }

    /**
     * Reads the footer's private mText field by reflection to recolor it. If the field is missing
     * or not accessible, the stack trace is printed and the footer keeps its default color.
     */
    private void styleLoadingFooter(LoadingMoreFooter footView) {
        try {
            Field mTextField = footView.getClass().getDeclaredField("mText");
            mTextField.setAccessible(true);
            TextView footerTextView = (TextView) mTextField.get(footView);
            footerTextView.setTextColor(getContext().getResources().getColor(R.color.default_text_color));
        }
        catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Dropping pending requests first keeps late replies from reaching handleNewsResponse
        // after the fragment is gone.
        subscriptions.clear();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void detailNewsChanged(EventDispatch.NewsChangeEvent event) {
        // Handles only events whose type name matches the market-news tag, and only once
        // setupRecyclerView has created the adapter.
        if (!event.value.getTypeName().equals("tag_行情资讯") || adapter == null) {
            return;
        }
        // 在adapter中获取点击的位置吧
        if (newsList == null || newsList.isEmpty()) {
            return;
        }
        Logger.info("NewsChanges", "行情资讯页面收到消息 " + JsonUtils.toJson(event.value) + " 当前position " + adapter.getClickedPosition());
        // The clicked position indexes newsList directly. The change notification uses that
        // position plus one, the same offset used for insertions in handleNewsResponse.
        FixedChannelNews news = newsList.get(adapter.getClickedPosition());
        news.setReadcount(news.getReadcount() + 1);
        adapter.notifyItemChanged(adapter.getClickedPosition() + 1);

    }

}
