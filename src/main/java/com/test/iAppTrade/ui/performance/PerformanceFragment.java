/*
 * Shows a trading-performance report in a WebView that loads a local HTML page, with an
 * authorization popup shown in front of it until access is granted. Response packets arrive as
 * EventBus events on the main thread, are cached in fields, and are pushed to the page as
 * JavaScript calls built from their JSON. The page reports which of its pages is visible through
 * the jInterface bridge, and only the packets belonging to that page are sent. Every JavaScript
 * call goes through one Handler with a 300 ms delay and is dropped once the view is no longer
 * ready.
 */
package com.test.iAppTrade.ui.performance;

import unnamed.EventDispatch;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.packets.response.AccountOverViewRespPacket;
import com.test.iAppTrade.module.packets.response.AccountYieldRespPacket;
import com.test.iAppTrade.module.packets.response.DynamicMoneyRespPacket;
import com.test.iAppTrade.module.packets.response.LongSumShortSumRespPacket;
import com.test.iAppTrade.module.packets.response.PositionRatioRespPacket;
import com.test.iAppTrade.module.packets.response.SummaryRespPacket;
import com.test.iAppTrade.ui.fragment.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.AuthorizePopup;
import org.greenrobot.eventbus.EventBus;
import unnamed.TradeLoginService;
import unnamed.PerformanceAuthManager;
import unnamed.SelectionProvider;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.AccountEvent;

