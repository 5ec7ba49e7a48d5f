/*
 * Keeps an in-memory copy of one table's beans on top of a BaseTableDao, both as a map keyed by
 * getKey and as a list. reload pulls every row through getAll into both views. put, remove and
 * persistAll write through to the table. Every method that touches this state locks on the table
 * object. A dirty flag makes getByKey and listAll reload from the store before they answer.
 */
package unnamed;

import com.cydedor.db.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseCache<T extends BaseBean> {
    protected final BaseTableDao<T> table;

    protected final Map<String, T> beansByKey = new HashMap<>();

    /**
     * Holds the newest bean update time minus 259200. It stays -1 until a non-empty load. It is
     * never reset between reloads, so Math.max also weighs the previous value.
     */
    protected long lastUpdateTime = -1L;

    /**
     * Set after a write. While it is true, the next getByKey or listAll reloads from the table.
     */
    protected volatile boolean dirty = false;

    protected List<T> beanList = new ArrayList<>();

    public BaseCache(BaseTableDao table) {
        this.table = table;
    }

    public void reload() {
        synchronized (table) {
            // reload clears the key map here, and fillFrom clears the list itself.
            beansByKey.clear();
            fillFrom(table.getAll());
            dirty = false;
        }
    }

    protected void fillFrom(List<T> all) {
        beanList.clear();
        if (all == null || all.isEmpty()) {
            return;
        }
        beanList.addAll(all);
        for (T bean : all) {
            beansByKey.put(bean.getKey(), bean);
            lastUpdateTime = Math.max(bean.getUpdateTime(), lastUpdateTime);
        }
        // Example: a newest update time of 1000000 becomes 740800. A null or empty load returns
        // earlier and leaves the value as it was.
        lastUpdateTime -= 72 * 60 * 60;
    }

    protected boolean persistAll(List<T> beans) {
        synchronized (table) {
            // Stores updateAll's result, so a successful bulk write makes the next read reload
            // from the table.
            dirty = table.updateAll(beans);
            return dirty;
        }
    }

    /**
     * 保存一个 bean
     */
    public boolean put(T bean) {
        synchronized (table) {
            beansByKey.put(bean.getKey(), bean);
            // The cache is marked dirty before the write, so the next read reloads whether or not
            // update succeeds.
            dirty = true;
            return table.update(bean);
        }
    }

    /**
     * 删除一个 bean
     */
    public boolean remove(T bean) {
        synchronized (table) {
            // A bean whose key is not cached is never deleted from the table, and the method
            // returns false.
            if (beansByKey.containsKey(bean.getKey())) {
                beansByKey.remove(bean.getKey());
                return table.delete(bean);
            }
            return false;
        }
    }

    /**
     * 根据 key 获取 bean
     */
    public T getByKey(String key) {
        synchronized (table) {
            if (dirty) {
                beansByKey.clear();
                reload();
                beanList.clear();
                // Rebuilds the list from the map, so its order follows the HashMap rather than the
                // table query.
                beanList.addAll(beansByKey.values());
                dirty = false;
            }
            return beansByKey.get(key);
        }
    }

    protected List<T> listAll() {
        synchronized (table) {
            if (dirty) {
                beansByKey.clear();
                reload();
                dirty = false;
            }
            // Returns the cache's own list, which later reloads clear and refill.
            return beanList;
        }
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

}
