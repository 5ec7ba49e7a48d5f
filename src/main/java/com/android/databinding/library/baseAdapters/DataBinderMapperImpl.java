package com.android.databinding.library.baseAdapters;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import unnamed.ViewBinderMapper;

/**
 * The mapper of the data-binding base adapters, which com.test.iAppTrade.DataBinderMapperImpl
 * names as its dependency. The base adapters bring no layouts of their own, so it binds none.
 */
public class DataBinderMapperImpl extends ViewBinderMapper {
    @Override
    public ViewDataBinding createBinding(DataBindingComponent bindingComponent, View root, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding createBinding(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        return null;
    }
}
