/*
 * Binds one OrderRecord to the eleven views of an order row. setOrder, setVariable and changes in
 * the record's observables set bits in mDirtyFlags under the lock and request a rebind.
 * executeBindings takes and clears those bits, rebinds each observable whose own bit or a
 * record-wide bit is set, and rewrites the plain fields only for a new record or a full rebind.
 * Plain fields such as price, direction and time are therefore read once per record; changing them
 * in place shows nothing until setOrder or invalidateAll runs again.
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
 * Binding of layout_item_order: one OrderRecord per row. The views are the layout's binding_1 to
 * binding_11 in the order of the fields below; the root is slot 0. The record's four observables
 * (traded volume, remaining volume, status text, status message) own registration slots 0 to 3
 * and dirty bits 0x1 to 0x8; 0x10 marks a new order and 0x20 a full rebind.
 */
public class OrderItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView tvInstrumentName;
    @NonNull
    public final TextView tvOrderDir;
    @NonNull
    public final TextView tvOrderOffset;
    @NonNull
    public final TextView tvOrderStatus;
    @NonNull
    public final TextView tvOrderPrice;
    @NonNull
    public final TextView tvOrderVolume;
    @NonNull
    public final TextView tvOrderTradeVolume;
    @NonNull
    public final TextView tvWithDrawVolume;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView tvOrderHedge;
    @NonNull
    public final TextView tvOrderStatusDetail;

    @Nullable
    protected OrderRecord mOrder;

    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x20.
     */
    private long mDirtyFlags = -1;

    public OrderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private OrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four registration slots, one for each observable of the record.
        super(bindingComponent, root, 4);
        this.tvInstrumentName = (TextView) bindings[1];
        this.tvOrderDir = (TextView) bindings[2];
        this.tvOrderOffset = (TextView) bindings[3];
        this.tvOrderStatus = (TextView) bindings[4];
        this.tvOrderPrice = (TextView) bindings[5];
        this.tvOrderVolume = (TextView) bindings[6];
        this.tvOrderTradeVolume = (TextView) bindings[7];
        this.tvWithDrawVolume = (TextView) bindings[8];
        this.tvOrderTime = (TextView) bindings[9];
        this.tvOrderHedge = (TextView) bindings[10];
        this.tvOrderStatusDetail = (TextView) bindings[11];
        ((View) bindings[0]).setTag(null);
        // Clears the layout's binding tags on every child view, after the root's tag above.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x20 already selects every block in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Accepts the order (or null); any other variable is refused.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof OrderRecord) {
            setOrder((OrderRecord) variable);
            return true;
        }
        return false;
    }

    public void setOrder(@Nullable OrderRecord order) {
        this.mOrder = order;
        synchronized (this) {
            // 0x10 alone selects every block, because each mask in executeBindings includes 0x30.
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Nullable
    public OrderRecord getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-field changes (fieldId 0) in slots 0 to 3 count; for example, a change in
        // statusText arrives as slot 2 and sets 0x4.
        if (localFieldId < 0 || localFieldId > 3 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a change that arrives while the views are
            // being written sets a fresh bit and causes another pass, instead of being lost.
            mDirtyFlags = 0;
        }
        OrderRecord order = mOrder;
        // With no order, every local is null and each view gets null text.
        ObservableField<String> tradedVolume = order == null ? null : order.tradedVolume;
        ObservableField<String> totalVolume = order == null ? null : order.totalVolume;
        ObservableField<String> statusText = order == null ? null : order.statusText;
        ObservableField<String> message = order == null ? null : order.message;

        // 0x31 is slot 0's bit plus 0x10 and 0x20; the next three masks do the same for 0x2, 0x4
        // and 0x8.
        if ((dirtyFlags & 0x31L) != 0) {
            updateRegistration(0, tradedVolume);
            TextViewBindingAdapter.setText(tvOrderTradeVolume, tradedVolume == null ? null : tradedVolume.get());
        }
        if ((dirtyFlags & 0x32L) != 0) {
            updateRegistration(1, totalVolume);
            // The withdraw-volume view is filled from the record's totalVolume field.
            TextViewBindingAdapter.setText(tvWithDrawVolume, totalVolume == null ? null : totalVolume.get());
        }
        if ((dirtyFlags & 0x34L) != 0) {
            updateRegistration(2, statusText);
            TextViewBindingAdapter.setText(tvOrderStatus, statusText == null ? null : statusText.get());
        }
        if ((dirtyFlags & 0x38L) != 0) {
            updateRegistration(3, message);
            TextViewBindingAdapter.setText(tvOrderStatusDetail, message == null ? null : message.get());
        }
        // The plain fields are not observable, so they are rewritten only when the record changes
        // or everything is invalidated, never on a slot bit alone.
        if ((dirtyFlags & 0x30L) != 0) {
            // Futures are named by their id, other products by their name (as in the order toasts).
            String name = order == null ? null : (order.isFutures ? order.symbol : order.instrumentName);
            TextViewBindingAdapter.setText(tvInstrumentName, name);
            TextViewBindingAdapter.setText(tvOrderDir, order == null ? null : order.direction);
            TextViewBindingAdapter.setText(tvOrderOffset, order == null ? null : order.offsetFlag);
            TextViewBindingAdapter.setText(tvOrderPrice, order == null ? null : order.price);
            TextViewBindingAdapter.setText(tvOrderVolume, order == null ? null : order.volume);
            TextViewBindingAdapter.setText(tvOrderTime, order == null ? null : order.insertTime);
            TextViewBindingAdapter.setText(tvOrderHedge, order == null ? null : order.hedgeFlag);
        }
    }
}
