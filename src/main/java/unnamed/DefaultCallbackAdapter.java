package unnamed;

public class DefaultCallbackAdapter extends aa<Request.RequestHandler, Request, Object> {

    // 将通知转发给各回调
    private static aa.a<Request.RequestHandler, Request, Object> callback = new aa.a<Request.RequestHandler, Request, Object>() {
        @Override
        public void 橘右京(Request.RequestHandler item, Request mode, int id, Object args) {
            item.handle(mode, args);
        }
    };

    public DefaultCallbackAdapter() {
        super(callback);
    }

}
