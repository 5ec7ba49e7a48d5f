/*
 * Declares the same shape as ItemStatsBinding: a QuoteData variable in mItem, an abstract setItem
 * for the implementing binding, and ten final TextView references. These references are received
 * by the constructor and stored next to the observable slot count passed to ViewDataBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class ItemSummaryBinding extends ViewDataBinding {
  protected QuoteData mItem;

  public abstract void setItem(@Nullable QuoteData item);

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView qtyText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  /**
   * The ten TextView parameters are matched to fields by position only, so a caller that swaps two
   * arguments still compiles but binds the wrong views.
   */
  protected ItemSummaryBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, TextView priceText, TextView nameText, TextView qtyText, TextView dateText,
      TextView totalText, TextView noteText, TextView labelText, TextView percentText,
      TextView statusText, TextView detailText) {
    super(bindingComponent, root_, localFieldCount);
    this.priceText = priceText;
    this.nameText = nameText;
    this.qtyText = qtyText;
    this.dateText = dateText;
    this.totalText = totalText;
    this.noteText = noteText;
    this.labelText = labelText;
    this.percentText = percentText;
    this.statusText = statusText;
    this.detailText = detailText;
  }

}
