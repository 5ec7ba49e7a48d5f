/*
 * Binds one row of an order and quote list to two variables, an InstrumentPosition view model and
 * an ObservableStatus holding, through the Android data binding library's ViewDataBinding
 * machinery inherited via OrderPanelBinding. Setting either variable, or a change in one of
 * eighteen registered observable fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes those bits, reads only the sources they reach and writes only the
 * affected views. While reading, it registers each observable in a numbered slot, so later changes
 * come back through onFieldChange and set the matching bit. The holding's status and mode choose
 * which quote figures two text views show, and the view model's hasPosition chooses between real
 * position figures and a no-data placeholder.
 */
package unnamed;

import android.content.res.Resources;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.www.R;
import com.cydedor.db.bean.Instrument;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

/**
 * Owns the dirty-bit layout that every mask below relies on. Bits 0x1 through 0x20000 follow the
 * eighteen observable slots in onFieldChange order, so slot n is bit 1 shifted left by n. Bit
 * 0x40000 is the holding variable, 0x80000 the view model and 0x100000 a full rebind. The views it
 * writes and the mHolding and mViewModel variables are inherited fields.
 */
public class ItemOrderQuoteBinding extends OrderPanelBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and resolves every view from
     * this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each layout id with the index that mapBindings stores that view at in the bindings
     * array, indexes 19 to 28. The private constructor hands those entries to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right_menu_option, 19);
        sViewsWithIds.put(R.id.btn_one_key_trade, 20);
        sViewsWithIds.put(R.id.ll_option_content, 21);
        sViewsWithIds.put(R.id.two_four, 22);
        sViewsWithIds.put(R.id.three_four, 23);
        sViewsWithIds.put(R.id.one_three, 24);
        sViewsWithIds.put(R.id.ll_expand, 25);
        sViewsWithIds.put(R.id.iv_group_status, 26);
        sViewsWithIds.put(R.id.anim_view, 27);
        sViewsWithIds.put(R.id.ll_option_hide, 28);
    }

    /**
     * Holds the pending bits: one per observable slot or variable, plus 0x100000 for everything.
     * executeBindings also ORs higher bits into its local copy to remember branch choices, but
     * those never reach this field. It starts at -1, all bits set, until the constructor's
     * invalidateAll narrows it to 0x100000.
     */
    private long mDirtyFlags = -1L;
    private long mDirtyFlags_1 = -1L;
    /**
     * This is the root LinearLayout at index 0. It has its tag cleared but receives no bound
     * values.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * This view sits at index 8 of the bindings array. executeBindings sets its drawable from the
     * view model's hedge value and its visibility from hasPosition.
     */
    @NonNull
    private final ImageView positionMarkView;

    /**
     * This is the inflation entry point. mapBindings walks root and collects the layout's 29 views
     * into an array whose indexes the private constructor expects, with views that have ids placed
     * at the indexes in sViewsWithIds.
     */
    public ItemOrderQuoteBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 18, the number of observable slots used by onFieldChange, together with the typed
     * views to the superclass. It then clears view tags, attaches itself to root and schedules the
     * first bind. invalidateAll comes last so that mboundView0 and positionMarkView are assigned
     * before any pass can touch them.
     */
    private ItemOrderQuoteBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (android.view.View) bindings[27]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout) bindings[1]
            , (android.view.View) bindings[25]
            , (android.support.constraint.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (com.test.iAppTrade.custom.view.OrderButton) bindings[18]
            , (com.test.iAppTrade.custom.view.OrderButton) bindings[17]
            , (com.test.iAppTrade.custom.view.OrderButton) bindings[16]
            , (android.support.constraint.Guideline) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.support.constraint.Guideline) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.support.constraint.Guideline) bindings[22]
            );
        // mapBindings has already found these views, so their layout tags are no longer needed and
        // are reset to null.
        this.topDivider.setTag(null);
        this.buyButton.setTag(null);
        this.titleText.setTag(null);
        this.swipeMenu.setTag(null);
        this.buyOrderButton.setTag(null);
        this.sellOrderButton.setTag(null);
        // mboundView0 and positionMarkView are declared in this class rather than inherited, so
        // they are taken from the array directly.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.positionMarkView = (android.widget.ImageView) bindings[8];
        this.positionMarkView.setTag(null);
        this.closeOrderButton.setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        this.volumeText.setTag(null);
        this.changeText.setTag(null);
        this.openText.setTag(null);
        this.holdingText.setTag(null);
        this.profitText.setTag(null);
        this.costText.setTag(null);
        this.avgText.setTag(null);
        this.tagText.setTag(null);
        // Links this binding to root so the binding can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every view even if no
        // variable has been set yet; null variables then give defaults and placeholders.
        invalidateAll();
    }

    /**
     * Sets only bit 0x100000. Every mask that executeBindings tests before reading a source or
     * writing a view includes that bit, so this one bit forces a complete pass. Assigning rather
     * than ORing drops other pending bits, which the full pass covers anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
                mDirtyFlags_1 = 0L;
        }
        requestRebind();
    }

    /**
     * Reports whether any bit is still waiting for executeBindings. Right after construction it
     * returns true because of the initial invalidateAll, and it returns false again only once a
     * pass has taken and zeroed the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L && mDirtyFlags_1 == 0L) {
                return false;
            }
            return true;
        }
    }

    /**
     * Stores the holding, then sets bit 0x40000 under the same lock that executeBindings takes, so
     * the bit cannot be lost between its read and its reset. Property id 7 is reported to
     * listeners of this binding, and requestRebind schedules the pass. Bit 0x40000 appears only in
     * the avgText and tagText masks, so a new holding rewrites just those two views.
     */
    @Override
    public void setHolding(@Nullable ObservableStatus Holding) {
        this.mHolding = Holding;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Follows the same pattern as setHolding, with bit 0x80000 and property id 13. Bit 0x80000 is
     * part of every mask that guards a view write, so a new view model re-reads each source
     * reachable from it and rewrites every bound view.
     */
    @Override
    public void setViewModel(@Nullable InstrumentPosition ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * The binding library calls this when an observable registered in slot localFieldId changes;
     * the slot numbers are the ones passed to updateRegistration in executeBindings. Each case
     * casts to the type that was registered in that slot. Any other slot number returns false,
     * which asks for no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTdFloatPnlField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAvgCalculatorLimitPriceInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAvgCalculatorHintText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelInstrumentQuotePriceChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCloseQtyField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelInstrumentQuoteOpenInterest((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTdFloatPnlPositiveField((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelAvgCalculatorVolumeInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeHoldingStatus((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeHoldingMode((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelAvgCalculatorStopPriceInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelTdAvPriceField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelInstrumentQuotePriceTrendState((android.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelInstrumentQuoteLastPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelAvgCalculatorDisplayPriceInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelInstrumentQuoteVolume((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelInstrumentQuoteChangePercent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelTotalPosField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below has the same shape. A fieldId of 0 sets the slot's bit and returns true
     * so a rebind is scheduled; any other fieldId changes nothing and returns false. For slot 0
     * the bit is 0x1, which feeds the masks that lead to profitText's text.
     */
    private boolean onChangeViewModelTdFloatPnlField(android.databinding.ObservableField<java.lang.String> ViewModelTdFloatPnlField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvgCalculatorLimitPriceInput(android.databinding.ObservableField<java.lang.String> ViewModelAvgCalculatorLimitPriceInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvgCalculatorHintText(android.databinding.ObservableField<java.lang.String> ViewModelAvgCalculatorHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstrumentQuotePriceChange(android.databinding.ObservableField<java.lang.String> ViewModelInstrumentQuotePriceChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCloseQtyField(android.databinding.ObservableField<java.lang.String> ViewModelCloseQtyField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstrumentQuoteOpenInterest(android.databinding.ObservableField<java.lang.String> ViewModelInstrumentQuoteOpenInterest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTdFloatPnlPositiveField(android.databinding.ObservableBoolean ViewModelTdFloatPnlPositiveField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvgCalculatorVolumeInput(android.databinding.ObservableField<java.lang.String> ViewModelAvgCalculatorVolumeInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 8 and 9 come from the holding, not the view model. Their bits 0x100 and 0x200
     * therefore feed only the status and mode choices that decide avgText and tagText.
     */
    private boolean onChangeHoldingStatus(android.databinding.ObservableInt HoldingStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoldingMode(android.databinding.ObservableInt HoldingMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvgCalculatorStopPriceInput(android.databinding.ObservableField<java.lang.String> ViewModelAvgCalculatorStopPriceInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTdAvPriceField(android.databinding.ObservableField<java.lang.String> ViewModelTdAvPriceField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 reaches the trend read and, through mask 0x181000, the colours of volumeText and
     * avgText.
     */
    private boolean onChangeViewModelInstrumentQuotePriceTrendState(android.databinding.ObservableInt ViewModelInstrumentQuotePriceTrendState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstrumentQuoteLastPrice(android.databinding.ObservableField<java.lang.String> ViewModelInstrumentQuoteLastPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvgCalculatorDisplayPriceInput(android.databinding.ObservableField<java.lang.String> ViewModelAvgCalculatorDisplayPriceInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstrumentQuoteVolume(android.databinding.ObservableField<java.lang.String> ViewModelInstrumentQuoteVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstrumentQuoteChangePercent(android.databinding.ObservableField<java.lang.String> ViewModelInstrumentQuoteChangePercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPosField(android.databinding.ObservableField<java.lang.String> ViewModelTotalPosField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pass scheduled by requestRebind. It snapshots the dirty bits, walks the sources
     * those bits reach, and records each boolean choice as a high bit in the local dirtyFlags, so
     * later steps read only the branch that will be shown. Values are computed first and views are
     * written at the end. Each write is guarded by the mask that produced its value, so a view
     * with no dirty input keeps its current content.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits under the lock means that a change arriving mid-pass sets
        // fresh bits and gets a pass of its own instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            long dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0L;
        }
        // Local copies keep one pass consistent even if a setter replaces a variable while the
        // pass runs.
        ObservableStatus holding = mHolding;
        InstrumentPosition viewModel = mViewModel;
        // Bits above 0x100000 record which branch each value below took.
        int statusIsZero;
        int modeIsTwo;
        // Mask 0x1d8328 joins the holding and view-model variables, the full-rebind bit, status,
        // mode and the four quote fields shown through them. This block runs only when avgText or
        // tagText may change; otherwise both choices default to 0 and stay unused.
        if ((0x1d8328L & dirtyFlags) != 0L) {
            // 0x1d0108 covers the holding, view model, full rebind, status, priceChange and
            // changePercent. These are everything avgText's text depends on.
            long dirtyHoldingStatus = dirtyFlags & 0x1d0108L;
            if (dirtyHoldingStatus != 0L) {
                ObservableInt holdingStatus;
                if (holding != null) {
                    holdingStatus = holding.status;
                } else {
                    holdingStatus = null;
                }
                // Points slot 8 at the current status observable, replacing whatever it watched
                // before. Passing null drops the old registration, so a detached holding no longer
                // triggers rebinds.
                updateRegistration(8, holdingStatus);
                // A null holding or a null status counts as 0. For example, with no holding,
                // avgText shows priceChange.
                if ((holdingStatus != null ? holdingStatus.get() : 0) == 0) {
                    statusIsZero = 1;
                } else {
                    statusIsZero = 0;
                }
                // Bit 0x4000000000 later selects quote.priceChange and bit 0x2000000000 selects
                // quote.changePercent. Only the source that avgText will show is read and
                // observed.
                if (dirtyHoldingStatus != 0L) {
                    if (statusIsZero != 0) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
            } else {
                statusIsZero = 0;
            }
            // 0x1c8220 covers the holding, view model, full rebind, mode, volume and openInterest.
            // These are everything tagText's text depends on.
            long dirtyHoldingMode = 0x1c8220L & dirtyFlags;
            // Slot 9 follows the same steps for the holding's mode.
            if (dirtyHoldingMode != 0L) {
                ObservableInt holdingMode;
                if (holding != null) {
                    holdingMode = holding.mode;
                } else {
                    holdingMode = null;
                }
                updateRegistration(9, holdingMode);
                // Only mode 2 counts. A null holding or a null mode reads as 0 and picks
                // openInterest; for example, mode 1 gives modeIsTwo 0, so tagText shows
                // openInterest.
                if ((holdingMode != null ? holdingMode.get() : 0) == 2) {
                    modeIsTwo = 1;
                } else {
                    modeIsTwo = 0;
                }
                // Bit 0x400000000000 selects quote.volume and bit 0x200000000000 selects
                // quote.openInterest for the later quote reads.
                if (dirtyHoldingMode != 0L) {
                    if (modeIsTwo != 0) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            } else {
                modeIsTwo = 0;
            }
        } else {
            modeIsTwo = 0;
            statusIsZero = 0;
        }
        Drawable swipeBackground;
        boolean hasPosition;
        boolean isLongSide;
        int priceTrend;
        Instrument info;
        int priceRising;
        boolean isMain;
        String limitPriceText;
        String stopPriceText;
        String volumeInputText;
        String lastPriceText;
        int positionMarkVisibility;
        String hintText;
        String displayPriceText;
        int animViewVisibility;
        String shortText;
        Drawable positionMarkDrawable;
        String sna;
        String longText;
        InstrumentInfo instrument;
        QuoteData quote;
        // Mask 0x1a7cd7 covers every view-model slot except the four quote fields handled through
        // the holding, plus the view-model and full-rebind bits. For example, a change to slot 3
        // alone (0x8) skips this block entirely.
        if ((0x1a7cd7L & dirtyFlags) != 0L) {
            // The TransactionInput strings. Each one is read and registered only when its own slot or
            // the view model is dirty.
            if ((0x184486L & dirtyFlags) != 0L) {
                // The calculator is fetched once and shared by the five reads below. A null view
                // model makes every one of those strings null.
                TransactionInput avgCalculator;
                if (viewModel != null) {
                    avgCalculator = viewModel.getAvgCalculator();
                } else {
                    avgCalculator = null;
                }
                // Each calculator read is guarded by its own slot bit plus 0x180000. A change to
                // one input therefore re-reads and rewrites only that input's view.
                if ((0x180002L & dirtyFlags) != 0L) {
                    ObservableField<String> limitPriceInput;
                    if (avgCalculator != null) {
                        limitPriceInput = avgCalculator.limitPriceInput;
                    } else {
                        limitPriceInput = null;
                    }
                    // Slot 1 now watches this field, so editing the limit price calls
                    // onFieldChange with localFieldId 1 and sets bit 0x2.
                    updateRegistration(1, limitPriceInput);
                    if (limitPriceInput != null) {
                        limitPriceText = limitPriceInput.get();
                    } else {
                        limitPriceText = null;
                    }
                } else {
                    limitPriceText = null;
                }
                if ((dirtyFlags & 0x180004L) != 0L) {
                    ObservableField<String> hintTextField;
                    if (avgCalculator != null) {
                        hintTextField = avgCalculator.hintText;
                    } else {
                        hintTextField = null;
                    }
                    updateRegistration(2, hintTextField);
                    if (hintTextField != null) {
                        hintText = hintTextField.get();
                    } else {
                        hintText = null;
                    }
                } else {
                    hintText = null;
                }
                if ((dirtyFlags & 0x180080L) != 0L) {
                    ObservableField<String> volumeInput;
                    if (avgCalculator != null) {
                        volumeInput = avgCalculator.volumeInput;
                    } else {
                        volumeInput = null;
                    }
                    updateRegistration(7, volumeInput);
                    if (volumeInput != null) {
                        volumeInputText = volumeInput.get();
                    } else {
                        volumeInputText = null;
                    }
                } else {
                    volumeInputText = null;
                }
                if ((dirtyFlags & 0x180400L) != 0L) {
                    ObservableField<String> stopPriceInput;
                    if (avgCalculator != null) {
                        stopPriceInput = avgCalculator.stopPriceInput;
                    } else {
                        stopPriceInput = null;
                    }
                    updateRegistration(10, stopPriceInput);
                    if (stopPriceInput != null) {
                        stopPriceText = stopPriceInput.get();
                    } else {
                        stopPriceText = null;
                    }
                } else {
                    stopPriceText = null;
                }
                if ((dirtyFlags & 0x184000L) != 0L) {
                    ObservableField<String> displayPriceInput;
                    if (avgCalculator != null) {
                        displayPriceInput = avgCalculator.displayPriceInput;
                    } else {
                        displayPriceInput = null;
                    }
                    updateRegistration(14, displayPriceInput);
                    if (displayPriceInput != null) {
                        displayPriceText = displayPriceInput.get();
                    } else {
                        displayPriceText = null;
                    }
                } else {
                    displayPriceText = null;
                }
            } else {
                volumeInputText = null;
                stopPriceText = null;
                hintText = null;
                displayPriceText = null;
                limitPriceText = null;
            }
            // Mask 0x1a0851 covers the five position-backed slots: totalPos, tdAvPrice,
            // tdFloatPnlPositive, closeQty and tdFloatPnl. Each of these is replaced by a
            // placeholder or a white colour when hasPosition is false, so hasPosition must be
            // known first. A null view model counts as no position.
            if ((dirtyFlags & 0x1a0851L) != 0L) {
                if (viewModel != null) {
                    hasPosition = viewModel.hasPosition;
                } else {
                    hasPosition = false;
                }
                // With a position, bit 0x1000000000000 later enables the side-based openText
                // colour and bit 0x10000000000000 enables reading directionText.
                if ((dirtyFlags & 0x180000L) != 0L) {
                    if (hasPosition) {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x1000000000L | 0x10000000000L | 0x1000000000000L | 0x10000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000L | 0x800000000L | 0x8000000000L | 0x800000000000L | 0x8000000000000L;
                    }
                }
                // With a position, bit 0x10000000 lets tdAvPriceField be read and observed.
                // Without one, the field is not read and holdingText gets default_no_data.
                if ((dirtyFlags & 0x180800L) != 0L) {
                    if (hasPosition) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // With a position, bit 0x40000000 lets the pnl sign be read for the profitText
                // colour. Without one, the colour becomes white further down.
                if ((dirtyFlags & 0x180040L) != 0L) {
                    if (hasPosition) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // With a position, bit 0x100000000 lets tdFloatPnlField be read for profitText's
                // text.
                if ((dirtyFlags & 0x180001L) != 0L) {
                    if (hasPosition) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // With a position, bit 0x100000000000000 lets closeQtyField be read for
                // changeText.
                if ((dirtyFlags & 0x180010L) != 0L) {
                    if (hasPosition) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                // With a position, bit 0x400000000000000 lets totalPosField be read for costText.
                // Because slot 17's own bit 0x20000 is in this mask, a totalPos change alone still
                // reaches the read.
                if ((dirtyFlags & 0x1a0000L) != 0L) {
                    if (hasPosition) {
                        dirtyFlags |= 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                    }
                }
                // Row look by position state. With a position: deep ripple background, position
                // mark VISIBLE (0) and topDivider GONE (8). Without one, each of these is reversed.
                if ((dirtyFlags & 0x180000L) != 0L) {
                    SwipeMenuLayout backgroundView;
                    int backgroundRes;
                    if (hasPosition) {
                        backgroundView = this.swipeMenu;
                        backgroundRes = R.drawable.ripple_deep_color;
                    } else {
                        backgroundView = this.swipeMenu;
                        backgroundRes = R.drawable.ripple_theme_color_light;
                    }
                    // The drawable is resolved through swipeMenu's context, so the same view
                    // supplies the resources it is drawn with.
                    swipeBackground = getDrawableFromResource(backgroundView, backgroundRes);
                    positionMarkVisibility = hasPosition ? 0 : 8;
                    if (hasPosition) {
                        animViewVisibility = 8;
                    } else {
                        animViewVisibility = 0;
                    }
                } else {
                    // These values are never written, because the views that take them are guarded
                    // by mask 0x180000, which is clear on this path.
                    positionMarkVisibility = 0;
                    swipeBackground = null;
                    animViewVisibility = 0;
                }
            } else {
                positionMarkVisibility = 0;
                swipeBackground = null;
                hasPosition = false;
                animViewVisibility = 0;
            }
            // Side and hedge are plain view-model values with no observable registered for them.
            // They refresh only when the view model is replaced or a full rebind runs.
            long dirtyViewModelOnly = dirtyFlags & 0x180000L;
            if (dirtyViewModelOnly != 0L) {
                boolean isShortSide;
                int hedge;
                if (viewModel != null) {
                    isShortSide = viewModel.isShortSide;
                    isLongSide = viewModel.isLongSide;
                    hedge = viewModel.getHedge();
                } else {
                    isShortSide = false;
                    isLongSide = false;
                    hedge = 0;
                }
                if (dirtyViewModelOnly != 0L) {
                    if (isShortSide) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x180000L) != 0L) {
                    if (isLongSide) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x1000000000000L) != 0L) {
                    if (isLongSide) {
                        dirtyFlags |= 0x4000000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000000L;
                    }
                }
                Resources shortResources;
                int shortTextRes;
                // sellOrderButton's type text is order_short_add when the view model is on the
                // short side and order_short otherwise. A null view model counts as neither side.
                if (isShortSide) {
                    shortResources = this.sellOrderButton.getResources();
                    shortTextRes = R.string.order_short_add;
                } else {
                    shortResources = this.sellOrderButton.getResources();
                    shortTextRes = R.string.order_short;
                }
                shortText = shortResources.getString(shortTextRes);
                // closeOrderButton's type text follows isLongSide in the same way, choosing
                // between order_long_add and order_long.
                if (isLongSide) {
                    longText = this.closeOrderButton.getResources().getString(R.string.order_long_add);
                } else {
                    longText = this.closeOrderButton.getResources().getString(R.string.order_long);
                }
                int isHedge;
                // A hedge value of exactly 51 selects icon_pos_hedge for the position mark. Any
                // other value, including 0 from a null view model, selects icon_position_mark.
                if (hedge == 51) {
                    isHedge = 1;
                } else {
                    isHedge = 0;
                }
                if ((dirtyFlags & 0x180000L) != 0L && isHedge == 0) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                ImageView markView;
                int markRes;
                if (isHedge != 0) {
                    markView = positionMarkView;
                    markRes = R.drawable.icon_pos_hedge;
                } else {
                    markView = positionMarkView;
                    markRes = R.drawable.icon_position_mark;
                }
                positionMarkDrawable = getDrawableFromResource(markView, markRes);
            } else {
                longText = null;
                isLongSide = false;
                positionMarkDrawable = null;
                shortText = null;
            }
            // Mask 0x183000 adds the trend and last-price slots to the view-model bits. The
            // instrument and quote fetched here are reused by the reads below.
            if ((dirtyFlags & 0x183000L) != 0L) {
                if (viewModel != null) {
                    instrument = viewModel.instrument;
                } else {
                    instrument = null;
                }
                if (instrument != null) {
                    quote = instrument.quote;
                } else {
                    quote = null;
                }
                long dirtyPriceTrend = dirtyFlags & 0x181000L;
                if (dirtyPriceTrend != 0L) {
                    ObservableInt priceTrendState;
                    if (quote != null) {
                        priceTrendState = quote.priceTrendState;
                    } else {
                        priceTrendState = null;
                    }
                    // Slot 12 observes the trend state. A null quote or a null state reads as 0,
                    // which is treated as flat.
                    updateRegistration(12, priceTrendState);
                    if (priceTrendState != null) {
                        priceTrend = priceTrendState.get();
                    } else {
                        priceTrend = 0;
                    }
                    // Any positive trend counts as rising; for example, 2 sets priceRising to 1.
                    // Zero and negative values go on to the flat check further down. Bits
                    // 0x4000000 and 0x40000000000000 mark rising, and 0x2000000 and
                    // 0x20000000000000 mark not rising.
                    if (priceTrend > 0) {
                        priceRising = 1;
                    } else {
                        priceRising = 0;
                    }
                    if (dirtyPriceTrend != 0L) {
                        if (priceRising != 0) {
                            dirtyFlags = dirtyFlags | 0x4000000L | 0x40000000000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x2000000L | 0x20000000000000L;
                        }
                    }
                } else {
                    priceTrend = 0;
                    priceRising = 0;
                }
                // Slot 13 observes the last price, which volumeText shows as its text.
                if ((dirtyFlags & 0x182000L) != 0L) {
                    ObservableField<String> lastPrice;
                    if (quote != null) {
                        lastPrice = quote.lastPrice;
                    } else {
                        lastPrice = null;
                    }
                    updateRegistration(13, lastPrice);
                    if (lastPrice != null) {
                        lastPriceText = lastPrice.get();
                    } else {
                        lastPriceText = null;
                    }
                } else {
                    lastPriceText = null;
                }
                // The instrument info is read only when the view model is replaced or a full
                // rebind runs. It supplies sna for priceText and isMain for the nameText choice.
                // Null info gives a null sna and isMain false.
                long dirtyInstrumentInfo = dirtyFlags & 0x180000L;
                if (dirtyInstrumentInfo != 0L) {
                    if (instrument != null) {
                        info = instrument.info;
                    } else {
                        info = null;
                    }
                    if (info != null) {
                        sna = info.sna;
                        isMain = info.isMain;
                    } else {
                        isMain = false;
                        sna = null;
                    }
                    if (dirtyInstrumentInfo != 0L) {
                        // isMain picks which code nameText shows: rid when true, ins when
                        // false. Only the chosen field is read below.
                        if (isMain) {
                            dirtyFlags |= 0x4000000000000L;
                        } else {
                            dirtyFlags |= 0x2000000000000L;
                        }
                    }
                } else {
                    info = null;
                    isMain = false;
                    sna = null;
                }
            } else {
                // These defaults apply when no instrument bit is dirty. The views fed from these
                // values are guarded by masks that are clear here, so the defaults are not
                // written.
                info = null;
                isMain = false;
                priceTrend = 0;
                quote = null;
                priceRising = 0;
                lastPriceText = null;
                sna = null;
                instrument = null;
            }
        } else {
            // Nothing the view-model block reads is dirty, so every value takes a neutral default.
            // The instrument and quote are fetched again further down if the holding branch needs
            // a quote field.
            info = null;
            longText = null;
            isMain = false;
            positionMarkDrawable = null;
            shortText = null;
            sna = null;
            swipeBackground = null;
            hasPosition = false;
            animViewVisibility = 0;
            positionMarkVisibility = 0;
            instrument = null;
            displayPriceText = null;
            hintText = null;
            isLongSide = false;
            priceTrend = 0;
            quote = null;
            priceRising = 0;
            volumeInputText = null;
            stopPriceText = null;
            limitPriceText = null;
            lastPriceText = null;
        }
        String rid;
        // Bit 0x4000000000000 is set only when isMain is true, so rid is read only for a main
        // instrument.
        if ((dirtyFlags & 0x4000000000000L) != 0L && info != null) {
            rid = info.rid;
        } else {
            rid = null;
        }
        int lastPriceColor;
        int priceChangeColor;
        // This block runs when the trend was not rising. A trend of exactly 0 is flat and turns
        // volumeText and avgText white; a negative trend, for example -1, turns both quote_green.
        if ((dirtyFlags & 0x20000002000000L) != 0L) {
            int priceFlat;
            if (priceTrend == 0) {
                priceFlat = 1;
            } else {
                priceFlat = 0;
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                if (priceFlat != 0) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x20000000000000L) != 0L) {
                if (priceFlat != 0) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                if (priceFlat != 0) {
                    lastPriceColor = getColorFromResource(this.volumeText, R.color.white);
                } else {
                    lastPriceColor = getColorFromResource(this.volumeText, R.color.quote_green);
                }
            } else {
                lastPriceColor = 0;
            }
            if ((dirtyFlags & 0x20000000000000L) != 0L) {
                if (priceFlat != 0) {
                    priceChangeColor = getColorFromResource(this.avgText, R.color.white);
                } else {
                    priceChangeColor = getColorFromResource(this.avgText, R.color.quote_green);
                }
            } else {
                priceChangeColor = 0;
            }
        } else {
            priceChangeColor = 0;
            lastPriceColor = 0;
        }
        String ins;
        // Bit 0x2000000000000 is set only when isMain is false, so ins is read only for a non-main
        // instrument.
        if ((dirtyFlags & 0x2000000000000L) != 0L && info != null) {
            ins = info.ins;
        } else {
            ins = null;
        }
        String priceChange;
        String openInterest;
        String volume;
        String changePercent;
        String direction;
        int tdFloatPnlColor;
        String tdFloatPnl;
        String closeQty;
        String tdAvPrice;
        String totalPos;
        // Mask 0x510606150000000 is the union of every branch bit that asks for one of the
        // position fields or one of the holding-selected quote fields. The block is skipped when
        // no such read is wanted.
        if ((dirtyFlags & 0x510606150000000L) != 0L) {
            // Bit 0x100000000 is present only with a position, so tdFloatPnlField is read and
            // observed in slot 0 only then.
            if ((dirtyFlags & 0x100000000L) != 0L) {
                ObservableField<String> tdFloatPnlField;
                if (viewModel != null) {
                    tdFloatPnlField = viewModel.tdFloatPnlField;
                } else {
                    tdFloatPnlField = null;
                }
                updateRegistration(0, tdFloatPnlField);
                if (tdFloatPnlField != null) {
                    tdFloatPnl = tdFloatPnlField.get();
                } else {
                    tdFloatPnl = null;
                }
            } else {
                tdFloatPnl = null;
            }
            if ((dirtyFlags & 0x100000000000000L) != 0L) {
                ObservableField<String> closeQtyField;
                if (viewModel != null) {
                    closeQtyField = viewModel.closeQtyField;
                } else {
                    closeQtyField = null;
                }
                updateRegistration(4, closeQtyField);
                if (closeQtyField != null) {
                    closeQty = closeQtyField.get();
                } else {
                    closeQty = null;
                }
            } else {
                closeQty = null;
            }
            // With a position, the pnl sign is observed in slot 6 and decides profitText's colour.
            long dirtyPnlPositive = dirtyFlags & 0x40000000L;
            if (dirtyPnlPositive != 0L) {
                ObservableBoolean tdFloatPnlPositiveField;
                if (viewModel != null) {
                    tdFloatPnlPositiveField = viewModel.tdFloatPnlPositiveField;
                } else {
                    tdFloatPnlPositiveField = null;
                }
                updateRegistration(6, tdFloatPnlPositiveField);
                boolean tdFloatPnlPositive;
                if (tdFloatPnlPositiveField != null) {
                    tdFloatPnlPositive = tdFloatPnlPositiveField.get();
                } else {
                    tdFloatPnlPositive = false;
                }
                if (dirtyPnlPositive != 0L) {
                    if (tdFloatPnlPositive) {
                        dirtyFlags |= 0x1000000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000000L;
                    }
                }
                TextView pnlView;
                int pnlColorRes;
                // A positive pnl shows quote_red; a false or null sign shows quote_green. Both
                // colours are resolved through profitText.
                if (tdFloatPnlPositive) {
                    pnlView = this.profitText;
                    pnlColorRes = R.color.quote_red;
                } else {
                    pnlView = this.profitText;
                    pnlColorRes = R.color.quote_green;
                }
                tdFloatPnlColor = getColorFromResource(pnlView, pnlColorRes);
            } else {
                tdFloatPnlColor = 0;
            }
            // The quote is fetched again because the view-model block may have been skipped. If
            // only priceChange changed, bit 0x8 lies outside 0x1a7cd7, so instrument and quote
            // were left null above; without this fetch, avgText would get a null value.
            if ((dirtyFlags & 0x606000000000L) != 0L) {
                if (viewModel != null) {
                    instrument = viewModel.instrument;
                }
                if (instrument != null) {
                    quote = instrument.quote;
                }
                if ((dirtyFlags & 0x4000000000L) != 0L) {
                    ObservableField<String> priceChangeField;
                    if (quote != null) {
                        priceChangeField = quote.priceChange;
                    } else {
                        priceChangeField = null;
                    }
                    updateRegistration(3, priceChangeField);
                    if (priceChangeField != null) {
                        priceChange = priceChangeField.get();
                    } else {
                        priceChange = null;
                    }
                } else {
                    priceChange = null;
                }
                if ((dirtyFlags & 0x200000000000L) != 0L) {
                    ObservableField<String> openInterestField;
                    if (quote != null) {
                        openInterestField = quote.openInterest;
                    } else {
                        openInterestField = null;
                    }
                    updateRegistration(5, openInterestField);
                    if (openInterestField != null) {
                        openInterest = openInterestField.get();
                    } else {
                        openInterest = null;
                    }
                } else {
                    openInterest = null;
                }
                if ((dirtyFlags & 0x400000000000L) != 0L) {
                    ObservableField<String> volumeField;
                    if (quote != null) {
                        volumeField = quote.volume;
                    } else {
                        volumeField = null;
                    }
                    updateRegistration(15, volumeField);
                    if (volumeField != null) {
                        volume = volumeField.get();
                    } else {
                        volume = null;
                    }
                } else {
                    volume = null;
                }
                if ((dirtyFlags & 0x2000000000L) != 0L) {
                    ObservableField<String> changePercentField;
                    if (quote != null) {
                        changePercentField = quote.changePercent;
                    } else {
                        changePercentField = null;
                    }
                    updateRegistration(16, changePercentField);
                    // The raw percentage gains a % sign, so a field holding 1.25 is shown as
                    // 1.25%.
                    changePercent = (changePercentField != null ? changePercentField.get() : null) + "%";
                } else {
                    changePercent = null;
                }
            } else {
                volume = null;
                changePercent = null;
                priceChange = null;
                openInterest = null;
            }
            // Bit 0x10000000 is present only with a position, so holdingText gets the real average
            // price from slot 11.
            if ((dirtyFlags & 0x10000000L) != 0L) {
                ObservableField<String> tdAvPriceField;
                if (viewModel != null) {
                    tdAvPriceField = viewModel.tdAvPriceField;
                } else {
                    tdAvPriceField = null;
                }
                updateRegistration(11, tdAvPriceField);
                if (tdAvPriceField != null) {
                    tdAvPrice = tdAvPriceField.get();
                } else {
                    tdAvPrice = null;
                }
            } else {
                tdAvPrice = null;
            }
            // The direction is read only when there is a position. Without one, openText shows
            // the placeholder.
            if ((dirtyFlags & 0x10000000000000L) != 0L && viewModel != null) {
                direction = viewModel.directionText;
            } else {
                direction = null;
            }
            // Bit 0x400000000000000 is present only with a position, so slot 17 observes
            // totalPosField for costText only then.
            if ((dirtyFlags & 0x400000000000000L) != 0L) {
                ObservableField<String> totalPosField;
                if (viewModel != null) {
                    totalPosField = viewModel.totalPosField;
                } else {
                    totalPosField = null;
                }
                updateRegistration(17, totalPosField);
                if (totalPosField != null) {
                    totalPos = totalPosField.get();
                } else {
                    totalPos = null;
                }
            } else {
                totalPos = null;
            }
        } else {
            totalPos = null;
            changePercent = null;
            direction = null;
            tdFloatPnl = null;
            tdFloatPnlColor = 0;
            closeQty = null;
            priceChange = null;
            openInterest = null;
            volume = null;
            tdAvPrice = null;
        }
        int directionColor;
        // Bit 0x1000000000000 is present only with a position. In that case the long side is shown
        // in quote_red and any other side in quote_green. Without a position the colour stays 0
        // here and is set to white further down.
        if ((dirtyFlags & 0x1000000000000L) != 0L) {
            if (isLongSide) {
                directionColor = getColorFromResource(this.openText, R.color.quote_red);
            } else {
                directionColor = getColorFromResource(this.openText, R.color.quote_green);
            }
        } else {
            directionColor = 0;
        }
        // A rising trend turns both volumeText and avgText quote_red, which completes the
        // three-way colour: red when rising, white when flat, green when falling.
        long dirtyPriceColors = dirtyFlags & 0x181000L;
        if (dirtyPriceColors != 0L) {
            if (priceRising != 0) {
                lastPriceColor = getColorFromResource(this.volumeText, R.color.quote_red);
            }
            if (priceRising != 0) {
                priceChangeColor = getColorFromResource(this.avgText, R.color.quote_red);
            }
        } else {
            // When neither the trend nor the view model is dirty, both colours fall back to 0.
            // They are then left unwritten because the same mask guards their write.
            priceChangeColor = 0;
            lastPriceColor = 0;
        }
        // Without a position, holdingText shows default_no_data in place of the average price;
        // with one, the value read earlier stands.
        long dirtyTdAvPrice = dirtyFlags & 0x180800L;
        if (dirtyTdAvPrice != 0L) {
            if (!hasPosition) {
                tdAvPrice = this.holdingText.getResources().getString(R.string.default_no_data);
            }
        } else {
            tdAvPrice = null;
        }
        // Without a position, the pnl colour is white. This replaces the 0 left by the skipped
        // sign read.
        long dirtyTdFloatPnlColor = dirtyFlags & 0x180040L;
        if (dirtyTdFloatPnlColor != 0L) {
            if (!hasPosition) {
                tdFloatPnlColor = getColorFromResource(this.profitText, R.color.white);
            }
        } else {
            tdFloatPnlColor = 0;
        }
        // Without a position, profitText shows default_no_data instead of the pnl figure.
        long dirtyTdFloatPnl = dirtyFlags & 0x180001L;
        if (dirtyTdFloatPnl != 0L) {
            if (!hasPosition) {
                tdFloatPnl = this.profitText.getResources().getString(R.string.default_no_data);
            }
        } else {
            tdFloatPnl = null;
        }
        // Gives avgText's text: priceChange when status is 0, otherwise changePercent with its %
        // sign. For example, a status of 1 makes avgText show changePercent.
        long dirtyPriceChangeText = dirtyFlags & 0x1d0108L;
        String priceChangeText;
        if (dirtyPriceChangeText != 0L) {
            priceChangeText = statusIsZero != 0 ? priceChange : changePercent;
        } else {
            priceChangeText = null;
        }
        // Gives tagText's text: volume when mode is 2, otherwise openInterest. This local
        // volumeText hides the view field of the same name, so the view is reached as
        // this.volumeText below.
        long dirtyVolumeText = dirtyFlags & 0x1c8220L;
        String volumeText;
        if (dirtyVolumeText != 0L) {
            volumeText = modeIsTwo != 0 ? volume : openInterest;
        } else {
            volumeText = null;
        }
        long dirtyViewModel = dirtyFlags & 0x180000L;
        String instrumentCode;
        String directionText;
        if (dirtyViewModel != 0L) {
            if (!hasPosition) {
                directionColor = getColorFromResource(this.openText, R.color.white);
            }
            // nameText shows ins for a non-main instrument and rid for a main one. Only the chosen
            // value was read; the other is null.
            instrumentCode = !isMain ? ins : rid;
            // Without a position, openText shows default_no_data; otherwise it shows the view
            // model's directionText.
            directionText = !hasPosition ? this.openText.getResources().getString(R.string.default_no_data) : direction;
        } else {
            directionColor = 0;
            instrumentCode = null;
            directionText = null;
        }
        // changeText shows closeQty with a position and default_no_data without one.
        long dirtyCloseQty = dirtyFlags & 0x180010L;
        if (dirtyCloseQty != 0L) {
            if (!hasPosition) {
                closeQty = this.changeText.getResources().getString(R.string.default_no_data);
            }
        } else {
            closeQty = null;
        }
        // costText shows totalPos with a position and default_no_data without one.
        long dirtyTotalPos = dirtyFlags & 0x1a0000L;
        if (dirtyTotalPos != 0L) {
            if (!hasPosition) {
                totalPos = this.costText.getResources().getString(R.string.default_no_data);
            }
        } else {
            totalPos = null;
        }
        // Every value written in this group is refreshed only when the view model is replaced or a
        // full rebind runs, so one mask guards them all.
        if (dirtyViewModel != 0L) {
            this.topDivider.setVisibility(animViewVisibility);
            ViewBindingAdapter.setBackground(this.swipeMenu, swipeBackground);
            // buyOrderButton is enabled only while the view model has a position.
            this.buyOrderButton.setVEnable(hasPosition);
            this.sellOrderButton.setTypeText(shortText);
            ImageViewBindingAdapter.setImageDrawable(positionMarkView, positionMarkDrawable);
            positionMarkView.setVisibility(positionMarkVisibility);
            this.closeOrderButton.setTypeText(longText);
            TextViewBindingAdapter.setText(this.priceText, sna);
            TextViewBindingAdapter.setText(this.nameText, instrumentCode);
            TextViewBindingAdapter.setText(this.openText, directionText);
            this.openText.setTextColor(directionColor);
        }
        // The five calculator strings go to their views, each under the mask that read it:
        // hintText to buyButton, volumeInput to titleText, displayPrice to buyOrderButton,
        // stopPrice to sellOrderButton and limitPrice to closeOrderButton.
        if ((dirtyFlags & 0x180004L) != 0L) {
            TextViewBindingAdapter.setText(this.buyButton, hintText);
        }
        if ((dirtyFlags & 0x180080L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, volumeInputText);
        }
        if ((dirtyFlags & 0x184000L) != 0L) {
            this.buyOrderButton.setPriceText(displayPriceText);
        }
        if ((dirtyFlags & 0x180400L) != 0L) {
            this.sellOrderButton.setPriceText(stopPriceText);
        }
        if ((dirtyFlags & 0x180002L) != 0L) {
            this.closeOrderButton.setPriceText(limitPriceText);
        }
        if ((dirtyFlags & 0x182000L) != 0L) {
            TextViewBindingAdapter.setText(this.volumeText, lastPriceText);
        }
        // Both colours share the trend mask, so volumeText and avgText always change colour in the
        // same pass.
        if (dirtyPriceColors != 0L) {
            this.volumeText.setTextColor(lastPriceColor);
            this.avgText.setTextColor(priceChangeColor);
        }
        if (dirtyCloseQty != 0L) {
            TextViewBindingAdapter.setText(this.changeText, closeQty);
        }
        if (dirtyTdAvPrice != 0L) {
            TextViewBindingAdapter.setText(this.holdingText, tdAvPrice);
        }
        if (dirtyTdFloatPnl != 0L) {
            TextViewBindingAdapter.setText(this.profitText, tdFloatPnl);
        }
        if (dirtyTdFloatPnlColor != 0L) {
            this.profitText.setTextColor(tdFloatPnlColor);
        }
        if (dirtyTotalPos != 0L) {
            TextViewBindingAdapter.setText(this.costText, totalPos);
        }
        // These writes use the same masks that chose the holding branches. A change to the holding
        // alone therefore rewrites avgText and tagText and no other view.
        if (dirtyPriceChangeText != 0L) {
            TextViewBindingAdapter.setText(this.avgText, priceChangeText);
        }
        if (dirtyVolumeText != 0L) {
            TextViewBindingAdapter.setText(this.tagText, volumeText);
        }
    }

    /**
     * There is no BR class here: the variable is told apart by its type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not consulted. The InstrumentPosition test comes first, so an object of
        // both types would be treated as the view model, and null or any other type returns false.
        if (variable instanceof InstrumentPosition) {
            setViewModel((InstrumentPosition) variable);
            return true;
        } else if (variable instanceof ObservableStatus) {
            setHolding((ObservableStatus) variable);
            return true;
        }
        return false;
    }
}
