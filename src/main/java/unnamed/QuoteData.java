/*
 * Holds one instrument's live quote as observable display strings. update takes a
 * QuoteUpdatePacket and formats prices to the instrument's tick. It skips sentinel, zero or
 * out-of-range values so the previous text stays, and derives the change, percent, open-interest
 * change and a trend. The trend subject emits UP or DOWN when the shown last price moves,
 * observeTrend delivers those on the Android main thread, and trendColor maps a state to a color
 * resource.
 */
package unnamed;

import android.databinding.ObservableField;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.databinding.ObservableInt;
import android.util.Log;

import com.alnevex.www.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.QuoteUpdatePacket;

import java.io.Serializable;
import java.math.BigDecimal;

public class QuoteData implements Serializable {
	private static final String TAG = "QuoteData";


	public String instrumentId;//合约ID
	/**
	 * Every display field starts as ValueUtils.PLACEHOLDER and afterwards keeps the last value
	 * that passed its setter's checks.
	 */
	public ObservableField<String> lastPrice = new ObservableField(ValueUtils.PLACEHOLDER);//最新价
	public ObservableField<String> priceChange = new ObservableField(ValueUtils.PLACEHOLDER);//涨跌金额
	public ObservableField<String> changePercent = new ObservableField(ValueUtils.PLACEHOLDER);
	public ObservableField<String> presettlementPrice = new ObservableField(ValueUtils.PLACEHOLDER);
	public ObservableField<String> preClosePrice = new ObservableField(ValueUtils.PLACEHOLDER);
	public ObservableField<String> volume = new ObservableField(ValueUtils.PLACEHOLDER);
	public ObservableField<String> openInterest = new ObservableField(ValueUtils.PLACEHOLDER);
	public ObservableField<String> highestPrice = new ObservableField(ValueUtils.PLACEHOLDER);//最高价
	public ObservableField<String> lowestPrice = new ObservableField(ValueUtils.PLACEHOLDER);//最低价
	public ObservableField<String> openPrice = new ObservableField(ValueUtils.PLACEHOLDER);//开盘价
	public ObservableField<String> upperLimitPrice = new ObservableField(ValueUtils.PLACEHOLDER);//涨停板
	public ObservableField<String> lowerLimitPrice = new ObservableField(ValueUtils.PLACEHOLDER);//跌停板
	public ObservableField<String> averagePrice = new ObservableField(ValueUtils.PLACEHOLDER);//均价
	public ObservableField<String> settlementPrice = new ObservableField(ValueUtils.PLACEHOLDER);//结算价
	public ObservableField<String> openInterestChange = new ObservableField(ValueUtils.PLACEHOLDER);//持仓变化
	public ObservableField<String> askPrice1 = new ObservableField(ValueUtils.PLACEHOLDER);//卖一价
	public ObservableField<String> bidPrice1 = new ObservableField(ValueUtils.PLACEHOLDER);//买一价
	public ObservableField<String> askVolume1 = new ObservableField(ValueUtils.PLACEHOLDER);//卖一量
	public ObservableField<String> bidVolume1 = new ObservableField(ValueUtils.PLACEHOLDER);//买一量
	public ObservableField<String> nowVolumeText = new ObservableField(ValueUtils.PLACEHOLDER);//现手
	/**
	 * Set from Double.compare of the shown last and presettlement prices, so it only takes -1, 0
	 * or 1.
	 */
	public ObservableInt priceTrendState = new ObservableInt(0);//涨跌情况 -1跌 0平 1涨

	public double incOpenInterest;//增仓量
	public int shortLongStatus;

	/**
	 * Stays Integer.MIN_VALUE until the first packet that is not marked omitQuote.
	 */
	public ObservableInt updateMillisec = new ObservableInt(Integer.MIN_VALUE);
	public ObservableField<String> updateTime = new ObservableField(ValueUtils.PLACEHOLDER);//更新时间

	public int tradingDay;
	public int tradeDate;
	public int ocStatus;
	public TrendSubject<TrendDirection> priceTrend = TrendSubjectFactory.create();


