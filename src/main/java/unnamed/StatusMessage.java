/*
 * Reports a ConnectStatus to observers, tagged CONNECTSTATUS. WebSocketConnect.updateStatus
 * creates one on each call.
 */
package unnamed;

public class StatusMessage extends Message2 {

    private ConnectStatus status;

    public StatusMessage(ConnectStatus status) {
        super(MessageType.CONNECTSTATUS);
        this.status = status;
    }

    public ConnectStatus getStatus() {
        return status;
    }
}
