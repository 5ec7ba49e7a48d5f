/*
 * A fragment page that lists news for one channel, fetched from the home API into a list it shares
 * with MainTagItemAdapter. Setup waits until the page first becomes visible: onVisibleChanged
 * builds the XRecyclerView, shows a skeleton and schedules the first loadData call. Refresh and
 * load-more gestures set flags and call loadData, whose response handler reads those flags to
 * clear, append or mark no more, then completeGestures ends the gesture. Main mode fixes the list
 * at five padded rows with gestures off. A news-change event bumps the read count of the last
 * clicked row while visible.
 */
package com.test.iAppTrade.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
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
import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.home.bean.HomeChannelNews;
import com.test.iAppTrade.ui.information.base.InformationTagView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventDispatch;
import unnamed.ApiProvider;
import unnamed.HomeApi;
import unnamed.ToastManager;
import unnamed.ObservableTransformers;
import unnamed.DensityUtils;
import unnamed.Logger;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.JsonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

public class MainItemTagView extends InformationTagView {
  /**
   * The adapter is handed this same list instance, so edits made here show up once the adapter is
   * notified.
   */
  private List<HomeChannelNews> newsList;
  private MainTagItemAdapter adapter;
  private HomeApi homeApi;
  /**
   * Collects every request subscription so onDestroy can cancel responses still pending.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  @BindView(R.id.rv_main_tag_item)
  XRecyclerView rvMainTagItem;
  @BindView(R.id.ll_main_tag)
  LinearLayout llMainTag;
  private InforChannel channel;
  /**
   * True selects the compact variant: five rows, a fixed 300 dp height and no pull-to-refresh or
   * load-more; initRecyclerView reads it on first visibility, so it must be set before then.
   */
  public boolean isMain = true;
  /**
   * Next page to request in list mode; a refresh resets it to 1 and each accepted response
   * increments it, so a refresh requests page 1 and leaves 2 for the next load-more.
   */
  private int pageIndex = 1;
  /**
   * This flag and isRefreshing record which gesture started the current request; the response
   * handler and completeGestures read them, and both are cleared when the request ends either way.
   */
  private boolean isLoadingMore = false;
  private boolean isRefreshing = false;
  private SkeletonScreen skeletonScreen;
  /**
   * Gates the news-change handler so only a visible page updates its read count.
   */
  private boolean isFragmentVisible = false;

