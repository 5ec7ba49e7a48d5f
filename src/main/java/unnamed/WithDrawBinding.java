/*
 * Holds a row's eight TextViews as final fields and its current OrderRecord2 in mItem. A subclass
 * maps the views out of the layout and passes them here in field order. It also implements
 * setItem, which changes mItem and requests a rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of layout_item_with_draw: one cancellable order (OrderRecord2) per row. WithDrawItemBinding
 * supplies the views and the bindings.
 */
public abstract class WithDrawBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView dirText;
    @NonNull
    public final TextView offsetText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView volumeText;
    @NonNull
    public final TextView withDrawVolumeText;
    @NonNull
    public final TextView hedgeText;
    @NonNull
    public final TextView statusText;

    /**
     * Written by the subclass's setItem; getItem returns it unchanged, and it is null until an
     * item is set.
     */
    @Nullable
    protected OrderRecord2 mItem;

    /**
     * localFieldCount is the number of observable slots the subclass watches; WithDrawItemBinding
     * passes 1, for the remaining-volume field.
     */
    protected WithDrawBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              TextView nameText, TextView dirText, TextView offsetText, TextView priceText,
                              TextView volumeText, TextView withDrawVolumeText, TextView hedgeText,
                              TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.dirText = dirText;
        this.offsetText = offsetText;
        this.priceText = priceText;
        this.volumeText = volumeText;
        this.withDrawVolumeText = withDrawVolumeText;
        this.hedgeText = hedgeText;
        this.statusText = statusText;
    }

    /**
     * WithDrawItemBinding's version stores the item, marks it dirty and requests a rebind instead
     * of writing the views itself.
     */
    public abstract void setItem(@Nullable OrderRecord2 item);

    @Nullable
    public OrderRecord2 getItem() {
        return mItem;
    }
}
