/*
 * A full-screen popup showing either web content or a float-profit layout, under a title bar whose
 * back icon dismisses it. The constructor inflates and configures the window, then binds the
 * views. showUrl and showContent load content. showNotice and showFloatProfit choose which view is
 * visible and show the window at the bottom unless it is already showing. releaseWebView tears
 * down the WebView.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alnevex.www.R;
import com.test.iAppTrade.custom.view.WithBackTitle;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 风险提示窗口
 */
public class RiskNoticePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * initView and showContent use get(); a collected context would make them throw
     * NullPointerException.
     */
    private WeakReference<Context> contextRef;
    private View contentView;
    private WithBackTitle backTitle;
    private WebView webView;
    private LinearLayout floatProfitLayout;

    public RiskNoticePopupWindow(Context context) {
        super();
        this.contextRef = new WeakReference<>(context);
        // initView must run first, because bindViews searches the contentView that initView
        // inflates.
        initView();
        bindViews();
    }

    public void showUrl(String title, String url){
        backTitle.setTitle(title);
        webView.loadUrl(url);
    }

    public void showContent(String title, String content){
        backTitle.setTitle(title);
        Logger.info("RiskNoticeWindow","content "+content);
        // The content is wrapped in the announcement_stitch string resource before loading, with
        // no base URL.
        String html = String.format(Locale.getDefault()
                , contextRef.get().getResources().getString(R.string.announcement_stitch), content);
        Logger.info("RiskNoticeWindow","content "+html);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }


    private void initView() {
        Context context = this.contextRef.get();
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.layout_window_risk_notice, null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable and not dismissed by outside touches, so the back icon is the way out.
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.AboutPopupWindowAnimation);
        // 0x000000 has alpha 0, so the background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0x000000));
    }

    private void bindViews() {
        backTitle = contentView.findViewById(R.id.back_title);
        backTitle.setBackIconClickEvent(this);
        webView = contentView.findViewById(R.id.webView);
        floatProfitLayout = contentView.findViewById(R.id.rl_float_profit);
    }

    public void showNotice() {
        // Returns early while showing, so switching views needs a dismiss first.
        if (isShowing()) return;
        floatProfitLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    public void setTitle(String title) {
        backTitle.setTitle(title);
    }

    public void showFloatProfit() {
        if (isShowing()) return;

        floatProfitLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void releaseWebView() {
        if (webView != null) {
            Logger.info("RiskNoticeWindow","releaseWebView");
            ViewParent parent = webView.getParent();
            // Detached from its parent before destroy.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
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
