/*
 * Shows one option instrument picked in ProductPickerDialog, with live quote bindings, and opens
 * market data on tap. The view builds its own data binding, so the base class is told not to
 * inflate. applyOption swaps the shown option, moves the quote subscription from the old
 * instrument to the new one, and registers for quote events. onInvisible drops both the
 * subscription and the registration. The visible flag ties these together: onVisible reapplies the
 * current option after a short delay only if the view is still visible by then.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alnevex.www.R;
import com.test.iAppTrade.module.packets.response.QuoteUpdatePacket;
import com.test.iAppTrade.ui.market.MarketDataActivity;

/**
 * Shows the option chosen through ProductPickerDialog. Its quote stays subscribed while the view is
 * visible.
 */
public class FuturesOptionView extends BaseView2 implements View.OnClickListener, ProductPickerDialog.OptionSelectListener {
    private ProductPickerDialog pickerDialog;
    /**
     * Starts as the picker's default option. It changes only inside applyOption, and only when a
     * different option is bound.
     */
    private InstrumentGroup currentOption;
    private OptionViewBinding binding;
    /**
     * Read by the delayed runnable in onVisible, so a hide within the delay cancels the reapply.
     */
    private boolean visible;

    public FuturesOptionView(Context context) {
        super(context, true);
        binding = BindingUtil.inflate(LayoutInflater.from(context), getLayoutResId(), null, false);
        rootView = binding.getRoot();
        pickerDialog = new ProductPickerDialog(context);
        pickerDialog.setSelectListener(this);
        currentOption = pickerDialog.getDefaultOption();


        binding.klineView.setOnClickListener(this);
        binding.searchIcon.setOnClickListener(this);
        binding.quoteLayout.setOnClickListener(this);

    }


    @Override
    public void onVisible() {
        visible = true;
        if (!InstrumentGroup.isEmpty(currentOption)) {
            // A 250 ms delay, rechecked against visible, means a quick show-then-hide never
            // subscribes.
            binding.quoteLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!visible) {
                        return;
                    }
                    Logger.info("OptionTQuoteView", "onVisible");
                    applyOption(currentOption);
                }
            }, 250);
        }
    }

    @Subscribe
    public void onQuoteUpdate(EventDispatch.QuoteUpdateEvent event) {
        // Only the first update for the current instrument with a positive presettlement price
        // colours the option trends (keyed by its trading day). The view then unregisters, and it stays deaf until applyOption
        // registers it again. The cast expects a QuoteUpdatePacket.
        if (event.value.getInstrumentID().equals(currentOption.getInstrument().getInstrumentID())
                && event.value.getPresettlementPrice() > 0) {
            EventBus.getDefault().unregister(this);
            binding.quoteView.updateTrendsForCode(event.value.TradingDay);
        }
    }

    /**
     * The old instrument is unsubscribed before the new one is subscribed. When the same option is
     * applied again, it is unsubscribed and then subscribed again, and the bindings are left as
     * they are.
     */
    private void applyOption(InstrumentGroup option) {
        if (InstrumentGroup.isEmpty(option)) {
            return;
        }
        if (!InstrumentGroup.isEmpty(currentOption)) {
            QuoteService.getInstance().subscribeInstruments(false, true, currentOption.getInstrument());
        }
        // Reference comparison: only a different InstrumentGroup object rebinds the quote views.
        if (binding.getInstrumentViewModel() != option) {
            currentOption = option;
            binding.setInstrumentViewModel(option);
            binding.setQuoteObservables(option.getInstrument().quote);
            binding.quoteView.setOptionCombinedFuture(option);
        }
        QuoteService.getInstance().subscribeInstruments(true, true, option.getInstrument());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onInvisible() {
        // Cleared first, so a pending delayed reapply from onVisible sees false and does nothing.
        visible = false;
        if (!InstrumentGroup.isEmpty(currentOption)) {
            QuoteService.getInstance().subscribeInstruments(false, true, currentOption.getInstrument());
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onOptionSelected(InstrumentGroup option) {
        applyOption(option);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_search_icon:
                pickerDialog.show();
                break;
            case R.id.ll_quote:
            // Both the quote area and the kline icon open market data. This happens only for
            // futures products; other product classes are logged and ignored.
            case R.id.iv_kline:
                {
                    if (InstrumentGroup.isEmpty(currentOption)) {
                        break;
                    }
                    Intent intent = new Intent(rootView.getContext(), MarketDataActivity.class);
                    if (ProductTypes.isFutures(currentOption.getInstrument().info.pro)) {
                        // Extra is "instrumentID;exchangeID", e.g. instrument abc on exchange xyz
                        // gives "abc;xyz".
                        intent.putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", currentOption.getInstrument().getInstrumentID()
                                + ";" + currentOption.getInstrument().getExchangeID());
                        intent.putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 1);
                        rootView.getContext().startActivity(intent);
                    } else {
                        Logger.info("MarketFuturesOptionView", "click not support product class instrument " + currentOption.getInstrument().getInstrumentID());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_market_futures_option;
    }
}
