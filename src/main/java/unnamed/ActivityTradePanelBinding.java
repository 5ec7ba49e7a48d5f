/*
 * Binds a trading panel layout to one InstrumentPosition. The quote fields of its instrument fill
 * the price and volume text views, the fields of its average calculator fill the order buttons and
 * the input labels, and its side flags choose the order button captions. Each observable field
 * that is read sits in one of seventeen registration slots. A change reported through
 * onFieldChange sets that field's bit in mDirtyFlags, setNavData sets bit 17, and invalidateAll
 * resets the mask to bit 18. executeBindings takes and clears the mask, re-reads and re-registers
 * only the groups whose bits are set, writes only the affected views, and uses the price trend
 * state to choose white, green or red text for four views.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.ObservableField;
import android.databinding.DataBindingComponent;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alnevex.www.R;
import com.test.iAppTrade.custom.view.CommonNavTitle;
import com.test.iAppTrade.custom.view.MonitorableHorizontalScrollView;
import com.test.iAppTrade.custom.view.OrderButton;
import com.test.iAppTrade.custom.view.RHRadioButton;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

/**
 * Binds the layout's variable, an InstrumentPosition stored in navData, to views it inherits from
 * TradeMainBinding and to nine views it holds as its own fields, driven by a bit mask of pending
 * changes.
 */
public class ActivityTradePanelBinding extends TradeMainBinding {

    /**
     * The layout pulls in no included layouts, so no included bindings are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 17 to 42 of the bindings array, for views that carry an id but no
     * binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0 to 16 mark a changed observable field in the slot of the same number, bit 17 marks a
     * new navData, and bit 18 requests a full rebind. The value -1 only lasts until the
     * constructor calls invalidateAll, which replaces it with bit 18 alone.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root layout of the panel, taken from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Shows the price change and change percent text, colored by the price trend state.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Shows the first ask price, colored by the price trend state.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Shows the first ask volume, with no trend color.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Shows the first bid price, colored by the price trend state.
     */
    @NonNull
    private final TextView mboundView5;
    /**
     * Shows the first bid volume.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Shows the highest and lowest price joined by a slash.
     */
    @NonNull
    private final TextView mboundView7;
    /**
     * Shows the traded volume.
     */
    @NonNull
    private final TextView mboundView8;
    /**
     * Shows the open interest.
     */
    @NonNull
    private final TextView mboundView9;

    static {
        // Slots 17 to 42 come after the bound views in slots 0 to 16, so the 43 slots cover every
        // mapped view exactly once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_title, 17);
        sViewsWithIds.put(R.id.ll_account, 18);
        sViewsWithIds.put(R.id.tv_balance, 19);
        sViewsWithIds.put(R.id.tv_available, 20);
        sViewsWithIds.put(R.id.tv_margin, 21);
        sViewsWithIds.put(R.id.ll_market_data, 22);
        sViewsWithIds.put(R.id.tv_ask_price, 23);
        sViewsWithIds.put(R.id.tv_bid_price, 24);
        sViewsWithIds.put(R.id.ll_trade_panel_traditional, 25);
        sViewsWithIds.put(R.id.rb_buy, 26);
        sViewsWithIds.put(R.id.rb_sell, 27);
        sViewsWithIds.put(R.id.rb_open, 28);
        sViewsWithIds.put(R.id.rb_close, 29);
        sViewsWithIds.put(R.id.rb_close_today, 30);
        sViewsWithIds.put(R.id.rb_Spe, 31);
        sViewsWithIds.put(R.id.rb_hedge, 32);
        sViewsWithIds.put(R.id.tv_order, 33);
        sViewsWithIds.put(R.id.ll_trade_panel_three, 34);
        sViewsWithIds.put(R.id.ll_input, 35);
        sViewsWithIds.put(R.id.tab_layout_transaction, 36);
        sViewsWithIds.put(R.id.tab_position, 37);
        sViewsWithIds.put(R.id.tab_withdraw, 38);
        sViewsWithIds.put(R.id.tab_order, 39);
        sViewsWithIds.put(R.id.tab_trade, 40);
        sViewsWithIds.put(R.id.h_scroll, 41);
        sViewsWithIds.put(R.id.recycler_view, 42);
    }

