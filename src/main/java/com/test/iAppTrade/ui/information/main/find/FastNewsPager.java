/*
 * Fragment pager that shows a paged list of flash news in an XRecyclerView, 20 items per request,
 * from one of two endpoints: the plain channel feed, or a filtered feed once a section or product
 * is picked in a popup window. Pull-to-refresh and load-more set the refreshing and loadingMore
 * flags and the page counter, and requestPage picks the endpoint from isIdRequest. onNewsLoaded
 * and onNewsError read those flags to end the matching list indicator, then clear them and
 * re-enable both gestures. A share dialog sends a snapshot of one item through the chosen sender,
 * and reportShare tells the server once the sender reports success. Every Rx subscription goes
 * into one CompositeDisposable that is disposed on detach.
 */
package com.test.iAppTrade.ui.information.main.find;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.found.bean.FixedChannelNews;
import com.test.iAppTrade.service.information.found.bean.Section;
import com.test.iAppTrade.ui.information.InformationFastAdapter;
import com.test.iAppTrade.ui.information.main.CommonFindPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiProvider;
import io.reactivex.functions.Consumer;
import unnamed.DateFormatter;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.FoundApi;
import unnamed.InformationMgr;
import unnamed.InstrumentGroup2;
import unnamed.NewsApi;
import unnamed.ObservableTransformers;
import unnamed.Logger;
import unnamed.QqShareHandler;
import unnamed.SelectFastNewsWindow;
import unnamed.ShareCallback;
import unnamed.ShareDialog;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.ToastManager;
import unnamed.ValueUtils;
import unnamed.WxShareSender;

public class FastNewsPager extends CommonFindPager {

    @BindView(R.id.list_news)
    XRecyclerView listView;

    @BindView(R.id.tv_day)
    TextView tvDay;
    private InformationFastAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so it is only changed in place and followed
     * by a notify call.
     */
    private List<FixedChannelNews> newsList;
    private FoundApi foundApi;
    private NewsApi newsApi;

    /**
     * Popup windows for the section and product filters; their dismiss listeners trigger a
     * filtered reload.
     */
    private SelectFastNewsWindow sectionWindow;
    private SelectFastNewsWindow productWindow;
    private ShareDialog shareDialog;

    /**
     * Record which kind of request is in flight, so the response handlers know which list
     * indicator to end and whether to replace or append.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Next 1-based page to request; reset to 1 on refresh or filter change, and advanced in
     * onNewsLoaded when a page is appended.
     */
    private int page = 1;
    private final int pageSize = 20;

    /**
     * Filter ids taken from the popup windows; while both are blank the plain feed is used.
     */
    private String sectionId = ValueUtils.EMPTY;
    private String productId = ValueUtils.EMPTY;
    /**
     * Remembers which endpoint produced the current list, so that load-more through requestPage
     * continues the same feed.
     */
    private boolean isIdRequest = false;

    private SkeletonScreen skeletonScreen;
    private CompositeDisposable disposableHolder;

    /**
     * Sender chosen in the share dialog; reportShare clears its listener and drops it after a
     * successful report.
     */
    private ShareCallback shareTarget;
    private List<Section> sectionList;
    private List<Section> productList;

    /**
     * Item being shared; its id is sent by reportShare, and it is cleared after a successful
     * report.
     */
    private FixedChannelNews selectedNews;

    /**
     * Creates the pager with the news type name and URL stored as fragment arguments, which
     * Android keeps when it re-creates the fragment.
     */
    public static FastNewsPager newInstance(String newsTypeName, String newsUrl) {
        FastNewsPager pager = new FastNewsPager();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_NEWS_TYPE_NAME", newsTypeName);
        bundle.putString("KEY_NEWS_URL", newsUrl);
        pager.setArguments(bundle);
        return pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creates the API clients, the backing list and the disposable holder used by loadData and
        // by every request method.
        super.onCreate(savedInstanceState);
        foundApi = ApiProvider.getInstance().getFoundApi();
        newsApi = ApiProvider.getInstance().getNewsApi();
        newsList = new ArrayList<>(40);
        disposableHolder = new CompositeDisposable();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pager_fast_news;
    }

