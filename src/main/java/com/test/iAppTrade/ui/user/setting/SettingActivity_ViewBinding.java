/*
 * Wires SettingActivity to its layout. The constructor looks up each view by id, assigns the
 * fourteen annotated fields, and gives each of the ten clickable rows a listener that forwards to
 * onClick. The click views are kept in fields so that unbind can detach their listeners. unbind
 * reverses the constructor and may run only once, after which the activity's view fields are null.
 */
package com.test.iAppTrade.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * These hold the rows whose click listeners must be cleared in unbind; nothing else reads them.
   */
  private View skinSettingView;
  private View overpriceSettingView;
  private View updateLogView;
  private View aboutAppView;
  private View removeLogView;
  private View outAppView;
  private View lostFastView;
  private View priceTypeView;
  private View revoltPriceView;
  private View tradePanelView;

  /**
   * findRequiredView throws when the id is missing from source, and findRequiredViewAsType also
   * throws when the view has another type. A layout change therefore fails here rather than
   * leaving a null field.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // item_skin_setting is both a field and a click target, so the same view is typed into
    // skinSetting and also kept in skinSettingView; the other click rows are not fields.
    view = Utils.findRequiredView(source, R.id.item_skin_setting, "field 'skinSetting' and method 'onClick'");
    target.skinSetting = Utils.findRequiredViewAsType(view, R.id.item_skin_setting, "field 'skinSetting'", LinearLayout.class);
    skinSettingView = view;
    // Every listener passes the clicked view through unchanged, and onClick tells the rows apart
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switches get no listener here; SettingActivity attaches itself as their check-change
    // listener after restoring their states.
    target.reportSwitch = Utils.findRequiredViewAsType(source, R.id.u_s_report_switch, "field 'reportSwitch'", Switch.class);
    target.cancelSwitch = Utils.findRequiredViewAsType(source, R.id.u_s_cancel_switch, "field 'cancelSwitch'", Switch.class);
    target.appNumberTx = Utils.findRequiredViewAsType(source, R.id.item_about_app_number, "field 'appNumberTx'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_pricetype, "field 'tvPriceType'", TextView.class);
    target.tvPriceRevolt = Utils.findRequiredViewAsType(source, R.id.tv_pricerevolt, "field 'tvPriceRevolt'", TextView.class);
    target.tvTradePanel = Utils.findRequiredViewAsType(source, R.id.tv_trade_panel, "field 'tvTradePanel'", TextView.class);
    target.hedgeOrderSwitch = Utils.findRequiredViewAsType(source, R.id.hedge_order_switch, "field 'hedgeOrderSwitch'", Switch.class);
    target.animationSwitch = Utils.findRequiredViewAsType(source, R.id.u_s_animation_switch, "field 'animationSwitch'", Switch.class);
    target.logMarketSwitch = Utils.findRequiredViewAsType(source, R.id.u_s_market_log_switch, "field 'logMarketSwitch'", Switch.class);
    target.firstCloseTdSwitch = Utils.findRequiredViewAsType(source, R.id.u_s_first_closeTd_switch, "field 'firstCloseTdSwitch'", Switch.class);
    target.systemSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting_system, "field 'systemSetting'", LinearLayout.class);
    target.tradeSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting_trade, "field 'tradeSetting'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_setting, "field 'title'", TextView.class);
    // From here on the views are click targets only. Each description string names onClick, so a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.item_overprice_settings, "method 'onClick'");
    overpriceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_update_log_files, "method 'onClick'");
    updateLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about_app_version, "method 'onClick'");
    aboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_remove_log_files, "method 'onClick'");
    removeLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_out_app, "method 'onClick'");
    outAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_lost_fast_settings, "method 'onClick'");
    lostFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pricetype_settings, "method 'onClick'");
    priceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_revoltprice_settings, "method 'onClick'");
    revoltPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_trade_panel, "method 'onClick'");
    tradePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws instead of silently running twice. Removing the
   * listeners drops each view's reference to the activity held by the anonymous DebouncingOnClickListener.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views; any code that touches
    // them after unbind gets a NullPointerException.
    target.skinSetting = null;
    target.reportSwitch = null;
    target.cancelSwitch = null;
    target.appNumberTx = null;
    target.tvPriceType = null;
    target.tvPriceRevolt = null;
    target.tvTradePanel = null;
    target.hedgeOrderSwitch = null;
    target.animationSwitch = null;
    target.logMarketSwitch = null;
    target.firstCloseTdSwitch = null;
    target.systemSetting = null;
    target.tradeSetting = null;
    target.title = null;

    skinSettingView.setOnClickListener(null);
    skinSettingView = null;
    overpriceSettingView.setOnClickListener(null);
    overpriceSettingView = null;
    updateLogView.setOnClickListener(null);
    updateLogView = null;
    aboutAppView.setOnClickListener(null);
    aboutAppView = null;
    removeLogView.setOnClickListener(null);
    removeLogView = null;
    outAppView.setOnClickListener(null);
    outAppView = null;
    lostFastView.setOnClickListener(null);
    lostFastView = null;
    priceTypeView.setOnClickListener(null);
    priceTypeView = null;
    revoltPriceView.setOnClickListener(null);
    revoltPriceView = null;
    tradePanelView.setOnClickListener(null);
    tradePanelView = null;
  }
}
