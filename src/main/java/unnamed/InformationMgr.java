/*
 * Keeps the app-wide in-memory catalogue of exchanges, products, instruments, option groups, the
 * watchlist, brokers and trade accounts, persisting each piece through DataManager. Loading runs
 * in order: onExchangeResponse creates one ExchangeTable per exchange, onProductResponse attaches
 * product tables to them, and onInstrumentResponse collects instrument batches stage by stage
 * before placing active futures into exchange tables and options into productGroups. After
 * instruments are placed it requests order times, which onOrderTimeResponse writes into the
 * exchange tables. Quote packets are routed to instruments found by id, broker updates fill the
 * broker lists and then regroup stored accounts per broker front, and several id lists are
 * computed once and cached.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alnevex.www.R;
import com.cydedor.db.bean.Exchange;
import com.cydedor.db.bean.Instrument;
import com.cydedor.db.bean.Optional;
import com.cydedor.db.bean.PriceSetting;
import com.cydedor.db.bean.Product;
import com.cydedor.db.bean.RBrokerInfo;
import com.cydedor.db.bean.RTradeAccount;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.module.instrument.ExchangeTable;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.BrokerInfo;
import com.test.iAppTrade.module.packets.response.BrokerInfoUpdate;
import com.test.iAppTrade.module.packets.response.ExchangePacket;
import com.test.iAppTrade.module.packets.response.InstrumentResponsePacket;
import com.test.iAppTrade.module.packets.response.OrderTimePacket;
import com.test.iAppTrade.module.packets.response.ProductResponsePacket;
import com.test.iAppTrade.module.packets.response.QuoteUpdatePacket;
import com.test.iAppTrade.module.packets.response.TradingDayPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton reached through getInstance; most collections are plain HashMaps and ArrayLists shared
 * by the callbacks, and only some methods synchronize.
 */
public class InformationMgr {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile InformationMgr instance;
    /**
     * Stored broker records, reassigned by loadBrokerAccounts and kept in step with the database
     * by addAccount and removeAccount.
     */
    private List<RBrokerInfo> brokerInfos;
    /**
     * Keyed by exchange id and filled by onExchangeResponse; products and futures whose exchange
     * has no table are skipped, so exchanges must load first.
     */
    private Map<String, ExchangeTable> exchangeTables = new HashMap<>();
    /**
     * Watchlist positions keyed by exchange id concatenated with instrument id, e.g. exchange "X"
     * and instrument "ab01" give "Xab01".
     */
    private Map<String, InstrumentPosition> optionalMap = new HashMap<>();
    /**
     * Watchlist positions in display order, mirroring optionalMap; restoreOptional and
     * getOptionalList lock on this list.
     */
    private List<InstrumentPosition> optionalList = new ArrayList<>();
    /**
     * Option groups keyed by the product id of the underlying, built by addInstrumentToGroup.
     */
    private Map<String, InstrumentIndex> productGroups = new HashMap<>();
    /**
     * Built lazily by getSortedProductGroups and then reused as is.
     */
    private List<InstrumentIndex> sortedProductGroups;

    /**
     * Starts as the BrokerInfo.Omit marker and is replaced at most once by onBrokerInfoUpdate.
     */
    private BrokerInfo defaultBroker = BrokerInfo.Omit;
    private List<BrokerInfo> brokerList = new ArrayList<>();
    /**
     * Keyed by counter info id; a broker already present is skipped on later updates.
     */
    private Map<Integer, BrokerInfo> brokerMap = new HashMap<>();
    /**
     * Every broker front seen, keyed by its front UUID.
     */
    private Map<String, BrokerInfo.BrokerFront> frontMap = new HashMap<>();
    private List<BrokerInfo.BrokerFront> frontList = new ArrayList<>();
    /**
     * Integer.MIN_VALUE marks "not received yet", tested with ValueUtils.isMinInt.
     */
    private volatile int tradingDay = Integer.MIN_VALUE;
    private volatile int tradeDay = Integer.MIN_VALUE;
    /**
     * Trade accounts grouped by broker front UUID, rebuilt by loadBrokerAccounts.
     */
    private Map<String, List<RTradeAccount>> accountsByBroker = new HashMap<>();

    /**
     * Collects instrument batches across all load stages and is written to the database only after
     * the last stage.
     */
    private List<Instrument> pendingInstruments = new ArrayList<>();
    //当前请求的合约类别，依次为 49、50、54、57
    private int loadStage = ProductTypes.FUTURES;
    //所有合约id
    private List<String> allInstrumentIds = new ArrayList<>();
    /**
     * Cache for getAllInstrumentIdsByPro, filled once it is non-empty.
     */
    private List<String> allInstrumentIdsByPro = new ArrayList<>();
    /**
     * Cache for getAllInstrumentInfos.
     */
    private List<InstrumentInfo> allInstrumentInfos = new ArrayList<>();

    //记录所有订阅的id
    private List<String> subscribeIds = new ArrayList<>();


    /**
     * Holds only instruments whose id ends with "8888", keyed by their rid, filled in
     * addInstrumentToExchange.
     */
    public Map<String, InstrumentInfo> instrumentsById = new HashMap<>();
    private InformationMgr(){
    }

    /**
     * 获取实例
     */
   public static InformationMgr getInstance(){
        // First check avoids locking once the instance exists; the second, inside the lock, stops
        // two threads from each creating one.
        if (instance == null) {
            synchronized (InformationMgr.class) {
                if (instance == null) {
                    instance = new InformationMgr();
                }
            }
        }
        return instance;
   }

