/*
 * Mutable holder of chart extremes (high and low price, largest volume difference, open-interest
 * bounds) with a field-by-field copy.
 */
package unnamed;

public class PriceRange {
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative, so the default high
     * price is just above zero.
     */
    private volatile float highPrice = Float.MIN_VALUE;
    /**
     * Starts at Float.MAX_VALUE so that any real price is below the initial low.
     */
    private volatile float lowPrice = Float.MAX_VALUE;
    private volatile int maxVolumeDiff;
    private volatile int maxOpenInterest;
    private volatile int minOpenInterest;

    @Override
    public Object clone() {
        return copy();
    }

    public PriceRange() {
    }

    private PriceRange(float highPrice, float lowPrice, int maxVolumeDiff, int maxOpenInterest, int minOpenInterest) {
        this.highPrice = highPrice;
        this.lowPrice = lowPrice;
        this.maxVolumeDiff = maxVolumeDiff;
        this.maxOpenInterest = maxOpenInterest;
        this.minOpenInterest = minOpenInterest;
    }

    public float getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(float highPrice) {
        this.highPrice = highPrice;
    }

    public float getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(float lowPrice) {
        this.lowPrice = lowPrice;
    }

    public int getMaxVolumeDiff() {
        return maxVolumeDiff;
    }

    public void setMaxVolumeDiff(int maxVolumeDiff) {
        this.maxVolumeDiff = maxVolumeDiff;
    }

    public int getMaxOpenInterest() {
        return maxOpenInterest;
    }

    public void setMaxOpenInterest(int maxOpenInterest) {
        this.maxOpenInterest = maxOpenInterest;
    }

    public int getMinOpenInterest() {
        return minOpenInterest;
    }

    public void setMinOpenInterest(int minOpenInterest) {
        this.minOpenInterest = minOpenInterest;
    }

    /**
     * Each volatile field is read separately, so a copy taken while another thread is setting
     * values can hold a mix of old and new fields.
     */
    public PriceRange copy() {
        return new PriceRange(highPrice, lowPrice, maxVolumeDiff, maxOpenInterest, minOpenInterest);
    }
}
