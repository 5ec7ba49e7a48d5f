/*
 * Binds the pager's listView field to the XRecyclerView with id list_news inside the given root
 * view, and nulls it again in unbind. unbind may run only once: the target reference is cleared on
 * the first call, so a second call throws.
 */
package com.test.iAppTrade.ui.information.main.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class CommonNewsStylePager1_ViewBinding implements Unbinder {
    private CommonNewsStylePager1 target;

    @UiThread
    public CommonNewsStylePager1_ViewBinding(CommonNewsStylePager1 target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.list_news, "field 'listView'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonNewsStylePager1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
