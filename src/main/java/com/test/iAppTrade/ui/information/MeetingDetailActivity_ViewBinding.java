/*
 * Connects MeetingDetailActivity's view fields to the views under a given root. The constructor
 * looks up each id and casts it to the field's type, and unbind nulls those fields again. unbind
 * works once: the first call clears target, and a second call throws.
 */
package com.test.iAppTrade.ui.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;

import butterknife.internal.Utils;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its nullness is the "already cleared" check in
     * unbind.
     */
    private MeetingDetailActivity target;

    @UiThread
    public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from source or the view has another
        // type. The quoted field name labels that failure.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", WithBackTitle.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPubInfo = Utils.findRequiredViewAsType(source, R.id.tv_pub_info, "field 'tvPubInfo'", TextView.class);
        target.tvMeetingMsg = Utils.findRequiredViewAsType(source, R.id.tv_meeting_msg, "field 'tvMeetingMsg'", TextView.class);
        target.tvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'tvMeetingTime'", TextView.class);
        target.tvMeetingAddr = Utils.findRequiredViewAsType(source, R.id.tv_meeting_addr, "field 'tvMeetingAddr'", TextView.class);
        target.tvMeetingGuests = Utils.findRequiredViewAsType(source, R.id.tv_meeting_guests, "field 'tvMeetingGuests'", TextView.class);
        target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer refers to the activity.
        this.target = null;

        target.titleView = null;
        target.tvTitle = null;
        target.tvPubInfo = null;
        target.tvMeetingMsg = null;
        target.tvMeetingTime = null;
        target.tvMeetingAddr = null;
        target.tvMeetingGuests = null;
        target.webContent = null;
        target.refreshLayout = null;
    }
}
