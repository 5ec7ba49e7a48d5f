/*
 * Declares the views of a stock info row. It holds seven TextViews, which the constructor stores
 * once, and a protected TradeRecord item that implementations assign through setItem.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class StockInfoBinding extends ViewDataBinding {
  // views

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView openText;

  // variables
  protected TradeRecord item;


  /**
   * localFieldCount goes straight to ViewDataBinding as the number of observable slots; the seven
   * views are stored in parameter order, so two swapped arguments still compile but land on the
   * wrong fields.
   */
  protected StockInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView nameText, TextView codeText, TextView priceText, TextView changeText
        , TextView volumeText, TextView timeText, TextView openText) {
    super(bindingComponent, root, localFieldCount);

    this.nameText = nameText;
    this.codeText = codeText;
    this.priceText = priceText;
    this.changeText = changeText;
    this.volumeText = volumeText;
    this.timeText = timeText;
    this.openText = openText;
  }

  /**
   * Receives the record to display; the annotation allows null.
   */
  public abstract void setItem(@Nullable TradeRecord item);
}
