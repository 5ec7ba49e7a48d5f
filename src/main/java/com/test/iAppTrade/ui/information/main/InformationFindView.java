/*
 * Builds the find page's tab strip and pager from a server channel list. Becoming visible shows a
 * skeleton list and starts loadChannels. A successful response merges the five fixed channels with
 * the server's other channels and reorders them by a sequence saved in prefs. It then creates one
 * page per channel by page type, binds the tab navigator to the pager and selects a tab. A sticky
 * TextEvent names a fixed tab to open; if it arrives before the pages exist, its index waits in
 * pendingTab. The edit popup lets the user pick, subscribe and reorder channels; on dismiss, a
 * changed count or order rebuilds the pages and saves the new order.
 */
package com.test.iAppTrade.ui.information.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.ControllableViewPager;
import com.test.iAppTrade.custom.view.indicator.CommonPagerIndicator;
import com.test.iAppTrade.custom.view.indicator.PagerTitle;
import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.ui.information.base.InformationTagVPA;
import com.test.iAppTrade.ui.information.base.InformationTagView;
import com.test.iAppTrade.ui.information.drag.DragAdapter;
import com.test.iAppTrade.ui.information.main.find.ActivityNewsPager;
import com.test.iAppTrade.ui.information.main.find.AnnouncementNewsPager;
import com.test.iAppTrade.ui.information.main.find.CommonNewsStylePager1;
import com.test.iAppTrade.ui.information.main.find.FastNewsPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiProvider;
import unnamed.ChannelEditWindow;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatch;
import unnamed.FoundApi;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.ObservableTransformers;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.PrefsCache;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.ToastManager;

public class InformationFindView extends InformationTagView {

    /**
     * Five fixed channels shared by every instance. buildPages adds them first and skips server
     * entries with the same names, and the order save and restore use its size as the index where
     * reorderable channels start.
     */
    private static final List<InforChannel> defaultChannels;

