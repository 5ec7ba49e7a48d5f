/*
 * Holds the editable state of an order ticket as observable fields for data binding: the price,
 * volume and tick-count text. It updates that state from keypad events received through
 * SortListener. The key handlers edit the text field for the active SortMode, derive the numeric
 * value from it, and report the new text to the optional TextChangedListener. Which price is shown
 * depends on orderPriceType. Limit uses the typed price, while the quote-based types fill
 * limitPriceInput and stopPriceInput from the instrument's quote in refreshPrices, shifted by
 * tickOffset ticks. firstInput makes the first digit after a value is set from code replace the
 * text instead of appending to it.
 */
package unnamed;

import android.databinding.ObservableField;

import android.databinding.ObservableDouble;
import android.databinding.ObservableInt;

import com.cydedor.db.bean.PriceSetting;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.math.BigDecimal;

public class TransactionInput implements SortListener{

    public InstrumentInfo instrument;
    public InstrumentPosition position;

    //价格相关
    public ObservableDouble price = new ObservableDouble();
    /**
     * Raw price text typed for a Limit order; price holds its parsed value.
     */
    public ObservableField<String> priceInput = new ObservableField<>(ValueUtils.EMPTY);
    public ObservableField<String> hintText = new ObservableField<>();
    public ObservableInt volume =new ObservableInt();
    public ObservableField<String> volumeInput = new ObservableField<>();
    /**
     * Two quote-derived prices plus the one shown to the user; in Limit mode all three mirror
     * priceInput through syncPriceInputs.
     */
    public ObservableField<String> limitPriceInput = new ObservableField<>(ValueUtils.ZERO);
    public ObservableField<String> stopPriceInput = new ObservableField<>(ValueUtils.ZERO);
    public ObservableField<String> displayPriceInput = new ObservableField<>(ValueUtils.ZERO);
    public QuoteMode orderPriceType;
    /**
     * Ticks added to or subtracted from the quote prices in refreshPrices; set back to 0 whenever
     * the price type changes.
     */
    private int tickOffset = 0;
    /**
     * Number of decimal places the price tick allows, as computed in updatePriceScale.
     */
    private int priceScale;

    public StringValueField tickCountInput = new StringValueField(ValueUtils.EMPTY);
    public int side;

    private TextChangedListener textListener;
    /**
     * While true, the next digit key clears the field before using the key, instead of appending
     * to it.
     */
    private boolean firstInput = true;
    /**
     * Last volume the user chose; -1 means none has been recorded yet, so resetVolume falls back
     * to the default.
     */
    private int lastVolume = - 1;

    public TransactionInput(InstrumentPosition position) {
        this.instrument = position.instrument;
        this.position = position;
        // Starts at the closable quantity when a position exists, otherwise at 1.
        volume.set(position.hasPosition?position.getCloseQty():1);
        volumeInput.set(Integer.toString(volume.get()));
        side =position.getSide();
        loadOrderPriceType();
        // Applies the stored price type, which also fills the price fields from the quote.
        setOrderPriceType(orderPriceType);

        // Must run after instrument is assigned, since it reads the price tick.
        updatePriceScale();
    }

    private void updatePriceScale() {
        String tickPrice = NumberUtils.formatDouble(instrument.getPriceTick(), instrument.getPriceTick());
        String[] priceItems = tickPrice.split("\\.");
        // Example: a tick formatted as "0.05" splits into two parts and gives 2 decimals; "5" has
        // no fraction part and gives 0.
        priceScale = (priceItems.length == 2 && !priceItems[1].endsWith("0")) ? priceItems[1].length() : 0;
    }

    private void loadOrderPriceType(){
        // Stored codes are 2 for Prior, 4 for Market and 3 for Queue, and anything else means
        // Latest; 2 is also the default when nothing is stored.
        int priceType = PrefsCache.getDefault().getInt("KEY_DEFAULT_ORDER_PRICE", 2);
        if(priceType==2)
            orderPriceType =  QuoteMode.Prior;
        else if(priceType==4)
            orderPriceType = QuoteMode.Market;
        else if(priceType==3)
            orderPriceType =QuoteMode.Queue;
        else
            orderPriceType =QuoteMode.Latest;
    }

