/*
 * Abstract data-binding base for an instrument detail screen: it holds final references to the
 * screen's views plus one InstrumentInfo variable. A generated-style subclass finds the views in
 * the inflated layout and passes them all positionally through the constructor, and the base class
 * only stores them. Fields marked @Nullable may be null because a given layout need not contain
 * that view; the shown subclass passes null for many of them. The subclass decides what
 * setInstrumentInfo does with the views, while getInstrumentInfo only returns the stored value.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsh.indicator.NavigationIndicator;
import com.test.iAppTrade.custom.view.RHScrollView;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.custom.view.tradebar.TradeLoginBar;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

public abstract class InstrumentDetailBinding extends ViewDataBinding  {

    @NonNull
    public final TextView allHoldWarehouseCount;
    @NonNull
    public final TextView allWarehouseCount;
    @NonNull
    public final TextView buyCount;
    @NonNull
    public final TextView buyPrice;
    @Nullable
    public final TextView instrumentId;
    @NonNull
    public final TextView minPrice;
    @NonNull
    public final TextView mixPrice;
    @Nullable
    public final TextView instrumentName;
    @NonNull
    public final TextView newestPrice;
    @NonNull
    public final TextView orderCount;
    @NonNull
    public final TextView priceRatio;
    @NonNull
    public final TextView sellCount;
    @NonNull
    public final TextView sellPrice;
    @NonNull
    public final TextView topenCount;

    @NonNull
    public final FrameLayout layoutContainer;

    @Nullable
    public final TabItem tabKline;
    @Nullable
    public final TabLayout tabLayout;
    @Nullable
    public final TabItem tabMinute;
    @Nullable
    public final TabItem tabPankou;

    /**
     * Written by the subclass's setInstrumentInfo and read back by getInstrumentInfo; it stays
     * null until a value is set.
     */
    protected InstrumentInfo instrumentInfo;

    @Nullable
    public final ImageView leftImage;
    @Nullable
    public final ImageView centerImage;
    @Nullable
    public final ImageView rightImage;
    @Nullable
    public final ImageView cornerImage;

    @Nullable
    public final LinearLayout extraLayoutA;
    @Nullable
    public final LinearLayout extraLayoutB;
    @Nullable
    public final LinearLayout extraLayoutC;
    @Nullable
    public final LinearLayout extraLayoutD;
    @Nullable
    public final TextView extraTextView;
    @Nullable
    public final TextView extraTextB;
    @Nullable
    public final TextView extraTextC;
    @Nullable
    public final View   extraView;
    @Nullable
    public final View   extraViewB;
    /**
     * Null in every layout that has no such indicator; check before use.
     */
    @Nullable
    public final NavigationIndicator  tabIndicator;
    @Nullable
    public final Button firstButton;
    @Nullable
    public final Button secondButton;
    @Nullable
    public final ImageView switchingGravityImage;
    @Nullable
    public final Button optionalButton;
    @Nullable
    public final Button transactionButton;

    @Nullable
    public final WithBackTitle backTitle;
    @Nullable
    public final TradeLoginBar loginBar;
    @Nullable
    public final RHScrollView scrollView;

    /**
     * Parameters are taken by position and their order differs from the field declaration order.
     * Most neighbours share a type (TextView, Button, ImageView), so a caller that swaps two of
     * them still compiles but wires the wrong view into the wrong field. Any new view must be
     * added here and in every subclass call, in the same slot.
     */
    protected InstrumentDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      Button firstButton, Button secondButton, TextView allHoldWarehouseCount, TextView allWarehouseCount, TextView buyCount,
                                      TextView buyPrice, TextView instrumentId, TextView minPrice, TextView mixPrice,
                                      TextView instrumentName, TextView newestPrice, TextView extraTextView, Button optionalButton, TextView orderCount,
                                      TextView priceRatio, TextView sellCount, TextView sellPrice,
                                      TextView topenCount, Button transactionButton, View extraView,
                                      ImageView leftImage, ImageView centerImage, ImageView rightImage, ImageView cornerImage,
                                      FrameLayout layoutContainer,
                                      LinearLayout extraLayoutA, LinearLayout extraLayoutB, LinearLayout extraLayoutC, LinearLayout extraLayoutD,
                                      NavigationIndicator tabIndicator, RHScrollView scrollView, ImageView switchingGravityImage,
                                      TabItem tabKline, TabLayout tabLayout, TabItem tabMinute, TabItem tabPankou,
                                      WithBackTitle backTitle, TradeLoginBar loginBar,
                                      TextView extraTextB, TextView extraTextC, View extraViewB) {
        // localFieldCount is the number of observable fields the binding tracks; the shown
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.allHoldWarehouseCount = allHoldWarehouseCount;
        this.allWarehouseCount = allWarehouseCount;
        this.buyCount = buyCount;
        this.buyPrice = buyPrice;
        this.instrumentId = instrumentId;
        this.minPrice = minPrice;
        this.mixPrice = mixPrice;
        this.instrumentName = instrumentName;
        this.newestPrice = newestPrice;
        this.extraTextView = extraTextView;
        this.optionalButton = optionalButton;
        this.orderCount = orderCount;
        this.priceRatio = priceRatio;
        this.sellCount = sellCount;
        this.sellPrice = sellPrice;
        this.topenCount = topenCount;
        this.transactionButton = transactionButton;
        this.extraView = extraView;
        this.leftImage = leftImage;
        this.centerImage = centerImage;
        this.rightImage = rightImage;
        this.cornerImage = cornerImage;
        this.layoutContainer = layoutContainer;
        this.extraLayoutA = extraLayoutA;
        this.extraLayoutB = extraLayoutB;
        this.extraLayoutC = extraLayoutC;
        this.extraLayoutD = extraLayoutD;
        this.tabIndicator = tabIndicator;
        this.scrollView = scrollView;
        this.switchingGravityImage = switchingGravityImage;
        this.tabKline = tabKline;
        this.tabLayout = tabLayout;
        this.tabMinute = tabMinute;
        this.tabPankou = tabPankou;
        this.backTitle = backTitle;
        this.loginBar = loginBar;
        this.extraTextB = extraTextB;
        this.extraTextC = extraTextC;
        this.extraViewB = extraViewB;
    }

    /**
     * Implementations decide whether setting the value also schedules a view refresh; the base
     * class only declares the contract.
     */
    public abstract void setInstrumentInfo(@Nullable InstrumentInfo instrumentInfo);

    @Nullable
    public InstrumentInfo getInstrumentInfo() {
        // Returns whatever the last setInstrumentInfo stored, which may be null.
        return instrumentInfo;
    }
}