  @Override
  public int getLayoutId() {
    return R.layout.layout_main_tag_item;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // channelName and channelId are only re-read from the arguments on a fresh creation.
    if (savedInstanceState == null) {
      channel = (InforChannel) getArguments().getSerializable("KEY_CHANNEL");
      channelName = channel.getName();
      channelId = channel.getId();
    }
    homeApi = ApiProvider.getInstance().getHomeApi();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view can be created more than once while registration lasts until onDestroy, so the
    // check keeps this fragment from being registered twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }


  @Override
  public void onVisibleChanged(boolean isFirstVisible) {
    Logger.info("MainItemTagView", "name " + channelName + " isFirstVisible " + isFirstVisible);
    // Views and the first request are built only on the first visible call; later calls just mark
    // the page visible again.
    if (isFirstVisible) {
      if (isMain) {
        ViewGroup.LayoutParams params = llMainTag.getLayoutParams();
        // Main mode gives the container a fixed height of 300 dp, converted to pixels for the
        // screen density.
        params.height = DensityUtils.dpToPx(300.0F);
        llMainTag.setLayoutParams(params);
      }
      initRecyclerView();
    }
    isFragmentVisible = true;
  }

  @Override
  public void onInvisible() {
    isFragmentVisible = false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void tyreportNewsChanged(EventDispatch.NewsChangeEvent event) {
    if (isFragmentVisible) {
      // Only events whose type name matches this channel's name apply; the null check keeps equals
      // from being called on null.
      if (event.value.getTypeName() != null && event.value.getTypeName().equals(channelName)) {
        Logger.info("NewsChanges", "\u6295\u7814\u9875\u901a\u7528\u9875\u9762 " + channelName + " \u6536\u5230\u6d88\u606f " + JsonUtils.toJson(event.value) + " \u5f53\u524dposition " + adapter.getSelectedPosition());
        if (adapter != null && newsList != null && !newsList.isEmpty()) {
          // The row updated is whichever index the adapter recorded on the last click; the event's
          // own value is only used to match the channel.
          HomeChannelNews news = newsList.get(adapter.getSelectedPosition());
          news.setReadcount(news.getReadcount() + 1);
          // +1 skips the refresh header row of the XRecyclerView
          adapter.notifyItemChanged(adapter.getSelectedPosition() + 1);
        }
      }
    }
  }

  private void initRecyclerView() {
    // Main mode turns off nested scrolling and declares a fixed size, since its adapter always
    // reports five rows.
    if (isMain) {
      rvMainTagItem.setNestedScrollingEnabled(false);
      rvMainTagItem.setHasFixedSize(true);
    }
    // The adapter in main mode pads this empty list in place to five placeholder rows when it is
    // constructed.
    newsList = new ArrayList<>();
    adapter = new MainTagItemAdapter(newsList, getContext(), isMain);
    adapter.setDetailTypeName(channelName);
    rvMainTagItem.setLayoutManager(new LinearLayoutManager(getContext()));
    ((SimpleItemAnimator) rvMainTagItem.getItemAnimator()).setSupportsChangeAnimations(false);
    RDividerItemDecoration decoration = new RDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getContext().getResources().getDrawable(R.drawable.setting_item_divider));
    decoration.setShowLastDivider(false);
    rvMainTagItem.addItemDecoration(decoration);
    rvMainTagItem.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
    // Gestures are enabled only in list mode; completeGestures restores this same state after each
    // request.
    rvMainTagItem.setPullRefreshEnabled(isMain ? false : true);
    rvMainTagItem.setLoadingMoreEnabled(isMain ? false : true);
    rvMainTagItem.setFootViewText("\u6b63\u5728\u52a0\u8f7d\u66f4\u591a...", "\u5df2\u7ecf\u5168\u90e8\u52a0\u8f7d\u5b8c\u6bd5");
    initRefreshHeader();
    ArrowRefreshHeader header = rvMainTagItem.getDefaultRefreshHeaderView();
    header.setRefreshTimeVisible(true);
    rvMainTagItem.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // Each gesture disables the other until completeGestures re-enables both, so a refresh and
        // a load-more are not started together.
        rvMainTagItem.setLoadingMoreEnabled(false);
        isRefreshing = true;
        // Refresh restarts paging at page 1, and isRefreshing makes the response handler clear the
        // list before adding the new page.
        pageIndex = 1;
        loadData();
      }

      @Override
      public void onLoadMore() {
        isLoadingMore = true;
        rvMainTagItem.setPullRefreshEnabled(false);
        loadData();
      }
    });
    // The skeleton shows 5 or 10 placeholder rows, matching the page size, until a refresh
    // response with data hides it.
    this.skeletonScreen = Skeleton.bind(rvMainTagItem).adapter(adapter).load(R.layout.skeleton_ty).shimmer(false)
      .count(isMain ? 5 : 10).show();
    // The first load runs 500 ms later and is flagged as a refresh, so its result replaces the
    // list, triggers notifyDataSetChanged and hides the skeleton.
    rvMainTagItem.postDelayed(new Runnable() {
      @Override
      public void run() {
        isRefreshing = true;
        loadData();
      }
    }, 500);
  }

  private void initRefreshHeader() {
    Context context = getContext();
    ArrowRefreshHeader header = rvMainTagItem.getDefaultRefreshHeaderView();
    // These ids belong to the library's header layout; the refresh time label is taken as the
    // first child of its container.
    TextView tvStatus = header.findViewById(R.id.refresh_status_textview);
    TextView tvLastRefreshTime = header.findViewById(R.id.last_refresh_time);
    LinearLayout llHeaderRefreshTimeContainer = header.findViewById(R.id.header_refresh_time_container);
    TextView tvRefreshTime = (TextView) llHeaderRefreshTimeContainer.getChildAt(0);
    header.setArrowImageView(R.drawable.icon_refresh_arrow);
    tvStatus.setTextColor(context.getResources().getColor(R.color.default_text_color));
    tvLastRefreshTime.setTextColor(context.getResources().getColor(R.color.default_text_color));
    tvRefreshTime.setTextColor(context.getResources().getColor(R.color.default_text_color));

    // The footer's text view is private in the library, so it is reached by reflection
    LoadingMoreFooter footerView = (LoadingMoreFooter) rvMainTagItem.getFootView();
    try {
      Field field = footerView.getClass().getDeclaredField("mText");
      field.setAccessible(true);
      TextView tvMorePanel = (TextView) field.get(footerView);
      tvMorePanel.setTextColor(getContext().getResources().getColor(R.color.default_text_color));
    } catch (NoSuchFieldException | IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  private void loadData() {
    Logger.info("Information", "create MainItemTagView isMain " + isMain);
    // Main mode always asks for page 1 with 5 items; list mode asks for pageIndex with 10 items.
    Disposable disposable = homeApi.getChannelNews(String.valueOf(channelId), isMain ? 1 : pageIndex, isMain ? 5 : 10)
      .compose(ObservableTransformers.ioToMain())
      .subscribe(new Consumer() {
        @Override
        public void accept(Object o) {
          handleResponse((BaseHttpResp) o);
        }

        public void handleResponse(BaseHttpResp<List<HomeChannelNews>> resp) {
          // Runs first, while isLoadingMore and isRefreshing still hold the values it checks.
          completeGestures();
          if (resp.getCode() == 200) {
            // A page is applied when it has items, or on any request that is not a load-more even
            // if empty; an empty load-more page instead marks the list as having no more.
            if ((resp.getData() != null && !resp.getData().isEmpty()) || !isLoadingMore) {
              Logger.info("Information", "MainItemTagView current pageindex " + pageIndex + " pageSize " + (isMain ? 5 : 10) + " data size " + (resp.getData() == null ? 0 : resp.getData().size()));
              if (isRefreshing) {
                newsList.clear();
              }
              // oldSize marks where appended rows start; with 10 rows and a 10-item page the
              // insertion notice is notifyItemRangeInserted(10, 10).
              int oldSize = newsList.size();
              pageIndex++;
              List<HomeChannelNews> datas = resp.getData() != null ? resp.getData() : new ArrayList<HomeChannelNews>();
              // In main mode an empty page adds nothing; otherwise it is cut to five and padded,
              // so 3 items get 2 placeholder rows.
              if (isMain) {
                if (datas.size() != 0) {
                  if (datas.size() > 5) {
                    datas = datas.subList(0, 5);
                  }
                  // pad the main list to 5 rows with placeholder items
                  int differ = 5 - datas.size();
                  if (datas.size() < 5) {
                    for (int i = 0; i < differ; i++) {
                      datas.add(new HomeChannelNews("-999"));
                    }
                  }
                  newsList.addAll(datas);
                }
              } else {
                newsList.addAll(datas);
              }
              // An empty list brings back the skeleton instead of leaving a blank view.
              if (newsList.size() == 0) {
                skeletonScreen.show();
              } else {
                // A refresh replaced every row, so the whole set is redrawn and the skeleton
                // removed.
                if (isRefreshing) {
                  skeletonScreen.hide();
                  adapter.notifyDataSetChanged();
                } else {
                  // Updates that are not refreshes are signalled as insertions of the new rows.
                  // The XRecyclerView wrapper adds its refresh header row itself.
                  adapter.notifyItemRangeInserted(oldSize, newsList.size() - oldSize);
                }
              }
            } else {
              rvMainTagItem.setNoMore(true);
            }
          } else {
            // A non-200 code leaves the list unchanged and shows the server's message.
            ToastManager.showErrorToast(resp.getMsg());
          }
          // Flags are reset whatever the result, ready for the next gesture.
          isRefreshing = false;
          isLoadingMore = false;
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
          // A failed request only ends the gesture and resets the flags; the list and skeleton
          // stay as they were.
          Logger.info("Information", "MainItemTagView load failed " + throwable);
          completeGestures();
          isRefreshing = false;
          isLoadingMore = false;
        }
      });
    disposables.add(disposable);
  }

  private void completeGestures() {
    // Only the gesture that started this request is completed, then both gestures are re-enabled
    // for list mode.
    if (isLoadingMore) {
      rvMainTagItem.loadMoreComplete();
    }
    if (isRefreshing) {
      rvMainTagItem.refreshComplete();
    }
    rvMainTagItem.setPullRefreshEnabled(isMain ? false : true);
    rvMainTagItem.setLoadingMoreEnabled(isMain ? false : true);
  }

  /**
   * Sets the channel name and id directly and also stores the channel in the arguments, where
   * onCreate reads it back on a fresh creation.
   */
  public static MainItemTagView newInstance(InforChannel channel, boolean isLazyLoad) {
    Bundle args = new Bundle(1);
    args.putSerializable("KEY_CHANNEL", channel);
    args.putSerializable("KEY_LAZY", isLazyLoad);
    MainItemTagView fragment = new MainItemTagView();
    fragment.channelName = channel.getName();
    fragment.channelId = channel.getId();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering and disposing here stop events and late responses from reaching this fragment
    // after it is destroyed.
    EventBus.getDefault().unregister(this);
    disposables.dispose();
  }
}
