/*
 * Binds the fragment's view fields to views looked up by id in the inflated layout and sends
 * clicks on the more icon, the description and the section row to onMoreSectionClick. The
 * constructor does every lookup at once, failing if a required view is missing or has the wrong
 * type, and unbind undoes it.
 */
package com.test.iAppTrade.ui.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InformationFollowingView_ViewBinding implements Unbinder {
    private InformationFollowingView target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View ivMoreView;
    private View tvDescView;
    private View llRyFollowView;

    @UiThread
    public InformationFollowingView_ViewBinding(InformationFollowingView target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error thrown when the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMoreSectionClick'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        // The debouncing listener ignores a second click that follows too quickly, so the popup is
        // not opened twice by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreSectionClick(v);
            }
        });
        target.xrvRecommend = Utils.findRequiredViewAsType(source, R.id.xrv_recommend, "field 'xrvRecommend'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onMoreSectionClick'");
        target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        tvDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreSectionClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ry_follow, "field 'llRyFolow' and method 'onMoreSectionClick'");
        target.llRyFolow = Utils.castView(view, R.id.ry_follow, "field 'llRyFolow'", LinearLayout.class);
        llRyFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreSectionClick(v);
            }
        });
        target.tvFirstSection = Utils.findRequiredViewAsType(source, R.id.tv_first_section, "field 'tvFirstSection'", TextView.class);
        target.tvSecondSection = Utils.findRequiredViewAsType(source, R.id.tv_second_section, "field 'tvSecondSection'", TextView.class);
        target.tvThirdSection = Utils.findRequiredViewAsType(source, R.id.tv_third_section, "field 'tvThirdSection'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InformationFollowingView target = this.target;
        // A second unbind call throws, since the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMore = null;
        target.xrvRecommend = null;
        target.tvDesc = null;
        target.llRyFolow = null;
        target.tvFirstSection = null;
        target.tvSecondSection = null;
        target.tvThirdSection = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // click callbacks.
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        tvDescView.setOnClickListener(null);
        tvDescView = null;
        llRyFollowView.setOnClickListener(null);
        llRyFollowView = null;
    }
}
