/*
 * Connects AboutAppActivity to its layout. The constructor assigns the four text views and one
 * image view to the activity's fields, and gives five clickable views a debounced listener that
 * forwards to onClick, keeping those five views here. unbind may be called once; it nulls the
 * activity's fields and removes each listener, so no view keeps the activity reachable through its
 * listener.
 */
package com.test.iAppTrade.ui.user.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutAppActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; a null value means the bindings were already cleared.
     */
    private AboutAppActivity target;

    /**
     * These views are kept only for unbind, since the activity has no fields for the clickable
     * views.
     */
    private View viewUpdate;

    private View viewRisk;

    private View viewPerformance;

    private View viewTrade;

    private View viewPrivacy;

    /**
     * Each lookup throws IllegalStateException, with the quoted description in the message, if the
     * id is missing or, for the typed lookups, the view has another class.
     */
    @UiThread
    public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
        this.target = target;

        View view;
        target.aboutAppCodeTx = Utils.findRequiredViewAsType(source, R.id.abt_app_code, "field 'aboutAppCodeTx'", TextView.class);
        target.aboutAppIdTx = Utils.findRequiredViewAsType(source, R.id.abt_app_id, "field 'aboutAppIdTx'", TextView.class);
        target.aboutPhoneId = Utils.findRequiredViewAsType(source, R.id.abt_phone_id_tx, "field 'aboutPhoneId'", TextView.class);
        target.aboutPhoneCode = Utils.findRequiredViewAsType(source, R.id.abt_phone_code, "field 'aboutPhoneCode'", TextView.class);
        target.NewAppIcon = Utils.findRequiredViewAsType(source, R.id.abt_app_new_app_icon, "field 'NewAppIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.abt_app_update, "method 'onClick'");
        viewUpdate = view;
        // All five listeners forward to the same onClick, which switches on the view's id;
        // debouncing drops a tap that arrives before the main thread has re-enabled clicks after
        // the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_abt_risk, "method 'onClick'");
        viewRisk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_abt_performance, "method 'onClick'");
        viewPerformance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_abt_trade, "method 'onClick'");
        viewTrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_abt_privacy, "method 'onClick'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * target is read, checked and nulled before anything else, so a second call throws instead of
     * calling setOnClickListener on views that are already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        AboutAppActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aboutAppCodeTx = null;
        target.aboutAppIdTx = null;
        target.aboutPhoneId = null;
        target.aboutPhoneCode = null;
        target.NewAppIcon = null;

        // Detaching each listener drops its captured reference to the activity before the view
        // field itself is cleared.
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
        viewRisk.setOnClickListener(null);
        viewRisk = null;
        viewPerformance.setOnClickListener(null);
        viewPerformance = null;
        viewTrade.setOnClickListener(null);
        viewTrade = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
    }
}
