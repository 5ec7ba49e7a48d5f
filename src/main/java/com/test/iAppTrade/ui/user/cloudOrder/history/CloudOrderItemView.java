/*
 * Shows one list of conditional-order records, either pending orders or history, in an
 * XRecyclerView, with a placeholder icon and text when the list is empty. The constructor copies
 * the given records, indexes them by key in recordMap and picks the ConditionStrategy whose
 * handler serves refreshes and page loads. initView must run before onRecordReply, since it
 * creates the adapter that onRecordReply notifies. Pull-to-refresh and load-more set refreshing or
 * loadingMore; onRecordReply and onQueryFail both call finishLoading, which ends whichever spinner
 * was started.
 */
package com.test.iAppTrade.ui.user.cloudOrder.history;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.user.cloudOrder.history.adapter.ConditionOrderRecordAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConditionOrderType;
import unnamed.ConditionStrategy;
import unnamed.BaseView3;
import unnamed.Logger;
import unnamed.OrderBase;
import unnamed.TradeLoginService;

public class CloudOrderItemView<T extends OrderBase> extends BaseView3 implements XRecyclerView.LoadingListener {
  /**
   * The list handed to the adapter in initView; onRecordReply changes it in place and then
   * notifies the adapter.
   */
  private List<T> records = new ArrayList<>();
  private ConditionOrderRecordAdapter adapter;
  private ConditionOrderType orderType;
  /**
   * pendingOnly and historyOnly are both derived from showPending and always hold opposite values.
   */
  private boolean pendingOnly;

  private String placeholderText;
  private boolean historyOnly;


  private ConditionStrategy presenter;

  /**
   * Decided once in the constructor. When it is false, no loading listener is set and
   * finishLoading does nothing.
   */
  private boolean refreshEnabled;
  /**
   * Mark a refresh or page load in progress, so that finishLoading completes only the spinner that
   * was actually started.
   */
  private boolean refreshing, loadingMore;

  /**
   * Key index used for membership checks in onRecordReply. If the constructor list holds two
   * records with the same key, both stay in records but the map keeps only the later one.
   */
  private Map<String, OrderBase> recordMap = new HashMap<>();

  @BindView(R.id.tv_place_holder)
  TextView tvPlaceholder;

  @BindView(R.id.icon_place_cloud_order)
  ImageView ivPlaceCloudOrder;

  @BindView(R.id.recycler_view)
  XRecyclerView recyclerView;

  /**
   * recordList's elements are copied into records, so later additions to or removals from
   * recordList are not seen here.
   */
  public CloudOrderItemView(Activity context, ConditionOrderType type, List<T> recordList, boolean showPending) {
    super(context, R.layout.layout_vp_cloud_order_record);

    this.orderType = type;
    pendingOnly = showPending;
    records.clear();
    records.addAll(recordList);

    for (int i = 0; i < records.size(); i++) {
      recordMap.put(records.get(i).getKey(), records.get(i));
    }

    historyOnly = !showPending;
    // The string resource is a format string whose first argument is the type's detail name.
    placeholderText = String.format(getStringRes(R.string.tv_place_cloud_order), type.getDetailName());
    presenter = ConditionStrategy.fromCondition(type);
    // refresh and load more only when logged in (isAms other than 1) and not showing pending orders
    refreshEnabled = TradeLoginService.getInstance().getLoginSession().getIsAms() != 1 && !showPending;
  }


  /**
   * Only stores the formatted text; tvPlaceholder shows it when initView next calls setText.
   */
  public void updatePlaceholder(String holder) {
    placeholderText = String.format(getStringRes(R.string.tv_place_cloud_order), holder);
  }


  @Override
  public void initView() {
    super.initView();

    super.onDataReady();

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // With no item animator, notifyItemChanged and the other notify calls update rows without
    // animation.
    recyclerView.setItemAnimator(null);

    adapter = new ConditionOrderRecordAdapter<>(records, orderType, pendingOnly);

    recyclerView.setLoadingMoreEnabled(refreshEnabled);
    recyclerView.setPullRefreshEnabled(refreshEnabled);
    Logger.verbose("CloudOrderItemView", String.format("enable refresh or loading more[%s],isEnableRefresh[%s],cloudOrderType[%s]",
        !pendingOnly, refreshEnabled, orderType.name()));

    updateEmptyState();
    recyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    tvPlaceholder.setText(placeholderText);

    // This view is registered as the loading listener only here, so the list calls onRefresh and
    // onLoadMore only when refreshEnabled is true.
    if (refreshEnabled) {
      recyclerView.setLoadingListener(this);

      ArrowRefreshHeader refreshHeader = recyclerView.getDefaultRefreshHeaderView();
      recyclerView.setLimitNumberToCallLoadMore(1);
      TextView refreshText = refreshHeader.findViewById(R.id.refresh_status_textview);

      refreshHeader.setArrowImageView(R.drawable.icon_refresh_arrow);
      refreshText.setTextColor(getColorRes(R.color.default_text_color));
      tintFooterText((LoadingMoreFooter) recyclerView.getFootView());

      // An empty starting list triggers an immediate refresh. refreshing is set so that the next
      // onRecordReply or onQueryFail completes it.
      if (records.isEmpty()) {
        recyclerView.refresh();
        refreshing = true;
      }
    }
  }


