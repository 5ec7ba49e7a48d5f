/*
 * Binds one QuoteData to ten TextViews. setItem, setVariable and field changes only set bits in
 * mDirtyFlags under the object lock and then ask for a rebind. executeBindings takes and clears
 * those bits, then goes slot by slot: it re-registers the ObservableField that fieldFor picks and
 * copies that field's text into the matching view. The slot order in fieldFor must match both the
 * views array in executeBindings and the constructor's binding order.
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
 * ItemSummaryBinding for layout_item_option_right_quote: the quote of one option on the right side
 * of the T quote. The views are the layout's binding_1 to binding_10 in ItemSummaryBinding's field
 * order; the root is slot 0. Each shown quote field owns registration slot n (0 to 9) and dirty
 * bit 1 << n; 0x400 marks a new item and 0x800 a full rebind.
 */
public class OptionRightQuoteBinding extends ItemSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private static final int FIELD_COUNT = 10;

    /**
     * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * replaces it with 0x800.
     */
    private long mDirtyFlags = -1;

    public OptionRightQuoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OptionRightQuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        // Clears the layout's binding tags on the root and on every view.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending field bits are dropped, because 0x800 rebinds
            // every slot anyway.
            mDirtyFlags = 0x800L;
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
        // variableId is not checked, so any null or QuoteData value is taken as the item.
        if (variable == null || variable instanceof QuoteData) {
            setItem((QuoteData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable QuoteData item) {
        this.mItem = item;
        synchronized (this) {
            // 0x400 alone makes executeBindings reread and re-register all ten slots, since every
            // slot mask includes 0xc00.
            mDirtyFlags |= 0x400L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of a whole field (fieldId 0) in slots 0 to 9 marks that slot dirty; for
        // example, localFieldId 3 sets 0x8. Any other change returns false, so no rebind is asked
        // for.
        if (localFieldId < 0 || localFieldId >= FIELD_COUNT || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * The quote field shown in each view, by view (slot) order.
     */
    private static ObservableField<String> fieldFor(QuoteData item, int slot) {
        if (item == null) {
            return null;
        }
        switch (slot) {
            // The trailing names are the views each slot fills, in the order of the views array in
            // executeBindings.
            case 0: return item.askPrice1;          // priceText
            case 1: return item.askVolume1;         // nameText
            case 2: return item.priceChange;        // qtyText
            case 3: return item.bidVolume1;         // dateText
            case 4: return item.lastPrice;          // totalText
            case 5: return item.openInterest;       // noteText
            case 6: return item.presettlementPrice; // labelText
            case 7: return item.volume;             // percentText
            case 8: return item.changePercent;      // statusText
            // Slot 9, and any higher slot, lands here.
            default: return item.bidPrice1;         // detailText
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextView[] views = {priceText, nameText, qtyText, dateText, totalText, noteText, labelText,
                percentText, statusText, detailText};
        QuoteData item = mItem;
        for (int slot = 0; slot < FIELD_COUNT; slot++) {
            // Slot 2, for example, is rebound when 0x4, 0x400 or 0x800 is set, because its mask is
            // 0x4 | 0xc00 = 0xc04.
            if ((dirtyFlags & ((1L << slot) | 0xc00L)) != 0) {
                ObservableField<String> field = fieldFor(item, slot);
                // Moves the slot's listener onto the current item's field, or removes it when the
                // field is null, so changes in a replaced item stop marking this binding dirty.
                updateRegistration(slot, field);
                TextViewBindingAdapter.setText(views[slot], field == null ? null : field.get());
            }
        }
    }
}
