/*
 * Caches RTradeAccount rows. deleteByFrontUUID removes every account under one broker front UUID
 * straight from the table and leaves the cached entries in place.
 */
package unnamed;

import com.cydedor.db.bean.RTradeAccount;

import java.util.List;

public class TradeAccountCache extends BaseCache<RTradeAccount> {
    public TradeAccountCache(TradeAccountTable table) {
        super(table);
    }

    public List<RTradeAccount> getAll() {
        return listAll();
    }

    public boolean deleteByFrontUUID(String uuid) {
        return ((TradeAccountTable) table).deleteByFrontUUID(uuid);
    }

}
