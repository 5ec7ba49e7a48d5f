/*
 * Declares the view contract for a quote row: one QuoteData variable, held in mItem and set
 * through the abstract setItem, plus ten final TextView references that are fixed at construction.
 * The implementing binding locates the views, passes them in, and fills them from mItem when it
 * binds.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class ItemStatsBinding extends ViewDataBinding {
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
   * All ten view parameters are TextViews, so argument order alone decides which field gets which
   * view; a swapped pair compiles but wires the wrong view.
   */
  protected ItemStatsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView priceText, TextView nameText, TextView qtyText, TextView dateText,
      TextView totalText, TextView noteText, TextView labelText, TextView percentText,
      TextView statusText, TextView detailText) {
    // localFieldCount tells ViewDataBinding how many observable slots the subclass uses;
    // ItemStatsBindingImpl passes 11.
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