	public QuoteData() {
	}

	public int nowVolume;//现手

	/**
	 * Returns before changing anything when InformationMgr has no matching instrument, so all
	 * fields keep their previous values.
	 */
	public void update(QuoteUpdatePacket packet) {
		InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(packet.getInstrumentID());
		if (instrumentInfo == null) {
			Log.e(TAG, "没有获取到合约:" + packet.getInstrumentID());
			return;
		}

		this.instrumentId = packet.InstrumentID;
		double priceTick = instrumentInfo.info.pt;

		// Must run before lastPrice is set below, because updateTrend compares against the text
		// currently shown.
		this.updateTrend(packet.getLastPrice(), priceTick);

		setPriceField(lastPrice, packet.getLastPrice(), priceTick);
		setPriceField(presettlementPrice, packet.getPresettlementPrice(), priceTick);
		setPriceField(preClosePrice, packet.getPreClosePrice(), priceTick);
		setIntField(volume, packet.getVolume());
		// The double open interest is cast to int, which drops any fraction.
		setIntField(openInterest, (int) packet.getOpenInterest());
		setPriceField(highestPrice, packet.getHighestPrice(), priceTick);
		setPriceField(lowestPrice, packet.getLowestPrice(), priceTick);
		setPriceField(openPrice, packet.getOpenPrice(), priceTick);
		setPriceField(upperLimitPrice, packet.getUpperLimitPrice(), priceTick);
		setPriceField(lowerLimitPrice, packet.getLowerLimitPrice(), priceTick);
		setPriceField(averagePrice, packet.getAveragePrice(), priceTick);
		setPriceField(settlementPrice, packet.getSettlementPrice(), priceTick);
		setPriceField(askPrice1, packet.getAskPrice1(), priceTick);
		setPriceField(bidPrice1, packet.getBidPrice1(), priceTick);

		// The empty statement leaves openInterestChange unchanged when either open interest is a
		// sentinel or zero; otherwise 1200 now and 1150 before give 50.
		if (ValueUtils.isMinDouble(packet.getPreOpenInterest()) || packet.getPreOpenInterest() == 0
				|| ValueUtils.isMinDouble(packet.getOpenInterest()) || packet.getOpenInterest() == 0)
			;
		else {
			int interestChange = (int) (packet.getOpenInterest() - packet.getPreOpenInterest());
			setIntField(openInterestChange, interestChange);
		}

		setIntField(askVolume1, packet.getAskVolume1());
		setIntField(bidVolume1, packet.getBidVolume1());

		// Uses raw packet values, not the filtered fields. For example, last 3510 and
		// presettlement 3500 give a change of 10 and 10*100/3500 ≈ 0.2857 percent before
		// formatting. A sentinel or zero price on either side leaves both fields as they were.
		if (isValidPrice(packet.getLastPrice()) && isValidPrice(packet.getPresettlementPrice())) {
			double priceChangeValue = packet.getLastPrice() - packet.getPresettlementPrice();
			double percentChangeValue = priceChangeValue * 100 / packet.getPresettlementPrice();

			priceChange.set(NumberUtils.formatDecimal(String.valueOf(priceChangeValue), priceTick));
			changePercent.set(String.valueOf(NumberUtils.formatDecimal(String.valueOf(percentChangeValue), 0.01)));
		}

		// Works on the formatted texts, not the packet, so a price this packet skipped still
		// counts with its earlier shown value. For example, "3510" against "3500" gives 1.
		if (!ValueUtils.isBlank(lastPrice.get()) && !ValueUtils.isBlank(presettlementPrice.get())) {
			double lastPriceValue = Double.parseDouble(lastPrice.get());
			double presettlementPriceValue = Double.parseDouble(presettlementPrice.get());
			priceTrendState.set(Double.compare(lastPriceValue, presettlementPriceValue));
		} else {
			priceTrendState.set(0);
		}

		// Omitted quotes keep the previous update time, current volume, open-interest increase and
		// status values.
		if (!packet.isOmitQuote()) {
			this.updateMillisec.set(packet.getUpdateMillisec());
			this.updateTime.set(packet.getUpdateTime());
			this.nowVolume = packet.NowVolume;
			this.nowVolumeText.set(String.valueOf(nowVolume));
			this.incOpenInterest = packet.IncOpenInterest;
			this.shortLongStatus = packet.ShortLongStatus;
			this.ocStatus = packet.OCstatus;
		}

		// Parses the packet's day text only when it is not blank and differs from the text of the
		// stored value.
		if (!ValueUtils.isBlank(packet.TradingDay) && !String.valueOf(tradingDay).equals(packet.TradingDay))
			this.tradingDay = Integer.parseInt(packet.TradingDay);
		if (!ValueUtils.isBlank(packet.TradeDate) && !String.valueOf(tradeDate).equals(packet.TradeDate))
			this.tradeDate = Integer.parseInt(packet.TradeDate);
	}

