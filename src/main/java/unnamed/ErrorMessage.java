/*
 * Carries an error text and its throwable, tagged ERROR_MESSAGE. WebSocketConnect emits one when a
 * send attempt throws.
 */
package unnamed;

public class ErrorMessage extends Message2 {

    private String message;
    private Throwable throwable;

    public ErrorMessage(String message, Throwable throwable) {
        super(MessageType.ERROR_MESSAGE);
        this.message = message;
        this.throwable = throwable;
    }

    public String getMessage() {
        return message;
    }


}
