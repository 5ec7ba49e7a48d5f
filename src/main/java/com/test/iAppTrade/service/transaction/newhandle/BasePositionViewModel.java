/*
 * A ViewModel that keeps the current instrument positions, sorted, in LiveData for the UI. The
 * constructor subscribes to TransactionManager's position stream on the io scheduler. Each
 * emission reaches accept, is cast to a list and passed to updatePositions, which sorts it in
 * place and posts it. refreshPositions instead pulls the list directly on the shared scheduled
 * executor and posts it the same way. onCleared disposes the subscription.
 */
package com.test.iAppTrade.service.transaction.newhandle;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import unnamed.InstrumentPosition;
import unnamed.ThreadPoolManager;
import unnamed.TransactionManager;

public class BasePositionViewModel extends AndroidViewModel implements Consumer {

    /**
     * Written only with postValue, because every writer runs off the main thread; LiveData then
     * delivers the value to observers on the main thread.
     */
    protected final MutableLiveData<List<InstrumentPosition>> positions = new MutableLiveData<>();

    private Disposable disposable;

    public BasePositionViewModel(Application application) {
        super(application);
        subscribePositions();
    }

    @SuppressLint("CheckResult")
    public void subscribePositions() {
        // Both subscribeOn and observeOn use io, so accept and the sorting in updatePositions run
        // on a background thread.
        disposable = TransactionManager.getInstance().observePositions()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void accept(Object o) {
        // Unchecked cast: an emission that is not a List throws ClassCastException here.
        updatePositions((List<InstrumentPosition>) o);
    }

    public void updatePositions(List<InstrumentPosition> list) {
        // Sorts the caller's list in place, so the list must be mutable and its elements mutually
        // comparable.
        Collections.sort(list);
        positions.postValue(list);
    }

    public LiveData<List<InstrumentPosition>> getPositions() {
        return positions;
    }

    public void refreshPositions() {
        ThreadPoolManager.getInstance().getScheduledExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // This path sorts and posts directly and does not go through updatePositions, so
                // an override of updatePositions does not change it.
                List<InstrumentPosition> list = TransactionManager.getInstance().getPositionList();
                Collections.sort(list);
                positions.postValue(list);
            }
        });
    }
}
