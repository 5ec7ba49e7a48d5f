package unnamed;

/**
 * Marks a view that a presenter (a Holder) drives.
 */
public interface BaseView {
}
