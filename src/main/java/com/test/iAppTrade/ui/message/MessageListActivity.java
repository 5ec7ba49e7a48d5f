/*
 * Shows one of two message lists in an XRecyclerView, chosen by intent extras: system
 * announcements from AnnouncementStore, or a transaction list filled with twenty sample RMessage
 * rows. initListView reads the extras, sets the title and configures the list, and loadMessages
 * then builds the adapter for the chosen branch. Announcement read state lives in three places,
 * and the item click keeps them in step: a PrefsCache flag per announcement id, the store's unread
 * counter and each item's read observable. The RiskNoticePopupWindow made in loadMessages shows an
 * announcement's text. Back closes it first, and onDestroy releases its web view.
 */
package com.test.iAppTrade.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.WrapContentLinearLayoutManager;
import com.test.iAppTrade.custom.view.CommonNavTitle;
import com.test.iAppTrade.module.bean.Announcement;
import com.test.iAppTrade.module.packets.response.RMessage;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnnouncementStore;
import unnamed.Logger;
import unnamed.PrefsCache;
import unnamed.RiskNoticePopupWindow;

public class MessageListActivity extends BaseActivity {

    /**
     * Values for the ACTIVITY_MESSAGE_TYPE extra. A missing extra falls back to
     * MESSAGE_TYPE_TRANSACTION.
     */
    public static int MESSAGE_TYPE_TRANSACTION = 0;
    public static int MESSAGE_TYPE_SYSTEM = 1;

    @BindView(R.id.xrv)
    XRecyclerView xrv;

    @BindView(R.id.ll_nomessage)
    LinearLayout llNoMessage;
    @BindView(R.id.tv_nomessage)
    TextView tvNoMessage;
    private MessageListAdapter adapter;
    /**
     * Backing list of the transaction adapter. onLoadMore appends to this same list and then hands
     * it back to the adapter.
     */
    private List<RMessage> messages;
    private int messageType = 0;
    /**
     * Created in loadMessages for both branches, but only the system branch's item click shows it.
     */
    private RiskNoticePopupWindow popup;
    /**
     * The same list object is passed to the adapter and to MessageListDecoration. The decoration
     * reads each item's read flag by adapter index, so both see the same order.
     */
    private List<Announcement> announcements;
    /**
     * Picks the store's unread-only list and the unread title and empty text. It only changes what
     * the system type shows.
     */
    private boolean onlyUnread;

