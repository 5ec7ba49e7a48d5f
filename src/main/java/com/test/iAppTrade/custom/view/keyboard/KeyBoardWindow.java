/*
 * A popup keyboard anchored to the bottom of the screen edits the price, volume or tick count of
 * an order for one selected instrument position. ButterKnife binds its buttons, and each press
 * goes to a SortListener together with the current SortMode; setKeyboardData makes that listener
 * the position's avgCalculator. Lifecycle moments go to an optional KeyBoardListener.
 * setKeyboardData must run before showWithMode, which otherwise posts a toast event and returns.
 * While shown it listens on EventBus: volume mode queries the margin ratio, its reply chains a fee
 * ratio query, and once both are held an openable lot count is appended to the title; dismiss
 * unregisters.
 */
package com.test.iAppTrade.custom.view.keyboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.cydedor.db.bean.PriceSetting;
import com.test.iAppTrade.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.AccountDetailPacket;
import com.test.iAppTrade.module.packets.response.InstrumentMarginRatioReplyPacket;
import com.test.iAppTrade.module.packets.response.InstrumentRatioReplyPacket;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.MDialogManager;
import unnamed.EventDispatch;
import unnamed.ValueUtils;
import unnamed.PrefsCache;
import unnamed.BindingUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.InformationMgr;
import unnamed.LayoutKeyboardBinding;
import unnamed.TradeLoginService;
import unnamed.Logger;
import unnamed.ToastManager;
import unnamed.InstrumentPosition;
import unnamed.TransactionManager;
import unnamed.NumberUtils;
import unnamed.QuoteMode;
import unnamed.ProductTypes;
import unnamed.SortListener;
import unnamed.SortMode;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadPoolManager;
import unnamed.VolumeConfig;

/**
 * Implements Runnable so that showWithMode can post this object to the main executor with a delay;
 * run then reports onTick to the callback.
 */
public class KeyBoardWindow extends PopupWindow implements Runnable {
    private static final String TAG = "KeyBoardWindow";
    /**
     * The position being edited. It stays null until setKeyboardData accepts a non-omitted
     * position, and most methods here dereference it.
     */
    InstrumentPosition data;
    SortListener keyListener;
    /**
     * The current keyboard mode, set by showWithMode. It is passed with every key event so the
     * listener knows which field the key applies to.
     */
    SortMode mode;
    @BindView(R.id.tv_info)
    TextView titleInfo;
    @BindView(R.id.tv_tick_count_notice)
    TextView tvTickCountNotice;
    @BindView(R.id.tv_tick_count)
    TextView tvTickCount;
    @BindView(R.id.ll_price_type)
    LinearLayout priceTypeLayout;
    @BindView(R.id.ll_volume)
    LinearLayout volumeLayout;
    @BindView(R.id.btn_volume1)
    Button btnVolume1;
    @BindView(R.id.btn_volume2)
    Button btnVolume2;
    @BindView(R.id.btn_volume3)
    Button btnVolume3;
    @BindView(R.id.btn_volume4)
    Button btnVolume4;
    @BindView(R.id.tv_digit)
    TextView tvDigit;
    LayoutKeyboardBinding binding;
    private LayoutInflater inflater;
    private WeakReference<Context> contextRef;
    private KeyBoardListener callback;
    private String titleHtml;
    private int textColor;
    private int unitMode = 1;   //1.手 2.百分比

    /**
     * Both ratios are cleared by requestRatios and filled by the event handlers; hasRatios is true
     * only when both are non-null.
     */
    private InstrumentMarginRatioReplyPacket marginRatio = null;
    private InstrumentRatioReplyPacket feeRatio = null;
    private boolean volumeEnabled;
    /**
     * Forwarded as the last argument of queryMarginRatio in requestRatios.
     */
    private boolean ignoreLimit = false;
    private int hedgeFlag;

    public KeyBoardWindow(Context context, boolean enabled, int color) {
        contextRef = new WeakReference<>(context);
        this.volumeEnabled = enabled;
        this.textColor = color;
        // requestRatios sends hedgeFlag == 51 as a boolean to queryMarginRatio, so this preference
        // picks which of the two values is used; setHedgeFlag can replace it later.
        hedgeFlag= PrefsCache.getDefault().getBoolean("KEY_HEDGE_ORDER_SWITCH")? 51: 49;
        // initView reads contextRef, so the reference must be assigned before this call.
        initView();
    }