	/**
	 * Prices are compared at priceTick precision. Sentinel, non-finite and zero prices leave the trend
	 * untouched. An unchanged price emits nothing; only UP or DOWN is ever set.
	 */
	private void updateTrend(double currPrice, double priceTick) {

		if (!priceTrend.isEnabled() || !isValidPrice(currPrice)) {
			return;
		}

		String shownPriceText = this.lastPrice.get();
		// Formatting both prices at tick precision means that moves smaller than one tick compare
		// as equal.
		String newPriceText = NumberUtils.formatDouble(currPrice, priceTick);

		//已有最新价时，与新价格比较得出涨跌方向
		if (!ValueUtils.isBlank(shownPriceText)) {

			try {

				double lastPrice = new BigDecimal(shownPriceText).doubleValue();
				double currentPrice = new BigDecimal(newPriceText).doubleValue();
				int result = Double.compare(currentPrice, lastPrice);

				if (result > 0) {
					priceTrend.set(TrendDirection.UP);
				} else if (result < 0) {
					priceTrend.set(TrendDirection.DOWN);
				}

			} catch (Exception e) {

				// A parse failure is only logged, and the trend stays unchanged.
				Logger.error(TAG, String.format("checkPerPriceChangeType fail [%s] [%f] [%f] [%s]",
						instrumentId, currPrice, priceTick, this.lastPrice.get()), e);
			}
		}
	}


	/**
	 * Invalid prices return early, leaving the field's previous text.
	 */
	private void setPriceField(ObservableField<String> field, double priceValue, double priceTick) {

		if (!isValidPrice(priceValue))
			return;

		field.set(NumberUtils.formatDecimal(String.valueOf(priceValue), priceTick));
	}


	/**
	 * Rejects infinities, NaN, Double.MAX_VALUE, zero and the minimum double that
	 * ValueUtils.isMinDouble detects.
	 */
	private static boolean isValidPrice(double priceValue) {
		return !(Double.isInfinite(priceValue) || ValueUtils.isMinDouble(priceValue) || Double.isNaN(priceValue) || Double.MAX_VALUE == priceValue || priceValue == 0);
	}

	private void setIntField(ObservableField<String> field, int value) {
		// Skips Integer.MAX_VALUE and the minimum int that ValueUtils.isMinInt detects, so zero is
		// shown here although it is rejected for prices.
		if (Integer.MAX_VALUE > value && !ValueUtils.isMinInt(value)) {
			field.set(String.valueOf(value));
		}
	}

	public Observable<TrendDirection> observeTrend() {
		// Subscription work runs on the io scheduler, and emissions arrive on the Android main
		// thread.
		return priceTrend.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Up gives option_red, Down gives option_green, and None or null gives option_zero.
	 */
	public static int trendColor(TrendState state) {

		if (state == null)
			return R.color.option_zero;

		switch (state) {
			case Up:
				return R.color.option_red;
			case Down:
				return R.color.option_green;
			default:
				return R.color.option_zero;
		}
	}

	public enum TrendDirection {
		UP, DOWN,
	}

	public enum TrendState {
		Up, Down, None
	}
}
