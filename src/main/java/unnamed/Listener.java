/*
 * Declares select and cancel callbacks, each given a Dispatcher that takes a listener and an int
 * code.
 */
package unnamed;

public interface Listener {
    abstract class Dispatcher {
        public abstract void dispatch(Listener listener, int code);
    }

    void onSelected(Dispatcher dispatcher);

    void onCancelled(Dispatcher dispatcher);
}
