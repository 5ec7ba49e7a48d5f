package unnamed;

import android.content.Context;

/**
 * The entry point each fast trade action implements for one position.
 */
public interface FastTradeAction {
    void execute(Context context,InstrumentPosition instrumentPosition);
}
