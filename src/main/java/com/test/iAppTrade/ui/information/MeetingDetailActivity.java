/*
 * Shows one meeting's details, fetched by its numeric id. showDetail puts the id in the intent,
 * onActivityCreate reads it, wires pull-to-refresh and calls loadMeetingDetail. loadMeetingDetail
 * sends the NewsApi request through the ioToMain transformer and hands the response to
 * renderDetail. renderDetail fills the text views from the first record and loads its HTML content
 * into the WebView inside a styled page. When that page finishes loading, injectImageClickScript
 * makes its images clickable through a JavaScript bridge. Every request subscription is kept in
 * compositeDisposable, which onDestroy disposes.
 */
package com.test.iAppTrade.ui.information;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Html;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.common.bean.MeetingDetail;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.util.List;

import unnamed.ApiProvider;
import unnamed.ValueUtils;
import unnamed.AppUtils;
import unnamed.ToastManager;
import unnamed.ImageJavascriptInterface;
import unnamed.Logger;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import unnamed.ObservableTransformers;
import unnamed.NewsApi;
import unnamed.ServerAddress;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 会议详情
 */

public class MeetingDetailActivity extends BaseActivity {

    @BindView(R.id.title_view)
    WithBackTitle titleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pub_info)
    TextView tvPubInfo;
    @BindView(R.id.tv_meeting_msg)
    TextView tvMeetingMsg;
    @BindView(R.id.tv_meeting_time)
    TextView tvMeetingTime;
    @BindView(R.id.tv_meeting_addr)
    TextView tvMeetingAddr;
    @BindView(R.id.tv_meeting_guests)
    TextView tvMeetingGuests;
    @BindView(R.id.web_content)
    WebView webContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Assigned in onActivityCreate before the first loadMeetingDetail call; loadMeetingDetail
     * dereferences it without a check.
     */
    private NewsApi meetingService;
    /**
     * Collects one subscription per load, including each refresh, so onDestroy can cancel every
     * request still pending.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Integer.MIN_VALUE means no id has been read yet. onActivityCreate replaces it from the
     * intent and uses the same value as the default if the extra is not an int.
     */
    private int    meetingId             = Integer.MIN_VALUE;

    /**
     * Does nothing when context is not an Activity, for example an application context: no screen
     * opens and no error is raised. The id goes under "KEY_MEETING", the key onActivityCreate
     * requires.
     */
    public static void showDetail(Context context, int meetingId) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, MeetingDetailActivity.class);
            intent.putExtra("KEY_MEETING", meetingId);
            context.startActivity(intent);
        }
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setStatusBarColor(this, R.color.setting_item_divider);
        // A missing intent or a missing id extra throws here, before the service is fetched or any
        // request is sent.
        if (getIntent() == null
         || !getIntent().hasExtra("KEY_MEETING")) {
            throw new IllegalArgumentException("请传递ActivityNews对象数据");
        }

        // Must come before both loadMeetingDetail calls below, because loadMeetingDetail uses
        // meetingService directly.
        meetingService = ApiProvider.getInstance().getNewsApi();
        meetingId = getIntent().getIntExtra("KEY_MEETING", Integer.MIN_VALUE);
        ClassicsHeader header = new ClassicsHeader(this);
        header.setAccentColor(getResources().getColor(R.color.default_text_color));
        refreshLayout.setRefreshHeader(header);
        // Each pull re-requests the same stored id. loadMeetingDetail's success and error
        // callbacks both close the refresh indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMeetingDetail(meetingId);
            }
        });
        // First load on open, without waiting for a pull gesture.
        loadMeetingDetail(meetingId);
    }

    /**
     * Each call adds a new subscription and does not cancel earlier ones, so responses are
     * rendered in the order they arrive.
     */
    private void loadMeetingDetail(int meetingId) {
        compositeDisposable.add(
                meetingService.getMeetingDetail(meetingId)
                        .compose(ObservableTransformers.ioToMain())
                        .subscribe(new Consumer<BaseHttpResp<List<MeetingDetail>>>() {
                            @Override
                            public void accept(BaseHttpResp<List<MeetingDetail>> meetingDetailBaseHttpResp) {
                                // Called before renderDetail, so the indicator stops even when
                                // renderDetail returns early on an error code or empty data.
                                refreshLayout.finishRefresh();
                                renderDetail(meetingDetailBaseHttpResp);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Failures are only logged: no toast is shown, and the views keep
                                // whatever they showed before.
                                refreshLayout.finishRefresh();
                                Logger.info("information", "getMeetingDetail failed: " + throwable);
                            }
                        }));
    }

    /**
     * Checks run in order: a code other than 200 shows the server's message, null or empty data
     * shows a fixed message, and otherwise only the first element is used. Each field is written
     * only when it is non-blank, so after a refresh a blank field leaves the earlier text in its
     * view.
     */
    private void renderDetail(BaseHttpResp<List<MeetingDetail>> response) {
        if (response.getCode() != 200) {
            ToastManager.showErrorToast(response.getMsg());
            return;
        }

        if (response.getData() == null
         || response.getData().isEmpty()) {
            ToastManager.showErrorToast("没有获取到会议相关记录");
            return;
        }

        // Only the first record is shown; any further elements in the list are ignored.
        MeetingDetail detail = response.getData().get(0);
        if (!ValueUtils.isBlank(detail.getTitle())) {
            tvTitle.setText(detail.getTitle());
        }

        // Needs both creator and pdate; they are passed to the format in that order, creator first
        // and date second.
        if (!ValueUtils.isBlank(detail.getCreator())
         && !ValueUtils.isBlank(detail.getPdate())) {
            tvPubInfo.setText(getFormattedString(R.string.tv_meeting_pub_info,
                    detail.getCreator(), detail.getPdate()));
        }

        // The same content is shown twice: as spanned text in tvMeetingMsg and as a full HTML page
        // in webContent.
        if (!ValueUtils.isBlank(detail.getContent())) {
            tvMeetingMsg.setText(Html.fromHtml(detail.getContent()));
            WebSettings ws = webContent.getSettings();
            // JavaScript must be enabled or the click script injected in onPageFinished would not
            // run.
            ws.setJavaScriptEnabled(true);
            ws.setDomStorageEnabled(true);
            webContent.setBackground(getDrawable(R.drawable.transaction_right2_corner_close_uncheck));
            webContent.getBackground().setAlpha(255);
            // The same dark color as the body background in wrapHtml, so the view and the page
            // look alike while the page loads.
            webContent.setBackgroundColor(Color.parseColor("#212532"));
            // The name "imagelistener" must match window.imagelistener in injectImageClickScript,
            // or the image clicks reach nothing.
            webContent.addJavascriptInterface(new ImageJavascriptInterface(this), "imagelistener");
            // A new client is set on each render; its onPageFinished runs after the document's img
            // elements exist.
            webContent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Logger.info("information", "webview onPageStarted");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Logger.info("information", "webview onPageFinished");
                    // Injecting here rather than right after loadDataWithBaseURL means the script
                    // runs against the parsed page, so it finds the images.
                    injectImageClickScript(view);
                }
            });
            // The base URL argument is null, but the page built by wrapHtml carries its own base
            // href, so relative image and link URLs resolve against ServerAddress.of's result.
            webContent.loadDataWithBaseURL(null, wrapHtml(detail.getContent()), "text/html", "UTF-8", null);
        }

        // pdate is also shown on the meeting-time line, so it can appear both here and in the
        // publish info.
        if (!ValueUtils.isBlank(detail.getPdate())) {
            tvMeetingTime.setText(getFormattedString(R.string.tv_meeting_time, detail.getPdate()));
        }

        if (!ValueUtils.isBlank(detail.getAddress())) {
            // Only the address string is passed, so the resource needs exactly one placeholder.
            tvMeetingAddr.setText(getFormattedString(R.string.tv_meeting_addr, detail.getAddress()));
        }

        if (!ValueUtils.isBlank(detail.getSpeaker())) {
            // The speaker string fills the guests line.
            tvMeetingGuests.setText(getFormattedString(R.string.tv_meeting_guests, detail.getSpeaker()));
        }
    }

    /**
     * Uses the string resource as a String.format pattern, with the default locale. For example, a
     * pattern "%s / %s" with "A" and "B" gives "A / B". Fewer arguments than placeholders throws
     * MissingFormatArgumentException; extra arguments are ignored.
     */
    private String getFormattedString(@StringRes int resourceId, String... parameters) {
        return String.format(this.getResources().getString(resourceId), parameters);
    }

    /**
     * Disposing cancels any pending request, so no callback touches the views after destruction. A
     * later add to a disposed CompositeDisposable would dispose the new subscription at once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    /**
     * The script first copies every img src into one array, then for each image inserts an empty
     * <p> before it and sets onclick to openImage(clicked src, whole array). Building the array
     * first gives every handler the full list. The script runs each time a page finishes, and a
     * second run adds another <p> before each image.
     */
    private void injectImageClickScript(WebView view) {
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img');  " +
                "var array=new Array();  " +
                "for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "} " +
                " for(var i=0;i<objs.length;i++) {  " +
                "objs[i].insertAdjacentHTML(\"beforebegin\", \"<p></p>\");  " +
                "objs[i].onclick=function()   {  " +
                "    window.imagelistener.openImage(this.src,array);   " +
                "}  " +
                "}})()");
    }
    
    /**
     * Builds a full HTML document. The head holds a base href, a viewport that disables user zoom,
     * and CSS: full-width images, videos and iframes, a dark body, hidden <br> and light text
     * colors. The content is appended after </head> unchanged and without a <body> tag, so it is
     * expected to be an HTML fragment.
     */
    private String wrapHtml(String content) {
        return "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "<base href= \"" + ServerAddress.of("http://203.0.113.10:49062/") + "\">\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">\n" +
                "\n" +
                "    <style>\n" +
                "        a {\n" +
                "            color: #F5A623 !important;\n" +
                "        }\n" +
                "    \n" +
                "        img {\n" +
                "            max-width: 100% !important;\n" +
                "            width: 100% !important;\n" +
                "            height: auto !important;\n" +
                "            margin: 0 auto;\n" +
                "        }\n" +
                "\n" +
                "        video {\n" +
                "            max-width: 100% !important;\n" +
                "            width: 100% !important;\n" +
                "            height: 100% !important;\n" +
                "            background-color: #BAC0E2 !important;\n" +
                "            margin: 0 auto;\n" +
                "        }\n" +
                "\n" +
                "        iframe{\n" +
                "            width: auto;\n" +
                "            height: auto;\n" +
                "            width: 100% !important;\n" +
                "            height: 100% !important;\n" +
                "        }\n" +
                "\n" +
                "        body {\n" +
                "            font-family: Helvetica, \"Helvetica Neue\", Helvetica, Arial, \"Microsoft Yahei\", \"Hiragino Sans GB\", \"Heiti SC\", \"WenQuanYi Micro Hei\", sans-serif;\n" +
                "            font-size: 14px;\n" +
                "            line-height: 28px !important;\n" +
                "            background: #212532;\n" +
                "            background-color: #212532;\n" +
                "            padding-left: 5px !important;\n" +
                "            padding-right: 5px !important;\n" +
                "            text-align:justify;\n" +
                "            word-break: break-all;\n" +
                "        }\n" +
                "    \n" +
                "        br {\n" +
                "            display:none;\n" +
                "        }\n" +
                "    \n" +
                "        div {\n" +
                "            line-height: 28px !important;\n" +
                "            padding-left: 5px;\n" +
                "            padding-right: 5px;\n" +
                "            text-align:justify;\n" +
                "            word-break: break-all;\n" +
                "        }\n" +
                "    \n" +
                "        p, span {\n" +
                "            text-align:justify;\n" +
                "            word-break: break-all;\n" +
                "            margin-top: 5px;\n" +
                "            margin-bottom: 5px;\n" +
                "            color: #BAC0E2 !important;\n" +
                "            font-size: 14px !important;\n" +
                "        }\n" +
                "\n" +
                "        h1 {\n" +
                "            text-align:justify;\n" +
                "            word-break: break-all;\n" +
                "            margin-top: 5px;\n" +
                "            margin-bottom: 5px;\n" +
                "            line-height: 34px;\n" +
                "        }\n" +
                "\n" +
                "        h2 {\n" +
                "            text-align:justify;\n" +
                "            word-break: break-all;\n" +
                "            margin-top: 5px;\n" +
                "            margin-bottom: 5px;\n" +
                "            line-height: 30px;\n" +
                "        }\n" +
                "\n" +
                "        h3 {\n" +
                "            text-align:justify;\n" +
                "            word-break: break-all;\n" +
                "            margin-top: 5px;\n" +
                "            margin-bottom: 5px;\n" +
                "            line-height: 26px;\n" +
                "        }\n" +
                "\n" +
                "        h4 {\n" +
                "            text-align:justify;\n" +
                "            word-break: break-all;\n" +
                "            margin-top: 5px;\n" +
                "            margin-bottom: 5px;\n" +
                "            line-height: 22px;\n" +
                "        }\n" +
                "\n" +
                "        h5 {\n" +
                "            text-align:justify;\n" +
                "            word-break: break-all;\n" +
                "            margin-top: 5px;\n" +
                "            margin-bottom: 5px;\n" +
                "            line-height: 18px;\n" +
                "        }\n" +
                "\n" +
                "        h6 {\n" +
                "            text-align:justify;\n" +
                "            word-break: break-all;\n" +
                "            margin-top: 5px;\n" +
                "            margin-bottom: 5px;\n" +
                "            line-height: 14px;\n" +
                "        }\n" +
                "\n" +
                "        blockquote {\n" +
                "            border-left: 5px solid #BAC0E2;\n" +
                "            padding-left: 10px;\n" +
                "            /*margin-right: 25px;*/\n" +
                "            color: #BAC0E2;\n" +
                "        }\n" +
                "\n" +
                "        blockquote h1 {\n" +
                "            color: #BAC0E2;\n" +
                "            margin-right: 20px;\n" +
                "            margin-left: -5px;\n" +
                "            line-height: 34px;\n" +
                "        }\n" +
                "\n" +
                "        blockquote h2 {\n" +
                "            color: #BAC0E2;\n" +
                "            margin-right: 15px;\n" +
                "            margin-left: -5px;\n" +
                "            line-height: 30px;\n" +
                "        }\n" +
                "\n" +
                "        blockquote h3 {\n" +
                "            color: #BAC0E2;\n" +
                "            margin-right: 15px;\n" +
                "            margin-left: -5px;\n" +
                "            line-height: 26px;\n" +
                "        }\n" +
                "\n" +
                "        blockquote h4 {\n" +
                "            color: #BAC0E2;\n" +
                "            margin-right: 15px;\n" +
                "            margin-left: -5px;\n" +
                "            line-height: 22px;\n" +
                "        }\n" +
                "\n" +
                "        blockquote h5 {\n" +
                "            color: #BAC0E2;\n" +
                "            margin-right: 15px;\n" +
                "            margin-left: -5px;\n" +
                "            line-height: 18px;\n" +
                "        }\n" +
                "\n" +
                "        blockquote h6 {\n" +
                "            margin-right: 15px;\n" +
                "            margin-left: -5px;\n" +
                "            line-height: 14px;\n" +
                "        }\n" +
                "\n" +
                "        blockquote p {\n" +
                "            color: #BAC0E2;\n" +
                "            margin-right: 15px;\n" +
                "            margin-left: -5px;\n" +
                "            line-height: 20px;\n" +
                "        }\n" +
                "\n" +
                "    </style>\n" +
                "</head>" + content + "</html>";
    }

    /**
     * The layout for this screen; it must contain every id that MeetingDetailActivity_ViewBinding
     * looks up.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.activity_meeting_detail;
    }
}