    @Override
    public void loadData() {
        // Sets up sharing, the filter windows, the adapter, the refresh header and the loading
        // listeners. It then shows a skeleton placeholder and starts the first request after 500
        // ms. Product entries come from local data, so loadProductSections runs at once at the
        // end.
        shareDialog = new ShareDialog(getContext());
        shareDialog.setShowContent(true);
        shareDialog.setShareListener(new ShareDialog.ShareTargetListener() {
            @Override
            public void onShareTarget(ShareCallback target) {
                // A listener matching the sender's type is attached before sharing; every target
                // that is not a QqShareHandler is treated as a WxShareSender.
                shareTarget = target;
                if (target instanceof QqShareHandler) {
                    target.setListener(new QqShareHandler.QqShareListener() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            Logger.info("ShareAction", "QQShareAction 取消");
                            ToastManager.showErrorToast(getString(R.string.share_cancel));
                        }

                        @Override
                        public void onResult(Object o) {
                            // A result from the QqShareHandler counts as a completed share and is
                            // reported to the server.
                            super.onResult(o);
                            Logger.info("ShareAction", "QQShareAction 完成");
                            reportShare();
                        }
                    });
                } else {
                    ((WxShareSender) shareTarget).setShareListener(new WxShareSender.ShareListener() {
                        @Override
                        public void onShareSuccess() {
                            reportShare();
                        }

                        @Override
                        public void onShareError(String text) {
                            ToastManager.showErrorToast(text);
                        }
                    });
                }
                // The image is the dialog's own snapshot, so the title and date set in onShare are
                // what gets shared.
                shareTarget.shareImage(shareDialog.saveSnapshot());
            }
        });

        initSelectWindows();

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InformationFastAdapter(newsList, getContext());
        adapter.setShareListener(new InformationFastAdapter.OnShareListener() {
            @Override
            public void onShare(int position, FixedChannelNews news) {
                // Remembers the item for reportShare and fills the dialog with its title and
                // publish date before showing it.
                selectedNews = news;
                shareDialog.setShareInfo(selectedNews.getTitle(), selectedNews.getPubdate());
                shareDialog.show();
            }

        });
        initRefreshHeader();
        listView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and turns off load-more until the response is
                // handled, so a refresh and a load-more cannot overlap.
                page = 1;
                refreshing = true;
                loadingMore = false;
                listView.setLoadingMoreEnabled(false);
                listView.setNoMore(false);
                requestPage();
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the page counter, which already points past the last page
                // appended, and turns off pull-to-refresh until onNewsLoaded or onNewsError turns
                // it back on.
                refreshing = false;
                loadingMore = true;
                listView.setNoMore(false);
                listView.setPullRefreshEnabled(false);
                requestPage();
            }
        });
        listView.setFootViewText("正在加载更多...", "已经全部加载完毕");

        // The placeholder layout covers the list until the first non-empty refresh hides it in
        // onNewsLoaded.
        skeletonScreen = Skeleton.bind(listView)
                .adapter(adapter)
                .load(R.layout.skeleton_fast)
                .shimmer(false)
                .show();
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Setting refreshing first makes onNewsLoaded replace the list and hide the
                // skeleton; the section list is fetched alongside the first news page.
                refreshing = true;
                loadSections();
                requestNews();
            }
        }, 500L);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the date label in step with scrolling. Adapter position 0 is the refresh
                // header, so position p shows newsList item p-1; for example, a first visible
                // position of 3 shows the date of newsList.get(2). Position 0 leaves the label
                // unchanged.
                if (newsList.size() > 0) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    if (firstVisiblePosition > 0) {
                        String date = DateFormatter.formatDate(newsList.get(firstVisiblePosition - 1).getPubdate());
                        tvDay.setText(date);
                    }
                }
            }
        });
        loadProductSections();
    }

    private void initRefreshHeader() {
        // Recolors the refresh arrow, the header texts and the load-more footer text to
        // default_text_color. The time label is taken as the first child of the time container,
        // cast to TextView.
        Context context = getContext();

        ArrowRefreshHeader header = listView.getDefaultRefreshHeaderView();
        TextView tvRefreshStatus = (TextView) header.findViewById(R.id.refresh_status_textview);
        TextView tvLastRefreshTime = (TextView) header.findViewById(R.id.last_refresh_time);
        LinearLayout llRefreshTime = (LinearLayout) header.findViewById(R.id.header_refresh_time_container);
        TextView tvLabel = (TextView) llRefreshTime.getChildAt(0);
        header.setArrowImageView(R.drawable.icon_refresh_arrow);
        tvRefreshStatus.setTextColor(context.getResources().getColor(R.color.default_text_color));
        tvLastRefreshTime.setTextColor(context.getResources().getColor(R.color.default_text_color));
        tvLabel.setTextColor(context.getResources().getColor(R.color.default_text_color));
        LoadingMoreFooter loadingMoreFooter = (LoadingMoreFooter) (listView.getFootView());

        // The footer's text view is reachable only through its private field mText, read by
        // reflection. If the field is missing or cannot be read, the stack trace is printed and
        // the footer keeps its own color.
        try {
            Field field = loadingMoreFooter.getClass().getDeclaredField("mText");
            field.setAccessible(true);
            TextView tvFooter = (TextView) field.get(loadingMoreFooter);
            tvFooter.setTextColor(getContext().getResources().getColor(R.color.default_text_color));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    //初始化选择窗口
    private void initSelectWindows() {
        sectionList = new ArrayList<>();
        productList = new ArrayList<>();

        sectionWindow = new SelectFastNewsWindow(getActivity(), "栏目");
        sectionWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, changed or not: it restores full window alpha, reads
                // the selected ids and reloads from page 1 as a refresh, so the list is replaced.
                setWindowAlpha(1f);
                sectionId = sectionWindow.getSelectedIds();
                Logger.info("FastNewsPager", "点击的栏目ID 是 " + sectionId);
                page = 1;
                listView.setNoMore(false);
                refreshing = true;
                loadNewsByIds();
            }
        });

        productWindow = new SelectFastNewsWindow(getActivity(), "品种");
        productWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                // Same reload as the section window, but with the product ids; the last section
                // selection is kept and sent along with them.
                productId = productWindow.getSelectedIds();
                page = 1;
                listView.setNoMore(false);
                Logger.info("FastNewsPager", "点击的品种代码是 " + productId);
                refreshing = true;
                loadNewsByIds();
            }
        });

    }

    private void reportShare() {
        // Whatever code the server returns, the selection and the sender's listener are cleared
        // and a success toast is shown. On an error only a log line is written, so selectedNews
        // and shareTarget stay set.
        disposableHolder.add(newsApi.shareNews(String.valueOf(selectedNews.getNewsid()))
                .compose(ObservableTransformers.ioToMain())
                .subscribe(new Consumer<BaseHttpResp<Object>>() {
                    @Override
                    public void accept(BaseHttpResp<Object> res) {
                        selectedNews = null;
                        if (shareTarget != null) {
                            shareTarget.setListener((Object) null);
                            shareTarget = null;
                        }
                        ToastManager.showSuccessToast(getString(R.string.share_success));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Logger.info("FastNewsPager", "shareNews error " + e.getMessage());
                    }
                }));
    }

    //加载栏目
    private void loadSections() {
        // Fills the section window from the server. A non-200 code shows the server message and a
        // network error is only logged; in both cases sectionList stays empty, and the section
        // button then only shows a toast.
        disposableHolder.add(foundApi.getFoundSections()
                .compose(ObservableTransformers.ioToMain())
                .subscribe(new Consumer<BaseHttpResp<List<Section>>>() {
                    @Override
                    public void accept(BaseHttpResp<List<Section>> res) {
                        if (res.getCode() != 200) {
                            ToastManager.showErrorToast(res.getMsg());
                        } else {
                            Logger.info("FastNewsPager", "获取快讯所有栏目成功 size " + res.getData().size());
                            onSectionsLoaded(res);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Logger.info("FastNewsPager", "getFoundSections error " + e.getMessage());
                    }
                }));
    }

    //按选中的栏目和品种查询快讯
    private void loadNewsByIds() {
        // With no filter chosen this falls back to the plain feed; otherwise the filtered endpoint
        // gets both ids, either of which may be blank. Both branches set isIdRequest, so later
        // load-more calls go to the same endpoint.
        if (ValueUtils.isBlank(sectionId) && ValueUtils.isBlank(productId)) {
            Logger.info("FastNewsPager", "栏目和id是空");
            isIdRequest = false;
            requestNews();
        } else {
            isIdRequest = true;
            disposableHolder.add(foundApi.getFilteredChannelNews(newsTypeName, sectionId, productId, page, pageSize)
                    .compose(ObservableTransformers.ioToMain())
                    .subscribe(new Consumer<BaseHttpResp<List<FixedChannelNews>>>() {
                        @Override
                        public void accept(BaseHttpResp<List<FixedChannelNews>> res) {
                            // Both outcomes go to onNewsLoaded, which shows the message for a
                            // non-200 code and in every case ends the loading state.
                            if (res.getCode() != 200) {
                                onNewsLoaded(res);
                                Logger.info("FastNewsPager", "通过ID查询快讯板块新闻失败 " + res.getMsg());
                            } else {
                                Logger.info("FastNewsPager", "通过ID查询快讯板块新闻成功 size " + res.getData().size());
                                onNewsLoaded(res);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            onNewsError(e);
                        }
                    }));
        }
    }

    // 查询快讯板块信息
    private void requestNews() {
        // Marks the plain feed as current, both for the first load and for the blank-filter path
        // of loadNewsByIds.
        isIdRequest = false;
        disposableHolder.add(foundApi.getFixedChannelNews(newsUrl, newsTypeName, page, pageSize)
                .compose(ObservableTransformers.ioToMain())
                .subscribe(new Consumer<BaseHttpResp<List<FixedChannelNews>>>() {
                    @Override
                    public void accept(BaseHttpResp<List<FixedChannelNews>> res) {
                        if (res.getCode() != 200) {
                            Logger.info("FastNewsPager", "查询快讯板块新闻失败 " + res.getMsg());
                            onNewsLoaded(res);
                        } else {
                            Logger.info("FastNewsPager", "查询快讯板块新闻成功 size " + res.getData().size());
                            onNewsLoaded(res);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        onNewsError(e);
                    }
                }));
    }

    private void onSectionsLoaded(BaseHttpResp<List<Section>> res) {
        sectionList = res.getData();
        sectionWindow.setSections(sectionList);
    }

    //加载品种
    private void loadProductSections() {
        // Builds the product filter entries from locally held product tables, one Section per
        // group made from its product id and short name; no network call is made.
        List<Section> sections = new ArrayList<>();
        List<InstrumentGroup2> productGroups = InformationMgr.getInstance().getAllProductTables();
        for (InstrumentGroup2 group : productGroups) {
            Section section = new Section(group.getProductId(), group.getShortName());
            sections.add(section);
        }
        productList = sections;
        Logger.info("FastNewsPager", "product size " + productList.size());
        productWindow.setSections(productList);
    }

    private void onNewsLoaded(BaseHttpResp<List<FixedChannelNews>> res) {
        // Ends whichever indicator is running before applying the page. A non-200 code only shows
        // a toast and keeps list and page as they were.
        if (refreshing) {
            listView.refreshComplete();
        }
        if (loadingMore) {
            listView.loadMoreComplete();
        }
        if (res.getCode() != 200) {
            ToastManager.showErrorToast(res.getMsg());
        } else if (res.getData() == null || (res.getData().isEmpty() && loadingMore)) {
            // A null list, or an empty list during load-more, means there is no more data. On page
            // 1 the list is cleared; otherwise the footer shows its no-more text. For example, a
            // load-more on page 3 that returns [] leaves page at 3.
            if (page == 1) {
                newsList.clear();
                adapter.notifyDataSetChanged();
            } else {
                listView.setNoMore(true);
            }
        } else {
            if (refreshing) {
                newsList.clear();
            }
            page++;
            int oldSize = newsList.size();
            newsList.addAll(res.getData());
            // An empty refresh result leaves the list empty, so the skeleton placeholder is shown
            // again instead of a blank list.
            if (newsList.size() == 0) {
                skeletonScreen.show();
            } else {
                // After a refresh the whole list changed, so the skeleton is hidden and a full
                // notify is used. After a load-more only the appended range is notified: with 20
                // old and 20 new items, 20 rows are inserted starting at adapter position 21.
                if (refreshing) {
                    skeletonScreen.hide();
                    adapter.notifyDataSetChanged();
                } else {
                    // 列表头部占一个位置
                    adapter.notifyItemRangeInserted(oldSize + 1, newsList.size() - oldSize);
                }
            }
        }
        // Clearing the flags and re-enabling both gestures undoes what onRefresh and onLoadMore
        // turned off.
        refreshing = false;
        loadingMore = false;
        listView.setLoadingMoreEnabled(true);
        listView.setPullRefreshEnabled(true);
    }

    private void onNewsError(Throwable e) {
        // A network failure leaves the list and the page counter untouched and only ends the
        // loading state, so the next attempt requests the same page.
        Logger.info("FastNewsPager", "查询快讯失败 " + e.getMessage());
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

    private void requestPage() {
        // Sends refresh and load-more to the endpoint that produced the current list.
        if (isIdRequest) {
            loadNewsByIds();
        } else {
            requestNews();
        }
    }

    @OnClick({R.id.ll_section, R.id.ll_product})
    public void fastNewsPagerClick(View view) {
        // Opens a filter window only when it has entries and dims the activity window to 0.8
        // alpha; the window's dismiss listener restores alpha 1. An empty section list shows a
        // toast, and an empty product list does nothing.
        switch (view.getId()) {
            case R.id.ll_section:
                if (sectionList.size() <= 0) {
                    ToastManager.showErrorToast("暂无更多栏目内容");
                    return;
                }
                sectionWindow.show();
                setWindowAlpha(0.8f);
                break;
            case R.id.ll_product:
                if (productList.size() <= 0) {
                    return;
                }
                productWindow.show();
                setWindowAlpha(0.8f);

                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing cancels pending requests, so their callbacks cannot touch views after detach.
        // A disposed CompositeDisposable also disposes anything added to it later.
        disposableHolder.dispose();
    }

    /**
     * @param alpha 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float alpha) {
        // Dims the whole activity window, not just the popup, and needs the fragment to be
        // attached, since getActivity() is called twice.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
