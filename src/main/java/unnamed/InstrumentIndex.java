/*
 * Indexes the instruments of one product with a map from instrument id to InstrumentInfo and a
 * list of InstrumentGroups. Each group is found by the id of the InstrumentInfo that heads it.
 * addInstrument fills both structures, the find and list methods read the map, and getGroups sorts
 * the groups by expiry before returning them.
 */
package unnamed;

import com.cydedor.db.bean.Instrument;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 目录索引
 */
public class InstrumentIndex {

    private String productShortName, productId, exchangeId;

    public InstrumentIndex(String productShortName, String productId, String exchangeId) {
        this.productShortName = productShortName;
        this.productId        = productId;
        this.exchangeId       = exchangeId;
        infoById        = new HashMap<>(10);
        groups          = new ArrayList<>(10);
        groupById       = new HashMap<>(10);
    }


    private List<InstrumentGroup> groups;
    private Map<String, InstrumentInfo> infoById;            // instrumentId -> InstrumentInfo
    private Map<String, InstrumentGroup> groupById;          // instrumentId -> InstrumentGroup


    /**
     * An id already in infoById is ignored entirely, so a duplicate neither replaces the stored
     * info nor joins a second group. A new instrument is wrapped from the database bean, flagged
     * optional as given, and added to the group keyed by instrumentInfo's id. That group is
     * created, with instrumentInfo as its head, the first time that id appears.
     */
    public void addInstrument(Instrument info, InstrumentInfo instrumentInfo, boolean optional) {

        if (infoById.get(info.ins) == null) {

            InstrumentInfo instrument = new InstrumentInfo(info);
            instrument.isOptional(optional);
            infoById.put(info.ins, instrument);

            InstrumentGroup group = groupById.get(instrumentInfo.getInstrumentID());
            if (group == null) {
                group = new InstrumentGroup(instrumentInfo);
                groupById.put(instrumentInfo.getInstrumentID(), group);
                groups.add(group);
            }
            group.add(instrument);
        }
    }

    public InstrumentInfo findInstrument(String instrumentId) {
        if (infoById.containsKey(instrumentId)) {
            return infoById.get(instrumentId);
        } else {
            return null;
        }
    }

    /**
     * Returns a fresh copy whose order follows the HashMap and is unspecified; changing the copy
     * does not change the index.
     */
    public List<InstrumentInfo> listInstruments() {
        return new ArrayList<>(infoById.values());
    }

    private volatile boolean sorted = false;

    /**
     * Sorts under this instance's lock whenever sorted is false, then returns the internal list
     * itself, not a copy.
     */
    public List<InstrumentGroup> getGroups() {
        if (!sorted) {
            synchronized (InstrumentIndex.this) {
                Collections.sort(groups);
            }
        }
        return groups;
    }

    public String getProductShortName() {
        return productShortName;
    }

    public String getProductId() {
        return productId;
    }
}
