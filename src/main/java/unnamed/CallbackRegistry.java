package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of callbacks and notifies them. Callbacks that are removed while a
 * notification is running are only marked in bit sets and are taken out of the list
 * once the outermost notification has finished.
 *
 * @param <C> The notification callback type
 * @param <T> The notification sender type.
 * @param <A> A third argument to propagate through to the callback.
 */
public class CallbackRegistry<C, T, A> implements Cloneable {
    /**
     * Removal bits for the first 64 callbacks. The bit at the position of the
     * callback index is set to 1 when the callback is removed during notifications.
     */
    private long mFirstBits;

    /**
     * When more than 64 callbacks are registered, the additional removed
     * callbacks are stored in this array of 64-bit values.
     */
    private long[] mBits;

    private List<C> mCallbacks = new ArrayList<C>();

    /**
     * This tracks the depth of calls to notifyCallbacks so that we only remove bits
     * when no other frames will look at it in the call stack.
     */
    private int mIterationDepth;

    private final Notifier<C, T, A> mNotifier;

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Notifies the callbacks.
     */
    public static abstract class Notifier<C, T, A> {
        /**
         * The typical notification call to the callback.
         *
         * @param callback  The callback to notify.
         * @param sender    The opaque sender object.
         * @param arg       An argument with data specific to the notification.
         * @param arg2      A second opaque argument
         */
        public abstract void onNotify(C callback, T sender, int arg, A arg2);
    }

    /**
     * Creates the CallbackRegistry with the Notifier that relays the notifyCallback calls to
     * the callbacks.
     * @param notifier Used to notify callbacks.
     */
    public CallbackRegistry(Notifier<C, T, A> notifier) {
        mNotifier = notifier;
    }

    /**
     * Notify all callbacks. The <code>arg</code> parameter is an opaque value
     * that has meaning specific to the callback. The <code>arg2</code> parameter
     * is another opaque value that provides data specific to the notifcation.
     * None of these values are used by CallbackRegistry and are simply passed into
     * {@link Notifier#onNotify(Object, Object, int, Object)} along with the callback of the
     * notification.
     *
     * @param sender An opaque object sent by the notifier, often containing
     *               the value of type <code>T</code>.
     * @param arg A value with meaning specific to the callback
     * @param arg2 A value with meaning specific to the notifcation.
     */
    public synchronized void notifyCallbacks(T sender, int arg, A arg2) {
        mIterationDepth++;

        notifyRemainder(sender, arg, arg2);

        // once the outermost notification is done, drop the callbacks marked as removed
        mIterationDepth--;
        if (mIterationDepth == 0) {
            if (mBits != null) {
                for (int i = mBits.length - 1; i >=0; i--) {
                    long bits = mBits[i];
                    if (bits != 0) {
                        clearBits((i + 1) * Long.SIZE, bits);
                        mBits[i] = 0;
                    }
                }
            }
            if (mFirstBits != 0) {
                clearBits(0, mFirstBits);
                mFirstBits = 0;
            }
        }
    }

    /**
     * Notifies the first 64 callbacks that are not marked in <code>mFirstBits</code>.
     */
    private void notifyFirst64(T sender, int arg, A arg2) {
        final int maxNotified = Math.min(Long.SIZE, mCallbacks.size());
        notifyBits(sender, arg, arg2, 0, maxNotified, mFirstBits);
    }

    /**
     * Notifies all callbacks, including those beyond the range covered by <code>mBits</code>.
     */
    private void notifyRemainder(T sender, int arg, A arg2) {
        final int maxNotified = mCallbacks.size();
        final int remainderIndex = mBits == null ? -1 : mBits.length - 1;
        notifyRecurse(sender, arg, arg2, remainderIndex);

        final int startCallbackIndex = (remainderIndex + 2) * Long.SIZE;
        notifyBits(sender, arg, arg2, startCallbackIndex, maxNotified, 0);
    }

    /**
     * Recursively notifies callbacks represented by <code>mBits</code> at
     * <code>bitIndex</code> and lower, so that lower indices are notified
     * before higher indices.
     */
    private void notifyRecurse(T sender, int arg, A arg2, int bitIndex) {
        if (bitIndex < 0) {
            notifyFirst64(sender, arg, arg2);
        } else {
            final long bits = mBits[bitIndex];
            final int startCallbackIndex = (bitIndex + 1) * Long.SIZE;
            final int endCallbackIndex = Math.min(mCallbacks.size(),
                    startCallbackIndex + Long.SIZE);
            notifyRecurse(sender, arg, arg2, bitIndex - 1);
            notifyBits(sender, arg, arg2, startCallbackIndex, endCallbackIndex, bits);
        }
    }