    @Override
    public void onTickCountKey(String title) {
        //当在挂单价和排队价下方可以注册此方法
        if(orderPriceType == QuoteMode.Prior ||orderPriceType == QuoteMode.Queue){
            // Only Prior and Queue react to this key. title is the key's label and must parse as
            // an integer, or NumberFormatException is thrown.
            tickOffset =Integer.parseInt(title);
            refreshPrices();
        }
    }

    @Override
    public void onVolumeKey(int position, int posType){
        // A preset volume counts as a fresh value, so the next digit key replaces it.
        setFirstInput(true);
        int volume = 0;
        // 2: 按持仓百分比
        if(posType == 2){
            // Takes a percentage of the total position, rounded up: 30 with a total of 5 gives
            // ceil(1.5) = 2.
            volume = (int)Math.ceil(this.position.getTotalPos()*(position*1.0f/100));
        }else {
            //一整份
            PriceSetting priceSetting = InformationMgr.getInstance().getPriceSetting(instrument.getExchangeID(), instrument.info.pid);
            // Otherwise position is a multiplier of the per-order volume from the price setting,
            // or of 1 when there is no setting: 3 with a setting volume of 2 gives 6.
            position = position*(priceSetting!=null?priceSetting.volume:1);
            volume = position;
        }

        String volumeText = String.valueOf(volume );
        this.volume.set(volume);
        volumeInput.set(volumeText);

        // Remembered so resetVolume can restore it after a successful trade.
        lastVolume = this.volume.get();
        if(textListener!=null)
            textListener.onVolumeChanged(volumeText);

    }


    @Override
    public void onNumberKey(int selected, String title,SortMode mode) {
        if(mode.isPrice()){
            // Typing a price switches to Limit. When the type was not already Limit, or this is
            // the first key, the text restarts from zero.
            if(!orderPriceType.isLimit()||firstInput){
                setOrderPriceType(QuoteMode.Limit);
                priceInput.set(ValueUtils.ZERO);
            }
            String lastStr = priceInput.get();
            if(lastStr == null)
                return;
            // Zero or placeholder text is replaced by the key instead of appended to, so typing 5
            // over "0" gives "5".
            if(lastStr.equals(ValueUtils.ZERO)||ValueUtils.PLACEHOLDER.equals(lastStr)){
                priceInput.set(title);
            }else{
                String str = priceInput.get()+title;
                // The integer part is used only for the upper bound; above 999999999 the text is
                // clamped to that value.
                int priceInt =(int) Double.valueOf(str).doubleValue();
                if(priceInt>999999999)
                    str= "999999999";
                // Rejects more decimals than the tick allows: with priceScale 2, appending 5 to
                // "12.34" gives 3 decimals, so a toast is shown and nothing changes.
                if (str.contains(".") && str.length() - str.indexOf(".") - 1 > priceScale) {
                    ToastManager.showErrorToast("小数位数超过最小变动价的小数位数");
                    return;
                }
                Logger.info("price","price "+priceInt+" priceInputStr.get() "+priceInput.get());
                priceInput.set(str);
            }
            // The parsed value and the other price fields follow the text only once it has been
            // accepted.
            price.set(Double.parseDouble(priceInput.get()));
            hintText.set(priceInput.get());
            syncPriceInputs();
            if(textListener!=null)
                textListener.onPriceChanged(priceInput.get());

        }else if(mode==SortMode.VOLUME){
            if(firstInput){//第一次点击清零
                volumeInput.set(ValueUtils.ZERO);
            }
            // Same replace-or-append rule as for price, with volume capped at 99999.
            if(volumeInput.get().equals("0")){
                volumeInput.set(title);
            }else{
                String str =volumeInput.get()+title;
                if(Integer.valueOf(str)>99999)
                    str = "99999";
                volumeInput.set(str);
            }
            volume.set(Integer.parseInt(volumeInput.get()));
            lastVolume = this.volume.get();
            if(textListener!=null)
                textListener.onVolumeChanged(volumeInput.get());
        }else if(mode ==SortMode.TICKCOUNT){
            if(firstInput){//第一次点击清零
                tickCountInput.set(ValueUtils.ZERO);
            }
            // Candidate value from appending the key, clamped to the range -999 to 999; it is used
            // only when the field is not zero.
            int tick = Integer.parseInt(tickCountInput.getValueOrZero()+title);
            if(tick>999)
                tick = 999;
            if(tick<-999)
                tick=-999;
            // A zero field is replaced by the key itself: "0" plus key 7 gives "7", while "12"
            // plus key 3 gives 123.
            if(tickCountInput.getValueOrZero().equals(ValueUtils.ZERO)){
                tickCountInput.set(title);
            }else{
                tickCountInput.set(String.valueOf(tick));
            }
            if(textListener!=null)
                textListener.onTickCountChanged(tickCountInput.getValueOrZero());
        }
        // Reached only for accepted keys; the early returns in the price branch leave firstInput
        // unchanged.
        setFirstInput(false);
    }

