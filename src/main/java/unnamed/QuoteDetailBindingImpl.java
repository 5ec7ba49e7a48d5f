/*
 * Keeps a quote detail screen's text views, text colours and option button in step with an
 * InstrumentInfo and the observables on its quote. Changes to those observables reach
 * onFieldChange, which maps each of fourteen local ids to one bit of mDirtyFlags.
 * setInstrumentInfo and invalidateAll set two further bits that every read mask includes, so they
 * refresh everything. Each of these paths asks for a rebind. executeBindings then takes and clears
 * the flags under the lock, re-reads only the values whose bits are set, moves listener
 * registrations onto the current observables, and writes only the affected views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;

import android.content.res.Resources;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.www.R;
import com.cydedor.db.bean.Instrument;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

/**
 * Binding for the quote detail layout. The superclass holds most of the view references and the
 * instrumentInfo field. This class adds the dirty-flag bookkeeping, the observable callbacks and
 * the binding pass.
 */
public class QuoteDetailBindingImpl extends InstrumentDetailBinding {


    /**
     * There are no included layouts, so mapBindings finds only plain views, and hasPendingBindings
     * has only this binding's own flags to check.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slot in the array that mapBindings fills. It is filled once in
     * the static block, before any instance is built.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits 0x1 to 0x2000 stand one each for the observables with local ids 0 to 13 (bit = 1 <<
     * id), 0x4000 marks a new info and 0x8000 marks a full refresh. Higher bits appear only in the
     * local copy inside executeBindings. Starts at -1 until the constructor's invalidateAll
     * overwrites it.
     */
    private long mDirtyFlags = -1;

