/*
 * Shows one of two modes, picked by the boolean "isNoob" extra, which defaults to false. When it
 * is true, the title is set to the guide string and a bundled local HTML page is loaded, with back
 * handled through goBackOrFinish. When it is false, the bank title and an empty placeholder are
 * shown and the WebView stays hidden and unloaded. With no intent the screen finishes.
 */
package com.test.iAppTrade.ui.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.ui.activity.BaseActivity;

import unnamed.ActivityStack;

/**
 * 开户流程引导
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title_view)
    WithBackTitle titleView;
    @BindView(R.id.v_empty)
    View vEmpty;


    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as false, which selects the placeholder mode.
            boolean isNoob = intent.getBooleanExtra("isNoob", false);
            // The same flag picks the title string, so the title and the content mode always
            // match.
            titleView.setTitle(getString(isNoob ? R.string.main_noob_guide : R.string.main_bank));
            if (isNoob) {
                //网页请求
                vEmpty.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);//支持js
                // A scale of 1 together with overview mode and a wide viewport fits the page width
                // to the screen.
                webView.setInitialScale(1);//设置webView缩放显示
                webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
                webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
                // Keeps navigation inside this WebView so canGoBack has history to step back
                // through.
                webView.setWebViewClient(new WebViewClient());//防止覆盖打开网页时，调用系统默认浏览器
                // Loads a page bundled in the app's assets, so no network is needed for the first
                // page.
                webView.loadUrl("file:///android_asset/openacc/index.html");
                //拦截返回
                titleView.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBackOrFinish();
                    }
                });
                // Consumes back key-downs only while goBackOrFinish reports a history step.
                webView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                            return goBackOrFinish();
                        }

                        return false;
                    }
                });
            } else {
                // In placeholder mode no back interception is installed, so back keeps its default
                // behavior.
                vEmpty.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        } else {
            finish();
        }

    }

    /**
     * Returns true after a history step. Otherwise it finishes the top activity of ActivityStack
     * and returns false, so a key event falls through to default handling.
     */
    private boolean goBackOrFinish() {
        //web必须是自己加载时才进行返回
        if (webView.canGoBack()) {
            webView.goBack();//返回上一页面
            return true;
        } else {

            ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().getTopActivity());
            return false;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_web;
    }
}
