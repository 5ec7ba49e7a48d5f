package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of layout_keyboard (the order keyboard). Its one variable is the position the keyboard
 * edits; the keys themselves are bound by KeyBoardWindow's view binding.
 */
public abstract class LayoutKeyboardBinding extends ViewDataBinding {

    @Nullable
    protected InstrumentPosition mData;

    protected LayoutKeyboardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setData(@Nullable InstrumentPosition data);

    @Nullable
    public InstrumentPosition getData() {
        return mData;
    }
}