    public KeyBoardWindow(Context context, boolean enable) {
        // This default colour is the same value updateTitleInfo checks, so this constructor always
        // gets the longer title with limit prices.
        this(context, enable, 16776961);
    }

    /**
     * 设置查询保证金率时使用的 ignoreLimit 参数
     */
    public void setIgnoreLimit(boolean ignoreLimit) {
        this.ignoreLimit = ignoreLimit;
    }

    /**
     * 切换价格键盘或数量键盘
     *
     * @param priceEnabled true 显示价格类型布局，false 显示数量布局
     */
    public void showPriceLayout(boolean priceEnabled) {
        priceTypeLayout.setVisibility(priceEnabled ? View.VISIBLE : View.GONE);
        volumeLayout.setVisibility(!priceEnabled ? View.VISIBLE : View.GONE);

        /* 是否有持仓,然后到底该显示手还是%呢? */
        boolean hasVolume = data.hasPosition;
        // Every call resets the unit: percent when the position has holdings, lots otherwise. Any
        // toggle made earlier with the digit key is discarded.
        unitMode = hasVolume ? 2 : 1;
        boolean isPercent = unitMode == 2;
        // The preset buttons are only relabelled when the volume layout is visible, but the digit
        // label is refreshed in every mode.
        if (!priceEnabled) {
            updateVolumeButtons(isPercent);
        }
        updateDigitText(isPercent);
    }

