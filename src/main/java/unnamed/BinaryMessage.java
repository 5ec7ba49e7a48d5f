/*
 * Carries a binary WebSocket frame as an okio ByteString, tagged MESSAGE_BINARY so that observers
 * can tell it apart.
 */
package unnamed;

import okio.ByteString;

public class BinaryMessage extends Message2 {

    private ByteString data;

    public BinaryMessage(ByteString data) {
        super(MessageType.MESSAGE_BINARY);
        this.data = data;
    }

    public ByteString getData() {
        return data;
    }
}
