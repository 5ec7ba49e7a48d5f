/*
 * Keeps the quote header views in step with two things: a QuoteData holder of observable strings
 * and a trend state, and an InstrumentGroup that supplies the instrument. Setters and observable
 * callbacks only set bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits, re-registers listeners on the current
 * observables, reads their values and writes only the views whose bits were set. Text colors
 * follow the sign of priceTrendState: above zero gives quote_red, zero gives white and below zero
 * gives quote_green.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.www.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

public class QuoteBinding extends OptionViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 11 to 14 of the bindings array. These four views get no bound
     * expressions and are only passed to the superclass as references.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_search_icon, 11);
        sViewsWithIds.put(R.id.iv_kline, 12);
        sViewsWithIds.put(R.id.ll_quote, 13);
        sViewsWithIds.put(R.id.quote_view, 14);
    }

    /**
     * Slot 0, the layout root. It is kept here because it is not among the views passed to the
     * superclass constructor.
     */
    @NonNull
    private final LinearLayout quoteRoot;
    @NonNull
    private final TextView tvTrend;
    /**
     * Bits 0x1 to 0x80 stand for observable slots 0 to 7: priceChange, volume, lastPrice,
     * changePercent, priceTrendState, lowestPrice, highestPrice and openInterest. 0x100 marks a
     * new QuoteData, 0x200 a new InstrumentGroup and 0x400 a full refresh. Higher bits are added
     * only to executeBindings' local copy. The -1 start value is replaced by 0x400 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 15-slot array (indices 0 to 14) from the root view. The private
     * constructor then casts each slot to its view type, so the slot numbers must match the
     * layout.
     */
    public QuoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private QuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots. It matches cases 0 to 7 in onFieldChange and the
        // slots used by updateRegistration in executeBindings.
        super(bindingComponent, root, 8
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[13]
                , (com.test.iAppTrade.custom.view.quote.OptionTQuoteView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
        );
        this.quoteRoot = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers from the layout views once they are
        // captured.
        this.quoteRoot.setTag(null);
        this.tvTrend = (android.widget.TextView) bindings[5];
        this.tvTrend.setTag(null);
        this.tvHighestPrice.setTag(null);
        this.tvInstrumentId.setTag(null);
        this.tvInstrumentName.setTag(null);
        this.tvLowestPrice.setTag(null);
        this.tvLastPrice.setTag(null);
        this.tvPriceChange.setTag(null);
        this.tvOpenInterest.setTag(null);
        this.tvChangePercent.setTag(null);
        this.tvVolume.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which fills every text and color.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x400 rather than adding to them. 0x400 is part of every text and
     * trend mask in executeBindings, so the next pass rewrites every bound view.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the 0x400 left by invalidateAll, until
     * executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any other id returns false, telling the caller that this binding has no such variable. A
     * value of the wrong type for id 10 or 12 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 10 and 12 are the property ids the two setters notify.
        if (10 == variableId) {
            setQuoteObservables((QuoteData) variable);
        } else if (12 == variableId) {
            setInstrumentViewModel((InstrumentGroup) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Swapping the QuoteData sets 0x100, which every quote mask includes. As a result all quote
     * texts and colors are recomputed and the listeners move to the new holder's observables.
     */
    @Override
    public void setQuoteObservables(@Nullable QuoteData quoteObservables) {
        this.quoteObservables = quoteObservables;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Sets 0x200. Only the 0x600 mask includes this bit, so only the instrument ID and name views
     * are refreshed.
     */
    @Override
    public void setInstrumentViewModel(@Nullable InstrumentGroup instrumentViewModel) {
        this.instrumentViewModel = instrumentViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. Each case sets bit 1 shifted left by
     * the slot and returns true to ask for a rebind; for example, slot 5 (lowestPrice) sets 0x20.
     * Any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPriceChangeChanged((ObservableField<java.lang.String>) observable, fieldId);
            case 1:
                return onVolumeChanged((ObservableField<java.lang.String>) observable, fieldId);
            case 2:
                return onLastPriceChanged((ObservableField<java.lang.String>) observable, fieldId);
            case 3:
                return onChangePercentChanged((ObservableField<java.lang.String>) observable, fieldId);
            case 4:
                return onPriceTrendChanged((android.databinding.ObservableInt) observable, fieldId);
            case 5:
                return onLowestPriceChanged((ObservableField<java.lang.String>) observable, fieldId);
            case 6:
                return onHighestPriceChanged((ObservableField<java.lang.String>) observable, fieldId);
            case 7:
                return onOpenInterestChanged((ObservableField<java.lang.String>) observable, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the id an observable reports when its whole value changes, and only then is 0x1
     * set. Other ids return false without marking anything.
     */
    private boolean onPriceChangeChanged(ObservableField<java.lang.String> quoteObservablesPriceChange, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern with bit 0x2. Only the 0x502 mask tests it, so a volume change rewrites
     * tvVolume alone.
     */
    private boolean onVolumeChanged(ObservableField<java.lang.String> quoteObservablesVolume, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLastPriceChanged(ObservableField<java.lang.String> quoteObservablesLastPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePercentChanged(ObservableField<java.lang.String> quoteObservablesChangePercent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 feeds only the 0x510 mask. A trend change therefore recolors the six price views
     * but rewrites no text.
     */
    private boolean onPriceTrendChanged(android.databinding.ObservableInt quoteObservablesPriceTrendState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLowestPriceChanged(ObservableField<java.lang.String> quoteObservablesLowestPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onHighestPriceChanged(ObservableField<java.lang.String> quoteObservablesHighestPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onOpenInterestChanged(ObservableField<java.lang.String> quoteObservablesOpenInterest, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * One pass takes a snapshot of the dirty bits and clears them. It then reads the values those
     * bits call for, derives the colors and writes each view whose mask matches.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both holders are read once into locals, so the pass works on one pair even if a setter
        // replaces a field meanwhile.
        unnamed.QuoteData quoteObservables = this.quoteObservables;
        java.lang.String quoteObservablesPriceChangeGet = null;
        java.lang.String changePercentText = null;
        java.lang.String quoteObservablesLowestPriceGet = null;
        InstrumentInfo instrumentViewModelGetInstrument = null;
        java.lang.String quoteObservablesHighestPriceGet = null;
        java.lang.String quoteObservablesVolumeGet = null;
        java.lang.String quoteObservablesOpenInterestGet = null;
        java.lang.String quoteObservablesChangePercentGet = null;
        int quoteObservablesPriceTrendStateGet = 0;
        boolean priceRising = false;
        ObservableField<java.lang.String> quoteObservablesPriceChange = null;
        java.lang.String quoteObservablesLastPriceGet = null;
        java.lang.String instrumentViewModelGetInstrumentInstrumentName = null;
        unnamed.InstrumentGroup instrumentViewModel = this.instrumentViewModel;
        ObservableField<java.lang.String> quoteObservablesVolume = null;
        java.lang.String instrumentViewModelGetInstrumentInstrumentID = null;
        ObservableField<java.lang.String> quoteObservablesLastPrice = null;
        ObservableField<java.lang.String> quoteObservablesLowestPrice = null;
        ObservableField<java.lang.String> quoteObservablesHighestPrice = null;
        ObservableField<java.lang.String> quoteObservablesChangePercent = null;
        ObservableField<java.lang.String> quoteObservablesOpenInterest = null;
        ObservableInt quoteObservablesPriceTrendState = null;
        boolean instrumentViewModelGetInstrumentInstrumentNameIsBlank = false;

        // 0x5ff covers the full refresh, a new QuoteData and all eight observable bits. A change
        // that sets only 0x200 skips straight to the instrument block.
        if ((dirtyFlags & 0x5ffL) != 0) {
            if ((dirtyFlags & 0x501L) != 0) {
                // read quoteObservables.priceChange
                quoteObservablesPriceChange = null;
                if (quoteObservables != null) {
                    quoteObservablesPriceChange = quoteObservables.priceChange;
                }
                // Registering on every pass keeps slot 0 listening to the current holder's
                // observable. When quoteObservables is null, null is registered and the slot has
                // no listener.
                updateRegistration(0, quoteObservablesPriceChange);

                // A missing observable leaves the text null, and null is what gets passed to
                // TextViewBindingAdapter.
                if (quoteObservablesPriceChange != null) {
                    // read quoteObservables.priceChange.get()
                    quoteObservablesPriceChangeGet = quoteObservablesPriceChange.get();
                }
            }
            if ((dirtyFlags & 0x502L) != 0) {
                // read quoteObservables.volume
                quoteObservablesVolume = null;
                if (quoteObservables != null) {
                    quoteObservablesVolume = quoteObservables.volume;
                }
                updateRegistration(1, quoteObservablesVolume);

                if (quoteObservablesVolume != null) {
                    // read quoteObservables.volume.get()
                    quoteObservablesVolumeGet = quoteObservablesVolume.get();
                }
            }
            if ((dirtyFlags & 0x504L) != 0) {
                // read quoteObservables.lastPrice
                quoteObservablesLastPrice = null;
                if (quoteObservables != null) {
                    quoteObservablesLastPrice = quoteObservables.lastPrice;
                }
                updateRegistration(2, quoteObservablesLastPrice);

                if (quoteObservablesLastPrice != null) {
                    // read quoteObservables.lastPrice.get()
                    quoteObservablesLastPriceGet = quoteObservablesLastPrice.get();
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                // read quoteObservables.changePercent
                quoteObservablesChangePercent = null;
                if (quoteObservables != null) {
                    quoteObservablesChangePercent = quoteObservables.changePercent;
                }
                updateRegistration(3, quoteObservablesChangePercent);

                if (quoteObservablesChangePercent != null) {
                    // read quoteObservables.changePercent.get()
                    quoteObservablesChangePercentGet = quoteObservablesChangePercent.get();
                }

                // For example, "1.25" becomes "1.25%". A null value gives null, shown as empty text.
                changePercentText = quoteObservablesChangePercentGet != null ? quoteObservablesChangePercentGet + "%" : null;
            }
            if ((dirtyFlags & 0x510L) != 0) {
                // read quoteObservables.priceTrendState
                quoteObservablesPriceTrendState = null;
                if (quoteObservables != null) {
                    quoteObservablesPriceTrendState = quoteObservables.priceTrendState;
                }
                updateRegistration(4, quoteObservablesPriceTrendState);

                if (quoteObservablesPriceTrendState != null) {
                    // read quoteObservables.priceTrendState.get()
                    quoteObservablesPriceTrendStateGet = quoteObservablesPriceTrendState.get();
                }

                // read (quoteObservables.priceTrendState.get()) > (0)
                priceRising = (quoteObservablesPriceTrendStateGet) > (0);
                // This test repeats the outer one, so it always holds here. Only the non-rising
                // branch sets bits inside the 0x22a20800 mask, one per colored view. So the color
                // block below runs only for a zero or negative trend, and a rising trend gets
                // quote_red at the text-color step instead.
                if ((dirtyFlags & 0x510L) != 0) {
                    if (priceRising) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x20000000L;
                    }
                }
            }
            // Same read-and-register step for slot 5. The string is used only by the 0x520 text
            // write.
            if ((dirtyFlags & 0x520L) != 0) {
                // read quoteObservables.lowestPrice
                quoteObservablesLowestPrice = null;
                if (quoteObservables != null) {
                    quoteObservablesLowestPrice = quoteObservables.lowestPrice;
                }
                updateRegistration(5, quoteObservablesLowestPrice);

                if (quoteObservablesLowestPrice != null) {
                    // read quoteObservables.lowestPrice.get()
                    quoteObservablesLowestPriceGet = quoteObservablesLowestPrice.get();
                }
            }
            if ((dirtyFlags & 0x540L) != 0) {
                // read quoteObservables.highestPrice
                quoteObservablesHighestPrice = null;
                if (quoteObservables != null) {
                    quoteObservablesHighestPrice = quoteObservables.highestPrice;
                }
                updateRegistration(6, quoteObservablesHighestPrice);

                if (quoteObservablesHighestPrice != null) {
                    // read quoteObservables.highestPrice.get()
                    quoteObservablesHighestPriceGet = quoteObservablesHighestPrice.get();
                }
            }
            if ((dirtyFlags & 0x580L) != 0) {
                // read quoteObservables.openInterest
                quoteObservablesOpenInterest = null;
                if (quoteObservables != null) {
                    quoteObservablesOpenInterest = quoteObservables.openInterest;
                }
                updateRegistration(7, quoteObservablesOpenInterest);

                if (quoteObservablesOpenInterest != null) {
                    // read quoteObservables.openInterest.get()
                    quoteObservablesOpenInterestGet = quoteObservablesOpenInterest.get();
                }
            }
        }
        // Runs for a full refresh or a new InstrumentGroup. A null group or a null instrument
        // leaves both the name and the ID null.
        if ((dirtyFlags & 0x600L) != 0) {
            if (instrumentViewModel != null) {
                // read instrumentViewModel.Instrument
                instrumentViewModelGetInstrument = instrumentViewModel.getInstrument();
            }

            if (instrumentViewModelGetInstrument != null) {
                // read instrumentViewModel.Instrument.InstrumentName
                instrumentViewModelGetInstrumentInstrumentName = instrumentViewModelGetInstrument.getInstrumentName();
                // read instrumentViewModel.Instrument.InstrumentID
                instrumentViewModelGetInstrumentInstrumentID = instrumentViewModelGetInstrument.getInstrumentID();
            }

            // read ValueUtils.isBlank(instrumentViewModel.Instrument.InstrumentName)
            instrumentViewModelGetInstrumentInstrumentNameIsBlank = ValueUtils.isBlank(instrumentViewModelGetInstrumentInstrumentName);
            if ((dirtyFlags & 0x600L) != 0) {
                if (instrumentViewModelGetInstrumentInstrumentNameIsBlank) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        // the name view falls back to the instrument ID when the name is blank
        java.lang.String instrumentNameText = (dirtyFlags & 0x600L) != 0
                ? (instrumentViewModelGetInstrumentInstrumentNameIsBlank ? instrumentViewModelGetInstrumentInstrumentID : instrumentViewModelGetInstrumentInstrumentName)
                : null;
        // These stay 0 when the trend is rising. In that case quote_red replaces them at the
        // text-color step, so a 0 color is never written.
        int tvPriceChangeColor = 0;
        int tvHighestPriceColor = 0;
        int tvChangePercentColor = 0;
        int tvLastPriceColor = 0;
        int tvTrendColor = 0;
        int tvLowestPriceColor = 0;
        // Uses the trend value read earlier in this same pass, since only that step sets these
        // bits. For example, a trend of 0 gives white to all six views and a trend of -2 gives
        // quote_green.
        if ((dirtyFlags & 0x22a20800L) != 0) {

            // read quoteObservables.priceTrendState == (0)
            boolean quoteObservablesPriceTrendStateEq0 = (quoteObservablesPriceTrendStateGet == 0);
            if ((dirtyFlags & 0x800L) != 0) {
                if (quoteObservablesPriceTrendStateEq0) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                if (quoteObservablesPriceTrendStateEq0) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (quoteObservablesPriceTrendStateEq0) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                if (quoteObservablesPriceTrendStateEq0) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                if (quoteObservablesPriceTrendStateEq0) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                if (quoteObservablesPriceTrendStateEq0) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }

            // Each view looks its color up from its own resources, so the six lookups are
            // independent.
            if ((dirtyFlags & 0x20000L) != 0) {
                if (quoteObservablesPriceTrendStateEq0) {
                    tvHighestPriceColor = getColorFromResource(tvHighestPrice, R.color.white);
                } else {
                    tvHighestPriceColor = getColorFromResource(tvHighestPrice, R.color.quote_green);
                }
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                if (quoteObservablesPriceTrendStateEq0) {
                    tvPriceChangeColor = getColorFromResource(tvPriceChange, R.color.white);
                } else {
                    tvPriceChangeColor = getColorFromResource(tvPriceChange, R.color.quote_green);
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (quoteObservablesPriceTrendStateEq0) {
                    tvLowestPriceColor = getColorFromResource(tvLowestPrice, R.color.white);
                } else {
                    tvLowestPriceColor = getColorFromResource(tvLowestPrice, R.color.quote_green);
                }
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                if (quoteObservablesPriceTrendStateEq0) {
                    tvChangePercentColor = getColorFromResource(tvChangePercent, R.color.white);
                } else {
                    tvChangePercentColor = getColorFromResource(tvChangePercent, R.color.quote_green);
                }
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                if (quoteObservablesPriceTrendStateEq0) {
                    tvLastPriceColor = getColorFromResource(tvLastPrice, R.color.white);
                } else {
                    tvLastPriceColor = getColorFromResource(tvLastPrice, R.color.quote_green);
                }
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (quoteObservablesPriceTrendStateEq0) {
                    tvTrendColor = getColorFromResource(tvTrend, R.color.white);
                } else {
                    tvTrendColor = getColorFromResource(tvTrend, R.color.quote_green);
                }
            }
        }
        int tvTrendTextColor = 0;
        int tvHighestPriceTextColor = 0;
        int tvLowestPriceTextColor = 0;
        int tvLastPriceTextColor = 0;
        int tvPriceChangeTextColor = 0;
        int tvChangePercentTextColor = 0;
        if ((dirtyFlags & 0x510L) != 0) {
            // a rising price is shown in red, otherwise the trend colors above apply
            tvLowestPriceTextColor = priceRising ? getColorFromResource(tvLowestPrice, R.color.quote_red) : tvLowestPriceColor;
            tvHighestPriceTextColor = priceRising ? getColorFromResource(tvHighestPrice, R.color.quote_red) : tvHighestPriceColor;
            tvTrendTextColor = priceRising ? getColorFromResource(tvTrend, R.color.quote_red) : tvTrendColor;
            tvPriceChangeTextColor = priceRising ? getColorFromResource(tvPriceChange, R.color.quote_red) : tvPriceChangeColor;
            tvLastPriceTextColor = priceRising ? getColorFromResource(tvLastPrice, R.color.quote_red) : tvLastPriceColor;
            tvChangePercentTextColor = priceRising ? getColorFromResource(tvChangePercent, R.color.quote_red) : tvChangePercentColor;
        }
        // Colors are written only when the trend, the QuoteData or a full refresh is dirty. A
        // text-only change leaves the current colors in place.
        if ((dirtyFlags & 0x510L) != 0) {
            this.tvTrend.setTextColor(tvTrendTextColor);
            this.tvHighestPrice.setTextColor(tvHighestPriceTextColor);
            this.tvLowestPrice.setTextColor(tvLowestPriceTextColor);
            this.tvLastPrice.setTextColor(tvLastPriceTextColor);
            this.tvPriceChange.setTextColor(tvPriceChangeTextColor);
            this.tvChangePercent.setTextColor(tvChangePercentTextColor);
        }
        // Each text write is gated by 0x400, 0x100 and one observable bit. For example, a
        // highestPrice change alone sets 0x40, so this write runs and none of the other text
        // writes below does.
        if ((dirtyFlags & 0x540L) != 0) {
            TextViewBindingAdapter.setText(this.tvHighestPrice, quoteObservablesHighestPriceGet);
        }
        // tvInstrumentId always receives the raw ID. When the name is blank, both views therefore
        // show the same ID.
        if ((dirtyFlags & 0x600L) != 0) {
            TextViewBindingAdapter.setText(this.tvInstrumentId, instrumentViewModelGetInstrumentInstrumentID);
            TextViewBindingAdapter.setText(this.tvInstrumentName, instrumentNameText);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            TextViewBindingAdapter.setText(this.tvLowestPrice, quoteObservablesLowestPriceGet);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            TextViewBindingAdapter.setText(this.tvLastPrice, quoteObservablesLastPriceGet);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.tvPriceChange, quoteObservablesPriceChangeGet);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            TextViewBindingAdapter.setText(this.tvOpenInterest, quoteObservablesOpenInterestGet);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            TextViewBindingAdapter.setText(this.tvChangePercent, changePercentText);
        }
        // Volume text is refreshed only when the volume observable, the QuoteData or a full
        // refresh is dirty.
        if ((dirtyFlags & 0x502L) != 0) {
            TextViewBindingAdapter.setText(this.tvVolume, quoteObservablesVolumeGet);
        }
    }
}
