/*
 * Shows one announcement in a fixed-size, centred popup. The constructor inflates the layout and
 * sizes the window, then fills in the title, a signature line and an HTML body rendered in a
 * WebView. Both buttons mark the announcement read once per id. They store a per-id flag in
 * PrefsCache and decrement the unread count in AnnouncementStore only the first time. The cancel
 * button also records the id as the last one read. Callers show the window with show() and call
 * releaseWebView() when finished to tear down the WebView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnevex.www.R;
import com.test.iAppTrade.module.bean.Announcement;

import java.util.Locale;

import me.codeboy.android.aligntextview.AlignTextView;

/**
 * 公告window
 */
public class AnnouncementWindow extends PopupWindow {
    private static final String TAG = "AnnouncementWindow";
    private TextView titleView;
    private WebView webView;

    private View rootView;
    private Context context;
    /**
     * 布局填充
     */
    private LayoutInflater inflater;
    /**
     * 确认
     */
    private TextView okButton;
    /**
     * 取消
     */
    private TextView cancelButton;
    /**
     * 签名
     */
    private TextView signatureView;
    private AlignTextView contentView;
    private Announcement announcement;

    /**
     * initView must run before loadContent, because loadContent looks up its views in the rootView
     * that initView inflates.
     */
    public AnnouncementWindow(Context context, Announcement announcement) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.announcement = announcement;

        initView();
        loadContent();
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_announcement_window, null, false);
        setContentView(rootView);
        // Width is 74% of the screen width, truncated: on a 1080 px wide screen, 1080 * 0.74 =
        // 799.2, giving 799 px. Height is a fixed 400 dp converted to pixels.
        int width = (int) (AppUtils.getScreenWidth(context) * 0.74);
        setWidth(width);
        setHeight(DensityUtils.dpToPx(400.0F));
        // Neither focusable nor outside-touchable, so touches outside the popup do not dismiss it;
        // the buttons call dismiss() themselves.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void loadContent() {
        // Any exception while binding views or loading content is only logged, and the window
        // keeps whatever was set before the failure.
        try {
            webView = rootView.findViewById(R.id.webView);
            titleView = rootView.findViewById(R.id.tv_title);
            cancelButton = rootView.findViewById(R.id.tv_cancel);
            contentView = rootView.findViewById(R.id.tv_content);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The per-id read flag makes the unread count drop at most once per
                    // announcement, however often either button is pressed.
                    if (!PrefsCache.getDefault().getBoolean("ANNOUNCEMENT_IS_READ_" + announcement.getId())){
                        AnnouncementStore.getInstance().decrementUnreadAnnouncementCount();
                        PrefsCache.getDefault().putBoolean3("ANNOUNCEMENT_IS_READ_" + announcement.getId(), true);
                        AnnouncementStore.getInstance();
                    }
                    // 设置当前已读的公告ID
                    PrefsCache.getDefault().putInt3("ANNOUNCEMENT_IS_READ_ID", announcement.getId());
                    AnnouncementWindow.this.dismiss();
                }
            });

            okButton = rootView.findViewById(R.id.tv_ok);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PrefsCache.getDefault().getBoolean("ANNOUNCEMENT_IS_READ_" + announcement.getId())){
                        AnnouncementStore.getInstance().decrementUnreadAnnouncementCount();
                        PrefsCache.getDefault().putBoolean3("ANNOUNCEMENT_IS_READ_" + announcement.getId(), true);
                    }
                    AnnouncementWindow.this.dismiss();
                }
            });
            titleView.setText(announcement.getTitle());
            signatureView = rootView.findViewById(R.id.tv_end);

            StringBuilder sb = new StringBuilder();
            // The signature line is the signature, a newline, then the creation date passed to
            // DateFormatter in its string form.
            sb.append(announcement.getSignature()).append("\n").append(DateFormatter.format(String.valueOf(announcement.getCreationDate())));
            signatureView.setText(sb.toString());

            // 加载文本
            Logger.info(TAG, "webview 加载文本");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.getSettings().setSafeBrowsingEnabled(false);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            // The content fills the announcement_stitch format string.
            String html = String.format(Locale.getDefault(), context.getResources().getString(R.string.announcement_stitch), announcement.getContent());
            // A null base URL and null history URL, with text/html in UTF-8, render the formatted
            // string as a standalone page.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } catch (Exception e) {
            Logger.info(TAG,"公告加载数据出错 " + e.getMessage());
        }
    }

    public void show() {
        // Centres the popup with no offset.
        showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Does nothing if the WebView was never found. Otherwise it detaches the view from its parent
     * before stopping, clearing and destroying it, so destroy() runs on a view outside the
     * hierarchy.
     */
    public void releaseWebView() {
        if (webView != null) {
            Logger.info(TAG, "releaseWebView");
            ViewParent parent = webView.getParent();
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
