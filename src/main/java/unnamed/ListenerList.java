package unnamed;

/**
 * The dispatchers an EventDispatcher holds; dispatch hands the sender and code to each of them.
 */
public class ListenerList extends CallbackRegistry<Listener.Dispatcher, Listener, Void> {

    private static final CallbackRegistry.Notifier<Listener.Dispatcher, Listener, Void> NOTIFIER =
            new CallbackRegistry.Notifier<Listener.Dispatcher, Listener, Void>() {
                @Override
                public void onNotify(Listener.Dispatcher callback, Listener sender, int arg, Void notUsed) {
                    callback.dispatch(sender, arg);
                }
            };

    public ListenerList() {
        super(NOTIFIER);
    }

    public void dispatch(Listener sender, int code, Void notUsed) {
        notifyCallbacks(sender, code, notUsed);
    }
}
