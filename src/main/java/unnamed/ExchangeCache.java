/*
 * Caches Exchange rows over ExchangeTable2. saveAll writes a list through persistAll, and getAll
 * returns the cached list, reloading first when dirty.
 */
package unnamed;

import com.cydedor.db.bean.Exchange;

import java.util.List;

public class ExchangeCache extends BaseCache<Exchange> {
    public ExchangeCache(ExchangeTable2 table) {
        super(table);
    }

    public boolean saveAll(List<Exchange> exchangeList) {
        return persistAll(exchangeList);
    }

    public List<Exchange> getAll() {
        return listAll();
    }
}
