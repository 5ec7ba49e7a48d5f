/*
 * Feeds a RecyclerView for an information detail screen from one list of CommonInfoBean, where
 * each bean's view type picks one of four row holders: an HTML body in a WebView (1), a
 * related-news card (2), a plain text row (3) and a user comment (4). onCreateViewHolder and
 * onBindViewHolder forward to the public buildViewHolder and bindViewHolder, and each holder's
 * bindData reads its bean from the shared items list by position. Text rows get their role from
 * their position plus adapter state: isNewsLayout, fixed in the constructor, together with
 * recommendCount and commentCount. commentCount is read only when a header row binds, so a later
 * setCommentCount shows only after that row binds again. Tapping a news card records its position
 * for getClickedPosition and opens another InformationDetailActivity; the WebView row wraps the
 * content in a styled page and, after loading, links image taps to a JavaScript bridge.
 */
package com.test.iAppTrade.ui.information.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.module.bean.CommentItemBean;
import com.test.iAppTrade.service.information.common.bean.CommonInfoBean;
import com.test.iAppTrade.service.information.common.bean.RelativeNews;

import java.util.List;
import java.util.Locale;

import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.ImageJavascriptInterface;
import com.bumptech.glide.Glide;
import unnamed.Logger;
import unnamed.ServerAddress;

public class WebRVAdapter extends RecyclerView.Adapter {

    /**
     * Used to start activities, read drawables and strings, and as the context for Glide and the
     * JavaScript bridge.
     */
    private Context context;

    /**
     * The caller's list is stored by reference, not copied, so the caller's later edits show here
     * once the adapter is notified. Every holder indexes it by adapter position.
     */
    private List<CommonInfoBean> items;

    /**
     * The number put into the comment header text; it stays 0 until setCommentCount is called.
     */
    private int commentCount;

    /**
     * Position of the last related-news card tapped. It starts at 0, so a value of 0 can also mean
     * that nothing was tapped.
     */
    private int clickedPosition = 0;

    /**
     * Number of related-news cards in items. When it is not 0, a recommend header row sits at
     * position 3 in the news layout or at position 0 otherwise. It also shifts the item count
     * needed before the comment header shows a count.
     */
    private int recommendCount;

    /**
     * True when the item at index 2 is an HTML row, so the list opens with title, subtitle and
     * body. It is decided once in the constructor and never updated.
     */
    private boolean isNewsLayout = false;

    public WebRVAdapter(Context mContext, List<CommonInfoBean> list, int recommendCount) {
        this.context = mContext;
        this.items = list;
        this.recommendCount = recommendCount;
        // A list of two or fewer items has no index 2, so it keeps the non-news layout; the size
        // check also avoids an IndexOutOfBoundsException.
        if (list.size() > 2) {
            isNewsLayout = list.get(2).getViewType() == 1;
        }
    }

