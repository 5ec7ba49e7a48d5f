/*
 * Groups a product's contracts for an expandable list. addInstrument sends the main contract to
 * mainInstrument and header, and puts the rest into a map keyed by contract id. getInstruments
 * turns that map once into a list sorted by info.ed, which backs the child count and child lookup.
 */
package unnamed;

import android.databinding.ObservableField;

import android.databinding.ObservableBoolean;

import com.cydedor.db.bean.Product;
import com.test.iAppTrade.custom.view.BaseExpandableRecyclerViewAdapter;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 按品种分组的合约列表
 */
public class InstrumentGroup2 implements BaseExpandableRecyclerViewAdapter.ExpandableGroup {

    @Override
    public Object getChild(int i) {
        return getInstrument(i);
    }

    private Product product; //品种
    /**
     * Keyed by info.ins, so adding a contract whose id is already present replaces the earlier
     * one.
     */
    private Map<String, InstrumentInfo> otherInstruments = new HashMap<String, InstrumentInfo>(); //合约
    /**
     * Built lazily from otherInstruments on first use and then reused as it is.
     */
    private List<InstrumentInfo> instruments;
    public boolean expanded;
    public InstrumentInfo mainInstrument;//主力合约
    public ObservableField<String> header = new ObservableField<>(ValueUtils.EMPTY);
    public boolean selectable = false;
    public ObservableBoolean visible = new ObservableBoolean(false);
    public int position = 0;
    public int viewType = 2;

    public InstrumentGroup2(Product product) {
        this.product = product;
    }

    public String getProductId() {
        return product.pid;
    }

    public String getProductName() {
        return product.na;
    }

    public String getExchangeId() {
        return product.eid;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Also puts the contract's info.rid into the observable header text; a later main contract
     * replaces both.
     */
    public void setMainInstrument(InstrumentInfo instrument) {
        this.mainInstrument = instrument;
        header.set(instrument.info.rid);
    }

    public String getShortName() {
        return product.sna;
    }

    /**
     * The main contract never enters otherInstruments, so it is not one of the children.
     */
    public void addInstrument(InstrumentInfo instrument) {
        if (instrument.info.isMain) {
            setMainInstrument(instrument);
        } else {
            otherInstruments.put(instrument.info.ins, instrument);
        }
    }

    /**
     * Contracts added after the first call are not in the cached list, so every addInstrument call
     * must come before any child access.
     */
    public List<InstrumentInfo> getInstruments() {
        if (instruments == null) {
            this.instruments = new ArrayList<>(otherInstruments.values());
            sortInstruments(this.instruments);
        }

        return instruments;
    }

    /**
     * Sorts the list in place, ascending by the string order of info.ed.
     */
    public void sortInstruments(List<InstrumentInfo> instruments) {

        Collections.sort(instruments, new Comparator() {
            @Override
            public int compare(Object obj1, Object obj2) {
                return compareByEndDate((InstrumentInfo) obj1, (InstrumentInfo) obj2);
            }

            public int compareByEndDate(InstrumentInfo instrumentInfo1, InstrumentInfo instrumentInfo2) {
                return instrumentInfo1.info.ed.compareTo(instrumentInfo2.info.ed);
            }
        });

    }

    @Override
    public boolean isChildSelectable() {
        return true;
    }

    @Override
    public int getChildCount() {
        return getInstruments().size();
    }

    public InstrumentInfo getInstrument(int childIndex) {
        return getInstruments().get(childIndex);
    }
}
