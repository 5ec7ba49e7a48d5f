/*
 * Binds a QuoteData to a row of ten TextViews under a LinearLayout and refreshes each view only
 * when its own source has changed. The per-observable handlers reached through onFieldChange, and
 * setItem, OR a bit into mDirtyFlags under the object's lock, while invalidateAll replaces the
 * bits with the full-rebind bit. executeBindings later takes and clears those bits, rereads only
 * the observables that need it, re-registers listeners on them and writes their text. The integer
 * trend value also sets the color of five views: red when positive, white when zero, green when
 * negative.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.ObservableField;
import android.databinding.DataBindingComponent;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.www.R;

public class ItemStatsBindingImpl extends ItemStatsBinding {

    /**
     * Both tables stay null, so mapBindings receives no included layouts and no id-keyed view
     * table for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout itemLayout;

    /**
     * Locates the 11 bound views under root and hands them to the private constructor: index 0 is
     * the LinearLayout and indexes 1 to 10 are the TextViews.
     */
    public ItemStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots do not follow field order: priceText comes from slot 7, nameText from 6,
        // qtyText from 9, dateText from 8, totalText from 10, noteText from 1, labelText from 4,
        // percentText from 3, statusText from 2 and detailText from 5. Because every parameter is
        // a TextView, a wrong index compiles but binds the wrong view. The 11 passed up is also
        // the observable slot count, matching slots 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        // Each mapped view has its tag nulled before setRootTag ties this binding to root.
        this.itemLayout.setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        this.qtyText.setTag(null);
        this.dateText.setTag(null);
        this.totalText.setTag(null);
        this.noteText.setTag(null);
        this.labelText.setTag(null);
        this.percentText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Construction ends with a full-rebind request, so the first executeBindings reads every
        // observable of whatever item is set by then and registers listeners on them.
        invalidateAll();
    }

    /**
     * This replaces the dirty bits with 0x1000 rather than ORing it in. Every read mask and every
     * write mask in executeBindings includes 0x1000, so the next pass rereads all eleven
     * observables and rewrites all views.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including bits that arrived after the last
        // executeBindings snapshot.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable QuoteData item) {
        // The 0x800 bit is part of every field mask, so the next pass rereads all eleven
        // observables from the new item. A null item yields null texts and white colors, because
        // the trend then reads as 0.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // binding id of the item variable
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 priceChange,
        // 1 volume, 2 bidPrice1, 3 lastPrice, 4 changePercent, 5 priceTrendState (the only
        // ObservableInt, hence its own cast), 6 presettlementPrice, 7 askPrice1, 8 bidVolume1, 9
        // askVolume1, 10 openInterest. An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItemPriceChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemVolume((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemBidPrice1((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeItemLastPrice((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeItemChangePercent((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeItemPriceTrendState((ObservableInt) object, fieldId);
            case 6 :
                return onChangeItemPresettlementPrice((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeItemAskPrice1((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeItemBidVolume1((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeItemAskVolume1((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeItemOpenInterest((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * All eleven handlers follow one rule: only a notification with fieldId 0 sets the slot's bit
     * and returns true, and any other fieldId returns false. Slot n sets 1L << n, from 0x1 for
     * slot 0 up to 0x400 for slot 10.
     */
    private boolean onChangeItemPriceChange(ObservableField<String> itemPriceChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVolume(ObservableField<String> itemVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBidPrice1(ObservableField<String> itemBidPrice1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLastPrice(ObservableField<String> itemLastPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemChangePercent(ObservableField<String> itemChangePercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * This handler follows the same rule for the integer trend. Its bit 0x20 is the one that also
     * drives the five text colors in executeBindings.
     */
    private boolean onChangeItemPriceTrendState(ObservableInt itemPriceTrendState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPresettlementPrice(ObservableField<String> itemPresettlementPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAskPrice1(ObservableField<String> itemAskPrice1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBidVolume1(ObservableField<String> itemBidVolume1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAskVolume1(ObservableField<String> itemAskVolume1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemOpenInterest(ObservableField<String> itemOpenInterest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock, so a change that arrives while the
        // views are being written sets fresh bits and is handled by the following pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once, so every block in this pass works on the same object even if
        // setItem runs meanwhile.
        QuoteData item = mItem;
        java.lang.String itemPriceChangeGet = null;
        java.lang.String itemVolumeGet = null;
        java.lang.String itemLastPriceGet = null;
        java.lang.String itemPresettlementPriceGet = null;
        java.lang.String itemAskPrice1Get = null;
        java.lang.String itemBidVolume1Get = null;
        java.lang.String itemAskVolume1Get = null;
        java.lang.String itemOpenInterestGet = null;
        java.lang.String itemBidPrice1Get = null;
        java.lang.String itemChangePercentText = null;
        boolean itemPriceTrendStateUp = false;
        int itemPriceTrendStateGet = 0;

        // 0x1fff covers the eleven field bits, the item bit 0x800 and the full-rebind bit 0x1000,
        // and each inner mask is one field bit plus 0x1800. For example, after only volume changes
        // dirtyFlags is 0x2, so only the 0x1802 block runs and only percentText gets new text.
        if ((dirtyFlags & 0x1fffL) != 0) {

                if ((dirtyFlags & 0x1801L) != 0) {
                        ObservableField<String> itemPriceChange = null;
                        if (item != null) {
                            itemPriceChange = item.priceChange;
                        }
                        // updateRegistration ties slot 0 to the observable just read, so that
                        // later changes to it come back through onFieldChange with localFieldId 0.
                        // Each slot number here must match its case in onFieldChange.
                        updateRegistration(0, itemPriceChange);
                        if (itemPriceChange != null) {
                            itemPriceChangeGet = itemPriceChange.get();
                        }
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                        ObservableField<String> itemVolume = null;
                        if (item != null) {
                            itemVolume = item.volume;
                        }
                        updateRegistration(1, itemVolume);
                        if (itemVolume != null) {
                            itemVolumeGet = itemVolume.get();
                        }
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                        ObservableField<String> itemBidPrice1 = null;
                        if (item != null) {
                            itemBidPrice1 = item.bidPrice1;
                        }
                        updateRegistration(2, itemBidPrice1);
                        if (itemBidPrice1 != null) {
                            itemBidPrice1Get = itemBidPrice1.get();
                        }
                }
                if ((dirtyFlags & 0x1808L) != 0) {
                        ObservableField<String> itemLastPrice = null;
                        if (item != null) {
                            itemLastPrice = item.lastPrice;
                        }
                        updateRegistration(3, itemLastPrice);
                        if (itemLastPrice != null) {
                            itemLastPriceGet = itemLastPrice.get();
                        }
                }
                if ((dirtyFlags & 0x1810L) != 0) {
                        ObservableField<String> itemChangePercent = null;
                        if (item != null) {
                            itemChangePercent = item.changePercent;
                        }
                        updateRegistration(4, itemChangePercent);
                        // A percent sign is added only to a non-null value, so "1.25" becomes
                        // "1.25%". A null item, observable or value leaves statusText with null
                        // text rather than a lone "%".
                        itemChangePercentText = itemChangePercent != null && itemChangePercent.get() != null ? itemChangePercent.get() + "%" : null;
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                        ObservableInt itemPriceTrendState = null;
                        if (item != null) {
                            itemPriceTrendState = item.priceTrendState;
                        }
                        updateRegistration(5, itemPriceTrendState);
                        // A null item or a null observable leaves the trend at 0, which the color
                        // logic treats as flat.
                        if (itemPriceTrendState != null) {
                            itemPriceTrendStateGet = itemPriceTrendState.get();
                        }
                        // Only a strictly positive value counts as rising; zero and negative
                        // values take the non-rising path.
                        itemPriceTrendStateUp = itemPriceTrendStateGet > 0;
                        if ((dirtyFlags & 0x1820L) != 0) {
                            if (itemPriceTrendStateUp) {
                                    // Five bits are set per path, one for each colored view. The
                                    // non-rising bits 0x8000, 0x80000, 0x800000, 0x2000000 and
                                    // 0x8000000 are the ones the 0xa888000 block below tests.
                                    dirtyFlags |= 0x10000L | 0x100000L | 0x1000000L | 0x4000000L | 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L | 0x80000L | 0x800000L | 0x2000000L | 0x8000000L;
                            }
                        }
                }
                if ((dirtyFlags & 0x1840L) != 0) {
                        ObservableField<String> itemPresettlementPrice = null;
                        if (item != null) {
                            itemPresettlementPrice = item.presettlementPrice;
                        }
                        updateRegistration(6, itemPresettlementPrice);
                        if (itemPresettlementPrice != null) {
                            itemPresettlementPriceGet = itemPresettlementPrice.get();
                        }
                }
                if ((dirtyFlags & 0x1880L) != 0) {
                        ObservableField<String> itemAskPrice1 = null;
                        if (item != null) {
                            itemAskPrice1 = item.askPrice1;
                        }
                        updateRegistration(7, itemAskPrice1);
                        if (itemAskPrice1 != null) {
                            itemAskPrice1Get = itemAskPrice1.get();
                        }
                }
                if ((dirtyFlags & 0x1900L) != 0) {
                        ObservableField<String> itemBidVolume1 = null;
                        if (item != null) {
                            itemBidVolume1 = item.bidVolume1;
                        }
                        updateRegistration(8, itemBidVolume1);
                        if (itemBidVolume1 != null) {
                            itemBidVolume1Get = itemBidVolume1.get();
                        }
                }
                if ((dirtyFlags & 0x1a00L) != 0) {
                        ObservableField<String> itemAskVolume1 = null;
                        if (item != null) {
                            itemAskVolume1 = item.askVolume1;
                        }
                        updateRegistration(9, itemAskVolume1);
                        if (itemAskVolume1 != null) {
                            itemAskVolume1Get = itemAskVolume1.get();
                        }
                }
                if ((dirtyFlags & 0x1c00L) != 0) {
                        ObservableField<String> itemOpenInterest = null;
                        if (item != null) {
                            itemOpenInterest = item.openInterest;
                        }
                        updateRegistration(10, itemOpenInterest);
                        if (itemOpenInterest != null) {
                            itemOpenInterestGet = itemOpenInterest.get();
                        }
                }
        }
        int totalTextColor = 0;
        int priceTextColor = 0;
        int qtyTextColor = 0;
        int percentTextColor = 0;
        int statusTextColor = 0;
        // colors for a trend that is not rising: white when flat, green otherwise
        if ((dirtyFlags & 0xa888000L) != 0) {
                // 0xa888000 is the OR of the five non-rising bits, so this block runs only when
                // the trend was reread in this pass and was not above 0. Flat means exactly 0: a
                // value of -2 gives green, and 0 gives white.
                boolean itemPriceTrendStateFlat = itemPriceTrendStateGet == 0;
                if ((dirtyFlags & 0x800000L) != 0) {
                    if (itemPriceTrendStateFlat) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x8000000L) != 0) {
                    if (itemPriceTrendStateFlat) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    if (itemPriceTrendStateFlat) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x2000000L) != 0) {
                    if (itemPriceTrendStateFlat) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x8000L) != 0) {
                    if (itemPriceTrendStateFlat) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x800000L) != 0) {
                    // Each color is resolved through getColorFromResource against its own view.
                    // The gating bits are 0x800000 for totalText, 0x8000000 for priceText, 0x80000
                    // for statusText, 0x2000000 for qtyText and 0x8000 for percentText.
                    totalTextColor = getColorFromResource(totalText, itemPriceTrendStateFlat ? R.color.white : R.color.option_quote_green);
                }
                if ((dirtyFlags & 0x8000000L) != 0) {
                    priceTextColor = getColorFromResource(priceText, itemPriceTrendStateFlat ? R.color.white : R.color.option_quote_green);
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    statusTextColor = getColorFromResource(statusText, itemPriceTrendStateFlat ? R.color.white : R.color.option_quote_green);
                }
                if ((dirtyFlags & 0x2000000L) != 0) {
                    qtyTextColor = getColorFromResource(qtyText, itemPriceTrendStateFlat ? R.color.white : R.color.option_quote_green);
                }
                if ((dirtyFlags & 0x8000L) != 0) {
                    if (itemPriceTrendStateFlat) {
                        percentTextColor = getColorFromResource(percentText, R.color.white);
                    }
                    else {
                        percentTextColor = getColorFromResource(percentText, R.color.option_quote_green);
                    }
                }
        }
        // a rising trend is shown in red
        if ((dirtyFlags & 0x1820L) != 0) {
                // When the trend is rising the block above did not run, so red is set here;
                // otherwise the conditionals keep the white or green just computed. For example, a
                // trend of 3 makes all five views red, while -1 leaves them green.
                if (itemPriceTrendStateUp) {
                    percentTextColor = getColorFromResource(percentText, R.color.option_quote_red);
                }
                if (itemPriceTrendStateUp) {
                    statusTextColor = getColorFromResource(statusText, R.color.option_quote_red);
                }
                totalTextColor = itemPriceTrendStateUp ? getColorFromResource(totalText, R.color.option_quote_red) : totalTextColor;
                if (itemPriceTrendStateUp) {
                    qtyTextColor = getColorFromResource(qtyText, R.color.option_quote_red);
                }
                priceTextColor = itemPriceTrendStateUp ? getColorFromResource(priceText, R.color.option_quote_red) : priceTextColor;
        }
        else {
                // Without a trend reread no view is recolored, because the setTextColor calls
                // below share the 0x1820 mask; these zeros never reach a view.
                priceTextColor = 0;
                totalTextColor = 0;
                percentTextColor = 0;
                statusTextColor = 0;
                qtyTextColor = 0;
        }

        // Sources per view: priceText askPrice1, nameText askVolume1, qtyText priceChange,
        // dateText bidVolume1, totalText lastPrice, noteText openInterest, labelText
        // presettlementPrice, percentText volume, statusText changePercent with "%", detailText
        // bidPrice1. Each view uses the same mask as the read above.
        if ((dirtyFlags & 0x1880L) != 0) {
            // A null value passed to setText leaves the view showing no text.
            TextViewBindingAdapter.setText(this.priceText, itemAskPrice1Get);
        }
        // The five trend-colored views are recolored together whenever the trend, the item or a
        // full rebind is dirty. nameText, dateText, noteText, labelText and detailText never get a
        // color from this binding.
        if ((dirtyFlags & 0x1820L) != 0) {
            this.priceText.setTextColor(priceTextColor);
            this.qtyText.setTextColor(qtyTextColor);
            this.totalText.setTextColor(totalTextColor);
            this.percentText.setTextColor(percentTextColor);
            this.statusText.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemAskVolume1Get);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.qtyText, itemPriceChangeGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, itemBidVolume1Get);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, itemLastPriceGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, itemOpenInterestGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, itemPresettlementPriceGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.percentText, itemVolumeGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, itemChangePercentText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, itemBidPrice1Get);
        }
    }
    // dirty flag
    // bits 0x1-0x400: observable fields of item, 0x800: item, 0x1000: full rebind,
    // higher bits: trend-dependent text colors
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * There is no BR class here: the variable is told apart by its type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is never read: null or any QuoteData goes to setItem and returns true, so
        // setVariable with any id and null clears the item. Any other type returns false and
        // leaves the binding unchanged.
        if (variable == null || variable instanceof QuoteData) {
            setItem((QuoteData) variable);
            return true;
        }
        return false;
    }
}
