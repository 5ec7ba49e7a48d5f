/*
 * Holds the single TextView of a section row and the bound Section; SectionItemBindingImpl fills
 * nameText from the inflated layout and implements setSection.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.test.iAppTrade.service.information.found.bean.Section;

public abstract class SectionItemBinding extends ViewDataBinding {
  // views

  @NonNull
  public final TextView nameText;

  // variables
  protected Section section;


  protected SectionItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView nameText) {
    super(bindingComponent, root, localFieldCount);

    this.nameText = nameText;
  }

  /**
   * Implementations store the section and schedule a rebind; null is allowed.
   */
  public abstract void setSection(@Nullable Section section);
}
