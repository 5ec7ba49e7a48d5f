package unnamed;

public class DefaultCallbackAdapter extends CallbackRegistry<Request.RequestHandler, Request, Object> {

    // 将通知转发给各回调
    private static CallbackRegistry.Notifier<Request.RequestHandler, Request, Object> callback = new CallbackRegistry.Notifier<Request.RequestHandler, Request, Object>() {
        @Override
        public void onNotify(Request.RequestHandler item, Request mode, int id, Object args) {
            item.handle(mode, args);
        }
    };

    public DefaultCallbackAdapter() {
        super(callback);
    }

}