    /**
     * An unknown id counts as expired; otherwise the end date string is parsed as an int and
     * compared with tradingDay, e.g. end 100 and trading day 101 gives true and shows the toast,
     * while an unset trading day (MIN_VALUE) never counts as over.
     */
    public boolean isExpired(String instrumentId) {
        InstrumentInfo info = findInstrument(instrumentId);
        if (info == null) {
            return true;
        }
        int endDate = Integer.valueOf(info.info.getEd());
        boolean over = tradingDay > endDate;
        if (over)
            ToastManager.showErrorToast(CydedorApp.getInstance().getResources().getString(R.string.over_time_tip));
        return over;
    }

    /**
     * Loads exchange and product caches, clears leftover batches, then requests the first batch
     * for the current loadStage using the stored instrument sequence.
     */
    @SuppressLint("CheckResult")
    public void loadInstruments() {
        DataManager dataManager = DataManager.getInstance();
        dataManager.loadExchangeCache();
        dataManager.loadProductCache();
        pendingInstruments.clear();
        long seq = dataManager.getInstrumentSeq();
        InstrumentPacketHandler.getInstance().requestInstrument(seq, loadStage);
    }

    /**
     * Loads the cached trading day records before requesting exchanges with the stored exchange
     * sequence.
     */
    public void loadTradingDayRecords() {
        DataManager dataManager = DataManager.getInstance();
        dataManager.loadTradingDayCache();
        long seq = dataManager.getExchangeSeq();
        InstrumentPacketHandler.getInstance().requestExchange(seq);
    }

    /**
     * Loads the cached session records before requesting products with the stored product
     * sequence.
     */
    public void loadSessionRecords() {
        DataManager dataManager = DataManager.getInstance();
        dataManager.loadSessionCache();
        long seq = dataManager.getProductSeq();
        InstrumentPacketHandler.getInstance().requestProduct(seq);
    }

    /**
     * Searches every exchange table first, then all option groups; tables are visited in HashMap
     * order, so an id present in two exchanges returns whichever is met first, and null means not
     * found anywhere.
     */
    public InstrumentInfo findInstrument(String instrumentId) {
        if (!exchangeTables.isEmpty()) {
            for (Map.Entry<String, ExchangeTable> entry : exchangeTables.entrySet()) {
                ExchangeTable table = entry.getValue();
                InstrumentInfo info = table.getInstrument(instrumentId);
                if (info != null) {
                    return info;
                }
            }
        }
        return findInstrumentInGroups(instrumentId);
    }

    /**
     * Looks only in instrumentsById by real id, returning null when the map is empty or has no
     * entry.
     */
    public InstrumentInfo getFeaturedInstrument(String realInstrumentId) {
        if (instrumentsById.size() > 0) {
            if (instrumentsById.get(realInstrumentId) != null) {
                return instrumentsById.get(realInstrumentId);
            }else {
                return null;
            }
        }
        return null;
    }

    public Instrument getStoredInstrument(String exchangeId, String instrumentId) {
        return DataManager.getInstance().queryInstrument(exchangeId, instrumentId);
    }

    /**
     * Returns null early only when the id is neither an exchange table key nor an option group
     * key; after a miss in that exchange's table it searches all option groups by instrument id,
     * not just those of this exchange.
     */
    public InstrumentInfo findInstrument(String exchangeId, String instrumentId) {
        boolean containsExchange = exchangeTables.containsKey(exchangeId);
        boolean containsProduct = productGroups.containsKey(exchangeId);
        if (!containsExchange && !containsProduct) {
            return null;
        }
        ExchangeTable table = exchangeTables.get(exchangeId);
        InstrumentInfo info = table == null ? null : table.getInstrument(instrumentId);
        if (info != null) {
            return info;
        }
        return findInstrumentInGroups(instrumentId);
    }

    /**
     * Returns the first match over all option groups in HashMap order, or null.
     */
    private InstrumentInfo findInstrumentInGroups(String instrumentId) {
        if (!productGroups.isEmpty()) {
            for (Map.Entry<String, InstrumentIndex> entry : productGroups.entrySet()) {
                InstrumentIndex index = entry.getValue();
                InstrumentInfo info = index.findInstrument(instrumentId);
                if (info != null) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Packets carrying an error are dropped; a valid quote can update two objects, the
     * instrumentsById entry for the real id and the one found by findInstrument, both receiving
     * the same packet.
     */
    public void dispatchQuoteUpdate(QuoteUpdatePacket packet) {
        if (!ValueUtils.isBlank(packet.getErr()))
            return;
        InstrumentInfo instrument = findInstrument(packet.getRealInstrumentID());
        InstrumentInfo firstInstrument = getFeaturedInstrument(packet.getRealInstrumentID());
        if (!InstrumentInfo.isOmit(firstInstrument)) {
            firstInstrument.onQuoteUpdate(packet);
        }
        // A quote for an instrument not in the catalogue is only logged.
        if (InstrumentInfo.isOmit(instrument)) {
            Logger.info("QuoteService", String.format("行情更新没有找到合约 合约id=[%s] 响应jsonString=[%s]",
                    packet.getInstrumentID(), packet.toJsonString()));
        } else {
            instrument.onQuoteUpdate(packet);
        }
    }

    /**
     * While the map is empty the live list itself is returned; otherwise an empty list is refilled
     * from the map values in HashMap order, and the caller gets a copy.
     */
    public List<InstrumentPosition> getOptionalList() {
        synchronized (optionalList) {
            if (optionalMap.isEmpty()) {
                return optionalList;
            }
            if (optionalList.isEmpty()) {
                optionalList.addAll(optionalMap.values());
            }
        }
        return new ArrayList<>(optionalList);
    }

    public ExchangeTable getExchangeTable(String exchangeId) {
        return exchangeTables.get(exchangeId);
    }

    /**
     * Sorts the DataManager list in place by Exchange2 code, highest first: codes 1 and 3 put the
     * code-3 exchange first; a null second element puts the first one ahead.
     */
    public List<Exchange> getExchanges() {
        List<Exchange> list = DataManager.getInstance().getExchangeList();
        if (list != null) {
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object e1, Object e2) {
                    return compareExchanges((Exchange)e1, (Exchange)e2);
                }

                public int compareExchanges(Exchange e1, Exchange e2) {
                    if (e2 == null) {
                        return -1;
                    }
                    if (e1 == e2) {
                        return 0;
                    }
                    Exchange2 ex1 = Exchange2.fromCode(e1.exchangeId);
                    Exchange2 ex2 = Exchange2.fromCode(e2.exchangeId);
                    return Integer.compare(ex2.getCode(), ex1.getCode());
                }
            });
        }

        return list;
    }

