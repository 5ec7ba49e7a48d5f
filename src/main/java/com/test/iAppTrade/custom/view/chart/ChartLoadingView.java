/*
 * Placeholder that shows a spinner while chart data loads and an image with tip text on failure or
 * when no data arrives. showLoading posts this view as a Runnable on the app's shared timeout
 * handler with a 20 second delay; if it fires, run calls onTimeout, which shows the no-data text.
 * In the failed state, tapping the text calls the retry callback. Any call to
 * setVisibility(VISIBLE) cancels the pending timeouts on the shared handler.
 */
package com.test.iAppTrade.custom.view.chart;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.CydedorApp;

public class ChartLoadingView extends LinearLayout implements Runnable {

    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView titleView;
    /**
     * Gates retry taps: the click listener calls the callback only while this is true, and
     * showLoading resets it.
     */
    private boolean failed = false;
    private boolean loading = false;///加载标志//

    public ChartLoadingView(Context context) {
        this(context, null);
    }

    public ChartLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        // Views are inflated only through the one- and two-argument constructors, because the
        // three-argument one does not call initView.
        initView();
    }

    public ChartLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chart_loading_view, this, true);
        progressBar = (ProgressBar) findViewById(R.id.loading_animation_progress);
        imageView = (ImageView) findViewById(R.id.image_view);
        titleView = (TextView) findViewById(R.id.loading_title);
        applyColors();
    }

    private void applyColors() {
        // MULTIPLY tints the spinner drawable with progressbar_color.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.progressbar_color),
                        android.graphics.PorterDuff.Mode.MULTIPLY);
        titleView.setTextColor(getResources().getColor(R.color.progressbar_color));
    }

    public void setNoData() {
        // No data is handled as a failure, so the tip text also becomes a tappable retry.
        setLoadingFail("未加载到数据...");
    }

    public void setLoadingFail(String tipText) {
        failed = true;
        loading = false;///清除加载标识//
        showContent();
        setText(tipText);
        // A new listener is set on each failure and replaces the previous one.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (failed && callback != null) {
                    callback.onRetry();
                }
            }
        });
        cancelTimeout();
    }

    public void showContent() {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        loading = false;///清除加载标识//
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void showLoading() {
        failed = false;
        loading = true;
        // Must come before the postDelayed call: the setVisibility override cancels timeouts when
        // the view becomes VISIBLE, so reversing the order would cancel the timeout that was just
        // posted.
        setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ((CydedorApp) getContext().getApplicationContext()).getThreadPoolManager()
                .getTimeoutHandler().postDelayed(this, 20000);
    }

    /**
     * Reached 20000 ms after showLoading unless the timeout was cancelled first.
     */
    private void onTimeout() {
        setNoData();
        cancelTimeout();
        loading = false;///清除加载标识//
    }

    private void cancelTimeout() {
        ((CydedorApp) getContext().getApplicationContext()).getThreadPoolManager()
                .getTimeoutHandler().cancelAll();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            cancelTimeout();
        }
        loading = false;///清除加载标识//
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only this view's timeout: other loading views share the handler.
        ((CydedorApp) getContext().getApplicationContext()).getThreadPoolManager()
                .getTimeoutHandler().cancel(this);
        super.onDetachedFromWindow();
    }

    private OnRetryListener callback;

    public void setCallback(OnRetryListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        onTimeout();
        ((CydedorApp) getContext().getApplicationContext()).getThreadPoolManager().getTimeoutHandler().cancelAll();
    }

    /**
     * Cancels pending timeouts without changing any of the visible views.
     */
    public void stopLoading() {
        ((CydedorApp) getContext().getApplicationContext()).getThreadPoolManager().getTimeoutHandler().cancelAll();
    }

    public interface OnRetryListener {
        void onRetry();
    }

}
