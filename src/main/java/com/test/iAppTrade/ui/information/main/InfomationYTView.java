/*
 * Shows the research channels as swipeable pages with a title strip. It fetches the channel list,
 * orders the subscribed channels by a position map saved in preferences, builds one
 * MainItemTagView per subscribed channel, and wires them to the ViewPager and the MagicIndicator.
 * A popup lets the user pick or reorder channels. When it closes with changes, the pages are
 * rebuilt from the popup adapter, the order is saved back, and a BooleanEvent(false) is posted.
 * The indicator adapter reads infoTagViews directly and the pager adapter is given the same list
 * object, so the list is cleared and refilled in place rather than replaced.
 */
package com.test.iAppTrade.ui.information.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.test.iAppTrade.ui.main.MainItemTagView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelEditWindow;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatch;
import unnamed.HomeApi;
import unnamed.HomeApiImpl;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.ObservableTransformers;
import unnamed.PrefsCache;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.ToastManager;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * @Description: 信息页面 - 投研
 */

public class InfomationYTView extends InformationTagView {
    private static final String TAG = "InfomationYTView";
    //导航
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp)
    ControllableViewPager vp;
    @BindView(R.id.rv_skeleton)
    RecyclerView rvSkeleton;
    /**
     * Attached to the indicator each time the title strip is rebuilt.
     */
    private FragmentContainerHelper indicatorBinder = new FragmentContainerHelper();
    /**
     * Pages currently shown; its order is both the tab order and the pager order.
     */
    private List<InformationTagView> infoTagViews = new ArrayList<>();
    private InformationTagVPA tagPagerAdapter;
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private HomeApi homeApi;
    private SkeletonScreen skeletonScreen;
    private ChannelEditWindow dragPopup;
    /**
     * Last position tapped in the popup, used to choose the page after a rebuild.
     */
    private int selectedIndex;
    /**
     * Set by the popup's edit-mode callback and reset to false whenever the popup opens; when
     * true, a dismiss rebuilds the pages and jumps to page 0.
     */
    private boolean sequenceChanged = false;
    /**
     * Created in setupDragPopup, so saveSequence only works after a successful load.
     */
    private Map<String, String> sequenceMap;

    private List<InforChannel> channels = new ArrayList<>();
    /**
     * True only after a response with code 200 and a non-empty channel list.
     */
    private boolean hasData = false;
    /**
     * Last successful response; the popup and the more-button check read its data.
     */
    private BaseHttpResp<List<InforChannel>> channelResp;

    @Override
    public int getLayoutId() {
        return R.layout.layout_information_main;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestChannels depends on this, so no request may run before onCreate.
        homeApi = new HomeApiImpl();
        // The guard avoids a second registration when onCreate runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // Becoming visible always reloads with the skeleton; becoming hidden retries quietly only
        // if the last load produced no channels.
        if (visible){
            reloadAll();
        }else {
            Logger.info(TAG, "板块是否有数据 " + hasData);
            if (!hasData) {
                requestChannels();
            }
        }
    }


    /**
     * Only a true value reloads; the false value posted by this view after a reorder is ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainFragmentTYStatus(EventDispatch.BooleanEvent event) {
        Logger.info(TAG, "投研重新请求 " + event.value);
        if (event.value) {
            reloadAll();
        }

    }

    private void reloadAll() {
        showSkeleton();
        requestChannels();
    }

    /**
     * Each call makes a new layout manager and skeleton screen over an empty placeholder adapter.
     */
    private void showSkeleton() {
        rvSkeleton.setLayoutManager(new LinearLayoutManager(getContext()));
        skeletonScreen = Skeleton.bind(rvSkeleton)
                .adapter(new FixedNewsStyleAdapter1(new ArrayList<>(), getContext()))
                .load(R.layout.skeleton_ty)
                .shimmer(false)
                .show();
    }

    /**
     * Clears the pages and notifies the adapter before the request, so stale pages disappear while
     * loading. Only code 200 counts as success; any other code or an error leaves the skeleton
     * visible. The disposable is kept so onDetach can cancel a request still in flight.
     */
    private void requestChannels() {
        infoTagViews.clear();
        if (tagPagerAdapter != null) {
            tagPagerAdapter.notifyDataSetChanged();
        }
        Disposable disposable = homeApi.getChannels()
                .compose(ObservableTransformers.<BaseHttpResp<List<InforChannel>>>ioToMain())
                .subscribe(new Consumer<BaseHttpResp<List<InforChannel>>>() {
                    @Override
                    public void accept(BaseHttpResp<List<InforChannel>> response) {
                        if (response.getCode() == 200) {
                            rvSkeleton.setVisibility(View.GONE);
                            handleChannels(response);

                        } else {
                            hasData = false;
                            rvSkeleton.setVisibility(View.VISIBLE);
                            ToastManager.showFailureToast(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.info(TAG, "板块请求失败 " + throwable);
                        hasData = false;
                        rvSkeleton.setVisibility(View.VISIBLE);
                    }
                });
        subscriptions.add(disposable);
    }


    private void handleChannels(BaseHttpResp<List<InforChannel>> response) {
        // Stored before the pages are built because setupDragPopup reads it.
        channelResp = response;
        channels = response.getData();
        if (channels.size() > 0) {
            hasData = true;
            infoTagViews.clear();
            sortChannels(channels);
            // A new adapter is made over infoTagViews, which sortChannels has just filled.
            tagPagerAdapter = new InformationTagVPA(getChildFragmentManager(), infoTagViews);
            if (vp != null) {
                vp.setAdapter(tagPagerAdapter);
                // Keeps every page alive; for example 5 pages give a limit of 4. With one page the
                // limit is 0, which ViewPager raises to 1.
                vp.setOffscreenPageLimit(infoTagViews.size() - 1);
            }
            // The popup is set up before the indicator; it needs channelResp and the page count
            // set above.
            setupDragPopup();
            setupIndicator();
        } else {
            ToastManager.showErrorToast("没有获取到板块信息");
            hasData = false;
            rvSkeleton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the title strip from infoTagViews. A pivot of 0.25 scrolls the selected title
     * toward a quarter of the strip's width. Tapping a title goes through selectPage.
     * ViewPagerHelper keeps the strip in step with swipes.
     */
    private void setupIndicator() {
        Logger.info(TAG, "infoTagViews.size() " + infoTagViews.size());
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setSmoothScroll(true);
        commonNavigator.setEnablePivotScroll(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return infoTagViews.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                PagerTitle pagerTitle = new PagerTitle(context);
                Logger.info(TAG, "Tag name = " + infoTagViews.get(position).channelName);
                pagerTitle.setText(infoTagViews.get(position).channelName);
                pagerTitle.setTextSize(14);
                pagerTitle.setNormalColor(context.getResources().getColor(R.color.indicator_text_normal));
                pagerTitle.setSelectedColor(context.getResources().getColor(R.color.indicator_text_selected));
                pagerTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPage(position);
                    }
                });
                return pagerTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator pagerIndicator = new CommonPagerIndicator(context);
                pagerIndicator.setDrawableHeight(context.getResources().getDimensionPixelSize(R.dimen.abc_indicator_height));
                int width = context.getResources().getDimensionPixelSize(R.dimen.abc_dip_30);
                pagerIndicator.setDrawableWidth(width);
                Drawable drawable = context.getResources().getDrawable(R.drawable.tab_indicator);
                pagerIndicator.setIndicatorDrawable(drawable);
                pagerIndicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                return pagerIndicator;
            }
        });
        if (indicator != null) {
            indicator.setNavigator(commonNavigator);
            indicatorBinder.attachMagicIndicator(indicator);
            ViewPagerHelper.bind(indicator, vp);
        }
    }

    /**
     * The dismiss listener rebuilds only when the subscribed count differs from the page count or
     * the order was edited. Otherwise closing the popup changes nothing. Tapping an item closes
     * the popup before switching page.
     */
    private void setupDragPopup() {
        sequenceMap = new HashMap<>();
        dragPopup = new ChannelEditWindow(getActivity(), new DragAdapter.DragListener() {
            @Override
            public void onItemSelected(int pos) {
                Logger.info("dragadapter", "position " + pos);
                selectedIndex = pos;
                dragPopup.dismiss();
                selectPage(selectedIndex);
            }

            @Override
            public void onEditModeChanged(boolean changed) {
                sequenceChanged = changed;
            }
        });
        // The first 2 channels are passed as fixed.
        dragPopup.setFixedCount(2);
        dragPopup.setChannels(infoTagViews.size(), channelResp.getData());
        dragPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dragPopup.getAdapter() != null) {
                    dragPopup.getAdapter().exitEditMode();
                    if (dragPopup.getAdapter().getSubscribedCount() != infoTagViews.size() || sequenceChanged) {
                        Logger.info("dragadapter", "重新排序 selectedSize " + dragPopup.getAdapter().getSubscribedCount() + " infoTagViewsSize " + infoTagViews.size());
                        refreshTagViews();
                        saveSequence(infoTagViews);
                        Logger.info(TAG, "投研发送重新请求");
                        // Tells other subscribers the order changed; mainFragmentTYStatus here
                        // ignores false, so this view does not reload itself.
                        EventDispatch.postIfRegistered(new EventDispatch.BooleanEvent(false));

                    }
                }
            }
        });
    }

    /**
     * Page i takes adapter entry i + 1, so the adapter's first entry never becomes a page. For
     * example, a subscribed count of 3 maps entries 1, 2 and 3 to pages 0, 1 and 2. Only page 0 is
     * built with false as the second argument.
     */
    private void refreshTagViews() {
        infoTagViews.clear();
        for (int i = 0; i < dragPopup.getAdapter().getSubscribedCount(); i++) {
            List<InforChannel> adapterChannels = dragPopup.getAdapter().getChannels();
            InforChannel channel = adapterChannels.get(i + 1);
            MainItemTagView tagView = MainItemTagView.newInstance(channel, i != 0);
            tagView.isMain = false;
            infoTagViews.add(tagView);
        }
        setupIndicator();
        Logger.info("popupwindow", "refreshViews infoTagViews " + infoTagViews.size());
        // The existing adapter is notified, not replaced, because it was given this same list.
        tagPagerAdapter.notifyDataSetChanged();
        vp.setOffscreenPageLimit(infoTagViews.size());

        // After a reorder the first page is shown. Otherwise selectedIndex is clamped to the last
        // page; for example, index 4 with 3 pages shows page 2.
        int showPage = 0;
        if (!sequenceChanged) {
            if (selectedIndex >= infoTagViews.size()) {
                showPage = infoTagViews.size() - 1;
            } else if (selectedIndex < infoTagViews.size()) {
                showPage = selectedIndex;
            }
        }
        selectPage(showPage);


    }

    /**
     * Stores channel id to position as strings in a JSON map that sortChannels reads back. For
     * example, ids 12 and 7 in that order give {"12":"0","7":"1"}.
     */
    private void saveSequence(List<InformationTagView> infoTagViews) {
        sequenceMap.clear();
        for (int j = 0; j < infoTagViews.size(); j++) {
            sequenceMap.put(String.valueOf(infoTagViews.get(j).channelId), String.valueOf(j));
        }
        String sequenceResult = JsonUtils.toJson(sequenceMap);
        Logger.infoSecond("popupwindow", "save_result: " + sequenceResult);
        PrefsCache.getDefault().putString("KEY_SEQUENCE_OF_TY_REPORT", sequenceResult);
    }

    /**
     * Out-of-range pages are ignored, so an index from the popup that has no page does nothing.
     */
    private void selectPage(int page) {
        if ((page >= 0) && (page < infoTagViews.size())) {
            vp.setOffscreenPageLimit(infoTagViews.size());
            vp.setCurrentItem(page);
        }
    }

    /**
     * Returns before any channels have loaded. Opening resets both change flags, so a dismiss only
     * rebuilds for edits made during this opening.
     */
    @OnClick(R.id.iv_more)
    public void infomationTYViewClick() {
        if (channelResp == null || channelResp.getData() == null || channelResp.getData().isEmpty()) {
            return;
        }
        if (channelResp.getData().size() > 0) {
            //Show the Popup Window
            if (dragPopup != null) {
                sequenceChanged = false;
                dragPopup.getAdapter().setHasChanges(false);
                dragPopup.showAtBottom();
            }
        }
    }

    /**
     * CompositeDisposable.clear disposes pending requests but leaves the container usable, so a
     * later reload can add to it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        subscriptions.clear();
    }

    /**
     * Matches the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * When a saved order exists, a subscribed channel found in it gets its saved position. Every
     * other channel gets 9999, and the list is sorted ascending. Collections.sort is stable, so
     * channels tied at 9999 keep the server's order. For example, {"12":"1","7":"0"} puts 7 first,
     * 12 second, then the rest. Pages are built for the subscribed channels. If none are
     * subscribed, every channel becomes a page.
     */
    private void sortChannels(List<InforChannel> allChannels) {
        String savedOrderJson = PrefsCache.getDefault().getString("KEY_SEQUENCE_OF_TY_REPORT");
        if (!TextUtils.isEmpty(savedOrderJson)) {
            //存在着要重新排列板块
            Logger.infoSecond("popupwindow", "投研报告页面存储的顺序: " + savedOrderJson);
            Map savedOrder = JsonUtils.fromJson(savedOrderJson);
            for (int i = 0; i < allChannels.size(); i++) {
                InforChannel channel = allChannels.get(i);
                if (channel.isBooked()) {
                    // saveSequence writes positions as strings, hence the String.valueOf and
                    // Integer.valueOf round trip.
                    if (savedOrder.keySet().contains(String.valueOf(channel.getId())))
                        channel.setSeq(Integer.valueOf(String.valueOf(savedOrder.get(String.valueOf(channel.getId())))));
                    else
                        channel.setSeq(9999);
                } else {
                    channel.setSeq(9999);
                }
            }

            //排序
            Collections.sort(allChannels, new Comparator<InforChannel>() {
                @Override
                public int compare(InforChannel one, InforChannel other) {
                    return one.getSeq() - other.getSeq();
                }
            });

        }

        List<MainItemTagView> allChannelViews = new ArrayList<>();
        boolean anyBooked = false;
        for (int i = 0; i < allChannels.size(); i++) {
            InforChannel channel = allChannels.get(i);
            if (channel.isBooked()) {
                // The flag tests the index over all channels, not subscribed ones, so if the first
                // channel is unsubscribed every page gets true.
                MainItemTagView tagView = MainItemTagView.newInstance(channel, i != 0);
                tagView.isMain = false;
                infoTagViews.add(tagView);
                anyBooked = true;
            }
            //将allChannels里面的channels转换为mainContentVOList里面的MainItemTagView
            MainItemTagView newsChannelTagView = MainItemTagView.newInstance(channel, i != 0);
            newsChannelTagView.isMain = false;
            allChannelViews.add(newsChannelTagView);
        }

        if (!anyBooked) {
            //没有选中的
            infoTagViews.clear();
            infoTagViews.addAll(allChannelViews);
        }
    }
}
