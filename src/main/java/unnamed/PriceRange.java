package unnamed;

public class PriceRange {
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative, so the default lower
     * bound is just above zero.
     */
    private volatile float lowerBound = Float.MIN_VALUE;
    private volatile float upperBound = Float.MAX_VALUE;
    private volatile int precision;
    private volatile int decimals;
    private volatile int flags;

    /**
     * Delegates to copy() instead of super.clone(). All fields are primitives, so copying them
     * gives an independent instance.
     */
    @Override
    public Object clone() {
        return copy();
    }

    public PriceRange() {
    }

    private PriceRange(float lowerBound, float upperBound, int precision, int decimals, int flags) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.precision = precision;
        this.decimals = decimals;
        this.flags = flags;
    }

    public float getLowerBound() {
        return lowerBound;
    }

    public void setLowerBound(float lowerBound) {
        this.lowerBound = lowerBound;
    }

    public float getUpperBound() {
        return upperBound;
    }

    public void setUpperBound(float upperBound) {
        this.upperBound = upperBound;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Each volatile field is read on its own. A copy taken while another thread sets fields can
     * mix old and new values.
     */
    public PriceRange copy() {
        return new PriceRange(lowerBound, upperBound, precision, decimals, flags);
    }
}