    /**
     * Builds the binding for an inflated root view by first collecting the views it needs into an
     * array.
     */
    public ActivityTradePanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 43 matches the highest slot in sViewsWithIds, 42, plus one, so mapBindings can place
        // each view at its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    /**
     * Hands each slot of the mapped array to the base class or to this class's own fields, then
     * schedules the first full bind.
     */
    private ActivityTradePanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the number of observable registration slots, 0 to 16, that updateRegistration
        // and onFieldChange use. The casts must match the view types at those slots in the layout,
        // or construction fails with a ClassCastException.
        super(bindingComponent, root, 17
                , (CommonNavTitle) bindings[17]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (MonitorableHorizontalScrollView) bindings[41]
                , (LinearLayout) bindings[18]
                , (OrderButton) bindings[16]
                , (LinearLayout) bindings[35]
                , (OrderButton) bindings[14]
                , (LinearLayout) bindings[22]
                , (OrderButton) bindings[15]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[25]
                , (RadioButton) bindings[26]
                , (RadioButton) bindings[29]
                , (RHRadioButton) bindings[30]
                , (RadioButton) bindings[32]
                , (RadioButton) bindings[28]
                , (RadioButton) bindings[27]
                , (RadioButton) bindings[31]
                , (RecyclerView) bindings[42]
                , (TabLayout) bindings[36]
                , (TabItem) bindings[39]
                , (TabItem) bindings[37]
                , (TabItem) bindings[40]
                , (TabItem) bindings[38]
                , (TextView) bindings[23]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[24]
                , (TextView) bindings[1]
                , (TextView) bindings[21]
                , (TextView) bindings[33]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
        );
        // Clears the tags that the layout used to mark bound views, so these views no longer carry
        // binding markers once they are mapped.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.buyButton.setTag(null);
        this.sellButton.setTag(null);
        this.ordersButton.setTag(null);
        // Slot 0 is the root LinearLayout. It is kept so that its tag can be cleared like the
        // other bound views.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.labelFive.setTag(null);
        this.labelEight.setTag(null);
        this.labelNine.setTag(null);
        // Tags the root so the binding can later be found again from its view.
        setRootTag(root);
        // 指定更新 dirtyFlag 的动作
        invalidateAll();
    }

    // 标志全部数据为 dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any single-field bits. That is enough because bit
            // 18 is part of every mask tested in executeBindings, so the next pass refreshes every
            // view.
            mDirtyFlags = 0x40000L;
        }
        // Only schedules the pass. The views change when executeBindings runs.
        requestRebind();
    }

    /**
     * 有数据变化需要更新时
     */
    @Override
    public boolean hasPendingBindings() {
        // The read happens under the same lock that executeBindings uses to take and clear the
        // mask, so it never sees a half-finished swap.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores a new position and marks it dirty. Passing null is accepted, and every view then
     * shows its empty or default value on the next pass.
     */
    @Override
    public void setNavData(@Nullable InstrumentPosition navData) {
        // The field is written before the bit is set, so a pass that sees bit 17 also sees the new
        // position.
        this.navData = navData;
        synchronized(this) {
            // Bit 17 belongs to the 0x6xxxx masks, so every read in executeBindings runs again,
            // including the re-registration of all seventeen fields against the new objects.
            mDirtyFlags |= 0x20000L;
        }
        // Tells observers of this binding that property id 9 changed.
        notifyPropertyChanged(9);
        // Schedules executeBindings. Several calls before it runs collapse into one pass, because
        // they only OR bits into the same mask.
        super.requestRebind();
    }

    /**
     * Called when an observable registered in slot localFieldId reports a change. It routes to the
     * handler for that slot, and a true result lets the base class schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers must match the first argument of each updateRegistration call in
        // executeBindings. For example, slot 4 is registered with lastPrice and is handled by
        // onChangeLastPrice.
        switch (localFieldId) {
            case 0 :
                return onChangeOpenInterest((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeHighestPrice((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDisplayPriceInput((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeBidVolume1((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeLastPrice((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeLimitPriceInput((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeChangePercent((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeVolume((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeVolumeInput((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeBidPrice1((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeAskVolume1((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeHintText((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangePriceChange((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeLowestPrice((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeAskPrice1((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangePriceTrendState((ObservableInt) object, fieldId);
            case 16 :
                return onChangeStopPriceInput((ObservableField<String>) object, fieldId);
        }
        // A slot outside 0 to 16 is ignored, and no rebind is requested.
        return false;
    }
    /**
     * Each handler below follows one pattern. A fieldId of 0, which is what ObservableField and
     * ObservableInt report when their value is set, ORs the slot's bit into mDirtyFlags and
     * returns true. Any other fieldId is ignored.
     */
    private boolean onChangeOpenInterest(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0 is tested by mask 0x60001, which refreshes only mboundView9.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHighestPrice(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 1 shares mask 0x62002 with lowestPrice, because both feed the single
                    // high/low text.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDisplayPriceInput(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 2 drives only the price text of buyButton.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBidVolume1(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 3 drives only mboundView6.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLastPrice(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 4 drives only labelFive's text, not its color.
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLimitPriceInput(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 5 drives only the price text of sellButton.
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeChangePercent(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 6 shares mask 0x61040 with priceChange.
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVolume(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 7 drives only mboundView8.
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVolumeInput(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 8 drives both subtitleText and labelNine.
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBidPrice1(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 9 drives mboundView5's text. Its color depends on bit 15.
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAskVolume1(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 10 drives only mboundView4.
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHintText(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 11 drives both titleText and labelEight.
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePriceChange(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 12 shares mask 0x61040 with changePercent.
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLowestPrice(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 13 shares mask 0x62002 with highestPrice.
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAskPrice1(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 14 drives mboundView3's text.
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePriceTrendState(ObservableInt field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 15 recolors four views: mboundView2, mboundView3, mboundView5 and
                    // labelFive.
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStopPriceInput(ObservableField<String> field, int fieldId)  {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 16 drives only the price text of ordersButton.
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the pending bits into view updates. For example, a lastPrice change sets bit 4. The
     * quote block then runs because 0x6f6db includes 0x10, but only its 0x60010 branch reads a
     * value, and only labelFive's text is written. The calculator and color blocks are skipped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // 确保执行期间相关数据不会修改
        synchronized(this) {
            // Taking and clearing the mask in one locked step means a change reported during this
            // pass sets a fresh bit and leads to another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one position, even if setNavData runs meanwhile.
        InstrumentPosition navData = this.navData;
        java.lang.String shortOrderText = null;
        java.lang.String longOrderText = null;
        java.lang.String openInterestText = null;
        java.lang.String highLowPriceText = null;
        java.lang.String bidVolumeText = null;
        java.lang.String lastPriceText = null;
        java.lang.String priceChangeText = null;
        java.lang.String volumeText = null;
        java.lang.String bidPriceText = null;
        java.lang.String askVolumeText = null;
        java.lang.String askPriceText = null;
        // Zero is both the default for a missing quote and the trend value that selects white
        // text.
        int priceTrendState = 0;
        boolean priceTrendStateZero = false;
        java.lang.String displayPriceText = null;
        java.lang.String limitPriceText = null;
        java.lang.String volumeInputText = null;
        java.lang.String hintText = null;
        java.lang.String stopPriceText = null;

        // 如果 dirty flag 影响到了该 UI，就会被执行。
        if ((dirtyFlags & 0x7ffffL) != 0) {

            // Runs on a new navData (bit 17) or a full rebind (bit 18). The side flags have no
            // observable of their own, so they refresh only then.
            if ((dirtyFlags & 0x60000L) != 0) {

                    // read navData.isShortSide
                    boolean navDataIsShortSide = false;
                    // read navData.isLongSide
                    boolean navDataIsLongSide = false;

                // With no position, both flags stay false, so the captions fall back to the plain
                // long and short strings.
                if (navData != null) {
                    navDataIsShortSide = navData.isShortSide;
                    navDataIsLongSide = navData.isLongSide;
                }
                if((dirtyFlags & 0x60000L) != 0) {
                    if(navDataIsShortSide) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x60000L) != 0) {
                    if(navDataIsLongSide) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                    // read navDataIsShortSide ? @string/order_short_add : @string/order_short
                    shortOrderText = (navDataIsShortSide) ? (this.ordersButton.getResources().getString(R.string.order_short_add)) : (this.ordersButton.getResources().getString(R.string.order_short));
                    // read navDataIsLongSide ? @string/order_long_add : @string/order_long
                    longOrderText = (navDataIsLongSide) ? (this.sellButton.getResources().getString(R.string.order_long_add)) : (this.sellButton.getResources().getString(R.string.order_long));
            }
            // 0x6f6db combines the bits of every quote field with bits 17 and 18, so the quote
            // object is looked up only when one of its fields, or navData itself, changed.
            if ((dirtyFlags & 0x6f6dbL) != 0) {

                    // read navData.instrument
                    InstrumentInfo navDataInstrument = null;
                    // read navData.instrument.quote
                    QuoteData navDataInstrumentQuote = null;

                // Each link of navData.instrument.quote is null-checked, so a missing link leaves
                // every quote text null and the trend state at 0.
                if (navData != null) {
                    navDataInstrument = navData.instrument;
                }
                if (navDataInstrument != null) {
                    navDataInstrumentQuote = navDataInstrument.quote;
                }
                // Each branch below re-reads its field when its own bit or bit 17 or 18 is set.
                if ((dirtyFlags & 0x60001L) != 0) {

                        // read navData.instrument.quote.openInterest
                        ObservableField<java.lang.String> navDataInstrumentQuoteOpenInterest = null;

                    if (navDataInstrumentQuote != null) {
                        navDataInstrumentQuoteOpenInterest = navDataInstrumentQuote.openInterest;
                    }
                    // Registering slot 0 against the current field moves the change listener to
                    // that object. Registering null drops the listener on the previous object in
                    // the slot, so a replaced quote no longer triggers rebinds here.
                    updateRegistration(0, navDataInstrumentQuoteOpenInterest);

                    if (navDataInstrumentQuoteOpenInterest != null) {
                        openInterestText = navDataInstrumentQuoteOpenInterest.get();
                    }
                }
                // Both fields are re-registered together, because a change to either one rebuilds
                // the same joined text.
                if ((dirtyFlags & 0x62002L) != 0) {

                        // read navData.instrument.quote.highestPrice
                        ObservableField<java.lang.String> navDataInstrumentQuoteHighestPrice = null;
                        // read navData.instrument.quote.lowestPrice
                        ObservableField<java.lang.String> navDataInstrumentQuoteLowestPrice = null;

                    if (navDataInstrumentQuote != null) {
                        navDataInstrumentQuoteHighestPrice = navDataInstrumentQuote.highestPrice;
                        navDataInstrumentQuoteLowestPrice = navDataInstrumentQuote.lowestPrice;
                    }
                    updateRegistration(1, navDataInstrumentQuoteHighestPrice);
                    updateRegistration(13, navDataInstrumentQuoteLowestPrice);

                    // A missing field gives null here, and Java's string concatenation then writes
                    // the word null. For example, if highestPrice is 12.5 and lowestPrice is
                    // missing, the text is 12.5/null.
                    java.lang.String highestPriceText = navDataInstrumentQuoteHighestPrice != null ? navDataInstrumentQuoteHighestPrice.get() : null;
                    java.lang.String lowestPriceText = navDataInstrumentQuoteLowestPrice != null ? navDataInstrumentQuoteLowestPrice.get() : null;

                        // read navData.instrument.quote.highestPrice + "/" + navData.instrument.quote.lowestPrice
                        highLowPriceText = (highestPriceText) + ("/") + (lowestPriceText);
                }
                // Bit 3 with bits 17 and 18 selects this branch.
                if ((dirtyFlags & 0x60008L) != 0) {

                        // read navData.instrument.quote.bidVolume1
                        ObservableField<java.lang.String> navDataInstrumentQuoteBidVolume1 = null;

                    if (navDataInstrumentQuote != null) {
                        navDataInstrumentQuoteBidVolume1 = navDataInstrumentQuote.bidVolume1;
                    }
                    updateRegistration(3, navDataInstrumentQuoteBidVolume1);

                    if (navDataInstrumentQuoteBidVolume1 != null) {
                        bidVolumeText = navDataInstrumentQuoteBidVolume1.get();
                    }
                }
                // Bit 4 with bits 17 and 18 selects this branch.
                if ((dirtyFlags & 0x60010L) != 0) {

                        // read navData.instrument.quote.lastPrice
                        ObservableField<java.lang.String> navDataInstrumentQuoteLastPrice = null;

                    if (navDataInstrumentQuote != null) {
                        navDataInstrumentQuoteLastPrice = navDataInstrumentQuote.lastPrice;
                    }
                    updateRegistration(4, navDataInstrumentQuoteLastPrice);

                    if (navDataInstrumentQuoteLastPrice != null) {
                        lastPriceText = navDataInstrumentQuoteLastPrice.get();
                    }
                }
                // 0x61040 joins bit 6 (changePercent) and bit 12 (priceChange) with bits 17 and
                // 18.
                if ((dirtyFlags & 0x61040L) != 0) {

                        // read navData.instrument.quote.changePercent
                        ObservableField<java.lang.String> navDataInstrumentQuoteChangePercent = null;
                        // read navData.instrument.quote.priceChange
                        ObservableField<java.lang.String> navDataInstrumentQuotePriceChange = null;

                    if (navDataInstrumentQuote != null) {
                        navDataInstrumentQuoteChangePercent = navDataInstrumentQuote.changePercent;
                        navDataInstrumentQuotePriceChange = navDataInstrumentQuote.priceChange;
                    }
                    updateRegistration(6, navDataInstrumentQuoteChangePercent);
                    updateRegistration(12, navDataInstrumentQuotePriceChange);

                    java.lang.String changePercentText = navDataInstrumentQuoteChangePercent != null ? navDataInstrumentQuoteChangePercent.get() : null;
                    // The slash is appended to the change before the percent is added. For
                    // example, a change of 1.2 and a percent of 0.5 give 1.2/0.5%.
                    java.lang.String priceChangeWithSlash = (navDataInstrumentQuotePriceChange != null ? navDataInstrumentQuotePriceChange.get() : null) + "/";

                        // read navData.instrument.quote.priceChange + "/" + navData.instrument.quote.changePercent + "%"
                        priceChangeText = (priceChangeWithSlash) + (changePercentText) + ("%");
                }
                // Bit 7 with bits 17 and 18 selects this branch.
                if ((dirtyFlags & 0x60080L) != 0) {

                        // read navData.instrument.quote.volume
                        ObservableField<java.lang.String> navDataInstrumentQuoteVolume = null;

                    if (navDataInstrumentQuote != null) {
                        navDataInstrumentQuoteVolume = navDataInstrumentQuote.volume;
                    }
                    updateRegistration(7, navDataInstrumentQuoteVolume);

                    if (navDataInstrumentQuoteVolume != null) {
                        volumeText = navDataInstrumentQuoteVolume.get();
                    }
                }
                // Bit 9 with bits 17 and 18 selects this branch.
                if ((dirtyFlags & 0x60200L) != 0) {

                        // read navData.instrument.quote.bidPrice1
                        ObservableField<java.lang.String> navDataInstrumentQuoteBidPrice1 = null;

                    if (navDataInstrumentQuote != null) {
                        navDataInstrumentQuoteBidPrice1 = navDataInstrumentQuote.bidPrice1;
                    }
                    updateRegistration(9, navDataInstrumentQuoteBidPrice1);

                    if (navDataInstrumentQuoteBidPrice1 != null) {
                        bidPriceText = navDataInstrumentQuoteBidPrice1.get();
                    }
                }
                // Bit 10 with bits 17 and 18 selects this branch.
                if ((dirtyFlags & 0x60400L) != 0) {

                        // read navData.instrument.quote.askVolume1
                        ObservableField<java.lang.String> navDataInstrumentQuoteAskVolume1 = null;

                    if (navDataInstrumentQuote != null) {
                        navDataInstrumentQuoteAskVolume1 = navDataInstrumentQuote.askVolume1;
                    }
                    updateRegistration(10, navDataInstrumentQuoteAskVolume1);

                    if (navDataInstrumentQuoteAskVolume1 != null) {
                        askVolumeText = navDataInstrumentQuoteAskVolume1.get();
                    }
                }
                // Bit 14 with bits 17 and 18 selects this branch.
                if ((dirtyFlags & 0x64000L) != 0) {

                        // read navData.instrument.quote.askPrice1
                        ObservableField<java.lang.String> navDataInstrumentQuoteAskPrice1 = null;

                    if (navDataInstrumentQuote != null) {
                        navDataInstrumentQuoteAskPrice1 = navDataInstrumentQuote.askPrice1;
                    }
                    updateRegistration(14, navDataInstrumentQuoteAskPrice1);

                    if (navDataInstrumentQuoteAskPrice1 != null) {
                        askPriceText = navDataInstrumentQuoteAskPrice1.get();
                    }
                }
                // 0x68000 is bit 15 with bits 17 and 18. The trend state and the zero test are
                // computed only here, and the color blocks further down rely on them.
                if ((dirtyFlags & 0x68000L) != 0) {

                        // read navData.instrument.quote.priceTrendState
                        ObservableInt navDataInstrumentQuotePriceTrendState = null;

                    if (navDataInstrumentQuote != null) {
                        navDataInstrumentQuotePriceTrendState = navDataInstrumentQuote.priceTrendState;
                    }
                    updateRegistration(15, navDataInstrumentQuotePriceTrendState);

                    // A missing ObservableInt leaves the state at 0, which later selects white
                    // text.
                    if (navDataInstrumentQuotePriceTrendState != null) {
                        priceTrendState = navDataInstrumentQuotePriceTrendState.get();
                    }

                        // read navData.instrument.quote.priceTrendState == 0
                        priceTrendStateZero = (priceTrendState) == (0);

                    // A nonzero state sets four local-only bits, 0x80000, 0x2000000, 0x80000000
                    // and 0x800000000. These ask the next block to choose green or red for each of
                    // the four trend-colored views. The bits live only in this pass's copy of the
                    // mask.
                    if((dirtyFlags & 0x68000L) != 0) {
                        if(priceTrendStateZero) {
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x100000000L;
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x800000000L;
                        }
                    }
                }
            }
            // 0x70924 combines the calculator's bits 2, 5, 8, 11 and 16 with bits 17 and 18, so
            // getAvgCalculator is called at most once per pass, and only when one of its fields or
            // navData changed.
            if ((dirtyFlags & 0x70924L) != 0) {

                    // read navData.getAvgCalculator()
                    TransactionInput navDataAvgCalculator = null;

                if (navData != null) {
                    // With no position, the calculator stays null, and every input text below
                    // stays null.
                    navDataAvgCalculator = navData.getAvgCalculator();
                }
                // Bit 2 with bits 17 and 18 selects this branch.
                if ((dirtyFlags & 0x60004L) != 0) {

                        // read navData.getAvgCalculator().displayPriceInput
                        ObservableField<java.lang.String> navDataAvgCalculatorDisplayPriceInput = null;

                    if (navDataAvgCalculator != null) {
                        navDataAvgCalculatorDisplayPriceInput = navDataAvgCalculator.displayPriceInput;
                    }
                    updateRegistration(2, navDataAvgCalculatorDisplayPriceInput);

                    if (navDataAvgCalculatorDisplayPriceInput != null) {
                        displayPriceText = navDataAvgCalculatorDisplayPriceInput.get();
                    }
                }
                // Bit 5 with bits 17 and 18 selects this branch.
                if ((dirtyFlags & 0x60020L) != 0) {

                        // read navData.getAvgCalculator().limitPriceInput
                        ObservableField<java.lang.String> navDataAvgCalculatorLimitPriceInput = null;

                    if (navDataAvgCalculator != null) {
                        navDataAvgCalculatorLimitPriceInput = navDataAvgCalculator.limitPriceInput;
                    }
                    updateRegistration(5, navDataAvgCalculatorLimitPriceInput);

                    if (navDataAvgCalculatorLimitPriceInput != null) {
                        limitPriceText = navDataAvgCalculatorLimitPriceInput.get();
                    }
                }
                // Bit 8 with bits 17 and 18 selects this branch.
                if ((dirtyFlags & 0x60100L) != 0) {

                        // read navData.getAvgCalculator().volumeInput
                        ObservableField<java.lang.String> navDataAvgCalculatorVolumeInput = null;

                    if (navDataAvgCalculator != null) {
                        navDataAvgCalculatorVolumeInput = navDataAvgCalculator.volumeInput;
                    }
                    updateRegistration(8, navDataAvgCalculatorVolumeInput);

                    if (navDataAvgCalculatorVolumeInput != null) {
                        volumeInputText = navDataAvgCalculatorVolumeInput.get();
                    }
                }
                // Bit 11 with bits 17 and 18 selects this branch.
                if ((dirtyFlags & 0x60800L) != 0) {

                        // read navData.getAvgCalculator().hintText
                        ObservableField<java.lang.String> navDataAvgCalculatorHintText = null;

                    if (navDataAvgCalculator != null) {
                        navDataAvgCalculatorHintText = navDataAvgCalculator.hintText;
                    }
                    updateRegistration(11, navDataAvgCalculatorHintText);

                    if (navDataAvgCalculatorHintText != null) {
                        hintText = navDataAvgCalculatorHintText.get();
                    }
                }
                // 0x70000 is bit 16 plus bits 17 and 18. The stop price feeds only the ordersButton
                // price text.
                if ((dirtyFlags & 0x70000L) != 0) {

                        // read navData.getAvgCalculator().stopPriceInput
                        ObservableField<java.lang.String> navDataAvgCalculatorStopPriceInput = null;

                    if (navDataAvgCalculator != null) {
                        navDataAvgCalculatorStopPriceInput = navDataAvgCalculator.stopPriceInput;
                    }
                    // Slot 16 is the last of the seventeen slots declared to the base class.
                    updateRegistration(16, navDataAvgCalculatorStopPriceInput);

                    if (navDataAvgCalculatorStopPriceInput != null) {
                        stopPriceText = navDataAvgCalculatorStopPriceInput.get();
                    }
                }
            }
        }
        // batch finished
        int mboundView2TrendColor = 0;
        // These stay 0 unless the trend state is nonzero, and in that case they are only read
        // through the nonzero branch of the white test.
        int lastPriceLabelTrendColor = 0;
        int mboundView3TrendColor = 0;
        int mboundView5TrendColor = 0;
        // 0x882080000 is exactly the four local bits set for a nonzero trend state, so this block
        // is skipped when the state is 0 or unchanged.
        if ((dirtyFlags & 0x882080000L) != 0) {

                // read navData.instrument.quote.priceTrendState == -1
                boolean priceTrendStateMinusOne = (priceTrendState) == (-1);

            // Each pair of derived bits picks green or red for one view: 0x80000 for mboundView5,
            // 0x80000000 for mboundView2, 0x2000000 for labelFive and 0x800000000 for
            // mboundView3.
            if((dirtyFlags & 0x80000L) != 0) {
                // A state of -1 selects green, and any other nonzero state selects red. The pairs
                // of bits set here record that choice for each view.
                if(priceTrendStateMinusOne) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x80000000L) != 0) {
                if(priceTrendStateMinusOne) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x2000000L) != 0) {
                if(priceTrendStateMinusOne) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x800000000L) != 0) {
                if(priceTrendStateMinusOne) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }

            // read navData.instrument.quote.priceTrendState == -1 ? @color/quote_green : @color/quote_red
            if ((dirtyFlags & 0x80000L) != 0) {
                // For example, a trend state of 1 is nonzero and not -1, so mboundView5 gets
                // quote_red. A state of -1 gives quote_green.
                mboundView5TrendColor = (priceTrendStateMinusOne) ? (getColorFromResource(this.mboundView5, R.color.quote_green)) : (getColorFromResource(this.mboundView5, R.color.quote_red));
            }
            if ((dirtyFlags & 0x80000000L) != 0) {
                mboundView2TrendColor = (priceTrendStateMinusOne) ? (getColorFromResource(this.mboundView2, R.color.quote_green)) : (getColorFromResource(this.mboundView2, R.color.quote_red));
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                lastPriceLabelTrendColor = (priceTrendStateMinusOne) ? (getColorFromResource(this.labelFive, R.color.quote_green)) : (getColorFromResource(this.labelFive, R.color.quote_red));
            }
            if ((dirtyFlags & 0x800000000L) != 0) {
                mboundView3TrendColor = (priceTrendStateMinusOne) ? (getColorFromResource(this.mboundView3, R.color.quote_green)) : (getColorFromResource(this.mboundView3, R.color.quote_red));
            }
        }
        int mboundView2TextColor = 0;
        int mboundView3TextColor = 0;
        int mboundView5TextColor = 0;
        int lastPriceLabelTextColor = 0;
        // Runs under the same mask as the trend read. A state of 0 selects white for all four
        // views, and any other state uses the color chosen above.
        if ((dirtyFlags & 0x68000L) != 0) {
                // read navData.instrument.quote.priceTrendState == 0 ? @color/white : trend color
                mboundView5TextColor = (priceTrendStateZero) ? (getColorFromResource(this.mboundView5, R.color.white)) : (mboundView5TrendColor);
                lastPriceLabelTextColor = (priceTrendStateZero) ? (getColorFromResource(this.labelFive, R.color.white)) : (lastPriceLabelTrendColor);
                mboundView2TextColor = (priceTrendStateZero) ? (getColorFromResource(this.mboundView2, R.color.white)) : (mboundView2TrendColor);
                mboundView3TextColor = (priceTrendStateZero) ? (getColorFromResource(this.mboundView3, R.color.white)) : (mboundView3TrendColor);
        }
        // batch finished
        if ((dirtyFlags & 0x60800L) != 0) {
            // The hint text is shown in two places, titleText and labelEight.
            TextViewBindingAdapter.setText(this.titleText, hintText);
            TextViewBindingAdapter.setText(this.labelEight, hintText);
        }
        // The volume input is likewise mirrored into subtitleText and labelNine.
        if ((dirtyFlags & 0x60100L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, volumeInputText);
            TextViewBindingAdapter.setText(this.labelNine, volumeInputText);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            // The display price input goes to buyButton's price text.
            this.buyButton.setPriceText(displayPriceText);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            // The limit price input goes to sellButton's price text.
            this.sellButton.setPriceText(limitPriceText);
        }
        if ((dirtyFlags & 0x60000L) != 0) {
            // sellButton takes the long-side caption and ordersButton the short-side caption. Both
            // refresh only on a new navData or a full rebind.
            this.sellButton.setTypeText(longOrderText);
            this.ordersButton.setTypeText(shortOrderText);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            // The stop price input goes to ordersButton's price text.
            this.ordersButton.setPriceText(stopPriceText);
        }
        if ((dirtyFlags & 0x61040L) != 0) {
            // The joined price change text from the 0x61040 branch, such as 1.2/0.5%.
            TextViewBindingAdapter.setText(this.mboundView2, priceChangeText);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            // The four colors are applied together, so the views never show a mix of old and new
            // trend colors.
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView3.setTextColor(mboundView3TextColor);
            this.mboundView5.setTextColor(mboundView5TextColor);
            this.labelFive.setTextColor(lastPriceLabelTextColor);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            // The first ask price text goes to mboundView3.
            TextViewBindingAdapter.setText(this.mboundView3, askPriceText);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            // The first ask volume text goes to mboundView4.
            TextViewBindingAdapter.setText(this.mboundView4, askVolumeText);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            // The first bid price text goes to mboundView5.
            TextViewBindingAdapter.setText(this.mboundView5, bidPriceText);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            // The first bid volume text goes to mboundView6.
            TextViewBindingAdapter.setText(this.mboundView6, bidVolumeText);
        }
        if ((dirtyFlags & 0x62002L) != 0) {
            // The joined high/low text goes to mboundView7.
            TextViewBindingAdapter.setText(this.mboundView7, highLowPriceText);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            // The traded volume text goes to mboundView8.
            TextViewBindingAdapter.setText(this.mboundView8, volumeText);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            // The open interest text goes to mboundView9.
            TextViewBindingAdapter.setText(this.mboundView9, openInterestText);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            // Only labelFive's text depends on lastPrice. Its color comes from the trend state.
            TextViewBindingAdapter.setText(this.labelFive, lastPriceText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): navData.instrument.quote.openInterest
        flag 1 (0x2L): navData.instrument.quote.highestPrice
        flag 2 (0x4L): navData.getAvgCalculator().displayPriceInput
        flag 3 (0x8L): navData.instrument.quote.bidVolume1
        flag 4 (0x10L): navData.instrument.quote.lastPrice
        flag 5 (0x20L): navData.getAvgCalculator().limitPriceInput
        flag 6 (0x40L): navData.instrument.quote.changePercent
        flag 7 (0x80L): navData.instrument.quote.volume
        flag 8 (0x100L): navData.getAvgCalculator().volumeInput
        flag 9 (0x200L): navData.instrument.quote.bidPrice1
        flag 10 (0x400L): navData.instrument.quote.askVolume1
        flag 11 (0x800L): navData.getAvgCalculator().hintText
        flag 12 (0x1000L): navData.instrument.quote.priceChange
        flag 13 (0x2000L): navData.instrument.quote.lowestPrice
        flag 14 (0x4000L): navData.instrument.quote.askPrice1
        flag 15 (0x8000L): navData.instrument.quote.priceTrendState
        flag 16 (0x10000L): navData.getAvgCalculator().stopPriceInput
        flag 17 (0x20000L): navData
        flag 18 (0x40000L): null
    flag mapping end*/

    /**
     * There is no BR class here: the variable is told apart by its type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A null value is treated like a position and clears navData. Any other type is refused
        // with false, and the binding is left unchanged.
        if (variable == null || variable instanceof InstrumentPosition) {
            setNavData((InstrumentPosition) variable);
            return true;
        }
        return false;
    }
}
