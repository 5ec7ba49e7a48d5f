/*
 * Concrete binding for the instrument detail layout. At construction, mapBindings walks the
 * inflated view tree and fills a 23-slot array; the private constructor casts those slots and
 * hands them positionally to the base class, passing null for every view this layout lacks. The
 * dirty-flag long is shared by invalidateAll, hasPendingBindings and executeBindings, and each of
 * them touches it under the instance lock. Setting the InstrumentInfo variable, directly or
 * through setVariable, only stores it, and executeBindings clears the flags without updating any
 * view.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.www.R;
import com.fsh.indicator.NavigationIndicator;
import com.test.iAppTrade.custom.view.RHScrollView;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.custom.view.tradebar.TradeLoginBar;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

public class InstrumentDetailBindingImpl extends InstrumentDetailBinding  {

     @Nullable
     private static final ViewDataBinding.IncludedLayouts sIncludes = null;
     @Nullable
     private static final SparseIntArray sViewsWithIds;
     static {
         // Maps each view id to its slot in the bindings array, and mapBindings places the view
         // with that id at that index. Slot 0 is not listed because it holds the root, so 22 ids
         // plus the root give the 23 slots asked for below. For example,
         // R.id.cv_instrument_all_hold_warehouse_count goes to slot 21, which the constructor
         // casts to allHoldWarehouseCount.
         sViewsWithIds = new SparseIntArray();
         sViewsWithIds.put(R.id.cv_instrument_name, 1);
         sViewsWithIds.put(R.id.cv_instrument_id, 2);
         sViewsWithIds.put(R.id.cv_instrument_newest_price, 3);
         sViewsWithIds.put(R.id.cv_instrument_price_ratio, 4);
         sViewsWithIds.put(R.id.cv_instrument_sell_price, 5);
         sViewsWithIds.put(R.id.cv_instrument_sell_count, 6);
         sViewsWithIds.put(R.id.cv_instrument_buy_price, 7);
         sViewsWithIds.put(R.id.cv_instrument_buy_count, 8);
         sViewsWithIds.put(R.id.cv_instrument_topen_count, 9);
         sViewsWithIds.put(R.id.cv_instrument_mix_price, 10);
         sViewsWithIds.put(R.id.cv_instrument_min_price, 11);
         sViewsWithIds.put(R.id.cv_instrument_order_count, 12);
         sViewsWithIds.put(R.id.switching_gravity_iv, 13);
         sViewsWithIds.put(R.id.tab_layout, 14);
         sViewsWithIds.put(R.id.tab_minute, 15);
         sViewsWithIds.put(R.id.tab_kline, 16);
         sViewsWithIds.put(R.id.tab_pankou, 17);
         sViewsWithIds.put(R.id.layout_container, 18);
         sViewsWithIds.put(R.id.cv_instrument_optional_bt, 19);
         sViewsWithIds.put(R.id.cv_instrument_transaction_bt, 20);
         sViewsWithIds.put(R.id.cv_instrument_all_hold_warehouse_count, 21);
         sViewsWithIds.put(R.id.cv_instrument_all_warehouse_count, 22);
     }
     // views
     @NonNull
     private final CoordinatorLayout rootLayout;

     public InstrumentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
         // sIncludes is null, meaning the layout has no included sub-layouts. The count 23 must
         // cover the highest slot index, 22, plus one.
         this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
     }
     private InstrumentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
         // Observable field count is 0, so nothing is registered for onFieldChange. Each bindings
         // index must match the slot given to that view's id in the static table, and nulls go to
         // the views this layout does not define.
         super(bindingComponent, root, 0
                 , (android.widget.Button) null,
                 (android.widget.Button) null,
                 (android.widget.TextView) bindings[21]
                 , (android.widget.TextView) bindings[22]
                 , (android.widget.TextView) bindings[8]
                 , (android.widget.TextView) bindings[7]
                 , (android.widget.TextView) bindings[2]
                 , (android.widget.TextView) bindings[11]
                 , (android.widget.TextView) bindings[10]
                 , (android.widget.TextView) bindings[1]
                 , (android.widget.TextView) bindings[3]
                 , (TextView) null,
                 (android.widget.Button) bindings[19]
                 , (android.widget.TextView) bindings[12]
                 , (android.widget.TextView) bindings[4]
                 , (android.widget.TextView) bindings[6]
                 , (android.widget.TextView) bindings[5]
                 , (android.widget.TextView) bindings[9]
                 , (android.widget.Button) bindings[20]
                 , (View) null, (ImageView) null, (ImageView) null, (ImageView) null, (ImageView) null
                 , (FrameLayout) bindings[18]
                 , (LinearLayout) null, (LinearLayout) null, (LinearLayout) null, (LinearLayout) null, (NavigationIndicator) null, (RHScrollView) null
                 , (ImageView) bindings[13]
                 , (android.support.design.widget.TabItem) bindings[16]
                 , (android.support.design.widget.TabLayout) bindings[14]
                 , (android.support.design.widget.TabItem) bindings[15]
                 , (android.support.design.widget.TabItem) bindings[17]
                 , (WithBackTitle) null, (TradeLoginBar) null, (TextView) null, (TextView) null, (View) null);
         // The root CoordinatorLayout is taken from slot 0.
         this.rootLayout = (CoordinatorLayout) bindings[0];
         // Clears the tag on the root after mapping, so the view keeps no leftover tag from the
         // layout.
         this.rootLayout.setTag(null);
         // Links this binding to the root view, so DataBindingUtil.getBinding(root) can return it
         // later.
         setRootTag(root);
         // Marks the binding dirty and asks for a first rebind.
         invalidateAll();
     }

     /**
      * Overwrites any pending bits with 0x2 rather than adding to them, then calls requestRebind().
      */
     public void invalidateAll() {
         synchronized(this) {
             dirtyFlags = 0x2L;
         }
         requestRebind();
     }

     @Override
     public boolean hasPendingBindings() {
         // Any nonzero bit counts as pending. The field starts at -1, so this returns true even
         // before invalidateAll runs.
         synchronized(this) {
             if (dirtyFlags != 0) {
                 return true;
             }
         }
         return false;
     }

     @Override
     public void setInstrumentInfo(@Nullable InstrumentInfo instrumentInfo) {
         // Stores the value only. No dirty bit is set and executeBindings binds no expressions, so the views
         // are not updated from it here.
         this.instrumentInfo = instrumentInfo;
     }

     @Override
     public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         // No observable fields are registered (count 0), so there is never a change to react to.
         return false;
     }


     @Override
     public void executeBindings() {
         long dirtyFlags = 0;
         // Reads and resets the flags in one locked step, so an invalidateAll racing with this
         // call cannot slip between the read and the reset. Afterwards hasPendingBindings returns
         // false until the next invalidation.
         synchronized(this) {
             dirtyFlags = this.dirtyFlags;
             this.dirtyFlags = 0;
         }
         // batch finished
     }

     // dirty flag
     private long dirtyFlags = -1L;

    /**
     * There is no BR class here: the variable is told apart by its type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The type alone decides and variableId is ignored. setVariable(7, null) stores null and
        // returns true, while setVariable(7, "x") returns false and changes nothing. Casting null
        // succeeds, so passing null clears the variable.
        if (variable == null || variable instanceof InstrumentInfo) {
            setInstrumentInfo((InstrumentInfo) variable);
            return true;
        }
        return false;
    }
}
