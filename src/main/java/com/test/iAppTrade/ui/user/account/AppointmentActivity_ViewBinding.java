/*
 * Wires AppointmentActivity to its layout with ButterKnife: each annotated field is looked up by
 * id in the source view and cast to its declared type, and the three clickable views get debounced
 * listeners that all call onViewClicked. Those three views are kept so unbind can remove their
 * listeners, and unbind also clears every bound field and refuses a second call.
 */
package com.test.iAppTrade.ui.user.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppointmentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses null as the marker that bindings are gone.
     */
    private AppointmentActivity target;

    /**
     * Kept only so unbind can detach the click listener from the date row.
     */
    private View rlChoseDateView;
    private View llChoseTimeView;
    private View tvSubmitView;

    @UiThread
    public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
        this.target = target;

        target.edtNameAppointment = Utils.findRequiredViewAsType(source, R.id.edt_name_appointment, "field 'edtNameAppointment'", EditText.class);
        target.edtPhoneAppointment = Utils.findRequiredViewAsType(source, R.id.edt_phone_appointment, "field 'edtPhoneAppointment'", EditText.class);
        // findRequiredView fails with the given description if the id is missing, so the layout
        // must contain every bound id.
        View view = Utils.findRequiredView(source, R.id.rl_choseDate_appointment, "field 'rlChoseDateAppointment' and method 'onViewClicked'");
        target.rlChoseDateAppointment = Utils.castView(view, R.id.rl_choseDate_appointment, "field 'rlChoseDateAppointment'", RelativeLayout.class);
        rlChoseDateView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, on
        // top of the activity's own 1500 ms submit throttle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtDateAppointment = Utils.findRequiredViewAsType(source, R.id.edt_date_appointment, "field 'edtDateAppointment'", EditText.class);
        target.edtTimeAppointment = Utils.findRequiredViewAsType(source, R.id.edt_time_appointment, "field 'edtTimeAppointment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_choseTime_appointment, "field 'llChoseTimeAppointment' and method 'onViewClicked'");
        target.llChoseTimeAppointment = Utils.castView(view, R.id.ll_choseTime_appointment, "field 'llChoseTimeAppointment'", LinearLayout.class);
        llChoseTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_appointment, "field 'tvSubmitAppointment' and method 'onViewClicked'");
        target.tvSubmitAppointment = Utils.castView(view, R.id.tv_submit_appointment, "field 'tvSubmitAppointment'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a field only; no listener is attached to it.
        target.llCalendarView = Utils.findRequiredViewAsType(source, R.id.ll_calendar_view, "field 'llCalendarView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppointmentActivity target = this.target;
        // A second unbind call throws instead of running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtNameAppointment = null;
        target.edtPhoneAppointment = null;
        target.rlChoseDateAppointment = null;
        target.edtDateAppointment = null;
        target.edtTimeAppointment = null;
        target.llChoseTimeAppointment = null;
        target.tvSubmitAppointment = null;
        target.llCalendarView = null;

        // Listeners are removed before the views are dropped so the views stop holding callbacks
        // into the activity.
        rlChoseDateView.setOnClickListener(null);
        rlChoseDateView = null;
        llChoseTimeView.setOnClickListener(null);
        llChoseTimeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
