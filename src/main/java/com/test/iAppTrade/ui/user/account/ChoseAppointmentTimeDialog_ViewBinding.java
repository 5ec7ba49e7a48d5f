/*
 * Connects the slot popup's two option views to onclick with debounced listeners and keeps them so
 * unbind can remove those listeners. Nothing is assigned to fields, so the views are looked up
 * only to attach clicks.
 */
package com.test.iAppTrade.ui.user.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChoseAppointmentTimeDialog_ViewBinding implements Unbinder {
    private ChoseAppointmentTimeDialog target;

    private View morningView;
    private View afternoonView;

    @UiThread
    public ChoseAppointmentTimeDialog_ViewBinding(final ChoseAppointmentTimeDialog target, View source) {
        this.target = target;

        // The popup layout must contain this id, or findRequiredView fails during binding.
        View view = Utils.findRequiredView(source, R.id.tv_morning_appointment, "method 'onclick'");
        morningView = view;
        // Debounced so a quick double tap cannot fire the listener twice while the popup is
        // closing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_afternoon_appointment, "method 'onclick'");
        afternoonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind call throws rather than touching the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops their references to the popup along with the stored views.
        morningView.setOnClickListener(null);
        morningView = null;
        afternoonView.setOnClickListener(null);
        afternoonView = null;
    }
}
