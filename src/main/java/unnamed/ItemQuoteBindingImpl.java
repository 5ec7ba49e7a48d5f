/*
 * Binds an InstrumentInfo and an ObservableStatus onto a swipeable quote row: instrument name,
 * last price, a change figure and a volume-or-open-interest figure colored by price trend, plus an
 * add/remove-optional button. Setters and observable callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, reads only
 * the inputs the bits mark as changed, re-registers listeners on the observables it reads, and
 * writes only the affected views. Some decisions add derived bits above 0x800 to its local copy,
 * so later steps know which quote fields and colors to read.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnevex.www.R;
import com.cydedor.db.bean.Instrument;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

/**
 * Concrete binding whose views are resolved by slot index in the constructor; the two variables
 * instrumentInfo and viewModel are inherited fields that the overriding setters below replace.
 */
public class ItemQuoteBindingImpl extends SwipeInstrumentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views with no binding expression to slots 6 through 12 of the 13-slot
     * array that mapBindings fills; slot 0 is the root and slots 1 to 5 are the views written by
     * executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_content, 6);
        sViewsWithIds.put(R.id.ll_child_content, 7);
        sViewsWithIds.put(R.id.ll_shadow, 8);
        sViewsWithIds.put(R.id.ll_shadow_bottom, 9);
        sViewsWithIds.put(R.id.anim_view, 10);
        sViewsWithIds.put(R.id.right_menu, 11);
        sViewsWithIds.put(R.id.btn_one_key_trade, 12);
    }
    /**
     * Bit set of pending changes. Bits 0x1 to 0x100 match observable slots 0 to 8 (status, mode,
     * priceTrendState, openInterest, changePercent, volume, isOptional, lastPrice, priceChange),
     * 0x200 is instrumentInfo, 0x400 is viewModel and 0x800 is a full invalidate. Starting at -1
     * makes hasPendingBindings report true before the first pass.
     */
    private long mDirtyFlags = -1;

    public ItemQuoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns 13 views indexed by slot, which the private
        // constructor casts into the inherited view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemQuoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, ids 0 to 8, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 9
            , (android.view.View) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags on the bound views once they have been looked up.
        this.leftButton.setTag(null);
        this.swipeMenuLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings compute every view and register every observable.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x800 is part of each input mask tested in
                // executeBindings, so this bit alone makes the next pass refresh every view.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the initial -1, means a rebind is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setInstrumentInfo(@Nullable InstrumentInfo instrumentInfo) {
        // The reference is stored before 0x200 is marked, so the pass started by requestRebind
        // reads the new object. 0x200 is in every mask that reads from instrumentInfo, so name,
        // price, trend, optional state and both quote columns are recomputed.
        this.instrumentInfo = instrumentInfo;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ObservableStatus viewModel) {
        // 0x400 is in both viewModel masks (0xf11 and 0xe2a), so status and mode are re-read and
        // re-registered on the next pass.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case
        // casts to the type registered there; an unknown slot returns false and nothing is
        // rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelMode((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePriceTrendState((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeOpenInterest((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeChangePercent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVolume((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeOptional((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeLastPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePriceChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets only its own bit and returns true, which makes the base class
     * request a rebind; a callback with any fieldId other than 0 is ignored and returns false.
     */
    private boolean onChangeViewModelStatus(android.databinding.ObservableInt viewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMode(android.databinding.ObservableInt viewModelMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceTrendState(android.databinding.ObservableInt priceTrendState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOpenInterest(android.databinding.ObservableField<java.lang.String> openInterest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangePercent(android.databinding.ObservableField<java.lang.String> changePercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVolume(android.databinding.ObservableField<java.lang.String> volume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptional(android.databinding.ObservableBoolean isOptional, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastPrice(android.databinding.ObservableField<java.lang.String> lastPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceChange(android.databinding.ObservableField<java.lang.String> priceChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a change that lands during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass on one pair of variable objects even if a setter runs
        // meanwhile.
        InstrumentInfo info = instrumentInfo;
        ObservableStatus model = viewModel;
        QuoteData quoteData;
        int priceTrend;
        boolean rising;
        String lastPriceText;
        String insText;
        Drawable optionalBackground;
        String optionalText;

        // 0xac4 covers the inputs read through instrumentInfo: priceTrendState (0x4), isOptional
        // (0x40), lastPrice (0x80), instrumentInfo itself and a full invalidate.
        if ((dirtyFlags & 0xac4L) != 0) {
            // 0xa84 drops isOptional, because only the trend and the last price need info.quote
            // here.
            if ((dirtyFlags & 0xa84L) != 0) {
                if (info != null) {
                    // read info.quote
                    quoteData = info.quote;
                } else {
                    quoteData = null;
                }

                if ((dirtyFlags & 0xa04L) != 0) {
                    ObservableInt priceTrendState;
                    if (quoteData != null) {
                        // read info.quote.priceTrendState
                        priceTrendState = quoteData.priceTrendState;
                    } else {
                        priceTrendState = null;
                    }
                    // Re-points slot 2 at the current trend observable, so a later set() on it
                    // arrives as onFieldChange(2) and bit 0x4.
                    updateRegistration(2, priceTrendState);
                    if (priceTrendState != null) {
                        priceTrend = priceTrendState.get();
                    } else {
                        priceTrend = 0;
                    }
                    // Only a strictly positive trend counts as rising. The derived bits record the
                    // color branch: trend 3 sets 0x80000 and 0x2000000, while trend 0 or -3 sets
                    // 0x40000 and 0x1000000 for the non-rising color step below.
                    rising = priceTrend > 0;
                    if (rising) {
                        dirtyFlags |= 0x80000L | 0x2000000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x1000000L;
                    }
                } else {
                    priceTrend = 0;
                    rising = false;
                }

                if ((dirtyFlags & 0xa80L) != 0) {
                    ObservableField<String> lastPrice;
                    if (quoteData != null) {
                        // read info.quote.lastPrice
                        lastPrice = quoteData.lastPrice;
                    } else {
                        lastPrice = null;
                    }
                    // Slot 7 follows the current lastPrice object, so a price tick alone re-runs
                    // just the subtitle path (mask 0xa80).
                    updateRegistration(7, lastPrice);
                    if (lastPrice != null) {
                        lastPriceText = lastPrice.get();
                    } else {
                        lastPriceText = null;
                    }
                } else {
                    lastPriceText = null;
                }
            } else {
                quoteData = null;
                lastPriceText = null;
                priceTrend = 0;
                rising = false;
            }

            // The instrument name is not observable, so it changes only through setInstrumentInfo
            // or invalidateAll (mask 0xa00).
            if ((dirtyFlags & 0xa00L) != 0) {
                Instrument instrument;
                if (info != null) {
                    // read info.info
                    instrument = info.info;
                } else {
                    instrument = null;
                }
                if (instrument != null) {
                    // read info.info.ins
                    insText = instrument.ins;
                } else {
                    insText = null;
                }
            } else {
                insText = null;
            }

            if ((dirtyFlags & 0xa40L) != 0) {
                ObservableBoolean isOptional;
                if (info != null) {
                    // read info.isOptional
                    isOptional = info.isOptional;
                } else {
                    isOptional = null;
                }
                // A missing isOptional counts as false, so the button then shows the add
                // background and text.
                updateRegistration(6, isOptional);
                boolean optional;
                if (isOptional != null) {
                    optional = isOptional.get();
                } else {
                    optional = false;
                }
                if (optional) {
                    dirtyFlags |= 0x20000L | 0x200000L;
                } else {
                    dirtyFlags |= 0x10000L | 0x100000L;
                }
                if (optional) {
                    // Drawable and string are both looked up through leftButton, so they come from
                    // that view's resources.
                    optionalBackground = getDrawableFromResource(leftButton, R.drawable.delete_optional_bg);
                } else {
                    optionalBackground = getDrawableFromResource(leftButton, R.drawable.add_optional_bg);
                }
                if (optional) {
                    optionalText = leftButton.getResources().getString(R.string.delete_option);
                } else {
                    optionalText = leftButton.getResources().getString(R.string.add_option);
                }
            } else {
                optionalText = null;
                optionalBackground = null;
            }
        } else {
            quoteData = null;
            lastPriceText = null;
            optionalText = null;
            insText = null;
            optionalBackground = null;
            priceTrend = 0;
            rising = false;
        }

        boolean statusIsZero;
        boolean modeIsTwo;
        // 0xf3b gathers every input of the change and volume columns: status, mode, the four quote
        // strings, both variables and a full invalidate.
        if ((dirtyFlags & 0xf3bL) != 0) {
            // 0xf11 is the change column: status, changePercent, priceChange, both variables and
            // invalidate. A change to any of them re-evaluates status so the right string is
            // chosen.
            if ((dirtyFlags & 0xf11L) != 0) {
                ObservableInt viewModelStatus;
                if (model != null) {
                    // read viewModel.status
                    viewModelStatus = model.status;
                } else {
                    viewModelStatus = null;
                }
                updateRegistration(0, viewModelStatus);
                // A missing status counts as 0, so the row then shows priceChange instead of changePercent.
                statusIsZero = (viewModelStatus != null ? viewModelStatus.get() : 0) == 0;
                if (statusIsZero) {
                    // 0x8000 asks the quote step below to read priceChange, and 0x4000 asks it to
                    // read changePercent; exactly one of them is set.
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            } else {
                statusIsZero = false;
            }

            // 0xe2a is the volume column: mode, volume, openInterest, both variables and
            // invalidate.
            if ((dirtyFlags & 0xe2aL) != 0) {
                ObservableInt viewModelMode;
                if (model != null) {
                    // read viewModel.mode
                    viewModelMode = model.mode;
                } else {
                    viewModelMode = null;
                }
                updateRegistration(1, viewModelMode);
                // A missing mode counts as 0 (not 2), so the volume column then shows the open
                // interest.
                modeIsTwo = (viewModelMode != null ? viewModelMode.get() : 0) == 2;
                if (modeIsTwo) {
                    // 0x8000000 requests the volume read and 0x4000000 the open-interest read.
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            } else {
                modeIsTwo = false;
            }
        } else {
            statusIsZero = false;
            modeIsTwo = false;
        }

        String updownText;
        String volumeText;
        String priceChangeText;
        String openInterestText;
        // The quote's openInterest, changePercent, volume and priceChange are read only when a status or mode
        // branch selected them.
        if ((dirtyFlags & 0xc00c000L) != 0) {
            // quoteData is read again because it is null when the first block skipped its quote
            // read, for example when only status changed.
            if (info != null) {
                // read info.quote
                quoteData = info.quote;
            }

            if ((dirtyFlags & 0x4000000L) != 0) {
                ObservableField<String> openInterest;
                if (quoteData != null) {
                    // read info.quote.openInterest
                    openInterest = quoteData.openInterest;
                } else {
                    openInterest = null;
                }
                updateRegistration(3, openInterest);
                if (openInterest != null) {
                    openInterestText = openInterest.get();
                } else {
                    openInterestText = null;
                }
            } else {
                openInterestText = null;
            }

            if ((dirtyFlags & 0x4000L) != 0) {
                ObservableField<String> changePercent;
                if (quoteData != null) {
                    // read info.quote.changePercent
                    changePercent = quoteData.changePercent;
                } else {
                    changePercent = null;
                }
                updateRegistration(4, changePercent);
                // The percent sign is appended only to a non-null string; a null field or value
                // leaves the text null.
                updownText = changePercent != null && changePercent.get() != null ? changePercent.get() + "%" : null;
            } else {
                updownText = null;
            }

            if ((dirtyFlags & 0x8000000L) != 0) {
                ObservableField<String> volume;
                if (quoteData != null) {
                    // read info.quote.volume
                    volume = quoteData.volume;
                } else {
                    volume = null;
                }
                updateRegistration(5, volume);
                if (volume != null) {
                    volumeText = volume.get();
                } else {
                    volumeText = null;
                }
            } else {
                volumeText = null;
            }

            if ((dirtyFlags & 0x8000L) != 0) {
                ObservableField<String> priceChange;
                if (quoteData != null) {
                    // read info.quote.priceChange
                    priceChange = quoteData.priceChange;
                } else {
                    priceChange = null;
                }
                updateRegistration(8, priceChange);
                if (priceChange != null) {
                    priceChangeText = priceChange.get();
                } else {
                    priceChangeText = null;
                }
            } else {
                priceChangeText = null;
            }
        } else {
            openInterestText = null;
            updownText = null;
            priceChangeText = null;
            volumeText = null;
        }

        int changeColor;
        int rateColor;
        // Runs only when the trend step chose the non-rising branch, so with trend -2 trendIsZero
        // is false and the green resource is used for both texts.
        if ((dirtyFlags & 0x1040000L) != 0) {
            boolean trendIsZero = priceTrend == 0;
            if ((dirtyFlags & 0x40000L) != 0) {
                if (trendIsZero) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (trendIsZero) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }

            // unchanged price shows white, falling price shows green
            if ((dirtyFlags & 0x40000L) != 0) {
                if (trendIsZero) {
                    changeColor = getColorFromResource(subtitleText, R.color.white);
                } else {
                    changeColor = getColorFromResource(subtitleText, R.color.quote_green);
                }
            } else {
                // Left 0 when the trend is rising; the colorFlags step below then sets red.
                changeColor = 0;
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (trendIsZero) {
                    rateColor = getColorFromResource(this.priceText, R.color.white);
                } else {
                    rateColor = getColorFromResource(this.priceText, R.color.quote_green);
                }
            } else {
                rateColor = 0;
            }
        } else {
            rateColor = 0;
            changeColor = 0;
        }

        // updownText shows priceChange when status is 0; otherwise it shows changePercent with "%". Example:
        // status 1 and changePercent "3.5" give "3.5%".
        long rateTextFlags = dirtyFlags & 0xf11L;
        // When no status-related input changed, updownText is discarded and priceText is not
        // written.
        if (rateTextFlags != 0) {
            if (statusIsZero) {
                updownText = priceChangeText;
            }
        } else {
            updownText = null;
        }

        long colorFlags = dirtyFlags & 0xa04L;
        // colorFlags reuses the trend mask 0xa04, so colors are written only when the trend or
        // instrumentInfo changed; for a non-rising trend the colors from the step above are kept.
        if (colorFlags != 0) {
            // rising price shows red
            if (rising) {
                changeColor = getColorFromResource(subtitleText, R.color.quote_red);
            }
            if (rising) {
                rateColor = getColorFromResource(this.priceText, R.color.quote_red);
            }
        } else {
            rateColor = 0;
            changeColor = 0;
        }

        // When no mode-related input changed, the column text stays null and changeText is not
        // written.
        long volumeTextFlags = dirtyFlags & 0xe2aL;
        // Mode 2 shows the volume; any other mode shows the open interest.
        String volumeColumnText = volumeTextFlags != 0 ? (modeIsTwo ? volumeText : openInterestText) : null;

        // Each view write is guarded by the same mask that computed its value, so a view whose
        // inputs did not change keeps its old content.
        if ((dirtyFlags & 0xa40L) != 0) {
            ViewBindingAdapter.setBackground(this.leftButton, optionalBackground);
            TextViewBindingAdapter.setText(this.leftButton, optionalText);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, insText);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, lastPriceText);
        }
        if (colorFlags != 0) {
            // Both colors are written together, since one trend value drives subtitleText and
            // priceText alike.
            this.subtitleText.setTextColor(changeColor);
            this.priceText.setTextColor(rateColor);
        }
        if (rateTextFlags != 0) {
            TextViewBindingAdapter.setText(this.priceText, updownText);
        }
        if (volumeTextFlags != 0) {
            TextViewBindingAdapter.setText(this.changeText, volumeColumnText);
        }
    }

    /**
     * There is no BR class here: the variable is told apart by its type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not consulted. A null or any other type returns false and leaves both
        // variables unchanged.
        if (variable instanceof InstrumentInfo) {
            setInstrumentInfo((InstrumentInfo) variable);
            return true;
        } else if (variable instanceof ObservableStatus) {
            setViewModel((ObservableStatus) variable);
            return true;
        }
        return false;
    }
}
