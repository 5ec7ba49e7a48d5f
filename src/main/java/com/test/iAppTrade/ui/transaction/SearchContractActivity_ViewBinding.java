/*
 * Connects the search screen's layout to SearchContractActivity by looking up six views in the
 * given root view and storing each in a field of the activity. No listeners are attached, so
 * binding is only field assignment. unbind() reverses it by clearing the same six fields, and it
 * may run only once per binding instance.
 */
package com.test.iAppTrade.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;

import butterknife.internal.Utils;

public class SearchContractActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; a null value here is how unbind() tells that it
   * has already run.
   */
  private SearchContractActivity target;

  @UiThread
  public SearchContractActivity_ViewBinding(SearchContractActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from source
    // or the view is not the expected class.
    target.hotInstrumentGrid = Utils.findRequiredViewAsType(source, R.id.hot_instrument_grid, "field 'hotInstrumentGrid'", GridView.class);
    target.optionalInstrumentGrid = Utils.findRequiredViewAsType(source, R.id.optional_instrument_grid, "field 'optionalInstrumentGrid'", GridView.class);
    target.searchInstrumentList = Utils.findRequiredViewAsType(source, R.id.search_instrument_list, "field 'searchInstrumentList'", ListView.class);
    target.searchInstrumentEt = Utils.findRequiredViewAsType(source, R.id.search_instrument_et, "field 'searchInstrumentEt'", EditText.class);
    target.hotInstrumentView = Utils.findRequiredViewAsType(source, R.id.hot_instrument_view, "field 'hotInstrumentView'", LinearLayout.class);
    target.withBackTitle = Utils.findRequiredViewAsType(source, R.id.withBackTitle, "field 'withBackTitle'", WithBackTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContractActivity target = this.target;
    // A second unbind() call on the same instance throws here rather than silently clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotInstrumentGrid = null;
    target.optionalInstrumentGrid = null;
    target.searchInstrumentList = null;
    target.searchInstrumentEt = null;
    target.hotInstrumentView = null;
    target.withBackTitle = null;
  }
}
