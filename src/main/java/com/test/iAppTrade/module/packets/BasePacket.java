/*
 * Base for packets that carry a type code and a sequence number. Serialization to JSON goes
 * through one filter shared by all packets, which drops numeric fields whose value fails the
 * ValueUtils validity check.
 */
package com.test.iAppTrade.module.packets;

import com.alibaba.fastjson.serializer.PropertyFilter;
import unnamed.JsonSerializable;
import unnamed.JsonUtils;
import unnamed.ValueUtils;

public abstract class BasePacket implements JsonSerializable {
	protected int pt;
	protected int seq;
	/**
	 * Transient, so it is left out of the serialized form.
	 */
	protected transient DispatcherType dispatcherType;
	private static PropertyFilter filter = new PropertyFilter() {
		@Override
		public boolean apply(Object obj, String propertyName, Object value) {
			// Each number is parsed again from its text before the check; values that are not
			// numbers are always kept.
			if (value instanceof Integer) {
				return ValueUtils.isValidInt(Integer
						.parseInt(value.toString()));
			} else if (value instanceof Double) {
				return ValueUtils.isValidDouble(Double.parseDouble(value
						.toString()));
			} else if (value instanceof Float) {
				return ValueUtils.isValidFloat(Float.parseFloat(value
						.toString()));
			} else if (value instanceof Long) {
				return ValueUtils.isValidLong(Long.parseLong(value.toString()));
			} else {
				return true;
			}
		}
	};

	public int getPt() {
		return pt;
	}

	public void setPt(int pt) {
		this.pt = pt;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public DispatcherType getDispatcherType() {
		return dispatcherType;
	}

	@Override
	public String toJsonString() {
		return JsonUtils.toJson(this, filter);
	}
}
