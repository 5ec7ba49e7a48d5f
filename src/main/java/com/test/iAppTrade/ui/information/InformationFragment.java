/*
 * Hosts a four-tab information screen: a ViewPager of tab pages driven by a MagicIndicator title
 * bar. In onViewCreated the fragment registers on the EventBus, builds the pager and then the
 * indicator, and then selects a tab. Sticky text events choose which tab to open. If an event
 * arrives before the pager is built, the index is held in pendingTabIndex and applied once setup
 * finishes. Showing the fragment again resets the status bar colour and starts a login when no
 * token is cached.
 */
package com.test.iAppTrade.ui.information;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.ControllableViewPager;
import com.test.iAppTrade.custom.view.indicator.CommonPagerIndicator;
import com.test.iAppTrade.custom.view.indicator.PagerTitle;
import com.test.iAppTrade.ui.fragment.BaseFragment;
import com.test.iAppTrade.ui.information.base.InformationTagVPA;
import com.test.iAppTrade.ui.information.base.InformationTagView;
import com.test.iAppTrade.ui.information.main.InfomationYTView;
import com.test.iAppTrade.ui.information.main.InformationFindView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventDispatch;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import org.greenrobot.eventbus.EventBus;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.InformationService;
import unnamed.PrefsCache;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class InformationFragment extends BaseFragment {

	@BindView(R.id.market_indicator)
	MagicIndicator indicator;
	/**
	 * Title order must match the page order added in setupViewPager, because the indicator and the
	 * pager are linked only by index.
	 */
	private String[] tabTitles = {"关注", "推荐", "发现", "投研"};
	private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
	@BindView(R.id.vp_information)
	ControllableViewPager vpInformation;
	private InformationTagVPA pagerAdapter;
	private List<InformationTagView> tabFragments = new ArrayList<>();
	/**
	 * Set to -1 until an event arrives before the pager is ready; onViewCreated treats -1 as tab
	 * 0.
	 */
	private int pendingTabIndex = -1;
	private boolean pagerReady = false;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_information;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The isRegistered check keeps a recreated view on the same instance from registering
		// twice, since only onDestroy unregisters. Registering delivers any sticky event at once,
		// while pagerReady is still false, so that event lands in pendingTabIndex.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);
		setupViewPager();
		setupIndicator();
		// The flag must be set after both setup calls, so that later events select the tab
		// directly instead of being stored.
		pagerReady = true;
		selectTab(pendingTabIndex == -1 ? 0 : pendingTabIndex);
	}

	private void setupViewPager() {
		// Pages and the adapter are built only once; a recreated view reuses them and only
		// reattaches the adapter.
		if (tabFragments.isEmpty()) {
			tabFragments.add(InformationFollowingView.newInstance());
			tabFragments.add(new InformationRecommendView());
			tabFragments.add(new InformationFindView());
			tabFragments.add(new InfomationYTView());
			pagerAdapter = new InformationTagVPA(getChildFragmentManager(), tabFragments);
		}
		vpInformation.setAdapter(pagerAdapter);
		// Setting the limit to the page count (4) keeps every tab page alive instead of rebuilding
		// it on each swipe.
		vpInformation.setOffscreenPageLimit(tabFragments.size());
	}

	private void setupIndicator() {
		CommonNavigator navigator = new CommonNavigator(getContext());
		navigator.setScrollPivotX(0.25f);
		navigator.setSmoothScroll(true);
		navigator.setEnablePivotScroll(true);
		navigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return tabTitles.length;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				PagerTitle title = new PagerTitle(getContext());
				title.setText(tabTitles[index]);
				title.setTextSize(18);
				title.setNormalColor(getResources().getColor(R.color.indicator_text_normal));
				title.setSelectedColor(getResources().getColor(R.color.indicator_text_selected));
				title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicking a title selects its page by index; the pager's own change
						// events then move the indicator.
						selectTab(index);
					}
				});
				return title;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				CommonPagerIndicator indicator = new CommonPagerIndicator(getContext());
				// Height and width both come from the same dimension, so the selection drawable is
				// drawn square.
				int unitWidth = context.getResources().getDimensionPixelSize(R.dimen.abc_dip_6);
				indicator.setDrawableHeight(context.getResources().getDimensionPixelSize(R.dimen.abc_dip_6));
				indicator.setDrawableWidth(unitWidth);
				indicator.setIndicatorDrawable(getResources().getDrawable(R.drawable.index_selected));
				indicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
				return indicator;
			}
		});
		indicator.setNavigator(navigator);
		indicatorHelper.attachMagicIndicator(indicator);
		// Binding relays the pager's scroll and selection events to the indicator, so swipes and
		// title clicks stay in step.
		ViewPagerHelper.bind(indicator, vpInformation);
	}

	private void selectTab(int index) {
		// Indices outside 0..3 are ignored rather than passed to the pager.
		if (index < 0 || index >= tabTitles.length) {
			return;
		}
		vpInformation.setCurrentItem(index);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);
			final String loginToken = PrefsCache.getDefault()
					.getString("KEY_INFORMATION_LOGIN_TOKEN", "");
			// An empty string (the default when no token is cached) triggers a login each time the
			// fragment is shown.
			if (loginToken.isEmpty()) {
				InformationService.getInstance().login();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void mainFragmentClick(EventDispatch.TextEvent event) {
		Logger.info("InformationTransferEvent", "informationFragment 接收到数据 " + event.value);
		int tagIndex = 0;
		// "投研报告" maps to tab 3, four other values map to tab 2, and any other text maps to tab 0.
		// For example, "快讯" selects index 2, or stores it as pending if the pager is not built
		// yet.
		switch (event.value) {
			case "投研报告": {
				tagIndex = 3;
				break;
			}
			case "公司新闻": {
				tagIndex = 2;
				break;
			}
			case "快讯": {
				tagIndex = 2;
				break;
			}
			case "公告": {
				tagIndex = 2;
				break;
			}
			case "活动": {
				tagIndex = 2;
				break;
			}
			default: {
				tagIndex = 0;
				break;
			}
		}
		if (pagerReady) {
			selectTab(tagIndex);
		} else {
			pendingTabIndex = tagIndex;
		}
	}
}
