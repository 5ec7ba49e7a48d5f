/*
 * Base fragment that inflates the layout a subclass names, binds its annotated views with
 * ButterKnife, then passes the root to initView. A subclass can instead return a kept view by
 * overriding isViewCached and getCachedView, in which case no binding is made and onDestroyView
 * skips unbinding.
 */
package com.test.iAppTrade.ui.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // Zero or negative ids are rejected here, before any inflation is tried.
        if (layoutId <= 0) throw new IllegalArgumentException("请传入正确的布局文件id");

        View view;
        if (isViewCached()) {
            view = getCachedView();
        } else {
            view = inflater.inflate(layoutId, container, false);
            unbinder = ButterKnife.bind(this, view);
        }
        initView(view);
        return view;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    public void initView(View rootView) {
    }

    public boolean isViewCached() {
        return false;
    }

    public View getCachedView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // Only views this class bound itself are unbound, because a cached view never went through
        // bind.
        if (!isViewCached()) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
