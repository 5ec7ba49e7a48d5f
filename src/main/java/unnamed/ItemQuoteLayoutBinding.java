/*
 * Abstract data-binding base for a quote row. It declares the row's views as public final fields
 * and the variables a concrete binding fills. The protected constructor receives every view
 * already resolved, hands the observable slot count to ViewDataBinding and stores each view.
 * Subclasses must implement setViewModel and setQuote.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;

public abstract class ItemQuoteLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final View animView;
    @NonNull
    public final Button btnOptional;
    @NonNull
    public final Button btnOneKeyTrade;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final SwipeMenuLayout swipeMenu;
    @NonNull
    public final LinearLayout llChildContent;
    @NonNull
    public final View llShadow;
    @NonNull
    public final ConstraintLayout itemContent;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final Guideline guidelineMiddle;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvChange;
    @NonNull
    public final TextView tvRate;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvVolume;
    @NonNull
    public final Guideline guidelineBottom;
    // variables
    protected ObservableStatus viewModel;
    protected InstrumentGroup2 quote;

    /**
     * Every view arrives already looked up and cast by the subclass, in the same order as the
     * field list, so this constructor only assigns them.
     */
    protected ItemQuoteLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View animView
        , android.widget.Button btnOptional
        , android.widget.Button btnOneKeyTrade
        , android.widget.ImageView ivIcon
        , com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout swipeMenu
        , android.widget.LinearLayout llChildContent
        , android.view.View llShadow
        , android.support.constraint.ConstraintLayout itemContent
        , android.support.constraint.Guideline guidelineStart
        , android.support.constraint.Guideline guidelineTop
        , android.support.constraint.Guideline guidelineMiddle
        , android.widget.TextView tvPrice
        , android.widget.TextView tvChange
        , android.widget.TextView tvRate
        , android.widget.TextView tvName
        , android.widget.TextView tvVolume
        , android.support.constraint.Guideline guidelineBottom
        ) {
        // localFieldCount sizes the base class's table of observable slots that a subclass fills
        // through updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.animView = animView;
        this.btnOptional = btnOptional;
        this.btnOneKeyTrade = btnOneKeyTrade;
        this.ivIcon = ivIcon;
        this.swipeMenu = swipeMenu;
        this.llChildContent = llChildContent;
        this.llShadow = llShadow;
        this.itemContent = itemContent;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineMiddle = guidelineMiddle;
        this.tvPrice = tvPrice;
        this.tvChange = tvChange;
        this.tvRate = tvRate;
        this.tvName = tvName;
        this.tvVolume = tvVolume;
        this.guidelineBottom = guidelineBottom;
    }
    /**
     * A second pair of nullable variable fields, kept beside viewModel and quote; nothing in this
     * class writes either pair.
     */
    @Nullable
    protected InstrumentGroup2 mQuote;
    @Nullable
    protected ObservableStatus mViewModel;

    /**
     * Implementations decide which of the variable fields each setter stores into.
     */
    public abstract void setViewModel(@Nullable ObservableStatus viewModel);
    public abstract void setQuote(@Nullable InstrumentGroup2 quote);

}
