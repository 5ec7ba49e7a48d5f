/*
 * Holds one BaseView value, set through setValue and readable by subclasses.
 */
package unnamed;

public class Holder<V extends BaseView> {
    protected V value;

    public void setValue(V value) {
        this.value = value;
    }
}