    /**
     * Does not notify the adapter; the new number appears only when the comment header row next
     * binds.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returns the position stored by the last card tap, or 0 if no card has been tapped.
     */
    public int getClickedPosition() {
        return clickedPosition;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Maps view types 1 to 4 to WebViewHolder, ItemViewHolder, TextViewHolder and
     * CommentViewHolder. Each row is inflated with attachToRoot false so that RecyclerView adds it
     * to the parent itself. Any other type returns null, which RecyclerView cannot use.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder = null;

        switch (viewType) {
            case 1:   //富文本html
                viewHolder = new WebViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_infromation_detail_webview, parent, false));
                break;
            case 2:
                viewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_infromation_detail_news, parent, false));
                break;
            case 3:      //text
                viewHolder = new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_infromation_detail_text, parent, false));
                break;
            case 4:    //评论内容
                viewHolder = new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_infromation_detail_comment, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Runs a script in the page already loaded in webView. The script first copies every image's
     * src into one array. Then, for each image, it adds an empty paragraph before the image and a
     * tap handler that passes the tapped src and the whole array to openImage on the imagelistener
     * bridge. It only works after the page has loaded, when the img elements exist, and with
     * JavaScript enabled.
     */
    private void injectImageScript(WebView webView) {
        String js = "javascript:(function(){"
                +
                "var objs = document.getElementsByTagName('img');"
                +
                "  var array=new Array();  " +
                "for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; }" +
                "  for(var i=0;i<objs.length;i++) {" +
                "objs[i].insertAdjacentHTML(\"beforebegin\", \"<p></p>\");" +
                "  objs[i].onclick=function()   {" +
                "      window.imagelistener.openImage(this.src,array);" +
                "   }" +
                "  }" +
                "})()";

        // A javascript: URL runs the code inside the current document instead of navigating away
        // from it.
        webView.loadUrl(js);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((BaseViewHolder) holder, i);
    }

    /**
     * At most one branch can match, because the four holder classes are separate subclasses of
     * BaseViewHolder; the matching holder reads its own bean from items by position.
     */
    public void bindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof WebViewHolder) {
            ((WebViewHolder) holder).bindData(position);
        }

        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bindData(position);
        }

        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindData(position);
        }

        if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type picks the holder. An item must therefore carry 1, 2, 3 or 4, and
        // type 2 or 4 items must be RelativeNews or CommentItemBean instances, because their
        // holders cast to those classes.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Row for the HTML body. It looks up its WebView by id instead of through a bound field.
     */
    class WebViewHolder extends BaseViewHolder {

        private WebView webView;

        public WebViewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.webview_detail);
        }

        /**
         * Sets up the WebView again and reloads the page on every bind, so a recycled or rebound
         * row loads its content from scratch each time.
         */
        public void bindData(int position) {
            CommonInfoBean bean = items.get(position);

            try {
                //设置不显示滚动条
                webView.setHorizontalScrollBarEnabled(false);//水平不显示
                webView.setVerticalScrollBarEnabled(false); //垂直不显示

                WebSettings settings = webView.getSettings();
                // JavaScript is required for the page's own onload script and for
                // injectImageScript; DOM storage lets page scripts use localStorage and
                // sessionStorage.
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                webView.setBackground(context.getDrawable(R.drawable.transaction_right2_corner_close_uncheck));
                webView.getBackground().setAlpha(255);
                // This runs after the drawable is set, so the final background colour is the same
                // #212532 that buildHtml gives the page body.
                webView.setBackgroundColor(Color.parseColor("#212532"));



                // Exposes the bridge as window.imagelistener, the object the injected script calls
                // openImage on. It is added before the load below so the new page can see it, and
                // adding it again on a rebind replaces the earlier object under the same name.
                webView.addJavascriptInterface(new ImageJavascriptInterface(context), "imagelistener");

                //启用开发人员工具   api 19 (android 4.4)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // A static switch: it turns on remote debugging for every WebView in the
                    // process, not just this one.
                    WebView.setWebContentsDebuggingEnabled(true);
                }

                // A new client is set on every bind. onPageStarted only logs, while onPageFinished
                // injects the image-tap script once the page's images exist.
                WebViewClient wvc = new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Logger.info("information","webview onPageStarted");
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);  //页面加载完成
                        Logger.info("information","webview getContentHeight" + webView.getContentHeight());
                        injectImageScript(view);
                    }

                };

                webView.setWebViewClient(wvc);

                // getContent() must return HTML markup; it is placed verbatim inside the page's
                // article div.
                String htmlText = buildHtml(bean.getContent());
                // With a null base URL, relative image paths cannot resolve on their own. This is
                // why the page's onload script prefixes them with the server address.
                webView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);

            } catch (Exception e) {
                // If any step of the setup or loading fails, the error is only logged and the row
                // keeps whatever it showed before.
                Logger.info("information", "webview 解析详情出错" + e);
            }
        }
    }

    private String buildHtml(String content) {
        return
                "\n" +
                        "<!DOCTYPE html>\n" +
                        "<html lang=\"en\">\n" +
                        "<head>\n" +
                        "    <meta charset=\"UTF-8\">\n" +
                        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">\n\n" +
                        "    <style  type=\"text/css\">\n" +
                        "        a {\n" +
                        "            color: #F5A623 !important;\n" +
                        "        }\n" +
                        "    \n" +
                        "        img {\n" +
                        "            max-width: 100% !important;\n" +
                        "            width: 100% !important;\n" +
                        "            height: auto !important;\n" +
                        "            margin: 0 auto;\n" +
                        "        }\n\n" +
                        "        video {\n" +
                        "            max-width: 100% !important;\n" +
                        "            width: 100% !important;\n" +
                        "            height: 100% !important;\n" +
                        "            background-color: #BAC0E2 !important;\n" +
                        "            margin: 0 auto;\n" +
                        "        }\n\n" +
                        "        iframe{\n" +
                        "            width: auto;\n" +
                        "            height: auto;\n" +
                        "            width: 100% !important;\n" +
                        "            height: 100% !important;\n" +
                        "        }\n\n" +
                        "        body {\n" +
                        "            font-family: Helvetica, \"Helvetica Neue\", Helvetica, Arial, \"Microsoft Yahei\", \"Hiragino Sans GB\", \"Heiti SC\", \"WenQuanYi Micro Hei\", sans-serif;\n" +
                        "            font-size: 14px;\n" +
                        "            line-height: 28px;\n" +
                        "            background: #212532;\n" +
                        "            background-color: #212532;\n" +
                        "        }\n" +
                        "    \n" +
                        "        .article-bg {\n" +
                        "            color: #BAC0E2 !important;\n" +
                        "            font-family: Helvetica, \"Helvetica Neue\", Helvetica, Arial, \"Microsoft Yahei\", \"Hiragino Sans GB\", \"Heiti SC\", \"WenQuanYi Micro Hei\", sans-serif;\n" +
                        "            font-size: 14px;\n" +
                        "            line-height: 28px !important;\n" +
                        "            padding-left: 5px;\n" +
                        "            padding-right: 5px;\n" +
                        "            text-align:justify;\n" +
                        "            word-break: break-all;\n" +
                        "        }\n" +
                        "    \n" +
                        "        br {\n" +
                        "            display:none;\n" +
                        "        }\n" +
                        "    \n" +
                        "        p, span {\n" +
                        "            text-align:justify;\n" +
                        "            word-break: break-all;\n" +
                        "            margin-top: 5px;\n" +
                        "            margin-bottom: 5px;\n" +
                        "            color: #BAC0E2 !important;\n" +
                        "            font-size: 14px !important;\n" +
                        "        }\n\n" +
                        "        h1 {\n" +
                        "            text-align:justify;\n" +
                        "            word-break: break-all;\n" +
                        "            margin-top: 5px;\n" +
                        "            margin-bottom: 5px;\n" +
                        "            line-height: 34px;\n" +
                        "        }\n\n" +
                        "        h2 {\n" +
                        "            text-align:justify;\n" +
                        "            word-break: break-all;\n" +
                        "            margin-top: 5px;\n" +
                        "            margin-bottom: 5px;\n" +
                        "            line-height: 30px;\n" +
                        "        }\n\n" +
                        "        h3 {\n" +
                        "            text-align:justify;\n" +
                        "            word-break: break-all;\n" +
                        "            margin-top: 5px;\n" +
                        "            margin-bottom: 5px;\n" +
                        "            line-height: 26px;\n" +
                        "        }\n\n" +
                        "        h4 {\n" +
                        "            text-align:justify;\n" +
                        "            word-break: break-all;\n" +
                        "            margin-top: 5px;\n" +
                        "            margin-bottom: 5px;\n" +
                        "            line-height: 22px;\n" +
                        "        }\n\n" +
                        "        h5 {\n" +
                        "            text-align:justify;\n" +
                        "            word-break: break-all;\n" +
                        "            margin-top: 5px;\n" +
                        "            margin-bottom: 5px;\n" +
                        "            line-height: 18px;\n" +
                        "        }\n\n" +
                        "        h6 {\n" +
                        "            text-align:justify;\n" +
                        "            word-break: break-all;\n" +
                        "            margin-top: 5px;\n" +
                        "            margin-bottom: 5px;\n" +
                        "            line-height: 14px;\n" +
                        "        }\n\n" +
                        "        blockquote {\n" +
                        "            border-left: 5px solid #BAC0E2;\n" +
                        "            padding-left: 10px;\n" +
                        "            /*margin-right: 25px;*/\n" +
                        "            color: #BAC0E2;\n" +
                        "        }\n\n" +
                        "        blockquote h1 {\n" +
                        "            color: #BAC0E2;\n" +
                        "            margin-right: 20px;\n" +
                        "            margin-left: -5px;\n" +
                        "            line-height: 34px;\n" +
                        "        }\n\n" +
                        "        blockquote h2 {\n" +
                        "            color: #BAC0E2;\n" +
                        "            margin-right: 15px;\n" +
                        "            margin-left: -5x;\n" +
                        "            line-height: 30px;\n" +
                        "        }\n\n" +
                        "        blockquote h3 {\n" +
                        "            color: #BAC0E2;\n" +
                        "            margin-right: 15px;\n" +
                        "            margin-left: -5px;\n" +
                        "            line-height: 26px;\n" +
                        "        }\n\n" +
                        "        blockquote h4 {\n" +
                        "            color: #BAC0E2;\n" +
                        "            margin-right: 15px;\n" +
                        "            margin-left: -5px;\n" +
                        "            line-height: 22px;\n" +
                        "        }\n\n" +
                        "        blockquote h5 {\n" +
                        "            color: #BAC0E2;\n" +
                        "            margin-right: 15px;\n" +
                        "            margin-left: -5px;\n" +
                        "            line-height: 18px;\n" +
                        "        }\n\n" +
                        "        blockquote h6 {\n" +
                        "            margin-right: 15px;\n" +
                        "            margin-left: -5px;\n" +
                        "            line-height: 14px;\n" +
                        "        }\n\n" +
                        "        blockquote p {\n" +
                        "            color: #BAC0E2;\n" +
                        "            margin-right: 15px;\n" +
                        "            margin-left: -5px;\n" +
                        "            line-height: 20px;\n" +
                        "        }\n\n" +
                        "    </style>\n" +
                        "</head>\n" +
                        "<body>\n\n" +
                        "<div class = 'article-bg'>\n" +
                        content +
                        "</div>\n\n" +
                        "</body>\n\n" +
                        "<script type='text/javascript'>\n" +
                        "    \n" +
                        "    function getInnerText(element) {\n" +
                        "        if (typeof element.innerText === 'string') {\n" +
                        "            return element.innerText;\n" +
                        "        } else {\n" +
                        "            return element.textContent;\n" +
                        "        }\n" +
                        "    }\n" +
                        "    \n\n\n" +
                        "    window.onload = function () {\n" +
                        "        // 获取 html size\n" +
                        "        // img 绑定事件\n" +
                        "        // 为图片添加点击事件\n" +
                        "        var imageTags = document.getElementsByTagName('img');\n" +
                        "        for (var i = 0; i < imageTags.length; i++) {\n" +
                        "            var imgTag = imageTags[i];\n" +
                        "            if(imgTag.getAttribute('src').indexOf('http://') == -1 && imgTag.getAttribute('src').indexOf('https://') == -1){ \n" +
                        "               imgTag.setAttribute('src','" + ServerAddress.of("http://203.0.113.10:49062/") + "'+imgTag.attributes['src'].value);\n" +
                        "            }               \n" +
                        "            // img标签之前插入一个 <p> 标签，防止 text-align:justify 最后一行失效\n" +
                        "            imgTag.insertAdjacentHTML('beforebegin', '<p></p>');\n" +
                        "            imgTag.onclick = function () {\n" +
                        "                var imgUrl = this.attributes['src'].value;\n" +
                        "            }\n" +
                        "        }\n" +
                        "        \n" +
                        "        // 获取html渲染后text内容\n" +
                        "        var articleBg = document.getElementsByTagName(\"body\")[0];\n" +
                        "        var htmlTxt = getInnerText(articleBg);\n" +
                        "    }\n\n" +
                        "</script>\n\n" +
                        "</html>\n";
    }

    /**
     * Related-news card whose views come from Butter Knife fields; its bean must be a
     * RelativeNews.
     */
    class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_detail_news_title)
        TextView tvDetailNewsTitle;
        @BindView(R.id.tv_detail_news_time)
        TextView tvDetailNewsTime;
        @BindView(R.id.tv_detail_creator)
        TextView tvDetailCreator;
        @BindView(R.id.tv_detail_read)
        TextView tvDetailRead;
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.cl_detail_news)
        ConstraintLayout clDetailNews;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(int position) {
            Logger.info("WebRVAdapter","position "+ position);
            // Throws ClassCastException if an item of type 2 is not a RelativeNews.
            RelativeNews news = ((RelativeNews) items.get(position));
            tvDetailNewsTitle.setText(news.getTitle());
            // Joins the column name, the formatted publish date and the read count with four
            // spaces between them. The read count goes through %d with the default locale, so 120
            // prints as its digits followed by the read suffix.
            tvDetailCreator.setText(news.getNewsColumnName() + "    " +
                    DateFormatter.formatDate(news.getPubdate()) + "    " +
                    String.format(Locale.getDefault(),"%d阅读", news.getReadcount()));

            // Visibility is set in both branches because a reused holder may still carry the other
            // state. A null cover URL throws here rather than hiding the picture.
            if (!news.getCoverImage().isEmpty()) {
                ivPicture.setVisibility(View.VISIBLE);
                // Clips the image to 4 dp rounded corners; calling this on every bind just
                // replaces the previous outline provider.
                setRoundCorners(ivPicture, DensityUtils.dpToPx(4f));
                Glide.with(context).load(news.getCoverImage()).centerCrop().into(ivPicture);
            } else {
                ivPicture.setVisibility(View.GONE);
            }
            // Each bind sets a new listener that replaces the old one, so a reused card opens the
            // news it now shows; position and news are captured from this bind.
            clDetailNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the new screen starts, so getClickedPosition can report which
                    // card was opened.
                    clickedPosition = position;
                    Intent  intent = new Intent(context,InformationDetailActivity.class);
                    intent.putExtra("detail_id",news.getNewsid());
                    intent.putExtra("detail_type_name","tag_新闻推荐");
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * One layout serves every plain text row: the recommend header, the comment header and, in the
     * news layout, the title and the subtitle; the row's position decides which one it is.
     */
    class TextViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_detail_text)
        TextView tvDetailText;
        @BindView(R.id.cl)
        ConstraintLayout cl;
        @BindView(R.id.cl_detail_title)
        ConstraintLayout clDetailTitle;
        @BindView(R.id.tv_detail_title)
        TextView tvDetailTitle;
        @BindView(R.id.tv_detail_creator)
        TextView tvDetailCreator;
        @BindView(R.id.tv_detail_time)
        TextView tvDetailTime;

        public TextViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(int position) {
            // Each bind first restores the defaults (text shown, title block hidden, height 60
            // dp), because a recycled holder may still look like a row with another role.
            tvDetailText.setVisibility(View.VISIBLE);
            clDetailTitle.setVisibility(View.GONE);

            // params is the container's own LayoutParams object; a new height only takes effect
            // once it is passed back through setLayoutParams, which requests a new layout.
            ViewGroup.LayoutParams params = cl.getLayoutParams();
            params.height = DensityUtils.dpToPx(60f);
            cl.setLayoutParams(params);

            CommonInfoBean bean = items.get(position);
            // In the news layout, positions 0 and 1 are the title and the subtitle, and position 3
            // is the recommend header when there are cards; any other text row is the comment
            // header.
            if (isNewsLayout) {
                if (position == 0) {    //标题
                    // Only the title row grows with its text; every other branch keeps a fixed
                    // height.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cl.setLayoutParams(params);
                    tvDetailText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    tvDetailText.setTextColor(Color.WHITE);
                    tvDetailText.setTextSize(18);
                    tvDetailText.setText(bean.getContent());
                } else if (position == 1) {
                    tvDetailText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    tvDetailText.setTextSize(12);
                    tvDetailText.setTextColor(Color.parseColor("#BAC0E2"));
                    tvDetailText.setText(bean.getContent());
                } else if (recommendCount != 0 && position == 3) {
                    params.height = DensityUtils.dpToPx(40f);
                    tvDetailText.setTextColor(Color.WHITE);
                    tvDetailText.setTextSize(14);
                    cl.setLayoutParams(params);
                    tvDetailText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    tvDetailText.setText(context.getResources().getString(R.string.information_detail_recommend));
                } else {
                    params.height = DensityUtils.dpToPx(60f);
                    cl.setLayoutParams(params);
                    tvDetailText.setTextColor(Color.WHITE);
                    tvDetailText.setTextSize(14);
                    // Example: with recommendCount 2 the threshold is 7, so the count text appears
                    // only when items holds at least 8 entries; otherwise the centred no-comment
                    // text is shown.
                    boolean haveComment = items.size() > (5 + recommendCount);
                    tvDetailText.setGravity(haveComment ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
                    tvDetailText.setText(haveComment ? context.getResources().getString(R.string.information_detail_comment_count, String.valueOf(commentCount)) :
                            context.getResources().getString(R.string.information_detail_no_comment));
                }
            } else {
                // Without the news layout, the recommend header, when there is one, is the first
                // row.
                if (recommendCount != 0 && position == 0) {
                    params.height = DensityUtils.dpToPx(40f);
                    cl.setLayoutParams(params);
                    tvDetailText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    tvDetailText.setText(context.getResources().getString(R.string.information_detail_recommend));
                } else {
                    params.height = DensityUtils.dpToPx(60f);
                    cl.setLayoutParams(params);
                    // Example: recommendCount 3 gives a threshold of 5, so at least 6 items are
                    // needed for the count text; with no cards the threshold is 1, so any second
                    // item is enough.
                    boolean haveComment = items.size() > (recommendCount != 0 ? recommendCount + 2 : 1);
                    tvDetailText.setGravity(haveComment ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
                    tvDetailText.setText(haveComment ? context.getResources().getString(R.string.information_detail_comment_count, String.valueOf(commentCount)) :
                            context.getResources().getString(R.string.information_detail_no_comment));
                }
            }
        }
    }

    /**
     * Comment row; its bean must be a CommentItemBean, or the cast throws.
     */
    class CommentViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_head_icon)
        ImageView ivHeadIcon;
        @BindView(R.id.tv_id)
        TextView tvID;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;
        @BindView(R.id.tv_comment)
        TextView tvComment;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(int position) {
            CommentItemBean bean = (CommentItemBean) items.get(position);
            String clientusername = bean.getClientusername();
            // Names starting with "visitor_" show just the word "visitor" instead of the full
            // name; a null name throws here.
            if (clientusername.startsWith("visitor_")) {
                tvID.setText("visitor");
            } else {
                tvID.setText(clientusername);
            }
            // Comment dates go through the same DateFormatter.formatDate as the publish dates on
            // news cards.
            tvCommentTime.setText(DateFormatter.formatDate(bean.getAdddate()));
            tvComment.setText(bean.getReply());
        }
    }

    /**
     * Clips view to a rounded rectangle with the given radius in pixels. The outline reads the
     * view's current width and height each time it is requested, so it stays correct after layout
     * or a resize. setClipToOutline makes the drawn content follow that outline; without it the
     * outline would not clip the content.
     */
    private void setRoundCorners(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
