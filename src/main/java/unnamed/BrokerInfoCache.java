/*
 * Caches RBrokerInfo rows. Expiry queries, expiry deletes and single updates go straight to
 * BrokerInfoTable, and only getAll reads the cached list.
 */
package unnamed;

import com.cydedor.db.bean.RBrokerInfo;

import java.util.List;

public class BrokerInfoCache extends BaseCache<RBrokerInfo> {

    public BrokerInfoCache(BrokerInfoTable table) {
        super(table);
    }

    public List<RBrokerInfo> getAll() {
        return listAll();
    }

    public List<RBrokerInfo> queryExpired(int expireKey) {
        // These table calls leave the cached map and the dirty flag as they are.
        return ((BrokerInfoTable) table).queryExpired(expireKey);
    }

    public boolean deleteExpired(int expireKey) {
        return ((BrokerInfoTable) table).deleteExpired(expireKey);
    }

    public boolean update(RBrokerInfo info) {
        return ((BrokerInfoTable) table).update(info);
    }
}
