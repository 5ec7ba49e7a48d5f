package com.test.iAppTrade.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.test.iAppTrade.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventDispatch;
import unnamed.bcl;
import unnamed.bcs;

/**
 * Shows the loading layout until an EmptyTextEvent arrives or 10 seconds pass, whichever is first.
 */
public class LoadingViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!bcl.橘右京().干将莫邪(this)) {
            bcl.橘右京().橘右京(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_view);
        scheduleFinish();
    }

    private void scheduleFinish() {
        // Fallback: finishes after 10000 ms (10 s) even if no event ever arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 10000);
    }

    /**
     * ThreadMode.MAIN is given here, so finish is called on the main thread.
     */
    @bcs(橘右京 = ThreadMode.MAIN)
    public void finishLoading(EventDispatch.EmptyTextEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bcl.橘右京().干将莫邪(this)) {
            bcl.橘右京().鬼谷子(this);
        }
    }
}
