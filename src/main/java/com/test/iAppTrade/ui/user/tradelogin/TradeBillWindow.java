/*
 * Full-screen popup that shows a settlement bill and lets the user confirm it. The constructor
 * inflates the layout and binds the bill text and confirm button. showBill fills the text after a
 * short delay, and show opens the window at the top-left. A tap on confirm shows a loading dialog
 * with a ten-second timeout toast, then asks TransactionManager to confirm settlement.
 */
package com.test.iAppTrade.ui.user.tradelogin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.iAppTrade.R;

import java.lang.ref.WeakReference;

import unnamed.EventDispatch;
import unnamed.MDialogManager;
import unnamed.ToastManager;
import unnamed.TransactionManager;

public class TradeBillWindow extends PopupWindow {

    private View contentView;
    /**
     * Held weakly so the popup does not keep the context alive; callers must keep it alive while
     * the window is in use, since inflation, colors and the timeout toast all read it.
     */
    private WeakReference<Context> contextRef;

    @BindView(R.id.tv_bill)
    TextView tvBill;

    public TradeBillWindow(Context context){
        this.contextRef = new WeakReference<>(context);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_bill_window, null);
        // Binding goes through TradeBillWindow_ViewBinding, which fills tvBill and wires the
        // confirm button.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable but outside-touchable, with a background set, so a touch outside the popup
        // dismisses it.
        setFocusable(false);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupWindowAnimation);
        setBackgroundDrawable(new ColorDrawable(contextRef.get().getResources().getColor(R.color.layout_background)));
    }

    public void showBill(String bill){
        // The Handler uses the calling thread's Looper, so showBill must be called from a Looper
        // thread such as the main one; the text appears 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvBill.setText(bill);
            }
        }, 500L);
    }

    /**
     * An open window is dismissed first, so calling show twice still leaves a single window on
     * screen.
     */
    public void show(){
        if(isShowing()){
            dismiss();
        }

        showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
    }

    @OnClick(R.id.btn_confirm_bill)
    public void onViewClicked(View view) {
        // The dialog is scheduled to dismiss after 10000 ms; on timeout the network-timeout string
        // is posted as a toast, and onDismiss does nothing.
        MDialogManager.scheduleDismissWithCallback(MDialogManager.showLoadingDialog(contextRef.get(), "确认结算中...", false, false), 10000L, new MDialogManager.DismissCallback() {
            @Override
            public void onTimeout() {
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(contextRef.get().getString(R.string.network_timeout), 77824)));
            }

            @Override
            public void onDismiss() {
            }
        });
        TransactionManager.getInstance().confirmSettlement();
    }
}
