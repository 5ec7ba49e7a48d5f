/*
 * Shows a pull-to-refresh, paged list of section news for the user's optional instruments, with
 * share and comment actions on each item. onCreate prepares the APIs, the disposable set and the
 * backing list. The first onVisible builds the comment dialog and the list, then a delayed refresh
 * starts loading. Each load runs through loadNews, createNewsRequest and handleNewsResult, with
 * isRefreshing, isLoadingMore and page carrying state between the loading listener and the result.
 * selectedPosition and selectedNews are set by item taps and tell the comment, share and EventBus
 * handlers which item to update.
 */
package com.test.iAppTrade.ui.information;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.WindowManager;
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
import com.test.iAppTrade.service.information.found.bean.FollowSectionNews;
import com.test.iAppTrade.ui.information.adapter.FollowNewsAdapter;
import com.test.iAppTrade.ui.information.base.InformationTagView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiProvider;
import unnamed.EventDispatch;
import unnamed.CommentDialog;
import unnamed.ValueUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FoundApi;
import unnamed.InformationMgr;
import unnamed.JsonUtils;
import unnamed.Logger;
import io.reactivex.functions.Function;
import unnamed.NewsApi;
import unnamed.ObservableTransformers;
import unnamed.InstrumentPosition;
import unnamed.QqShareHandler;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import unnamed.ShareCallback;
import unnamed.ShareDialog;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.SoftKeyBoardListener;
import unnamed.ToastManager;
import unnamed.WxShareSender;

public class InformationRecommendView extends InformationTagView {


    /**
     * Backing data for the list; handlers change it and then notify newsAdapter, using adapter
     * positions one higher than list indices to allow for the refresh header row.
     */
    private List<FollowSectionNews> newsList;

    private FollowNewsAdapter newsAdapter;

    private FoundApi foundApi;

    private boolean firstLoad = true;

    /**
     * Next page to request from getSectionNews. It is reset to 1 on refresh and advanced after
     * each accepted result while optional instruments exist, so it stays at 1 in the unpaged mode.
     */
    private int page = 1;

    /**
     * Set by the loading listener before a request and cleared at the end of handleNewsResult,
     * which uses it and isRefreshing to finish the right spinner and to choose between replacing
     * and appending items.
     */
    private boolean isLoadingMore = false;

    private boolean isRefreshing = false;

    /**
     * True when the last request found no optional product IDs; the unpaged request is then used
     * and load-more stays off.
     */
    private boolean isFollowListEmpty = false;

    @BindView(R.id.xrv_recommend)
    XRecyclerView xrvRecommend;

    private SkeletonScreen skeletonScreen;

    private CompositeDisposable compositeDisposable;

    private ShareDialog sharePopup;

    private FollowSectionNews selectedNews;

    /**
     * Index into newsList of the item last tapped or commented on; the comment result and
     * NewsChangeEvent update this item.
     */
    private int selectedPosition = 0;

    /**
     * True while the view is visible; recommendNewsChanged ignores events while it is false.
     */
    private boolean isResumed = false;

    /**
     * Share target handler picked in the share dialog; it is kept until submitShare clears it
     * after a recorded share.
     */
    private ShareCallback shareAction;

    private NewsApi newsApi;

    private CommentDialog commentDialog;

    /**
     * News ID the next comment is posted against; onCommentClick sets it before the dialog can
     * send.
     */
    private String replyNewsId = "-1";

