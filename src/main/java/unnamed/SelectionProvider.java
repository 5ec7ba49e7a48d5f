/*
 * A single query reporting whether the implementer is currently selected.
 */
package unnamed;

public interface SelectionProvider {
	boolean isSelected();
}
