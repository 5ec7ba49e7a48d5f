/*
 * Binds one quote row to an InstrumentGroup2 quote and an ObservableStatus view model, filling
 * text, text colors and a toggle button from the quote's main instrument. Setters and observable
 * callbacks only OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later snapshots and clears those bits, recomputes only the values whose inputs
 * changed, re-registers listeners on the observables it read, and writes the views. Bits 0x1 to
 * 0x100 mark the nine observed fields, 0x200 the quote, 0x400 the view model and 0x800 a full
 * refresh; higher bits are set inside executeBindings to record which branch of a conditional was
 * taken.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;

import android.databinding.ObservableField;
import android.databinding.DataBindingComponent;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.www.R;
import com.cydedor.db.bean.Instrument;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

/**
 * Concrete binding that takes its public views from ItemQuoteLayoutBinding's constructor and adds
 * only the root layout field and the binding logic.
 */
public class InstrumentQuoteBinding2 extends ItemQuoteLayoutBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 7 to 17 of the 18-slot bindings array; slots 0 to 6 are not in
        // this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_swipe, 7);
        sViewsWithIds.put(R.id.left_swipe, 8);
        sViewsWithIds.put(R.id.btn_one_key_trade, 9);
        sViewsWithIds.put(R.id.ll_main_instrument_contain, 10);
        sViewsWithIds.put(R.id.two_four, 11);
        sViewsWithIds.put(R.id.one_four, 12);
        sViewsWithIds.put(R.id.one_three, 13);
        sViewsWithIds.put(R.id.three_four, 14);
        sViewsWithIds.put(R.id.ll_expand, 15);
        sViewsWithIds.put(R.id.iv_group_status, 16);
        sViewsWithIds.put(R.id.anim_view, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * mapBindings walks root and fills an array of 18 views, using sViewsWithIds for slots 7 to
     * 17, before the private constructor unpacks it.
     */
    public InstrumentQuoteBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to super is the count of local observable slots, matching ids 0 to 8 handled in
     * onFieldChange and used with updateRegistration. Each bindings index must follow the
     * superclass constructor's parameter order; swapping two of the same type compiles but puts
     * the wrong view into a field, and swapping different types fails the cast.
     */
    private InstrumentQuoteBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (View) bindings[17]
            , (Button) bindings[1]
            , (Button) bindings[9]
            , (ImageView) bindings[16]
            , (SwipeMenuLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (View) bindings[15]
            , (ConstraintLayout) bindings[10]
            , (Guideline) bindings[12]
            , (Guideline) bindings[13]
            , (Guideline) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (Guideline) bindings[11]
            );
        // Tags on the bound views are reset to null once the views have been located.
        this.btnOptional.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvPrice.setTag(null);
        this.tvChange.setTag(null);
        this.tvRate.setTag(null);
        this.tvName.setTag(null);
        this.tvVolume.setTag(null);
        // The root is registered with this binding before invalidateAll requests the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags: 0x800 alone is enough because every top-level mask
     * tested in executeBindings includes it, so all values are recomputed and all views written.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True while any bit remains set, that is after a setter, a field change or invalidateAll and
     * before executeBindings clears the flags.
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
     * Stores the quote, marks 0x200 so every quote-derived value is recomputed, and notifies
     * property id 2 before asking for a rebind; only the flag update is inside the lock.
     */
    @Override
    public void setQuote(@Nullable InstrumentGroup2 Quote) {
        this.mQuote = Quote;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Same pattern with bit 0x400 and property id 7. 0x400 appears only in the status and mode
     * masks, so a new view model rewrites tvName and tvVolume text but not the quote-only views or
     * any colors.
     */
    @Override
    public void setViewModel(@Nullable ObservableStatus ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 volume, 1
     * lastPrice, 2 priceChange, 3 status, 4 mode, 5 isOptional, 6 priceTrendState, 7
     * changePercent, 8 openInterest. The result says whether the change dirtied the binding; any
     * other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuoteVolume((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeQuoteLastPrice((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeQuotePriceChange((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeStatus((ObservableInt) object, fieldId);
            case 4 :
                return onChangeStatusMode((ObservableInt) object, fieldId);
            case 5 :
                return onChangeInfoOptional((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeQuotePriceTrendState((ObservableInt) object, fieldId);
            case 7 :
                return onChangeQuoteChangePercent((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeQuoteOpenInterest((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler reacts only to fieldId 0 and sets its own single bit, from 0x1 here
     * doubling up to 0x100 for openInterest; any other fieldId returns false and leaves the flags
     * alone.
     */
    private boolean onChangeQuoteVolume(ObservableField<String> QuoteVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuoteLastPrice(ObservableField<String> QuoteLastPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuotePriceChange(ObservableField<String> QuotePriceChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(ObservableInt Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusMode(ObservableInt StatusMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoOptional(ObservableBoolean InfoOptional, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuotePriceTrendState(ObservableInt QuotePriceTrendState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuoteChangePercent(ObservableField<String> QuoteChangePercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuoteOpenInterest(ObservableField<String> QuoteOpenInterest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in stages: quote-derived values, then view-model booleans, then the strings those
     * booleans select, then colors, and last the view writes. Each write is guarded by the mask of
     * its inputs, so locals left at null, 0 or false by a skipped stage are not written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive during the bind land in
        // mDirtyFlags for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstrumentGroup2 quote = mQuote;
        ObservableStatus viewModel = mViewModel;
        InstrumentInfo info;
        String optionalText;
        Drawable optionalBackground;
        QuoteData quoteData;
        String quoteLastPriceString;
        int quotePriceTrendState;
        boolean quotePriceRising;
        String infoInfoSna;
        String infoInfoRid;

        // 0xa62 is 0x800|0x200|0x40|0x20|0x2: refresh, new quote, trend state, optional flag or
        // last price, every input that needs quote.mainInstrument.
        if ((dirtyFlags & 0xa62L) != 0) {
                if (quote != null) {
                    // read quote.mainInstrument
                    info = quote.mainInstrument;
                } else {
                    // A null quote gives null info, which later means null texts and the
                    // not-optional branch.
                    info = null;
                }

                // Only a refresh, a new quote (together 0xa00) or an isOptional change (0x20)
                // re-reads the optional flag.
                if ((dirtyFlags & 0xa20L) != 0) {
                    ObservableBoolean InfoOptional = null;
                    if (info != null) {
                        // read quote.mainInstrument.isOptional
                        InfoOptional = info.isOptional;
                    }
                    // Re-registering slot 5 on each pass moves the listener to whatever isOptional
                    // object the current instrument holds.
                    updateRegistration(5, InfoOptional);

                    // A missing instrument or flag counts as false, so the button then shows
                    // add_option over add_optional_bg.
                    boolean infoInfoOptionalGet = false;
                    if (InfoOptional != null) {
                        // read quote.mainInstrument.isOptional.get()
                        infoInfoOptionalGet = InfoOptional.get();
                    }
                if((dirtyFlags & 0xa20L) != 0) {
                    if(infoInfoOptionalGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // read quote.mainInstrument.isOptional.get() ? @string/delete_option : @string/add_option
                    optionalText = ((infoInfoOptionalGet) ? (btnOptional.getResources().getString(R.string.delete_option)) : (btnOptional.getResources().getString(R.string.add_option)));
                    // read quote.mainInstrument.isOptional.get() ? @drawable/delete_optional_bg : @drawable/add_optional_bg
                    optionalBackground = ((infoInfoOptionalGet) ? (getDrawableFromResource(btnOptional, R.drawable.delete_optional_bg)) : (getDrawableFromResource(btnOptional, R.drawable.add_optional_bg)));
                } else {
                    optionalText = null;
                    optionalBackground = null;
                }
                // 0xa42 covers last price (0x2) and trend state (0x40) plus quote or refresh; both
                // need info.quote, read once here.
                if ((dirtyFlags & 0xa42L) != 0) {
                    if (info != null) {
                        // read quote.mainInstrument.quote
                        quoteData = info.quote;
                    } else {
                        quoteData = null;
                    }

                    if ((dirtyFlags & 0xa02L) != 0) {
                        ObservableField<String> QuoteLastPrice = null;
                        if (quoteData != null) {
                            // read quote.mainInstrument.quote.lastPrice
                            QuoteLastPrice = quoteData.lastPrice;
                        }
                        // Slot 1 follows the current lastPrice object; tvRate later shows its
                        // value, or null when any link in quote.mainInstrument.quote.lastPrice is
                        // null.
                        updateRegistration(1, QuoteLastPrice);

                        if (QuoteLastPrice != null) {
                            // read quote.mainInstrument.quote.lastPrice.get()
                            quoteLastPriceString = QuoteLastPrice.get();
                        } else {
                            quoteLastPriceString = null;
                        }
                    } else {
                        quoteLastPriceString = null;
                    }

                    // The trend state feeds the text colors of both tvRate and tvName.
                    if ((dirtyFlags & 0xa40L) != 0) {
                        ObservableInt QuotePriceTrendState = null;
                        if (quoteData != null) {
                            // read quote.mainInstrument.quote.priceTrendState
                            QuotePriceTrendState = quoteData.priceTrendState;
                        }
                        updateRegistration(6, QuotePriceTrendState);

                        if (QuotePriceTrendState != null) {
                            // read quote.mainInstrument.quote.priceTrendState.get()
                            quotePriceTrendState = QuotePriceTrendState.get();
                        } else {
                            // A missing trend state counts as 0, which is not rising and later
                            // selects white.
                            quotePriceTrendState = 0;
                        }
                        // read quote.mainInstrument.quote.priceTrendState.get() > 0
                        quotePriceRising = quotePriceTrendState > 0;
                    // Rising sets 0x80000|0x200000; otherwise 0x40000|0x100000, which later
                    // enables the white-or-green color step guarded by 0x140000. Example: state 3
                    // is rising and skips that step, while 0 or -1 takes it.
                    if((dirtyFlags & 0xa40L) != 0) {
                        if(quotePriceRising) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    } else {
                        quotePriceTrendState = 0;
                        quotePriceRising = false;
                    }
                } else {
                    quoteLastPriceString = null;
                    quoteData = null;
                    quotePriceTrendState = 0;
                    quotePriceRising = false;
                }
                // Instrument info texts depend only on quote or refresh: sna goes to tvPrice and
                // rid to tvChange.
                if ((dirtyFlags & 0xa00L) != 0) {
                    Instrument infoInfo = null;
                    if (info != null) {
                        // read quote.mainInstrument.info
                        infoInfo = info.info;
                    }

                    if (infoInfo != null) {
                        // read quote.mainInstrument.info.sna
                        infoInfoSna = infoInfo.sna;
                        // read quote.mainInstrument.info.rid
                        infoInfoRid = infoInfo.rid;
                    } else {
                        infoInfoRid = null;
                        infoInfoSna = null;
                    }
                } else {
                    infoInfoRid = null;
                    infoInfoSna = null;
                }
        } else {
            // Nothing quote-related was dirty; these defaults are not written because each write
            // that would use them is guarded by a mask that failed here.
            info = null;
            optionalText = null;
            quoteLastPriceString = null;
            infoInfoRid = null;
            optionalBackground = null;
            infoInfoSna = null;
            quoteData = null;
            quotePriceTrendState = 0;
            quotePriceRising = false;
        }

        boolean viewModelStatusIsZero;
        boolean viewModelModeIsTwo;
        // 0xf9d joins the status mask 0xe8c and the mode mask 0xf11; both include 0x200 because
        // the strings they choose between come from the quote.
        if ((dirtyFlags & 0xf9dL) != 0) {
                // 0xe8c is refresh, view model, quote, changePercent, status or priceChange, any
                // of which can change the string tvName shows.
                if ((dirtyFlags & 0xe8cL) != 0) {
                    ObservableInt viewModelStatus = null;
                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.status;
                    }
                    // Slot 3 follows viewModel.status so a status change re-runs this path.
                    updateRegistration(3, viewModelStatus);

                    // read viewModel.status.get() == 0
                    viewModelStatusIsZero = (viewModelStatus != null ? viewModelStatus.get() : 0) == 0;
                // Status 0 sets 0x2000000 so priceChange is read below; any other status sets
                // 0x1000000 for changePercent. A null view model or status counts as 0 and so
                // picks priceChange.
                if((dirtyFlags & 0xe8cL) != 0) {
                    if(viewModelStatusIsZero) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                } else {
                    viewModelStatusIsZero = false;
                }
                // 0xf11 is refresh, view model, quote, openInterest, mode or volume, any of which
                // can change the string tvVolume shows.
                if ((dirtyFlags & 0xf11L) != 0) {
                    ObservableInt viewModelMode = null;
                    if (viewModel != null) {
                        // read viewModel.mode
                        viewModelMode = viewModel.mode;
                    }
                    updateRegistration(4, viewModelMode);

                    // read viewModel.mode.get() == 2
                    viewModelModeIsTwo = (viewModelMode != null ? viewModelMode.get() : 0) == 2;
                // Mode 2 sets 0x800000 to read volume; any other mode, including a null view model
                // counted as 0, sets 0x400000 to read openInterest.
                if((dirtyFlags & 0xf11L) != 0) {
                    if(viewModelModeIsTwo) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                } else {
                    viewModelModeIsTwo = false;
                }
        } else {
            // Neither path is dirty, so the tvName and tvVolume text writes are skipped and these
            // values go unused.
            viewModelModeIsTwo = false;
            viewModelStatusIsZero = false;
        }

        String quoteVolumeString;
        String quotePriceChangeString;
        String quoteChangePercentString;
        String quoteOpenInterestString;
        // 0x3c00000 is the four selection bits set above; only the selected strings are read and
        // registered, so at most two of slots 0, 2, 7 and 8 are touched in one pass.
        if ((dirtyFlags & 0x3c00000L) != 0) {
                // Re-reads info and quoteData because the quote stage may have been skipped,
                // leaving them null, when only view-model bits were dirty.
                if (quote != null) {
                    // read quote.mainInstrument
                    info = quote.mainInstrument;
                }
                if (info != null) {
                    // read quote.mainInstrument.quote
                    quoteData = info.quote;
                }

                if ((dirtyFlags & 0x800000L) != 0) {
                    ObservableField<String> QuoteVolume = null;
                    if (quoteData != null) {
                        // read quote.mainInstrument.quote.volume
                        QuoteVolume = quoteData.volume;
                    }
                    updateRegistration(0, QuoteVolume);

                    if (QuoteVolume != null) {
                        // read quote.mainInstrument.quote.volume.get()
                        quoteVolumeString = QuoteVolume.get();
                    } else {
                        quoteVolumeString = null;
                    }
                } else {
                    quoteVolumeString = null;
                }

                if ((dirtyFlags & 0x2000000L) != 0) {
                    ObservableField<String> QuotePriceChange = null;
                    if (quoteData != null) {
                        // read quote.mainInstrument.quote.priceChange
                        QuotePriceChange = quoteData.priceChange;
                    }
                    updateRegistration(2, QuotePriceChange);

                    if (QuotePriceChange != null) {
                        // read quote.mainInstrument.quote.priceChange.get()
                        quotePriceChangeString = QuotePriceChange.get();
                    } else {
                        quotePriceChangeString = null;
                    }
                } else {
                    quotePriceChangeString = null;
                }

                // A null field or value gives null, shown as empty text. A value of "1.25"
                // becomes "1.25%".
                if ((dirtyFlags & 0x1000000L) != 0) {
                    // Slot 7 follows changePercent only on passes where status is nonzero.
                    ObservableField<String> QuoteChangePercent = null;
                    if (quoteData != null) {
                        // read quote.mainInstrument.quote.changePercent
                        QuoteChangePercent = quoteData.changePercent;
                    }
                    updateRegistration(7, QuoteChangePercent);

                    // read quote.mainInstrument.quote.changePercent.get()+"%"
                    quoteChangePercentString = QuoteChangePercent != null && QuoteChangePercent.get() != null ? QuoteChangePercent.get() + "%" : null;
                } else {
                    quoteChangePercentString = null;
                }

                // A mode other than 2 reads openInterest and registers it in slot 8.
                if ((dirtyFlags & 0x400000L) != 0) {
                    ObservableField<String> QuoteOpenInterest = null;
                    if (quoteData != null) {
                        // read quote.mainInstrument.quote.openInterest
                        QuoteOpenInterest = quoteData.openInterest;
                    }
                    updateRegistration(8, QuoteOpenInterest);

                    if (QuoteOpenInterest != null) {
                        // read quote.mainInstrument.quote.openInterest.get()
                        quoteOpenInterestString = QuoteOpenInterest.get();
                    } else {
                        quoteOpenInterestString = null;
                    }
                } else {
                    quoteOpenInterestString = null;
                }
        } else {
            quoteVolumeString = null;
            quoteChangePercentString = null;
            quotePriceChangeString = null;
            quoteOpenInterestString = null;
        }

        int tvNameAndroidColorQuoteGreen;
        int tvRateAndroidColorQuoteGreen;
        // Runs only in the not-rising case (0x40000 or 0x100000): trend 0 picks white and a
        // negative trend picks quote_green, resolved separately against tvName's and tvRate's
        // resources.
        if ((dirtyFlags & 0x140000L) != 0) {
                // read quote.mainInstrument.quote.priceTrendState.get() == 0
                boolean quotePriceTrendStateIsZero = quotePriceTrendState == 0;
                if ((dirtyFlags & 0x100000L) != 0) {
                    if (quotePriceTrendStateIsZero) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x40000L) != 0) {
                    if (quotePriceTrendStateIsZero) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                if ((dirtyFlags & 0x100000L) != 0) {
                    // read quote.mainInstrument.quote.priceTrendState.get() == 0 ? @color/white : @color/quote_green
                    tvNameAndroidColorQuoteGreen = ((quotePriceTrendStateIsZero) ? (getColorFromResource(tvName, R.color.white)) : (getColorFromResource(tvName, R.color.quote_green)));
                } else {
                    tvNameAndroidColorQuoteGreen = 0;
                }
                if ((dirtyFlags & 0x40000L) != 0) {
                    // read quote.mainInstrument.quote.priceTrendState.get() == 0 ? @color/white : @color/quote_green
                    tvRateAndroidColorQuoteGreen = ((quotePriceTrendStateIsZero) ? (getColorFromResource(tvRate, R.color.white)) : (getColorFromResource(tvRate, R.color.quote_green)));
                } else {
                    tvRateAndroidColorQuoteGreen = 0;
                }
        } else {
            tvRateAndroidColorQuoteGreen = 0;
            tvNameAndroidColorQuoteGreen = 0;
        }

        // Colors are applied when trend inputs (0xa40) are dirty: rising gives quote_red to both
        // views, otherwise the white or green chosen above. Example: state 2 gives red, 0 white,
        // -3 quote_green.
        long priceTrendFlags = dirtyFlags & 0xa40L;
        int tvNameTextColor;
        if (priceTrendFlags != 0) {
                // a rising price is shown in red on both views
                if (quotePriceRising) {
                    tvRateAndroidColorQuoteGreen = getColorFromResource(tvRate, R.color.quote_red);
                }
                tvNameTextColor = quotePriceRising ? getColorFromResource(tvName, R.color.quote_red) : tvNameAndroidColorQuoteGreen;
        } else {
            tvRateAndroidColorQuoteGreen = 0;
            tvNameTextColor = 0;
        }
        // Mode 2 puts volume in tvVolume, any other mode openInterest.
        long modeFlags = dirtyFlags & 0xf11L;
        // read viewModel.mode.get() == 2 ? quote.mainInstrument.quote.volume.get() : quote.mainInstrument.quote.openInterest.get()
        String tvVolumeText = modeFlags != 0 ? (!viewModelModeIsTwo ? quoteOpenInterestString : quoteVolumeString) : null;
        // Status 0 puts priceChange in tvName, any other status changePercent with a percent sign.
        long statusFlags = dirtyFlags & 0xe8cL;
        // read viewModel.status.get() == 0 ? quote.mainInstrument.quote.priceChange.get() : quote.mainInstrument.quote.changePercent.get()+"%"
        String tvNameText = statusFlags != 0 ? (viewModelStatusIsZero ? quotePriceChangeString : quoteChangePercentString) : null;

        // Each write below runs only when the inputs of its value were dirty, so views whose
        // inputs did not change are not touched.
        if ((dirtyFlags & 0xa20L) != 0) {
            ViewBindingAdapter.setBackground(this.btnOptional, optionalBackground);
            TextViewBindingAdapter.setText(this.btnOptional, optionalText);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrice, infoInfoSna);
            TextViewBindingAdapter.setText(this.tvChange, infoInfoRid);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            TextViewBindingAdapter.setText(this.tvRate, quoteLastPriceString);
        }
        // Both colors come from the trend state and are written together.
        if (priceTrendFlags != 0) {
            this.tvRate.setTextColor(tvRateAndroidColorQuoteGreen);
            this.tvName.setTextColor(tvNameTextColor);
        }
        if (statusFlags != 0) {
            TextViewBindingAdapter.setText(this.tvName, tvNameText);
        }
        if (modeFlags != 0) {
            TextViewBindingAdapter.setText(this.tvVolume, tvVolumeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * There is no BR class here: the variable is told apart by its type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A null variable matches neither type and returns false without clearing the current
        // quote or view model; variableId plays no part in the choice.
        if (variable instanceof InstrumentGroup2) {
            setQuote((InstrumentGroup2) variable);
            return true;
        } else if (variable instanceof ObservableStatus) {
            setViewModel((ObservableStatus) variable);
            return true;
        }
        return false;
    }
}
