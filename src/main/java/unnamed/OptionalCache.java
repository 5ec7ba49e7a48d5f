/*
 * Caches Optional beans. save and remove write through the base class. containsKey and findByKey
 * read the map without the dirty-reload check that getByKey makes.
 */
package unnamed;

import com.cydedor.db.bean.Optional;

public class OptionalCache extends BaseCache<Optional> {

    public OptionalCache(OptionalTable table) {
        super(table);
    }

    public boolean save(Optional optional) {
        return put(optional);
    }

    @Override
    public boolean remove(Optional optional) {
        return super.remove(optional);
    }

    public boolean containsKey(String key) {
        return beansByKey.containsKey(key);
    }

    public Optional findByKey(String key) {
        return beansByKey.get(key);
    }

    /**
     * Deletes expired rows in the table only. The cached entries stay in the map.
     */
    public void deleteBefore(int days) {
        ((OptionalTable) table).deleteExpired(days);
    }

}