    @BindView(R.id.common_title)
    CommonNavTitle commonNavTitle;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // initListView must run first. It reads messageType and onlyUnread from the intent and
        // configures xrv, and loadMessages depends on all three.
        initListView();
        loadMessages();
    }

    private void initListView() {
        Intent intent = getIntent();
        if (intent != null) {
            messageType = intent.getIntExtra("ACTIVITY_MESSAGE_TYPE", MESSAGE_TYPE_TRANSACTION);
            onlyUnread = intent.getBooleanExtra("ACTIVITY_MESSAGE_ONLYSHOW_UNREAD", false);
        }
        // The transaction type gets its own title. Any other type shows the unread or the system
        // title, depending on onlyUnread.
        commonNavTitle.setTitleText(
                (messageType == MESSAGE_TYPE_TRANSACTION)
                        ? getString(R.string.message_transaction)
                        : getString(onlyUnread ? R.string.message_unread : R.string.message_system)
        );
        xrv.setLayoutManager(
                new WrapContentLinearLayoutManager(this)
        );
        xrv.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // Pull refresh and load more both start disabled, and loadMessages disables load more
        // again in each branch.
        xrv.setPullRefreshEnabled(false);
        xrv.setLoadingMoreEnabled(false);
        setFootTextColor((LoadingMoreFooter) xrv.getFootView());
        xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The null check is needed because onDestroy sets xrv to null.
                if (xrv != null) {
                    xrv.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // Appends 20 more sample rows after 2000 ms. It needs messages to be non-null, and
                // messages is only assigned in the transaction branch of loadMessages.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 20; i++) {
                            messages.add(
                                    new RMessage("64565af6s"
                                            , "止损触发" + i
                                            , "螺纹1910"
                                            , "买"
                                            , "平仓"
                                            , "1952365"
                                            , (i % 5 == 0 ? i + "" : "07-11 4:15")
                                            , "18")
                            );
                        }
                        // The runnable fires 2000 ms later and can run after onDestroy has nulled
                        // xrv. The check then skips the list update, though the rows are already
                        // appended to messages.
                        if (xrv != null) {
                            xrv.loadMoreComplete();
                            // setItems only swaps the list reference, so notifyDataSetChanged is
                            // what redraws the rows.
                            adapter.setItems(messages);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, 2000);
            }
        });
    }

    // The footer's text view is private, so its color is set through reflection.
    private void setFootTextColor(LoadingMoreFooter footView){
        try {
            // The name must match the footer's private field. If it is not found, the stack trace
            // is printed and the footer keeps its default colour.
            Field field = footView.getClass().getDeclaredField("mText");
            field.setAccessible(true);
            TextView footerText = (TextView) field.get(footView);
            footerText.setTextColor(getResources().getColor(R.color.default_text_color));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void loadMessages() {
        // Created before the branch, so onBackPressed and onDestroy find a popup whichever type is
        // shown.
        popup = new RiskNoticePopupWindow(this);
        AnnouncementStore store = AnnouncementStore.getInstance();
        announcements = onlyUnread
                ? store.getUnreadAnnouncements()
                : store.getAnnouncements();
        // Copies the persisted "ANNOUNCEMENT_IS_READ_" + id flags into the observables, so rows
        // and header colours show the read state saved earlier.
        for (int i = 0; i < announcements.size(); i++) {
            if (PrefsCache.getDefault().getBoolean("ANNOUNCEMENT_IS_READ_" + announcements.get(i).getId())) {
                announcements.get(i).setReadObservable(true);
            }
        }
        if (messageType == MESSAGE_TYPE_SYSTEM) {
            // With no announcements, the list is hidden and a placeholder is shown instead.
            // tv_place_cloud_order is filled with an unread or system label, and no adapter is
            // set.
            if (announcements == null || announcements.size() <= 0) {
                xrv.setVisibility(View.GONE);
                llNoMessage.setVisibility(View.VISIBLE);
                tvNoMessage.setText(getString(R.string.tv_place_cloud_order, onlyUnread ? "未读消息" : "系统通知"));
                return;
            }
            xrv.setVisibility(View.VISIBLE);
            llNoMessage.setVisibility(View.GONE);
            xrv.setLoadingMoreEnabled(false);
            // The decoration is added only here, so only system announcements get time headers.
            xrv.addItemDecoration(new MessageListDecoration(
                    this, (messageType == MESSAGE_TYPE_SYSTEM), announcements
            ));
            adapter = new MessageListAdapter(announcements, this);
            adapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    popup.showContent(announcements.get(position).getTitle(), announcements.get(position).getContent());
                    popup.showNotice();

                    // The adapter row has already set the observable to true before this listener
                    // runs. The PrefsCache flag is therefore the guard that decrements the unread
                    // counter only once per announcement, and notifyItemChanged redraws that row.
                    if (!PrefsCache.getDefault().getBoolean("ANNOUNCEMENT_IS_READ_" + announcements.get(position).getId())) {
                        xrv.notifyItemChanged(position);
                        AnnouncementStore.getInstance().decrementUnreadAnnouncementCount();
                        PrefsCache.getDefault().putBoolean3("ANNOUNCEMENT_IS_READ_" + announcements.get(position).getId(), true);
                        announcements.get(position).setReadObservable(true);
                    }
                }
            });
            xrv.setAdapter(adapter);
        } else {
            xrv.setLoadingMoreEnabled(false);
            messages = new ArrayList<>();
            // Twenty sample rows. The time is "0", "5", "10" or "15" when i is a multiple of 5 and
            // "07-11 4:15" otherwise. For example, i = 5 gives time "5".
            for (int i = 0; i < 20; i++) {
                RMessage item = new RMessage("64565af6s"
                        , "止损触发" + i
                        , "螺纹1910"
                        , "买"
                        , "平仓"
                        , "1952365"
                        , (i % 5 == 0 ? i + "" : "07-11 4:15")
                        , "18");
                // The rv fields are what the row binding reads. The title wraps the order type in
                // 【】, and the content fills message_content with seven fields of the item.
                item.setRvTitle("【" + getResources().getString(R.string.message_content_type
                        , item.getOrderType()) + "】");
                item.setRvTime(item.getTime());
                item.setRvContent(getResources().getString(R.string.message_content
                        , item.getAccount()
                        , item.getInstrumentId()
                        , item.getSide()
                        , item.getOffset()
                        , item.getVolume()
                        , item.getOrderType()
                        , item.getOrderPrice()));
                // Seeds the observable from the item's own read flag.
                item.setReadObservable(item.isRead());
                item.setRvType(MESSAGE_TYPE_TRANSACTION);
                messages.add(item);
            }
            adapter = new MessageListAdapter(messages, this);
            xrv.setAdapter(adapter);
        }


    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_message_list;
    }

    /**
     * Both back controls just finish the activity.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_back_info})
    void messageListClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_title_back_info:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the popup's web view before super.onDestroy runs.
        if (popup != null) {
            popup.releaseWebView();
        }
        super.onDestroy();
        Logger.info("MessageListActivity", "onDestroy");
        // Destroys and nulls xrv. The null checks in the loading callbacks rely on this.
        if (xrv != null) {
            xrv.destroy();
            xrv = null;
        }
    }

    @Override
    public void onBackPressed() {
        // An open popup is closed first, so it takes a second back press to leave the screen.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("MessageListActivity", "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info("MessageListActivity", "onStop");
    }
}