    /**
     * Notify only callbacks specified in the <code>bits</code> that
     * haven't been removed.
     */
    private void notifyBits(T sender, int arg, A arg2,
            final int startCallbackIndex, final int endCallbackIndex, final long bits) {
        long bitMask = 1;
        for (int i = startCallbackIndex; i < endCallbackIndex; i++) {
            if ((bits & bitMask) == 0) {
                mNotifier.onNotify(mCallbacks.get(i), sender, arg, arg2);
            }
            bitMask <<= 1;
        }
    }

    /**
     * Adds a callback to be notified. A callback that is already registered is only
     * added again if it has been marked as removed.
     *
     * @param callback The callback to add.
     */
    public synchronized void add(C callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        final int index = mCallbacks.lastIndexOf(callback);
        if (index < 0 || isBitSet(index)) {
            mCallbacks.add(callback);
        }
    }

    /**
     * Returns true if the bit indicating the removed callback at index
     * is set to 1. Bits are set when a callback is removed during notification.
     * @param index The index into the list of callbacks of the bit to check.
     * @return true if the callback at index had previously been removed.
     */
    private boolean isBitSet(int index) {
        if (index < Long.SIZE) {
            final long bitMask = 1L << index;
            return (mFirstBits & bitMask) != 0;
        } else {
            if (mBits == null) {
                return false;
            }
            final int bitsIndex = index / Long.SIZE - 1;
            if (bitsIndex >= mBits.length) {
                return false;
            }
            final long bits = mBits[bitsIndex];
            final long bitMask = 1L << (index % Long.SIZE);
            return (bits & bitMask) != 0;
        }
    }

    private void clearBits(int startCallbackIndex, long bits) {
        long bitMask = 1L << (Long.SIZE - 1);
        for (int i = startCallbackIndex + Long.SIZE - 1; i >= startCallbackIndex; i--) {
            if ((bits & bitMask) != 0) {
                mCallbacks.remove(i);
            }
            bitMask >>>= 1;
        }
    }

    /**
     * Removes a callback from notification. Outside of a notification the callback is
     * removed immediately; during a notification it is only marked as removed and is
     * taken out of the list after the notification has finished.
     *
     * @param callback The callback to cease notifications.
     */
    public synchronized void remove(C callback) {
        if (mIterationDepth == 0) {
            mCallbacks.remove(callback);
        } else {
            final int index = mCallbacks.lastIndexOf(callback);
            if (index >= 0) {
                setBit(index);
            }
        }
    }

    /**
     * Sets the bit at index either in <code>mFirstBits</code> or <code>mBits</code>.
     * This sets the bit for a removed callback so that it can be removed from the list
     * after the callbacks complete.
     */
    private void setBit(int index) {
        if (index < Long.SIZE) {
            final long bitMask = 1L << index;
            mFirstBits |= bitMask;
        } else {
            final int bitsIndex = (index / Long.SIZE) - 1;
            if (mBits == null) {
                mBits = new long[mCallbacks.size() / Long.SIZE];
            } else if (mBits.length <= bitsIndex) {
                long[] newBits = new long[mCallbacks.size() / Long.SIZE];
                System.arraycopy(mBits, 0, newBits, 0, mBits.length);
                mBits = newBits;
            }
            final long bitMask = 1L << (index % Long.SIZE);
            mBits[bitsIndex] |= bitMask;
        }
    }

    /**
     * Returns a copy of the CallbackRegistry holding the callbacks that are not marked as removed.
     * @return a copy of the CallbackRegistry holding the callbacks that are not marked as removed.
     */
    @SuppressWarnings("unchecked")
    public synchronized CallbackRegistry<C, T, A> copy() {
        CallbackRegistry<C, T, A> copy = null;
        try {
            copy = (CallbackRegistry<C, T, A>) super.clone();
            copy.mFirstBits = 0;
            copy.mBits = null;
            copy.mIterationDepth = 0;
            copy.mCallbacks = new ArrayList<>();

            int numListeners = mCallbacks.size();
            for (int i = 0; i < numListeners; i++) {
                if (!isBitSet(i)) {
                    copy.mCallbacks.add(mCallbacks.get(i));
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }
}
