/*
 * Turns an OrderRecord2 into the row's text. setItem and changes to the item's volumeLeft set bits
 * in mDirtyFlags and request a rebind. executeBindings then reads and clears those bits under the
 * lock and writes only the views those bits cover. volumeLeft is registered again on each volume
 * pass, so the watched field follows whichever item is current.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * WithDrawBinding for layout_item_with_draw. The views are the layout's binding_1 to binding_8 in
 * WithDrawBinding's field order; the root is slot 0. The remaining volume (volumeLeft) is observed
 * in slot 0 with dirty bit 0x1; 0x2 marks a new item and 0x4 a full rebind.
 */
public class WithDrawItemBinding extends WithDrawBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, all bits set, so pending work shows even before invalidateAll narrows the
     * flags to 0x4.
     */
    private long mDirtyFlags = -1;

    public WithDrawItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight text views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WithDrawItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
        );
        // Clears the layout's binding tags on all nine views, root included, before setRootTag
        // tags the root with this binding.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof OrderRecord2) {
            setItem((OrderRecord2) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable OrderRecord2 item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (volumeLeft) with fieldId 0, the whole-value change, counts; any other
        // notice returns false, so no rebind follows.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderRecord2 item = mItem;
        // 0x7 covers all three causes, because a volume change, a new item and a full rebind each
        // need the volume text; a volumeLeft change alone sets only 0x1 and reaches only this
        // block.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> volumeLeft = item == null ? null : item.volumeLeft;
            // Moves the slot-0 listener onto the current item's field and drops the previous one;
            // with no item the slot is left unregistered.
            updateRegistration(0, volumeLeft);
            TextViewBindingAdapter.setText(withDrawVolumeText, volumeLeft == null ? null : volumeLeft.get());
        }
        // 0x6 means a new item or a full rebind; a volume-only update skips these columns, which
        // come straight from the item.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(nameText, item == null ? null : item.instrumentId);
            TextViewBindingAdapter.setText(dirText, item == null ? null : item.sideText);
            TextViewBindingAdapter.setText(offsetText, item == null ? null : item.offsetText);
            TextViewBindingAdapter.setText(priceText, item == null ? null : item.price);
            TextViewBindingAdapter.setText(volumeText, item == null ? null : item.volume);
            TextViewBindingAdapter.setText(hedgeText, item == null ? null : item.hedgeText);
            TextViewBindingAdapter.setText(statusText, item == null ? null : item.statusText);
        }
    }
}
