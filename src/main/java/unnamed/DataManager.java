package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydedor.db.bean.Exchange;
import com.cydedor.db.bean.Instrument;
import com.cydedor.db.bean.Optional;
import com.cydedor.db.bean.PriceSetting;
import com.cydedor.db.bean.Product;
import com.cydedor.db.bean.RBrokerInfo;
import com.cydedor.db.bean.RTradeAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite store: creates the tables the *Table classes read and write and answers for
 * them through their caches.
 */
public class DataManager {
    private static final String DB_NAME = "cydedor.db";
    private static final int DB_VERSION = 1;

    // Columns the tables compare with bound (text) arguments (globalid=?, productclass=?) are INTEGER,
    // so that SQLite converts the argument: with no type, the stored 1 never equals '1'.
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS table_instrument (instrumentid, exchangeid, instrumentname, exchangeinstid,"
                    + " productid, productclass INTEGER, deliveryyear, deliverymonth, maxmarketordervolume, minmarketordervolume,"
                    + " maxlimitordervolume, minlimitordervolume, volumemultiple, pricetick, createdate, opendate, expiredate,"
                    + " startdelivdate, enddelivdate, instlifephase, istrading, positiontype, positiondatetype,"
                    + " longmarginratio, shortmarginratio, maxmarginsidealgorithm, underlyinginstrid, strikeprice,"
                    + " optionstype, underlyingmultiple, combinationtype, instrumentshortname, instrumentpinyin,"
                    + " instrumentshortpinyin, currencytype, tradingtime, globalid INTEGER, realinstrumentid, updatetime,"
                    + " PRIMARY KEY (exchangeid, instrumentid))",
            "CREATE TABLE IF NOT EXISTS table_exchange (exchangeid PRIMARY KEY, exchangename, exchangeproperty, abbname,"
                    + " globalid INTEGER, updatetime)",
            "CREATE TABLE IF NOT EXISTS table_product (exchangeid, productname, productid, productclass INTEGER,"
                    + " maxmarketordervolume, minmarketordervolume, maxlimitordervolume, minlimitordervolume,"
                    + " volumemultiple, pricetick, positiontype, positiondatetype, underlyingmultiple, closedealtype,"
                    + " tradecurrencyid, mortgagefunduserange, exchangeproductid, shortname, tradingtime, globalid INTEGER,"
                    + " updatetime, PRIMARY KEY (exchangeid, productid))",
            "CREATE TABLE IF NOT EXISTS table_optional (ExchangeID, InstrumentID, ProductID, ExpireDate, InsertTime,"
                    + " PRIMARY KEY (ExchangeID, InstrumentID))",
            "CREATE TABLE IF NOT EXISTS table_pricesetting (exchange_id, exchange_name, globalid INTEGER, product_id,"
                    + " product_class, product_name, volume, tick_count, tick, PRIMARY KEY (exchange_id, product_id))",
            "CREATE TABLE IF NOT EXISTS table_brokerinfo (insertTime, json, brokerFrontUUID PRIMARY KEY, expired)",
            "CREATE TABLE IF NOT EXISTS table_tradeaccount (brokerFrontUUID, account, password, insertTime, isKeep,"
                    + " PRIMARY KEY (brokerFrontUUID, account))",
    };

    private static DataManager instance;

    private InstrumentTable instrumentTable;
    private InstrumentCache instrumentCache;
    private ExchangeCache exchangeCache;
    private ProductCache productCache;
    private OptionalCache optionalCache;
    private PriceSettingCache priceSettingCache;
    private BrokerInfoCache brokerInfoCache;
    private TradeAccountCache tradeAccountCache;

    /**
     * Which product class getNextInstrumentSeq answers for next; getInstrumentSeq starts it over.
     */
    private int nextClass;

