/*
 * Shows a full-screen authorization popup with an agreement page, and reports how the request
 * turned out. Tapping confirm asks PerformanceAuthManager for the auth, shows a loading dialog and
 * starts a 20-second timer. The answer comes back as an EventBus NewAuthEvent, which reaches the
 * popup only while it is registered, between show and dismiss. Both the event and the timeout end
 * in showResult. It stops the timer, hides the dialog and posts a toast, so whichever comes first
 * reports the result and cancels the other.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnevex.www.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class AuthorizePopup extends PopupWindow {

    private View contentView;
    private LayoutInflater inflater;
    private Context context;
    private WebView webView;
    /**
     * Picks the title, the agreement page and which manager request confirm sends.
     */
    private PerformanceAuthManager.AuthType authType;
    /**
     * Set by requestAuthorization and cleared by showResult or dismiss, so it is non-null only
     * while an answer is awaited.
     */
    private Disposable timeoutSubscription;
    private Dialog loadingDialog;
    private Button confirmButton, cancelButton;
    private TextView contentText;

    public AuthorizePopup(Context context, PerformanceAuthManager.AuthType authType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.authType = authType;
        initPopup();
        bindViews();
    }

    private void bindViews() {
        contentText = contentView.findViewById(R.id.tv_content);
        confirmButton = contentView.findViewById(R.id.btn_sure);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        webView  = contentView.findViewById(R.id.webView);
        TextView titleView = contentView.findViewById(R.id.tv_auth_type_title);
        // Only Performance gets the performance page; every other type, CloudOrder included, falls
        // to the trade page.
        if (authType == PerformanceAuthManager.AuthType.Performance) {
              titleView.setText(R.string.perfomance_credits_title);
            webView.loadUrl("file:///android_asset/agreement/performance.html");
        }
        else {
            webView.loadUrl("file:///android_asset/agreement/trade.html");
            titleView.setText(R.string.abc_auth_cloud_order_title);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type other than these two sends no request, but requestAuthorization still
                // runs and starts the dialog and the timer.
                if (authType == PerformanceAuthManager.AuthType.Performance) {
                    PerformanceAuthManager.getInstance().requestPerformanceAuth();
                } else if (authType == PerformanceAuthManager.AuthType.CloudOrder) {
                    PerformanceAuthManager.getInstance().requestCloudOrderAuth();
                }
                requestAuthorization();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthorizePopup.this.dismiss();
            }
        });

    }

    @SuppressLint("CheckResult")
    private void requestAuthorization() {
        loadingDialog = MDialogManager.showLoadingDialog(context, "正在进行授权", true, false);
        // If no NewAuthEvent reaches showResult within 20 seconds, this timer fires on the main
        // thread and reports the timeout failure through the same showResult path.
        timeoutSubscription = Observable.timer(20, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
               showResult(new ToastManager.ToastMessage("授权失败，网络请求超时!", 73728));
            }
        });
    }

    private void initPopup() {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.layout_performance_credits, null, false);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Because it is neither focusable nor outside-touchable, taps outside do not close it;
        // only cancel or a successful result does.
        setFocusable(false);
        setOutsideTouchable(false);

        setAnimationStyle(R.style.PopupWindowAnimation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPerformanceEvent(EventDispatch.NewAuthEvent evt) {
        Logger.info("AuthorizeWindow" , "onNewPerformanceEvent isAuth=[" + evt.verified +"]" );
        if (evt.verified) {
            showResult(new ToastManager.ToastMessage("授权成功，谢谢使用!", 69632));
            this.dismiss();
        } else {
            showResult(new ToastManager.ToastMessage(evt.value.getMsg() , 73728));
        }
    }

    /**
     * Disposing the timer first keeps a late timeout from posting a second, contradicting result
     * after an event has already answered.
     */
    private void showResult(ToastManager.ToastMessage msg) {
        if (timeoutSubscription != null) {
            timeoutSubscription.dispose();
            timeoutSubscription = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(msg));
    }

    public void show() {

        // EventBus throws if the same subscriber registers twice, so this guard lets show be
        // called again on a popup that is still registered.
        if( !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // Stops a pending timeout from posting a toast after the popup has closed.
        if (timeoutSubscription != null) {
            timeoutSubscription.dispose();
            timeoutSubscription = null;
        }
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Separate from dismiss: it detaches, stops and destroys the WebView, but the field keeps
     * pointing at the destroyed view. Call it only once the popup will not be shown again.
     */
    public void releaseWebView(){
        if(webView!=null){
            Logger.info("AuthorizeWindow", "releaseWebView");
            ViewParent parent = webView.getParent();
            if ( parent != null ) {
                ((ViewGroup)parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
