/*
 * Declares the view side of a data binding for an instrument position row. It holds nineteen
 * public final view references and the bound InstrumentPosition in a protected field. The
 * constructor fills the views once, and because the fields are final they are never reassigned.
 * InstrumentDetailBindingImpl2 extends this class and passes in views it pulled from the inflated
 * layout. It also implements setItem, which stores the item and schedules a rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class InstrumentDetailBinding3 extends ViewDataBinding {
  // views

  @NonNull
  public final LinearLayout shortActionLayout;

  @NonNull
  public final RelativeLayout instNameLayout;

  @NonNull
  public final android.widget.LinearLayout layoutPanel;

  @NonNull
  public final android.widget.TextView fastCloseText;

  @NonNull
  public final android.widget.TextView fastLockText;

  @NonNull
  public final android.widget.TextView fastRevoltText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView instNameText;

  @NonNull
  public final TextView revoltText;

  @NonNull
  public final TextView instTypeText;

  @NonNull
  public final TextView instCodeText;

  @NonNull
  public final TextView instPriceText;

  @NonNull
  public final TextView instChangeText;

  @NonNull
  public final TextView instVolumeText;

  @NonNull
  public final TextView instStatusText;

  @NonNull
  public final TextView instTimeText;

  @NonNull
  public final TextView instMarkText;

  @NonNull
  public final TextView spaceText;

  @NonNull
  public final TextView warpText;

  // variables
  protected InstrumentPosition item;


  /**
   * localFieldCount is the number of observable slots the subclass may register, passed straight
   * to ViewDataBinding; InstrumentDetailBindingImpl2 passes 11. The views are stored in parameter
   * order, so swapping two arguments of the same type still compiles but binds data to the wrong
   * view.
   */
  protected InstrumentDetailBinding3(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout shortActionLayout, RelativeLayout instNameLayout, android.widget.LinearLayout layoutPanel
        , android.widget.TextView fastCloseText, android.widget.TextView fastLockText, android.widget.TextView fastRevoltText, View divider, TextView instNameText
        , TextView revoltText, TextView instTypeText, TextView instCodeText, TextView instPriceText
        , TextView instChangeText, TextView instVolumeText, TextView instStatusText, TextView instTimeText, TextView instMarkText
        , TextView spaceText, TextView warpText) {
    super(bindingComponent, root, localFieldCount);

    this.shortActionLayout = shortActionLayout;
    this.instNameLayout = instNameLayout;
    this.layoutPanel = layoutPanel;
    this.fastCloseText = fastCloseText;
    this.fastLockText = fastLockText;
    this.fastRevoltText = fastRevoltText;
    this.divider = divider;
    this.instNameText = instNameText;
    this.revoltText = revoltText;
    this.instTypeText = instTypeText;
    this.instCodeText = instCodeText;
    this.instPriceText = instPriceText;
    this.instChangeText = instChangeText;
    this.instVolumeText = instVolumeText;
    this.instStatusText = instStatusText;
    this.instTimeText = instTimeText;
    this.instMarkText = instMarkText;
    this.spaceText = spaceText;
    this.warpText = warpText;
  }

  /**
   * InstrumentDetailBindingImpl2 also accepts null here: every text is then cleared, and every
   * color, visibility and alpha takes its false-branch value.
   */
  public abstract void setItem(@Nullable InstrumentPosition item);
}
