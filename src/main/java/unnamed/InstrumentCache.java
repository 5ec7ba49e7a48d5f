/*
 * Caches Instrument rows like the other caches and also indexes them into sorted sets by exchange
 * and product id. fillFrom tracks a separate newest update time for each product class. Each of
 * these times is reduced by 259200 after loading, and the getters expose them.
 */
package unnamed;

import com.cydedor.db.bean.Instrument;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class InstrumentCache extends BaseCache<Instrument> {
    /**
     * Maps exchange id (i.e) to product id (i.pid) to instruments. Each set is a TreeSet ordered
     * by Instrument's own comparison.
     */
    private Map<String, Map<String, Set<Instrument>>> instrumentsByExchangeAndProduct = new HashMap<>();

    private long updateTimeClass50 = -1L;
    private long updateTimeClass54 = -1L;
    private long updateTimeClass57 = -1L;

    public InstrumentCache(InstrumentTable table) {
        super(table);
    }

    @Override
    protected void fillFrom(List<Instrument> all) {
        beanList.clear();
        if (all == null || all.isEmpty()) {
            return;
        }
        beanList.addAll(all);
        for (Instrument i : all) {
            beansByKey.put(i.getKey(), i);
            // Only futures move the inherited lastUpdateTime. Options, spot options and class 57
            // each have their own field, and other classes add no time.
            if (i.pro == ProductTypes.FUTURES) {
                lastUpdateTime = Math.max(i.getUpdateTime(), lastUpdateTime);
            } else if (i.pro == ProductTypes.OPTIONS) {
                updateTimeClass50 = Math.max(i.getUpdateTime(), updateTimeClass50);
            } else if (i.pro == ProductTypes.SPOT_OPTIONS) {
                updateTimeClass54 = Math.max(i.getUpdateTime(), updateTimeClass54);
            } else if (i.pro == 57) {
                updateTimeClass57 = Math.max(i.getUpdateTime(), updateTimeClass57);
            }

            Map<String, Set<Instrument>> map = instrumentsByExchangeAndProduct.get(i.e);
            if (map == null) {
                map = new HashMap<>();
                instrumentsByExchangeAndProduct.put(i.e, map);
            }
            Set<Instrument> instruments = map.get(i.pid);
            if (instruments == null) {
                // A TreeSet drops an instrument that compares equal to one it already holds.
                instruments = new TreeSet<>();
                map.put(i.pid, instruments);
            }
            instruments.add(i);
        }
        lastUpdateTime -= 72 * 60 * 60;
        // The subtraction applies even to a class with no rows, turning -1 into -259201.
        updateTimeClass50 -= 72 * 60 * 60;
        updateTimeClass54 -= 72 * 60 * 60;
        updateTimeClass57 -= 72 * 60 * 60;
    }

    public boolean saveAll(List<Instrument> instruments) {
        return persistAll(instruments);
    }

    public Instrument getByExchangeAndProductId(String exchangeId, String instrumentId) {
        // Looks up the key formed by the exchange id followed directly by the instrument id,
        // reloading first if dirty.
        return getByKey(exchangeId + instrumentId);
    }

    public List<Instrument> getAll() {
        return listAll();
    }

    public void refreshFromStore() {
        reload();
    }

    /**
     * Only passes the day count to the table. Nothing is deleted or reloaded here.
     */
    public void deleteBefore(int days) {
        ((InstrumentTable) table).setExpireDay(days);
    }


    public long getUpdateTimeClass50() {
        return updateTimeClass50;
    }

    public long getUpdateTimeClass54() {
        return updateTimeClass54;
    }

    public long getUpdateTimeClass57() {
        return updateTimeClass57;
    }
}
