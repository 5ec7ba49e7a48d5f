package com.test.iAppTrade.service.transaction.newhandle;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import java.util.Collections;
import java.util.List;

import unnamed.InstrumentPosition;
import unnamed.ThreadPoolManager;
import unnamed.TransactionManager;
import unnamed.aiz;
import unnamed.ajn;
import unnamed.ami;
import unnamed.p;

/**
 * Holds the position list as LiveData. The list is sorted before each publish, and the
 * subscription starts in the constructor.
 */
public class BasePositionViewModel extends AndroidViewModel implements ajn {

    protected final p<List<InstrumentPosition>> positions = new p<>();

    private aiz disposable;

    public BasePositionViewModel(Application application) {
        super(application);
        subscribePositions();
    }

    @SuppressLint("CheckResult")
    private void subscribePositions() {
        disposable = TransactionManager.getInstance().observeOrders()
                .干将莫邪(ami.干将莫邪())
                .橘右京(ami.干将莫邪())
                .橘右京(this);
    }

    @Override
    public void accept(Object o) {
        // Unchecked cast: anything delivered here must be a List of InstrumentPosition, otherwise
        // a ClassCastException is thrown.
        updatePositions((List<InstrumentPosition>) o);
    }

    public void updatePositions(List<InstrumentPosition> list) {
        // Sorts the caller's list in place, so the caller sees the new order too.
        Collections.sort(list);
        positions.橘右京(list);
    }

    public LiveData<List<InstrumentPosition>> getPositions() {
        return positions;
    }

    public void refreshPositions() {
        // Runs on the scheduled executor, not the calling thread.
        ThreadPoolManager.getInstance().getScheduledExecutor().submit(new Runnable() {
            @Override
            public void run() {
                List<InstrumentPosition> list = TransactionManager.getInstance().getOrderList();
                Collections.sort(list);
                positions.橘右京(list);
            }
        });
    }
}
