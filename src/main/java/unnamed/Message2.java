/*
 * Base message whose type tells observers which subclass they received.
 */
package unnamed;

public class Message2 {

    private MessageType type;

    public Message2(MessageType type) {
        this.type = type;
    }

    public MessageType getType() {
        return type;
    }
}
