/*
 * Wraps an instrument bean with its live quote and data-binding observables. A shared sentinel,
 * OmitsInfo, stands for a missing instrument. Getters check for it first and return a placeholder,
 * empty, zero or minimum value instead of reading info, and isOmit treats null the same way.
 */
package com.test.iAppTrade.module.instrument;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.cydedor.db.bean.Instrument;
import com.test.iAppTrade.module.packets.response.QuoteUpdatePacket;

import java.io.Serializable;

import unnamed.Exchange2;
import unnamed.QuoteData;
import unnamed.ValueUtils;

public class InstrumentInfo implements Serializable {
	public static final InstrumentInfo OmitsInfo = new InstrumentInfo();
	public Instrument info; // 合约信息
	public QuoteData quote = new QuoteData();// 行情信息

	/**
	 * Volatile so that a value set on one thread is seen by readers on other threads.
	 */
	private volatile boolean isNeedTick = false;
	private QuoteData.TrendState optionFutureColor = QuoteData.TrendState.None;

	/**
	 * Fixed at construction from the instrument's exchange code; false when there is no
	 * instrument.
	 */
	public final boolean isYdToday;
	public ObservableBoolean isOptional = new ObservableBoolean(false);
	public ObservableInt priceColorType = new ObservableInt(0);
	public ObservableField<String> showId = new ObservableField<>(ValueUtils.EMPTY);

	public static boolean isOmit(InstrumentInfo info) {
		return null == info || OmitsInfo == info;
	}

	public InstrumentInfo() {
		isYdToday = false;
	}

	public InstrumentInfo(Instrument instrument) {
		info = instrument;
		if (null != instrument) {
			isYdToday = Exchange2.fromCode(instrument.e).isIneOrShfe();
		} else {
			isYdToday = false;
		}
	}

	public void onQuoteUpdate(QuoteUpdatePacket quotePacket) {
		quote.update(quotePacket);
	}

	/**
	 * Every instance except the sentinel reads info directly, so info must be set before these
	 * getters are called.
	 */
	public String getShortName() {
		if (OmitsInfo == this) {
			return ValueUtils.PLACEHOLDER;
		}
		return info.sna;
	}

	public int getVolumeMultiple() {
		if (OmitsInfo == this) {
			return Integer.MIN_VALUE;
		}
		return info.vm;
	}

	public String getInstrumentID() {
		if (OmitsInfo == this) {
			return ValueUtils.PLACEHOLDER;
		}
		return info.ins;
	}

	// 主力合约返回其实际合约ID
	public String getRealInstrumentID() {
		if (OmitsInfo == this) {
			return ValueUtils.EMPTY;
		}
		// Main contracts report the contract id held in rid rather than their own ins.
		if (isMain()) {
			return info.rid;
		} 
		return info.ins;
	}

	public String getInstrumentName() {
		if (OmitsInfo == this) {
			return ValueUtils.PLACEHOLDER;
		}
		return info.sna;
	}

	public double getPriceTick() {
		if (OmitsInfo == this) {
			// Double.MIN_VALUE is the smallest positive double, not a negative number.
			return Double.MIN_VALUE;
		}
		return info.pt;
	}

	public String getExchangeID() {
		if (OmitsInfo == this) {
			return ValueUtils.PLACEHOLDER;
		}
		return info.e;
	}

	public String getSimpleCode() {
		if (OmitsInfo == this) {
			return ValueUtils.PLACEHOLDER;
		}
		return info.spy;
	}

	public String getProductID() {
		if (OmitsInfo == this) {
			return ValueUtils.PLACEHOLDER;
		}
		return info.pid;
	}

	public boolean isMain() {
		if (OmitsInfo == this) {
			return false;
		}
		return info.isMain;
	}

	public void isOptional(boolean isOptional) {
		this.isOptional.set(isOptional);
	}

	public boolean isNeedTick() {
		return isNeedTick;
	}

	public void setNeedTick(boolean isNeedTick) {
		this.isNeedTick = isNeedTick;
	}

	public String getExpiredDate() {
		// this is never null, so only the sentinel takes this branch; main contracts then return a
		// fixed literal instead of info.ed.
		if (isOmit(this)) {
			return ValueUtils.ZERO;
		}
		if (isMain()) {
			return "29991230";
		}
		return info.ed;
	}

	public QuoteData.TrendState getOptionFutureColor() {
		return optionFutureColor;
	}
	
    public void setOptionFutureColor(QuoteData.TrendState optionFutureColor) {
        this.optionFutureColor = optionFutureColor;
    }

}
