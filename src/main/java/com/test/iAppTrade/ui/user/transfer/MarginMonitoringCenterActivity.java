/*
 * Opens the margin monitoring web page for the current account. On create it shows a loading
 * dialog and asks OrderTradePacketHandler for margin info, and the answer arrives as two EventBus
 * events delivered on the main thread. A reply event closes the loading dialog and, if it carries
 * a message, shows it in a dialog whose button closes the screen. A push event supplies the
 * account fields that are posted as a login form to the WebView.
 */
package com.test.iAppTrade.ui.user.transfer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.packets.response.MarginMonitoringCenterPushPacket;
import com.test.iAppTrade.module.packets.response.MarginMonitoringCenterReplyPacket;
import com.test.iAppTrade.ui.activity.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import android.util.Base64;
import unnamed.EventDispatch;
import unnamed.Logger;
import unnamed.MDialogManager;
import unnamed.OrderTradePacketHandler;
import org.greenrobot.eventbus.Subscribe;

public class MarginMonitoringCenterActivity extends BaseActivity {

    @BindView(R.id.mmc_web_view)
    WebView MMCWebView;

    @Override
    public void onActivityCreate(@Nullable Bundle bundle) {
        super.onActivityCreate(bundle);
        showLoading(true);
        OrderTradePacketHandler.getInstance();
        // Nothing is returned here; the answer comes back through MMCReply and MMCPush.
        OrderTradePacketHandler.requestMarginInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MMCReply(EventDispatch.MarginMonitoringReplyEvent replyEvent) {
        handleReply(replyEvent.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MMCPush(EventDispatch.MarginMonitoringPushEvent pushEvent) {
        handlePush(pushEvent.value);
    }

    private void handleReply(MarginMonitoringCenterReplyPacket replyPacket) {
        // The loading dialog is closed on any reply, even one without a message.
        showLoading(false);
        Logger.infoSecond("MarginMonitoringCenterActivity", "requestMMCInfo ReplyPacket:" + replyPacket.toJsonString());
        // A null or empty message leaves nothing to show, and the screen stays open.
        if (replyPacket.getMsg() == null || replyPacket.getMsg().isEmpty())
            return;
        // Pressing the dialog's only button closes this screen.
        MDialogManager.showCydedorSingleButtonDialog(this, "系统提示",
                replyPacket.getMsg(), new MDialogManager.ClickCallback() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }, false);
    }

    private void handlePush(MarginMonitoringCenterPushPacket pushPacket) {
        // The push packet carries the login token, so its contents are not logged
        Logger.infoSecond("MarginMonitoringCenterActivity", "requestMMCInfo PushReplyPacket received");
        loadLoginPage(buildLoginParams(pushPacket));
    }

    private String buildLoginParams(MarginMonitoringCenterPushPacket packet) {
        if (packet == null) return null;
        // Builds a form body of key=value pairs joined by '&': the company id, the account, the
        // key id and the token as the passwd field, followed by fixed product fields.
        return "companyID=" + packet.getParticipantId() + "&userid=" + packet.getAcc()
                + "&keyid=" + packet.getKeyId() + "&passwd=" + packet.getToken() +
                "&pcompinfo=XY&productinfo=KQ&productversion=3.7.252.3717";
    }

    private void loadLoginPage(String params) {
        String postUrl = "https://investorservice.beldavia.com/loginByKey.do";
        // The body is encoded through Base64 before it is posted.
        MMCWebView.postUrl(postUrl, Base64.encode(params.getBytes(), Base64.NO_WRAP));

        // JavaScript is enabled and caching is turned off for this page. Wide viewport together
        // with overview mode scales the page to fit the screen width.
        WebSettings webSettings = MMCWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);  // 开启 JavaScript 支持
        // 其他细节操作
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webSettings.setSupportZoom(true);  //支持缩放
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // A plain WebViewClient keeps links and redirects inside this WebView instead of handing
        // them to another app.
        MMCWebView.setWebViewClient(new WebViewClient());
    }

    private void showLoading(boolean isShow) {
        if (isShow) {
            // The dialog is set to close after 3000 ms, so it does not stay up if no reply
            // arrives. A reply closes it earlier through showLoading(false).
            MDialogManager.scheduleDismiss(MDialogManager.showLoadingDialog(this, "努力加载中...",
                    true, true), 3000L);
        } else {
            MDialogManager.dismissLoadingDialog();
        }
    }


    @Override
    public int getLayoutResource() {
        return R.layout.activity_margin_monitoring_center;
    }
}
