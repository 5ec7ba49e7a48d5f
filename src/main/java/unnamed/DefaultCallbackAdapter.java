/*
 * Gives the registry one shared static notifier whose onNotify forwards each notification as
 * dispatcher.dispatch(listener, id) and ignores the args value.
 */
package unnamed;

public class DefaultCallbackAdapter extends CallbackRegistry<Listener.Dispatcher, Listener, Object> {

    // 将通知转发给各回调
    private static CallbackRegistry.Notifier<Listener.Dispatcher, Listener, Object> notifier = new CallbackRegistry.Notifier<Listener.Dispatcher, Listener, Object>() {
        @Override
        public void onNotify(Listener.Dispatcher dispatcher, Listener listener, int id, Object args) {
            dispatcher.dispatch(listener, id);
        }
    };

    public DefaultCallbackAdapter() {
        super(notifier);
    }

}