    public void setHedgeFlag(int hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    /**
     * 按百分比或倍数更新四个数量按键的文字和标签
     */
    private void updateVolumeButtons(boolean isPercent) {
        // The same VolumeConfig value goes into the button text and the tag. onVolumeBtnClick
        // casts the tag to Integer, so these values must box to Integer.
        String formater;
        if (isPercent) {
            formater = contextRef.get().getResources().getString(R.string.btn_keyboard_volume_percent_text);
        } else {
            formater = contextRef.get().getResources().getString(R.string.btn_keyboard_volume_multiple_text);
        }

        btnVolume1.setText(String.format(formater,
                isPercent ? VolumeConfig.getVolumePercent1() : VolumeConfig.getVolumeMultiple1()));
        btnVolume2.setText(String.format(formater,
                isPercent ? VolumeConfig.getVolumePercent2() : VolumeConfig.getVolumeMultiple2()));
        btnVolume3.setText(String.format(formater,
                isPercent ? VolumeConfig.getVolumePercent3() : VolumeConfig.getVolumeMultiple3()));
        btnVolume4.setText(String.format(formater,
                isPercent ? VolumeConfig.getVolumePercent4() : VolumeConfig.getVolumeMultiple4()));

        btnVolume1.setTag(isPercent ? VolumeConfig.getVolumePercent1() : VolumeConfig.getVolumeMultiple1());
        btnVolume2.setTag(isPercent ? VolumeConfig.getVolumePercent2() : VolumeConfig.getVolumeMultiple2());
        btnVolume3.setTag(isPercent ? VolumeConfig.getVolumePercent3() : VolumeConfig.getVolumeMultiple3());
        btnVolume4.setTag(isPercent ? VolumeConfig.getVolumePercent4() : VolumeConfig.getVolumeMultiple4());
    }

    private void updateDigitText(boolean isPercent) {
        // Only volume mode styles the digit key as a white rounded toggle for the unit. Other
        // modes show a plain label on a transparent background.
        if (mode == SortMode.VOLUME) {
            tvDigit.setText(isPercent ? R.string.tv_multi : R.string.tv_digit_percent);
            tvDigit.setTextColor(contextRef.get().getResources().getColor(R.color.dark));
            tvDigit.setBackgroundResource(R.drawable.rectangle_four_round_corner_white);
        } else {
            tvDigit.setText(R.string.tv_digit_digit);
            tvDigit.setBackgroundColor(contextRef.get().getResources().getColor(R.color.transparent));
            tvDigit.setTextColor(contextRef.get().getResources().getColor(R.color.default_text_color));
        }
    }

    public void setKeyboardData(InstrumentPosition data) {
        // An omitted position is ignored, and the previous data and listener stay in place.
        if (InstrumentPosition.isOmitted(data)) return;
        // The position's calculator becomes the key listener, so every later key press edits this
        // position's input.
        setOnKeyClickListener(data.avgCalculator);
        this.data = data;
        binding.setData(data);
        data.avgCalculator.refreshPrices();
    }

    private void updateTitleInfo() {
        // With the default colour the title shows the limit prices in colour, the instrument name
        // and the price tick. Otherwise it shows only the short name and the tick.
        if (textColor == 16776961) {
            titleHtml = "涨跌停："
                    + "<font color='#FF6F81'>" + NumberUtils.formatDecimal(data.instrument.quote.upperLimitPrice.get(), data.instrument.getPriceTick()) + "</font>"
                    + "/" + "<font color='#8ED15C'>" + NumberUtils.formatDecimal(data.instrument.quote.lowerLimitPrice.get(), data.instrument.getPriceTick()) + "</font>"
                    + "<br/>"
                    + "<font>" + data.getInstrumentName() + "</font>"
                    + "&nbsp;&nbsp;"
                    + "</font>最小变动价为"
                    + "<font>&nbsp;&nbsp;" + NumberUtils.formatDecimal(Double.toString(data.instrument.getPriceTick()), data.instrument.getPriceTick()) + "</font>";
        } else {
            titleHtml = "<font>" + data.instrument.getShortName() + "</font>"
                    + "&nbsp;&nbsp;"
                    + "</font>最小变动价为"
                    + "<font>&nbsp;&nbsp;" + NumberUtils.formatDecimal(Double.toString(data.instrument.getPriceTick()), data.instrument.getPriceTick()) + "</font>";
        }
        // titleHtml is kept so that updateOpenableCount can rebuild the title before it appends
        // the lot count.
        titleInfo.setText(Html.fromHtml(titleHtml));
    }

    public void setOnKeyClickListener(SortListener listener) {
        this.keyListener = listener;
    }

    private void initView() {
        this.inflater = LayoutInflater.from(contextRef.get());
        binding = BindingUtil.inflate(inflater, R.layout.layout_keyboard, null, false);
        // Binding must follow inflation, because the annotated fields are looked up in the
        // inflated root.
        ButterKnife.bind(this, binding.getRoot());
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and outside touches both off, the popup does not take input focus and is not
        // closed by taps outside it; it closes only through dismiss.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupWindowAnimation);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    public float getContentHeight() {
        // This returns 0 until the content view has been laid out.
        return this.getContentView().getHeight();
    }

    @OnClick
    public void hideWindow(View view) {
        dismiss();
    }

    @OnClick
    public void onNumberButtonClick(Button btn) {
        // The button text is parsed as an int and also passed unchanged as a string, so this
        // handler suits buttons whose labels are plain integers.
        if (keyListener != null)
            keyListener.onNumberKey(Integer.parseInt(btn.getText().toString()), btn.getText().toString(), mode);
    }

    @OnClick
    public void onVolumeBtnClick(Button btn) {
        // Volume presets act only in volume mode. The listener gets the preset from the tag and
        // the current unit, for example a tagged value with unitMode 2 read as a percent.
        if (mode != SortMode.VOLUME) return;
        if (keyListener != null) {
            keyListener.onVolumeKey((Integer) btn.getTag(), unitMode);
        }
    }

    @OnClick
    public void onPriceTypeButtonClick(Button btn) {
        if (keyListener != null)
            keyListener.onPriceTypeKey(QuoteMode.fromLabel(btn.getText().toString()), mode);
    }

    @OnClick
    public void onDigitButtonClick(View btn) {
        if (mode == SortMode.VOLUME) {
            // In volume mode each press flips the unit, for example 1 to 2, then relabels the
            // presets and the digit key. In other modes the key only forwards.
            unitMode = (unitMode == 1 ? 2 : 1);
            updateVolumeButtons(unitMode == 2);
            updateDigitText(unitMode == 2);
        }
        if (keyListener != null)
            keyListener.onDigitKey(mode, unitMode);
    }

    @OnClick
    public void onReduceButtonClick() {
        if (keyListener != null)
            keyListener.onReduceKey(mode);
    }

    @OnClick
    public void onInCreaseButtonClick() {
        if (keyListener != null)
            keyListener.onIncreaseKey(mode);
    }

    @OnClick
    public void onDecreaseButtonClick() {
        if (keyListener != null) {
            keyListener.onDecreaseKey(mode);
        }
    }

    @OnClick
    public void onTickCountClick(TextView btn) {
        if (keyListener != null)
            keyListener.onTickCountKey(btn.getText().toString());
    }

    @OnLongClick
    public boolean onTickCountLongClick(TextView btn) {
        // A long press opens a numeric input dialog for changing the tick count.
        MDialogManager.showInputDialog(contextRef.get(), "修改超价点数", ValueUtils.EMPTY,
                InputType.TYPE_CLASS_NUMBER, null, text -> {
                    if (keyListener != null) {
                        // The typed text is sent in tick count mode whatever the current mode is.
                        // Integer.MIN_VALUE fills the int argument, so the listener must read the
                        // string.
                        keyListener.onNumberKey(Integer.MIN_VALUE, text, SortMode.TICKCOUNT);
                        saveTickCount(Integer.valueOf(text));
                    }
                });
        return true;
    }

    private void saveTickCount(int newTickCount) {
        // The setting is looked up by the instrument's exchange ID and product ID.
        PriceSetting priceSetting = InformationMgr.getInstance().getPriceSetting(data.instrument.getExchangeID(), data.instrument.getProductID());
        // Saves only when a setting exists for this exchange and product, and the newly entered
        // count is positive and differs from the stored one. The stored value is then replaced by
        // newTickCount.
        if (priceSetting != null && newTickCount > 0 && newTickCount != priceSetting.tickCount) {
            priceSetting.tickCount = newTickCount;
            InformationMgr.getInstance().savePriceSetting(priceSetting);
        }
    }


    public void showWithMode(SortMode mode) {
        // Without a selected position the window stays hidden and only a toast event is posted.
        if (InstrumentPosition.isOmitted(this.data)) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(
                    "请求选择交易合约", 77824)));
            return;
        }

        // Asking again for the mode already on screen does nothing, so the tick post and the ratio
        // queries are not repeated.
        if (this.mode == mode && isShowing()) {
            return;
        }
        this.mode = mode;
        updateTitleInfo();
        if (!isShowing()) {
            this.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
        // run fires 300 ms after showing, on the main executor, and calls onTick.
        ThreadPoolManager.getInstance().getMainExecutor().postDelayed(this, 300L);
        notifyModeChanged();

        // The guard is needed because EventBus throws if the same subscriber registers twice;
        // showWithMode can run many times while the window stays open.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (mode == SortMode.VOLUME) {
            // Ratios are only needed for the lot count, which is shown only in volume mode.
            requestRatios();
        }
    }

    private void requestRatios() {
        // Clearing both keeps hasRatios false until fresh replies arrive, so no count is computed
        // from ratios left over from another instrument.
        marginRatio = null;
        feeRatio = null;
        if (!InstrumentInfo.isOmit(data.instrument)) {
            TransactionManager.getInstance().queryMarginRatio(
                    data.instrument.getRealInstrumentID(), hedgeFlag == 51, ignoreLimit
            );
        }
    }

    private void notifyModeChanged() {
        if (mode == SortMode.PRICE) {
            showPriceLayout(true);
            if (callback != null)
                callback.onPriceShown();
        } else if (mode == SortMode.VOLUME) {
            showPriceLayout(false);
            // Entering volume mode resets the calculator's first-input flag; dismiss does the
            // same.
            data.avgCalculator.setFirstInput(true);
            if (callback != null)
                callback.onVolumeShown();
        } else if (mode == SortMode.TICKCOUNT) {
            showPriceLayout(false);
            if (callback != null)
                callback.onTickCountShown();
        }
    }

    @Override
    public void dismiss() {
        // The callback is told after the window has closed. The calculator is then reset and the
        // window unregistered, so no more events reach a hidden window.
        super.dismiss();
        if (callback != null)
            callback.onDismissed();
        data.avgCalculator.setFirstInput(true);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuoteUpdateEvent(EventDispatch.QuoteUpdateEvent event) {
        // Quotes carrying an error are skipped.
        if (!ValueUtils.isBlank(event.value.getErr())) return;
        if (InstrumentPosition.isOmitted(data) || InstrumentInfo.isOmit(data.instrument)) {
            return;
        }

        // While either ratio is missing, a quote for any instrument triggers a new query. Once
        // both are held, only quotes for this instrument refresh the count.
        if (!hasRatios()) {
            requestRatios();
        } else if (data.instrument.getInstrumentID().equals(event.value.getInstrumentID())) {
            updateOpenableCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstrumentMarginRatioResp(EventDispatch.InstrumentMarginRatioEvent event) {
        Logger.info(TAG, "保证金率响应 = " + event.value.toJsonString());
        // A blank err marks a successful response; any other value is logged and
        // dropped.
        if (!ValueUtils.isBlank(event.value.getErr())) {
            Logger.warn(TAG, "保证金率 响应出错 = " + event.value.getMsg());
            return;
        }
        // A reply is accepted when it is keyed by either the real instrument ID or the product ID.
        if (event.value.getIns().equals(data.instrument.getRealInstrumentID())
                || event.value.getIns().equals(data.instrument.getProductID())) {
            marginRatio = event.value;
            // The fee ratio query is chained here, so it is only sent after a margin ratio reply
            // has been accepted.
            TransactionManager.getInstance().queryFeeRatio(data.instrument.getRealInstrumentID());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstrumentRatioResp(EventDispatch.InstrumentRatioEvent event) {
        Logger.info(TAG, "手续费率响应 = " + event.value.toJsonString());
        if (!ValueUtils.isBlank(event.value.getErr())) {
            Logger.warn(TAG, "手续费率 响应出错 = " + event.value.getMsg());
            return;
        }
        if (event.value.getIns().equals(data.instrument.getRealInstrumentID())
                || event.value.getIns().equals(data.instrument.getProductID())) {
            feeRatio = event.value;
            // The count needs both ratios, so it is computed only when the margin ratio is already
            // present.
            if (marginRatio != null) updateOpenableCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountDetail(EventDispatch.AccountDetailEvent event) {
        Logger.info(TAG, "账户详情 = " + event.value.toJsonString());
        // Account changes matter only in volume mode, where the lot count is shown.
        if (mode == SortMode.VOLUME) {
            if (!hasRatios()) {
                requestRatios();
            } else {
                updateOpenableCount();
            }
        }
    }

    private void updateOpenableCount() {
        int amount = computeOpenableCount();
        // Integer.MIN_VALUE means the count cannot be computed, and the title is then left as it
        // was.
        if (ValueUtils.isMinInt(amount)) {
            Logger.info(TAG, "openable amount is omit");
            return;
        }
        amount = amount < 0 ? 0 : amount;
        // Rebuilding from titleHtml replaces the earlier count instead of appending a second one.
        titleInfo.setText(Html.fromHtml(titleHtml));
        String text = "&nbsp;&nbsp;<font>可开手数" + amount + "</font>";
        titleInfo.append(Html.fromHtml(text));
    }

    /**
     * 可开手数 = 可用资金 / ((开仓手续费率(按金额) + 保证金率(按金额)) * 价格 * 合约数量乘数
     *            + 开仓手续费(按手数) + 保证金率(按手数))
     * 无法计算时返回 Integer.MIN_VALUE
     */
    private int computeOpenableCount() {
        // Option products get no count.
        if (ProductTypes.isOptionProduct(data.instrument.info.pro)) return Integer.MIN_VALUE;

        String priceText = data.avgCalculator.displayPriceInput.get();
        // Market orders have no typed price, so the upper limit price is used for the cost.
        if (data.avgCalculator.orderPriceType == QuoteMode.Market) {
            priceText = data.instrument.quote.upperLimitPrice.get();
        }

        Logger.info(TAG, "计算可开手数 = " + priceText);

        if (ValueUtils.isBlank(priceText)) return Integer.MIN_VALUE;
        double latestPrice;
        try {
            latestPrice = Double.parseDouble(priceText);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
        // A zero price would make the cost formula meaningless, so it yields the sentinel.
        if (latestPrice == 0) return Integer.MIN_VALUE;
        if (!TradeLoginService.getInstance().isLoggedIn()) return Integer.MIN_VALUE;

        AccountDetailPacket detail = TransactionManager.getInstance().getAccountDetail();
        if (detail == null) {
            return Integer.MIN_VALUE;
        }

        // 保证金
        double marginRatioByMoney = marginRatio.getLmrbm() > 0 ? marginRatio.getLmrbm() : marginRatio.getSmrbm();
        // The long-side value is used when it is positive, otherwise the short-side value, both by
        // money and by volume.
        double marginRatioByVolume = marginRatio.getLmrbv() > 0 ? marginRatio.getLmrbv() : marginRatio.getSmrbv();

        double availableFund = detail.getAvalable();
        // No available funds returns 0 rather than the sentinel, so the title shows zero lots.
        if (availableFund <= 0) return 0;

        int volumeMultiple = data.instrument.getVolumeMultiple();
        // This returns the sentinel when the margin part of the cost is zero.
        if (marginRatioByMoney * latestPrice * volumeMultiple + marginRatioByVolume == 0) {
            return Integer.MIN_VALUE;
        }

        // Both ratio fields are dereferenced here. Callers reach this only after hasRatios() or
        // from the fee response once a margin ratio is stored.
        double openCost = (feeRatio.getOrbm() + marginRatioByMoney) * latestPrice * volumeMultiple +
                feeRatio.getOrbv() + marginRatioByVolume;
        // 可开手数
        Logger.info(TAG, String.format(Locale.getDefault(),
                "计算可开手数 marginRatioByMoney=[%f],开仓手续费率=[%f],开仓手续费=[%f],最新价=[%f],合约数量乘数=[%d]",
                marginRatioByMoney, feeRatio.getOrbm(), feeRatio.getOrbv(), latestPrice, volumeMultiple));
        // Example: funds 100000, fee rate 0.0001, margin rate 0.1, price 4000, multiplier 10 and
        // zero per-lot parts give openCost = 0.1001 * 4000 * 10 = 4004. Then 100000 / 4004 =
        // 24.97, which floors to 24.
        int amount = (int) Math.floor(availableFund / openCost);
        Logger.info(TAG, "计算可开手数 手数 = " + amount);
        return amount;
    }

    private boolean hasRatios() {
        // A count is only computed when both replies are held.
        return marginRatio != null && feeRatio != null;
    }


    public void setCallback(KeyBoardListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reached through the delayed post in showWithMode; without a callback it does nothing.
        if (callback != null) {
            callback.onTick();
        }
    }

    /**
     * These chainable helpers only change visibility. The next showPriceLayout call sets both
     * layouts again.
     */
    public KeyBoardWindow hidePriceLayout() {
        priceTypeLayout.setVisibility(View.GONE);
        return this;
    }

    public KeyBoardWindow hideVolumeLayout() {
        volumeLayout.setVisibility(View.GONE);
        return this;
    }

    public KeyBoardWindow showVolumeLayout() {
        volumeLayout.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Receives window lifecycle notices: the delayed tick, each mode being shown, and dismissal.
     */
    public interface KeyBoardListener {
        void onTick();

        void onTickCountShown();

        void onDismissed();

        void onVolumeShown();

        void onPriceShown();
    }

    /**
     * A no-op implementation, so callers can subclass it and override only the notices they need.
     */
    public static class EmptyKeyBoardListener implements KeyBoardListener {

        @Override
        public void onTick() {

        }

        @Override
        public void onTickCountShown() {

        }

        @Override
        public void onDismissed() {

        }

        @Override
        public void onVolumeShown() {

        }

        @Override
        public void onPriceShown() {

        }
    }

}