    @Override
    public void onPriceTypeKey(QuoteMode orderPriceType, SortMode mode) {
        // Ignored for the volume and tick-count modes.
        if(mode.isPrice())
            setOrderPriceType(orderPriceType);
    }

    @Override
    public void onDigitKey(SortMode mode, int count) {
        if(mode.isPrice()){
            // The decimal point is accepted only for Limit prices, and only once.
            if(orderPriceType!=QuoteMode.Limit)
                return;

            if(priceInput.get().contains("."))
                return;
            if(ValueUtils.isBlank(priceInput.get())){
                // Empty text becomes "0." so that it still parses as a number.
                priceInput.set("0.");
            }else{
                priceInput.set(priceInput.get()+".");
            }

            if(Double.valueOf(priceInput.get())>=999999999)
                return;

            hintText.set(priceInput.get());
            syncPriceInputs();
            if(textListener!=null)
                textListener.onPriceChanged(priceInput.get());
        }
    }

    @Override
    public void onReduceKey(SortMode mode) {
        if(mode.isPrice()){
            if(orderPriceType.isLimit()==false)
                return;
            if(ValueUtils.isBlank(priceInput.get()))
                return;
            // Deleting the only character leaves empty text and a price of 0.
            if(priceInput.get().length()==1){
                priceInput.set("");
                price.set(0);
            }
            else{
                priceInput.set(priceInput.get().substring(0,priceInput.get().length()-1));
                // A trailing point left by the deletion is dropped as well, so "12.5" becomes "12"
                // and still parses.
                if(priceInput.get().endsWith(".")){
                    priceInput.set(priceInput.get().substring(0,priceInput.get().length()-1));
                }
                price.set(Double.parseDouble(priceInput.get()));
            }

            hintText.set(priceInput.get());
            syncPriceInputs();
            if(textListener!=null)
                textListener.onPriceChanged(priceInput.get());

        }else if(mode==SortMode.VOLUME){
            // Volume text never becomes empty: deleting the only digit leaves "0".
            if(volumeInput.get().length()==1){
                volumeInput.set("0");
                volume.set(0);
            }
            else{
                volumeInput.set(volumeInput.get().substring(0,volumeInput.get().length()-1));
                volume.set(Integer.parseInt(volumeInput.get()));
            }
            lastVolume = this.volume.get();
            if(textListener!=null)
                textListener.onVolumeChanged(volumeInput.get());
        }
        else if(mode ==SortMode.TICKCOUNT){
            if(tickCountInput.getValueOrZero().length()==1){
                tickCountInput.set(ValueUtils.ZERO);
            }
            else{
                String str = tickCountInput.getValueOrZero().substring(0, tickCountInput.getValueOrZero().length()-1);
                // Deleting from "-5" would leave "-", so zero is stored instead to keep the text
                // parseable.
                tickCountInput.set("-".equals(str) ? ValueUtils.ZERO : str);
            }
            if(textListener!=null)
                textListener.onTickCountChanged(tickCountInput.getValueOrZero());
        }

    }

