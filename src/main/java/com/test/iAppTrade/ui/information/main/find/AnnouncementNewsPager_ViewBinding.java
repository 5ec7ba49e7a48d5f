/*
 * Connects AnnouncementNewsPager.listNews to the XRecyclerView with id list_news in the given
 * view, and sets it back to null on unbind.
 */
package com.test.iAppTrade.ui.information.main.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;

import butterknife.internal.Utils;

public class AnnouncementNewsPager_ViewBinding implements Unbinder {
  private AnnouncementNewsPager target;

  @UiThread
  public AnnouncementNewsPager_ViewBinding(AnnouncementNewsPager target, View source) {
    this.target = target;

    // Throws instead of leaving the field null if the view is absent or of another type.
    target.listNews = Utils.findRequiredViewAsType(source, R.id.list_news, "field 'listNews'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementNewsPager target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listNews = null;
  }
}
