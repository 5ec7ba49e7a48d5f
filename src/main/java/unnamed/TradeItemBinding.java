package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of layout_item_trade: one TradeRecord per row. The views are the layout's binding_1 to
 * binding_7 in StockInfoBinding's order (name, side, price, offset, volume, time, hedge); the
 * root is slot 0. A trade record does not change once shown, so nothing is observed; 0x1 marks a
 * new item and 0x2 a full rebind.
 */
public class TradeItemBinding extends StockInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public TradeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TradeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (variable == null || variable instanceof TradeRecord) {
            setItem((TradeRecord) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable TradeRecord item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        TradeRecord record = item;
        // Futures are named by their id, other products by their name (as in the order rows).
        TextViewBindingAdapter.setText(nameText, record == null ? null : (record.isFutures ? record.symbol : record.instrumentName));
        TextViewBindingAdapter.setText(codeText, record == null ? null : record.sideText);
        TextViewBindingAdapter.setText(priceText, record == null ? null : record.price);
        TextViewBindingAdapter.setText(changeText, record == null ? null : record.offsetText);
        TextViewBindingAdapter.setText(volumeText, record == null ? null : record.volume);
        TextViewBindingAdapter.setText(timeText, record == null ? null : record.tradeTime);
        TextViewBindingAdapter.setText(openText, record == null ? null : record.hedgeText);
    }
}