    @Override
    public void onIncreaseKey(SortMode mode) {
        if(mode.isPrice()){
            // Only queueable price types react. Prior and Queue move tickOffset, while other
            // queueable types step the typed price by one tick.
            if(orderPriceType.getQueueable()){
                if(orderPriceType==QuoteMode.Prior||orderPriceType == QuoteMode.Queue){
                    tickOffset+=1;
                    refreshPrices();
                    tickCountInput.set(String.valueOf(tickOffset));
                }else {
                    // Adds one price tick to the typed text; the key is refused if the result
                    // would reach 999999999.
                    if(NumberUtils.add(priceInput.get(),instrument.getPriceTick())>=999999999)
                        return;
                    price.set(NumberUtils.add(priceInput.get(),instrument.getPriceTick()));
                    // new BigDecimal(double) gives the exact binary expansion of the sum, which is
                    // then passed through formatDecimal with the price tick.
                    String priceStr= new BigDecimal(price.get()).toString();
                    priceInput.set(NumberUtils.formatDecimal(priceStr,instrument.getPriceTick()));
                    hintText.set(NumberUtils.formatDecimal(priceStr,instrument.getPriceTick()));
                    syncPriceInputs();

                }
                if(textListener!=null)
                    textListener.onPriceChanged(priceInput.get());
            }

        }else if(mode==SortMode.VOLUME){
            // Capped at 99999, the same limit the digit keys use.
            if(Integer.valueOf(volumeInput.get())>=99999)
                return;
            volume.set(volume.get()+1);
            volumeInput.set(Integer.toString(volume.get()));
            lastVolume = this.volume.get();
            if(textListener!=null)
                textListener.onVolumeChanged(volumeInput.get());
        }else if(mode ==SortMode.TICKCOUNT){
            int tick = Integer.parseInt(tickCountInput.getValueOrZero());
            if(tick>=999)
                return;
            tick++;
            tickCountInput.set(String.valueOf(tick));
            if(textListener!=null)
                textListener.onTickCountChanged(tickCountInput.getValueOrZero());
        }

    }

    @Override
    public void onDecreaseKey(SortMode mode) {
        if(mode.isPrice()){
            if(orderPriceType.getQueueable()){
                if(orderPriceType==QuoteMode.Limit){
                    // Below one tick the price stops at 0 instead of going negative.
                    if(price.get()<instrument.getPriceTick()){
                        price.set(0);
                        priceInput.set("0");
                    }else{
                        price.set(NumberUtils.subtract(priceInput.get(),instrument.getPriceTick()));
                        String priceStr =new BigDecimal(price.get()).toString();
                        priceInput.set(NumberUtils.formatDecimal(priceStr,instrument.getPriceTick()));
                    }
                    hintText.set(priceInput.get());
                    syncPriceInputs();

                }else {
                    // Non-Limit queueable types move the offset down, and the offset may become
                    // negative.
                    tickOffset-=1;
                    refreshPrices();
                    tickCountInput.set(String.valueOf(tickOffset));
                }
                if(textListener!=null)
                    textListener.onPriceChanged(priceInput.get());
            }
        }else if(mode==SortMode.VOLUME){
            // Clears first-input so that a following digit appends to the decreased value.
            setFirstInput(false);
            if(volume.get()==0){
                return;
            }
            volume.set(volume.get()-1);
            volumeInput.set(Integer.toString(volume.get()));
            lastVolume = this.volume.get();
            if(textListener!=null)
                textListener.onVolumeChanged(volumeInput.get());
        }else if(mode ==SortMode.TICKCOUNT){
            // The lower bound of -999 matches the +999 cap on increase.
            int tick = Integer.parseInt(tickCountInput.getValueOrZero())-1;
            if(tick<-999)
                return;
            tickCountInput.set(String.valueOf(tick));
            if(textListener!=null)
                textListener.onTickCountChanged(tickCountInput.getValueOrZero());
        }
    }

