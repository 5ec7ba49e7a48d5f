package unnamed;

public class DefaultCallbackAdapter extends CallbackRegistry<Listener.Dispatcher, Listener, Object> {

    // 将通知转发给各回调
    private static CallbackRegistry.Notifier<Listener.Dispatcher, Listener, Object> callback = new CallbackRegistry.Notifier<Listener.Dispatcher, Listener, Object>() {
        @Override
        public void onNotify(Listener.Dispatcher item, Listener mode, int id, Object args) {
            item.dispatch(mode, id);
        }
    };

    public DefaultCallbackAdapter() {
        super(callback);
    }

}
