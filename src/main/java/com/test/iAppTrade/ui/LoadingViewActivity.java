/*
 * Shows a loading screen that closes itself when an EmptyTextEvent arrives on the default
 * EventBus, or after ten seconds, whichever comes first. It registers with EventBus in onCreate
 * and unregisters in onDestroy.
 */
package com.test.iAppTrade.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.test.iAppTrade.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventDispatch;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoadingViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_view);
        scheduleFinish();
    }

    private void scheduleFinish() {
        // The no-argument Handler uses the current thread's looper, here the main thread; 10000 ms
        // is the ten-second fallback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 10000);
    }

    /**
     * MAIN thread mode makes finish run on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLoading(EventDispatch.EmptyTextEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer delivers events to this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