public class PerformanceFragment extends BaseFragment implements SelectionProvider {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_place_holder)
    TextView placeHolder;

    @BindView(R.id.performance_toolbar)
    Toolbar toolbar;

    private AuthorizePopup popupWindow;
    private Runnable refreshTask;

    /**
     * Cached packets stay null until their first successful event and are reset to null on trading
     * logout; keeping them lets renderAll replay them after a page switch or page reload.
     */
    private AccountOverViewRespPacket accountOverView;
    private AccountYieldRespPacket accountYield;
    private PositionRatioRespPacket positionRatio;
    private SummaryRespPacket summary;
    private DynamicMoneyRespPacket dynamicMoney;
    private LongSumShortSumRespPacket longShortSum;
    /**
     * Selects which renderers run: 0 sends dynamic money, position ratio, account yield and
     * long/short sums, 1 sends the data analysis, and 2 sends the summary.
     */
    private int currentPage = 0;

    /**
     * Set once the page load has been started in onViewCreated and cleared in onDestroy; it guards
     * both onHiddenChanged and the handler's loadUrl.
     */
    private boolean viewReady = false;

    /**
     * Page scripts call this on a WebView background thread, so the new page index is posted to
     * the main-thread handler instead of touching fields or the WebView here.
     */
    @JavascriptInterface
    public void setCurrentPage(int currentPage){
        handler.obtainMessage(0x123, currentPage).sendToTarget();
    }

    /**
     * Created during field initialization, so it is tied to the thread that constructs the
     * fragment and handles two message codes: 0x123 for a page switch and 0x1234 for a queued
     * JavaScript URL.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0x123){
                //setCurrentPage
                currentPage = (int)msg.obj;
                renderAll();
                return;
            }

            // Any other message code is ignored.
            if(msg.what != 0x1234){
                return;
            }
            // Delayed script messages can come due after teardown; they are discarded then, so the
            // WebView is not used.
            if(!viewReady){
                return;
            }
            webView.loadUrl(msg.obj.toString());
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The popup must exist before refresh runs, because refresh may show it right away.
        popupWindow = new AuthorizePopup(getContext(), PerformanceAuthManager.AuthType.Performance);
        initWebView();
        webView.loadUrl("file:///android_asset/www/main.html");

        viewReady = true;
        AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);
        refresh(false);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        // The title is rebuilt here and in onResume so that it follows whether a simulated or real
        // account is logged in.
        boolean isSimAccount = TradeLoginService.getInstance().isSimAccountLoggedIn();
        String title = String.format(getString(R.string.performance_start),
                getString(isSimAccount ? R.string.sim_account : R.string.real_account));
        toolbar.setTitle(title);

        // After the popup closes, refresh(true) shows the report if access is now granted; if not,
        // it returns without reopening the popup and the placeholder stays visible.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refresh(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isSimAccount = TradeLoginService.getInstance().isSimAccountLoggedIn();
        String title = String.format(getString(R.string.performance_start),
                getString(isSimAccount ? R.string.sim_account : R.string.real_account));
        toolbar.setTitle(title);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This callback can arrive before onViewCreated has set up the WebView and popup.
        if(!viewReady){
            return;
        }
        if(!hidden){
            refresh(false);
        }
    }

    /**
     * Registration is checked first because EventBus throws when the same subscriber is registered
     * twice, and refresh runs on every show and popup dismissal.
     */
    public void refresh(boolean isFromPopupDismiss) {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        AppUtils.setStatusBarColor(getActivity(), R.color.theme_black);

        PerformanceAuthManager manager = PerformanceAuthManager.getInstance();
        if(!manager.isAuthorized(1)){
            if(isFromPopupDismiss){
                return;
            }
            placeHolder.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            popupWindow.show();
        }else {
            placeHolder.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            manager.requestAllAuthInfo();
            // The render functions exist only once the page has loaded; before that,
            // onPageFinished performs the first renderAll.
            if(pageLoaded){
                renderAll();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance;
    }

    /**
     * Set once in onPageFinished and never cleared.
     */
    private boolean pageLoaded = false;

    private void initWebView(){

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadWithOverviewMode(true);
        // Lets scripts in the asset page read other file: URLs.
        settings.setAllowFileAccessFromFileURLs(true);

        // Exposes this fragment to page scripts as jInterface; setCurrentPage is the only method
        // in this class marked @JavascriptInterface.
        webView.addJavascriptInterface(this, "jInterface");

        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("PerformanceFragment", "start load page "+ url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("PerformanceFragment", "load page end "+ url);
                // Set before renderAll so that later refresh calls render directly instead of
                // waiting for another page load.
                pageLoaded = true;
                renderAll();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.e("PerformanceFragment", "onLoadResource "+ url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("PerformanceFragment", "shouldOverrideUrlLoading "+ request.getUrl().toString());
                // Returning false lets the WebView load every requested URL itself.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("PerformanceFragment", "webView ReceivedError "+failingUrl+",\n "+description);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("PerformanceFragment", "webView ReceivedError "+request.getUrl()+",\n "+error.getDescription());
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                Log.e("PerformanceFragment", "onPageCommitVisible "+ url);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountOverViewEnvet(EventDispatch.AccountOverViewEvent accountOverViewEvent){
        // On a non-zero error code, the error message is shown with a section label and the
        // earlier cached packet is kept. The other event handlers follow the same pattern.
        if(accountOverViewEvent.value.getErr() != 0){
            showError( "数据分析:" + accountOverViewEvent.value.getMsg() );
            return;
        }
        this.accountOverView = accountOverViewEvent.value;
        renderAnalysis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountYieldEvent(EventDispatch.AccountYieldEvent eventPacket){
        if(eventPacket.value.getErr() != 0){
            showError( "账户收益率:" + eventPacket.value.getMsg() );
            return;
        }
        this.accountYield = eventPacket.value;
        renderAccountYield();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPositionRatioEvent(EventDispatch.PositionRatioEvent eventPacket){
        if(eventPacket.value.getErr() != 0){
            showError( "持仓比例:" + eventPacket.value.getMsg() );
            return;
        }
        this.positionRatio = eventPacket.value;

        renderPositionRatio();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSummaryEvent(EventDispatch.SummaryEvent summaryEvent){
        if( summaryEvent.value.getErr() != 0 ){
            showError( "总结建议:" + summaryEvent.value.getMsg() );
            return;
        }
        this.summary = summaryEvent.value;
        renderSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicMoneyEvent(EventDispatch.DynamicMoneyEvent moneyEvent){
        if(moneyEvent.value.getErr() != 0){
            showError( "权益曲线:" + moneyEvent.value.getMsg() );
            return;
        }
        this.dynamicMoney = moneyEvent.value;
        renderDynamicMoney();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongShortSumEvent(EventDispatch.LongShortSumEvent packet){
        if(packet.value.getErr() != 0){
            showError( "多空统计:" + packet.value.getMsg() );
            return;
        }
        this.longShortSum = packet.value;
        renderLongShortSummary();
    }

    /**
     * Calls every renderer and lets each one filter by currentPage; for example, with currentPage
     * 1, only renderAnalysis queues a script.
     */
    private void renderAll(){
        renderDynamicMoney();
        renderPositionRatio();
        renderAccountYield();
        renderLongShortSummary();
        renderSummary();
        renderAnalysis();
    }

    private void renderAnalysis(){
        // Sent only on page 1.
        if(accountOverView == null || currentPage != 1){
            return;
        }
        evaluateJs("javascript:renderDataAnalysis("+ accountOverView.toJsonString() +")");
    }


    private void renderAccountYield() {
        if( accountYield == null || currentPage != 0 ){
            return;
        }
        evaluateJs("javascript:renderAccountYield("+ accountYield.toJsonString() +")");
    }

    private void renderPositionRatio(){
        if( positionRatio == null  || currentPage != 0){
            return;
        }

        evaluateJs("javascript:renderPositionRatioAndValues(" + positionRatio.toJsonString() + ")");
    }

    private void renderLongShortSummary(){
        if(longShortSum == null || currentPage != 0){
            return;
        }
        evaluateJs("javascript:renderLongShortSummary("+ longShortSum.toJsonString() +")");
    }

    private void renderDynamicMoney(){
        if(dynamicMoney == null || currentPage != 0){
            return;
        }
        evaluateJs("javascript:renderDynamicMoney("+ dynamicMoney.toJsonString() +")");
    }

    private void renderSummary(){

        // Sent only on page 2.
        if(summary == null || currentPage != 2){
            return;
        }
        evaluateJs("javascript:renderSummary("+ summary.toJsonString() +")");
    }

    /**
     * Queues the javascript: URL as a 0x1234 message delivered after 300 ms; the handler then runs
     * it through loadUrl. On page 0, renderAll queues four such messages with the same delay.
     */
    private void evaluateJs(String url){
        Message message = Message.obtain();
        message.obj = url;
        message.what = 0x1234;

        handler.sendMessageDelayed(message, 300);
    }

    private void showError(String errorMsg) {
        // The toast is posted as an EventDispatch event and is not displayed by this fragment.
        ToastManager.ToastMessage message = new ToastManager.ToastMessage(errorMsg, 73728);
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(message));
    }

    /**
     * Clearing the caches on logout stops renderAll from replaying the previous account's data;
     * what the page already shows is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTradeLogout(EventDispatch.TradingEvent event){
        if(event.value.getType() == AccountEvent.TradingLogout){
            accountOverView = null;
            accountYield = null;
            positionRatio = null;
            summary = null;
            dynamicMoney = null;
            longShortSum = null;
        }
    }

    @Override
    public void onDestroy() {
        // The popup's own WebView is released before the fragment is destroyed.
        if(popupWindow != null){
            popupWindow.releaseWebView();
        }

        super.onDestroy();
        handler.removeCallbacks(refreshTask);
        viewReady = false;
        // Passing null removes every pending message, including queued script URLs and page-switch
        // messages.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns true only when it closed a showing popup, which in turn triggers refresh(true)
     * through the dismiss listener.
     */
    @Override
    public boolean isSelected() {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