    public void resetVolume(boolean isTradeSuccess){
        try{
            PriceSetting priceSetting = InformationMgr.getInstance().getPriceSetting(instrument.getExchangeID(), instrument.info.pid);
            // The default volume is the closable quantity when a position exists, else the price
            // setting's volume, else 1.
            int volume = position.hasPosition?position.getCloseQty():(priceSetting ==null?1: priceSetting.volume);
            // After a successful trade the user's last chosen volume is kept, if one was recorded.
            if(isTradeSuccess)
                this.volume.set(lastVolume >= 0?lastVolume: volume);
            else
                this.volume.set(volume);
            volumeInput.set(Integer.toString(this.volume.get()));
            Logger.info("TransactionFragment","volumeInputValue = "+this.volume.get()+" position.getCloseQty()= "+position.getCloseQty()+" isTradeSuccess= "+isTradeSuccess);
        }catch (Exception e){
            // Failures are only logged; any field set before the failure keeps its new value.
            Logger.error("TransactionInput","set volume error",e);
        }
    }

    public void updateTickCount(){
        // Makes no change for instruments that isOmit flags.
        if(InstrumentInfo.isOmit(instrument))
            return;

        //默认滑价获取
        PriceSetting priceSetting = InformationMgr.getInstance().getPriceSetting(instrument.getExchangeID(), instrument.info.pid);
        // Defaults to 1 tick when no price setting exists for the exchange and product.
        tickCountInput.set(String.valueOf(priceSetting==null?1:priceSetting.tickCount));
    }

    public void setVolumeText(String volume) {
        // volume must be an integer string; unlike setVolume, blank input throws here and
        // lastVolume is not updated.
        this.volume.set(Integer.parseInt(volume));
        volumeInput.set(volume);
    }

    public void setOrderPriceType(QuoteMode type) {
        // Any change of type drops the tick offset.
        tickOffset=0;
        this.orderPriceType = type;
        //根据价格类型切换价格显示逻辑
        if (orderPriceType == QuoteMode.Limit) {
            // Limit starts from the latest quote price.
            priceInput.set(instrument.quote.lastPrice.get());
            limitPriceInput.set(instrument.quote.lastPrice.get());
        }
        refreshPrices();
    }

