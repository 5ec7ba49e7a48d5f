package unnamed;

import com.cydedor.db.bean.PriceSetting;

import java.util.List;

public class PriceSettingCache extends BaseCache<PriceSetting> {
    public PriceSettingCache(PriceSettingTable table) {
        super(table);
    }

    public List<PriceSetting> listByIdAndType(String exchangeId, int type) {
        return ((PriceSettingTable) table).getByExchangeId(exchangeId, type);
    }

    public PriceSetting getByTwoKeyParts(String type, String exchangeId) {
        return getByKey(type + exchangeId);
    }

    public boolean save(PriceSetting priceIndex) {
        return put(priceIndex);
    }

    public boolean saveAll(List<PriceSetting> priceIndexes) {
        return persistAll(priceIndexes);
    }

    public boolean hasKeyParts(String type, String exchangeId) {
        return getByKey(type + exchangeId) != null;
    }
}
