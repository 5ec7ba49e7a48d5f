/*
 * Shows a paged, pull-to-refresh list of announcement news items in an XRecyclerView, and opens a
 * detail screen when one is tapped. loadData wires up the list, shows a placeholder skeleton and
 * triggers a refresh after 500 ms. The refresh and load-more gestures set a flag and call
 * requestNews, whose result reaches onNewsLoaded or onNewsFailed. Those handlers finish the active
 * gesture, merge the page into newsList, advance page and reset the flags. A NewsChangeEvent for
 * the same type name, received while the pager is visible, adds one read to the last tapped row.
 */
package com.test.iAppTrade.ui.information.main.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import com.test.iAppTrade.custom.view.RDividerItemDecoration;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.found.bean.FixedChannelNews;
import com.test.iAppTrade.ui.information.detail.InformationDetailActivity;
import com.test.iAppTrade.ui.information.main.CommonFindPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiProvider;
import io.reactivex.functions.Consumer;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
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
import unnamed.ToastManager;

/**
 * 公告新闻
 */
public class AnnouncementNewsPager extends CommonFindPager {
    /**
     * Set by AnnouncementNewsPager_ViewBinding from R.id.list_news; null before binding and after
     * unbind.
     */
    @BindView(R.id.list_news)
    XRecyclerView listNews;

    /**
     * Placeholder over listNews, hidden on the first non-empty refresh and shown again whenever
     * newsList ends up empty after a response.
     */
    private SkeletonScreen skeletonScreen;

    private CompositeDisposable disposables;
    /**
     * Fetched once in onCreate and used for every page request.
     */
    private FoundApi foundApi;

    /**
     * Backing data for NewsAdapter, created in onCreate, cleared on a successful refresh and
     * appended to for each loaded page; the capacity of 40 only presizes it.
     */
    private List<FixedChannelNews> newsList;

    private NewsAdapter adapter;
    /**
     * Remembers the divider added by the last loadData, so a later call removes it instead of
     * stacking a second divider.
     */
    private RDividerItemDecoration itemDivider;

    /**
     * Next page to request, counting from 1. Reset to 1 by onRefresh and advanced after a 200
     * response unless that response was an empty load-more; after a failure the same page is
     * requested again.
     */
    private int page = 1;
    private final int pageSize = 10;

    /**
     * Name the gesture that started the pending request; both are cleared once its response or
     * error is handled.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    /**
     * Set by onVisible and cleared by onInvisible; read-count events are ignored while it is
     * false.
     */
    private boolean visible = false;

    @Override
    public int getLayoutId() {
        return R.layout.layout_common_list_news;
    }

