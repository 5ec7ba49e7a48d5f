/*
 * Declares the view holder for a swipeable instrument list row. It holds the row's background, its
 * two buttons, its layouts and separators, the SwipeMenuLayout and four text views. A subclass
 * passes these in through the protected constructor and implements the two setters, which store a
 * viewModel and an instrumentInfo that its bindings read.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

public abstract class SwipeInstrumentItemBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final LinearLayout swipeContent;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView changeText;

  /**
   * Set only through setViewModel, and may be null.
   */
  protected ObservableStatus viewModel;

  /**
   * Instrument shown in the row; set through setInstrumentInfo and may be null.
   */
  protected InstrumentInfo instrumentInfo;

  /**
   * Arguments are assigned by position, and several share a type (four TextViews, two Buttons, two
   * plain separator Views), so a swapped pair compiles but binds the wrong view.
   */
  protected SwipeInstrumentItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View backgroundView, Button leftButton, Button rightButton,
      RelativeLayout contentLayout, LinearLayout actionLayout, View topSeparator,
      View bottomSeparator, LinearLayout swipeContent, SwipeMenuLayout swipeMenuLayout,
      TextView titleText, TextView subtitleText, TextView priceText, TextView changeText) {
    // _localFieldCount sets how many observable fields the base class tracks for change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.topSeparator = topSeparator;
    this.bottomSeparator = bottomSeparator;
    this.swipeContent = swipeContent;
    this.swipeMenuLayout = swipeMenuLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.changeText = changeText;
  }

  /**
   * Each setter is separate, so a row can be bound with only one of the two variables set.
   */
  public abstract void setViewModel(@Nullable ObservableStatus viewModel);

  public abstract void setInstrumentInfo(@Nullable InstrumentInfo instrumentInfo);

}
