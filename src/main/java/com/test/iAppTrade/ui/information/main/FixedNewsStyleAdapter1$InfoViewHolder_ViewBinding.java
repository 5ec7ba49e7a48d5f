/*
 * Attaches the seven views of one news row to the fields of FixedNewsStyleAdapter1.InfoViewHolder
 * by looking each one up by id in the constructor, and sets those fields back to null in unbind.
 * The constructor is marked for the UI thread, and unbind works only once per binding.
 */
package com.test.iAppTrade.ui.information.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.roundimage.RoundImageView;

import butterknife.internal.Utils;

public class FixedNewsStyleAdapter1$InfoViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null here marks this binding as already cleared.
     */
    private FixedNewsStyleAdapter1.InfoViewHolder target;

    @UiThread
    public FixedNewsStyleAdapter1$InfoViewHolder_ViewBinding(FixedNewsStyleAdapter1.InfoViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent from the row or names a view of another
        // class, so a layout change surfaces here rather than as a null field later.
        target.tvNewsCreator = Utils.findRequiredViewAsType(source, R.id.tv_news_creator, "field 'tvNewsCreator'", TextView.class);
        target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tvNewsTime'", TextView.class);
        target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
        target.tvNewsReadTime = Utils.findRequiredViewAsType(source, R.id.tv_news_readTimes, "field 'tvNewsReadTime'", TextView.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
        target.ivSpot = Utils.findRequiredViewAsType(source, R.id.iv_spot, "field 'ivSpot'", RoundImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FixedNewsStyleAdapter1.InfoViewHolder target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row's views.
        target.tvNewsCreator = null;
        target.tvNewsTime = null;
        target.tvNewsTitle = null;
        target.tvNewsReadTime = null;
        target.ivPicture = null;
        target.cl = null;
        target.ivSpot = null;
    }
}
