/*
 * Unchecked error raised when a message cannot be sent over the connection.
 */
package unnamed;

public class NetworkException extends RuntimeException {

    public NetworkException() {
        super();
    }

    public NetworkException(String message) {
        super(message);
    }
}
