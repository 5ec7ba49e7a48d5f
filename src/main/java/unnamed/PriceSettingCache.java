/*
 * Caches PriceSetting beans, looked up by the exchange id joined directly to the product id.
 */
package unnamed;

import com.cydedor.db.bean.PriceSetting;

import java.util.List;

public class PriceSettingCache extends BaseCache<PriceSetting> {
    public PriceSettingCache(PriceSettingTable table) {
        super(table);
    }

    public List<PriceSetting> listByIdAndType(String exchangeId, int type) {
        // Queries the table directly by exchange id and type, bypassing the cache.
        return ((PriceSettingTable) table).getByExchangeId(exchangeId, type);
    }

    public PriceSetting getByTwoKeyParts(String exchangeId, String productId) {
        return getByKey(exchangeId + productId);
    }

    public boolean save(PriceSetting setting) {
        return put(setting);
    }

    public boolean saveAll(List<PriceSetting> settings) {
        return persistAll(settings);
    }

    public boolean hasKeyParts(String exchangeId, String productId) {
        // Goes through getByKey, so it can trigger a reload when the cache is dirty.
        return getByKey(exchangeId + productId) != null;
    }
}
