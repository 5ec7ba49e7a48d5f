package android.databinding;

/**
 * The component the bindings are handed. The data-binding compiler writes this interface for an
 * app from its binding adapters; this app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
