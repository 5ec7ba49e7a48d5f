/*
 * Gives every bean one string key that drives compareTo, equals and hashCode, so beans sort by key
 * and count as equal when keys match, even across subclasses; the update time defaults to 0.
 */
package com.cydedor.db.bean;

public abstract class BaseBean implements Comparable<BaseBean> {

	/**
	 * 获得用于比较和判等的key
	 */
	public abstract String getKey();

	public long getUpdateTime() {
		return 0L;
	}

	@Override
	public int compareTo(BaseBean o) {
		if (o == null) {
			return 1;
		}
		return this.getKey().compareTo(o.getKey());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else if (!(obj instanceof BaseBean)) {
			return false;
		} else {
			return ((BaseBean) obj).getKey().equals(this.getKey());
		}
	}

	@Override
	public int hashCode() {
		return this.getKey().hashCode();
	}
}
