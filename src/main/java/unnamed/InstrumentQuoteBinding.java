/*
 * Shows one InstrumentInfo's quote in nineteen TextViews under a LinearLayout. Nineteen observable
 * strings become view text, and an observable int trend state picks the text colour of seven price
 * views. setInstrumentInfo and the onChangeQuote handlers only OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings later takes and clears those bits, rereads
 * only the affected fields, re-registers listeners through updateRegistration and writes the
 * views. Bit n, for n from 0 to 19, marks the field in local slot n, 0x100000 marks a new
 * instrumentInfo and 0x200000 marks invalidateAll, so slot numbers and masks must stay in step
 * across the class.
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
import com.test.iAppTrade.module.instrument.InstrumentInfo;

/**
 * Beyond the view references and the dirty bits, it keeps no quote state of its own. The
 * instrumentInfo it reads is a field of InstrumentInfoBinding2, assigned by setInstrumentInfo. The
 * only variable it accepts is an InstrumentInfo, and the text in every view comes from that
 * object's quote.
 */
public class InstrumentQuoteBinding extends InstrumentInfoBinding2 {

    /**
     * Both lookup tables are null, so mapBindings in the public constructor treats the layout as
     * having no included layouts and no id-only views. Only the twenty bound views fill the
     * bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root of the layout, taken from bindings[0]. Its tag is cleared in the constructor and then
     * set by setRootTag, so the root maps back to this binding.
     */
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * The nineteen text views below are written only in executeBindings. askPrice1View,
     * bidPrice1View, lastPriceView, openPriceView, highestPriceView, lowestPriceView and
     * averagePriceView also take their text colour from the trend state.
     */
    @NonNull
    private final TextView askPrice1View;
    @NonNull
    private final TextView askVolume1View;
    @NonNull
    private final TextView bidVolume1View;
    @NonNull
    private final TextView priceChangeView;
    @NonNull
    private final TextView changePercentView;
    @NonNull
    private final TextView volumeView;
    @NonNull
    private final TextView openInterestView;
    @NonNull
    private final TextView openInterestChangeView;
    @NonNull
    private final TextView upperLimitPriceView;
    @NonNull
    private final TextView lowerLimitPriceView;
    @NonNull
    private final TextView preClosePriceView;
    @NonNull
    private final TextView bidPrice1View;
    @NonNull
    private final TextView lastPriceView;
    @NonNull
    private final TextView openPriceView;
    @NonNull
    private final TextView highestPriceView;
    @NonNull
    private final TextView lowestPriceView;
    @NonNull
    private final TextView averagePriceView;
    @NonNull
    private final TextView settlementPriceView;
    @NonNull
    private final TextView presettlementPriceView;

