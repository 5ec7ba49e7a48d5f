/*
 * Binds a quote detail screen to an InstrumentInfo: twenty observable values of its quote fill
 * text views, the quote's price trend picks the color of fifteen price views, and the instrument
 * record supplies a code and a name. Setting the variable or changing any watched value ORs a bit
 * into the dirty mask and asks for a rebind. executeBindings then takes and clears the masks under
 * the object's lock, re-registers a listener on each current quote field, reads only the values
 * whose bits are set and writes them into the views. Bits 0 to 19 match listener slots 0 to 19,
 * bit 20 (0x100000) marks the variable and bit 21 (0x200000) marks a full invalidation, so a mask
 * of the form 0x3000xx means "this one field, the variable, or everything changed". The
 * constructor calls invalidateAll last, so the first pass binds every view.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.ObservableField;
import android.databinding.DataBindingComponent;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alnevex.www.R;
import com.cydedor.db.bean.Instrument;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

/**
 * Extends StockDetailBinding, which holds the views handed to its constructor together with the
 * instrumentInfo variable; this class adds the remaining text views, the dirty-bit bookkeeping and
 * the binding pass that fills both sets of views.
 */
public class InstrumentDetailBinding2 extends StockDetailBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array filled by mapBindings; only slots 35 to 63
     * are listed here, and the constructor casts each slot to the view type it expects at that
     * position.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers must agree with the indexes the private constructor reads; moving an
        // entry to another slot would hand the wrong view to a cast and fail with a
        // ClassCastException or bind the wrong widget.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_terminate_float, 35);
        sViewsWithIds.put(R.id.icon_terminate_loss, 36);
        sViewsWithIds.put(R.id.icon_terminate_profit, 37);
        sViewsWithIds.put(R.id.icon_condition, 38);
        sViewsWithIds.put(R.id.navigation_indicator, 39);
        sViewsWithIds.put(R.id.minute_indicator_marketDetail, 40);
        sViewsWithIds.put(R.id.minute_index_marketDetail, 41);
        sViewsWithIds.put(R.id.oneMinute_indicator_marketDetail, 42);
        sViewsWithIds.put(R.id.oneMinute_index_marketDetail, 43);
        sViewsWithIds.put(R.id.dayK_indicator_marketDetail, 44);
        sViewsWithIds.put(R.id.dayK_index_marketDetail, 45);
        sViewsWithIds.put(R.id.weekK_indicator_marketDetail, 46);
        sViewsWithIds.put(R.id.weekK_index_marketDetail, 47);
        sViewsWithIds.put(R.id.monthK_indicator_marketDetail, 48);
        sViewsWithIds.put(R.id.monthK_index_marketDetail, 49);
        sViewsWithIds.put(R.id.hsHandicap_indicator_marketDetail, 50);
        sViewsWithIds.put(R.id.hsHandicap_index_marketDetail, 51);
        sViewsWithIds.put(R.id.hsDetail_indicator_marketDetail, 52);
        sViewsWithIds.put(R.id.hsDetail_index_marketDetail, 53);
        sViewsWithIds.put(R.id.divider_freq, 54);
        sViewsWithIds.put(R.id.ll_k_freq_arrow, 55);
        sViewsWithIds.put(R.id.tv_chart_more, 56);
        sViewsWithIds.put(R.id.layout_container, 57);
        sViewsWithIds.put(R.id.m_minutes_chart_view, 58);
        sViewsWithIds.put(R.id.candle_view, 59);
        sViewsWithIds.put(R.id.chart_loading_view, 60);
        sViewsWithIds.put(R.id.hsHand_market_detail, 61);
        sViewsWithIds.put(R.id.hsDetail_market_detail, 62);
        sViewsWithIds.put(R.id.hs_handicap_list, 63);
    }
    /**
     * Starts with all 64 bits set so that hasPendingBindings reports true before the constructor's
     * invalidateAll narrows the mask to the full-invalidation bit.
     */
    private long dirtyFlags = -1L;
    /**
     * Second mask for the color branch bits that do not fit in dirtyFlags; it is only filled
     * during executeBindings and cleared by invalidateAll and at the start of each pass.
     */
    private long dirtyFlagsExtra = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;
    /**
     * Each view field below is taken from one fixed slot of the bindings array in the constructor
     * and is never reassigned, so every binding pass writes to the same widgets.
     */
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView changeText;
    @NonNull
    private final android.widget.TextView percentText;
    @NonNull
    private final android.widget.TextView closePriceText;
    @NonNull
    private final android.widget.TextView highPriceText;
    @NonNull
    private final android.widget.TextView lowPriceText;
    @NonNull
    private final android.widget.TextView openPriceText;
    @NonNull
    private final android.widget.TextView volumeText;
    @NonNull
    private final android.widget.TextView turnoverText;
    @NonNull
    private final android.widget.TextView sellPriceText;
    @NonNull
    private final android.widget.TextView buyPriceText;
    @NonNull
    private final android.widget.TextView sellVolumeText;
    @NonNull
    private final android.widget.TextView buyVolumeText;
    @NonNull
    private final android.widget.TextView stockCodeText;
    @NonNull
    private final android.widget.TextView updownText;
    @NonNull
    private final android.widget.TextView tradeStatusText;
    @NonNull
    private final android.widget.TextView sellLabelText;
    @NonNull
    private final android.widget.TextView buyLabelText;
    @NonNull
    private final android.widget.TextView stockNameText;
    @NonNull
    private final android.widget.TextView latestText;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.TextView preCloseText;

    /**
     * mapBindings walks the root view and fills an array of 64 slots, one more than the highest
     * slot number (63) used in sViewsWithIds, before the private constructor picks the views out
     * of it.
     */
    public InstrumentDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 20 to the superclass as the number of observable listener slots, which matches cases
     * 0 to 19 in onFieldChange and the slots used by updateRegistration in executeBindings; the
     * cast order must follow the superclass constructor's parameter order.
     */
    private InstrumentDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20
            , (com.test.iAppTrade.custom.view.chart.RChart) bindings[59]
            , (com.test.iAppTrade.custom.view.chart.ChartLoadingView) bindings[60]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[45]
            , (android.widget.LinearLayout) bindings[44]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[53]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[61]
            , (android.view.View) bindings[51]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.ListView) bindings[63]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.FrameLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[55]
            , (com.test.iAppTrade.custom.view.chart.MMinutesChartView) bindings[58]
            , (android.view.View) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.view.View) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (com.fsh.indicator.NavigationIndicator) bindings[39]
            , (android.view.View) bindings[43]
            , (android.widget.LinearLayout) bindings[42]
            , (com.test.iAppTrade.custom.view.tradebar.TradeLoginBar) bindings[56]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[47]
            , (android.widget.LinearLayout) bindings[46]
            );
        // Clears the tag on each bound view once it has been located, so the views keep no
        // leftover tag after mapping; the inherited text views are cleared first, then the views
        // owned by this class.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        this.seventhText.setTag(null);
        this.eighthText.setTag(null);
        this.ninthText.setTag(null);
        // Slot 0 is the root of the layout; the remaining text views take slots 11 to 34, plus
        // slot 5, which is why preCloseText is read out of sequence below.
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[11];
        this.titleText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[12];
        this.nameText.setTag(null);
        this.changeText = (android.widget.TextView) bindings[15];
        this.changeText.setTag(null);
        this.percentText = (android.widget.TextView) bindings[16];
        this.percentText.setTag(null);
        this.closePriceText = (android.widget.TextView) bindings[17];
        this.closePriceText.setTag(null);
        this.highPriceText = (android.widget.TextView) bindings[18];
        this.highPriceText.setTag(null);
        this.lowPriceText = (android.widget.TextView) bindings[19];
        this.lowPriceText.setTag(null);
        this.openPriceText = (android.widget.TextView) bindings[20];
        this.openPriceText.setTag(null);
        this.volumeText = (android.widget.TextView) bindings[21];
        this.volumeText.setTag(null);
        this.turnoverText = (android.widget.TextView) bindings[22];
        this.turnoverText.setTag(null);
        this.sellPriceText = (android.widget.TextView) bindings[23];
        this.sellPriceText.setTag(null);
        this.buyPriceText = (android.widget.TextView) bindings[24];
        this.buyPriceText.setTag(null);
        this.sellVolumeText = (android.widget.TextView) bindings[25];
        this.sellVolumeText.setTag(null);
        this.buyVolumeText = (android.widget.TextView) bindings[26];
        this.buyVolumeText.setTag(null);
        this.stockCodeText = (android.widget.TextView) bindings[27];
        this.stockCodeText.setTag(null);
        this.updownText = (android.widget.TextView) bindings[28];
        this.updownText.setTag(null);
        this.tradeStatusText = (android.widget.TextView) bindings[29];
        this.tradeStatusText.setTag(null);
        this.sellLabelText = (android.widget.TextView) bindings[30];
        this.sellLabelText.setTag(null);
        this.buyLabelText = (android.widget.TextView) bindings[31];
        this.buyLabelText.setTag(null);
        this.stockNameText = (android.widget.TextView) bindings[32];
        this.stockNameText.setTag(null);
        this.latestText = (android.widget.TextView) bindings[33];
        this.latestText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[34];
        this.timeText.setTag(null);
        // preCloseText comes from slot 5, between the inherited views in slots 1 to 14, so the
        // field order here does not follow slot order.
        this.preCloseText = (android.widget.TextView) bindings[5];
        this.preCloseText.setTag(null);
        // tenthText and eleventhText belong to the superclass; executeBindings fills them with the
        // instrument code and name.
        this.tenthText.setTag(null);
        this.eleventhText.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial masks with just the full-invalidation bit and schedules
        // the first binding pass, which then reads every quote field and the instrument record.
        invalidateAll();
    }

    /**
     * Forces a complete rebind: bit 21 lies inside the 0x3fffff gate and inside every per-field
     * 0x3000xx mask, so the next pass re-reads and re-registers all twenty fields and rewrites
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 21 already covers every per-field bit; the
                // extra mask is zeroed since its branch bits are recomputed from the trend during
                // each pass.
                dirtyFlags = 0x200000L;
                dirtyFlagsExtra = 0L;
        }
        // requestRebind only schedules the work; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlagsExtra != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps the bound InstrumentInfo; bit 20 is part of every per-field mask, so the next pass
     * reads all values from the new quote and moves each listener slot from the old quote's fields
     * to the new ones.
     */
    @Override
    public void setInstrumentInfo(@Nullable InstrumentInfo instrumentInfo) {
        // The reference is stored outside the lock, while only the dirty bit is set under it;
        // executeBindings reads the field once into a local, so a pass sees either the old or the
        // new object, never a mix.
        this.instrumentInfo = instrumentInfo;
        synchronized(this) {
            dirtyFlags |= 0x100000L;
        }
        // Tells any property listeners on this binding that the variable changed; the id passed
        // here is the one this binding uses for its variable.
        notifyPropertyChanged(15);
        // Schedules the pass that applies the new variable; until it runs, hasPendingBindings
        // reports true.
        super.requestRebind();
    }

    /**
     * Called with the slot number given to updateRegistration, so each case must cast to the type
     * registered in that slot: slot 3 holds an ObservableInt, every other slot an ObservableField
     * of String. An unknown slot returns false and changes nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 corresponds to dirty bit 0x1; in general slot n sets bit 1 shifted left
                // by n, and the masks tested in executeBindings rely on that pairing.
                return onChangeQuoteAskVolume1((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeQuotePresettlementPrice((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeQuotePreClosePrice((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                // The only slot holding an int rather than a string; a change here triggers
                // recoloring of all fifteen colored price views.
                return onChangeQuotePriceTrendState((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeQuoteAskPrice1((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeQuoteBidVolume1((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeQuoteOpenInterestChange((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeQuoteOpenInterest((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeQuoteChangePercent((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeQuoteBidPrice1((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeQuoteHighestPrice((ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeQuoteVolume((ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeQuotePriceChange((ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeQuoteLowestPrice((ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeQuoteLastPrice((ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeQuoteUpperLimitPrice((ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeQuoteSettlementPrice((ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeQuoteAveragePrice((ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeQuoteOpenPrice((ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                // The last slot, 19, sets bit 0x80000; bits 20 and 21 are reserved for the
                // variable and full invalidation, so adding a twentieth field would need new bit
                // positions throughout.
                return onChangeQuoteLowerLimitPrice((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles a change of the ask volume observable: a field id of 0, which ObservableField uses
     * for a whole-value change, marks bit 0x1 and returns true so that a rebind is requested; any
     * other field id is ignored.
     */
    private boolean onChangeQuoteAskVolume1(ObservableField<java.lang.String> QuoteAskVolume1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x2, which executeBindings tests with mask 0x300002 to re-read the
     * value into buyPriceText.
     */
    private boolean onChangeQuotePresettlementPrice(ObservableField<java.lang.String> QuotePresettlementPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x4; the value ends up in timeText.
     */
    private boolean onChangeQuotePreClosePrice(ObservableField<java.lang.String> QuotePreClosePrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x8; that bit alone is enough for the next pass to redo the zero, rise
     * or fall decision and reapply all fifteen text colors.
     */
    private boolean onChangeQuotePriceTrendState(android.databinding.ObservableInt QuotePriceTrendState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x10; the value is written to ninthText and percentText.
     */
    private boolean onChangeQuoteAskPrice1(ObservableField<java.lang.String> QuoteAskPrice1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x20; the value is written to thirdText and buyVolumeText.
     */
    private boolean onChangeQuoteBidVolume1(ObservableField<java.lang.String> QuoteBidVolume1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x40; the value is written to buyLabelText only.
     */
    private boolean onChangeQuoteOpenInterestChange(ObservableField<java.lang.String> QuoteOpenInterestChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x80; the value is written to firstText and sellLabelText.
     */
    private boolean onChangeQuoteOpenInterest(ObservableField<java.lang.String> QuoteOpenInterest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x100; both derived strings built from this value, the percent text and
     * the resource-formatted up or down text, are rebuilt in the next pass.
     */
    private boolean onChangeQuoteChangePercent(ObservableField<java.lang.String> QuoteChangePercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x200; the value is written to fourthText and closePriceText.
     */
    private boolean onChangeQuoteBidPrice1(ObservableField<java.lang.String> QuoteBidPrice1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x400; the value is written to titleText and openPriceText.
     */
    private boolean onChangeQuoteHighestPrice(ObservableField<java.lang.String> QuoteHighestPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x800; the value is written to secondText and tradeStatusText.
     */
    private boolean onChangeQuoteVolume(ObservableField<java.lang.String> QuoteVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x1000; the value is written to sixthText and stockCodeText.
     */
    private boolean onChangeQuotePriceChange(ObservableField<java.lang.String> QuotePriceChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x2000; the value is written to nameText and volumeText.
     */
    private boolean onChangeQuoteLowestPrice(ObservableField<java.lang.String> QuoteLowestPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x4000; the value is written to fifthText and highPriceText.
     */
    private boolean onChangeQuoteLastPrice(ObservableField<java.lang.String> QuoteLastPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x8000; the value is written to stockNameText only.
     */
    private boolean onChangeQuoteUpperLimitPrice(ObservableField<java.lang.String> QuoteUpperLimitPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x10000; the value is written to sellPriceText only.
     */
    private boolean onChangeQuoteSettlementPrice(ObservableField<java.lang.String> QuoteSettlementPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x20000; the value is written to changeText and turnoverText.
     */
    private boolean onChangeQuoteAveragePrice(ObservableField<java.lang.String> QuoteAveragePrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x40000; the value is written to lowPriceText only.
     */
    private boolean onChangeQuoteOpenPrice(ObservableField<java.lang.String> QuoteOpenPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x80000; the value is written to latestText only.
     */
    private boolean onChangeQuoteLowerLimitPrice(ObservableField<java.lang.String> QuoteLowerLimitPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in three stages: read each dirty quote value and re-register its
     * listener, derive the colors from the price trend through extra branch bits, then write only
     * the views whose bits are set. All branch bits are added to local copies of the masks, never
     * to the fields.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlagsExtra = 0;
        // Takes a snapshot of both masks and clears them in one locked step, so a value that
        // changes while this pass runs sets fresh bits and requests another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlagsExtra = this.dirtyFlagsExtra;
            this.dirtyFlagsExtra = 0;
        }
        // Read once into a local so the whole pass works against a single InstrumentInfo even if
        // setInstrumentInfo runs meanwhile.
        com.test.iAppTrade.module.instrument.InstrumentInfo instrumentInfo = this.instrumentInfo;
        int priceTrendState;
        int trendIsZero;
        boolean isMain;
        Instrument instrument;
        String openPrice;
        String lowerLimitPrice;
        String sna;
        String preClosePrice;
        String presettlementPrice;
        String bidVolume1;
        String openInterestChange;
        String volume;
        String upperLimitPrice;
        String settlementPrice;
        String openInterest;
        String updownSymbolText;
        String changePercentText;
        String bidPrice1;
        String lastPrice;
        String priceChange;
        String askVolume1;
        String askPrice1;
        String highestPrice;
        String lowestPrice;
        String averagePrice;
        // 0x3fffff covers bits 0 to 21, every per-field bit plus the variable and invalidation
        // bits; when none is set, every value is left null or zero and none of the later write
        // blocks fire, because each of them also tests bits inside this range.
        if ((dirtyFlags & 0x3fffffL) != 0L) {
            QuoteData quote;
            // A null InstrumentInfo yields a null quote, so each field reference below is null:
            // its listener slot is released, its text becomes null, and the trend falls back to 0,
            // which leads to white colors.
            if (instrumentInfo != null) {
                quote = instrumentInfo.quote;
            } else {
                quote = null;
            }
            // Mask 0x300001 combines the ask volume bit with bits 20 and 21; for example a lone
            // ask volume change (0x1) or a new variable (0x100000) both pass, while a change to
            // only the bid price (0x200) does not.
            if ((dirtyFlags & 0x300001L) != 0L) {
                ObservableField<String> askVolume1Field;
                if (quote != null) {
                    askVolume1Field = quote.askVolume1;
                } else {
                    askVolume1Field = null;
                }
                // Points listener slot 0 at the field of the current quote, replacing whatever
                // observable that slot watched before; with null the slot just stops listening, so
                // a replaced quote no longer triggers rebinds.
                updateRegistration(0, askVolume1Field);
                if (askVolume1Field != null) {
                    askVolume1 = askVolume1Field.get();
                } else {
                    askVolume1 = null;
                }
            } else {
                askVolume1 = null;
            }
            if ((dirtyFlags & 0x300002L) != 0L) {
                ObservableField<String> presettlementPriceField;
                if (quote != null) {
                    presettlementPriceField = quote.presettlementPrice;
                } else {
                    presettlementPriceField = null;
                }
                // Slot 1 follows the same pattern: re-register on the current field, then read its
                // value or use null.
                updateRegistration(1, presettlementPriceField);
                if (presettlementPriceField != null) {
                    presettlementPrice = presettlementPriceField.get();
                } else {
                    presettlementPrice = null;
                }
            } else {
                presettlementPrice = null;
            }
            if ((dirtyFlags & 0x300004L) != 0L) {
                ObservableField<String> preClosePriceField;
                if (quote != null) {
                    preClosePriceField = quote.preClosePrice;
                } else {
                    preClosePriceField = null;
                }
                updateRegistration(2, preClosePriceField);
                if (preClosePriceField != null) {
                    preClosePrice = preClosePriceField.get();
                } else {
                    preClosePrice = null;
                }
            } else {
                preClosePrice = null;
            }
            // The trend is re-read when its own bit 0x8 or bits 20 and 21 are set; the same mask
            // is tested again later to decide whether colors are applied at all.
            long trendDirty = dirtyFlags & 0x300008L;
            if (trendDirty != 0L) {
                ObservableInt priceTrendStateField;
                if (quote != null) {
                    priceTrendStateField = quote.priceTrendState;
                } else {
                    priceTrendStateField = null;
                }
                updateRegistration(3, priceTrendStateField);
                if (priceTrendStateField != null) {
                    priceTrendState = priceTrendStateField.get();
                } else {
                    // A missing trend field is treated as 0, so it takes the white path rather
                    // than red or green.
                    priceTrendState = 0;
                }
                // Example: a trend of 0 gives trendIsZero 1; trends of -1 or 2 give 0 and go on to
                // the red or green choice.
                if (priceTrendState == 0) {
                    trendIsZero = 1;
                } else {
                    trendIsZero = 0;
                }
                if (trendDirty != 0L) {
                    if (trendIsZero != 0) {
                        // The zero branch sets one bit of each pair for the white case; none of
                        // these bits are in the 0x4541051004400000 and 0x51410 masks tested before
                        // the red and green block, so that block is skipped and the colors are
                        // then set to white.
                        dirtyFlags = dirtyFlags | 0x800000L | 0x8000000L | 0x2000000000L | 0x20000000000L | 0x80000000000L
                                | 0x2000000000000L | 0x80000000000000L | 0x200000000000000L | 0x800000000000000L
                                | 0x8000000000000000L;
                        dirtyFlagsExtra = dirtyFlagsExtra | 0x20L | 0x800L | 0x2000L | 0x20000L | 0x80000L;
                    } else {
                        // The non-zero branch sets the other bit of each pair; OR-ed together
                        // these are exactly 0x4541051004400000 in dirtyFlags and 0x51410 in the
                        // extra mask, which is what opens the red and green block below. Example:
                        // a trend of -1 sets them all.
                        dirtyFlags = dirtyFlags | 0x400000L | 0x4000000L | 0x1000000000L | 0x10000000000L | 0x40000000000L
                                | 0x1000000000000L | 0x40000000000000L | 0x100000000000000L | 0x400000000000000L
                                | 0x4000000000000000L;
                        dirtyFlagsExtra = dirtyFlagsExtra | 0x10L | 0x400L | 0x1000L | 0x10000L | 0x40000L;
                    }
                }
            } else {
                priceTrendState = 0;
                trendIsZero = 0;
            }
            if ((dirtyFlags & 0x300010L) != 0L) {
                ObservableField<String> askPrice1Field;
                if (quote != null) {
                    askPrice1Field = quote.askPrice1;
                } else {
                    askPrice1Field = null;
                }
                updateRegistration(4, askPrice1Field);
                if (askPrice1Field != null) {
                    askPrice1 = askPrice1Field.get();
                } else {
                    askPrice1 = null;
                }
            } else {
                askPrice1 = null;
            }
            if ((dirtyFlags & 0x300020L) != 0L) {
                ObservableField<String> bidVolume1Field;
                if (quote != null) {
                    bidVolume1Field = quote.bidVolume1;
                } else {
                    bidVolume1Field = null;
                }
                updateRegistration(5, bidVolume1Field);
                if (bidVolume1Field != null) {
                    bidVolume1 = bidVolume1Field.get();
                } else {
                    bidVolume1 = null;
                }
            } else {
                bidVolume1 = null;
            }
            if ((dirtyFlags & 0x300040L) != 0L) {
                ObservableField<String> openInterestChangeField;
                if (quote != null) {
                    openInterestChangeField = quote.openInterestChange;
                } else {
                    openInterestChangeField = null;
                }
                updateRegistration(6, openInterestChangeField);
                if (openInterestChangeField != null) {
                    openInterestChange = openInterestChangeField.get();
                } else {
                    openInterestChange = null;
                }
            } else {
                openInterestChange = null;
            }
            if ((dirtyFlags & 0x300080L) != 0L) {
                ObservableField<String> openInterestField;
                if (quote != null) {
                    openInterestField = quote.openInterest;
                } else {
                    openInterestField = null;
                }
                updateRegistration(7, openInterestField);
                if (openInterestField != null) {
                    openInterest = openInterestField.get();
                } else {
                    openInterest = null;
                }
            } else {
                openInterest = null;
            }
            if ((dirtyFlags & 0x300100L) != 0L) {
                ObservableField<String> changePercentField;
                if (quote != null) {
                    changePercentField = quote.changePercent;
                } else {
                    changePercentField = null;
                }
                updateRegistration(8, changePercentField);
                String changePercent;
                if (changePercentField != null) {
                    changePercent = changePercentField.get();
                } else {
                    changePercent = null;
                }
                // Formats the string resource with changePercent as its argument, resolved through
                // the resources of updownText, so the text follows the device locale.
                updownSymbolText = updownText.getResources().getString(R.string.updown_symbol, changePercent);
                // A null percent gives null, shown as empty text. For example, "1.25" gives "1.25%".
                changePercentText = changePercent != null ? changePercent + "%" : null;
            } else {
                changePercentText = null;
                updownSymbolText = null;
            }
            // The remaining quote fields follow the same pattern: the field's own bit or bits 20
            // and 21 trigger re-registration in that field's slot and a fresh read; otherwise the
            // value stays null and its views are not written.
            if ((dirtyFlags & 0x300200L) != 0L) {
                ObservableField<String> bidPrice1Field;
                if (quote != null) {
                    bidPrice1Field = quote.bidPrice1;
                } else {
                    bidPrice1Field = null;
                }
                updateRegistration(9, bidPrice1Field);
                if (bidPrice1Field != null) {
                    bidPrice1 = bidPrice1Field.get();
                } else {
                    bidPrice1 = null;
                }
            } else {
                bidPrice1 = null;
            }
            if ((dirtyFlags & 0x300400L) != 0L) {
                ObservableField<String> highestPriceField;
                if (quote != null) {
                    highestPriceField = quote.highestPrice;
                } else {
                    highestPriceField = null;
                }
                updateRegistration(10, highestPriceField);
                if (highestPriceField != null) {
                    highestPrice = highestPriceField.get();
                } else {
                    highestPrice = null;
                }
            } else {
                highestPrice = null;
            }
            if ((dirtyFlags & 0x300800L) != 0L) {
                ObservableField<String> volumeField;
                if (quote != null) {
                    volumeField = quote.volume;
                } else {
                    volumeField = null;
                }
                updateRegistration(11, volumeField);
                if (volumeField != null) {
                    volume = volumeField.get();
                } else {
                    volume = null;
                }
            } else {
                volume = null;
            }
            // Slot 12 here; the masks for bits 12 to 19 grow into the 0x30xxxx range, for example
            // 0x301000 for the price change.
            if ((dirtyFlags & 0x301000L) != 0L) {
                ObservableField<String> priceChangeField;
                if (quote != null) {
                    priceChangeField = quote.priceChange;
                } else {
                    priceChangeField = null;
                }
                updateRegistration(12, priceChangeField);
                if (priceChangeField != null) {
                    priceChange = priceChangeField.get();
                } else {
                    priceChange = null;
                }
            } else {
                priceChange = null;
            }
            if ((dirtyFlags & 0x302000L) != 0L) {
                ObservableField<String> lowestPriceField;
                if (quote != null) {
                    lowestPriceField = quote.lowestPrice;
                } else {
                    lowestPriceField = null;
                }
                updateRegistration(13, lowestPriceField);
                if (lowestPriceField != null) {
                    lowestPrice = lowestPriceField.get();
                } else {
                    lowestPrice = null;
                }
            } else {
                lowestPrice = null;
            }
            if ((dirtyFlags & 0x304000L) != 0L) {
                ObservableField<String> lastPriceField;
                if (quote != null) {
                    lastPriceField = quote.lastPrice;
                } else {
                    lastPriceField = null;
                }
                updateRegistration(14, lastPriceField);
                if (lastPriceField != null) {
                    lastPrice = lastPriceField.get();
                } else {
                    lastPrice = null;
                }
            } else {
                lastPrice = null;
            }
            if ((dirtyFlags & 0x308000L) != 0L) {
                ObservableField<String> upperLimitPriceField;
                if (quote != null) {
                    upperLimitPriceField = quote.upperLimitPrice;
                } else {
                    upperLimitPriceField = null;
                }
                updateRegistration(15, upperLimitPriceField);
                if (upperLimitPriceField != null) {
                    upperLimitPrice = upperLimitPriceField.get();
                } else {
                    upperLimitPrice = null;
                }
            } else {
                upperLimitPrice = null;
            }
            if ((dirtyFlags & 0x310000L) != 0L) {
                ObservableField<String> settlementPriceField;
                if (quote != null) {
                    settlementPriceField = quote.settlementPrice;
                } else {
                    settlementPriceField = null;
                }
                updateRegistration(16, settlementPriceField);
                if (settlementPriceField != null) {
                    settlementPrice = settlementPriceField.get();
                } else {
                    settlementPrice = null;
                }
            } else {
                settlementPrice = null;
            }
            if ((dirtyFlags & 0x320000L) != 0L) {
                ObservableField<String> averagePriceField;
                if (quote != null) {
                    averagePriceField = quote.averagePrice;
                } else {
                    averagePriceField = null;
                }
                updateRegistration(17, averagePriceField);
                if (averagePriceField != null) {
                    averagePrice = averagePriceField.get();
                } else {
                    averagePrice = null;
                }
            } else {
                averagePrice = null;
            }
            if ((dirtyFlags & 0x340000L) != 0L) {
                ObservableField<String> openPriceField;
                if (quote != null) {
                    openPriceField = quote.openPrice;
                } else {
                    openPriceField = null;
                }
                updateRegistration(18, openPriceField);
                if (openPriceField != null) {
                    openPrice = openPriceField.get();
                } else {
                    openPrice = null;
                }
            } else {
                openPrice = null;
            }
            if ((dirtyFlags & 0x380000L) != 0L) {
                ObservableField<String> lowerLimitPriceField;
                if (quote != null) {
                    lowerLimitPriceField = quote.lowerLimitPrice;
                } else {
                    lowerLimitPriceField = null;
                }
                updateRegistration(19, lowerLimitPriceField);
                if (lowerLimitPriceField != null) {
                    lowerLimitPrice = lowerLimitPriceField.get();
                } else {
                    lowerLimitPrice = null;
                }
            } else {
                lowerLimitPrice = null;
            }
            // The instrument record is re-read only when the variable changed or everything was
            // invalidated; quote field changes alone never reach it.
            long infoDirty = dirtyFlags & 0x300000L;
            if (infoDirty != 0L) {
                if (instrumentInfo != null) {
                    // isMain decides which code is shown: a main instrument uses rid, any other
                    // uses ins.
                    isMain = instrumentInfo.isMain();
                    instrument = instrumentInfo.info;
                } else {
                    instrument = null;
                    // With no variable, isMain is false and instrument is null, so the ins branch
                    // is taken and both the code and the name are written as null.
                    isMain = false;
                }
                if (infoDirty != 0L) {
                    // Marks which code branch applies, 0x8000000000 for rid or 0x4000000000 for
                    // ins; the later reads of rid and ins test exactly these bits.
                    if (isMain) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if (instrument != null) {
                    sna = instrument.sna;
                } else {
                    sna = null;
                }
            } else {
                instrument = null;
                sna = null;
                isMain = false;
            }
        } else {
            // Nothing in bits 0 to 21 was dirty, so every value is reset and the write stage below
            // skips every view.
            instrument = null;
            askVolume1 = null;
            openInterest = null;
            lastPrice = null;
            priceChange = null;
            bidPrice1 = null;
            updownSymbolText = null;
            askPrice1 = null;
            volume = null;
            changePercentText = null;
            bidVolume1 = null;
            openInterestChange = null;
            averagePrice = null;
            lowestPrice = null;
            highestPrice = null;
            lowerLimitPrice = null;
            presettlementPrice = null;
            settlementPrice = null;
            upperLimitPrice = null;
            sna = null;
            openPrice = null;
            preClosePrice = null;
            priceTrendState = 0;
            trendIsZero = 0;
            isMain = false;
        }
        int turnoverTextColor;
        int sixthTextColor;
        int eighthTextColor;
        int preCloseTextColor;
        int ninthTextColor;
        int thirdTextColor;
        int closePriceTextColor;
        int fourthTextColor;
        int volumeTextColor;
        int fifthTextColor;
        int lowPriceTextColor;
        int highPriceTextColor;
        int seventhTextColor;
        int percentTextColor;
        int openPriceTextColor;
        // Skipped unless some non-zero-trend branch bit is set, which happens only when the trend
        // was re-read and is not 0; the zero placeholders set here are then either replaced with
        // white or never applied.
        if ((dirtyFlags & 0x4541051004400000L) == 0L && (dirtyFlagsExtra & 0x51410L) == 0L) {
            lowPriceTextColor = 0;
            turnoverTextColor = 0;
            sixthTextColor = 0;
            highPriceTextColor = 0;
            eighthTextColor = 0;
            preCloseTextColor = 0;
            openPriceTextColor = 0;
            ninthTextColor = 0;
            thirdTextColor = 0;
            fourthTextColor = 0;
            volumeTextColor = 0;
            seventhTextColor = 0;
            percentTextColor = 0;
            fifthTextColor = 0;
            closePriceTextColor = 0;
        } else {
            // a trend of -1 is shown in green, any other non-zero trend in red
            int isDown;
            // Example: a trend of -1 gives isDown 1 and quote_green; a trend of 1 or 3 gives
            // isDown 0 and quote_red.
            if (priceTrendState == -1) {
                isDown = 1;
            } else {
                isDown = 0;
            }
            // Each of the following tests looks for one view's non-zero branch bit and records in
            // the local mask which of its two colors, green or red, that view takes; the color
            // lookups further down then test the same bits.
            if ((dirtyFlags & 0x10000000000L) != 0L) {
                if (isDown != 0) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x100000000000000L) != 0L) {
                if (isDown != 0) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlagsExtra & 0x400L) != 0L) {
                if (isDown != 0) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlagsExtra & 0x1000L) != 0L) {
                if (isDown != 0) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x400000000000000L) != 0L) {
                if (isDown != 0) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlagsExtra & 0x40000L) != 0L) {
                if (isDown != 0) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x1000000000000L) != 0L) {
                if (isDown != 0) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            if ((dirtyFlags & 0x4000000L) != 0L) {
                if (isDown != 0) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
            if ((dirtyFlagsExtra & 0x10000L) != 0L) {
                if (isDown != 0) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                if (isDown != 0) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
            // Kept in a local because the same test is repeated when highPriceText's color is
            // looked up.
            long highPriceBranch = dirtyFlags & 0x40000000000000L;
            if (highPriceBranch != 0L) {
                if (isDown != 0) {
                    dirtyFlagsExtra |= 2L;
                } else {
                    dirtyFlagsExtra |= 1L;
                }
            }
            // Kept for reuse when closePriceText's color is looked up.
            long closePriceBranch = dirtyFlags & 0x4000000000000000L;
            if (closePriceBranch != 0L) {
                if (isDown != 0) {
                    dirtyFlagsExtra |= 8L;
                } else {
                    dirtyFlagsExtra |= 4L;
                }
            }
            if ((dirtyFlagsExtra & 0x10L) != 0L) {
                if (isDown != 0) {
                    dirtyFlagsExtra |= 0x80L;
                } else {
                    dirtyFlagsExtra |= 0x40L;
                }
            }
            // Kept for reuse when eighthText's color is looked up.
            long eighthTextBranch = dirtyFlags & 0x400000L;
            if (eighthTextBranch != 0L) {
                if (isDown != 0) {
                    dirtyFlagsExtra |= 0x200L;
                } else {
                    dirtyFlagsExtra |= 0x100L;
                }
            }
            // Kept for reuse when lowPriceText's color is looked up.
            long lowPriceBranch = dirtyFlags & 0x1000000000L;
            if (lowPriceBranch != 0L) {
                if (isDown != 0) {
                    dirtyFlagsExtra |= 0x8000L;
                } else {
                    dirtyFlagsExtra |= 0x4000L;
                }
            }
            // Resolves the green or red color for seventhText, the view that shows the change
            // percent; the lookup goes through that view's own resources.
            if ((dirtyFlags & 0x10000000000L) != 0L) {
                TextView view;
                int colorRes;
                if (isDown != 0) {
                    view = seventhText;
                    colorRes = R.color.quote_green;
                } else {
                    view = seventhText;
                    colorRes = R.color.quote_red;
                }
                seventhTextColor = getColorFromResource(view, colorRes);
            } else {
                seventhTextColor = 0;
            }
            // Each of the following blocks resolves one view's color the same way, keyed on that
            // view's branch bit, and yields 0 when the bit is absent.
            if ((dirtyFlags & 0x100000000000000L) != 0L) {
                if (isDown != 0) {
                    fourthTextColor = getColorFromResource(fourthText, R.color.quote_green);
                } else {
                    fourthTextColor = getColorFromResource(fourthText, R.color.quote_red);
                }
            } else {
                fourthTextColor = 0;
            }
            if ((dirtyFlagsExtra & 0x400L) != 0L) {
                if (isDown != 0) {
                    ninthTextColor = getColorFromResource(ninthText, R.color.quote_green);
                } else {
                    ninthTextColor = getColorFromResource(ninthText, R.color.quote_red);
                }
            } else {
                ninthTextColor = 0;
            }
            if ((dirtyFlagsExtra & 0x1000L) != 0L) {
                if (isDown != 0) {
                    preCloseTextColor = getColorFromResource(preCloseText, R.color.quote_green);
                } else {
                    preCloseTextColor = getColorFromResource(preCloseText, R.color.quote_red);
                }
            } else {
                preCloseTextColor = 0;
            }
            if ((dirtyFlags & 0x400000000000000L) != 0L) {
                if (isDown != 0) {
                    openPriceTextColor = getColorFromResource(openPriceText, R.color.quote_green);
                } else {
                    openPriceTextColor = getColorFromResource(openPriceText, R.color.quote_red);
                }
            } else {
                openPriceTextColor = 0;
            }
            if ((dirtyFlagsExtra & 0x40000L) != 0L) {
                if (isDown != 0) {
                    thirdTextColor = getColorFromResource(thirdText, R.color.quote_green);
                } else {
                    thirdTextColor = getColorFromResource(thirdText, R.color.quote_red);
                }
            } else {
                thirdTextColor = 0;
            }
            if ((dirtyFlags & 0x1000000000000L) != 0L) {
                if (isDown != 0) {
                    volumeTextColor = getColorFromResource(volumeText, R.color.quote_green);
                } else {
                    volumeTextColor = getColorFromResource(volumeText, R.color.quote_red);
                }
            } else {
                volumeTextColor = 0;
            }
            if ((dirtyFlags & 0x4000000L) != 0L) {
                if (isDown != 0) {
                    percentTextColor = getColorFromResource(percentText, R.color.quote_green);
                } else {
                    percentTextColor = getColorFromResource(percentText, R.color.quote_red);
                }
            } else {
                percentTextColor = 0;
            }
            if ((dirtyFlagsExtra & 0x10000L) != 0L) {
                if (isDown != 0) {
                    turnoverTextColor = getColorFromResource(turnoverText, R.color.quote_green);
                } else {
                    turnoverTextColor = getColorFromResource(turnoverText, R.color.quote_red);
                }
            } else {
                turnoverTextColor = 0;
            }
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                if (isDown != 0) {
                    fifthTextColor = getColorFromResource(fifthText, R.color.quote_green);
                } else {
                    fifthTextColor = getColorFromResource(fifthText, R.color.quote_red);
                }
            } else {
                fifthTextColor = 0;
            }
            // Reuses the saved high price branch test so the mask is not re-evaluated after the
            // extra bits were added above.
            if (highPriceBranch != 0L) {
                if (isDown != 0) {
                    highPriceTextColor = getColorFromResource(highPriceText, R.color.quote_green);
                } else {
                    highPriceTextColor = getColorFromResource(highPriceText, R.color.quote_red);
                }
            } else {
                highPriceTextColor = 0;
            }
            if (closePriceBranch != 0L) {
                if (isDown != 0) {
                    closePriceTextColor = getColorFromResource(closePriceText, R.color.quote_green);
                } else {
                    closePriceTextColor = getColorFromResource(closePriceText, R.color.quote_red);
                }
            } else {
                closePriceTextColor = 0;
            }
            if ((dirtyFlagsExtra & 0x10L) != 0L) {
                if (isDown != 0) {
                    sixthTextColor = getColorFromResource(sixthText, R.color.quote_green);
                } else {
                    sixthTextColor = getColorFromResource(sixthText, R.color.quote_red);
                }
            } else {
                sixthTextColor = 0;
            }
            if (eighthTextBranch != 0L) {
                if (isDown != 0) {
                    eighthTextColor = getColorFromResource(eighthText, R.color.quote_green);
                } else {
                    eighthTextColor = getColorFromResource(eighthText, R.color.quote_red);
                }
            } else {
                eighthTextColor = 0;
            }
            if (lowPriceBranch != 0L) {
                if (isDown != 0) {
                    lowPriceTextColor = getColorFromResource(lowPriceText, R.color.quote_green);
                } else {
                    lowPriceTextColor = getColorFromResource(lowPriceText, R.color.quote_red);
                }
            } else {
                lowPriceTextColor = 0;
            }
        }
        // ins is read only when the non-main bit was set during this pass, so after a pass that
        // changed only quote fields it stays null, and the code text is not written then either.
        String ins;
        if ((dirtyFlags & 0x4000000000L) != 0L && instrument != null) {
            ins = instrument.ins;
        } else {
            ins = null;
        }
        String rid;
        // rid is read only on the main-instrument branch and only from a non-null instrument.
        if ((dirtyFlags & 0x8000000000L) != 0L && instrument != null) {
            rid = instrument.rid;
        } else {
            rid = null;
        }
        // Colors are applied only when the trend itself, the variable or everything changed; a
        // plain price update keeps whatever colors the views already show.
        long trendChanged = dirtyFlags & 0x300008L;
        int thirdTextFinalColor;
        int sixthTextFinalColor;
        int turnoverTextFinalColor;
        int preCloseTextFinalColor;
        int ninthTextFinalColor;
        int closePriceTextFinalColor;
        if (trendChanged != 0L) {
            // a zero trend shows every quote value in white
            if (trendIsZero != 0) {
                eighthTextColor = getColorFromResource(eighthText, R.color.white);
            }
            if (trendIsZero != 0) {
                percentTextColor = getColorFromResource(percentText, R.color.white);
            }
            if (trendIsZero != 0) {
                lowPriceTextColor = getColorFromResource(lowPriceText, R.color.white);
            }
            if (trendIsZero != 0) {
                seventhTextColor = getColorFromResource(seventhText, R.color.white);
            }
            if (trendIsZero != 0) {
                fifthTextColor = getColorFromResource(fifthText, R.color.white);
            }
            if (trendIsZero != 0) {
                volumeTextColor = getColorFromResource(volumeText, R.color.white);
            }
            if (trendIsZero != 0) {
                highPriceTextColor = getColorFromResource(highPriceText, R.color.white);
            }
            if (trendIsZero != 0) {
                fourthTextColor = getColorFromResource(fourthText, R.color.white);
            }
            if (trendIsZero != 0) {
                openPriceTextColor = getColorFromResource(openPriceText, R.color.white);
            }
            // Final colors for views that were not overwritten in place above: white when the
            // trend is 0, otherwise the red or green value resolved earlier. Example: trend 0
            // gives white for closePriceText even though its red and green lookup was skipped.
            closePriceTextFinalColor = trendIsZero != 0 ? getColorFromResource(closePriceText, R.color.white) : closePriceTextColor;
            sixthTextFinalColor = trendIsZero != 0 ? getColorFromResource(sixthText, R.color.white) : sixthTextColor;
            ninthTextFinalColor = trendIsZero != 0 ? getColorFromResource(ninthText, R.color.white) : ninthTextColor;
            preCloseTextFinalColor = trendIsZero != 0 ? getColorFromResource(preCloseText, R.color.white) : preCloseTextColor;
            turnoverTextFinalColor = trendIsZero != 0 ? getColorFromResource(turnoverText, R.color.white) : turnoverTextColor;
            thirdTextFinalColor = trendIsZero != 0 ? getColorFromResource(thirdText, R.color.white) : thirdTextColor;
        } else {
            // These zeros are never applied, because the color writes below use the same trend
            // test.
            thirdTextFinalColor = 0;
            fourthTextColor = 0;
            percentTextColor = 0;
            fifthTextColor = 0;
            lowPriceTextColor = 0;
            highPriceTextColor = 0;
            openPriceTextColor = 0;
            sixthTextFinalColor = 0;
            seventhTextColor = 0;
            closePriceTextFinalColor = 0;
            eighthTextColor = 0;
            ninthTextFinalColor = 0;
            volumeTextColor = 0;
            turnoverTextFinalColor = 0;
            preCloseTextFinalColor = 0;
        }
        long infoChanged = dirtyFlags & 0x300000L;
        // Only meaningful when the variable or everything changed; for example a main instrument
        // shows its rid, any other its ins, and no variable gives null.
        String instrumentCode = infoChanged != 0L ? isMain ? rid : ins : null;
        // Each value is written only when its own bit or bits 20 and 21 are set; open interest
        // fills two views, firstText and sellLabelText.
        if ((dirtyFlags & 0x300080L) != 0L) {
            TextViewBindingAdapter.setText(this.firstText, openInterest);
            TextViewBindingAdapter.setText(this.sellLabelText, openInterest);
        }
        if ((dirtyFlags & 0x300800L) != 0L) {
            TextViewBindingAdapter.setText(this.secondText, volume);
            TextViewBindingAdapter.setText(this.tradeStatusText, volume);
        }
        if ((dirtyFlags & 0x300020L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdText, bidVolume1);
            TextViewBindingAdapter.setText(this.buyVolumeText, bidVolume1);
        }
        // Applies all fifteen colors together after the trend decision; firstText, secondText and
        // the views filled only by this class other than those listed keep their layout colors.
        if (trendChanged != 0L) {
            this.thirdText.setTextColor(thirdTextFinalColor);
            this.fourthText.setTextColor(fourthTextColor);
            this.fifthText.setTextColor(fifthTextColor);
            this.sixthText.setTextColor(sixthTextFinalColor);
            this.seventhText.setTextColor(seventhTextColor);
            this.eighthText.setTextColor(eighthTextColor);
            this.ninthText.setTextColor(ninthTextFinalColor);
            this.percentText.setTextColor(percentTextColor);
            this.closePriceText.setTextColor(closePriceTextFinalColor);
            this.highPriceText.setTextColor(highPriceTextColor);
            this.lowPriceText.setTextColor(lowPriceTextColor);
            this.openPriceText.setTextColor(openPriceTextColor);
            this.volumeText.setTextColor(volumeTextColor);
            this.turnoverText.setTextColor(turnoverTextFinalColor);
            this.preCloseText.setTextColor(preCloseTextFinalColor);
        }
        // The bid price is shown in both fourthText and closePriceText.
        if ((dirtyFlags & 0x300200L) != 0L) {
            TextViewBindingAdapter.setText(this.fourthText, bidPrice1);
            TextViewBindingAdapter.setText(this.closePriceText, bidPrice1);
        }
        if ((dirtyFlags & 0x304000L) != 0L) {
            TextViewBindingAdapter.setText(this.fifthText, lastPrice);
            TextViewBindingAdapter.setText(this.highPriceText, lastPrice);
        }
        if ((dirtyFlags & 0x301000L) != 0L) {
            TextViewBindingAdapter.setText(this.sixthText, priceChange);
            TextViewBindingAdapter.setText(this.stockCodeText, priceChange);
        }
        // seventhText gets the value with a percent sign, updownText the resource-formatted text;
        // both come from the same change percent read.
        if ((dirtyFlags & 0x300100L) != 0L) {
            TextViewBindingAdapter.setText(this.seventhText, changePercentText);
            TextViewBindingAdapter.setText(this.updownText, updownSymbolText);
        }
        if ((dirtyFlags & 0x300001L) != 0L) {
            TextViewBindingAdapter.setText(this.eighthText, askVolume1);
            TextViewBindingAdapter.setText(this.sellVolumeText, askVolume1);
        }
        // The ask price is shown in ninthText and in percentText.
        if ((dirtyFlags & 0x300010L) != 0L) {
            TextViewBindingAdapter.setText(this.ninthText, askPrice1);
            TextViewBindingAdapter.setText(this.percentText, askPrice1);
        }
        if ((dirtyFlags & 0x300400L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, highestPrice);
            TextViewBindingAdapter.setText(this.openPriceText, highestPrice);
        }
        if ((dirtyFlags & 0x302000L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, lowestPrice);
            TextViewBindingAdapter.setText(this.volumeText, lowestPrice);
        }
        if ((dirtyFlags & 0x320000L) != 0L) {
            TextViewBindingAdapter.setText(this.changeText, averagePrice);
            TextViewBindingAdapter.setText(this.turnoverText, averagePrice);
        }
        // From here on each value fills a single view owned by this class.
        if ((dirtyFlags & 0x340000L) != 0L) {
            TextViewBindingAdapter.setText(this.lowPriceText, openPrice);
        }
        if ((dirtyFlags & 0x310000L) != 0L) {
            TextViewBindingAdapter.setText(this.sellPriceText, settlementPrice);
        }
        if ((dirtyFlags & 0x300002L) != 0L) {
            TextViewBindingAdapter.setText(this.buyPriceText, presettlementPrice);
        }
        if ((dirtyFlags & 0x300040L) != 0L) {
            TextViewBindingAdapter.setText(this.buyLabelText, openInterestChange);
        }
        if ((dirtyFlags & 0x308000L) != 0L) {
            TextViewBindingAdapter.setText(this.stockNameText, upperLimitPrice);
        }
        if ((dirtyFlags & 0x380000L) != 0L) {
            TextViewBindingAdapter.setText(this.latestText, lowerLimitPrice);
        }
        if ((dirtyFlags & 0x300004L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, preClosePrice);
        }
        // The code chosen above and the instrument's sna value are written together, only when the
        // variable changed or everything was invalidated.
        if (infoChanged != 0L) {
            TextViewBindingAdapter.setText(this.tenthText, instrumentCode);
            TextViewBindingAdapter.setText(this.eleventhText, sna);
        }
    }

    /**
     * There is no BR class here: the variable is told apart by its type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The variableId is not checked: null or any InstrumentInfo is accepted and bound, null
        // clearing the screen on the next pass; any other object returns false and leaves the
        // binding unchanged.
        if (variable == null || variable instanceof InstrumentInfo) {
            setInstrumentInfo((InstrumentInfo) variable);
            return true;
        }
        return false;
    }
}
