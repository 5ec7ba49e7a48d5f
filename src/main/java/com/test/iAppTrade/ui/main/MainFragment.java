package com.test.iAppTrade.ui.main;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.home.bean.HomeChannelNews;
import com.test.iAppTrade.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import unnamed.ApiProvider;
import unnamed.EventDispatch;
import unnamed.HomeApi;
import unnamed.Logger;
import unnamed.ObservableTransformers;
import unnamed.ToastManager;

/**
 * The home tab (R.string.main in MainActivity): the layout fragment_main with its one news list,
 * bound by MainFragment_ViewBinding. It asks HomeApi for the home channels, then lists the first
 * booked channel's news (the first channel when none is booked) ten at a time, with
 * pull-to-refresh and load-more, through MainTagItemAdapter, whose rows open the article.
 */
public class MainFragment extends BaseFragment {

    @BindView(R.id.rv_main_fast_news)
    XRecyclerView rvMainFastNews;

    private HomeApi homeApi;
    private CompositeDisposable disposables = new CompositeDisposable();
    private List<HomeChannelNews> newsList = new ArrayList<>();
    private MainTagItemAdapter adapter;
    private InforChannel channel;
    private int pageIndex = 1;
    private boolean isLoadingMore = false;
    private boolean isRefreshing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView(View rootView) {
        homeApi = ApiProvider.getInstance().getHomeApi();
        newsList.clear();
        adapter = new MainTagItemAdapter(newsList, getContext(), false);
        rvMainFastNews.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMainFastNews.setAdapter(adapter);
        rvMainFastNews.setFootViewText("\u6b63\u5728\u52a0\u8f7d\u66f4\u591a...", "\u5df2\u7ecf\u5168\u90e8\u52a0\u8f7d\u5b8c\u6bd5");
        rvMainFastNews.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                rvMainFastNews.setLoadingMoreEnabled(false);
                isRefreshing = true;
                pageIndex = 1;
                // A refresh before the channels came back asks for them again.
                if (channel == null) {
                    loadChannels();
                } else {
                    loadNews();
                }
            }

            @Override
            public void onLoadMore() {
                if (channel == null) {
                    rvMainFastNews.loadMoreComplete();
                    return;
                }
                isLoadingMore = true;
                rvMainFastNews.setPullRefreshEnabled(false);
                loadNews();
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isRefreshing = true;
        loadChannels();
    }

    private void loadChannels() {
        disposables.add(homeApi.getChannels()
                .compose(ObservableTransformers.ioToMain())
                .subscribe(new Consumer<BaseHttpResp<List<InforChannel>>>() {
                    @Override
                    public void accept(BaseHttpResp<List<InforChannel>> resp) {
                        if (resp.getCode() != 200) {
                            rvMainFastNews.refreshComplete();
                            isRefreshing = false;
                            ToastManager.showErrorToast(resp.getMsg());
                            return;
                        }
                        List<InforChannel> channels = resp.getData();
                        if (channels == null || channels.isEmpty()) {
                            rvMainFastNews.refreshComplete();
                            isRefreshing = false;
                            ToastManager.showErrorToast("\u6ca1\u6709\u83b7\u53d6\u5230\u677f\u5757\u4fe1\u606f");
                            return;
                        }
                        channel = channels.get(0);
                        for (InforChannel c : channels) {
                            if (c.isBooked()) {
                                channel = c;
                                break;
                            }
                        }
                        Logger.info("MainFragment", "home channel " + channel.getName() + " id " + channel.getId());
                        adapter.setDetailTypeName(channel.getName());
                        pageIndex = 1;
                        loadNews();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        rvMainFastNews.refreshComplete();
                        isRefreshing = false;
                        Logger.logError("MainFragment", "error = " + throwable);
                    }
                }));
    }

    private void loadNews() {
        disposables.add(homeApi.getChannelNews(String.valueOf(channel.getId()), pageIndex, 10)
                .compose(ObservableTransformers.ioToMain())
                .subscribe(new Consumer<BaseHttpResp<List<HomeChannelNews>>>() {
                    @Override
                    public void accept(BaseHttpResp<List<HomeChannelNews>> resp) {
                        if (isLoadingMore) {
                            rvMainFastNews.loadMoreComplete();
                        }
                        if (isRefreshing) {
                            rvMainFastNews.refreshComplete();
                        }
                        rvMainFastNews.setPullRefreshEnabled(true);
                        rvMainFastNews.setLoadingMoreEnabled(true);
                        if (resp.getCode() == 200) {
                            List<HomeChannelNews> datas = resp.getData();
                            if (datas != null && !datas.isEmpty() || !isLoadingMore) {
                                if (isRefreshing) {
                                    newsList.clear();
                                }
                                pageIndex++;
                                if (datas != null) {
                                    newsList.addAll(datas);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                rvMainFastNews.setNoMore(true);
                            }
                        } else {
                            ToastManager.showErrorToast(resp.getMsg());
                        }
                        isRefreshing = false;
                        isLoadingMore = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isLoadingMore) {
                            rvMainFastNews.loadMoreComplete();
                        }
                        if (isRefreshing) {
                            rvMainFastNews.refreshComplete();
                        }
                        rvMainFastNews.setPullRefreshEnabled(true);
                        rvMainFastNews.setLoadingMoreEnabled(true);
                        isRefreshing = false;
                        isLoadingMore = false;
                        Logger.logError("MainFragment", "error = " + throwable);
                    }
                }));
    }

    /**
     * Back from an article of this channel: its row's read count goes up by one, as in
     * MainItemTagView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeNewsChanged(EventDispatch.NewsChangeEvent event) {
        if (channel == null || event.value == null || newsList.isEmpty()) {
            return;
        }
        if (event.value.getTypeName() != null && event.value.getTypeName().equals(channel.getName())) {
            int position = adapter.getSelectedPosition();
            if (position < newsList.size()) {
                HomeChannelNews news = newsList.get(position);
                news.setReadcount(news.getReadcount() + 1);
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
