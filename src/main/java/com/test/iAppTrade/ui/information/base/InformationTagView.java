package com.test.iAppTrade.ui.information.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.ui.fragment.BaseFragment;

/**
 * Base of the pages shown in the information pagers. A page is visible while its pager has made it
 * the current item (setUserVisibleHint) and it is resumed; every change of that state is handed to
 * the visibility hooks below, which pages override as they need. The first time a page becomes
 * visible (for each view the page builds) is flagged, so pages can load lazily.
 */
public abstract class InformationTagView extends BaseFragment {

    /**
     * Id of the channel the page shows; pages keyed by "KEY_CHANNEL" take it from there.
     */
    public int tagId;
    public int channelId;
    public String channelName;
    /**
     * Next page to request, 1-based.
     */
    protected int page = 1;

    private boolean firstVisible = true;
    private boolean userVisible = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getSerializable("KEY_CHANNEL") instanceof InforChannel) {
            InforChannel channel = (InforChannel) args.getSerializable("KEY_CHANNEL");
            tagId = channel.getId();
            channelId = channel.getId();
            if (channelName == null) {
                channelName = channel.getName();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return getLayoutResource();
    }

    /**
     * Layout of pages that name it here instead of in getLayoutId.
     */
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        // A page whose view is rebuilt starts over: its next showing counts as the first.
        userVisible = false;
        firstVisible = true;
        super.onDestroyView();
    }

    private void dispatchVisible(boolean visible) {
        if (visible == userVisible) {
            return;
        }
        userVisible = visible;
        onVisibilityChanged(visible);
        onUserVisibleChanged(visible);
        onUserVisible(visible);
        if (visible) {
            boolean first = firstVisible;
            firstVisible = false;
            onVisibleChanged(first);
            onVisible(first);
        } else {
            onInvisible();
        }
    }

    /** Every change of visibility. */
    public void onVisibilityChanged(boolean visibility) {
    }

    /** Every change of visibility. */
    public void onUserVisibleChanged(boolean visible) {
    }

    /** Every change of visibility. */
    public void onUserVisible(boolean visible) {
    }

    /** Each time the page becomes visible; true the first time. */
    public void onVisibleChanged(boolean isFirstVisible) {
    }

    /** Each time the page becomes visible; true the first time. */
    public void onVisible(boolean isFirstVisible) {
    }

    /** Each time the page stops being visible. */
    public void onInvisible() {
    }

    /** Clears a page's pending news-change state. */
    public void resetNewsChanged() {
    }
}
