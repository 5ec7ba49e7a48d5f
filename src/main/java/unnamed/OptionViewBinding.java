/*
 * Holds the view references of the futures option layout and the two bindable variables, and
 * leaves the setters and all binding logic to a subclass. The constructor only stores the views it
 * is given. The subclass also passes, as localFieldCount, how many observables it will register.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.iAppTrade.custom.view.quote.OptionTQuoteView;

/**
 * Binding of layout_market_futures_option: the option's quote (quoteObservables) and the option
 * group it belongs to (instrumentViewModel). QuoteBinding supplies the views and the bindings.
 */
public abstract class OptionViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView klineView;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final LinearLayout quoteLayout;
    @NonNull
    public final OptionTQuoteView quoteView;
    @NonNull
    public final TextView tvChangePercent;
    @NonNull
    public final TextView tvHighestPrice;
    @NonNull
    public final TextView tvInstrumentId;
    @NonNull
    public final TextView tvInstrumentName;
    @NonNull
    public final TextView tvLastPrice;
    @NonNull
    public final TextView tvLowestPrice;
    @NonNull
    public final TextView tvOpenInterest;
    @NonNull
    public final TextView tvPriceChange;
    @NonNull
    public final TextView tvVolume;

    /**
     * Returned by getQuoteObservables; it stays null until a subclass setter assigns it.
     */
    @Nullable
    protected QuoteData quoteObservables;
    /**
     * Returned by getInstrumentViewModel; like quoteObservables, only a subclass setter assigns
     * it.
     */
    @Nullable
    protected InstrumentGroup instrumentViewModel;

    protected OptionViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                ImageView klineView, ImageView searchIcon, LinearLayout quoteLayout,
                                OptionTQuoteView quoteView, TextView tvChangePercent, TextView tvHighestPrice,
                                TextView tvInstrumentId, TextView tvInstrumentName, TextView tvLastPrice,
                                TextView tvLowestPrice, TextView tvOpenInterest, TextView tvPriceChange,
                                TextView tvVolume) {
        // localFieldCount sizes the base class's registration slots, so it must cover every slot
        // id the subclass passes to updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.klineView = klineView;
        this.searchIcon = searchIcon;
        this.quoteLayout = quoteLayout;
        this.quoteView = quoteView;
        this.tvChangePercent = tvChangePercent;
        this.tvHighestPrice = tvHighestPrice;
        this.tvInstrumentId = tvInstrumentId;
        this.tvInstrumentName = tvInstrumentName;
        this.tvLastPrice = tvLastPrice;
        this.tvLowestPrice = tvLowestPrice;
        this.tvOpenInterest = tvOpenInterest;
        this.tvPriceChange = tvPriceChange;
        this.tvVolume = tvVolume;
    }

    /**
     * getQuoteObservables reads the protected field, so an implementation must assign
     * quoteObservables for the getter to see the new value.
     */
    public abstract void setQuoteObservables(@Nullable QuoteData quoteObservables);

    /**
     * The same holds for instrumentViewModel and getInstrumentViewModel.
     */
    public abstract void setInstrumentViewModel(@Nullable InstrumentGroup instrumentViewModel);

    @Nullable
    public QuoteData getQuoteObservables() {
        return quoteObservables;
    }

    @Nullable
    public InstrumentGroup getInstrumentViewModel() {
        return instrumentViewModel;
    }
}