    static {
        defaultChannels = new ArrayList<>(5);
        defaultChannels.add(new InforChannel("要闻", Integer.MIN_VALUE, 1, 0, "/mobile_getNewsByTypeName.action"));
        defaultChannels.add(new InforChannel("快讯", Integer.MIN_VALUE, 3, 0, "/mobile_getNewsByTypeName.action"));
        defaultChannels.add(new InforChannel("公告", Integer.MIN_VALUE, 2, 0, "/mobile_getNewsByTypeName.action"));
        defaultChannels.add(new InforChannel("活动", Integer.MIN_VALUE, 4, 0, "/mobile_getMetting.action"));
        defaultChannels.add(new InforChannel("公司新闻", Integer.MIN_VALUE, 1, 0, "/mobile_getNewsByTypeName.action"));
    }

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp)
    ControllableViewPager vp;
    @BindView(R.id.rv_skeleton)
    RecyclerView rvSkeleton;

    /**
     * Attached to the indicator in setupNavigator.
     */
    private FragmentContainerHelper magicIndicatorHelper = new FragmentContainerHelper();
    private InformationTagVPA pagerAdapter;
    private FoundApi foundApi;
    /**
     * Holds one page per shown tab; the navigator's count and the popup's subscribed count are
     * both compared against its size.
     */
    private List<InformationTagView> pageViews = new ArrayList<>();
    private CompositeDisposable disposables = new CompositeDisposable();
    private ChannelEditWindow dragPopup;
    /**
     * Reused by saveChannelOrder as the tag-id to index map written to prefs; it is created in
     * setupDragPopup, so saving needs the popup set up first.
     */
    private Map<String, String> sequenceMap;
    /**
     * Set from the popup's edit-mode callback and reset in moreClick. On dismiss it forces a
     * rebuild even when the subscribed count is unchanged, and it sends selection to tab 0 after
     * that rebuild.
     */
    private boolean orderChanged = false;
    private List<InforChannel> channels = new ArrayList<>();
    /**
     * Last tab picked in the popup, reselected after a rebuild when the order did not change.
     */
    private int selectedPosition;
    /**
     * Tab index asked for by a TextEvent before the pager existed; -1 means none, and loadChannels
     * then opens tab 0.
     */
    private int pendingTab = -1;
    /**
     * Becomes true once pages and navigator exist; after that, TextEvents switch tabs at once
     * instead of storing pendingTab.
     */
    private boolean pagerReady = false;
    private SkeletonScreen skeletonAdapter;
    /**
     * Tracks whether the last channel request succeeded, so hiding the page can retry a failed
     * load.
     */
    private boolean channelsLoaded = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guards against a second register call, which EventBus rejects with an exception;
        // registering also delivers any sticky TextEvent already posted straight to
        // mainFragmentClick.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {
        if (visible) {
            // buildPages appends to channels, so a fresh list is needed on each visible pass or
            // the previous load's channels would be repeated.
            channels = new ArrayList<>();
            setupRecyclerView();
            loadChannels();
        } else {
            Logger.info("InformationFindView", "板块是否有数据 " + channelsLoaded);
            // When hidden without a successful load, the request is retried so data is ready for
            // the next visit.
            if (!channelsLoaded) {
                loadChannels();
            }
        }
    }

    private void setupRecyclerView() {
        rvSkeleton.setLayoutManager(new LinearLayoutManager(getContext()));
        // The skeleton placeholder stays until a successful response hides rvSkeleton; failures
        // show it again.
        skeletonAdapter = Skeleton.bind(rvSkeleton)
                .adapter(new FixedNewsStyleAdapter1(new ArrayList<>(), getContext()))
                .load(R.layout.skeleton_common_news_style)
                .shimmer(false)
                .show();
    }

    private void loadChannels() {
        // Cancels any earlier request still running so two responses cannot both append to
        // channels and rebuild the pages.
        disposables.clear();
        foundApi = ApiProvider.getInstance().getFoundApi();
        Disposable disposable = foundApi.getInforChannels()
                .compose(ObservableTransformers.<BaseHttpResp<List<InforChannel>>>ioToMain())
                .subscribe(new Consumer<BaseHttpResp<List<InforChannel>>>() {
                    @Override
                    public void accept(BaseHttpResp<List<InforChannel>> resp) {
                        // Only code 200 counts as success; any other code or an error leaves the
                        // pager as it was and shows the skeleton.
                        if (resp.getCode() == 200) {
                            channelsLoaded = true;
                            rvSkeleton.setVisibility(View.GONE);
                            Logger.info("InformationFindView", "发现页面获取所有板块成功 size " + resp.getData().size());
                            // Order matters: pages must exist before the navigator reads pageViews
                            // for its count, and pagerReady must be set before selectTab so later
                            // TextEvents switch directly.
                            buildPages(resp.getData());
                            setupNavigator();
                            pagerReady = true;
                            // Opens the tab a TextEvent asked for during loading, otherwise the
                            // first tab; pendingTab is not reset here.
                            selectTab(pendingTab != -1 ? pendingTab : 0);
                            // The popup is created only after success, so moreClick cannot open it
                            // until channels have loaded.
                            setupDragPopup();
                        } else {
                            channelsLoaded = false;
                            Logger.info("InformationFindView", "板块获取失败");
                            ToastManager.showErrorToast(resp.getMsg());
                            rvSkeleton.setVisibility(View.VISIBLE);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        channelsLoaded = false;
                        Logger.info("InformationFindView", "板块获取失败");
                        rvSkeleton.setVisibility(View.VISIBLE);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Rebuilds pageViews from scratch but appends to channels, relying on onUserVisibleChanged to
     * have emptied channels first.
     */
    private void buildPages(List<InforChannel> data) {
        pageViews.clear();
        channels.addAll(defaultChannels);
        for (InforChannel channel : data) {
            final String name = channel.getName();
            // Server entries named like a fixed channel are dropped so that channel appears once;
            // the rest are retyped and given the client news url.
            if (!name.equals("要闻") && !name.equals("快讯") && !name.equals("公告") && !name.equals("活动") && !name.equals("公司新闻")) {
                channel.setType(DragAdapter.TYPE_CHANNEL);
                channel.setUrl("/mobile_getNewsForMobileClient.action");
                channels.add(channel);
            }
        }
        // Reorders before pages are created, so page order follows the saved sequence.
        restoreChannelOrder(channels);
        for (InforChannel channel : channels) {
            // Page type picks the page class; e.g. pageType 3 gives a FastNewsPager with the
            // channel's name and url, while 4 gives an ActivityNewsPager without arguments.
            switch (channel.getPageType()) {
                case 1:
                    pageViews.add(CommonNewsStylePager1.newInstance(channel.getName(), channel.getUrl(), channel));
                    break;
                case 2:
                    pageViews.add(AnnouncementNewsPager.newInstance(channel.getName(), channel.getUrl()));
                    break;
                case 3:
                    pageViews.add(FastNewsPager.newInstance(channel.getName(), channel.getUrl()));
                    break;
                case 4:
                    pageViews.add(ActivityNewsPager.newInstance());
                    break;
                // Any other page type gets a page only when booked, so an unbooked channel stays
                // in channels without a page.
                default:
                    if (channel.isBooked()) {
                        pageViews.add(CommonNewsStylePager1.newInstance(channel.getName(), channel.getUrl(), channel));
                    }
                    break;
            }
        }
        pagerAdapter = new InformationTagVPA(getChildFragmentManager(), pageViews);
        vp.setAdapter(pagerAdapter);
        // Keeps every page alive off screen; with one page this passes 0 and with none -1, which
        // ViewPager treats as below its minimum and replaces with its default.
        vp.setOffscreenPageLimit(pageViews.size() - 1);
    }


    /**
     * Built anew on each call, so after applyDragResult the strip matches the new page list.
     */
    private void setupNavigator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        // Pivot scrolling keeps the selected title about a quarter of the strip's width from its
        // left edge while the strip scrolls.
        navigator.setScrollPivotX(0.25f);
        navigator.setSmoothScroll(true);
        navigator.setEnablePivotScroll(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                final PagerTitle title = new PagerTitle(context);
                // Titles are read from channels by the same index as pages, so page i has to
                // belong to channels entry i.
                title.setText(channels.get(position).getName());
                title.setTextSize(14);
                title.setNormalColor(context.getResources().getColor(R.color.indicator_text_normal));
                title.setSelectedColor(context.getResources().getColor(R.color.indicator_text_selected));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks go through selectTab, which bounds-checks and clears a sticky
                        // TextEvent, rather than setting the pager directly.
                        selectTab(position);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                int indicatorWidth = context.getResources().getDimensionPixelSize(R.dimen.abc_dip_30);
                indicator.setDrawableHeight(context.getResources().getDimensionPixelSize(R.dimen.abc_indicator_height));
                indicator.setDrawableWidth(indicatorWidth);
                indicator.setIndicatorDrawable(context.getResources().getDrawable(R.drawable.tab_indicator));
                indicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        magicIndicatorHelper.attachMagicIndicator(indicator);
        // Ties pager scrolling to the indicator so swipes move the selection.
        ViewPagerHelper.bind(indicator, vp);
    }


    private void setupDragPopup() {
        // Fresh map for each popup; saveChannelOrder writes into it.
        sequenceMap = new HashMap<>();
        dragPopup = new ChannelEditWindow(getContext(), new DragAdapter.DragListener() {
            @Override
            public void onItemSelected(int position) {
                Logger.info("dragadapter", "position " + position);
                // Remembered so applyDragResult can reopen this tab if the popup's dismissal
                // triggers a rebuild.
                selectedPosition = position;
                dragPopup.dismiss();
                selectTab(position);
            }

            @Override
            public void onEditModeChanged(boolean editMode) {
                orderChanged = editMode;
            }
        });
        dragPopup.setFixedCount(1);
        // Passes the number of shown pages along with all channels, including unbooked ones.
        dragPopup.setChannels(pageViews.size(), channels);
        // 弹框消失时，若订阅数量或顺序有变则重建页面并保存顺序
        dragPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The null check skips the rebuild when the popup has no adapter.
                if (dragPopup.getAdapter() != null) {
                    dragPopup.getAdapter().exitEditMode();
                    // Example: 7 pages shown and 6 subscribed after editing triggers a rebuild; 7
                    // and 7 triggers it only when orderChanged is true.
                    if (dragPopup.getAdapter().getSubscribedCount() != pageViews.size() || orderChanged) {
                        Logger.info("dragadapter", "重新排序 selectedSize " + dragPopup.getAdapter().getSubscribedCount() + " infoTagViewsSize " + pageViews.size());
                        applyDragResult();
                        // Saves from the rebuilt pageViews, so the stored indexes are the new page
                        // positions.
                        saveChannelOrder(pageViews);
                    }
                }
            }
        });
    }

    /**
     * 保存默认板块之后各板块的顺序
     */
    private void saveChannelOrder(List<InformationTagView> tagList) {
        sequenceMap.clear();
        // Only positions past the fixed channels are stored; e.g. pages [five fixed, tag 30, tag
        // 12] give {"30":"5","12":"6"}.
        for (int i = defaultChannels.size(); i < tagList.size(); i++) {
            sequenceMap.put(String.valueOf(tagList.get(i).tagId), String.valueOf(i));
        }
        String orderJson = JsonUtils.toJson(sequenceMap);
        Logger.infoSecond("popupwindow", "save_result: " + orderJson);
        PrefsCache.getDefault().putString("KEY_SEQUENCE_OF_FIND", orderJson);
    }

    /**
     * 读取已保存的板块顺序，并按顺序重新排序
     */
    private void restoreChannelOrder(List<InforChannel> allTags) {
        // With nothing saved, the list keeps the server's order.
        String savedOrderJson = PrefsCache.getDefault().getString("KEY_SEQUENCE_OF_FIND");
        if (!TextUtils.isEmpty(savedOrderJson)) {
            Logger.infoSecond("popupwindow", "发现页存储的顺序: " + savedOrderJson);
            Map<String, String> savedOrder = JsonUtils.fromJson(savedOrderJson);
            // Seq is set only past the fixed channels. With saved {"30":"5"}, booked channel 30
            // gets seq 5, while a booked channel missing from the map and every unbooked one get
            // 9999 and sort after saved ones.
            for (int i = defaultChannels.size(); i < allTags.size(); i++) {
                InforChannel tag = allTags.get(i);
                if (tag.isBooked()) {
                    if (savedOrder.keySet().contains(String.valueOf(tag.getId()))) {
                        tag.setSeq(Integer.valueOf(String.valueOf(savedOrder.get(String.valueOf(tag.getId())))));
                    } else {
                        tag.setSeq(9999);
                    }
                } else {
                    tag.setSeq(9999);
                }

            }
            // Ascending by seq over the whole list, fixed channels included; Collections.sort is
            // stable, so equal seqs such as the 9999 ones keep their server order.
            Collections.sort(allTags, new Comparator<InforChannel>() {
                @Override
                public int compare(InforChannel tag1, InforChannel tag2) {
                    return tag1.getSeq() < tag2.getSeq() ? -1 : (tag1.getSeq() == tag2.getSeq() ? 0 : 1);
                }
            });
        }
    }

    private void applyDragResult() {
        // Takes the popup's edited channel list in its new order and drops its first entry; the
        // loop then turns the first getSubscribedCount() entries into pages.
        channels.clear();
        channels.addAll(dragPopup.getAdapter().getChannels());
        channels.remove(0);

        pageViews.clear();
        Logger.info("popupwindow", "取消弹框后，选择的大小是 " + dragPopup.getAdapter().getSubscribedCount());
        for (int i = 0; i < dragPopup.getAdapter().getSubscribedCount(); i++) {
            InforChannel channel = channels.get(i);
            Logger.info("popupwindow", "取消弹框后，channels " + channel.getName() + " pageType " + channel.getPageType() + " id " + channel.getId());
            switch (channel.getPageType()) {
                case 1:
                    pageViews.add(CommonNewsStylePager1.newInstance(channel.getName(), channel.getUrl(), channel));
                    break;
                case 2:
                    pageViews.add(AnnouncementNewsPager.newInstance(channel.getName(), channel.getUrl()));
                    break;
                case 3:
                    pageViews.add(FastNewsPager.newInstance(channel.getName(), channel.getUrl()));
                    break;
                case 4:
                    pageViews.add(ActivityNewsPager.newInstance());
                    break;
                default:
                    // Unlike buildPages, every default-type channel in range gets a page, since
                    // only the subscribed part of the list is read.
                    pageViews.add(CommonNewsStylePager1.newInstance(channel.getName(), channel.getUrl(), channel));
                    break;
            }
        }

        // The navigator is rebuilt before the new adapter is set; its titles read the updated
        // channels.
        setupNavigator();
        Logger.info("popupwindow", "refreshViews infoTagViews " + pageViews.size());
        pagerAdapter = new InformationTagVPA(getChildFragmentManager(), pageViews);
        vp.setAdapter(pagerAdapter);
        vp.setOffscreenPageLimit(pageViews.size() - 1);
        // If the order was not edited, the tab picked in the popup is reopened; after a reorder
        // the first tab opens.
        selectTab(!orderChanged ? selectedPosition > pageViews.size() ? pageViews.size() : selectedPosition : 0);
    }

    private void selectTab(int position) {
        // Out-of-range requests are ignored, e.g. a pendingTab of 4 when fewer than five pages
        // exist, or any tab while pageViews is empty.
        if (position < 0 || position >= pageViews.size()) return;
        vp.setCurrentItem(position);
        // Clears the sticky TextEvent once a tab has been switched to; InformationFragment leaves it
        // for this page, which registers after it.
        final EventDispatch.TextEvent event = EventBus.getDefault().getStickyEvent(EventDispatch.TextEvent.class);
        if (event != null) EventBus.getDefault().removeStickyEvent(event);
    }

    @OnClick(R.id.iv_more)
    public void moreClick() {
        // channels is empty until a load succeeds, and dragPopup exists only after one.
        if (channels.size() > 0) {
            if (dragPopup != null) {
                // Resets change tracking so the dismiss check only reacts to edits made while this
                // popup is open.
                orderChanged = false;
                dragPopup.getAdapter().setHasChanges(false);
                dragPopup.showAtBottom();
            }
        } else {
            ToastManager.showErrorToast("暂无更多板块内容");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the channel request so its callbacks don't touch views after destroy.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    // 页面尚未建好时先记下要切换的页签
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void mainFragmentClick(EventDispatch.TextEvent event) {
        // Sticky, so a TextEvent posted before this page registers is still delivered when it
        // does.
        Logger.info("InformationTransferEvent", "informationFindView 接收到数据 " + event.value);
        int position;
        // Each index is the position of that name in defaultChannels, e.g. the fourth fixed name
        // maps to 3; unknown names open tab 0.
        switch (event.value) {
            case "快讯":
                position = 1;
                break;
            case "公告":
                position = 2;
                break;
            case "公司新闻":
                position = 4;
                break;
            case "活动":
                position = 3;
                break;
            default:
                position = 0;
                break;
        }
        if (pagerReady) {
            selectTab(position);
        } else {
            pendingTab = position;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_information_main;
    }
}
