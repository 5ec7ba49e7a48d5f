/*
 * Session to the server whose URL ConnectionManager holds. It connects as soon as it is built and
 * reports the outcome to the startup sequence as AppBootstrap init events; reconnects, error
 * messages and packets are ignored.
 */
package unnamed;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

public class AppServerConnection extends ServerSession {
    public AppServerConnection(String serverUrl) {
        super(serverUrl, ServerType.MARKETSERVER, DispatcherType.AppServer);
        // Calling connect in the constructor means creating this object starts the connection.
        connect();
    }


    @Override
    protected void onConnectFailed() {
        AppBootstrap.dispatchRequest(new InitEvent(AppBootstrap.InitStep.ConnectAppServerFail));
    }

    @Override
    protected void onConnectNotReady() {
        AppBootstrap.dispatchRequest(new InitEvent(AppBootstrap.InitStep.ConnectAppServerSuccess));
    }

    @Override
    protected void onReconnected() {

    }

    @Override
    protected void onErrorMessage(ErrorMessage message) {
    }

    @Override
    protected void onPacket(BasePacket packet) {
    }
}
