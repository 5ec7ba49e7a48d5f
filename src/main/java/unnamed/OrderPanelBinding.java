/*
 * Declares the abstract binding base for an order panel layout: public final references to the
 * panel's views, all passed in through one constructor, plus two protected variables. The
 * constructor forwards the binding component, root view and local observable field count to
 * ViewDataBinding, then stores each view in the field of the same name. Subclasses must implement
 * setHolding and setViewModel, which take an ObservableStatus and an InstrumentPosition; no
 * binding logic or view reads happen in this class.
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

import com.test.iAppTrade.custom.view.OrderButton;
import com.test.iAppTrade.custom.view.swipe.SwipeMenuLayout;

public abstract class OrderPanelBinding extends ViewDataBinding {
    @NonNull
    public final View topDivider;
    @NonNull
    public final Button buyButton;
    @NonNull
    public final Button sellButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final SwipeMenuLayout swipeMenu;
    @NonNull
    public final View contentView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout childLayout;
    @NonNull
    public final OrderButton buyOrderButton;
    @NonNull
    public final OrderButton sellOrderButton;
    @NonNull
    public final OrderButton closeOrderButton;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final LinearLayout sideLayout;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView volumeText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final TextView openText;
    @NonNull
    public final TextView holdingText;
    @NonNull
    public final TextView profitText;
    @NonNull
    public final TextView costText;
    @NonNull
    public final TextView avgText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final Guideline guidelineEnd;
    /**
     * No code in this class assigns mHolding or mViewModel; both stay null until a subclass writes
     * them.
     */
    protected ObservableStatus mHolding;
    protected InstrumentPosition mViewModel;

    /**
     * Parameter order is the contract with subclasses, which pass views cast from their bindings
     * array by index; swapping two parameters of the same type still compiles but binds the wrong
     * view.
     */
    protected OrderPanelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                View topDivider, Button buyButton, Button sellButton, TextView titleText,
                                TextView subtitleText, ImageView arrowIcon, SwipeMenuLayout swipeMenu, View contentView,
                                ConstraintLayout contentLayout, LinearLayout childLayout, OrderButton buyOrderButton,
                                OrderButton sellOrderButton, OrderButton closeOrderButton, Guideline guidelineLeft,
                                LinearLayout sideLayout, Guideline guidelineRight, TextView priceText,
                                TextView nameText, TextView volumeText, TextView changeText, TextView openText,
                                TextView holdingText, TextView profitText, TextView costText, TextView avgText,
                                TextView tagText, Guideline guidelineEnd) {
        // _localFieldCount tells ViewDataBinding how many observable slots subclasses will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.buyButton = buyButton;
        this.sellButton = sellButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.arrowIcon = arrowIcon;
        this.swipeMenu = swipeMenu;
        this.contentView = contentView;
        this.contentLayout = contentLayout;
        this.childLayout = childLayout;
        this.buyOrderButton = buyOrderButton;
        this.sellOrderButton = sellOrderButton;
        this.closeOrderButton = closeOrderButton;
        this.guidelineLeft = guidelineLeft;
        this.sideLayout = sideLayout;
        this.guidelineRight = guidelineRight;
        this.priceText = priceText;
        this.nameText = nameText;
        this.volumeText = volumeText;
        this.changeText = changeText;
        this.openText = openText;
        this.holdingText = holdingText;
        this.profitText = profitText;
        this.costText = costText;
        this.avgText = avgText;
        this.tagText = tagText;
        this.guidelineEnd = guidelineEnd;
    }

    /**
     * Both setters accept null; marking dirty state and requesting a rebind is left to the
     * implementing class.
     */
    public abstract void setHolding(@Nullable ObservableStatus holding);

    public abstract void setViewModel(@Nullable InstrumentPosition viewModel);

}