  /**
   * Reads the footer's private mText field by reflection to recolor its text. A missing or
   * inaccessible field only prints a stack trace and leaves the footer text color unchanged.
   */
  private void tintFooterText(LoadingMoreFooter footerView) {
    try {
      Field textField = footerView.getClass().getDeclaredField("mText");
      textField.setAccessible(true);
      TextView footerText = ((TextView) textField.get(footerView));
      footerText.setTextColor(getColorRes(R.color.default_text_color));
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  /**
   * Updates the list with an order reply: the record is added, replaced or removed
   * depending on its state and whether this view shows history.
   *
   * @param orderBase   order
   * @param activeCount active count
   */

  @SuppressWarnings("unchecked")
  public void onRecordReply(T orderBase, int activeCount) {
    boolean notExecuted = orderBase.isNotExecuted();
    // An existing key is replaced when this view shows history or notExecuted is true, and
    // removed otherwise. A new key is added only when notExecuted differs from historyOnly: a
    // history view with notExecuted false adds it, and a pending view with notExecuted true adds it.
    if (recordMap.containsKey(orderBase.getKey())) {
      // A linear scan finds the index needed for the adapter notification. For example, with three
      // records and the key at index 1, a pending-view removal calls notifyItemRemoved(1) and
      // leaves two records.
      for (int i = 0; i < records.size(); i++) {
        if (records.get(i).getKey().equals(orderBase.getKey())) {
          if (historyOnly || notExecuted) {
            records.set(i, orderBase);
            adapter.notifyItemChanged(i);
            recordMap.put(orderBase.getKey(), orderBase);
          } else {
            records.remove(i);
            adapter.notifyItemRemoved(i);
            recordMap.remove(orderBase.getKey());
          }
          break;
        }
      }
    } else {
      if ((notExecuted && !historyOnly) || (!notExecuted && historyOnly)) {
        recordMap.put(orderBase.getKey(), orderBase);
        records.add(orderBase);
        adapter.notifyItemInserted(records.size() - 1);
      }
    }

    // A full refresh follows the targeted notification; then any active spinner is closed and the
    // placeholder visibility is recomputed for the new size.
    adapter.notifyDataSetChanged();
    finishLoading();
    Logger.verbose("CloudOrderItemView", String.format("onRecordReply current list count[%d]", records.size()));
    updateEmptyState();
  }

  /**
   * After a failed page load, setNoMore(true) stops further load-more attempts; a failed refresh
   * only closes its spinner.
   */
  public void onQueryFail() {
    if (loadingMore) {
      recyclerView.setNoMore(true);
    }

    finishLoading();
    updateEmptyState();
    Logger.verbose("CloudOrderItemView", String.format("onQryFail current list count[%d]", records.size()));
  }

  /**
   * Each flag is cleared after its spinner completes, so a second call does nothing until a new
   * refresh or page load starts.
   */
  public void finishLoading() {
    if (refreshEnabled) {
      if (refreshing) {
        recyclerView.refreshComplete();
        refreshing = false;
      }

      if (loadingMore) {
        recyclerView.loadMoreComplete();
        loadingMore = false;
      }
    }
  }


  /**
   * Toggles the list and the placeholder pair so that exactly one of them is visible.
   */
  private void updateEmptyState() {
    if (records.isEmpty()) {
      recyclerView.setVisibility(View.GONE);
      tvPlaceholder.setVisibility(View.VISIBLE);
      ivPlaceCloudOrder.setVisibility(View.VISIBLE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
      tvPlaceholder.setVisibility(View.GONE);
      ivPlaceCloudOrder.setVisibility(View.GONE);
    }
  }


  @Override
  public void onPause() {

  }

  @SuppressWarnings("unchecked")
  @Override
  public void onRefresh() {
    refreshing = true;
    presenter.getHandler().refresh();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onLoadMore() {
    loadingMore = true;
    presenter.getHandler().loadPage();
  }
}