    private SoftKeyBoardListener keyboardListener;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because EventBus rejects registering the same subscriber twice; the matching
        // unregister is in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Builds the comment dialog and ties it to the soft keyboard: sending posts the text for
     * replyNewsId, and the keyboard closing dismisses the dialog. It runs once, from the first
     * onVisible.
     */
    private void initCommentDialog() {
        commentDialog = new CommentDialog(getActivity());
        commentDialog.setListener(new CommentDialog.CommentListener() {
            @Override
            public void onCancel() {
                commentDialog.dismiss();
            }

            @Override
            public void onSend() {
                Disposable disposable = newsApi.addComment(replyNewsId, commentDialog.getInputText())
                        .compose(ObservableTransformers.ioToMain())
                        .subscribe(new Consumer<BaseHttpResp<Object>>() {
                            @Override
                            public void accept(BaseHttpResp<Object> resp) {
                                // On code 200 the reply count of the item at selectedPosition is
                                // raised locally by one instead of reloading the list; any other
                                // code only shows an error and closes the dialog.
                                if (resp.getCode() == 200) {
                                    ToastManager.showSuccessToast("评论成功");
                                    commentDialog.clearInput();
                                    commentDialog.dismiss();
                                    FollowSectionNews news = newsList.get(selectedPosition);
                                    news.setReplaycount(news.getReplaycount() + 1);
                                    newsAdapter.notifyDataSetChanged();
                                } else {
                                    ToastManager.showErrorToast("评论失败，请稍后重试");
                                    commentDialog.dismiss();
                                }
                            }
                        });
                // Tracked so onDetach can dispose the request if the view goes away before the
                // reply arrives.
                compositeDisposable.add(disposable);
            }
        });
        keyboardListener = SoftKeyBoardListener.attach(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeightInPx) {
                // Dims the activity window to 0.8 while typing; it goes back to full opacity when
                // the keyboard closes.
                setWindowAlpha(0.8f);
                commentDialog.showKeyboard();
            }

            @Override
            public void onKeyboardHide(int keyboardHeightInPx) {
                setWindowAlpha(1f);
                // Hiding the keyboard, including from the tap handlers below, is what closes the
                // comment dialog.
                commentDialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        foundApi = ApiProvider.getInstance().getFoundApi();
        newsApi = ApiProvider.getInstance().getNewsApi();
        compositeDisposable = new CompositeDisposable();
        newsList = new ArrayList<>(30);
    }

    /**
     * Applies like, read and reply changes posted for the item at selectedPosition, but only while
     * visible, once the adapter exists and the list is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recommendNewsChanged(EventDispatch.NewsChangeEvent event) {
        if (isResumed && newsAdapter != null) {
            if (newsList == null || newsList.isEmpty()) {
                return;
            }
            // Events with any other type name are ignored.
            if (event.value.getTypeName().equals("发现_推荐")) {
                Logger.info("NewsChanges", "推荐页面收到消息 " + JsonUtils.toJson(event.value) + " 当前position " + selectedPosition);
                boolean isPraise = event.value.isLike();
                FollowSectionNews followingNews = newsList.get(selectedPosition);
                // The support count moves only when the like state actually flips: false to true
                // adds one, true to false subtracts one, and a repeated state leaves it unchanged.
                if (followingNews.isSupport() != isPraise) {
                    followingNews.setSupport(isPraise);
                    followingNews.setSupportcount(followingNews.getSupportcount() + (isPraise ? 1 : -1));
                }
                // The read count rises by one for each applied event, while the reply count is
                // taken over as reported.
                followingNews.setReadcount(followingNews.getReadcount() + 1);
                followingNews.setReplaycount(event.value.getReplayCount());
                // Adapter position is list index plus one, because XRecyclerView puts its refresh
                // header ahead of the data rows; index 3 refreshes row 4.
                newsAdapter.notifyItemChanged(selectedPosition + 1);
            }
        }
    }


    /**
     * Builds the share dialog, the adapter with its item actions, and the XRecyclerView with its
     * refresh and load-more callbacks, then shows a skeleton and starts the first refresh. It runs
     * once, from the first onVisible, after initCommentDialog, so keyboardListener and
     * commentDialog already exist.
     */
    private void setupRecyclerView() {

        sharePopup = new ShareDialog(getContext());
        sharePopup.setShareListener(new ShareDialog.ShareTargetListener() {
            @Override
            public void onShareTarget(ShareCallback shareAction) {
                InformationRecommendView.this.shareAction = shareAction;
                // QQ targets report success through onResult and cancel through onComplete; any
                // other target is treated as a WxShareSender. Success in either case leads to
                // submitShare.
                if (shareAction instanceof QqShareHandler) {
                    ((QqShareHandler) InformationRecommendView.this.shareAction).setListener(new QqShareHandler.QqShareListener() {
                        @Override
                        public void onResult(Object response) {
                            super.onResult(response);
                            Logger.info("ShareAction", "QQShareAction 完成");
                            InformationRecommendView.this.submitShare();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            Logger.info("ShareAction", "QQShareAction 取消");
                            ToastManager.showErrorToast(getString(R.string.share_cancel));
                        }
                    });
                } else {
                    ((WxShareSender) InformationRecommendView.this.shareAction).setShareListener(new WxShareSender.ShareListener() {
                        @Override
                        public void onShareSuccess() {
                            InformationRecommendView.this.submitShare();
                        }

                        @Override
                        public void onShareError(String msg) {
                            ToastManager.showErrorToast(msg);
                        }
                    });
                }
                // Shares the item stored by onShareClick, with the share URL built from its news
                // ID.
                InformationRecommendView.this.shareAction.shareLink(selectedNews.getTitle(), selectedNews.getSummary(),
                        newsApi.getShareUrl(selectedNews.getNewsid()));
            }
        });

        newsAdapter = new FollowNewsAdapter(newsList, 1);
        newsAdapter.setListener(new FollowNewsAdapter.OnItemActionListener() {
            @Override
            public void onShareClick(int position, FollowSectionNews news) {
                // While the keyboard is up, a share tap only hides it, which also dismisses the
                // comment dialog; opening the share dialog then takes a second tap.
                if (keyboardListener != null && keyboardListener.isKeyboardShown()) {
                    keyboardListener.hideKeyboard();
                } else {
                    selectedNews = news;
                    sharePopup.show();
                }
            }

            @Override
            public void onItemClick(int position) {
                if (keyboardListener != null && keyboardListener.isKeyboardShown()) {
                    keyboardListener.hideKeyboard();
                } else {
                    // Remembered so a later NewsChangeEvent updates this item.
                    selectedPosition = position;
                }
            }

            @Override
            public void onCommentClick(int position, FollowSectionNews news) {
                // The popup builds its views on the first show(); show it before touching the input.
                commentDialog.show();
                commentDialog.clearInput();
                commentDialog.showKeyboard();
                // Recorded for onSend, which posts the comment for this news ID and bumps the
                // reply count at this position.
                replyNewsId = news.getNewsid();
                selectedPosition = position;
            }
        });
        xrvRecommend.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) xrvRecommend.getItemAnimator()).setSupportsChangeAnimations(false);
        RDividerItemDecoration divider = new RDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                getContext().getResources().getDrawable(R.drawable.setting_item_divider));
        divider.setShowLastDivider(false);
        xrvRecommend.addItemDecoration(divider);
        xrvRecommend.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        xrvRecommend.setPullRefreshEnabled(true);
        xrvRecommend.setLoadingMoreEnabled(true);
        xrvRecommend.setFootViewText("正在加载更多...", "已经全部加载完毕");
        styleRefreshHeader();
        xrvRecommend.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xrvRecommend.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh turns load-more back on and restarts paging from page 1;
                // createNewsRequest may switch load-more off again if there are no optional
                // instruments.
                xrvRecommend.setLoadingMoreEnabled(true);
                InformationRecommendView.this.isRefreshing = true;
                InformationRecommendView.this.page = 1;
                loadNews();
            }

            @Override
            public void onLoadMore() {
                InformationRecommendView.this.isLoadingMore = true;
                // Pull-to-refresh is off while a page loads so the two requests cannot overlap;
                // handleNewsResult turns it back on.
                xrvRecommend.setPullRefreshEnabled(false);
                loadNews();
            }
        });
        // The skeleton placeholder stays up until a refresh brings items, and handleNewsResult
        // shows it again whenever the list ends up empty.
        skeletonScreen = Skeleton.bind(xrvRecommend)
                .adapter(newsAdapter)
                .load(R.layout.skeleton_following)
                .shimmer(false)
                .show();
        // After 500 ms the list refreshes itself, which goes through onRefresh and loads page 1.
        xrvRecommend.postDelayed(new Runnable() {
            @Override
            public void run() {
                xrvRecommend.refresh();
            }
        }, 500);
    }

    /**
     * Recolors the default refresh header's arrow and texts and the load-more footer text to the
     * default text color. The time label is reached as the first child of its container, so the
     * cast fails if that child is not a TextView.
     */
    private void styleRefreshHeader() {
        Context context = getContext(); // 获取 Context
        // 获取 ArrowRefreshHeader实例的引用
        ArrowRefreshHeader header = xrvRecommend.getDefaultRefreshHeaderView();
        TextView refreshStatus = (TextView) header.findViewById(R.id.refresh_status_textview);
        TextView lastUpdateTime = (TextView) header.findViewById(R.id.last_refresh_time);
        LinearLayout container = (LinearLayout) header.findViewById(R.id.header_refresh_time_container);
        TextView refreshTimeText = (TextView) container.getChildAt(0);
        header.setArrowImageView(R.drawable.icon_refresh_arrow);
        refreshStatus.setTextColor(context.getResources().getColor(R.color.default_text_color));
        lastUpdateTime.setTextColor(context.getResources().getColor(R.color.default_text_color));
        refreshTimeText.setTextColor(context.getResources().getColor(R.color.default_text_color));
        LoadingMoreFooter footView = (LoadingMoreFooter) xrvRecommend.getFootView();
        setFooterTextColor(footView);
    }

    /**
     * Reads the footer's private mText field by reflection; if the field is missing or unreadable,
     * the stack trace is printed and the color stays as it was.
     */
    private void setFooterTextColor(LoadingMoreFooter footView) {
        try {
            Field textField = footView.getClass().getDeclaredField("mText");
            textField.setAccessible(true);
            TextView footerText = (TextView) textField.get(footView);
            footerText.setTextColor(getContext().getResources().getColor(R.color.default_text_color));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a finished share of selectedNews to the server, then raises its share count locally
     * by one. The handler's listener is cleared and the handler dropped, so the next share starts
     * with one freshly chosen in the dialog.
     */
    private void submitShare() {
        compositeDisposable.add(newsApi.shareNews(selectedNews.getNewsid())
                .compose(ObservableTransformers.ioToMain())
                .subscribe(new Consumer<BaseHttpResp<Object>>() {
                    @Override
                    public void accept(BaseHttpResp<Object> resp) {
                        selectedNews.setSharecount(selectedNews.getSharecount() + 1);
                        newsAdapter.notifyDataSetChanged();
                        if (shareAction != null) {
                            shareAction.setListener(null);
                            shareAction = null;
                        }
                        ToastManager.showSuccessToast(getString(R.string.share_success));
                    }
                })
        );
    }

    /**
     * Sends the request built by createNewsRequest and passes each reply to handleNewsResult on
     * the main thread; failures go to InformationFollowingView.ErrorHandler.
     */
    private void loadNews() {
        compositeDisposable.add(createNewsRequest()
                .compose(ObservableTransformers.ioToMain())
                .subscribe(new Consumer<BaseHttpResp<List<FollowSectionNews>>>() {
                    @Override
                    public void accept(BaseHttpResp<List<FollowSectionNews>> resp) {
                        handleNewsResult(resp);
                    }
                }, new InformationFollowingView.ErrorHandler())
        );
    }

    /**
     * With no product IDs, asks for follow-section news without paging and turns load-more off;
     * otherwise asks for page `page` of 10 items for those IDs.
     */
    private Observable<BaseHttpResp<List<FollowSectionNews>>> createNewsRequest() {
        String productIds = getProductIds();
        isFollowListEmpty = ValueUtils.isBlank(productIds);
        if (isFollowListEmpty) {
            xrvRecommend.setLoadingMoreEnabled(false);
            return foundApi.getFollowSectionNews();
        } else {
            xrvRecommend.setLoadingMoreEnabled(true);
            return foundApi.getSectionNews(productIds, page, 10);
        }
    }

    /**
     * Finishes whichever spinner was running, then merges the reply into newsList. A refresh
     * replaces the list, a load-more appends, and an empty load-more page only marks the end. Both
     * flags are cleared at the end whatever the outcome.
     */
    private void handleNewsResult(BaseHttpResp<List<FollowSectionNews>> resp) {
        if (isLoadingMore) {
            xrvRecommend.loadMoreComplete();
        } else if (isRefreshing) {
            xrvRecommend.refreshComplete();
        }
        xrvRecommend.setPullRefreshEnabled(true);
        if (resp.getCode() == 200) {
            // A reply without data is read as an empty page.
            if (resp.getData() == null) {
                resp.setData(new ArrayList<FollowSectionNews>());
            }
            // Accepted when items came back or when this is not a load-more: a refresh with zero
            // items still clears the list, while a load-more with zero items falls to the
            // end-of-data branch.
            if (!resp.getData().isEmpty() || !isLoadingMore) {
                if (isRefreshing) {
                    newsList.clear();
                }
                // Paging advances only in paged mode; in unpaged mode load-more stays off.
                if (!isFollowListEmpty) {
                    page++;
                    xrvRecommend.setLoadingMoreEnabled(true);
                } else {
                    xrvRecommend.setLoadingMoreEnabled(false);
                }
                // Example in paged mode: a refresh returning 10 items clears the list, moves page
                // from 1 to 2, adds the 10 and redraws everything. A later load-more of 4 moves
                // page to 3, inserts at adapter positions 11 to 14 and sets no-more, since 4 is
                // below 10.
                int start = newsList.size();
                newsList.addAll(resp.getData());
                int totalCount = newsList.size();
                // With nothing to show, the skeleton returns. A refresh hides it and redraws
                // everything, and an appended page notifies only the new rows, shifted by one for
                // the header.
                if (totalCount == 0) {
                    skeletonScreen.show();
                } else if (isRefreshing) {
                    skeletonScreen.hide();
                    newsAdapter.notifyDataSetChanged();
                } else {
                    newsAdapter.notifyItemRangeInserted(start + 1, resp.getData().size());
                }
                // A page shorter than the requested 10 items means the server has no more.
                if (resp.getData().size() < 10) {
                    xrvRecommend.setNoMore(true);
                }
            } else { // 加载到了全部内容
                xrvRecommend.setNoMore(true);
            }
        } else {
            // A non-200 code shows the server's message and leaves the list as it was.
            ToastManager.showErrorToast(resp.getMsg());
        }
        isRefreshing = false;
        isLoadingMore = false;
    }


    /**
     * Builds a comma-joined list of distinct product IDs from the optional instruments, with a
     * trailing comma: two instruments of product A and one of B give "A,B,". An empty optional
     * list gives ValueUtils.EMPTY, which switches loading to the unpaged request.
     */
    private String getProductIds() {
        // Keeps the first instrument for each product ID, in list order, then maps it to that ID;
        // blockingGet returns at once because fromIterable emits synchronously.
        final List<InstrumentPosition> list = InformationMgr.getInstance().getOptionalList();
        // 先获取自选产品，
        if (list.isEmpty()) {
            // 自选合约为空，直接返回
            return ValueUtils.EMPTY;
        }
        // 根据自选产品，过滤重复的合约品种
        List<String> productIds = Observable.fromIterable(list)
                .distinct(new Function<InstrumentPosition, String>() {
                    @Override
                    public String apply(InstrumentPosition optionalInstrument) {
                        // 根据品种ID，过滤自选品种列表中的重复品种
                        return optionalInstrument.instrument.getProductID();
                    }
                })
                .map(new Function<InstrumentPosition, String>() {
                    @Override
                    public String apply(InstrumentPosition optionalInstrument) {
                        // 获取自选合约的品种ID
                        return optionalInstrument.instrument.getProductID();
                    }
                })
                .toList()
                .blockingGet();
        StringBuilder builder = new StringBuilder();
        for (String productId : productIds) {
            builder.append(productId);
            builder.append(",");
        }
        return builder.toString();
    }

    @Override
    public void onVisible(boolean isFirstVisible) {
        if (isFirstVisible) {
            initCommentDialog();
            setupRecyclerView();
        }
        isResumed = true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_recommend_view;
    }


    @Override
    public void onInvisible() {
        // If the keyboard is up when the view is hidden, it is only closed and isResumed keeps its
        // value; otherwise isResumed turns false, so NewsChangeEvents are ignored.
        if (keyboardListener != null && keyboardListener.isKeyboardShown()) {
            keyboardListener.hideKeyboard();
        } else {
            isResumed = false;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes pending requests so no reply callback touches the list after detach; clear
        // leaves the set usable.
        compositeDisposable.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Changes the alpha of the hosting activity's window; the keyboard listener calls it with 0.8
     * and 1.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