    /**
     * These views, at slots 0, 12, 11, 15 and 5, have no field in the superclass. They are kept
     * here because executeBindings writes four of them and the constructor clears all of their
     * tags.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView lowestPriceText;
    @NonNull
    private final TextView highestPriceText;
    @NonNull
    private final TextView openPriceText;
    @NonNull
    private final TextView volumeText;

    static {
        // Slots 17 to 36 are looked up by these ids. Slot 36 is the highest index, which is why
        // the constructor asks mapBindings for 37 slots.
        sViewsWithIds.put(R.id.title_view, 17);
        sViewsWithIds.put(R.id.sv_market, 18);
        sViewsWithIds.put(R.id.ll_name, 19);
        sViewsWithIds.put(R.id.icon_terminate_float, 20);
        sViewsWithIds.put(R.id.icon_terminate_loss, 21);
        sViewsWithIds.put(R.id.icon_terminate_profit, 22);
        sViewsWithIds.put(R.id.icon_condition, 23);
        sViewsWithIds.put(R.id.ll_market, 24);
        sViewsWithIds.put(R.id.v_market_line, 25);
        sViewsWithIds.put(R.id.navigation_indicator, 26);
        sViewsWithIds.put(R.id.divider_freq, 27);
        sViewsWithIds.put(R.id.ll_k_freq_arrow, 28);
        sViewsWithIds.put(R.id.tv_chart_more, 29);
        sViewsWithIds.put(R.id.layout_container, 30);
        sViewsWithIds.put(R.id.ll_button, 31);
        sViewsWithIds.put(R.id.btn_one_key_trade, 32);
        sViewsWithIds.put(R.id.cv_instrument_topen_count, 33);
        sViewsWithIds.put(R.id.cv_instrument_mix_price, 34);
        sViewsWithIds.put(R.id.cv_instrument_min_price, 35);
        sViewsWithIds.put(R.id.cv_instrument_order_count, 36);
    }

    public QuoteDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 37-slot array from the view tree and hands it to the private constructor, which
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private QuoteDetailBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // 14 is the number of observable local ids (0 to 13) the base class tracks, the same ids
        // onFieldChange switches on and updateRegistration uses. The casts are positional, so each
        // slot number has to stay matched to the superclass parameter in that position.
        super(bindingComponent, root, 14
                , (android.widget.Button) bindings[32]
                , (android.widget.Button) bindings[16]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , null
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[34]
                , null
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , null
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[33]
                , null
                , (android.view.View) bindings[27]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.FrameLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[19]
                , (com.fsh.indicator.NavigationIndicator) bindings[26]
                , (com.test.iAppTrade.custom.view.RHScrollView) bindings[18]
                , null
                , null
                , null
                , null
                , null
                , (com.test.iAppTrade.custom.view.WithBackTitle) bindings[17]
                , (com.test.iAppTrade.custom.view.tradebar.TradeLoginBar) bindings[29]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[25]
        );
        // Clears the tags of the views this binding works with; setRootTag then attaches the
        // binding to the root view.
        this.secondButton.setTag(null);
        this.allHoldWarehouseCount.setTag(null);
        this.allWarehouseCount.setTag(null);
        this.buyCount.setTag(null);
        this.buyPrice.setTag(null);
        this.extraTextView.setTag(null);
        this.newestPrice.setTag(null);
        this.priceRatio.setTag(null);
        this.sellCount.setTag(null);
        this.sellPrice.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.highestPriceText = (TextView) bindings[11];
        this.highestPriceText.setTag(null);
        this.lowestPriceText = (TextView) bindings[12];
        this.lowestPriceText.setTag(null);
        this.openPriceText = (TextView) bindings[15];
        this.openPriceText.setTag(null);
        this.volumeText = (TextView) bindings[5];
        this.volumeText.setTag(null);
        this.extraTextB.setTag(null);
        this.extraTextC.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with just the full bit and requests the first pass, so every
        // view is filled once from the current instrumentInfo.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the full bit 0x8000. Every read and write mask in executeBindings
     * includes it, so the next pass re-reads every value and rewrites every view, which covers any
     * bits that were already pending.
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, from construction until the next executeBindings has taken
        // the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 15 is the property id setInstrumentInfo notifies.
        if (15 == variableId) {
            // Returns true only for id 15. Any other id returns false and leaves the binding
            // unchanged.
            setInstrumentInfo((com.test.iAppTrade.module.instrument.InstrumentInfo) variable);
            return true;
        }
        return false;
    }

    /**
     * Accepts null. The next pass then shows empty texts, an empty ratio, and white colours,
     * because a missing trend reads as 0. It also shows the add-option button and no code.
     */
    @Override
    public void setInstrumentInfo(@Nullable com.test.iAppTrade.module.instrument.InstrumentInfo instrumentInfo) {
        this.instrumentInfo = instrumentInfo;
        // 0x4000 is part of every read mask (0xc000 plus the field bit). The next pass therefore
        // re-reads all fourteen observables from the new info and its quote, and moves the
        // listener registrations onto them.
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateRegistration. Each case
        // casts to the observable type registered at that index. An unknown id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeQuoteAskVolume1((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeQuotePriceTrendState((ObservableInt) object, fieldId);
            case 2 :
                return onChangeQuoteAskPrice1((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeInfoIsOptional((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeQuoteBidVolume1((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeQuoteOpenInterest((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeQuoteChangePercent((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeQuoteBidPrice1((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeQuoteHighestPrice((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeQuoteVolume((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeQuoteLastPrice((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeQuoteLowestPrice((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeQuotePriceChange((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeQuoteOpenPrice((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole observable, marks the bit; a change reported for any
     * other property id is ignored. Returning true tells the base class that a rebind is needed.
     */
    private boolean onChangeQuoteAskVolume1(ObservableField<String> quoteAskVolume1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as every handler here: local id n sets bit 1 << n, here 1 << 1 = 0x2, which
     * executeBindings tests as 0xc002 for the trend and its colours.
     */
    private boolean onChangeQuotePriceTrendState(ObservableInt quotePriceTrendState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteAskPrice1(ObservableField<String> quoteAskPrice1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * isOptional belongs to the info rather than the quote. That is why its bit 0x8 is left out of
     * the 0xfff7 quote mask in executeBindings.
     */
    private boolean onChangeInfoIsOptional(ObservableBoolean infoIsOptional, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteBidVolume1(ObservableField<String> quoteBidVolume1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteOpenInterest(ObservableField<String> quoteOpenInterest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteChangePercent(ObservableField<String> quoteChangePercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteBidPrice1(ObservableField<String> quoteBidPrice1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    /**
     * 0x100 is 1 << 8; executeBindings tests it together with the info and full bits as 0xc100.
     */
    private boolean onChangeQuoteHighestPrice(ObservableField<String> quoteHighestPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteVolume(ObservableField<String> quoteVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteLastPrice(ObservableField<String> quoteLastPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuoteLowestPrice(ObservableField<String> quoteLowestPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }
    /**
     * 0x1000 is 1 << 12; executeBindings tests it as 0xd000, which is 0xc000 | 0x1000.
     */
    private boolean onChangeQuotePriceChange(ObservableField<String> quotePriceChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }
    /**
     * 0x2000 is 1 << 13; executeBindings tests it as 0xe000, which is 0xc000 | 0x2000.
     */
    private boolean onChangeQuoteOpenPrice(ObservableField<String> quoteOpenPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so the whole pass works on one InstrumentInfo.
        InstrumentInfo info = instrumentInfo;
        int priceTrend;
        boolean flatTrend;
        String bidVolume1Value;
        String openInterestValue;
        Drawable optionalBackground;
        boolean main;
        Instrument instrument;
        String lowestPriceValue;
        String openPriceValue;
        String optionalText;
        String highestPriceValue;
        String volumeValue;
        String shortName;
        String askPrice1Value;
        String lastPriceValue;
        String changePercentText;
        String priceChangeValue;
        String askVolume1Value;
        String bidPrice1Value;
        // 0xffff covers the fourteen observable bits, the info bit and the full bit. When none is
        // set, the else branch leaves every local at its default and no view is written, because
        // every write below is gated by a mask inside 0xffff.
        if ((0xffffL & dirtyFlags) != 0L) {
            // 0xfff7 is every low bit except 0x8, the isOptional bit, so a change to isOptional
            // alone skips the quote reads.
            if ((0xfff7L & dirtyFlags) != 0L) {
                QuoteData quote;
                // With no info there is no quote, and each value below then falls back to null, or
                // to 0 for the trend.
                if (info != null) {
                    quote = info.quote;
                } else {
                    quote = null;
                }
                // Bit 0x1 plus the info and full bits. A new info must re-read the ask volume
                // because the quote object may be a different one.
                if ((dirtyFlags & 0xc001L) != 0L) {
                    ObservableField<String> askVolume1Field;
                    if (quote != null) {
                        askVolume1Field = quote.askVolume1;
                    } else {
                        askVolume1Field = null;
                    }
                    // Registers local id 0 on the current observable and drops the listener on any
                    // earlier one. With null it only unregisters, so a replaced or removed quote
                    // stops triggering passes.
                    updateRegistration(0, askVolume1Field);
                    if (askVolume1Field != null) {
                        askVolume1Value = askVolume1Field.get();
                    } else {
                        askVolume1Value = null;
                    }
                } else {
                    askVolume1Value = null;
                }
                // The trend is re-read when bit 0x2, the info bit or the full bit is set.
                long trendDirty = dirtyFlags & 0xc002L;
                if (trendDirty != 0L) {
                    ObservableInt trendField;
                    if (quote != null) {
                        trendField = quote.priceTrendState;
                    } else {
                        trendField = null;
                    }
                    updateRegistration(1, trendField);
                    if (trendField != null) {
                        priceTrend = trendField.get();
                    } else {
                        priceTrend = 0;
                    }
                    flatTrend = priceTrend == 0;
                    // The eight bits set here exist only in the local copy; they record which
                    // colour branch the eight trend-coloured views take. Flat sets the
                    // white-branch bits. Otherwise it sets the coloured-branch bits, whose union
                    // is the 0x15041050010000 mask tested further down. For example, trend 1 sets
                    // 0x10000 and its seven peers, so the green/red block runs.
                    if (trendDirty != 0L) {
                        if (flatTrend) {
                            dirtyFlags = dirtyFlags | 0x20000L | 0x20000000L | 0x80000000L | 0x2000000000L | 0x80000000000L
                                    | 0x2000000000000L | 0x8000000000000L | 0x20000000000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x10000L | 0x10000000L | 0x40000000L | 0x1000000000L | 0x40000000000L
                                    | 0x1000000000000L | 0x4000000000000L | 0x10000000000000L;
                        }
                    }
                } else {
                    // The trend was not re-read in this pass. These defaults never reach the
                    // views, because the colour writes are gated by the same 0xc002 mask.
                    priceTrend = 0;
                    flatTrend = false;
                }
                if ((dirtyFlags & 0xc004L) != 0L) {
                    ObservableField<String> askPrice1Field;
                    if (quote != null) {
                        askPrice1Field = quote.askPrice1;
                    } else {
                        askPrice1Field = null;
                    }
                    updateRegistration(2, askPrice1Field);
                    if (askPrice1Field != null) {
                        askPrice1Value = askPrice1Field.get();
                    } else {
                        askPrice1Value = null;
                    }
                } else {
                    askPrice1Value = null;
                }
                if ((dirtyFlags & 0xc010L) != 0L) {
                    ObservableField<String> bidVolume1Field;
                    if (quote != null) {
                        bidVolume1Field = quote.bidVolume1;
                    } else {
                        bidVolume1Field = null;
                    }
                    updateRegistration(4, bidVolume1Field);
                    if (bidVolume1Field != null) {
                        bidVolume1Value = bidVolume1Field.get();
                    } else {
                        bidVolume1Value = null;
                    }
                } else {
                    bidVolume1Value = null;
                }
                if ((dirtyFlags & 0xc020L) != 0L) {
                    ObservableField<String> openInterestField;
                    if (quote != null) {
                        openInterestField = quote.openInterest;
                    } else {
                        openInterestField = null;
                    }
                    updateRegistration(5, openInterestField);
                    if (openInterestField != null) {
                        openInterestValue = openInterestField.get();
                    } else {
                        openInterestValue = null;
                    }
                } else {
                    openInterestValue = null;
                }
                // Change percent is the only value given a suffix; "2.5" is shown as "2.5%".
                if ((dirtyFlags & 0xc040L) != 0L) {
                    ObservableField changePercentField;
                    if (quote != null) {
                        changePercentField = quote.changePercent;
                    } else {
                        changePercentField = null;
                    }
                    updateRegistration(6, changePercentField);
                    // a missing value is shown as empty text
                    changePercentText = changePercentField != null && changePercentField.get() != null ? changePercentField.get() + "%" : null;
                } else {
                    changePercentText = null;
                }
                if ((dirtyFlags & 0xc080L) != 0L) {
                    ObservableField<String> bidPrice1Field;
                    if (quote != null) {
                        bidPrice1Field = quote.bidPrice1;
                    } else {
                        bidPrice1Field = null;
                    }
                    updateRegistration(7, bidPrice1Field);
                    if (bidPrice1Field != null) {
                        bidPrice1Value = bidPrice1Field.get();
                    } else {
                        bidPrice1Value = null;
                    }
                } else {
                    bidPrice1Value = null;
                }
                if ((0xc100L & dirtyFlags) != 0L) {
                    ObservableField<String> highestPriceField;
                    if (quote != null) {
                        highestPriceField = quote.highestPrice;
                    } else {
                        highestPriceField = null;
                    }
                    updateRegistration(8, highestPriceField);
                    if (highestPriceField != null) {
                        highestPriceValue = highestPriceField.get();
                    } else {
                        highestPriceValue = null;
                    }
                } else {
                    highestPriceValue = null;
                }
                if ((dirtyFlags & 0xc200L) != 0L) {
                    ObservableField<String> volumeField;
                    if (quote != null) {
                        volumeField = quote.volume;
                    } else {
                        volumeField = null;
                    }
                    updateRegistration(9, volumeField);
                    if (volumeField != null) {
                        volumeValue = volumeField.get();
                    } else {
                        volumeValue = null;
                    }
                } else {
                    volumeValue = null;
                }
                if ((dirtyFlags & 0xc400L) != 0L) {
                    ObservableField<String> lastPriceField;
                    if (quote != null) {
                        lastPriceField = quote.lastPrice;
                    } else {
                        lastPriceField = null;
                    }
                    updateRegistration(10, lastPriceField);
                    if (lastPriceField != null) {
                        lastPriceValue = lastPriceField.get();
                    } else {
                        lastPriceValue = null;
                    }
                } else {
                    lastPriceValue = null;
                }
                if ((dirtyFlags & 0xc800L) != 0L) {
                    ObservableField<String> lowestPriceField;
                    if (quote != null) {
                        lowestPriceField = quote.lowestPrice;
                    } else {
                        lowestPriceField = null;
                    }
                    updateRegistration(11, lowestPriceField);
                    if (lowestPriceField != null) {
                        lowestPriceValue = lowestPriceField.get();
                    } else {
                        lowestPriceValue = null;
                    }
                } else {
                    lowestPriceValue = null;
                }
                // 0xd000 is 0xc000 | 0x1000, the price change bit.
                if ((dirtyFlags & 0xd000L) != 0L) {
                    ObservableField<String> priceChangeField;
                    if (quote != null) {
                        priceChangeField = quote.priceChange;
                    } else {
                        priceChangeField = null;
                    }
                    updateRegistration(12, priceChangeField);
                    if (priceChangeField != null) {
                        priceChangeValue = priceChangeField.get();
                    } else {
                        priceChangeValue = null;
                    }
                } else {
                    priceChangeValue = null;
                }
                // 0xe000 is 0xc000 | 0x2000, the open price bit.
                if ((dirtyFlags & 0xe000L) != 0L) {
                    ObservableField<String> openPriceField;
                    if (quote != null) {
                        openPriceField = quote.openPrice;
                    } else {
                        openPriceField = null;
                    }
                    updateRegistration(13, openPriceField);
                    if (openPriceField != null) {
                        openPriceValue = openPriceField.get();
                    } else {
                        openPriceValue = null;
                    }
                } else {
                    openPriceValue = null;
                }
            } else {
                // Only isOptional changed, so no quote value is needed. The matching view writes
                // below are all skipped, because none of their masks contains 0x8.
                priceChangeValue = null;
                lastPriceValue = null;
                openPriceValue = null;
                askVolume1Value = null;
                askPrice1Value = null;
                bidVolume1Value = null;
                openInterestValue = null;
                changePercentText = null;
                bidPrice1Value = null;
                highestPriceValue = null;
                volumeValue = null;
                lowestPriceValue = null;
                priceTrend = 0;
                flatTrend = false;
            }
            // isOptional is re-read when bit 0x8, the info bit or the full bit is set. A null info
            // or a null observable counts as not optional.
            long optionalDirty = dirtyFlags & 0xc008L;
            if (optionalDirty != 0L) {
                ObservableBoolean isOptional;
                if (info != null) {
                    isOptional = info.isOptional;
                } else {
                    isOptional = null;
                }
                // Local id 3 is the id that onFieldChange routes to onChangeInfoIsOptional.
                updateRegistration(3, isOptional);
                boolean optional;
                if (isOptional != null) {
                    optional = isOptional.get();
                } else {
                    optional = false;
                }
                if (optionalDirty != 0L) {
                    if (optional) {
                        dirtyFlags = dirtyFlags | 0x800000000L | 0x20000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400000000L | 0x10000000000L;
                    }
                }
                Button button;
                int drawableId;
                // true picks the delete background and delete text, false the add ones. Both come
                // from the button's own resources.
                if (optional) {
                    button = secondButton;
                    drawableId = R.drawable.delete_optional_bg;
                } else {
                    button = secondButton;
                    drawableId = R.drawable.add_optional_bg;
                }
                optionalBackground = getDrawableFromResource(button, drawableId);
                Resources resources;
                int textId;
                if (optional) {
                    resources = secondButton.getResources();
                    textId = R.string.delete_option;
                } else {
                    resources = secondButton.getResources();
                    textId = R.string.add_option;
                }
                optionalText = resources.getString(textId);
            } else {
                optionalText = null;
                optionalBackground = null;
            }
            // main and the instrument come straight from the info object and are not observed, so
            // they are read only when a new info is set or everything is invalidated.
            long infoDirty = dirtyFlags & 0xc000L;
            if (infoDirty != 0L) {
                if (info != null) {
                    main = info.isMain();
                    instrument = info.info;
                } else {
                    instrument = null;
                    main = false;
                }
                // 0x8000000 selects the rid field and 0x4000000 the ins field for the code text
                // built below. A null info counts as not main.
                if (infoDirty != 0L) {
                    if (main) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if (instrument != null) {
                    // sna goes to extraTextC. It is null when there is no info or no instrument.
                    shortName = instrument.sna;
                } else {
                    shortName = null;
                }
            } else {
                main = false;
                instrument = null;
                shortName = null;
            }
        } else {
            priceChangeValue = null;
            lastPriceValue = null;
            optionalBackground = null;
            instrument = null;
            optionalText = null;
            askVolume1Value = null;
            bidVolume1Value = null;
            openInterestValue = null;
            askPrice1Value = null;
            bidPrice1Value = null;
            volumeValue = null;
            changePercentText = null;
            shortName = null;
            openPriceValue = null;
            lowestPriceValue = null;
            highestPriceValue = null;
            priceTrend = 0;
            flatTrend = false;
            main = false;
        }
        int sellPriceColor;
        int volumeTextColor;
        int buyCountColor;
        int newestPriceColor;
        int buyPriceColor;
        int extraTextViewColor;
        int sellCountColor;
        int priceRatioColor;
        // a non-zero trend colours the quote green when falling (-1) and red otherwise
        if ((dirtyFlags & 0x15041050010000L) != 0L) {
            // Only -1 counts as falling; 1, 2 or any other non-zero value takes the red branch.
            // For example, trend -1 gives quote_green on all eight views and trend 1 gives
            // quote_red.
            boolean falling = priceTrend == -1;
            // The next eight tests set sub-bits in the local copy that record the falling or
            // rising branch for each view. The colour choices further down test falling directly.
            if ((dirtyFlags & 0x10000000L) != 0L) {
                if (falling) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                if (falling) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x1000000000000L) != 0L) {
                if (falling) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x4000000000000L) != 0L) {
                if (falling) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x10000000000000L) != 0L) {
                if (falling) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                if (falling) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                if (falling) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                if (falling) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            // priceRatio starts from green and switches to red when the trend is not falling,
            // which matches the other seven views.
            int colorId = R.color.quote_green;
            if ((dirtyFlags & 0x10000000L) != 0L) {
                TextView view;
                if (falling) {
                    view = priceRatio;
                } else {
                    view = priceRatio;
                    colorId = R.color.quote_red;
                }
                priceRatioColor = getColorFromResource(view, colorId);
            } else {
                // 0 when the flat branch was taken; the flat block below then replaces it with
                // white.
                priceRatioColor = 0;
            }
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                TextView view;
                int viewColorId;
                if (falling) {
                    view = buyPrice;
                    viewColorId = R.color.quote_green;
                } else {
                    view = buyPrice;
                    viewColorId = R.color.quote_red;
                }
                buyPriceColor = getColorFromResource(view, viewColorId);
            } else {
                buyPriceColor = 0;
            }
            if ((dirtyFlags & 0x1000000000000L) != 0L) {
                TextView view;
                int viewColorId;
                if (falling) {
                    view = sellPrice;
                    viewColorId = R.color.quote_green;
                } else {
                    view = sellPrice;
                    viewColorId = R.color.quote_red;
                }
                sellPriceColor = getColorFromResource(view, viewColorId);
            } else {
                sellPriceColor = 0;
            }
            if ((dirtyFlags & 0x4000000000000L) != 0L) {
                TextView view;
                int viewColorId;
                if (falling) {
                    view = volumeText;
                    viewColorId = R.color.quote_green;
                } else {
                    view = volumeText;
                    viewColorId = R.color.quote_red;
                }
                volumeTextColor = getColorFromResource(view, viewColorId);
            } else {
                volumeTextColor = 0;
            }
            if ((dirtyFlags & 0x10000000000000L) != 0L) {
                TextView view;
                int viewColorId;
                if (falling) {
                    view = buyCount;
                    viewColorId = R.color.quote_green;
                } else {
                    view = buyCount;
                    viewColorId = R.color.quote_red;
                }
                buyCountColor = getColorFromResource(view, viewColorId);
            } else {
                buyCountColor = 0;
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                TextView view;
                int viewColorId;
                if (falling) {
                    view = extraTextView;
                    viewColorId = R.color.quote_green;
                } else {
                    view = extraTextView;
                    viewColorId = R.color.quote_red;
                }
                extraTextViewColor = getColorFromResource(view, viewColorId);
            } else {
                extraTextViewColor = 0;
            }
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                TextView view;
                int viewColorId;
                if (falling) {
                    view = newestPrice;
                    viewColorId = R.color.quote_green;
                } else {
                    view = newestPrice;
                    viewColorId = R.color.quote_red;
                }
                newestPriceColor = getColorFromResource(view, viewColorId);
            } else {
                newestPriceColor = 0;
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                if (falling) {
                    sellCountColor = getColorFromResource(sellCount, R.color.quote_green);
                } else {
                    sellCountColor = getColorFromResource(sellCount, R.color.quote_red);
                }
            } else {
                sellCountColor = 0;
            }
        } else {
            // Reached when the trend was not re-read or is flat. In the flat case every colour is
            // replaced by white below; otherwise no colour is written.
            sellCountColor = 0;
            newestPriceColor = 0;
            sellPriceColor = 0;
            volumeTextColor = 0;
            buyPriceColor = 0;
            buyCountColor = 0;
            priceRatioColor = 0;
            extraTextViewColor = 0;
        }
        String ins;
        // ins is read only when the info branch chose not-main, and rid only when it chose main.
        // Both bits are set only while the info or full bit is set, so neither field is read on a
        // pass driven only by an observable.
        if ((dirtyFlags & 0x4000000L) != 0L && instrument != null) {
            ins = instrument.ins;
        } else {
            ins = null;
        }
        String rid;
        if ((dirtyFlags & 0x8000000L) != 0L && instrument != null) {
            rid = instrument.rid;
        } else {
            rid = null;
        }
        // Same mask as the trend re-read. Colours are written only when the trend was re-read, so
        // a pass caused by, say, a bid price change leaves the colours as they were.
        long trendFlags = dirtyFlags & 0xc002L;
        int buyCountTextColor;
        int sellPriceTextColor;
        int newestPriceTextColor;
        int volumeTextTextColor;
        if (trendFlags != 0L) {
            // a zero trend shows the quote in white
            if (flatTrend) {
                sellCountColor = getColorFromResource(sellCount, R.color.white);
            }
            if (flatTrend) {
                priceRatioColor = getColorFromResource(priceRatio, R.color.white);
            }
            if (flatTrend) {
                extraTextViewColor = getColorFromResource(extraTextView, R.color.white);
            }
            if (flatTrend) {
                buyPriceColor = getColorFromResource(buyPrice, R.color.white);
            }
            // Four views take white through a ternary and four through the ifs above. The result
            // is the same for all eight: white when flat, the green or red value otherwise.
            newestPriceTextColor = flatTrend ? getColorFromResource(newestPrice, R.color.white) : newestPriceColor;
            sellPriceTextColor = flatTrend ? getColorFromResource(sellPrice, R.color.white) : sellPriceColor;
            volumeTextTextColor = flatTrend ? getColorFromResource(volumeText, R.color.white) : volumeTextColor;
            buyCountTextColor = flatTrend ? getColorFromResource(buyCount, R.color.white) : buyCountColor;
        } else {
            // These zeros are never applied, because setTextColor below runs only when trendFlags
            // is non-zero.
            volumeTextTextColor = 0;
            buyCountTextColor = 0;
            buyPriceColor = 0;
            sellPriceTextColor = 0;
            newestPriceTextColor = 0;
            priceRatioColor = 0;
            sellCountColor = 0;
            extraTextViewColor = 0;
        }
        long infoFlags = dirtyFlags & 0xc000L;
        // main selects rid, otherwise ins. For example, info.isMain() returning true gives rid. A
        // null info gives not-main and a null instrument, so the code text is null.
        String codeText = infoFlags != 0L ? main ? rid : ins : null;
        // The option button's background and text follow the isOptional value read above.
        if ((dirtyFlags & 0xc008L) != 0L) {
            ViewBindingAdapter.setBackground(secondButton, optionalBackground);
            TextViewBindingAdapter.setText(secondButton, optionalText);
        }
        // Each write below uses the same mask as the read that produced its value, so a view is
        // touched only when its value was re-read in this pass.
        if ((dirtyFlags & 0xc020L) != 0L) {
            TextViewBindingAdapter.setText(allHoldWarehouseCount, openInterestValue);
        }
        if ((dirtyFlags & 0xc200L) != 0L) {
            TextViewBindingAdapter.setText(allWarehouseCount, volumeValue);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            TextViewBindingAdapter.setText(buyCount, bidVolume1Value);
        }
        // All eight trend colours are set together whenever the trend was re-read: white when
        // flat, green or red otherwise.
        if (trendFlags != 0L) {
            buyCount.setTextColor(buyCountTextColor);
            buyPrice.setTextColor(buyPriceColor);
            extraTextView.setTextColor(extraTextViewColor);
            newestPrice.setTextColor(newestPriceTextColor);
            priceRatio.setTextColor(priceRatioColor);
            sellCount.setTextColor(sellCountColor);
            sellPrice.setTextColor(sellPriceTextColor);
            volumeText.setTextColor(volumeTextTextColor);
        }
        if ((dirtyFlags & 0xc080L) != 0L) {
            TextViewBindingAdapter.setText(buyPrice, bidPrice1Value);
        }
        if ((dirtyFlags & 0xd000L) != 0L) {
            TextViewBindingAdapter.setText(extraTextView, priceChangeValue);
        }
        if ((dirtyFlags & 0xc400L) != 0L) {
            TextViewBindingAdapter.setText(newestPrice, lastPriceValue);
        }
        if ((dirtyFlags & 0xc040L) != 0L) {
            TextViewBindingAdapter.setText(priceRatio, changePercentText);
        }
        if ((dirtyFlags & 0xc001L) != 0L) {
            TextViewBindingAdapter.setText(sellCount, askVolume1Value);
        }
        if ((dirtyFlags & 0xc004L) != 0L) {
            TextViewBindingAdapter.setText(sellPrice, askPrice1Value);
        }
        if ((dirtyFlags & 0xc100L) != 0L) {
            TextViewBindingAdapter.setText(highestPriceText, highestPriceValue);
        }
        if ((dirtyFlags & 0xc800L) != 0L) {
            TextViewBindingAdapter.setText(lowestPriceText, lowestPriceValue);
        }
        if ((dirtyFlags & 0xe000L) != 0L) {
            TextViewBindingAdapter.setText(openPriceText, openPriceValue);
        }
        // extraTextB gets the code text and extraTextC the instrument's sna, only when the info or
        // full bit is set.
        if (infoFlags != 0L) {
            TextViewBindingAdapter.setText(extraTextB, codeText);
            TextViewBindingAdapter.setText(extraTextC, shortName);
        }
    }

}
