/*
 * Three input kinds: price, volume and tick count. isPrice is true only for PRICE.
 */
package unnamed;

public enum SortMode {
    PRICE, VOLUME, TICKCOUNT;

    public boolean isPrice() {
        return (this == PRICE);
    }
}