    public void refreshPrices() {
        //限价不显示锁板 ; 最新价或者对手价:如果已锁板、将涨停价格或跌停价格赋值进去 ;
        switch (orderPriceType) {
            case Limit:
                // Limit takes its numeric price from limitPriceInput, with blank counting as 0.
                price.set(ValueUtils.isBlank(limitPriceInput.get()) ? 0 : Double.parseDouble(limitPriceInput.get()));
                stopPriceInput.set(limitPriceInput.get());
                tickOffset=0;
                break;
            case Prior:
                // Prior lowers the bid and raises the ask by tickOffset ticks: bid 100 with tick
                // 0.5 and offset 2 gives subtract(100, 1) = 99.
                String bidPrice;
                if(ValueUtils.isBlank(instrument.quote.bidPrice1.get()))
                    bidPrice= ValueUtils.PLACEHOLDER;
                else
                    bidPrice=NumberUtils.formatDecimal((NumberUtils.subtract(instrument.quote.bidPrice1.get(), tickOffset *instrument.getPriceTick()) +""),instrument.getPriceTick());
                String askPrice;
                if(ValueUtils.isBlank(instrument.quote.askPrice1.get()))
                    askPrice= ValueUtils.PLACEHOLDER;
                else
                    askPrice=NumberUtils.formatDecimal((NumberUtils.add(instrument.quote.askPrice1.get(), tickOffset *instrument.getPriceTick()) +""),instrument.getPriceTick());
                // When the last price equals the upper limit, the upper limit replaces the ask;
                // when it equals the lower limit, the lower limit replaces the bid.
                if (instrument.quote.lastPrice.get().equals(instrument.quote.upperLimitPrice.get())) {
                    setLimitPrices(instrument.quote.upperLimitPrice.get(),bidPrice);
                } else if (instrument.quote.lastPrice.get().equals(instrument.quote.lowerLimitPrice.get())) {
                    setLimitPrices(askPrice, instrument.quote.lowerLimitPrice.get());
                } else {
                    setLimitPrices(askPrice, bidPrice);
                }
                break;
            case Queue:
                // Queue mirrors Prior with the sides swapped: the limit field gets the bid raised
                // by the offset, and the stop field gets the ask lowered by it.
                String askPriceQueue;
                if(ValueUtils.isBlank(instrument.quote.askPrice1.get()))
                    askPriceQueue= ValueUtils.PLACEHOLDER;
                else
                    askPriceQueue=NumberUtils.formatDecimal((NumberUtils.subtract(instrument.quote.askPrice1.get(), tickOffset *instrument.getPriceTick())+""),instrument.getPriceTick());
                String bidPriceQueue;
                if(ValueUtils.isBlank(instrument.quote.bidPrice1.get()))
                    bidPriceQueue=ValueUtils.PLACEHOLDER;
                else
                    bidPriceQueue=NumberUtils.formatDecimal((NumberUtils.add(instrument.quote.bidPrice1.get(), tickOffset *instrument.getPriceTick())+""),instrument.getPriceTick());
                // At the upper limit, the upper limit goes into the stop field; at the lower
                // limit, the lower limit goes into the limit field.
                if (instrument.quote.lastPrice.get().equals(instrument.quote.upperLimitPrice.get())) {
                    setLimitPrices(bidPriceQueue, instrument.quote.upperLimitPrice.get());
                } else if (instrument.quote.lastPrice.get().equals(instrument.quote.lowerLimitPrice.get())) {
                    setLimitPrices(instrument.quote.lowerLimitPrice.get(),askPriceQueue);
                } else {
                    setLimitPrices(bidPriceQueue, askPriceQueue);
                }
                break;
            case Latest:
                String latest=ValueUtils.isBlank(instrument.quote.lastPrice.get())? ValueUtils.PLACEHOLDER:NumberUtils.formatDecimal((NumberUtils.add(instrument.quote.lastPrice.get(), tickOffset *instrument.getPriceTick()) + ""),instrument.getPriceTick());
                String latestStop=ValueUtils.isBlank(instrument.quote.lastPrice.get())? ValueUtils.PLACEHOLDER:NumberUtils.formatDecimal((NumberUtils.add(instrument.quote.lastPrice.get(), tickOffset *instrument.getPriceTick())+""),instrument.getPriceTick());
                setLimitPrices(latest, latestStop);
                break;
            case Market:
                // Market uses the upper and lower limit prices when isYdToday is set, and zeros
                // otherwise.
                if (instrument.isYdToday) {
                    setLimitPrices(NumberUtils.formatDecimal(instrument.quote.upperLimitPrice.get(),instrument.getPriceTick()),NumberUtils.formatDecimal(instrument.quote.lowerLimitPrice.get(),instrument.getPriceTick()));
                } else {
                    setLimitPrices(ValueUtils.ZERO, ValueUtils.ZERO);
                }
                tickOffset=0;
                break;
        }
        if(orderPriceType!=QuoteMode.Limit){
            // Non-Limit types take the numeric price from limitPriceInput, which setLimitPrices
            // never leaves blank.
            price.set(Double.parseDouble(limitPriceInput.get()));
        }
        // With a long position the stop field is displayed; otherwise the limit field is.
        if(position.hasPosition){
            if(position.isLongSide)
                displayPriceInput.set(stopPriceInput.get());
            else
                displayPriceInput.set(limitPriceInput.get());
        }else
            displayPriceInput.set(limitPriceInput.get());

        updateHint();

    }

