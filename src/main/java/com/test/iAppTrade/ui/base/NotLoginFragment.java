/*
 * Tells the user which login is missing and sends the two buttons to the matching screen.
 * updateViews picks the notice text from the trade session and the bound phone, and it reloads the
 * notice GIF through Glide. It also reads the host activity's current page, which decides the
 * fromPage extra passed to the login screens. updateViews runs when the view is created, on
 * resume, when the fragment is shown, and 300 ms after requestUpdate posts a handler message. The
 * trade button opens trade login when the session is ready and a phone is bound, and opens app
 * login otherwise.
 */
package com.test.iAppTrade.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.fragment.BaseFragment;
import com.test.iAppTrade.ui.user.tradelogin.TradeLoginActivity;
import com.test.iAppTrade.ui.user.userlogin.LoginActivity;

import unnamed.AppUtils;
import unnamed.BeldaviaLauncher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import unnamed.TradeLoginService;
import unnamed.UserAccountManager;

/**
 * Shown when the app session or the trade login is missing; its buttons lead to app login, trade
 * login or BeldaviaLauncher.
 */
public class NotLoginFragment extends BaseFragment {
    /**
     * Taken once when the fragment is constructed; every login check in this class goes through
     * this instance.
     */
    TradeLoginService loginManager = TradeLoginService.getInstance();

    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.ll_trade_login_btn)
    LinearLayout llTradeLogin;
    @BindView(R.id.tv_not_login_type)
    TextView tvNotLoginType;
    /**
     * Set in onViewCreated; until then, requestUpdate and onHiddenChanged do not touch the views.
     */
    private boolean viewCreated = false;
    private Runnable pendingCheck;
    /**
     * Stays -1 until onViewCreated reads the channel code; the click handler compares it with 1.
     */
    private int loginType = -1;
    private int position;
    /**
     * Starts at 1 and is recomputed from the activity's page on each updateViews.
     */
    private int fromPage = 1;


    /**
     * Bound to the looper of the thread that constructs the fragment; every message, whatever its
     * what value, only calls updateViews.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateViews();
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The channel code is read again on each view creation, and the click handler branches on
        // it.
        loginType = AppUtils.getChannelCode();
        viewCreated = true;
        updateViews();
        AppUtils.setStatusBarColor(getActivity(), R.color.layout_background);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment whose view exists refreshes it at once and resets the status bar
        // colour. In every other case, including being shown before the view exists, only a set
        // pendingCheck is removed from the handler.
        if (!hidden && viewCreated) {
            scheduleUpdate();
            AppUtils.setStatusBarColor(getActivity(), R.color.layout_background);
        } else if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
    }

    private void scheduleUpdate() {
        // Updates right away instead of posting to the handler.
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateViews();
    }

    private void updateViews() {
        //根据Bind Phone 改变  tvNotLoginType 的 文字显示
        if (!loginManager.isSessionReady() || UserAccountManager.getInstance().getBindPhone() == null) {
            tvNotLoginType.setText(R.string.login_notice_app_text);
        } else if (!loginManager.isLoggedIn()) {
            tvNotLoginType.setText(R.string.login_notice_trade_text);
        }
        //改变imageView的显示
        Glide.with(getActivity()).asGif()
                .load(R.drawable.not_login_git)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The GIF plays once.
                        resource.setLoopCount(1);
                        // Returning false lets Glide set the drawable on the ImageView as usual.
                        return false;
                    }
                })
                .into(ivNotice);

        // Requires the host to be MainActivity, or the cast fails. Page 3 gives fromPage 1, and
        // every other page gives 2.
        position = ((MainActivity) getActivity()).getPosition();
        if (position == 3) {
            fromPage = 1;
        } else {
            fromPage = 2;
        }
    }

    @OnClick({R.id.btn_login_trade, R.id.btn_login_sim_trade})
    public void onTradeLoginBtnClick(View view) {
        if (loginType == 1) {
            switch (view.getId()) {
                case R.id.btn_login_trade:
                    // Same test that picks the app-login text in updateViews: only a ready session
                    // plus a bound phone leads to trade login, and the originating page travels as
                    // an extra.
                    if (loginManager.isSessionReady() && UserAccountManager.getInstance().getBindPhone() != null) {
                        Intent intentRealTrade = new Intent(getActivity(), TradeLoginActivity.class);
                        intentRealTrade.putExtra("ACTIVITY_FROM_PAGE_TO_TRADELOGIN", fromPage);
                        intentRealTrade.putExtra("ACTIVITY_TRADE_LOGIN_TYPE", TradeLoginActivity.TradeType.REAL_TRADE);
                        startActivity(intentRealTrade);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("ACTIVITY_FROM_PAGE_TO_LOGIN", fromPage);
                        startActivity(intent);
                    }
                    break;
                case R.id.btn_login_sim_trade:
                    // The simulated-trade button does not check login state.
                    BeldaviaLauncher.startBeldavia(getActivity());
                    break;
            }

        } else {
            switch (view.getId()) {
                case R.id.btn_login_trade:
                    if (loginManager.isSessionReady() && UserAccountManager.getInstance().getBindPhone() != null) {
                        Intent intentRealTrade = new Intent(getActivity(), TradeLoginActivity.class);
                        intentRealTrade.putExtra("ACTIVITY_FROM_PAGE_TO_TRADELOGIN", fromPage);
                        intentRealTrade.putExtra("ACTIVITY_TRADE_LOGIN_TYPE", TradeLoginActivity.TradeType.REAL_TRADE);
                        startActivity(intentRealTrade);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("ACTIVITY_FROM_PAGE_TO_LOGIN", fromPage);
                        startActivity(intent);
                    }
                    break;
                case R.id.btn_login_sim_trade:
                    BeldaviaLauncher.startBeldavia(getActivity());
                    break;
            }
        }

    }

    //请求更新
    public void requestUpdate(boolean force) {
        if (viewCreated) {
            // Each call posts its own delayed message, so three quick calls refresh the views
            // three times, each 300 ms after its call.
            handler.sendEmptyMessageDelayed(291, 300L);
        }


    }

    @Override
    public int getLayoutId() {
        // Layout id handed to the base class; the ids bound in the view binding are looked up in
        // this layout.
        return R.layout.fragment_not_login;
    }
}
