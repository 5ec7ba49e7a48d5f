/*
 * Feeds lifecycle events into a LifecycleRegistry by posting them at the front of a Handler queue,
 * while keeping them in order.
 */
package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;

import android.os.Handler;
import android.support.annotation.NonNull;

public class LifecycleDispatcher {
    private final LifecycleRegistry registry;

    private final Handler handler;
    private DispatchRunnable pendingRunnable;

    public LifecycleDispatcher(@NonNull LifecycleOwner owner) {
        this.registry = new LifecycleRegistry(owner);
        // The no-argument Handler binds to the constructing thread's Looper, so this must be
        // constructed on a thread that has one.
        this.handler = new Handler();
    }

    private void dispatch(Lifecycle.Event event) {
        // A still-pending event is delivered at once before the new one is queued, so events never
        // reach the registry out of order. onStopAndDestroy therefore delivers ON_STOP immediately
        // and posts ON_DESTROY.
        if (pendingRunnable != null) {
            pendingRunnable.run();
        }
        pendingRunnable = new DispatchRunnable(registry, event);
        handler.postAtFrontOfQueue(pendingRunnable);
    }

    public void onCreate() {
        dispatch(Lifecycle.Event.ON_CREATE);
    }

    public void onStart() {
        dispatch(Lifecycle.Event.ON_START);
    }

    public void onStartAgain() {
        dispatch(Lifecycle.Event.ON_START);
    }

    public void onStopAndDestroy() {
        dispatch(Lifecycle.Event.ON_STOP);
        dispatch(Lifecycle.Event.ON_DESTROY);
    }

    public Lifecycle getLifecycle() {
        return registry;
    }

    static class DispatchRunnable implements Runnable {
        final Lifecycle.Event event;
        private final LifecycleRegistry registry;
        private boolean executed = false;

        DispatchRunnable(@NonNull LifecycleRegistry registry, Lifecycle.Event event) {
            this.registry = registry;
            this.event = event;
        }

        @Override
        public void run() {
            // The flag makes a second run do nothing, such as the handler's run after a forced
            // one.
            if (!executed) {
                registry.handleLifecycleEvent(event);
                executed = true;
            }
        }
    }
}
