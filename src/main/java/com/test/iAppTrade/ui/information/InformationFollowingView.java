/*
 * Shows news from the user's followed sections in a pull-to-refresh list, with a header row of up
 * to three booked section names and a popup for changing them. A refresh first loads the section
 * list, which fills the popup and the header, and then requests news page 1. Load-more requests
 * the next page through the shared page counter, and completeGestures ends whichever gesture was
 * running. Item callbacks record the tapped position and news, which the comment dialog, the share
 * dialog and incoming change events later use to update that row's counts. initRecyclerView, run
 * from onUserVisible(true), must happen before the list, adapter, dialogs and popup listener
 * exist.
 */
package com.test.iAppTrade.ui.information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.RDividerItemDecoration;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.found.bean.FollowSectionNews;
import com.test.iAppTrade.service.information.found.bean.Section;
import com.test.iAppTrade.ui.information.adapter.FollowNewsAdapter;
import com.test.iAppTrade.ui.information.base.InformationTagView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiException;
import unnamed.ApiProvider;
import unnamed.CommentDialog;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatch;
import unnamed.FollowSectionWindow;
import unnamed.FoundApi;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.NewsApi;
import unnamed.ObservableTransformers;
import unnamed.QqShareHandler;
import unnamed.ShareCallback;
import unnamed.ShareDialog;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.SoftKeyBoardListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.WxShareSender;

