/*
 * Carries one text WebSocket frame, tagged MESSAGE_TEXT, as received in
 * WebSocketConnect.onMessage.
 */
package unnamed;

public class TextMessage extends Message2 {

    private String text;

    public TextMessage(String text) {
        super(MessageType.MESSAGE_TEXT);
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