    /**
     * Stores the type name and URL in the fragment arguments under "KEY_NEWS_TYPE_NAME" and
     * "KEY_NEWS_URL"; newsTypeName and newsUrl used below are inherited from CommonFindPager.
     */
    public static AnnouncementNewsPager newInstance(String newsTypeName, String newsUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_NEWS_TYPE_NAME", newsTypeName);
        bundle.putString("KEY_NEWS_URL", newsUrl);
        AnnouncementNewsPager fragment = new AnnouncementNewsPager();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onVisible(boolean isFirstVisible) {
        super.onVisible(isFirstVisible);
        this.visible = true;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        this.visible = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so the check keeps a recreated
        // view from failing here; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void announcementNewsChanged(EventDispatch.NewsChangeEvent event) {
        // Only the visible pager whose type name matches the event reacts, so other pagers
        // receiving the same event leave their rows alone.
        if (visible && event.value.getTypeName().equals(newsTypeName)) {
            Logger.info("NewsChanges", "发现页通用页面 " + newsTypeName + " 收到消息 " + JsonUtils.toJson(event.value)
                    + " 当前position " + adapter.getSelectedPosition());
            if (adapter != null && newsList != null && !newsList.isEmpty()) {
                // selectedPosition is the data index of the last tapped row, 0 if none was tapped;
                // the +1 in the notify call converts it to an adapter position, where the list's
                // refresh header takes 0. Example: tapping the third item sets 2, so newsList[2]
                // gains one read and adapter position 3 is redrawn.
                FixedChannelNews news = newsList.get(adapter.getSelectedPosition());
                news.setReadcount(news.getReadcount() + 1);
                adapter.notifyItemChanged(adapter.getSelectedPosition() + 1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        foundApi = ApiProvider.getInstance().getFoundApi();
        // Created here, before loadData can issue requests, so every subscription can be added to
        // it and cleared together in onDetach.
        disposables = new CompositeDisposable();

        newsList = new ArrayList<>(40);
    }

    @Override
    public void loadData() {
        // A new adapter on each call; it reads newsList directly through the enclosing fragment.
        adapter = new NewsAdapter();
        listNews.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) listNews.getItemAnimator()).setSupportsChangeAnimations(false);
        RDividerItemDecoration dividerItemDecoration =
                new RDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL,
                        getContext().getResources().getDrawable(R.drawable.setting_item_divider));
        dividerItemDecoration.setShowLastDivider(false);
        dividerItemDecoration.setFullWidth(true);
        if (itemDivider != null) {
            listNews.removeItemDecoration(itemDivider);
        }
        listNews.addItemDecoration(dividerItemDecoration);
        itemDivider = dividerItemDecoration;
        listNews.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        listNews.setFootViewText("正在加载更多...", "已经全部加载完毕"); //自定义文字
        initRefreshHeader();
        listNews.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // Each gesture disables the other until completeGestures re-enables both, so a refresh and
        // a load-more cannot overlap and the flags describe a single pending request.
        listNews.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                listNews.setLoadingMoreEnabled(false);
                refreshing = true;
                page = 1;
                requestNews();
            }

            @Override
            public void onLoadMore() {
                loadingMore = true;
                listNews.setPullRefreshEnabled(false);
                requestNews();
            }
        });
        // The skeleton shows rows from R.layout.skeleton_announcement in place of adapter;
        // skeletonScreen.hide() in onNewsLoaded puts the real adapter back.
        skeletonScreen = Skeleton.bind(listNews)
                .adapter(adapter)
                .load(R.layout.skeleton_announcement)
                .shimmer(false)
                .show();
        // refresh() goes through the LoadingListener's onRefresh, so the first page loads by the
        // same path and flags as a manual pull.
        listNews.postDelayed(new Runnable() {
            @Override
            public void run() {
                listNews.refresh();
            }
        }, 500);
    }

    /**
     * Recolours the refresh header's status, title and time texts and the load-more footer text to
     * default_text_color; the time view is taken as the first child of
     * header_refresh_time_container and must be a TextView.
     */
    private void initRefreshHeader() {
        Context context = getContext();
        ArrowRefreshHeader arrowRefreshHeader = listNews.getDefaultRefreshHeaderView();
        TextView refreshStatusTv = arrowRefreshHeader.findViewById(R.id.refresh_status_textview);
        TextView lastRefreshTimeTitleTv = arrowRefreshHeader.findViewById(R.id.last_refresh_time);
        LinearLayout timeContainerLayout = arrowRefreshHeader.findViewById(R.id.header_refresh_time_container);
        TextView refreshTimeTv = (TextView) timeContainerLayout.getChildAt(0);

        arrowRefreshHeader.setArrowImageView(R.drawable.icon_refresh_arrow);
        refreshStatusTv.setTextColor(context.getResources().getColor(R.color.default_text_color));
        lastRefreshTimeTitleTv.setTextColor(context.getResources().getColor(R.color.default_text_color));
        refreshTimeTv.setTextColor(context.getResources().getColor(R.color.default_text_color));

        LoadingMoreFooter footer = (LoadingMoreFooter) listNews.getFootView();
        setFootTextColor(footer);
    }

    /**
     * LoadingMoreFooter keeps its label in the private field "mText", reached here by reflection;
     * if the field is missing or inaccessible the stack trace is printed and the default colour
     * stays.
     */
    private void setFootTextColor(LoadingMoreFooter footer) {
        try {
            Field field = footer.getClass().getDeclaredField("mText");
            field.setAccessible(true);
            TextView footText = (TextView) field.get(footer);
            footText.setTextColor(getContext().getResources().getColor(R.color.default_text_color));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the current page of pageSize items for newsTypeName from newsUrl; the subscription
     * is kept in disposables so onDetach can cancel it.
     */
    private void requestNews() {
        disposables.add(
                foundApi.getFixedChannelNews(newsUrl, newsTypeName, page, pageSize)
                        .compose(ObservableTransformers.ioToMain())
                        .subscribe(new Consumer<BaseHttpResp<List<FixedChannelNews>>>() {
                            @Override
                            public void accept(BaseHttpResp<List<FixedChannelNews>> listBaseHttpResp) {
                                onNewsLoaded(listBaseHttpResp);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                onNewsFailed(throwable);
                            }
                        }));
    }

    /**
     * A failure leaves page and newsList untouched, so the next gesture requests the same page
     * again; only the spinner is stopped and the flags cleared.
     */
    private void onNewsFailed(Throwable throwable) {
        Logger.info("AnnouncementNews", "load failed " + throwable);
        completeGestures();
        refreshing = false;
        loadingMore = false;
    }

    /**
     * Stops whichever spinner the flags mark as running and re-enables both gestures; it must run
     * before the flags are reset, because it reads them.
     */
    private void completeGestures() {
        if (loadingMore) {
            listNews.loadMoreComplete();
        }

        if (refreshing) {
            listNews.refreshComplete();
        }
        listNews.setPullRefreshEnabled(true);
        listNews.setLoadingMoreEnabled(true);
    }

    private void onNewsLoaded(BaseHttpResp<List<FixedChannelNews>> response) {
        // Called first, while refreshing and loadingMore still describe the request being
        // answered.
        completeGestures();

        if (response.getCode() == 200) {
            // An empty page on load-more marks the end of the list and leaves page unchanged; an
            // empty refresh still goes on to clear the list.
            if ((response.getData() == null || response.getData().isEmpty()) && loadingMore) {
                listNews.setNoMore(true);
            } else {
                if (refreshing) {
                    newsList.clear();
                }
                // Example: a refresh loads page 1 and sets page to 2, so the next load-more asks
                // for page 2.
                page++;
                int oldSize = newsList.size();
                if (response.getData() != null) {
                    newsList.addAll(response.getData());
                }
                // An empty result after a refresh brings the skeleton back instead of leaving a
                // blank list.
                if (newsList.size() == 0) {
                    skeletonScreen.show();
                } else {
                    if (refreshing) {
                        skeletonScreen.hide();
                        adapter.notifyDataSetChanged();
                    } else {
                        // The +1 skips the refresh header row. Example: with 10 items shown and 10
                        // more arriving, positions 11 to 20 are inserted.
                        adapter.notifyItemRangeInserted(oldSize + 1, response.getData().size());
                    }
                }
            }
        } else {
            // Non-200 codes keep the current list and page and only show the server message.
            ToastManager.showErrorToast(response.getMsg());
        }
        refreshing = false;
        loadingMore = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clearing the disposables cancels pending requests, so their handlers stop reaching listNews
     * once the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        disposables.clear();
    }

    /**
     * Inner class so it can read newsList and the fragment's context directly; it also remembers
     * the last tapped row for read-count updates.
     */
    class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {
        private int selectedPosition = 0;

        @Override
        public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public NewsViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_main_tag, parent, false);
            return new NewsViewHolder(itemView);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public void onBindViewHolder(final NewsViewHolder holder, final int position) {
            bindHolder(holder, position);
        }

        /**
         * The click listener captures position at bind time, records it as selectedPosition, and
         * opens InformationDetailActivity with the news id under "detail_id" and the type under
         * "detail_type_name", both as strings. The tag area height of 88 dp and the read-count top
         * margin of 10 dp are set on every bind, overriding the inflated layout's values.
         */
        public void bindHolder(NewsViewHolder holder, final int position) {
            final FixedChannelNews news = newsList.get(position);
            holder.titleView.setText(news.getTitle());
            holder.readCountView.setText(String.format(Locale.getDefault(), "%d 阅读", news.getReadcount()));
            holder.timeView.setText(DateFormatter.format(news.getPubdate()));
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    Intent intent = new Intent(getContext(), InformationDetailActivity.class);
                    intent.putExtra("detail_id", String.valueOf(news.getNewsid()));
                    intent.putExtra("detail_type_name", String.valueOf(news.getNewstype()));
                    getContext().startActivity(intent);
                }
            });
            ViewGroup.LayoutParams layoutParams = holder.tagLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(88.0f);
            holder.tagLayout.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams readCountParams = (ConstraintLayout.LayoutParams) holder.readCountView.getLayoutParams();
            readCountParams.topMargin = DensityUtils.dpToPx(10.0f);
            holder.readCountView.setLayoutParams(readCountParams);
        }


        @Override
        public int getItemCount() {
            // Returns 0 while newsList is null, before onCreate has run.
            return newsList == null ? 0 : newsList.size();
        }
    }

    /**
     * Holds the row's title, read count, time, tag area and clickable container, looked up once by
     * id when the row is created.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView readCountView;
        TextView timeView;

        LinearLayout tagLayout;
        ConstraintLayout containerLayout;

        public NewsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title_main);
            readCountView = itemView.findViewById(R.id.tv_news_readCount_main);
            timeView = itemView.findViewById(R.id.tv_news_time_main);
            tagLayout = itemView.findViewById(R.id.ll_main_tag);
            containerLayout = itemView.findViewById(R.id.cl_container);
        }
    }


}
