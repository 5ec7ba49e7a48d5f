/*
 * Contract for turning a position into close orders, with a today-mode switch.
 */
package unnamed;

import java.util.List;

public interface CloseStrategy {
    List<OrderSummary> buildCloseRequests(InstrumentPosition position) throws TradeLimitException;

    void setToday(boolean today);
}