public class InformationFollowingView extends InformationTagView implements FollowNewsAdapter.OnItemActionListener, ShareDialog.ShareTargetListener {
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.xrv_recommend)
    XRecyclerView xrvRecommend;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ry_follow)
    LinearLayout llRyFolow;
    @BindView(R.id.tv_first_section)
    TextView tvFirstSection;
    @BindView(R.id.tv_second_section)
    TextView tvSecondSection;
    @BindView(R.id.tv_third_section)
    TextView tvThirdSection;
    /**
     * News chosen for sharing, set by onShareClick and cleared by resetShareState; onShareTarget
     * and reportShare read it and need it non-null.
     */
    private FollowSectionNews selectedNews;
    private ShareCallback<?> shareAction;
    private ShareDialog shareDialog;
    private CommentDialog commentDialog;
    private FollowSectionWindow sectionPopup;
    private FollowNewsAdapter adapter;
    private FoundApi foundApi;
    private RDividerItemDecoration itemDivider;

    /**
     * Next page number to request: set back to 1 on refresh and raised after each page that is
     * added.
     */
    private int page = 1;
    private boolean loadingMore = false;
    private boolean refreshing = false;
    private CompositeDisposable disposables;
    /**
     * -1 means no share is pending; reportShare bumps the share count only when this is set.
     */
    private int selectedIndex = -1;
    private List<FollowSectionNews> newsList;
    private SkeletonScreen loadingView;
    /**
     * Index in newsList of the row last tapped or commented on; comment replies and change events
     * update this row.
     */
    private int currentPosition = 0;
    private NewsApi newsApi;
    /**
     * Gates followingNewsChanged: set true in onUserVisible and cleared by resetNewsChanged.
     */
    private boolean newsChangedPending = false;
    private SoftKeyBoardListener keyboardHelper;
    /**
     * -1 until sections load; onMoreSectionClick treats -1 and 0 alike as "nothing to show".
     */
    private int sectionCount = -1;
    private String selectedNewsId = "-1";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, and onViewCreated can run
        // again on this instance while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Builds the comment dialog, whose send action posts to newsApi, and a keyboard listener that
     * ties the dialog to the soft keyboard.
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
                // selectedNewsId comes from the last onCommentClick, so it names the row whose
                // comment button was pressed.
                Disposable disposable = newsApi.addComment(selectedNewsId, commentDialog.getInputText())
                    .compose(ObservableTransformers.ioToMain())
                    .subscribe(new Consumer<BaseHttpResp<Object>>() {
                        @Override
                        public void accept(BaseHttpResp<Object> response) {
                            if (response.getCode() == 200) {
                                ToastManager.showSuccessToast("评论成功");
                                commentDialog.clearInput();
                                commentDialog.dismiss();
                                // currentPosition was set in onCommentClick, so the row that got
                                // the comment gets its reply count raised by one.
                                FollowSectionNews news = newsList.get(currentPosition);
                                news.setReplaycount(news.getReplaycount() + 1);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastManager.showErrorToast("评论失败，请稍后重试");
                                commentDialog.dismiss();
                            }
                        }
                    }, new ErrorHandler());
                disposables.add(disposable);
            }
        });
        // Showing the keyboard dims the window to 0.8; hiding it restores full opacity and
        // dismisses the dialog, so closing the keyboard also closes the comment box.
        keyboardHelper = SoftKeyBoardListener.attach(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShow(int height) {
                setWindowAlpha(0.8f);
                commentDialog.showKeyboard();
            }

            @Override
            public void onKeyboardHide(int height) {
                setWindowAlpha(1f);
                commentDialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The APIs, the popup and the disposable container are made here, before any view exists,
        // so every later subscription has somewhere to go.
        foundApi = ApiProvider.getInstance().getFoundApi();
        sectionPopup = new FollowSectionWindow(getContext());
        disposables = new CompositeDisposable();
        newsApi = ApiProvider.getInstance().getNewsApi();
    }

    @Override
    public void onUserVisible(boolean visible) {
        // Runs on every visible change, so each time the page becomes visible the list and adapter
        // are rebuilt and a new refresh starts.
        if (visible) {
            initRecyclerView();
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        newsChangedPending = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followingNewsChanged(EventDispatch.NewsChangeEvent info) {
        // Events are ignored until the page has been made visible and the list holds at least one
        // item.
        if (newsChangedPending && adapter != null && newsList != null && !newsList.isEmpty()) {
            if (info.value.getTypeName().equals("发现_关注")) {
                Logger.info("NewsChanges", "关注页面收到消息 " + JsonUtils.toJson(info.value) + " 当前position " + currentPosition);
                boolean isLike = info.value.isLike();
                FollowSectionNews news = newsList.get(currentPosition);
                // The support count moves only when the like state actually changes, so a repeated
                // event does not count twice; e.g. support false with count 5 and isLike true
                // gives support true with count 6.
                if (news.isSupport() != isLike) {
                    news.setSupport(isLike);
                    news.setSupportcount(news.getSupportcount() + (isLike ? 1 : -1));
                }
                news.setReadcount(news.getReadcount() + 1);
                // The reply count is taken from the event as it stands, while the read and share
                // counts are raised by one.
                news.setReplaycount(info.value.getReplayCount());
                news.setSharecount(news.getSharecount() + (info.value.isShared() ? 1 : 0));
                // adapter positions are shifted by one for the refresh header
                adapter.notifyItemChanged(currentPosition + 1);
            }
        }
    }

    /**
     * Sets up the adapter on a fresh list, the list decorations and gesture listeners, the
     * skeleton placeholder, the popup dismiss handling and the comment dialog, then schedules the
     * first refresh.
     */
    private void initRecyclerView() {
        shareDialog = new ShareDialog(getContext());
        shareDialog.setShareListener(this);
        newsList = new ArrayList<>();
        // The adapter holds newsList itself, so the loaders change the list in place and then
        // notify the adapter.
        adapter = new FollowNewsAdapter(newsList, 0);
        adapter.setListener(this);
        xrvRecommend.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) xrvRecommend.getItemAnimator()).setSupportsChangeAnimations(false);
        // Each call adds a new divider, so the previous one is removed first; otherwise repeated
        // visibility would stack dividers.
        if (itemDivider != null) {
            xrvRecommend.removeItemDecoration(itemDivider);
        }
        RDividerItemDecoration divider = new RDividerItemDecoration(getContext(), LinearLayout.VERTICAL,
            getContext().getResources().getDrawable(R.drawable.setting_item_divider));
        divider.setShowLastDivider(false);
        xrvRecommend.addItemDecoration(divider);
        itemDivider = divider;
        xrvRecommend.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        xrvRecommend.setPullRefreshEnabled(true);
        // Load-more stays off until the first page completes; completeGestures turns it back on.
        xrvRecommend.setLoadingMoreEnabled(false);
        xrvRecommend.setFootViewText("正在加载更多...", "已经全部加载完毕");
        styleRefreshHeader();
        xrvRecommend.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xrvRecommend.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh turns off load-more and restarts paging, and it loads sections before
                // news.
                xrvRecommend.setLoadingMoreEnabled(false);
                refreshing = true;
                page = 1;
                loadSections();
            }

            @Override
            public void onLoadMore() {
                loadingMore = true;
                // Pull-to-refresh is turned off while a page is loading so both gestures cannot
                // run at once.
                xrvRecommend.setPullRefreshEnabled(false);
                loadNewsPage();
            }
        });

        // The skeleton covers the list until a refresh brings at least one item.
        loadingView = Skeleton.bind(xrvRecommend)
            .adapter(adapter)
            .load(R.layout.skeleton_following)
            .shimmer(false)
            .show();

        xrvRecommend.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calling refresh() fires onRefresh above, which starts the sections-then-news
                // load.
                xrvRecommend.refresh();
            }
        }, 500);

        sectionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A confirmed choice is sent to the server; otherwise the popup's checkboxes go
                // back to the booked state.
                if (sectionPopup != null) {
                    if (sectionPopup.isConfirmed()) {
                        subscribeSection();
                    } else {
                        sectionPopup.resetSelection();
                        sectionPopup.syncAllCheckBox();
                    }
                }
            }
        });

        initCommentDialog();
    }

    /**
     * Sends the popup's booked ids, then scrolls to the top and refreshes after 500 ms whatever
     * the response code; only a thrown error skips the refresh.
     */
    private void subscribeSection() {
        disposables.add(foundApi.unfollowSection(sectionPopup.getRealBookedIds())
            .compose(ObservableTransformers.ioToMain())
            .subscribe(new Consumer<BaseHttpResp<Object>>() {
                @Override
                public void accept(BaseHttpResp<Object> response) {
                    Logger.infoSecond("InformationFollowView", String.format("received subscribe section response [%d] [%s]",
                        response.getCode(), response.getMsg()));
                    if (response.getCode() != 200) {
                        ToastManager.showErrorToast(response.getMsg());
                    }
                    xrvRecommend.scrollToPosition(0);
                    xrvRecommend.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xrvRecommend.refresh();
                        }
                    }, 500);
                }
            }, new ErrorHandler()));
    }

    /**
     * Recolors the refresh header texts and the load-more footer text to the default text color.
     */
    private void styleRefreshHeader() {
        Context ctx = getContext();
        ArrowRefreshHeader refreshHeader = xrvRecommend.getDefaultRefreshHeaderView();
        TextView refreshTextView = refreshHeader.findViewById(R.id.refresh_status_textview);
        TextView lastRefreshTimeView = refreshHeader.findViewById(R.id.last_refresh_time);
        LinearLayout refreshTimeContainer = refreshHeader.findViewById(R.id.header_refresh_time_container);
        // Expects the first child of the time container to be a TextView; any other view type
        // fails the cast.
        TextView refreshTimeView = (TextView) refreshTimeContainer.getChildAt(0);
        refreshHeader.setArrowImageView(R.drawable.icon_refresh_arrow);
        refreshTextView.setTextColor(ctx.getResources().getColor(R.color.default_text_color));
        lastRefreshTimeView.setTextColor(ctx.getResources().getColor(R.color.default_text_color));
        refreshTimeView.setTextColor(ctx.getResources().getColor(R.color.default_text_color));

        // the footer does not expose its text view, so it is reached by reflection
        LoadingMoreFooter footView = (LoadingMoreFooter) xrvRecommend.getFootView();
        // If the field is missing or cannot be read, the stack trace is printed and the footer
        // keeps its own color.
        try {
            Field fieldText = footView.getClass().getDeclaredField("mText");
            fieldText.setAccessible(true);
            TextView moreText = (TextView) fieldText.get(footView);
            moreText.setTextColor(getContext().getResources().getColor(R.color.default_text_color));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all three labels, then the switch falls through from the highest slot down: a size of
     * 2 fills the second label and then the first; a size of 5 takes the default case, which fills
     * all three and ignores the rest. An empty list hides the whole row.
     */
    private void showSections(List<Section> checkedSections) {
        if (checkedSections.isEmpty()) {
            llRyFolow.setVisibility(View.GONE);
        } else {
            llRyFolow.setVisibility(View.VISIBLE);
            tvThirdSection.setVisibility(View.GONE);
            tvSecondSection.setVisibility(View.GONE);
            tvFirstSection.setVisibility(View.GONE);
            switch (checkedSections.size()) {
                default:
                    tvThirdSection.setVisibility(View.VISIBLE);
                    tvThirdSection.setText(checkedSections.get(2).getName());
                case 2:
                    tvSecondSection.setVisibility(View.VISIBLE);
                    tvSecondSection.setText(checkedSections.get(1).getName());
                case 1:
                    tvFirstSection.setVisibility(View.VISIBLE);
                    tvFirstSection.setText(checkedSections.get(0).getName());
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loadSections() {
        disposables.add(foundApi.getSections()
            .compose(ObservableTransformers.ioToMain())
            .subscribe(new Consumer<BaseHttpResp<List<Section>>>() {
                @Override
                public void accept(BaseHttpResp<List<Section>> response) {
                    if (response.getCode() == 200) {
                        List<Section> sectionList = response.getData();
                        sectionPopup.setSections(sectionList);
                        // Stored for onMoreSectionClick, which refuses to open the popup while
                        // this is 0 or below.
                        sectionCount = sectionList.size();
                        List<Section> checkedSections = sectionPopup.getBookedSections();
                        Logger.info("InformationFollowingView", "获取栏目成功,总" + sectionList.size());
                        showSections(checkedSections);
                        loadNewsPage();
                    } else {
                        ToastManager.showErrorToast(response.getMsg());
                        if (refreshing) {
                            xrvRecommend.refreshComplete();
                            refreshing = false;
                        }
                    }
                }
            }, new ErrorHandler()));
    }

    @SuppressLint("CheckResult")
    private void loadNewsPage() {
        disposables.add(foundApi.getFollowSectionPage(page, 10)
            .compose(ObservableTransformers.ioToMain())
            .subscribe(new Consumer<BaseHttpResp<List<FollowSectionNews>>>() {
                @Override
                public void accept(BaseHttpResp<List<FollowSectionNews>> response) {
                    // Runs while refreshing and loadingMore still hold their values, so it knows
                    // which gesture to end.
                    completeGestures();
                    if (response.getCode() == 200) {
                        // A reply without data is read as an empty page.
                        if (response.getData() == null) {
                            response.setData(new ArrayList<FollowSectionNews>());
                        }
                        Logger.info("InformationFollowingView", "获取所有关注栏目新闻列表，size " + response.getData().size() + " current page " + page);
                        // An empty page during load-more marks the end of the list and leaves page
                        // unchanged; an empty refresh still goes through the branch below.
                        if (response.getData().isEmpty() && loadingMore) {
                            xrvRecommend.setNoMore(true);
                        } else {
                            if (refreshing) {
                                newsList.clear();
                            }
                            page++;
                            // Adapter positions are one more than list indexes because of the
                            // refresh header: with 10 items and 10 more arriving, the insert
                            // starts at 11 and covers 10 rows.
                            int insertStart = newsList.size() + 1;
                            newsList.addAll(response.getData());
                            if (newsList.size() == 0) {
                                // If the list is still empty, the skeleton stays shown in place of
                                // content.
                                loadingView.show();
                            } else {
                                if (refreshing) {
                                    // A refresh replaced the whole list, so the skeleton is hidden
                                    // and every row is redrawn.
                                    loadingView.hide();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyItemRangeInserted(insertStart, response.getData().size());
                                }
                            }
                        }
                    } else {
                        ToastManager.showErrorToast(response.getMsg());
                    }
                    refreshing = false;
                    loadingMore = false;
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    new ErrorHandler().accept(throwable);
                    completeGestures();
                    refreshing = false;
                    loadingMore = false;
                }
            }));
    }

    /**
     * Ends only the gesture that is active, then enables both gestures, including load-more, which
     * starts off and is turned off during a refresh.
     */
    private void completeGestures() {
        if (loadingMore) {
            xrvRecommend.loadMoreComplete();
        }
        if (refreshing) {
            xrvRecommend.refreshComplete();
        }
        xrvRecommend.setPullRefreshEnabled(true);
        xrvRecommend.setLoadingMoreEnabled(true);
    }

    @OnClick({R.id.iv_more, R.id.tv_desc, R.id.ry_follow})
    public void onMoreSectionClick(View view) {
        // Clearing confirmed first means closing the popup without confirming reverts the
        // checkboxes in the dismiss listener.
        sectionPopup.setConfirmed(false);
        if (sectionCount <= 0) {
            ToastManager.showErrorToast("暂无更多栏目内容");
        } else {
            sectionPopup.show();
        }
    }

    @Override
    public void resetNewsChanged() {
        newsChangedPending = false;
    }

    @Override
    public void onShareTarget(ShareCallback action) {
        shareAction = action;
        String shareLink = newsApi.getShareUrl(selectedNews.getNewsid());
        // Any channel that is not a QqShareHandler is cast to WxShareSender.
        if (shareAction instanceof QqShareHandler) {
            ((QqShareHandler) shareAction).setListener(new QqShareHandler.QqShareListener() {
                @Override
                public void onResult(Object o) {
                    super.onResult(o);
                    reportShare();
                    Logger.info("ShareAction", "QQShareAction 完成");
                }

                @Override
                public void onComplete() {
                    // In this handler onComplete is treated as a cancel and shows the cancel
                    // toast.
                    super.onComplete();
                    Logger.info("ShareAction", "QQShareAction 取消");
                    ToastManager.showErrorToast(getString(R.string.share_cancel));
                }
            });
        } else {
            ((WxShareSender) shareAction).setShareListener(new WxShareSender.ShareListener() {
                @Override
                public void onShareSuccess() {
                    reportShare();
                }

                @Override
                public void onShareError(String errMsg) {
                    ToastManager.showErrorToast(errMsg);
                }
            });
        }
        shareAction.shareLink(selectedNews.getTitle(), selectedNews.getSummary(), shareLink);
    }

    /**
     * Reports the share to the server; any response, whatever its code, raises the row's share
     * count, resets share state and shows the success toast.
     */
    private void reportShare() {
        Disposable disposable = newsApi.shareNews(selectedNews.getNewsid())
            .compose(ObservableTransformers.ioToMain())
            .subscribe(new Consumer<BaseHttpResp<Object>>() {
                @Override
                public void accept(BaseHttpResp<Object> response) {
                    // The count changes only while a share is still selected; resetShareState sets
                    // the index back to -1 just after.
                    if (selectedIndex != -1) {
                        selectedNews.setSharecount(selectedNews.getSharecount() + 1);
                        adapter.notifyDataSetChanged();
                    }
                    resetShareState();
                    ToastManager.showSuccessToast(getString(R.string.share_success));
                }
            }, new ErrorHandler());
        disposables.add(disposable);
    }

    @Override
    public void onShareClick(int position, FollowSectionNews news) {
        selectedIndex = position;
        selectedNews = news;
        shareDialog.show();
    }

    @Override
    public void onItemClick(int position) {
        currentPosition = position;
    }

    @Override
    public void onCommentClick(int position, FollowSectionNews news) {
        // The popup builds its views on the first show(); show it before touching the input.
        commentDialog.show();
        commentDialog.clearInput();
        commentDialog.showKeyboard();
        selectedNewsId = news.getNewsid();
        currentPosition = position;
    }

    private void resetShareState() {
        // Removes the listener from the last share channel and clears the selection so reportShare
        // no longer changes counts.
        if (shareAction != null) {
            shareAction.setListener(null);
        }
        selectedIndex = -1;
        selectedNews = null;
    }

    /**
     * Logs failures only: ApiException code and message at warn level, anything else at error
     * level with the throwable; the user sees nothing.
     */
    public static class ErrorHandler implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) {
            if (throwable instanceof ApiException) {
                ApiException e = (ApiException) throwable;
                Logger.warn("InformationFollowingView", String.format("received http fail [%d] [%s]",
                    e.getErrorCode(), e.getMessage()));
            } else {
                Logger.error("InformationFollowingView", "received unknown error", throwable);
            }
        }
    }

    public static InformationFollowingView newInstance() {
        // Builds the fragment with a one-entry Bundle holding KEY_LAZY set to false.
        Bundle bundle = new Bundle(1);
        bundle.putBoolean("KEY_LAZY", false);
        InformationFollowingView fragment = new InformationFollowingView();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Clearing the disposables stops pending replies from touching views and lists after the
        // fragment is gone.
        disposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_information_following;
    }

    /**
     * Changes the alpha of the whole activity window; the keyboard listener uses 0.8 while typing
     * and 1 afterwards.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
