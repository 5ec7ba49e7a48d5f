/*
 * Keeps the views of an order-panel layout in step with two variables: a summary object exposing
 * observable status and mode, and an instrument position exposing observable quote, calculator and
 * position fields. setSummary, setOrder and the per-field change handlers only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and recomputes just the values whose masks intersect them. Each observable it
 * reads is registered under a fixed slot n from 0 to 17, and that slot's handler sets bit 1 << n.
 * During a pass, higher bits record which branch each condition took, so only the fields the
 * chosen branch displays are read and observed.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnevex.www.R;
import com.cydedor.db.bean.Instrument;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

/**
 * Extends OrderPanelBinding2, whose fields hold the shared views and the mSummary and mOrder
 * variables. It adds the root layout (slot 0) and positionIcon (slot 8), which the superclass
 * constructor does not receive, plus the dirty-flag bookkeeping that drives executeBindings.
 */
public class OptionItemBinding extends OrderPanelBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes
            = null;
    /**
     * Lists the views that carry an id but no binding expression, each with its index (19 to 28)
     * in the bindings array. mapBindings uses this table to place them in those slots so the
     * constructor can hand them to the superclass by position.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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
     * Bit n for n from 0 to 17 belongs to observer slot n, 0x40000 to the summary variable,
     * 0x80000 to the order variable and 0x100000 to a full invalidation. Higher bits are set only
     * on executeBindings' local copy, to mark branch choices. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    /**
     * Second flag word: invalidateAll and executeBindings clear it, and hasPendingBindings checks
     * it alongside dirtyFlags.
     */
    private long dirtyFlagsHigh = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;
    @NonNull
    private final android.widget.ImageView positionIcon;

    /**
     * mapBindings scans the inflated hierarchy and returns 29 view slots: the views listed in
     * sViewsWithIds at 19 to 28 and the remaining views at 0 to 18.
     */
    public OptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Each index cast here must match the slot mapBindings assigned and the parameter order of the
     * superclass constructor. A wrong index would fail the cast or wire the wrong view.
     */
    private OptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observer slots, matching localFieldId 0 through 17 in onFieldChange
        // and in the updateRegistration calls.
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
        // Each bound view's tag is cleared once the view has been located in the bindings array.
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.swipeLayout.setTag(null);
        this.buyButton.setTag(null);
        this.sellButton.setTag(null);
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.positionIcon = (android.widget.ImageView) bindings[8];
        this.positionIcon.setTag(null);
        this.cancelOrderButton.setTag(null);
        this.quantityText.setTag(null);
        this.timeText.setTag(null);
        this.volumeText.setTag(null);
        this.amountText.setTag(null);
        this.feeText.setTag(null);
        this.profitText.setTag(null);
        this.rateText.setTag(null);
        this.balanceText.setTag(null);
        this.highText.setTag(null);
        this.lowText.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then queues the first
        // complete bind; without it, no view would receive a value until some variable or field
        // changed.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x100000. Every top-level mask in executeBindings includes that bit, so every
     * block runs on the next pass. Assigning rather than OR-ing drops bits already pending, which
     * the full pass covers anyway.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x100000L;
                dirtyFlagsHigh = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while either flag word is nonzero. It reads the flags under the same
     * lock the setters and handlers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlagsHigh != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its id and returns false for any other id, so the caller learns this
     * layout has no such variable. A value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 and 13 are the property ids setSummary and setOrder notify.
        if (7 == variableId) {
            setSummary((ObservableStatus) variable);
        } else if (13 == variableId) {
            setOrder((InstrumentPosition) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores the summary, sets bit 0x40000 and schedules a rebind. That bit appears only in the
     * masks 0x1d8328, 0x1d0108 and 0x1c8220, so a new summary refreshes just highText and lowText.
     */
    @Override
    public void setSummary(@Nullable ObservableStatus Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Stores the order and sets bit 0x80000. That bit sits in 0x180000 and therefore in each
     * top-level mask, so a new order recomputes nearly every view value.
     */
    @Override
    public void setOrder(@Nullable InstrumentPosition Order) {
        this.mOrder = Order;
        synchronized(this) {
            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called with the observer slot of the field that fired, which is the same number passed to
     * updateRegistration in executeBindings. Each slot maps to the handler that marks its own bit;
     * unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderTdFloatPnlField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLimitPriceInput((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeHintText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeQuotePriceChange((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeOrderCloseQtyField((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeQuoteOpenInterest((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeOrderTdFloatPnlPositiveField((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVolumeInput((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeSummaryStatus((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeSummaryMode((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeStopPriceInput((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeOrderTdAvPriceField((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeQuotePriceTrendState((android.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeQuoteLastPrice((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeDisplayPriceInput((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeQuoteVolume((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeQuoteChangePercent((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeOrderTotalPosField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for a whole-value change (field id 0, the id the observable types send
     * from set). Any other id returns false and leaves the flags untouched. Every handler below
     * follows this pattern, with slot n setting bit 1 << n.
     */
    private boolean onChangeOrderTdFloatPnlField(ObservableField<String> orderTdFloatPnlField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLimitPriceInput(ObservableField<String> limitPriceInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintText(ObservableField<String> hintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuotePriceChange(ObservableField<String> quotePriceChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderCloseQtyField(ObservableField<String> orderCloseQtyField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuoteOpenInterest(ObservableField<String> quoteOpenInterest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderTdFloatPnlPositiveField(android.databinding.ObservableBoolean orderTdFloatPnlPositiveField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVolumeInput(ObservableField<String> volumeInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryStatus(android.databinding.ObservableInt summaryStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryMode(android.databinding.ObservableInt summaryMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStopPriceInput(ObservableField<String> stopPriceInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderTdAvPriceField(ObservableField<String> orderTdAvPriceField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuotePriceTrendState(android.databinding.ObservableInt quotePriceTrendState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuoteLastPrice(ObservableField<String> quoteLastPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisplayPriceInput(ObservableField<String> displayPriceInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuoteVolume(ObservableField<String> quoteVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuoteChangePercent(ObservableField<String> quoteChangePercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderTotalPosField(ObservableField<String> orderTotalPosField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in one pass: it recomputes the values whose masks hit the snapshot,
     * then writes only the views whose masks hit it. A mask is the sum of the bits feeding one
     * value. For example, 0x180002 is invalidation plus order plus the limit-price field, so
     * cancelOrderButton's price refreshes when any of the three is pending.
     */
    @Override
    public void executeBindings() {
        // Local copies shadow the fields, so branch bits OR-ed in below never reach the shared
        // flags.
        long dirtyFlags = 0;
        long dirtyFlagsHigh = 0;
        // Taking and clearing the flags inside one lock means a change arriving while views are
        // being written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlagsHigh = this.dirtyFlagsHigh;
            this.dirtyFlagsHigh = 0;
        }
        // Each variable is read once, so every value in this pass comes from the same summary and
        // order objects.
        ObservableStatus summary = this.mSummary;
        InstrumentPosition order = this.mOrder;
        boolean summaryStatusIsZero = false;
        boolean summaryModeIsTwo = false;
        Drawable swipeLayoutBackground = null;
        boolean hasPosition = false;
        boolean isLongSide = false;
        int priceTrendState = 0;
        Instrument info = null;
        boolean priceRising = false;
        boolean isMain = false;
        String limitPriceInput = null;
        String stopPriceInput = null;
        String volumeInput = null;
        String lastPrice = null;
        int positionIconVisibility = 0;
        String hintText = null;
        String displayPriceInput = null;
        int confirmButtonVisibility = 0;
        String shortTypeText = null;
        Drawable positionIconDrawable = null;
        String shortName = null;
        String longTypeText = null;
        InstrumentInfo instrument = null;
        QuoteData quote = null;

        // Summary-driven text also depends on quote fields, because highText and lowText choose
        // between quote values. This mask therefore also includes the price-change, open-interest,
        // volume and change-percent bits.
        if ((dirtyFlags & 0x1d8328L) != 0) {
            // 0x1d0108 combines invalidation, order, summary, change percent, status and price
            // change; any of them can alter the text highText shows.
            if ((dirtyFlags & 0x1d0108L) != 0) {
                ObservableInt summaryStatus = null;
                if (summary != null) {
                    summaryStatus = summary.status;
                }
                // Registering slot 8 with the current status observable makes its later changes
                // arrive in onFieldChange as slot 8, setting bit 0x100. When a new summary
                // arrives, the slot moves to the new object.
                updateRegistration(8, summaryStatus);
                // read summary.status.get() == 0
                summaryStatusIsZero = (summaryStatus != null ? summaryStatus.get() : 0) == 0;
                // A zero status (a missing observable counts as zero) sets 0x4000000000 so the
                // quote block reads priceChange. Any other status sets 0x2000000000 so it reads
                // changePercent. Only the field highText will show is fetched in this pass.
                if((dirtyFlags & 0x1d0108L) != 0) {
                    if(summaryStatusIsZero) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1c8220L) != 0) {
                ObservableInt summaryMode = null;
                if (summary != null) {
                    summaryMode = summary.mode;
                }
                updateRegistration(9, summaryMode);
                // read summary.mode.get() == 2
                summaryModeIsTwo = (summaryMode != null ? summaryMode.get() : 0) == 2;
                // Same pattern for mode. A mode of 2 sets 0x400000000000 to read the quote volume;
                // anything else, including a missing mode read as 0, sets 0x200000000000 to read
                // open interest for lowText.
                if((dirtyFlags & 0x1c8220L) != 0) {
                    if(summaryModeIsTwo) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
            }
        }
        // The mask gathers every order, calculator, position and quote bit, so a single test skips
        // all order work when none of them is pending.
        if ((dirtyFlags & 0x1a7cd7L) != 0) {
            // The calculator is fetched once per pass. Each of its five observables is read only
            // when its own bit, the order bit or invalidation is pending. A null order or
            // calculator leaves the matching text null.
            if ((dirtyFlags & 0x184486L) != 0) {
                TransactionInput avgCalculator = null;
                if (order != null) {
                    // read order.getAvgCalculator()
                    avgCalculator = order.getAvgCalculator();
                }
                // Each calculator value lands on a different view: limitPriceInput on
                // cancelOrderButton, hintText on titleText, volumeInput on priceText,
                // stopPriceInput on sellButton and displayPriceInput on buyButton.
                if ((dirtyFlags & 0x180002L) != 0) {
                    ObservableField<String> limitPriceInputField = null;
                    if (avgCalculator != null) {
                        limitPriceInputField = avgCalculator.limitPriceInput;
                    }
                    updateRegistration(1, limitPriceInputField);
                    if (limitPriceInputField != null) {
                        limitPriceInput = limitPriceInputField.get();
                    }
                }
                if ((dirtyFlags & 0x180004L) != 0) {
                    ObservableField<String> hintTextField = null;
                    if (avgCalculator != null) {
                        hintTextField = avgCalculator.hintText;
                    }
                    updateRegistration(2, hintTextField);
                    if (hintTextField != null) {
                        hintText = hintTextField.get();
                    }
                }
                if ((dirtyFlags & 0x180080L) != 0) {
                    ObservableField<String> volumeInputField = null;
                    if (avgCalculator != null) {
                        volumeInputField = avgCalculator.volumeInput;
                    }
                    updateRegistration(7, volumeInputField);
                    if (volumeInputField != null) {
                        volumeInput = volumeInputField.get();
                    }
                }
                if ((dirtyFlags & 0x180400L) != 0) {
                    ObservableField<String> stopPriceInputField = null;
                    if (avgCalculator != null) {
                        stopPriceInputField = avgCalculator.stopPriceInput;
                    }
                    updateRegistration(10, stopPriceInputField);
                    if (stopPriceInputField != null) {
                        stopPriceInput = stopPriceInputField.get();
                    }
                }
                if ((dirtyFlags & 0x184000L) != 0) {
                    ObservableField<String> displayPriceInputField = null;
                    if (avgCalculator != null) {
                        displayPriceInputField = avgCalculator.displayPriceInput;
                    }
                    updateRegistration(14, displayPriceInputField);
                    if (displayPriceInputField != null) {
                        displayPriceInput = displayPriceInputField.get();
                    }
                }
            }
            // hasPosition gates five position figures. It is re-read whenever the order changes or
            // any of those figures' fields fires. With a null order it stays false and the layout
            // behaves as if there were no position.
            if ((dirtyFlags & 0x1a0851L) != 0) {
                if (order != null) {
                    // read order.hasPosition
                    hasPosition = order.hasPosition;
                }
                // With a position, 0x1000000000000 lets feeText's colour follow the side and
                // 0x10000000000000 loads directionText. Without one, neither is loaded and the
                // placeholder paths below apply.
                if ((dirtyFlags & 0x180000L) != 0) {
                    if(hasPosition) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x1000000000000L;
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x800000000000L;
                            dirtyFlags |= 0x8000000000000L;
                    }
                }
                // Example: with a position and the average-price field pending (0x800), bit
                // 0x10000000 is set and tdAvPriceField is read and registered later. Without a
                // position, 0x8000000 is set instead, the field is left alone, and profitText gets
                // the no-data string.
                if ((dirtyFlags & 0x180800L) != 0) {
                    if(hasPosition) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x180040L) != 0) {
                    if(hasPosition) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // The same choice follows for the profit sign, floating profit, close quantity and
                // total position. Each has its own read bit, which the field-reading block further
                // down tests.
                if ((dirtyFlags & 0x180001L) != 0) {
                    if(hasPosition) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x180010L) != 0) {
                    if(hasPosition) {
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000000L;
                    }
                }
                if ((dirtyFlags & 0x1a0000L) != 0) {
                    if(hasPosition) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }
                }
                // With a position, the swipe layout gets the deep ripple, positionIcon shows and
                // confirmButton hides. Without one, the light ripple, a hidden icon and a visible
                // confirmButton are used.
                if ((dirtyFlags & 0x180000L) != 0) {
                        swipeLayoutBackground = hasPosition ? getDrawableFromResource(swipeLayout, R.drawable.ripple_deep_color) : getDrawableFromResource(swipeLayout, R.drawable.ripple_theme_color_light);
                        positionIconVisibility = hasPosition ? View.VISIBLE : View.GONE;
                        confirmButtonVisibility = hasPosition ? View.GONE : View.VISIBLE;
                }
            }
            // Side and hedge values are read only on order change or invalidation. A null order
            // leaves both sides false and hedge 0.
            if ((dirtyFlags & 0x180000L) != 0) {
                boolean isShortSide = false;
                int hedge = 0;
                if (order != null) {
                    // read order.isShortSide
                    isShortSide = order.isShortSide;
                    // read order.isLongSide
                    isLongSide = order.isLongSide;
                    // read order.getHedge()
                    hedge = order.getHedge();
                }
                if((dirtyFlags & 0x180000L) != 0) {
                    if(isShortSide) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x180000L) != 0) {
                    if(isLongSide) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                // This test sees 0x1000000000000 only because the position block above ran first
                // in the same pass, so the two blocks must keep this order.
                if((dirtyFlags & 0x1000000000000L) != 0) {
                    if(isLongSide) {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                }
                // Each button's label switches to its _add string when the order already holds
                // that side, otherwise the plain string. sellButton carries the short label and
                // cancelOrderButton the long one.
                shortTypeText = isShortSide ? sellButton.getResources().getString(R.string.order_short_add) : sellButton.getResources().getString(R.string.order_short);
                longTypeText = isLongSide ? cancelOrderButton.getResources().getString(R.string.order_long_add) : cancelOrderButton.getResources().getString(R.string.order_long);
                // read order.getHedge() == 51
                boolean isHedge = hedge == 51;
                if((dirtyFlags & 0x180000L) != 0 && !isHedge) {
                        dirtyFlags |= 0x8000000000000000L;
                }
                // A hedge value of 51 selects the hedge icon. Any other value, including the 0 of
                // a null order, selects the ordinary position mark.
                positionIconDrawable = isHedge ? getDrawableFromResource(positionIcon, R.drawable.icon_pos_hedge) : getDrawableFromResource(positionIcon, R.drawable.icon_position_mark);
            }
            // Quote values are reached through order.instrument.quote. Either link may be null,
            // which leaves quote null and the dependent values null or at their defaults.
            if ((dirtyFlags & 0x183000L) != 0) {
                if (order != null) {
                    // read order.instrument
                    instrument = order.instrument;
                }
                if (instrument != null) {
                    // read order.instrument.quote
                    quote = instrument.quote;
                }
                // The trend is read as an int, 0 when no observable exists. It is observed under
                // slot 12 so a tick recolours volumeText and highText.
                if ((dirtyFlags & 0x181000L) != 0) {
                    ObservableInt priceTrendStateField = null;
                    if (quote != null) {
                        priceTrendStateField = quote.priceTrendState;
                    }
                    updateRegistration(12, priceTrendStateField);
                    if (priceTrendStateField != null) {
                        priceTrendState = priceTrendStateField.get();
                    }
                    // read order.instrument.quote.priceTrendState > 0
                    priceRising = priceTrendState > 0;
                    // First split of a three-way colour choice: above 0 sets the rising bits
                    // 0x4000000 and 0x40000000000000. Otherwise it sets the non-rising bits
                    // 0x2000000 and 0x20000000000000, which route through the flat check below.
                    if((dirtyFlags & 0x181000L) != 0) {
                        if(priceRising) {
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x40000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x20000000000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x182000L) != 0) {
                    ObservableField<String> lastPriceField = null;
                    if (quote != null) {
                        lastPriceField = quote.lastPrice;
                    }
                    // Slot 13 follows the last price, which is written to volumeText.
                    updateRegistration(13, lastPriceField);
                    if (lastPriceField != null) {
                        lastPrice = lastPriceField.get();
                    }
                }
                // The instrument info supplies the name for quantityText and the isMain flag,
                // which picks the identifier timeText shows. A null info gives a null name and
                // isMain false.
                if ((dirtyFlags & 0x180000L) != 0) {
                    if (instrument != null) {
                        // read order.instrument.info
                        info = instrument.info;
                    }
                    if (info != null) {
                        shortName = info.sna;
                        isMain = info.isMain;
                    }
                    if((dirtyFlags & 0x180000L) != 0) {
                        if(isMain) {
                                dirtyFlags |= 0x4000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000000L;
                        }
                    }
                }
            }
        }
        String rid = null;
        // rid is fetched only under the main-branch bit, and ins only under the non-main bit
        // below, so only the identifier timeText displays is read.
        if ((dirtyFlags & 0x4000000000000L) != 0 && info != null) {
            rid = info.rid;
        }
        int volumeTextColor = 0;
        int highTextColor = 0;
        // For a non-rising trend, 0 gives white and a negative value gives quote_green. Example:
        // priceTrendState -1 sets 0x2000000, fails priceFlat here and yields quote_green for both
        // views; a value of 3 skips this block and both turn red below.
        if ((dirtyFlags & 0x20000002000000L) != 0) {
            // read order.instrument.quote.priceTrendState == 0
            boolean priceFlat = priceTrendState == 0;
            if((dirtyFlags & 0x2000000L) != 0) {
                if(priceFlat) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x20000000000000L) != 0) {
                if(priceFlat) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            if((dirtyFlags & 0x2000000L) != 0) {
                    volumeTextColor = priceFlat ? getColorFromResource(volumeText, R.color.white) : getColorFromResource(volumeText, R.color.quote_green);
            }
            if((dirtyFlags & 0x20000000000000L) != 0) {
                    highTextColor = priceFlat ? getColorFromResource(highText, R.color.white) : getColorFromResource(highText, R.color.quote_green);
            }
        }
        String ins = null;
        if ((dirtyFlags & 0x2000000000000L) != 0 && info != null) {
            ins = info.ins;
        }
        String priceChange = null;
        String openInterest = null;
        String volume = null;
        String changePercentText = null;
        String directionText = null;
        int rateTextColor = 0;
        String tdFloatPnl = null;
        String closeQty = null;
        String tdAvPrice = null;
        String totalPos = null;
        // Reads the order and quote fields whose branch bits were set above. The mask is the union
        // of those ten read bits, so when no branch needs a value nothing here runs and no field
        // is registered.
        if ((dirtyFlags & 0x510606150000000L) != 0) {
            if ((dirtyFlags & 0x100000000L) != 0) {
                ObservableField<String> tdFloatPnlField = null;
                if (order != null) {
                    tdFloatPnlField = order.tdFloatPnlField;
                }
                updateRegistration(0, tdFloatPnlField);
                if (tdFloatPnlField != null) {
                    tdFloatPnl = tdFloatPnlField.get();
                }
            }
            if ((dirtyFlags & 0x100000000000000L) != 0) {
                ObservableField<String> closeQtyField = null;
                if (order != null) {
                    closeQtyField = order.closeQtyField;
                }
                updateRegistration(4, closeQtyField);
                if (closeQtyField != null) {
                    closeQty = closeQtyField.get();
                }
            }
            // The rate colour follows the sign flag: true gives quote_red, false or a missing flag
            // gives quote_green. This runs only with a position; the no-position white is set
            // further down.
            if ((dirtyFlags & 0x40000000L) != 0) {
                ObservableBoolean tdFloatPnlPositiveField = null;
                if (order != null) {
                    tdFloatPnlPositiveField = order.tdFloatPnlPositiveField;
                }
                updateRegistration(6, tdFloatPnlPositiveField);
                boolean tdFloatPnlPositive = false;
                if (tdFloatPnlPositiveField != null) {
                    tdFloatPnlPositive = tdFloatPnlPositiveField.get();
                }
                if((dirtyFlags & 0x40000000L) != 0) {
                    if(tdFloatPnlPositive) {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000000L;
                    }
                }
                rateTextColor = tdFloatPnlPositive ? getColorFromResource(rateText, R.color.quote_red) : getColorFromResource(rateText, R.color.quote_green);
            }
            // The instrument and quote are fetched again because this block can run in a pass that
            // skipped the earlier quote block. For example, if only the price-change bit 0x8 is
            // pending and the status is zero, 0x4000000000 is set here without 0x183000 being hit.
            if ((dirtyFlags & 0x606000000000L) != 0) {
                if (order != null) {
                    // read order.instrument
                    instrument = order.instrument;
                }
                if (instrument != null) {
                    // read order.instrument.quote
                    quote = instrument.quote;
                }
                // priceChange is read only for a zero status and changePercent otherwise, so at
                // most one of the two is fetched per pass.
                if ((dirtyFlags & 0x4000000000L) != 0) {
                    ObservableField<String> priceChangeField = null;
                    if (quote != null) {
                        priceChangeField = quote.priceChange;
                    }
                    updateRegistration(3, priceChangeField);
                    if (priceChangeField != null) {
                        priceChange = priceChangeField.get();
                    }
                }
                // Open interest and volume follow the mode rule: volume when the mode is 2, open
                // interest otherwise.
                if ((dirtyFlags & 0x200000000000L) != 0) {
                    ObservableField<String> openInterestField = null;
                    if (quote != null) {
                        openInterestField = quote.openInterest;
                    }
                    updateRegistration(5, openInterestField);
                    if (openInterestField != null) {
                        openInterest = openInterestField.get();
                    }
                }
                if ((dirtyFlags & 0x400000000000L) != 0) {
                    ObservableField<String> volumeField = null;
                    if (quote != null) {
                        volumeField = quote.volume;
                    }
                    updateRegistration(15, volumeField);
                    if (volumeField != null) {
                        volume = volumeField.get();
                    }
                }
                if ((dirtyFlags & 0x2000000000L) != 0) {
                    ObservableField<String> changePercentField = null;
                    if (quote != null) {
                        changePercentField = quote.changePercent;
                    }
                    updateRegistration(16, changePercentField);
                    // read order.instrument.quote.changePercent + "%"
                    changePercentText = (changePercentField != null ? changePercentField.get() : null) + "%";
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                ObservableField<String> tdAvPriceField = null;
                if (order != null) {
                    tdAvPriceField = order.tdAvPriceField;
                }
                updateRegistration(11, tdAvPriceField);
                if (tdAvPriceField != null) {
                    tdAvPrice = tdAvPriceField.get();
                }
            }
            // directionText is loaded only with a position, the only case in which feeText
            // displays it.
            if ((dirtyFlags & 0x10000000000000L) != 0 && order != null) {
                // read order.directionText
                directionText = order.directionText;
            }
            if ((dirtyFlags & 0x400000000000000L) != 0) {
                ObservableField<String> totalPosField = null;
                if (order != null) {
                    totalPosField = order.totalPosField;
                }
                updateRegistration(17, totalPosField);
                if (totalPosField != null) {
                    totalPos = totalPosField.get();
                }
            }
        }
        int feeTextColor = 0;
        // With a position, feeText is quote_red on the long side and quote_green otherwise;
        // without one it is set to white further down.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
                feeTextColor = isLongSide ? getColorFromResource(feeText, R.color.quote_red) : getColorFromResource(feeText, R.color.quote_green);
        }
        // Completes the trend colour: a rising trend overrides both colours with quote_red. When
        // the trend mask is clear the colours reset to 0, but their setters use the same mask, so
        // the reset never reaches the views.
        if ((dirtyFlags & 0x181000L) != 0) {
            if (priceRising) {
                volumeTextColor = getColorFromResource(volumeText, R.color.quote_red);
            }
            if (priceRising) {
                highTextColor = getColorFromResource(highText, R.color.quote_red);
            }
        } else {
            highTextColor = 0;
            volumeTextColor = 0;
        }
        // without a position the fields show the "no data" placeholder
        if ((dirtyFlags & 0x180800L) != 0) {
            if (!hasPosition) {
                tdAvPrice = profitText.getResources().getString(R.string.default_no_data);
            }
        } else {
            // Each else branch here resets a value whose mask is clear. The matching setter below
            // tests the same mask, so nothing is written in that case.
            tdAvPrice = null;
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            if (!hasPosition) {
                rateTextColor = getColorFromResource(rateText, R.color.white);
            }
        } else {
            rateTextColor = 0;
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            if (!hasPosition) {
                tdFloatPnl = rateText.getResources().getString(R.string.default_no_data);
            }
        } else {
            tdFloatPnl = null;
        }
        String highTextValue = null;
        // A zero status shows the price change; any other status shows the change percent with a
        // percent sign appended.
        if ((dirtyFlags & 0x1d0108L) != 0) {
            highTextValue = summaryStatusIsZero ? priceChange : changePercentText;
        }
        String lowTextValue = null;
        // Mode 2 shows the quote volume; any other mode shows open interest.
        if ((dirtyFlags & 0x1c8220L) != 0) {
            lowTextValue = summaryModeIsTwo ? volume : openInterest;
        }
        String timeTextValue = null;
        String feeTextValue = null;
        // Without a position, feeText shows the no-data string in white; with one, it shows
        // directionText coloured by side.
        if ((dirtyFlags & 0x180000L) != 0) {
            if (!hasPosition) {
                feeTextColor = getColorFromResource(feeText, R.color.white);
            }
            // A main instrument shows rid and any other shows ins, matching the branch bits set
            // from isMain.
            timeTextValue = !isMain ? ins : rid;
            feeTextValue = !hasPosition ? feeText.getResources().getString(R.string.default_no_data) : directionText;
        } else {
            feeTextColor = 0;
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            if (!hasPosition) {
                closeQty = amountText.getResources().getString(R.string.default_no_data);
            }
        } else {
            closeQty = null;
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            if (!hasPosition) {
                totalPos = balanceText.getResources().getString(R.string.default_no_data);
            }
        } else {
            totalPos = null;
        }
        // Writes use the same grouping as the reads: each view is touched only when its mask
        // intersects the snapshot, so an unrelated change leaves every other view as it was.
        if ((dirtyFlags & 0x180000L) != 0) {
            this.confirmButton.setVisibility(confirmButtonVisibility);
            ViewBindingAdapter.setBackground(this.swipeLayout, swipeLayoutBackground);
            // buyButton is enabled only while there is a position.
            this.buyButton.setVEnable(hasPosition);
            this.sellButton.setTypeText(shortTypeText);
            ImageViewBindingAdapter.setImageDrawable(this.positionIcon, positionIconDrawable);
            this.positionIcon.setVisibility(positionIconVisibility);
            this.cancelOrderButton.setTypeText(longTypeText);
            TextViewBindingAdapter.setText(this.quantityText, shortName);
            TextViewBindingAdapter.setText(this.timeText, timeTextValue);
            TextViewBindingAdapter.setText(this.feeText, feeTextValue);
            this.feeText.setTextColor(feeTextColor);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, hintText);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, volumeInput);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            this.buyButton.setPriceText(displayPriceInput);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            this.sellButton.setPriceText(stopPriceInput);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            this.cancelOrderButton.setPriceText(limitPriceInput);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            TextViewBindingAdapter.setText(this.volumeText, lastPrice);
        }
        // Both colours share the trend mask, although highText's text follows the summary mask
        // further down.
        if ((dirtyFlags & 0x181000L) != 0) {
            this.volumeText.setTextColor(volumeTextColor);
            this.highText.setTextColor(highTextColor);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, closeQty);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            TextViewBindingAdapter.setText(this.profitText, tdAvPrice);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            TextViewBindingAdapter.setText(this.rateText, tdFloatPnl);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            this.rateText.setTextColor(rateTextColor);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            TextViewBindingAdapter.setText(this.balanceText, totalPos);
        }
        // highText and lowText are the only views driven by the summary as well as by the quote.
        if ((dirtyFlags & 0x1d0108L) != 0) {
            TextViewBindingAdapter.setText(this.highText, highTextValue);
        }
        if ((dirtyFlags & 0x1c8220L) != 0) {
            TextViewBindingAdapter.setText(this.lowText, lowTextValue);
        }
    }
}
