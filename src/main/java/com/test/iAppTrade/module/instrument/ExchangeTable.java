/*
 * Groups one exchange's products and instruments. Products are registered by product id first;
 * addInstrument then attaches each instrument to its product's group and indexes it by instrument
 * id. Trading sessions are kept per product and joined into a comma list on request. Product
 * groups are served as a cached list sorted by product id, and tables order among themselves by
 * exchange code, highest first.
 */
package com.test.iAppTrade.module.instrument;

import android.support.annotation.NonNull;

import com.cydedor.db.bean.Exchange;
import com.cydedor.db.bean.Instrument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Exchange2;
import unnamed.InstrumentGroup2;
import unnamed.ValueUtils;

public class ExchangeTable implements Comparable<ExchangeTable> {

	// 存储key-productId
	private Map<String, InstrumentGroup2> productMap;
	public Map<String, InstrumentInfo> instruments;
	private Map<String, List<String>> productTransactionTimes;
	private List<InstrumentGroup2> productTables;
	private Exchange exchange;

	public ExchangeTable(Exchange exchange) {
		productMap = new HashMap<>();
		instruments = new HashMap<>();
		this.exchange = exchange;
		productTransactionTimes = new HashMap<>(20, 0.75f);
	}

	/**
	 * Appends to the product's list, creating a four-slot list the first time the product is seen,
	 * so a stored list is never empty; repeats are kept.
	 */
	public void setSession(String session, String productId) {
		List<String> sessions = productTransactionTimes.get(productId);
		if (null == sessions) {
			sessions = new ArrayList<String>(4);
			productTransactionTimes.put(productId, sessions);
		}
		sessions.add(session);
	}

	public String getSession(String productId) {
		if (!productTransactionTimes.containsKey(productId)) {
			return ValueUtils.EMPTY;
		}
		List<String> sessions = productTransactionTimes.get(productId);
		StringBuffer buffer = new StringBuffer();
		for (String session : sessions) {
			buffer.append(session + ",");
		}
		// Drops the trailing comma: sessions "a" and "b" give the buffer "a,b,", which becomes
		// "a,b".
		buffer.delete(buffer.length() - 1, buffer.length());
		return buffer.toString();
	}


	public void addProduct(String pid, InstrumentGroup2 pg) {
		productMap.put(pid, pg);
	}

	public void addProduct(List<InstrumentGroup2> pgs) {
		for (InstrumentGroup2 pg : pgs) {
			productMap.put(pg.getProductId(), pg);
		}
	}

	public InstrumentGroup2 getProduct(String pid) {
		return productMap.get(pid);
	}

	public List<InstrumentGroup2> getProductTables() {
		// The sorted list is built once and reused. It is rebuilt only while unset or while
		// productMap is empty, so products added after the first call do not appear in it.
		if (null == productTables || productMap.isEmpty()) {
			productTables = new ArrayList<>(productMap.values());
			sortProductInfoList(productTables);
		}
		return productTables;
	}

	public void addInstrument(Instrument instrument, boolean isOptional) {
		// Instruments whose product is not registered are dropped, so addProduct must run before
		// addInstrument.
		if (productMap.containsKey(instrument.pid)) {
			InstrumentInfo instrumentInfo = instruments
					.get(instrument.ins);
			// An instrument already indexed keeps its InstrumentInfo, so its quote and bound
			// observables survive; only the optional flag is refreshed.
			if (null == instrumentInfo) {
				instrumentInfo = new InstrumentInfo(instrument);
			}
			instrumentInfo.isOptional(isOptional);
			productMap.get(instrument.pid).addInstrument(instrumentInfo);
			instruments.put(instrument.ins, instrumentInfo);
		}
	}

	public InstrumentInfo getInstrument(String instrumentId) {
		return instruments.get(instrumentId);
	}

	public List<InstrumentInfo> getInstruments() {
		// A copy, so callers can change it without touching the map; order follows the HashMap.
		return new ArrayList<>(instruments.values());
	}

	public void sortProductInfoList(List<InstrumentGroup2> productInfos) {
		Collections.sort(productInfos, new Comparator() {
			@Override
			public int compare(Object lhs, Object rhs) {
				return compareProducts((InstrumentGroup2) lhs,
						(InstrumentGroup2) rhs);
			}

			public int compareProducts(InstrumentGroup2 p1, InstrumentGroup2 p2) {
				return p1.getProductId().compareTo(p2.getProductId());
			}
		});
	}

	public String getExchangeId() {
		return exchange.exchangeId;
	}
	
	public Exchange getExchange() {
		return exchange;
	}

	public boolean hasProduct(String productId) {
		return productMap.containsKey(productId);
	}

	@Override
	public int compareTo(@NonNull ExchangeTable another) {
		if (null == another) {
			return -1;
		}
		Exchange2 ec1 = Exchange2.fromCode(getExchangeId());
		Exchange2 ec2 = Exchange2.fromCode(another.getExchangeId());
		// The arguments are swapped to sort descending: with codes 3 and 1, the code-3 exchange
		// comes first. A null argument puts this table first.
		return Integer.compare(ec2.getCode(), ec1.getCode());
	}
}