    private DataManager() {
    }

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String sql : CREATE_TABLES) {
                db.execSQL(sql);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }
    }

    public void init(Context context) {
        SQLiteOpenHelper helper = new DbHelper(context.getApplicationContext());
        instrumentTable = new InstrumentTable(helper);
        instrumentCache = new InstrumentCache(instrumentTable);
        exchangeCache = new ExchangeCache(new ExchangeTable2(helper));
        productCache = new ProductCache(new ProductTable(helper));
        optionalCache = new OptionalCache(new OptionalTable(helper));
        priceSettingCache = new PriceSettingCache(new PriceSettingTable(helper));
        brokerInfoCache = new BrokerInfoCache(new BrokerInfoTable(helper));
        tradeAccountCache = new TradeAccountCache(new TradeAccountTable(helper));
        optionalCache.reload();
        priceSettingCache.reload();
    }

    // ---- instruments ----

    /**
     * Reloads the stored instruments and gives the update time to ask the server from for the
     * first product class.
     */
    public long getInstrumentSeq() {
        instrumentCache.reload();
        nextClass = 0;
        return instrumentCache.getLastUpdateTime();
    }

    /**
     * The update time of the next product class in turn: 50, then 54, then 57.
     */
    public long getNextInstrumentSeq() {
        switch (nextClass++) {
            case 0:
                return instrumentCache.getUpdateTimeClass50();
            case 1:
                return instrumentCache.getUpdateTimeClass54();
            default:
                return instrumentCache.getUpdateTimeClass57();
        }
    }

    public boolean saveInstruments(List<Instrument> instruments) {
        return instrumentCache.saveAll(instruments);
    }

    public List<Instrument> getInstrumentList() {
        return instrumentCache.getAll();
    }

    public void buildInstrumentIndex() {
        instrumentCache.refreshFromStore();
    }

    public Instrument queryInstrument(String exchangeId, String instrumentId) {
        return instrumentCache.getByExchangeAndProductId(exchangeId, instrumentId);
    }

    /** Whether the contract is in the watch list (table_optional). */
    public boolean hasInstrument(String exchangeId, String instrumentId) {
        return optionalCache.containsKey(exchangeId + instrumentId);
    }

    /**
     * Instruments and watch-list entries that expired before the trading day are dropped from
     * the store.
     */
    public void setTradingDay(int tradingDay) {
        instrumentCache.deleteBefore(tradingDay);
        instrumentTable.deleteExpired();
        optionalCache.deleteBefore(tradingDay);
    }

    // ---- exchanges and products ----

    public void loadExchangeCache() {
        exchangeCache.reload();
    }

    public void loadTradingDayCache() {
        exchangeCache.reload();
    }

    public long getExchangeSeq() {
        return exchangeCache.getLastUpdateTime();
    }

    public boolean saveExchanges(List<Exchange> exchanges) {
        return exchangeCache.saveAll(exchanges);
    }

    public List<Exchange> getExchangeList() {
        return exchangeCache.getAll();
    }

    public void loadProductCache() {
        productCache.reload();
    }

    public void loadSessionCache() {
        productCache.reload();
    }

    public long getProductSeq() {
        return productCache.getLastUpdateTime();
    }

    public boolean saveProducts(List<Product> products) {
        return productCache.saveAll(products);
    }

    public List<Product> getProductList() {
        return productCache.getAll();
    }

    public void refreshProducts() {
        productCache.reload();
    }

    public Product queryProduct(String exchangeId, String productId) {
        return productCache.getByKey(exchangeId + productId);
    }

    // ---- watch list ----

    public boolean saveOptional(String exchangeId, String productId, String instrumentId, String expireDate) {
        return optionalCache.save(new Optional(instrumentId, productId, exchangeId, expireDate));
    }

    public boolean deleteOptional(String exchangeId, String productId, String instrumentId) {
        return optionalCache.remove(new Optional(instrumentId, productId, exchangeId, null));
    }

    public Optional findOptional(String key) {
        return optionalCache.findByKey(key);
    }

    // ---- price settings ----

    public List<PriceSetting> loadPriceSettings(String exchangeId, int priceType) {
        return priceSettingCache.listByIdAndType(exchangeId, priceType);
    }

    public boolean savePriceSetting(PriceSetting setting) {
        return priceSettingCache.save(setting);
    }

    public boolean savePriceSettings(List<PriceSetting> settings) {
        return priceSettingCache.saveAll(settings);
    }

    public boolean hasPriceSetting(String exchangeId, String productId) {
        return priceSettingCache.hasKeyParts(exchangeId, productId);
    }

    public PriceSetting getPriceSetting(String exchangeId, String productId) {
        return priceSettingCache.getByTwoKeyParts(exchangeId, productId);
    }

    // ---- brokers and trade accounts ----

    /**
     * Refreshes the stored text of a broker front the user keeps accounts with; other fronts are
     * not stored.
     */
    public boolean saveBrokerFront(String brokerFrontUUID, String json, String expired) {
        RBrokerInfo stored = brokerInfoCache.getByKey(brokerFrontUUID);
        if (stored == null) {
            return false;
        }
        return brokerInfoCache.put(new RBrokerInfo(stored.getInsertTime(), json, brokerFrontUUID, expired));
    }

    public void loadBrokers() {
        brokerInfoCache.reload();
    }

    public void loadAccounts() {
        tradeAccountCache.reload();
    }

    public List<RBrokerInfo> getBrokerInfos() {
        return new ArrayList<>(brokerInfoCache.getAll());
    }

    public List<RTradeAccount> getAccounts() {
        return new ArrayList<>(tradeAccountCache.getAll());
    }

    public boolean saveBrokerInfo(RBrokerInfo info) {
        return brokerInfoCache.put(info);
    }

    public boolean deleteBrokerInfo(RBrokerInfo info) {
        return brokerInfoCache.remove(info);
    }

    public boolean saveAccount(RTradeAccount account) {
        return tradeAccountCache.put(account);
    }

    public boolean deleteAccount(RTradeAccount account) {
        return tradeAccountCache.remove(account);
    }
}
