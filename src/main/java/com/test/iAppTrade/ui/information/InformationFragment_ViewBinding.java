/*
 * Generated view binding for InformationFragment: the constructor looks up and assigns the
 * indicator and pager views from the inflated layout, and unbind clears them.
 */
package com.test.iAppTrade.ui.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.ControllableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.internal.Utils;

public class InformationFragment_ViewBinding implements Unbinder {
	private InformationFragment target;

	@UiThread
	public InformationFragment_ViewBinding(InformationFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails at bind time if the view is missing or of another type, so
		// the fragment's fields are never left unset by a bad layout.
		target.indicator = Utils.findRequiredViewAsType(source, R.id.market_indicator, "field 'indicator'", MagicIndicator.class);
		target.vpInformation = Utils.findRequiredViewAsType(source, R.id.vp_information, "field 'vpInformation'", ControllableViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		InformationFragment target = this.target;
		// Calling unbind a second time throws, because the first call cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.indicator = null;
		target.vpInformation = null;
	}
}