    private void setLimitPrices(String limitPriceInput, String stopPriceInput) {
        // Blank values are stored as ValueUtils.ZERO so that later parsing finds a value.
        if (!ValueUtils.isBlank(limitPriceInput))
            this.limitPriceInput.set(limitPriceInput);
        else
            this.limitPriceInput.set(ValueUtils.ZERO);
        if (!ValueUtils.isBlank(stopPriceInput))
            this.stopPriceInput.set(stopPriceInput);
        else
            this.stopPriceInput.set(ValueUtils.ZERO);
    }

    public void updateHint() {
        if (orderPriceType == QuoteMode.Limit)
            hintText.set(priceInput.get());
                    //小于一档不予显示
        else if(tickOffset==0){
            // With no offset, the type's own label is shown.
            hintText.set(orderPriceType.getLabel());
        }else if(orderPriceType.getQueueable()){
            // Example: an offset of 2 gives the label followed by " 超 2 T".
            String priceType=String.format(orderPriceType.getLabel()+" 超 %d T",tickOffset);
            hintText.set( priceType);
        }
    }

    public void setFirstInput(boolean input) {
        firstInput = input;
    }

    //限价单
    public void setLimitPrice(String limitPriceInput) {
        // Switching to Limit first loads the last quote price, which the given price then
        // overrides.
        setOrderPriceType(QuoteMode.Limit);
        if(ValueUtils.ZERO.equals(limitPriceInput)){
            this.price.set(0);
            this.priceInput.set(ValueUtils.ZERO);
        }else {
            // Subtracting 0 turns the string into a number through NumberUtils.
            this.price.set(NumberUtils.subtract(limitPriceInput, 0));
            this.priceInput.set(NumberUtils.formatDecimal(limitPriceInput,instrument.getPriceTick()));
        }
        // Marks the value as set from code, so the next digit key starts a new price.
        setFirstInput(true);
    }

    public void setVolume(String volumeInput) {
        // Blank text gives a volume of 0, while the text field keeps the blank text.
        volume.set(Integer.parseInt(ValueUtils.isBlank(volumeInput) ? "0" : volumeInput));
        this.volumeInput.set(volumeInput);
        lastVolume = volume.get();
        setFirstInput(true);
    }

    public void setTickCount(String tickCount) {
        tickCountInput.set(tickCount);
        setFirstInput(true);
    }

    private void syncPriceInputs(){
        // In Limit mode all three derived fields mirror the typed text, with blank shown as "0".
        limitPriceInput.set((ValueUtils.isBlank(priceInput.get())) ? "0" : priceInput.get());
        stopPriceInput.set((ValueUtils.isBlank(priceInput.get())) ? "0" : priceInput.get());
        displayPriceInput.set((ValueUtils.isBlank(priceInput.get())) ? "0" : priceInput.get());
    }

    /**
     * Listener that ignores every event, for callers that need no notifications.
     */
    public static class NoOpListener implements TextChangedListener{

        @Override
        public void onVolumeChanged(String volumeText) {

        }

        @Override
        public void onPriceChanged(String priceText) {

        }

        @Override
        public void onTickCountChanged(String tickCountText) {

        }
    }

    /**
     * Receives the new text after a keypad change to the matching field.
     */
    public interface TextChangedListener{
        void onVolumeChanged(String volumeText);
        void onPriceChanged(String priceText);
        void onTickCountChanged(String tickCountText);
    }



    /**
     * Optional: with no listener set, changes are still applied but not reported.
     */
    public void setOnTextChangedListener(TextChangedListener listener){
        this.textListener = listener;
    }

}
