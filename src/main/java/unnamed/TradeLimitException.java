/*
 * Signals a trade limit failure; when the given message is blank, getMessage builds one from used
 * and capacity instead.
 */
package unnamed;

public class TradeLimitException extends Exception {

    public TradeLimitException(String msg) {
        super(msg);
    }


    private int capacity, used;


    @Override
    public String getMessage() {
        return ValueUtils.isBlank(super.getMessage())
                ? String.format("仓位不足 [%d > %d]", used, capacity)
                : super.getMessage();
    }
}