    /**
     * Raw-typed sort that uses ExchangeTable's own compareTo.
     */
    public List<ExchangeTable> getSortedExchangeTables() {
        ArrayList list = new ArrayList(exchangeTables.values());
        Collections.sort(list);
        return list;
    }

    /**
     * Product tables of all exchanges, in sorted exchange order and each exchange's own table
     * order.
     */
    public List<InstrumentGroup2> getAllProductTables() {
        List<InstrumentGroup2> list = new ArrayList<>();
        List<ExchangeTable> exchangeTables = getSortedExchangeTables();
        for (ExchangeTable exchangeTable : exchangeTables) {
            list.addAll(exchangeTable.getProductTables());
        }

        return list;
    }

    /**
     * Same tables re-sorted by product id with case-sensitive String order; Collections.sort is
     * stable, so equal ids keep their exchange order.
     */
    public List<InstrumentGroup2> getSortedProductTables() {
        List<InstrumentGroup2> list = new ArrayList<>();
        List<ExchangeTable> exchangeTables = getSortedExchangeTables();
        for (ExchangeTable exchangeTable : exchangeTables) {
            List<InstrumentGroup2> productTables = exchangeTable.getProductTables();
            for (InstrumentGroup2 productTable : productTables) {
                list.add(productTable);
            }
        }

        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object p1, Object p2) {
                return compareProductTables((InstrumentGroup2) p1, (InstrumentGroup2) p2);
            }

