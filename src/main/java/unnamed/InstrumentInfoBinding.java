/*
 * Binds an InstrumentInfo and the observable quote fields it holds to a view tree: quote strings
 * become view text, an ObservableBoolean picks the text and background of secondButton, and an
 * ObservableInt trend picks white, red or green text for eight views. setInstrumentInfo,
 * invalidateAll and onFieldChange only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, re-reads only the values whose bits are set,
 * re-registers listeners on the current quote fields and writes the changed views. The local field
 * id passed to updateRegistration must equal the matching case in onFieldChange and the bit that
 * case sets.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;

import android.databinding.ObservableField;
import android.databinding.DataBindingComponent;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.www.R;
import com.fsh.indicator.NavigationIndicator;
import com.cydedor.db.bean.Instrument;
import com.test.iAppTrade.custom.view.RHScrollView;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.custom.view.tradebar.TradeLoginBar;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

public class InstrumentInfoBinding extends InstrumentDetailBinding {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 17 to 36 of the 37-slot array built by mapBindings; slots 0 to
     * 16 are filled from views that carry binding tags in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number must match the cast of the same bindings index in the private
        // constructor; for example title_view lands in slot 17, which is cast to WithBackTitle
        // there.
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

    /**
     * Pending-work bits, read and written only under synchronized(this). Bits 0x1 to 0x2000 mark
     * one observable each (local field ids 0 to 13), 0x4000 marks a new instrumentInfo and 0x8000
     * a full refresh. The start value -1 is replaced by 0x8000 alone when the constructor calls
     * invalidateAll. Higher bits appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 0, the root view; in this class it is only used to clear its tag.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * tvHigh (slot 11), tvLow (slot 12) and tvAveragePrice (slot 15) receive text only and are
     * never recoloured.
     */
    @NonNull
    private final TextView tvHigh;
    @NonNull
    private final TextView tvLow;
    @NonNull
    private final TextView tvAveragePrice;
    /**
     * tvClose (slot 5) is recoloured by the price trend, but executeBindings never sets its text.
     */
    @NonNull
    private final TextView tvClose;

    /**
     * mapBindings walks root once and fills a 37-slot array, using sViewsWithIds for views found
     * by id; the private constructor then casts each slot to its view type.
     */
    public InstrumentInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    /**
     * The 14 passed to the superclass is the number of observable slots, matching local field ids
     * 0 to 13 used with updateRegistration and onFieldChange; adding an observed field means
     * changing this count, the switch and the bit masks together. The casts and nulls follow the
     * superclass parameter order, so a wrong index gives a ClassCastException or binds the wrong
     * view.
     */
    private InstrumentInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
                , (Button) bindings[32]
                , (Button) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , null
                , (TextView) bindings[35]
                , (TextView) bindings[34]
                , null
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , null
                , (TextView) bindings[36]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[33]
                , null
                , (View) bindings[27]
                , (ImageView) bindings[23]
                , (ImageView) bindings[20]
                , (ImageView) bindings[21]
                , (ImageView) bindings[22]
                , (FrameLayout) bindings[30]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[19]
                , (NavigationIndicator) bindings[26]
                , (RHScrollView) bindings[18]
                , null
                , null
                , null
                , null
                , null
                , (WithBackTitle) bindings[17]
                , (TradeLoginBar) bindings[29]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[25]
        );
        // mapBindings found these views through their binding tags; clearing them leaves each
        // view's tag null once the lookup is done.
        this.secondButton.setTag(null);
        this.allHoldWarehouseCount.setTag(null);
        this.allWarehouseCount.setTag(null);
        this.buyCount.setTag(null);
        this.buyPrice.setTag(null);
        this.newestPrice.setTag(null);
        this.extraTextView.setTag(null);
        this.priceRatio.setTag(null);
        this.sellCount.setTag(null);
        this.sellPrice.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHigh = (TextView) bindings[11];
        this.tvHigh.setTag(null);
        this.tvLow = (TextView) bindings[12];
        this.tvLow.setTag(null);
        this.tvAveragePrice = (TextView) bindings[15];
        this.tvAveragePrice.setTag(null);
        this.tvClose = (TextView) bindings[5];
        this.tvClose.setTag(null);
        this.extraTextB.setTag(null);
        this.extraTextC.setTag(null);
        // setRootTag links the root view to this binding, so the library can find the binding
        // again from the view.
        setRootTag(root);
        // Called last, after every view field is assigned, so the first executeBindings writes all
        // views from whatever instrumentInfo is set by then.
        invalidateAll();
    }

    /**
     * Only bit 0x8000 is set, not every bit: each mask tested in executeBindings includes 0x8000,
     * so this one bit re-reads every value and rewrites every view. Bits set before are
     * overwritten, which loses nothing because the full pass covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32768;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the constructor's start value, counts as pending. The lock covers
     * only the read, so the answer can be stale once returned.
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
     * Bit 0x4000 appears in every mask of executeBindings, so a new instrumentInfo re-reads all
     * quote fields, moves listener registrations to the new quote's observables and refreshes the
     * button and instrument code. Passing null empties the texts, turns the price views white and
     * puts the button in its add state.
     */
    @Override
    public void setInstrumentInfo(@Nullable InstrumentInfo instrumentInfo) {
        this.instrumentInfo = instrumentInfo;
        synchronized (this) {
            mDirtyFlags |= 16384;
        }
        // The field is assigned before the property notification, so listeners that read
        // instrumentInfo see the new value; the views change only once requestRebind leads to
        // executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes; localFieldId is the id that observable was
     * given in updateRegistration. Returning true makes the library request a rebind; an unknown
     * id returns false and changes nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeQuoteAskVolume((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeQuotePriceTrendState((ObservableInt) object, fieldId);
            case 2:
                return onChangeQuoteAskPrice((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeOptional((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeQuoteBidVolume((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeQuoteOpenInterest((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeQuoteChangePercent((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeQuoteBidPrice((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeQuoteHighestPrice((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeQuoteVolume((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeQuotePriceChange((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeQuoteLowestPrice((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeQuoteLastPrice((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeQuoteAveragePrice((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler below follows this shape: only fieldId 0, the whole-value change, sets the bit
     * equal to 1 shifted left by the local field id, here 0x1 for id 0; any other field id leaves
     * the flags untouched and returns false.
     */
    private boolean onChangeQuoteAskVolume(ObservableField<String> quoteAskVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives the colour of eight views rather than any text; executeBindings tests it
     * through the 0xc002 mask.
     */
    private boolean onChangeQuotePriceTrendState(ObservableInt quotePriceTrendState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuoteAskPrice(ObservableField<String> quoteAskPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is the only field bit outside 0xfff7, so a change here rebinds secondButton alone
     * and skips re-reading the quote.
     */
    private boolean onChangeOptional(ObservableBoolean optional, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuoteBidVolume(ObservableField<String> quoteBidVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuoteOpenInterest(ObservableField<String> quoteOpenInterest, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuoteChangePercent(ObservableField<String> quoteChangePercent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuoteBidPrice(ObservableField<String> quoteBidPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuoteHighestPrice(ObservableField<String> quoteHighestPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuoteVolume(ObservableField<String> quoteVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuotePriceChange(ObservableField<String> quotePriceChange, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuoteLowestPrice(ObservableField<String> quoteLowestPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 joined with 0xc000 gives mask 0xd000, which guards both the read of lastPrice and
     * the write to newestPrice.
     */
    private boolean onChangeQuoteLastPrice(ObservableField<String> quoteLastPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 gives mask 0xe000, which guards the read of averagePrice and the write to
     * tvAveragePrice.
     */
    private boolean onChangeQuoteAveragePrice(ObservableField<String> quoteAveragePrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages: read the values whose bits are set, turn the trend, the optional flag
     * and isMain() into extra branch bits in the local dirtyFlags, then write only the views whose
     * masks hit. A value left null because its bit was clear never reaches a view, since each view
     * write tests the same mask as its read.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being written sets a fresh bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once, so every step of this pass works with the same instrumentInfo even if
        // setInstrumentInfo runs meanwhile.
        InstrumentInfo instrumentInfo = this.instrumentInfo;
        int priceTrend;
        boolean priceTrendIsZero;
        String bidVolume;
        String openInterest;
        Drawable optionalBackground;
        boolean instrumentInfoIsMain;
        Instrument instrumentInfoInfo;
        String lowestPrice;
        String averagePrice;
        String optionalText;
        String highestPrice;
        String volume;
        String shortName;
        String askPrice;
        String priceChange;
        String changePercentText;
        String lastPrice;
        String askVolume;
        String bidPrice;
        // 0xffff covers bits 0 to 15, every bit that onFieldChange, setInstrumentInfo and
        // invalidateAll can set.
        if ((dirtyFlags & 0xffffL) != 0) {
            // 0xfff7 is 0xffff without bit 0x8, so a change of the optional flag alone skips this
            // whole quote block.
            if ((dirtyFlags & 0xfff7L) != 0) {
                QuoteData quote;
                // With no instrumentInfo, every quote value is null and the price trend is 0. The
                // price views are then shown in white.
                if (instrumentInfo != null) {
                    quote = instrumentInfo.quote;
                } else {
                    quote = null;
                }
                // Mask 0xc001 is this field's bit 0x1 plus 0x4000 and 0x8000. For example, after
                // setInstrumentInfo the flags are 0x4000, 0xc001 & 0x4000 is non-zero, and
                // askVolume is re-read from the new quote.
                if ((dirtyFlags & 0xc001L) != 0) {
                    ObservableField<String> quoteAskVolume;
                    if (quote != null) {
                        quoteAskVolume = quote.askVolume1;
                    } else {
                        quoteAskVolume = null;
                    }
                    // Id 0 must match case 0 in onFieldChange; updateRegistration moves the
                    // listener for that id to this observable, or drops it when null, so the
                    // previous quote's field stops reporting here.
                    updateRegistration(0, quoteAskVolume);
                    if (quoteAskVolume != null) {
                        askVolume = quoteAskVolume.get();
                    } else {
                        askVolume = null;
                    }
                } else {
                    askVolume = null;
                }
                long priceTrendFlags = dirtyFlags & 0xc002L;
                if (priceTrendFlags != 0) {
                    ObservableInt quotePriceTrendState;
                    if (quote != null) {
                        quotePriceTrendState = quote.priceTrendState;
                    } else {
                        quotePriceTrendState = null;
                    }
                    // Id 1 must match case 1 in onFieldChange, so a later trend change sets bit
                    // 0x2.
                    updateRegistration(1, quotePriceTrendState);
                    if (quotePriceTrendState != null) {
                        priceTrend = quotePriceTrendState.get();
                    } else {
                        // A missing priceTrend counts as zero, which selects the white branch.
                        priceTrend = 0;
                    }
                    // This one test decides white against red or green for all eight views; it
                    // only matters when 0xc002 hit, the same condition under which the colours are
                    // written.
                    priceTrendIsZero = priceTrend == 0;
                    if (priceTrendFlags != 0) {
                        if (priceTrendIsZero) {
                            // These are the "price trend is zero" branch bits, one per coloured
                            // view. The else branch sets the matching "non-zero" bits. The colour
                            // code below reads only the non-zero bits.
                            dirtyFlags = dirtyFlags | 0x20000L | 0x20000000L | 0x80000000L | 0x2000000000L
                                    | 0x80000000000L | 0x2000000000000L | 0x8000000000000L | 0x20000000000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x10000L | 0x10000000L | 0x40000000L | 0x1000000000L
                                    | 0x40000000000L | 0x1000000000000L | 0x4000000000000L | 0x10000000000000L;
                        }
                    }
                } else {
                    // The trend was not re-read; the colour writes are guarded by the same 0xc002
                    // mask, so these defaults never reach a view.
                    priceTrend = 0;
                    priceTrendIsZero = false;
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                    ObservableField<String> quoteAskPrice;
                    if (quote != null) {
                        quoteAskPrice = quote.askPrice1;
                    } else {
                        quoteAskPrice = null;
                    }
                    updateRegistration(2, quoteAskPrice);
                    if (quoteAskPrice != null) {
                        askPrice = quoteAskPrice.get();
                    } else {
                        askPrice = null;
                    }
                } else {
                    askPrice = null;
                }
                if ((dirtyFlags & 0xc010L) != 0) {
                    ObservableField<String> quoteBidVolume;
                    if (quote != null) {
                        quoteBidVolume = quote.bidVolume1;
                    } else {
                        quoteBidVolume = null;
                    }
                    updateRegistration(4, quoteBidVolume);
                    if (quoteBidVolume != null) {
                        bidVolume = quoteBidVolume.get();
                    } else {
                        bidVolume = null;
                    }
                } else {
                    bidVolume = null;
                }
                if ((dirtyFlags & 0xc020L) != 0) {
                    ObservableField<String> quoteOpenInterest;
                    if (quote != null) {
                        quoteOpenInterest = quote.openInterest;
                    } else {
                        quoteOpenInterest = null;
                    }
                    updateRegistration(5, quoteOpenInterest);
                    if (quoteOpenInterest != null) {
                        openInterest = quoteOpenInterest.get();
                    } else {
                        openInterest = null;
                    }
                } else {
                    openInterest = null;
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                    ObservableField quoteChangePercent;
                    if (quote != null) {
                        quoteChangePercent = quote.changePercent;
                    } else {
                        quoteChangePercent = null;
                    }
                    updateRegistration(6, quoteChangePercent);
                    // "%" is added only to a value. For example, "1.25" becomes "1.25%",
                    // while a null field or null value gives null, shown as empty text.
                    String changePercentValue = quoteChangePercent != null ? (String) quoteChangePercent.get() : null;
                    changePercentText = changePercentValue != null ? changePercentValue + "%" : null;
                } else {
                    changePercentText = null;
                }
                if ((dirtyFlags & 0xc080L) != 0) {
                    ObservableField<String> quoteBidPrice;
                    if (quote != null) {
                        quoteBidPrice = quote.bidPrice1;
                    } else {
                        quoteBidPrice = null;
                    }
                    updateRegistration(7, quoteBidPrice);
                    if (quoteBidPrice != null) {
                        bidPrice = quoteBidPrice.get();
                    } else {
                        bidPrice = null;
                    }
                } else {
                    bidPrice = null;
                }
                if ((dirtyFlags & 0xc100L) != 0) {
                    ObservableField<String> quoteHighestPrice;
                    if (quote != null) {
                        quoteHighestPrice = quote.highestPrice;
                    } else {
                        quoteHighestPrice = null;
                    }
                    updateRegistration(8, quoteHighestPrice);
                    if (quoteHighestPrice != null) {
                        highestPrice = quoteHighestPrice.get();
                    } else {
                        highestPrice = null;
                    }
                } else {
                    highestPrice = null;
                }
                if ((dirtyFlags & 0xc200L) != 0) {
                    ObservableField<String> quoteVolume;
                    if (quote != null) {
                        quoteVolume = quote.volume;
                    } else {
                        quoteVolume = null;
                    }
                    updateRegistration(9, quoteVolume);
                    if (quoteVolume != null) {
                        volume = quoteVolume.get();
                    } else {
                        volume = null;
                    }
                } else {
                    volume = null;
                }
                if ((dirtyFlags & 0xc400L) != 0) {
                    ObservableField<String> quotePriceChange;
                    if (quote != null) {
                        quotePriceChange = quote.priceChange;
                    } else {
                        quotePriceChange = null;
                    }
                    updateRegistration(10, quotePriceChange);
                    if (quotePriceChange != null) {
                        priceChange = quotePriceChange.get();
                    } else {
                        priceChange = null;
                    }
                } else {
                    priceChange = null;
                }
                if ((dirtyFlags & 0xc800L) != 0) {
                    ObservableField<String> quoteLowestPrice;
                    if (quote != null) {
                        quoteLowestPrice = quote.lowestPrice;
                    } else {
                        quoteLowestPrice = null;
                    }
                    updateRegistration(11, quoteLowestPrice);
                    if (quoteLowestPrice != null) {
                        lowestPrice = quoteLowestPrice.get();
                    } else {
                        lowestPrice = null;
                    }
                } else {
                    lowestPrice = null;
                }
                // 0xd000 and 0xe000 differ from the 0xc0.. pattern only because bits 0x1000 and
                // 0x2000 lie above the low byte: 0xc000 | 0x1000 = 0xd000.
                if ((dirtyFlags & 0xd000L) != 0) {
                    ObservableField<String> quoteLastPrice;
                    if (quote != null) {
                        quoteLastPrice = quote.lastPrice;
                    } else {
                        quoteLastPrice = null;
                    }
                    updateRegistration(12, quoteLastPrice);
                    if (quoteLastPrice != null) {
                        lastPrice = quoteLastPrice.get();
                    } else {
                        lastPrice = null;
                    }
                } else {
                    lastPrice = null;
                }
                if ((dirtyFlags & 0xe000L) != 0) {
                    ObservableField<String> quoteAveragePrice;
                    if (quote != null) {
                        quoteAveragePrice = quote.averagePrice;
                    } else {
                        quoteAveragePrice = null;
                    }
                    updateRegistration(13, quoteAveragePrice);
                    if (quoteAveragePrice != null) {
                        averagePrice = quoteAveragePrice.get();
                    } else {
                        averagePrice = null;
                    }
                } else {
                    averagePrice = null;
                }
            } else {
                // Reached when only bit 0x8 is set; these nulls never reach a view, because every
                // quote write and the colour writes need a bit this block did not see.
                lastPrice = null;
                priceChange = null;
                averagePrice = null;
                askVolume = null;
                askPrice = null;
                bidVolume = null;
                openInterest = null;
                changePercentText = null;
                bidPrice = null;
                highestPrice = null;
                volume = null;
                lowestPrice = null;
                priceTrend = 0;
                priceTrendIsZero = false;
            }
            // Mask 0xc008 hits on the optional flag bit 0x8, a new instrumentInfo or a full
            // refresh.
            long optionalFlags = dirtyFlags & 0xc008L;
            if (optionalFlags != 0) {
                ObservableBoolean instrumentInfoIsOptional;
                if (instrumentInfo != null) {
                    instrumentInfoIsOptional = instrumentInfo.isOptional;
                } else {
                    instrumentInfoIsOptional = null;
                }
                // Id 3 must match case 3 in onFieldChange, which sets bit 0x8.
                updateRegistration(3, instrumentInfoIsOptional);
                boolean isOptional;
                if (instrumentInfoIsOptional != null) {
                    isOptional = instrumentInfoIsOptional.get();
                } else {
                    // A missing flag counts as false. True selects delete_optional_bg with
                    // delete_option, false the add_optional_bg and add_option pair, so null
                    // instrumentInfo shows the add state.
                    isOptional = false;
                }
                if (optionalFlags != 0) {
                    if (isOptional) {
                        dirtyFlags = dirtyFlags | 0x800000000L | 0x20000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400000000L | 0x10000000000L;
                    }
                }
                if (isOptional) {
                    optionalBackground = getDrawableFromResource(secondButton, R.drawable.delete_optional_bg);
                } else {
                    optionalBackground = getDrawableFromResource(secondButton, R.drawable.add_optional_bg);
                }
                // Resources are looked up through secondButton, the same view whose text and
                // background are written when 0xc008 hits.
                Resources resources = secondButton.getResources();
                if (isOptional) {
                    optionalText = resources.getString(R.string.delete_option);
                } else {
                    optionalText = resources.getString(R.string.add_option);
                }
            } else {
                optionalText = null;
                optionalBackground = null;
            }
            // Only 0x4000 or 0x8000 reaches this block: info and isMain() are not observed, so a
            // change inside them shows only after setInstrumentInfo or invalidateAll.
            long instrumentFlags = dirtyFlags & 0xc000L;
            if (instrumentFlags != 0) {
                if (instrumentInfo != null) {
                    instrumentInfoIsMain = instrumentInfo.isMain();
                    instrumentInfoInfo = instrumentInfo.info;
                } else {
                    instrumentInfoInfo = null;
                    instrumentInfoIsMain = false;
                }
                if (instrumentFlags != 0) {
                    // 0x8000000 selects reading rid and 0x4000000 selects reading ins; exactly one
                    // of them is set whenever this block runs.
                    if (instrumentInfoIsMain) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if (instrumentInfoInfo != null) {
                    shortName = instrumentInfoInfo.sna;
                } else {
                    shortName = null;
                }
            } else {
                instrumentInfoIsMain = false;
                instrumentInfoInfo = null;
                shortName = null;
            }
        } else {
            lastPrice = null;
            priceChange = null;
            optionalBackground = null;
            instrumentInfoInfo = null;
            optionalText = null;
            askVolume = null;
            bidVolume = null;
            openInterest = null;
            askPrice = null;
            bidPrice = null;
            volume = null;
            changePercentText = null;
            shortName = null;
            averagePrice = null;
            lowestPrice = null;
            highestPrice = null;
            priceTrend = 0;
            priceTrendIsZero = false;
            instrumentInfoIsMain = false;
        }

        // a price trend of -1 is shown in green, any other non-zero value in red, zero in white
        int sellPriceColor;
        int tvCloseColor;
        int buyCountColor;
        int extraTextViewColor;
        int buyPriceColor;
        int newestPriceColor;
        int sellCountColor;
        int priceRatioColor;
        // 0x15041050010000 is the OR of the eight non-zero branch bits set at 419. Red or green is
        // therefore worked out only when the price trend was re-read and found non-zero.
        if ((dirtyFlags & 0x15041050010000L) != 0) {
            boolean priceTrendIsDown = priceTrend == -1;
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (priceTrendIsDown) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                if (priceTrendIsDown) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x1000000000000L) != 0) {
                if (priceTrendIsDown) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x4000000000000L) != 0) {
                if (priceTrendIsDown) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x10000000000000L) != 0) {
                if (priceTrendIsDown) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x40000000L) != 0) {
                if (priceTrendIsDown) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x40000000000L) != 0) {
                if (priceTrendIsDown) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (priceTrendIsDown) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            // All eight non-zero bits are set together, so inside this block every colour is
            // computed. With priceTrend 1, priceTrendIsDown is false and each view gets quote_red;
            // with -1 each gets quote_green.
            priceRatioColor = ((dirtyFlags & 0x10000000L) != 0) ? ((priceTrendIsDown) ? getColorFromResource(priceRatio, R.color.quote_green) : getColorFromResource(priceRatio, R.color.quote_red)) : 0;
            buyPriceColor = ((dirtyFlags & 0x1000000000L) != 0) ? ((priceTrendIsDown) ? getColorFromResource(buyPrice, R.color.quote_green) : getColorFromResource(buyPrice, R.color.quote_red)) : 0;
            sellPriceColor = ((dirtyFlags & 0x1000000000000L) != 0) ? ((priceTrendIsDown) ? getColorFromResource(sellPrice, R.color.quote_green) : getColorFromResource(sellPrice, R.color.quote_red)) : 0;
            tvCloseColor = ((dirtyFlags & 0x4000000000000L) != 0) ? ((priceTrendIsDown) ? getColorFromResource(tvClose, R.color.quote_green) : getColorFromResource(tvClose, R.color.quote_red)) : 0;
            buyCountColor = ((dirtyFlags & 0x10000000000000L) != 0) ? ((priceTrendIsDown) ? getColorFromResource(buyCount, R.color.quote_green) : getColorFromResource(buyCount, R.color.quote_red)) : 0;
            newestPriceColor = ((dirtyFlags & 0x40000000L) != 0) ? ((priceTrendIsDown) ? getColorFromResource(newestPrice, R.color.quote_green) : getColorFromResource(newestPrice, R.color.quote_red)) : 0;
            extraTextViewColor = ((dirtyFlags & 0x40000000000L) != 0) ? ((priceTrendIsDown) ? getColorFromResource(extraTextView, R.color.quote_green) : getColorFromResource(extraTextView, R.color.quote_red)) : 0;
            sellCountColor = ((dirtyFlags & 0x10000L) != 0) ? ((priceTrendIsDown) ? getColorFromResource(sellCount, R.color.quote_green) : getColorFromResource(sellCount, R.color.quote_red)) : 0;
        } else {
            sellCountColor = 0;
            extraTextViewColor = 0;
            sellPriceColor = 0;
            tvCloseColor = 0;
            buyPriceColor = 0;
            buyCountColor = 0;
            priceRatioColor = 0;
            newestPriceColor = 0;
        }
        String ins;
        // ins is read only for an instrument that is not main and has info; otherwise it stays
        // null.
        if ((dirtyFlags & 0x4000000L) != 0 && instrumentInfoInfo != null) {
            ins = instrumentInfoInfo.ins;
        } else {
            ins = null;
        }
        String rid;
        if ((dirtyFlags & 0x8000000L) != 0 && instrumentInfoInfo != null) {
            rid = instrumentInfoInfo.rid;
        } else {
            rid = null;
        }
        long priceTrendDirty = dirtyFlags & 0xc002L;
        int buyCountTextColor;
        int sellPriceTextColor;
        int extraTextViewTextColor;
        int tvCloseTextColor;
        // The two trend cases join here: for zero every colour becomes white, for non-zero the red
        // or green values from above pass through. Example: a trend back at 0 turns all eight
        // views white even if an earlier pass left them red.
        if (priceTrendDirty != 0) {
            if (priceTrendIsZero) {
                sellCountColor = getColorFromResource(sellCount, R.color.white);
            }
            if (priceTrendIsZero) {
                priceRatioColor = getColorFromResource(priceRatio, R.color.white);
            }
            if (priceTrendIsZero) {
                newestPriceColor = getColorFromResource(newestPrice, R.color.white);
            }
            if (priceTrendIsZero) {
                buyPriceColor = getColorFromResource(buyPrice, R.color.white);
            }
            // These four keep the red or green value in a separate text-colour variable, while the
            // four above reuse theirs; both forms end in white when the trend is zero.
            extraTextViewTextColor = priceTrendIsZero ? getColorFromResource(extraTextView, R.color.white) : extraTextViewColor;
            sellPriceTextColor = priceTrendIsZero ? getColorFromResource(sellPrice, R.color.white) : sellPriceColor;
            tvCloseTextColor = priceTrendIsZero ? getColorFromResource(tvClose, R.color.white) : tvCloseColor;
            buyCountTextColor = priceTrendIsZero ? getColorFromResource(buyCount, R.color.white) : buyCountColor;
        } else {
            tvCloseTextColor = 0;
            buyCountTextColor = 0;
            buyPriceColor = 0;
            sellPriceTextColor = 0;
            extraTextViewTextColor = 0;
            priceRatioColor = 0;
            sellCountColor = 0;
            newestPriceColor = 0;
        }
        long instrumentInfoDirty = dirtyFlags & 0xc000L;
        // Picks rid for a main instrument and ins otherwise; with null instrumentInfo, isMain is
        // false and info is null, so the code is null.
        String instrumentCode = instrumentInfoDirty != 0 ? instrumentInfoIsMain ? rid : ins : null;
        // Text and background come from the same isOptional reading, so the button never pairs the
        // add text with the delete background.
        if ((dirtyFlags & 0xc008L) != 0) {
            ViewBindingAdapter.setBackground(this.secondButton, optionalBackground);
            TextViewBindingAdapter.setText(this.secondButton, optionalText);
        }
        // openInterest goes to allHoldWarehouseCount and volume to allWarehouseCount, each guarded
        // by the mask its value was read under.
        if ((dirtyFlags & 0xc020L) != 0) {
            TextViewBindingAdapter.setText(this.allHoldWarehouseCount, openInterest);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            TextViewBindingAdapter.setText(this.allWarehouseCount, volume);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            TextViewBindingAdapter.setText(this.buyCount, bidVolume);
        }
        if (priceTrendDirty != 0) {
            // Only the views whose text depends on the price trend are recoloured here. tvHigh,
            // tvLow and tvAveragePrice keep their layout colour.
            this.buyCount.setTextColor(buyCountTextColor);
            this.buyPrice.setTextColor(buyPriceColor);
            this.newestPrice.setTextColor(newestPriceColor);
            this.extraTextView.setTextColor(extraTextViewTextColor);
            this.priceRatio.setTextColor(priceRatioColor);
            this.sellCount.setTextColor(sellCountColor);
            this.sellPrice.setTextColor(sellPriceTextColor);
            this.tvClose.setTextColor(tvCloseTextColor);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            TextViewBindingAdapter.setText(this.buyPrice, bidPrice);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            TextViewBindingAdapter.setText(this.newestPrice, lastPrice);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // priceChange is written to extraTextView, whose colour follows the trend like the
            // other price views.
            TextViewBindingAdapter.setText(this.extraTextView, priceChange);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            TextViewBindingAdapter.setText(this.priceRatio, changePercentText);
        }
        // askVolume goes to sellCount and askPrice to sellPrice, while the bid values go to
        // buyCount and buyPrice.
        if ((dirtyFlags & 0xc001L) != 0) {
            TextViewBindingAdapter.setText(this.sellCount, askVolume);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            TextViewBindingAdapter.setText(this.sellPrice, askPrice);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(this.tvHigh, highestPrice);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            TextViewBindingAdapter.setText(this.tvLow, lowestPrice);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            TextViewBindingAdapter.setText(this.tvAveragePrice, averagePrice);
        }
        // extraTextB and extraTextC change only on a new instrumentInfo or a full refresh, never
        // on a quote change.
        if (instrumentInfoDirty != 0) {
            TextViewBindingAdapter.setText(this.extraTextB, instrumentCode);
            TextViewBindingAdapter.setText(this.extraTextC, shortName);
        }
    }

    /**
     * There is no BR class here: the variable is told apart by its type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not checked: any id with null or an InstrumentInfo sets the variable and
        // returns true, and any other type returns false and leaves the binding unchanged.
        if (variable == null || variable instanceof InstrumentInfo) {
            setInstrumentInfo((InstrumentInfo) variable);
            return true;
        }
        return false;
    }
}
