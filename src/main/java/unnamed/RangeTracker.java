/*
 * Holds a float range plus a value and a count; calculate is an empty hook that subclasses
 * override. The constructor calls reset, which sets max to -Float.MAX_VALUE and min to
 * Float.MAX_VALUE, so the first Math.max or Math.min against any real value replaces both.
 */
package unnamed;

/**
 * 指标计算的基类
 */
public class RangeTracker {

	protected float min; // 取值范围中的最小值
	protected float max; // 取值范围中的最大值
	protected float value = 0;

	protected int count = 0;

	public RangeTracker() {
		reset();
	}

	public void setValue(float value) {
		this.value = value;
	}

	public float getValue() {
		return value;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void reset() {
		max = -Float.MAX_VALUE;
		min = Float.MAX_VALUE;
	}

	public void setMax(float max) {
		this.max = max;
	}

	public float getMax() {
		return max;
	}

	public void setMin(float min) {
		this.min = min;
	}

	public float getMin() {
		return min;
	}

	public void calculate() {
	}
}
