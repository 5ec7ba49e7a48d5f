/*
 * Keeps a lazily created ListenerList of Listener.Dispatcher objects. onCancelled adds a
 * dispatcher and creates the list on first use, and onSelected removes one. dispatch and
 * dispatchWithCode forward to the list with this as the source, the code (0 for dispatch) and
 * null. Until the first onCancelled, removal and dispatch do nothing. Only the null check and the
 * creation are locked; the list calls run outside the lock.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * 事件分发单元
 */
public class EventDispatcher implements Listener {

    private transient ListenerList delegate;

    @Override
    public void onCancelled(@NonNull Listener.Dispatcher dispatcher) {
        synchronized (this) {
            if (delegate == null) {
                delegate = new ListenerList();
            }
        }

        delegate.add(dispatcher);
    }

    @Override
    public void onSelected(@NonNull Listener.Dispatcher dispatcher) {
        synchronized (this) {
            if (delegate == null) {
                return;
            }
        }

        delegate.remove(dispatcher);
    }

    /**
     * 触发事件
     */
    public void dispatch() {
        synchronized (this) {
            if (delegate == null) {
                return;
            }
        }

        delegate.dispatch(this, 0, null);
    }

    /**
     * 携带参数触发事件
     * @param code 标识/参数
     */
    public void dispatchWithCode(int code) {
        synchronized (this) {
            if (delegate == null) {
                return;
            }
        }

        delegate.dispatch(this, code , null);
    }
}