            public int compareProductTables(InstrumentGroup2 p1, InstrumentGroup2 p2) {
                return p1.getProductId().compareTo(p2.getProductId());
            }
        });

        return list;
    }

    /**
     * Deletes the database row first, whatever it returns, then the map entry by
     * exchange-plus-instrument key, then the first list entry with the same instrument id
     * regardless of exchange; always returns true.
     */
    public boolean removeOptional(String exchangeId, String productId, String instrumentId) {
        boolean res = DataManager.getInstance().deleteOptional(exchangeId, productId, instrumentId);
        Logger.infoSecond("InformationMgr",String.format("[删除自选合约] 合约id=%s,品种id=%s,交易所id=%s 是否成功=%s", instrumentId, productId, exchangeId, res));
        InstrumentPosition pos = optionalMap.remove(exchangeId + instrumentId);
        Logger.info("InformationMgr","从缓冲的map中删除自选");
        if (pos != null) {
            // Clears the instrument's watchlist flag so the UI no longer shows it as followed.
            pos.instrument.isOptional(false);
            Logger.info("InformationMgr","从缓冲的list中删除自选");
        } else
            Logger.warn("InformationMgr","从缓冲的map中删除自选,并返回null");

        for (int i = 0; i < optionalList.size(); i++) {
            if (optionalList.get(i).getInstrumentId().equals(instrumentId)) {
                optionalList.remove(i);
                break;
            }
        }
        return true;
    }

    /**
     * A key already in the map returns false without touching the database; otherwise the row is
     * saved, the instrument flagged, and a new position appended to the end of the list with its
     * sort key set by ensureSortKey.
     */
    public synchronized boolean addOptional(InstrumentInfo instrument) {
        String id = instrument.getExchangeID() + instrument.getInstrumentID();
        if (!optionalMap.containsKey(id)) {
            boolean res = DataManager.getInstance().saveOptional(instrument.getExchangeID(),
                    instrument.getProductID(), instrument.getInstrumentID(), instrument.getExpiredDate());
            Logger.infoSecond("InformationMgr",String.format("[添加合约到自选] 合约id=%s,品种id=%s,交易所id=%s 是否成功=%s",
                            instrument.getInstrumentID(), instrument.getProductID(), instrument.getExchangeID(), res));
            InstrumentPosition pos = new InstrumentPosition(instrument, false);
            pos.ensureSortKey();
            instrument.isOptional( true);
            optionalMap.put(id, pos);
            optionalList.add(pos);
            return true;
        }
        return false;
    }

    /**
     * A batch with a blank message is valid and queued; isLast == 1 ends a stage even after an
     * error batch. Stages run FUTURES, OPTIONS, SPOT_OPTIONS, 57, each requested with the next
     * instrument sequence, and only the response ending the last stage saves and distributes the
     * instruments.
     */
    public void onInstrumentResponse(InstrumentResponsePacket response)
    {
        if (ValueUtils.isBlank(response.getMsg())) {
            pendingInstruments.addAll(response.getD());
        }
        if (response.getIsLast() == 1) {
            if (loadStage == ProductTypes.FUTURES) {
                loadStage = ProductTypes.OPTIONS;
                InstrumentPacketHandler.getInstance().requestInstrument(DataManager.getInstance().
                        getNextInstrumentSeq(), loadStage);
            }
            else if (loadStage == ProductTypes.OPTIONS) {
                loadStage = ProductTypes.SPOT_OPTIONS;
                InstrumentPacketHandler.getInstance().
                        requestInstrument(DataManager.getInstance().getNextInstrumentSeq(), loadStage);
            }
            else if (loadStage == ProductTypes.SPOT_OPTIONS) {
                loadStage = 57;
                InstrumentPacketHandler.getInstance().requestInstrument(DataManager.getInstance().
                        getNextInstrumentSeq(), loadStage);
            } else {
                boolean res = DataManager.getInstance().saveInstruments(pendingInstruments);
                Logger.infoSecond("InformationMgr", String.format("保存合约是否成功 %s", res));
                pendingInstruments.clear();

                // Reads the full stored list back, so instruments saved in earlier runs are
                // distributed too, not only this batch.
                List<Instrument> instruments = DataManager.getInstance().getInstrumentList();
                Logger.infoSecond("InformationMgr","添加合约到品种开始   合约数量=" + instruments.size());
                // Falls back to today's date as an int when no trading day has arrived yet, so
                // expired instruments can still be filtered.
                int tradingDay = ValueUtils.isMinInt(this.tradingDay) ? DateFormatter.toDateInt(new Date()) : this.tradingDay;
                for (Instrument instrument : instruments) {
                    if (isInstrumentActive(instrument, tradingDay)) {
                        // Futures go into exchange tables, option product types into option
                        // groups, and any other type is dropped.
                        if (instrument.pro == ProductTypes.FUTURES) {
                            addInstrumentToExchange(instrument);
                        } else if (ProductTypes.isOptionProduct(instrument.pro)) {
                            addInstrumentToGroup(instrument);
                        }
                    }
                }

                DataManager.getInstance().buildInstrumentIndex();
                Logger.infoSecond("InformationMgr","设置合约到品种结束");
                // Announces the finished instrument load, then requests trading sessions per
                // product.
                AppBootstrap.dispatchRequest(new InitEvent(AppBootstrap.InitStep.LoadingInstrumentInfoSuccess));
                InstrumentPacketHandler.getInstance().requestOrderTimes();
            }
        }
    }

    /**
     * Skipped when the exchange has no table; containsInstrument tells the table whether the
     * instrument is already stored, and ids ending in "8888" are also indexed by rid, reusing the
     * table's entry or wrapping the record when the table has none.
     */
    private void addInstrumentToExchange(Instrument instrument) {
        ExchangeTable table = exchangeTables.get(instrument.e);
        if (table != null) {
            boolean res = containsInstrument(instrument.e, instrument.ins);
            table.addInstrument(instrument, res);
            if (!TextUtils.isEmpty(instrument.ins) && instrument.ins.endsWith("8888")){
                InstrumentInfo info = table.instruments.get(instrument.ins);
                if (info == null) {
                    info = new InstrumentInfo(instrument);
                }
                instrumentsById.put(instrument.rid,info);
            }
            restoreOptional(instrument);
        }
    }

    /**
     * If a watchlist row exists for exchange plus instrument id, a position is rebuilt with the
     * stored insert time as its sort key; the position is created even when findInstrument finds
     * nothing, in which case only the flag step is skipped.
     */
    private void restoreOptional(Instrument instrument) {
        Optional optional = DataManager.getInstance().findOptional(instrument.e + instrument.ins);
        if (optional!= null) {
            String key= instrument.e + instrument.ins;
            InstrumentInfo info = this.findInstrument(instrument.ins);
            InstrumentPosition pos = new InstrumentPosition(info, false);
            pos.setSortKey(optional.getInsertTime());
            if (info != null) {
                info.isOptional(true);
            }
            synchronized (optionalList) {
                // put returns the previous position, which is then removed from the list so each
                // key appears in it once.
                InstrumentPosition old = optionalMap.put(key, pos);
                optionalList.remove(old);
                optionalList.add(pos);
            }
        }
    }

    /**
     * Resolves the underlying in memory, else from the database; without either the option is
     * skipped. The product comes from the exchange table's product group when present, else from
     * the database, and the option group is keyed by that product id and created on first use with
     * the option's exchange id.
     */
    private void addInstrumentToGroup(Instrument instrument) {
        InstrumentInfo underlying = this.findInstrument(instrument.uii);
        Instrument storedUnderlying = this.getStoredInstrument(instrument.e, instrument.uii);
        if (underlying == null && storedUnderlying == null) {
            Logger.warn("InformationMgr",String.format("没有找到自选期权=[%s] 标的合约=[%s]", instrument.ins, instrument.uii));
            return;
        }

        if (underlying == null) {
            underlying = new InstrumentInfo(storedUnderlying);
        }
        Product product;
        InstrumentGroup2 grp = getProductTable(underlying.getExchangeID(), underlying.getProductID());
        product = getProduct(underlying.getExchangeID(), underlying.getProductID());

        if (grp == null && product == null) {
            Logger.warn("InformationMgr",String.format("没有找到自选期权=[%s] 品种=[%s]", instrument.ins, underlying.getProductID()));
            return;
        }

        if (grp != null) {
            product = grp.getProduct();
        }

        InstrumentIndex index = productGroups.get(product.pid);
        if (index == null) {
            index = new InstrumentIndex(product.sna, product.pid, instrument.e);
            productGroups.put(product.pid, index);
        }

        // Name is the underlying's short name, or its id when blank, plus the call or put label,
        // e.g. short name "X" and a call give "X" followed by the call label; spot options simply
        // use their own id.
        String name = ValueUtils.isBlank(underlying.info.sna) ? underlying.getInstrumentID() : underlying.info.sna;
        StringBuilder sbName = new StringBuilder(name);
        // Only the exact Call code counts as a call; any other value is treated as
        // OptionType.Pull.
        OptionType type = OptionType.Call.getCode() == instrument.oty ? OptionType.Call : OptionType.Pull;
        sbName.append(type.getLabel());
        boolean isStock = instrument.pro == ProductTypes.SPOT_OPTIONS;
        instrument.setNa(isStock ? instrument.ins : sbName.toString());
        instrument.setSna(isStock ? instrument.ins : instrument.na);
        boolean res = containsInstrument(instrument.e, instrument.ins);
        index.addInstrument(instrument, underlying, res);
        restoreOptional(instrument);
    }

    /**
     * A blank end date or a main contract always counts as active; otherwise the normalized end
     * date must be at or after the trading day, so an instrument ending on the trading day itself
     * is still active.
     */
    private boolean isInstrumentActive(Instrument instrument, int tradingDay) {
        if (ValueUtils.isBlank(instrument.ed))
            return true;
        if (instrument.isMain)
            return true;
        int expired = Integer.parseInt(DateFormatter.normalizeDate(instrument.ed));
        return expired >= tradingDay;
    }

    /**
     * Saves the products, reads the full stored list, refreshes, then iterates over a copy of the
     * list; products of type 57 are skipped, and each other product gets a table in its exchange
     * plus a default PriceSetting only when none is stored for it.
     */
    public void onProductResponse(ProductResponsePacket response) {
        Logger.info("InformationMgr","品种响应数据jsonString= \r\n" + response.toJsonString());
        boolean res = DataManager.getInstance().saveProducts(response.getD());
        Logger.infoSecond("InformationMgr","保存品种是否成功= " + res);
        List<Product> list = DataManager.getInstance().getProductList();
        DataManager.getInstance().refreshProducts();
        Logger.infoSecond("InfomationMgr","初始化品种table开始 数量=" + list.size());
        for (Product product : new ArrayList<>(list)) {
            if (product.pro == 57)
                continue;
            ExchangeTable table = exchangeTables.get(product.eid);
            if (table != null) {
                table.addProduct(product.pid, new InstrumentGroup2(product));
                boolean ps = hasPriceSetting(product.eid, product.pid);
                if (!ps) {
                    savePriceSetting(new PriceSetting(product.eid, table.getExchange().AbbName, product.gid,
                            product.pro, product.pid, product.sna, product.pt));
                }
            } else {
                // A product whose exchange table does not exist is only logged, so exchanges must
                // be loaded before products.
                Logger.warn("InformationMgr","添加品种到交易所失败  品种id=" + product.pid +
                        " 交易所id=" + product.eid + " 品种简称=" + product.sna);
            }
        }
        Logger.infoSecond("InfomationMgr","初始化品种table结束");
        AppBootstrap.dispatchRequest(new InitEvent(AppBootstrap.InitStep.LoadingProductInfoSuccess));
    }

    /**
     * Creates a fresh empty ExchangeTable for every stored exchange; a repeated call replaces
     * existing tables along with any products and instruments already attached.
     */
    public void onExchangeResponse(ExchangePacket response) {
        Logger.info("InformationMgr","交易所响应jsonString= \r\n" + response.toJsonString());
        boolean res = DataManager.getInstance().saveExchanges(response.getD());
        Logger.infoSecond("InfomationMgr","保存交易所信息是否成功= " + res);
        List<Exchange> list = DataManager.getInstance().getExchangeList();
        Logger.infoSecond("InfomationMgr","初始化交易所table开始  交易所数量=" + list.size());
        for (Exchange exchange : list) {
            exchangeTables.put(exchange.exchangeId, new ExchangeTable(exchange));
        }
        Logger.infoSecond("InfomationMgr","初始化交易所table结束");
        AppBootstrap.dispatchRequest(new InitEvent(AppBootstrap.InitStep.LoadingExchangeInfoSuccess));
    }

    public boolean containsInstrument(String exchangeId, String instrumentId) {
        return DataManager.getInstance().hasInstrument(exchangeId, instrumentId);
    }

    public List<PriceSetting> getPriceSettings(String exchangeId, int priceType) {
        return DataManager.getInstance().loadPriceSettings(exchangeId, priceType);
    }

    public boolean savePriceSetting(PriceSetting settings) {
        return DataManager.getInstance().savePriceSetting(settings);
    }

    public boolean savePriceSettings(List<PriceSetting> settings) {
        return DataManager.getInstance().savePriceSettings(settings);
    }

    public boolean hasPriceSetting(String exchangeId, String productId) {
        return DataManager.getInstance().hasPriceSetting(exchangeId, productId);
    }

    public PriceSetting getPriceSetting(String exchangeId, String productId) {
        return DataManager.getInstance().getPriceSetting(exchangeId, productId);
    }

    /**
     * Error responses and unknown exchanges are logged and ignored; otherwise the session periods
     * are stored on the exchange table for the given product.
     */
    public void onOrderTimeResponse(OrderTimePacket response) {
        if (!ValueUtils.isBlank(response.getMsg())) {
            Logger.warn("InformationMgr",String.format("品种交易时间段响应错误= %s", response.toJsonString()));
            return;
        }
        ExchangeTable table = getExchangeTable(response.getExchangeID());
        if (table == null) {
            Logger.warn("InformationMgr",String.format("品种交易时间段响应  未找到交易所id=%s", response.getExchangeID()));
            return;
        }
        table.setSession(response.getPeriod(), response.getProductId());
    }


    /**
     * 经纪公司信息更新
     */
    public synchronized void onBrokerInfoUpdate(BrokerInfoUpdate response) {
        Logger.infoSecond("InformationService", "收到交易所信息jsonString= " + response.toJsonString());
        if (!ValueUtils.isBlank(response.getMsg())) {
            return;
        }
        List<BrokerInfo> list = response.getD();
        // Brokers already seen by counter info id are skipped, so repeated updates add each broker
        // once.
        for (BrokerInfo broker: list) {
            if (brokerMap.containsKey(broker.getCounterInfoId()))
                continue;
            List<BrokerInfo.BrokerFront> fronts = broker.getBrokerfronts();
            boolean isDefault = false;
            // Each front goes into frontMap and the database before the default check; the loop
            // stops at the first default front, so that front and any after it never reach
            // frontList.
            for (BrokerInfo.BrokerFront front : fronts) {
                frontMap.put(front.getBrokerfrontUUID(), front);
                Logger.infoSecond("InformationService", "获取到经纪公司UUID= " + front.getBrokerfrontUUID() + " 经纪公司id=" + front.getBrokerId());
                DataManager.getInstance().saveBrokerFront(front.getBrokerfrontUUID(), front.toString(), front.getExpired());
                // A front counts as default when its UUID is "-1" or its broker id is "RH-1".
                if ((!ValueUtils.isBlank(front.getBrokerfrontUUID()) &&
                        "-1".equals(front.getBrokerfrontUUID())) ||
                        "RH-1".equals(front.getBrokerId())) {
                    isDefault = true;
                    break;
                }
                frontList.add(front);
            }
            // A broker becomes the default only if it had a default front, no default is set yet
            // and it has exactly one front; every other broker, including a second default
            // candidate, goes to brokerList.
            if (isDefault && BrokerInfo.isOmit(defaultBroker) && fronts.size() == 1) {
                defaultBroker = broker;
                Logger.infoSecond("InformationService", "设置acme模拟经纪公司  " + "经纪公司名称=" + broker.getBrokerShowName()+", "+ broker.getCounterInfoId());
            } else {
                brokerList.add(broker);
                Logger.infoSecond("InformationService", "添加经纪公司=" + broker.getBrokerShowName() + "到经纪公司列表," + broker.getCounterInfoId());
            }
            brokerMap.put(broker.getCounterInfoId(), broker);
        }

        // Sorts fronts by their natural order, then regroups stored accounts by broker front.
        Collections.sort(frontList);
        loadBrokerAccounts();
    }

    /**
     * Returns the Omit marker until a default broker has been set.
     */
    public BrokerInfo getDefaultBroker() {
        return defaultBroker;
    }

    /**
     * Returns the live list, so callers see later additions.
     */
    public List<BrokerInfo> getBrokerList() {
        return brokerList;
    }

    public List<BrokerInfo.BrokerFront> getFrontList() {
        return frontList;
    }

    /**
     * Searches brokerList only, so fronts of the default broker give ValueUtils.EMPTY; a null UUID
     * throws a NullPointerException at equals.
     */
    public String getBrokerLogoUrl(String brokerfrontUUID){
        for (BrokerInfo brokerInfo:brokerList){
            for (BrokerInfo.BrokerFront brokerFront: brokerInfo.getBrokerfronts()){
                if (brokerfrontUUID.equals(brokerFront.getBrokerfrontUUID())){
                    return brokerInfo.getBrokerLogoUrl();
                }
            }
        }
        return ValueUtils.EMPTY;
    }

    /**
     * Same search as getBrokerLogoUrl, returning the display name, or ValueUtils.EMPTY when no
     * front matches.
     */
    public String getBrokerShowName(String brokerfrontUUID){
        for (BrokerInfo brokerInfo:brokerList){
            for (BrokerInfo.BrokerFront brokerFront: brokerInfo.getBrokerfronts()){
                if (brokerfrontUUID.equals(brokerFront.getBrokerfrontUUID())){
                    return brokerInfo.getBrokerShowName();
                }
            }
        }
        return ValueUtils.EMPTY;
    }

    /**
     * Same search again for the hotline, with ValueUtils.EMPTY for unknown fronts.
     */
    public String getBrokerHotline(String brokerfrontUUID){
        for (BrokerInfo brokerInfo:brokerList){
            for (BrokerInfo.BrokerFront brokerFront: brokerInfo.getBrokerfronts()){
                if (brokerfrontUUID.equals(brokerFront.getBrokerfrontUUID())){
                    return brokerInfo.getHotline();
                }
            }
        }
        return ValueUtils.EMPTY;
    }

    public BrokerInfo.BrokerFront getFront(String uuid) {
        return frontMap.get(uuid);
    }

    /**
     * Null when either the exchange table or the product is missing.
     */
    public InstrumentGroup2 getProductTable(String exchangeId,String productId){
        ExchangeTable table = exchangeTables.get(exchangeId);
        return table == null ? null : table.getProduct(productId);
    }

    public Product getProduct(String exchangeId, String productId) {
        return DataManager.getInstance().queryProduct(exchangeId, productId);
    }

    /**
     * Takes both day values only when the packet has no error; a still-unset tradingDay falls back
     * to today's date as an int before being pushed to DataManager, while tradeDay gets no
     * fallback.
     */
    public void onTradingDayUpdate(TradingDayPacket response) {
        Logger.infoSecond("InformationMgr","交易日更新= " + response.toJsonString());
        if (ValueUtils.isBlank(response.getErr())) {
            tradingDay = response.getTradingDay();
            tradeDay = response.getTradeDay();
        }
        if (ValueUtils.isMinInt(tradingDay)) {
            tradingDay = DateFormatter.toDateInt(new Date());
        }
        DataManager.getInstance().setTradingDay(tradingDay);
    }


    public int getTradingDay() {
        return tradingDay;
    }

    /**
     * Stays Integer.MIN_VALUE until a valid update or setTradeDay.
     */
    public int getTradeDay() {
        return tradeDay;
    }

    public void setTradeDay(int tradeDay) {
        this.tradeDay = tradeDay;
    }

    /**
     * Merges instruments by id, exchange tables first and option groups after, so an option group
     * entry replaces a table entry with the same id.
     */
    public Map<String, InstrumentInfo> getAllInstruments() {
        Map<String, InstrumentInfo> instrumentMap = new HashMap<>();
        Iterator<Map.Entry<String, ExchangeTable>> tables = exchangeTables.entrySet().iterator();
        while(tables.hasNext()) {
            ExchangeTable table = tables.next().getValue();
            List<InstrumentInfo> infos = table.getInstruments();
            for (InstrumentInfo info: infos) {
                instrumentMap.put(info.getInstrumentID(), info);
            }
        }

        Iterator<Map.Entry<String, InstrumentIndex>> groups = this.productGroups.entrySet().iterator();
        while(groups.hasNext()) {
            InstrumentIndex group = groups.next().getValue();
            List<InstrumentInfo> infos = group.listInstruments();
            for (InstrumentInfo instrumentInfo: infos) {
                instrumentMap.put(instrumentInfo.getInstrumentID(), instrumentInfo);
            }
        }

        return instrumentMap;
    }

    /**
     * Reloads brokers and accounts and reassigns brokerInfos; if either is empty the method
     * returns and accountsByBroker keeps its previous contents.
     */
    public void loadBrokerAccounts() {
        DataManager manager = DataManager.getInstance();
        manager.loadBrokers();
        manager.loadAccounts();
        brokerInfos =  manager.getBrokerInfos();
        List<RTradeAccount> list = manager.getAccounts();
        if (brokerInfos.isEmpty() || list.isEmpty()) {
            return;
        }

        for (RBrokerInfo info : brokerInfos) {
            // One fresh list per broker key, replacing existing lists, so repeated calls do not
            // duplicate accounts.
            accountsByBroker.put(info.getKey(), new ArrayList<RTradeAccount>());
        }
        for (RTradeAccount account : list) {
            // Each account is filed under its broker front UUID.
            List<RTradeAccount> accounts = accountsByBroker.get(account.getBrokerFrontUUID());
            accounts.add(account);
        }

    }

    /**
     * Removes the first equal account from its broker's list; when that list becomes empty, the
     * broker key, its brokerInfos entry and its database row are dropped, and the account row is
     * deleted at the end.
     */
    public void removeAccount(RTradeAccount account) {
        List<RTradeAccount> list = accountsByBroker.get(account.getBrokerFrontUUID());
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            RTradeAccount temp = list.get(i);
            if (temp.equals(account)) {
                list.remove(i);
                break;
            }
        }
        DataManager manager = DataManager.getInstance();
        if (list.isEmpty()) {
            accountsByBroker.remove(account.getBrokerFrontUUID());
            for (int i = 0; i < brokerInfos.size(); i++) {
                RBrokerInfo info = brokerInfos.get(i);
                if (info.getKey().equals(account.getBrokerFrontUUID())) {
                    brokerInfos.remove(i);
                    break;
                }
            }
            // The RBrokerInfo carries only the front UUID, which is what identifies the row here.
            manager.deleteBrokerInfo(new RBrokerInfo(null, null, account.getBrokerFrontUUID(), null));
        }

        manager.deleteAccount(account);
    }

    /**
     * Builds the account stamped with the current time and creates the broker's list if absent; an
     * equal existing account is updated and selected while every other account of that broker is
     * deselected.
     */
    public void addAccount(BrokerInfo.BrokerFront front, String userId, String password, boolean selected) {
        String time = DateFormatter.formatDate(new Date());
        RTradeAccount newAccount = new RTradeAccount(front.getBrokerfrontUUID(), userId, password, selected ? 1 : 0);
        newAccount.setLastLoginTime(time);
        List<RTradeAccount> accountList = this.accountsByBroker.get(front.getBrokerfrontUUID());
        if (accountList == null) {
            accountList = new ArrayList<>();
            accountsByBroker.put(front.getBrokerfrontUUID(), accountList);
        }

        boolean found = false;
        for (int i = 0; i < accountList.size(); i++) {
            RTradeAccount account = accountList.get(i);
            if (account.equals(newAccount)) {
                account.update(newAccount);
                account.setSelected(true);
                found = true;
            } else {
                account.setSelected(false);
            }
        }

        DataManager manager = DataManager.getInstance();
        RBrokerInfo target = null;
        // Refreshes the stored JSON of the matching broker record, or inserts a new record at the
        // front of brokerInfos so the newest broker is listed first.
        for (int i = 0; i < brokerInfos.size(); i++) {
            RBrokerInfo info = brokerInfos.get(i);
            if (info.getBrokerFrontUUID().equals(front.getBrokerfrontUUID())) {
                info.setJson(front.toString());
                target = info;
                break;
            }
        }
        if (target == null) {
            target = new RBrokerInfo(time, front.toString(), front.getBrokerfrontUUID(), front.getExpired());
            brokerInfos.add(0, target);
        }

        // The broker record is saved before the account.
        manager.saveBrokerInfo(target);
        newAccount.setLastLoginTime(time);
        manager.saveAccount(newAccount);

        // A new account goes to the front of its broker's list and is marked selected in memory
        // after it was saved.
        if (!found) {
            newAccount.setSelected(true);
            accountList.add(0, newAccount);
        }
    }


    /**
     * Flattens every broker's accounts into one new list ordered by RTradeAccount.sort.
     */
    public List<RTradeAccount> getAllAccounts() {
        List<RTradeAccount> list = new ArrayList<>();
        Iterator<Map.Entry<String, List<RTradeAccount>>> iterator = this.accountsByBroker.entrySet().iterator();
        while(iterator.hasNext()) {
            List<RTradeAccount> tempList = iterator.next().getValue();
            list.addAll(tempList);
        }
        RTradeAccount.sort(list);
        return list;
    }

    /**
     * Returns null without a default broker; otherwise builds an unsaved simulation account on the
     * default broker's first front, with the AES-encrypted login token as user id and an empty
     * password.
     */
    public RTradeAccount createSimAccount() {
        if(BrokerInfo.isOmit(defaultBroker))
            return null;
        TradeLoginService service = TradeLoginService.getInstance();
        String userId = CryptoManager.getInstance().encryptAes(service.getLoginSession().getConnection().getToken(), "YOUR_AES_KEY_16B".getBytes());
        String password = ValueUtils.EMPTY;
        RTradeAccount account = new RTradeAccount(defaultBroker.getBrokerfronts().get(0).getBrokerfrontUUID(), userId, password, 0);
        account.setCydedorSim(true);
        account.setLastLoginTime(DateFormatter.formatDate(new Date()));
        return account;
    }

    /**
     * Synchronized so the lazy build happens once; groups sort by product id ignoring case, and
     * groups added later are not reflected in the cached list.
     */
    public synchronized List<InstrumentIndex> getSortedProductGroups() {
        if (sortedProductGroups == null) {
            sortedProductGroups = new ArrayList<InstrumentIndex>(productGroups.values());
            Collections.sort(sortedProductGroups, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareGroups((InstrumentIndex) o1, (InstrumentIndex) o2);
                }

                public int compareGroups(InstrumentIndex o1, InstrumentIndex o2) {
                    return o1.getProductId().compareToIgnoreCase(o2.getProductId());
                }
            });
        }
        return sortedProductGroups;
    }

    //获取所有合约id
    public List<String> getAllInstrumentIds(){
        // Returns the cache once it holds anything. For each product table in sorted exchange
        // order, just before its first instrument it adds the id of one instrumentsById entry with
        // the same product id, the first met in HashMap order, then every instrument's real id;
        // e.g. instruments A and B with a matching entry F give F, A, B.
        if (allInstrumentIds.size() > 0){
            return allInstrumentIds;
        }
        List<String>  allIns = new ArrayList<>();
        try {
            List<ExchangeTable> exchangeTables = getSortedExchangeTables();
            //拼接了8888的合约id
            for (int i = 0;i< exchangeTables.size();i ++){
                for (int j = 0;j<exchangeTables.get(i).getProductTables().size();j ++) {
                    for (int k = 0;k<exchangeTables.get(i).getProductTables().get(j).getInstruments().size();k ++){
                        if (k == 0){
                            Iterator entries = instrumentsById.entrySet().iterator();
                            while (entries.hasNext()){
                                Map.Entry entry = (Map.Entry) entries.next();
                                InstrumentInfo value = (InstrumentInfo) entry.getValue();
                                if (value.getProductID().equals(exchangeTables.get(i).getProductTables().get(j).getInstruments().get(k).getProductID())){
                                    allIns.add(value.getInstrumentID());
                                    break;
                                }
                            }
                        }
                        String instrumentId = exchangeTables.get(i).getProductTables().get(j).getInstruments().get(k).getRealInstrumentID();
                        allIns.add(instrumentId);
                    }
                }
            }


            // The cache is filled only after the whole walk, so a failure leaves it empty and the
            // next call tries again.
            allInstrumentIds.addAll(allIns);
            allIns.clear();
            System.gc();
        }catch (Throwable e){
            e.printStackTrace();
        }

        return allInstrumentIds;
    }

    public List<InstrumentInfo> getAllInstrumentInfos(){
        // Appends straight into the cache, so instruments added before a failure stay cached and
        // the walk is not repeated.
        if (allInstrumentInfos.size() > 0){
            return allInstrumentInfos;
        }
        try {
            List<ExchangeTable> exchangeTables = getSortedExchangeTables();
            for (int i = 0;i< exchangeTables.size();i ++){
                for (int j = 0;j<exchangeTables.get(i).getProductTables().size();j ++) {
                    allInstrumentInfos.addAll(exchangeTables.get(i).getProductTables().get(j).getInstruments());
                }
            }
            System.gc();
        }catch (Throwable e){
            e.printStackTrace();
        }
        return allInstrumentInfos;
    }

    //根据品种获取所有的合约
    public List<String> getAllInstrumentIdsByPro(){
        // Same layout as getAllInstrumentIds but ordered by product id across all exchanges, with
        // every comparison logged; a failure clears the cache so the next call rebuilds it.
        if (allInstrumentIdsByPro.size() > 0){
            return allInstrumentIdsByPro;
        }

        try {
            //获取品种对象
            List<InstrumentGroup2> productTables = getSortedProductTables();
            for (int i = 0;i<productTables.size();i ++){
                List<InstrumentInfo> infos = productTables.get(i).getInstruments();
                for (int j = 0;j<infos.size();j ++){
                    if (j == 0){
                        Iterator entries = instrumentsById.entrySet().iterator();
                        while (entries.hasNext()){
                            Map.Entry entry = (Map.Entry) entries.next();
                            InstrumentInfo value = (InstrumentInfo) entry.getValue();
                            Logger.logError("getAllInstrumentByPro", String.format("getAllInstrumentByPro %s %s", value.getProductID(), productTables.get(i).getInstruments().get(j).getProductID()));
                            if (value.getProductID().equals(productTables.get(i).getInstruments().get(j).getProductID())){
                                allInstrumentIdsByPro.add(value.getInstrumentID());
                                Logger.logError("getAllInstrumentByPro", String.format("getAllInstrumentByPro allInsIds %s", value.getInstrumentID()));
                                break;
                            }
                        }
                    }
                    allInstrumentIdsByPro.add(productTables.get(i).getInstruments().get(j).getRealInstrumentID());
                }
            }

        }catch (Throwable e){
            allInstrumentIdsByPro.clear();
            e.printStackTrace();
        }

        return allInstrumentIdsByPro;
    }

    //获取订阅的所有合约id
    public List<String> getSubscribeIds() {
        // Returns the live list, which setSubscribeIds refills in place.
        return subscribeIds;
    }

    //设置订阅得所有合约id
    public void setSubscribeIds(List<String> subscribeIds) {
        // Replaces the contents of the existing list instead of storing the argument, so earlier
        // references from getSubscribeIds see the new ids.
        this.subscribeIds.clear();
        this.subscribeIds.addAll(subscribeIds);
    }
}
