/*
 * Declares the view contract for an order panel with two bound variables, an ObservableStatus
 * summary and an InstrumentPosition order. Each is stored in a protected field and set through an
 * abstract setter that an implementing binding must supply. Its 27 final view references are fixed
 * once in the constructor and passed on to ViewDataBinding together with localFieldCount. They
 * include buttons, order buttons, a swipe layout, guidelines, containers and twelve TextViews.
 * Nothing here reads the two variables; filling views from them is left to the implementing class.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.iAppTrade.custom.view.OrderButton;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;

public abstract class OrderPanelBinding2 extends ViewDataBinding {
  /**
   * mSummary stays null until the implementing setter stores a value in it.
   */
  protected ObservableStatus mSummary;

  public abstract void setSummary(@Nullable ObservableStatus summary);

  /**
   * mOrder starts null like mSummary, and its concrete setter decides how a new order marks views
   * for rebinding.
   */
  protected InstrumentPosition mOrder;

  public abstract void setOrder(@Nullable InstrumentPosition order);

  @NonNull
  public final View divider;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final OrderButton buyButton;

  @NonNull
  public final OrderButton sellButton;

  @NonNull
  public final OrderButton cancelOrderButton;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView profitText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView highText;

  @NonNull
  public final TextView lowText;

  @NonNull
  public final Guideline centerGuide;

  /**
   * Parameters are assigned to fields strictly by position. There are twelve TextViews, two
   * Buttons, three OrderButtons, three Guidelines, two plain Views and two LinearLayouts among
   * them, so swapping two arguments of the same type compiles but wires the wrong view. A caller
   * must keep exactly this order.
   */
  protected OrderPanelBinding2(DataBindingComponent bindingComponent, View root_, int localFieldCount, View divider,
      Button confirmButton, Button cancelButton, TextView titleText, TextView priceText,
      ImageView iconImage, SwipeMenuLayout swipeLayout, View separator,
      ConstraintLayout rootLayout, LinearLayout actionBar, OrderButton buyButton,
      OrderButton sellButton, OrderButton cancelOrderButton, Guideline startGuide,
      LinearLayout bottomBar, Guideline endGuide, TextView quantityText, TextView timeText,
      TextView volumeText, TextView amountText, TextView feeText, TextView profitText,
      TextView rateText, TextView balanceText, TextView highText, TextView lowText,
      Guideline centerGuide) {
    // The ViewDataBinding base is set up first; the view fields are assigned only after it
    // returns.
    super(bindingComponent, root_, localFieldCount);
    this.divider = divider;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.priceText = priceText;
    this.iconImage = iconImage;
    this.swipeLayout = swipeLayout;
    this.separator = separator;
    this.rootLayout = rootLayout;
    this.actionBar = actionBar;
    this.buyButton = buyButton;
    this.sellButton = sellButton;
    this.cancelOrderButton = cancelOrderButton;
    this.startGuide = startGuide;
    this.bottomBar = bottomBar;
    this.endGuide = endGuide;
    this.quantityText = quantityText;
    this.timeText = timeText;
    this.volumeText = volumeText;
    this.amountText = amountText;
    this.feeText = feeText;
    this.profitText = profitText;
    this.rateText = rateText;
    this.balanceText = balanceText;
    this.highText = highText;
    this.lowText = lowText;
    this.centerGuide = centerGuide;
  }

}