    /**
     * Pending-change bits, guarded by synchronized(this). Starting at -1L sets every bit, so
     * hasPendingBindings reports true even before the constructor's invalidateAll replaces the
     * value with 0x200000. After that, only bits 0 to 21 are ever stored here. The higher bits
     * tested in executeBindings live only in its local copy.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and returns the bound views in an array of 20, indexed by their
     * binding number, which the private constructor then casts by index. A root whose layout has a
     * different view type at one of those indexes fails in the cast.
     */
    public InstrumentQuoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 20 passed to the superclass is the number of local observable slots, matching slot ids 0
     * to 19 in updateRegistration and onFieldChange. The 20 in the public constructor is the size
     * of the bindings array. The two numbers are equal here but count different things.
     */
    private InstrumentQuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20
        );
        // Each view's tag is cleared right after it is taken, because the tag only served to
        // locate the view in mapBindings. The bindings index follows the layout, not the field
        // order: bindings[2] is bidPrice1View while bindings[10] is askVolume1View.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.askPrice1View = (android.widget.TextView) bindings[1];
        this.askPrice1View.setTag(null);
        this.askVolume1View = (android.widget.TextView) bindings[10];
        this.askVolume1View.setTag(null);
        this.bidVolume1View = (android.widget.TextView) bindings[11];
        this.bidVolume1View.setTag(null);
        this.priceChangeView = (android.widget.TextView) bindings[12];
        this.priceChangeView.setTag(null);
        this.changePercentView = (android.widget.TextView) bindings[13];
        this.changePercentView.setTag(null);
        this.volumeView = (android.widget.TextView) bindings[14];
        this.volumeView.setTag(null);
        this.openInterestView = (android.widget.TextView) bindings[15];
        this.openInterestView.setTag(null);
        this.openInterestChangeView = (android.widget.TextView) bindings[16];
        this.openInterestChangeView.setTag(null);
        this.upperLimitPriceView = (android.widget.TextView) bindings[17];
        this.upperLimitPriceView.setTag(null);
        this.lowerLimitPriceView = (android.widget.TextView) bindings[18];
        this.lowerLimitPriceView.setTag(null);
        this.preClosePriceView = (android.widget.TextView) bindings[19];
        this.preClosePriceView.setTag(null);
        this.bidPrice1View = (android.widget.TextView) bindings[2];
        this.bidPrice1View.setTag(null);
        this.lastPriceView = (android.widget.TextView) bindings[3];
        this.lastPriceView.setTag(null);
        this.openPriceView = (android.widget.TextView) bindings[4];
        this.openPriceView.setTag(null);
        this.highestPriceView = (android.widget.TextView) bindings[5];
        this.highestPriceView.setTag(null);
        this.lowestPriceView = (android.widget.TextView) bindings[6];
        this.lowestPriceView.setTag(null);
        this.averagePriceView = (android.widget.TextView) bindings[7];
        this.averagePriceView.setTag(null);
        this.settlementPriceView = (android.widget.TextView) bindings[8];
        this.settlementPriceView.setTag(null);
        this.presettlementPriceView = (android.widget.TextView) bindings[9];
        this.presettlementPriceView.setTag(null);
        // setRootTag runs only after every view is captured and cleared. invalidateAll comes last,
        // so the first executeBindings sees 0x200000, fills every view and registers every
        // observable slot.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x200000 rather than ORing into them. Every read and write
     * mask in executeBindings includes 0x200000, so this one bit makes the next pass reread and
     * redraw everything. requestRebind is called after the lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set. That covers any field change, setInstrumentInfo or
     * invalidateAll, until executeBindings clears the bits. There are no included bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the new value before ORing 0x100000, so the pass that bit triggers reads this
     * instrumentInfo. Because 0x100000 is in every read mask, even a null argument rereads all
     * fields: quote becomes null, all twenty slots are unregistered, every view gets null text and
     * the seven price views turn white. notifyPropertyChanged(15) informs this binding's property
     * listeners before the rebind is requested.
     */
    @Override
    public void setInstrumentInfo(@Nullable com.test.iAppTrade.module.instrument.InstrumentInfo InstrumentInfo) {
        this.instrumentInfo = InstrumentInfo;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot the observable was registered under in executeBindings. Each case
     * casts object to the type that slot holds, and slot 8 is the only ObservableInt. A slot
     * outside 0 to 19 returns false. The handler's boolean tells the caller whether a rebind is
     * needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuoteBidPrice1((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeQuoteHighestPrice((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeQuoteAskVolume1((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeQuoteVolume((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeQuotePriceChange((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeQuotePresettlementPrice((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeQuotePreClosePrice((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeQuoteLowestPrice((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeQuotePriceTrendState((ObservableInt) object, fieldId);
            case 9 :
                return onChangeQuoteAskPrice1((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeQuoteLastPrice((ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeQuoteUpperLimitPrice((ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeQuoteSettlementPrice((ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeQuoteAveragePrice((ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeQuoteOpenPrice((ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeQuoteLowerLimitPrice((ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeQuoteBidVolume1((ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeQuoteOpenInterestChange((ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeQuoteOpenInterest((ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeQuoteChangePercent((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id reported for a whole-value change, marks slot 0 dirty with 0x1; any
     * other id is ignored and returns false. The other onChangeQuote handlers follow the same rule
     * with bit 1 << localFieldId, so slot 10 sets 0x400.
     */
    private boolean onChangeQuoteBidPrice1(ObservableField<java.lang.String> quoteBidPrice1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteHighestPrice(ObservableField<java.lang.String> quoteHighestPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteAskVolume1(ObservableField<java.lang.String> quoteAskVolume1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteVolume(ObservableField<java.lang.String> quoteVolume, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuotePriceChange(ObservableField<java.lang.String> quotePriceChange, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuotePresettlementPrice(ObservableField<java.lang.String> quotePresettlementPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuotePreClosePrice(ObservableField<java.lang.String> quotePreClosePrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteLowestPrice(ObservableField<java.lang.String> quoteLowestPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Its bit 0x100 is tested in executeBindings only together with 0x300000, by the trend read
     * and the colour stages. A trend change therefore recolours the seven price views without
     * rewriting any text.
     */
    private boolean onChangeQuotePriceTrendState(ObservableInt quotePriceTrendState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteAskPrice1(ObservableField<java.lang.String> quoteAskPrice1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteLastPrice(ObservableField<java.lang.String> quoteLastPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteUpperLimitPrice(ObservableField<java.lang.String> quoteUpperLimitPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteSettlementPrice(ObservableField<java.lang.String> quoteSettlementPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteAveragePrice(ObservableField<java.lang.String> quoteAveragePrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteOpenPrice(ObservableField<java.lang.String> quoteOpenPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteLowerLimitPrice(ObservableField<java.lang.String> quoteLowerLimitPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteBidVolume1(ObservableField<java.lang.String> quoteBidVolume1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteOpenInterestChange(ObservableField<java.lang.String> quoteOpenInterestChange, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteOpenInterest(ObservableField<java.lang.String> quoteOpenInterest, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteChangePercent(ObservableField<java.lang.String> quoteChangePercent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in four stages: read the changed fields, derive trend colours, choose each price
     * colour, then write the views. Each stage selects its work by masking dirtyFlags. The trend
     * read ORs extra bits into the local copy to hand its choice to the later stages. The value
     * locals start at null or 0, so a view written while its observable is missing gets null text.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step. A change arriving during the pass ORs
        // into the now empty mDirtyFlags and is handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int quoteTrendState = 0;
        boolean quotePriceTrendStateGetValueEqualsIntegerZero = false;
        boolean quotePriceTrendStateGetValueEqualsIntegerNegOne = false;
        // Read once into a local so the whole pass uses one instrumentInfo, even if
        // setInstrumentInfo replaces the field meanwhile; that replacement brings its own 0x100000
        // bit.
        InstrumentInfo instrumentInfo = this.instrumentInfo;
        java.lang.String quoteAskVolume1Get = null;
        java.lang.String quoteChangePercentGet = null;
        java.lang.String quoteBidVolume1Get = null;
        java.lang.String quoteOpenInterestGet = null;
        java.lang.String quoteBidPrice1Get = null;
        java.lang.String quotePresettlementPriceGet = null;
        java.lang.String quoteVolumeGet = null;
        java.lang.String quoteLowerLimitPriceGet = null;
        java.lang.String quotePriceChangeGet = null;
        java.lang.String quoteUpperLimitPriceGet = null;
        java.lang.String quoteAskPrice1Get = null;
        java.lang.String quoteHighestPriceGet = null;
        java.lang.String quoteSettlementPriceGet = null;
        QuoteData quote = null;
        java.lang.String quotePreClosePriceGet = null;
        java.lang.String quoteOpenPriceGet = null;
        java.lang.String quoteAveragePriceGet = null;
        java.lang.String quoteLastPriceGet = null;
        java.lang.String quoteLowestPriceGet = null;
        java.lang.String quoteOpenInterestChangeGet = null;
        java.lang.String quoteChangePercentGetUpdownSymbol = null;

        // 0x3fffff covers bits 0 to 21, every bit ever stored after construction, so the reads are
        // skipped only when nothing was pending.
        if ((dirtyFlags & 0x3fffffL) != 0) {

            // With a null instrumentInfo, quote stays null, and each block below unregisters its
            // slot and leaves its value null.
            if (instrumentInfo != null) {
                // read instrumentInfo.quote
                quote = instrumentInfo.quote;
            }


            // Every field mask also carries 0x300000, so a new instrumentInfo or invalidateAll
            // rereads and re-registers all twenty fields, while a set() on one field rereads only
            // that one. Example: a change to lastPrice ORs 0x400; only the 0x300400 read block and
            // the lastPriceView text update pass, and the colour blocks are skipped.
            if ((dirtyFlags & 0x300001L) != 0) {
                    ObservableField<java.lang.String> quoteBidPrice1 = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.bidPrice1
                        quoteBidPrice1 = quote.bidPrice1;
                    }
                    // updateRegistration points slot 0's listener at the current bidPrice1
                    // observable, or drops it when that field is null. Without this call, a set()
                    // on a new quote's field would never reach onFieldChange. Each later block
                    // makes the same call with its own slot.
                    updateRegistration(0, quoteBidPrice1);
                    if (quoteBidPrice1 != null) {
                        quoteBidPrice1Get = quoteBidPrice1.get();
                    }
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                    ObservableField<java.lang.String> quoteHighestPrice = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.highestPrice
                        quoteHighestPrice = quote.highestPrice;
                    }
                    updateRegistration(1, quoteHighestPrice);
                    if (quoteHighestPrice != null) {
                        quoteHighestPriceGet = quoteHighestPrice.get();
                    }
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                    ObservableField<java.lang.String> quoteAskVolume1 = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.askVolume1
                        quoteAskVolume1 = quote.askVolume1;
                    }
                    updateRegistration(2, quoteAskVolume1);
                    if (quoteAskVolume1 != null) {
                        quoteAskVolume1Get = quoteAskVolume1.get();
                    }
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                    ObservableField<java.lang.String> quoteVolume = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.volume
                        quoteVolume = quote.volume;
                    }
                    updateRegistration(3, quoteVolume);
                    if (quoteVolume != null) {
                        quoteVolumeGet = quoteVolume.get();
                    }
            }
            if ((dirtyFlags & 0x300010L) != 0) {
                    ObservableField<java.lang.String> quotePriceChange = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.priceChange
                        quotePriceChange = quote.priceChange;
                    }
                    updateRegistration(4, quotePriceChange);
                    if (quotePriceChange != null) {
                        quotePriceChangeGet = quotePriceChange.get();
                    }
            }
            if ((dirtyFlags & 0x300020L) != 0) {
                    ObservableField<java.lang.String> quotePresettlementPrice = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.presettlementPrice
                        quotePresettlementPrice = quote.presettlementPrice;
                    }
                    updateRegistration(5, quotePresettlementPrice);
                    if (quotePresettlementPrice != null) {
                        quotePresettlementPriceGet = quotePresettlementPrice.get();
                    }
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                    ObservableField<java.lang.String> quotePreClosePrice = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.preClosePrice
                        quotePreClosePrice = quote.preClosePrice;
                    }
                    updateRegistration(6, quotePreClosePrice);
                    if (quotePreClosePrice != null) {
                        quotePreClosePriceGet = quotePreClosePrice.get();
                    }
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                    ObservableField<java.lang.String> quoteLowestPrice = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.lowestPrice
                        quoteLowestPrice = quote.lowestPrice;
                    }
                    updateRegistration(7, quoteLowestPrice);
                    if (quoteLowestPrice != null) {
                        quoteLowestPriceGet = quoteLowestPrice.get();
                    }
            }
            // This block also computes the zero test used by the colour stages. Those stages run
            // only under bits this block sets, so they never act on the false default of that
            // test.
            if ((dirtyFlags & 0x300100L) != 0) {
                    ObservableInt quotePriceTrendState = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.priceTrendState
                        quotePriceTrendState = quote.priceTrendState;
                    }
                    updateRegistration(8, quotePriceTrendState);
                    if (quotePriceTrendState != null) {
                        // If quote or priceTrendState is null, quoteTrendState keeps 0, so a
                        // missing trend counts as state 0 and the prices show white.
                        quoteTrendState = quotePriceTrendState.get();
                    }


                        // read instrumentInfo.quote.priceTrendState.get() == 0
                        quotePriceTrendStateGetValueEqualsIntegerZero = (quoteTrendState == 0);
                // The result is handed on as local-only bits. Any nonzero state sets 0x400000,
                // 0x1000000, 0x4000000, 0x10000000, 0x100000000, 0x10000000000 and 0x100000000000,
                // one per price view, which together make the mask 0x110115400000 tested next.
                // State 0 sets bits outside that mask, so the trend-colour stage is skipped.
                // Example: state 1 sets all seven bits, and seven trend colours are computed.
                if((dirtyFlags & 0x300100L) != 0) {
                    if(quotePriceTrendStateGetValueEqualsIntegerZero) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x300200L) != 0) {
                    ObservableField<java.lang.String> quoteAskPrice1 = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.askPrice1
                        quoteAskPrice1 = quote.askPrice1;
                    }
                    updateRegistration(9, quoteAskPrice1);
                    if (quoteAskPrice1 != null) {
                        quoteAskPrice1Get = quoteAskPrice1.get();
                    }
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                    ObservableField<java.lang.String> quoteLastPrice = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.lastPrice
                        quoteLastPrice = quote.lastPrice;
                    }
                    updateRegistration(10, quoteLastPrice);
                    if (quoteLastPrice != null) {
                        quoteLastPriceGet = quoteLastPrice.get();
                    }
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                    ObservableField<java.lang.String> quoteUpperLimitPrice = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.upperLimitPrice
                        quoteUpperLimitPrice = quote.upperLimitPrice;
                    }
                    updateRegistration(11, quoteUpperLimitPrice);
                    if (quoteUpperLimitPrice != null) {
                        quoteUpperLimitPriceGet = quoteUpperLimitPrice.get();
                    }
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                    ObservableField<java.lang.String> quoteSettlementPrice = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.settlementPrice
                        quoteSettlementPrice = quote.settlementPrice;
                    }
                    updateRegistration(12, quoteSettlementPrice);
                    if (quoteSettlementPrice != null) {
                        quoteSettlementPriceGet = quoteSettlementPrice.get();
                    }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                    ObservableField<java.lang.String> quoteAveragePrice = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.averagePrice
                        quoteAveragePrice = quote.averagePrice;
                    }
                    updateRegistration(13, quoteAveragePrice);
                    if (quoteAveragePrice != null) {
                        quoteAveragePriceGet = quoteAveragePrice.get();
                    }
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                    ObservableField<java.lang.String> quoteOpenPrice = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.openPrice
                        quoteOpenPrice = quote.openPrice;
                    }
                    updateRegistration(14, quoteOpenPrice);
                    if (quoteOpenPrice != null) {
                        quoteOpenPriceGet = quoteOpenPrice.get();
                    }
            }
            if ((dirtyFlags & 0x308000L) != 0) {
                    ObservableField<java.lang.String> quoteLowerLimitPrice = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.lowerLimitPrice
                        quoteLowerLimitPrice = quote.lowerLimitPrice;
                    }
                    updateRegistration(15, quoteLowerLimitPrice);
                    if (quoteLowerLimitPrice != null) {
                        quoteLowerLimitPriceGet = quoteLowerLimitPrice.get();
                    }
            }
            if ((dirtyFlags & 0x310000L) != 0) {
                    ObservableField<java.lang.String> quoteBidVolume1 = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.bidVolume1
                        quoteBidVolume1 = quote.bidVolume1;
                    }
                    updateRegistration(16, quoteBidVolume1);
                    if (quoteBidVolume1 != null) {
                        quoteBidVolume1Get = quoteBidVolume1.get();
                    }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                    ObservableField<java.lang.String> quoteOpenInterestChange = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.openInterestChange
                        quoteOpenInterestChange = quote.openInterestChange;
                    }
                    updateRegistration(17, quoteOpenInterestChange);
                    if (quoteOpenInterestChange != null) {
                        quoteOpenInterestChangeGet = quoteOpenInterestChange.get();
                    }
            }
            if ((dirtyFlags & 0x340000L) != 0) {
                    ObservableField<java.lang.String> quoteOpenInterest = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.openInterest
                        quoteOpenInterest = quote.openInterest;
                    }
                    updateRegistration(18, quoteOpenInterest);
                    if (quoteOpenInterest != null) {
                        quoteOpenInterestGet = quoteOpenInterest.get();
                    }
            }
            // The change percent reaches changePercentView only through the updown_symbol format,
            // resolved from that view's resources. The format argument is null when quote or
            // changePercent is null.
            if ((dirtyFlags & 0x380000L) != 0) {
                    ObservableField<java.lang.String> quoteChangePercent = null;
                    if (quote != null) {
                        // read instrumentInfo.quote.changePercent
                        quoteChangePercent = quote.changePercent;
                    }
                    updateRegistration(19, quoteChangePercent);
                    if (quoteChangePercent != null) {
                        quoteChangePercentGet = quoteChangePercent.get();
                    }


                        // read @string/updown_symbol
                        quoteChangePercentGetUpdownSymbol = changePercentView.getResources().getString(R.string.updown_symbol, quoteChangePercentGet);
            }
        }

        int askPrice1TrendColor = 0;
        int bidPrice1TrendColor = 0;
        int lastPriceTrendColor = 0;
        int openPriceTrendColor = 0;
        int highestPriceTrendColor = 0;
        int lowestPriceTrendColor = 0;
        int averagePriceTrendColor = 0;
        // Reached only with a nonzero trend state from this pass. Bits pair with views as follows:
        // 0x10000000000 highestPriceView, 0x4000000 lastPriceView, 0x400000 averagePriceView,
        // 0x100000000000 bidPrice1View, 0x10000000 askPrice1View, 0x1000000 openPriceView and
        // 0x100000000 lowestPriceView. Example: state -1 gives the green resource for all seven
        // views, and state 2 gives red.
        if ((dirtyFlags & 0x110115400000L) != 0) {



                        // read instrumentInfo.quote.priceTrendState.get() == -1
                        quotePriceTrendStateGetValueEqualsIntegerNegOne = (quoteTrendState == -1);
                if((dirtyFlags & 0x10000000000L) != 0) {
                    if(quotePriceTrendStateGetValueEqualsIntegerNegOne) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if((dirtyFlags & 0x4000000L) != 0) {
                    if(quotePriceTrendStateGetValueEqualsIntegerNegOne) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0x400000L) != 0) {
                    if(quotePriceTrendStateGetValueEqualsIntegerNegOne) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0x100000000000L) != 0) {
                    if(quotePriceTrendStateGetValueEqualsIntegerNegOne) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                if((dirtyFlags & 0x10000000L) != 0) {
                    if(quotePriceTrendStateGetValueEqualsIntegerNegOne) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                if((dirtyFlags & 0x1000000L) != 0) {
                    if(quotePriceTrendStateGetValueEqualsIntegerNegOne) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                if((dirtyFlags & 0x100000000L) != 0) {
                    if(quotePriceTrendStateGetValueEqualsIntegerNegOne) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }

                // a trend state of -1 takes quote_green, any other state quote_red
                if((dirtyFlags & 0x10000000000L) != 0) {
                    highestPriceTrendColor = getColorFromResource(highestPriceView, quotePriceTrendStateGetValueEqualsIntegerNegOne ? R.color.quote_green : R.color.quote_red);
                }
                if((dirtyFlags & 0x4000000L) != 0) {
                    // getColorFromResource resolves each colour through the view it will colour,
                    // so the lookup uses that view's context.
                    lastPriceTrendColor = getColorFromResource(lastPriceView, quotePriceTrendStateGetValueEqualsIntegerNegOne ? R.color.quote_green : R.color.quote_red);
                }
                if((dirtyFlags & 0x400000L) != 0) {
                    averagePriceTrendColor = getColorFromResource(averagePriceView, quotePriceTrendStateGetValueEqualsIntegerNegOne ? R.color.quote_green : R.color.quote_red);
                }
                if((dirtyFlags & 0x100000000000L) != 0) {
                    bidPrice1TrendColor = getColorFromResource(bidPrice1View, quotePriceTrendStateGetValueEqualsIntegerNegOne ? R.color.quote_green : R.color.quote_red);
                }
                if((dirtyFlags & 0x10000000L) != 0) {
                    askPrice1TrendColor = getColorFromResource(askPrice1View, quotePriceTrendStateGetValueEqualsIntegerNegOne ? R.color.quote_green : R.color.quote_red);
                }
                if((dirtyFlags & 0x1000000L) != 0) {
                    openPriceTrendColor = getColorFromResource(openPriceView, quotePriceTrendStateGetValueEqualsIntegerNegOne ? R.color.quote_green : R.color.quote_red);
                }
                if((dirtyFlags & 0x100000000L) != 0) {
                    lowestPriceTrendColor = getColorFromResource(lowestPriceView, quotePriceTrendStateGetValueEqualsIntegerNegOne ? R.color.quote_green : R.color.quote_red);
                }
        }

        // These final colours are set only under mask 0x300100, and the colour writes below use
        // the same mask. When a pass skips that block it also skips the writes, so a default 0
        // never reaches a view as a colour.
        int lastPriceColor = 0;
        int openPriceColor = 0;
        int askPrice1Color = 0;
        int highestPriceColor = 0;
        int lowestPriceColor = 0;
        int bidPrice1Color = 0;
        int averagePriceColor = 0;
        // Runs after the trend colours because the nonzero branch copies them; with state 0 those
        // colours stay 0 and are not used.
        if ((dirtyFlags & 0x300100L) != 0) {
                        // a trend state of 0 shows the prices in white
                        if(quotePriceTrendStateGetValueEqualsIntegerZero) {
                                averagePriceColor = getColorFromResource(averagePriceView, R.color.white);
                        }
                        else {
                                averagePriceColor = averagePriceTrendColor;
                        }
                        if(quotePriceTrendStateGetValueEqualsIntegerZero) {
                                openPriceColor = getColorFromResource(openPriceView, R.color.white);
                        }
                        else {
                                openPriceColor = openPriceTrendColor;
                        }
                        if(quotePriceTrendStateGetValueEqualsIntegerZero) {
                                lastPriceColor = getColorFromResource(lastPriceView, R.color.white);
                        }
                        else {
                                lastPriceColor = lastPriceTrendColor;
                        }
                        if(quotePriceTrendStateGetValueEqualsIntegerZero) {
                                askPrice1Color = getColorFromResource(askPrice1View, R.color.white);
                        }
                        else {
                                askPrice1Color = askPrice1TrendColor;
                        }
                        if(quotePriceTrendStateGetValueEqualsIntegerZero) {
                                lowestPriceColor = getColorFromResource(lowestPriceView, R.color.white);
                        }
                        else {
                                lowestPriceColor = lowestPriceTrendColor;
                        }
                        if(quotePriceTrendStateGetValueEqualsIntegerZero) {
                                highestPriceColor = getColorFromResource(highestPriceView, R.color.white);
                        }
                        else {
                                highestPriceColor = highestPriceTrendColor;
                        }
                        if(quotePriceTrendStateGetValueEqualsIntegerZero) {
                                bidPrice1Color = getColorFromResource(bidPrice1View, R.color.white);
                        }
                        else {
                                bidPrice1Color = bidPrice1TrendColor;
                        }
        }
        // Each view is written only when its own field bit or 0x300000 is set.
        if ((dirtyFlags & 0x300200L) != 0) {
            // When quote or its askPrice1 is null, quoteAskPrice1Get is still null, and that null
            // is what setText receives.
            TextViewBindingAdapter.setText(this.askPrice1View, quoteAskPrice1Get);
        }
        // Only the seven price views askPrice1View to averagePriceView are coloured by trend; the
        // other twelve views keep the colour from the layout. Colours are reapplied whenever the
        // trend or the instrument changes, independent of the text updates around them.
        if ((dirtyFlags & 0x300100L) != 0) {
            this.askPrice1View.setTextColor(askPrice1Color);
            this.bidPrice1View.setTextColor(bidPrice1Color);
            this.lastPriceView.setTextColor(lastPriceColor);
            this.openPriceView.setTextColor(openPriceColor);
            this.highestPriceView.setTextColor(highestPriceColor);
            this.lowestPriceView.setTextColor(lowestPriceColor);
            this.averagePriceView.setTextColor(averagePriceColor);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            TextViewBindingAdapter.setText(this.askVolume1View, quoteAskVolume1Get);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            TextViewBindingAdapter.setText(this.bidVolume1View, quoteBidVolume1Get);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            TextViewBindingAdapter.setText(this.priceChangeView, quotePriceChangeGet);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
            // This view receives the formatted string built in the read stage, never the raw
            // change percent string.
            TextViewBindingAdapter.setText(this.changePercentView, quoteChangePercentGetUpdownSymbol);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            TextViewBindingAdapter.setText(this.volumeView, quoteVolumeGet);
        }
        // The masks pair with slots: openInterest is slot 18 with 0x40000, and openInterestChange
        // is slot 17 with 0x20000. Swapping either mask would redraw the wrong view when one of
        // them changes.
        if ((dirtyFlags & 0x340000L) != 0) {
            TextViewBindingAdapter.setText(this.openInterestView, quoteOpenInterestGet);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            TextViewBindingAdapter.setText(this.openInterestChangeView, quoteOpenInterestChangeGet);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            TextViewBindingAdapter.setText(this.upperLimitPriceView, quoteUpperLimitPriceGet);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            TextViewBindingAdapter.setText(this.lowerLimitPriceView, quoteLowerLimitPriceGet);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            TextViewBindingAdapter.setText(this.preClosePriceView, quotePreClosePriceGet);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            TextViewBindingAdapter.setText(this.bidPrice1View, quoteBidPrice1Get);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            // The text and colour of lastPriceView come from different observables, slots 10 and
            // 8. A price tick redraws only the text, and a trend change redraws only the colour.
            TextViewBindingAdapter.setText(this.lastPriceView, quoteLastPriceGet);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            TextViewBindingAdapter.setText(this.openPriceView, quoteOpenPriceGet);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            TextViewBindingAdapter.setText(this.highestPriceView, quoteHighestPriceGet);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            TextViewBindingAdapter.setText(this.lowestPriceView, quoteLowestPriceGet);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            TextViewBindingAdapter.setText(this.averagePriceView, quoteAveragePriceGet);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            TextViewBindingAdapter.setText(this.settlementPriceView, quoteSettlementPriceGet);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            TextViewBindingAdapter.setText(this.presettlementPriceView, quotePresettlementPriceGet);
        }
    }

    /**
     * There is no BR class here: the variable is told apart by its type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not checked, so a null or InstrumentInfo argument is accepted under any
        // id. Null goes through setInstrumentInfo and blanks the display.
        if (variable == null || variable instanceof com.test.iAppTrade.module.instrument.InstrumentInfo) {
            setInstrumentInfo((com.test.iAppTrade.module.instrument.InstrumentInfo) variable);
            return true;
        }
        // Any other object type is refused, and neither the variable nor the dirty bits change.
        return false;
    }
}
