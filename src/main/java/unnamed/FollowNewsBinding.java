/*
 * Declares the view holder for one followed-news item. The final fields hold the layout's views,
 * which a subclass passes in through the protected constructor. The subclass also implements
 * setSectionNews, which stores the item in sectionNews and refreshes those views from it.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.iAppTrade.service.information.found.bean.FollowSectionNews;

public abstract class FollowNewsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout discussLayout;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final TextView supportCount;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  /**
   * Item last passed to setSectionNews. It may be null, and the subclass reads it each time it
   * pushes values into the views.
   */
  protected FollowSectionNews sectionNews;

  /**
   * Arguments are assigned by position, and eight of them are TextViews, so swapping two of those
   * compiles and then shows text in the wrong view.
   */
  protected FollowNewsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Guideline guideCenter, ImageView likeIcon, LinearLayout discussLayout,
      LinearLayout likeLayout, LinearLayout shareLayout, TextView replyCount,
      TextView supportCount, TextView readCount, TextView extraText, TextView shareCount,
      TextView summaryText, TextView dateText, TextView titleText) {
    // _localFieldCount sets how many observable fields the base class tracks for change listeners;
    // FollowNewsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideCenter = guideCenter;
    this.likeIcon = likeIcon;
    this.discussLayout = discussLayout;
    this.likeLayout = likeLayout;
    this.shareLayout = shareLayout;
    this.replyCount = replyCount;
    this.supportCount = supportCount;
    this.readCount = readCount;
    this.extraText = extraText;
    this.shareCount = shareCount;
    this.summaryText = summaryText;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  /**
   * Null is accepted; the implementation stores the value and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setSectionNews(@Nullable FollowSectionNews sectionNews);

}
