/*
 * Extends the base position ViewModel to mix held positions with the entries from
 * InformationMgr.getOptionalList. Each incoming position list sets positionQueried, drops optional
 * entries whose instrument is already held, then sorts and posts positions plus the remaining
 * optional entries. When logged in, refreshPositions calls notifyPositions and sends
 * queryPositionDetail only while no list has arrived since construction or the last
 * resetPositionQueried. When logged out, it posts the optional entries alone.
 */
package com.test.iAppTrade.service.transaction.newhandle;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.InformationMgr;
import unnamed.InstrumentPosition;
import unnamed.Logger;
import unnamed.ThreadPoolManager;
import unnamed.TradeLoginService;
import unnamed.TransactionManager;

public class OptionPagePositionViewModel extends BasePositionViewModel {

    private AtomicBoolean positionQueried = new AtomicBoolean(false);

    @Override
    public void accept(Object o) {
        updatePositions((List<InstrumentPosition>) o);
    }

    public OptionPagePositionViewModel(Application application) {
        super(application);
    }

    @Override
    public void updatePositions(List<InstrumentPosition> list) {
        // Set on every update; refreshPositions reads it, and resetPositionQueried clears it.
        positionQueried.getAndSet(true);
        Logger.info("OptionalFragmentViewModel", "received position list isQueriedPosition=" + positionQueried);
        List<InstrumentPosition> mergedList = new ArrayList<>();
        // The removals below act on the list object returned here; this method makes no copy of it
        // first.
        List<InstrumentPosition> optionalList = InformationMgr.getInstance().getOptionalList();
        boolean optionalIsEmpty = optionalList.isEmpty();
        boolean positionIsEmpty = list.isEmpty();
        // Filtering only runs when both lists have entries; otherwise the two lists are simply
        // concatenated.
        if (!optionalIsEmpty && !positionIsEmpty) {
            List<Object> positionInstruments = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                InstrumentPosition position = list.get(i);
                // Only positions whose exchange and instrument ids pass containsInstrument
                // contribute an instrument to match against.
                if (InformationMgr.getInstance().containsInstrument(position.getExchangeId(), position.getInstrumentId())) {
                    positionInstruments.add(position.instrument);
                }
            }
            if (!positionInstruments.isEmpty()) {
                // Walks from the end so that removing an entry does not shift the entries still to
                // be checked.
                for (int i = (optionalList.size() - 1); i >= 0; i--) {
                    InstrumentPosition instrumentPosition = optionalList.get(i);
                    // indexOf compares instruments with equals. Example: held A and B, optional B
                    // and C gives merged A, B, C, with B taken from the position list.
                    if (positionInstruments.indexOf(instrumentPosition.instrument) >= 0) {
                        optionalList.remove(instrumentPosition);
                    }
                }
            }
        }
        mergedList.addAll(list);
        mergedList.addAll(optionalList);
        // Sorts the merged copy; the incoming list itself is left in its original order.
        Collections.sort(mergedList);
        positions.postValue(mergedList);
    }

    @Override
    public void refreshPositions() {
        ThreadPoolManager.getInstance().getScheduledExecutor().submit(new Runnable() {
            @Override
            public void run() {
                if (TradeLoginService.getInstance().isLoggedIn()) {
                    // Nothing is posted on this branch; positions changes only when a list arrives
                    // through accept and updatePositions.
                    TransactionManager.getInstance().notifyPositions();
                    Logger.info("OptionalFragmentViewModel", "isQueriedPosition = " + positionQueried);
                    // Once any list has arrived, later logged-in refreshes skip the detail query
                    // until resetPositionQueried is called.
                    if (!positionQueried.get()) {
                        TransactionManager.getInstance().queryPositionDetail();
                    }
                } else {
                    // Copied into a new list so sorting does not reorder the list InformationMgr
                    // returned.
                    List<InstrumentPosition> list = new ArrayList<>();
                    list.addAll(InformationMgr.getInstance().getOptionalList());
                    Collections.sort(list);
                    positions.postValue(list);
                }
            }
        });
    }

    /**
     * Makes the next logged-in refresh send queryPositionDetail again.
     */
    public void resetPositionQueried() {
        positionQueried.getAndSet(false);
    }
}
