/*
 * Groups option instruments under one head InstrumentInfo, splitting them into call and put lists
 * as they are added. Each list is sorted by its sp value only when it is read, with a sorted flag
 * per list so repeated reads skip the sort until another add. Groups order themselves by the head
 * instrument's expiry string, which Collections.sort uses when InstrumentIndex sorts its groups.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InstrumentGroup implements Comparable {
    public static final InstrumentGroup EMPTY = new InstrumentGroup(InstrumentInfo.OmitsInfo);

    private boolean callFlag;
    private boolean putFlag;
    private String code = ValueUtils.EMPTY;
    private InstrumentInfo instrument;
    private List<InstrumentInfo> callList, putList;
    private boolean callSorted, putSorted;

    @Override
    public int compareTo(@NonNull Object o) {
        return compareByExpiry((InstrumentGroup) o);
    }

    public InstrumentGroup(InstrumentInfo info) {
        instrument = info;
        callList = new ArrayList<>(10);
        putList = new ArrayList<>(10);
    }


    /**
     * Anything whose oty differs from the call code goes to the put list, and each add clears the
     * sorted flag of the list it touched.
     */
    public void add(InstrumentInfo info) {
        if (OptionType.Call.getCode() == info.info.oty) {
            callList.add(info);
            callSorted = false;
        } else {
            putList.add(info);
            putSorted = false;
        }
    }


    public boolean getCallFlag() {
        return callFlag;
    }

    public void setCallFlag(boolean callFlag) {
        this.callFlag = callFlag;
    }

    public boolean getPutFlag() {
        return putFlag;
    }

    public void setPutFlag(boolean putFlag) {
        this.putFlag = putFlag;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the internal list itself, sorted ascending by sp; changes a caller makes through it
     * do not reset callSorted.
     */
    public List<InstrumentInfo> getCallList() {
        if (!callSorted) {
            Collections.sort(callList, new SpComparator());
            callSorted = true;
        }
        return callList;
    }

    public List<InstrumentInfo> getPutList() {
        if (!putSorted) {
            Collections.sort(putList, new SpComparator());
            putSorted = true;
        }
        return putList;
    }

    public InstrumentInfo getInstrument() {
        return instrument;
    }

    /**
     * Compares the expiry strings case-insensitively in character order, so it matches calendar
     * order only when both strings share one fixed-width digit format.
     */
    public int compareByExpiry(@NonNull InstrumentGroup o) {
        return getInstrument().getExpiredDate().compareToIgnoreCase(o.getInstrument().getExpiredDate());
    }

    /**
     * EMPTY is matched by identity, so a different group built from OmitsInfo does not count as
     * empty.
     */
    public static boolean isEmpty(InstrumentGroup group) {
        return group == null || EMPTY == group;
    }

    /**
     * 行权价格比较器
     */
    static class SpComparator implements Comparator {

        private SpComparator() {}

        @Override
        public int compare(Object o1, Object o2) {
            return compareBySp((InstrumentInfo) o1, (InstrumentInfo) o2);
        }


        /**
         * Double.compare places NaN after every other value and treats -0.0 as less than 0.0.
         */
        public int compareBySp(InstrumentInfo o1, InstrumentInfo o2) {
            return Double.compare(o1.info.sp, o2.info.sp);
        }
    }
}
