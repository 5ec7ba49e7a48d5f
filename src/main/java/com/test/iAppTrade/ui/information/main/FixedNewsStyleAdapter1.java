/*
 * Shows news items in a RecyclerView, one row layout per item, filled from FixedChannelNews:
 * source, formatted date, title, read count, an optional Glide-loaded cover and a dot coloured by
 * read count. Tapping a row stores its position and opens InformationDetailActivity with the news
 * id and a type name. companyMode decides three things: whether blank-title rows are hidden, the
 * item count, and which type name is sent. The stored Context is used to inflate rows, load
 * images, resolve drawables and start the activity.
 */
package com.test.iAppTrade.ui.information.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.roundimage.RoundImageView;
import com.test.iAppTrade.service.information.found.bean.FixedChannelNews;
import com.test.iAppTrade.ui.information.detail.InformationDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.DateFormatter;
import unnamed.ValueUtils;
import unnamed.DensityUtils;
import com.bumptech.glide.Glide;

/**
 * 资讯列表适配器
 */
public class FixedNewsStyleAdapter1 extends RecyclerView.Adapter {


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever makes InfoViewHolder; there is a
        // single view type.
        this.bindInfoViewHolder((InfoViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return this.createInfoViewHolder(parent, viewType);
    }

    /**
     * The constructor replaces this empty list with the caller's list object itself, so later
     * changes to that list show up after a notify call.
     */
    private List<FixedChannelNews> newsList = new ArrayList<>(8);
    public FixedNewsStyleAdapter1(List<FixedChannelNews> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
    }

    // 记录当前选中的新闻
    private int selectedPosition = 0;
    // 最近选中哪一条新闻
    public int getSelectedPosition() { return this.selectedPosition; }

    // 是否是公司类资讯 用于:（1）隐藏标题为空的条目（2）最多显示3条（3）详情页的类型名
    private boolean companyMode = false;

    private Context context;  // 记住外面界面的上下文

    public InfoViewHolder createInfoViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot stays false because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_infromation,
                parent, false);
        return new InfoViewHolder(view);
    }
    public void bindInfoViewHolder(InfoViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }
    /**
     * An inner (non-static) class, so bind can read the adapter's newsList, companyMode and
     * context directly.
     */
    class InfoViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_news_creator) TextView tvNewsCreator;
        @BindView(R.id.tv_news_time) TextView tvNewsTime;
        @BindView(R.id.tv_news_title) TextView tvNewsTitle;
        @BindView(R.id.tv_news_readTimes) TextView tvNewsReadTime;
        @BindView(R.id.iv_picture) ImageView ivPicture;
        @BindView(R.id.cl) ConstraintLayout cl;
        @BindView(R.id.iv_spot) RoundImageView ivSpot;



        public InfoViewHolder(View itemView) {
            super(itemView);
        }

        // 绑定数据等
        public void bind(int position) {
            // position indexes newsList directly. In company mode the count is fixed at 3, so
            // positions 0 to 2 are read whatever the list size.
            final FixedChannelNews news = newsList.get(position);
            // /****************************隐藏空标题******************************/
            if (FixedNewsStyleAdapter1.this.companyMode
                    && ValueUtils.isBlank(news.getTitle())) {
                // Only the inner layout is hidden; the row still counts as an item. Visibility is
                // set in both branches because recycled holders keep the previous row's state.
                this.cl.setVisibility(View.GONE);
            } else {
                this.cl.setVisibility(View.VISIBLE);
            }
            // /****************************界面填充******************************/
            this.tvNewsCreator.setText(news.getNewstype());
            this.tvNewsTime.setText(DateFormatter.format(news.getPubdate()));
            this.tvNewsTitle.setText(news.getTitle());
            // Uses the default locale; a count of 57 shows as "57阅读".
            this.tvNewsReadTime.setText(String.format(Locale.getDefault(), "%d阅读", news.getReadcount()));
            // TextUtils.isEmpty treats both null and "" as having no cover.
            boolean hasPicture = !TextUtils.isEmpty(news.getCoverImage());

            // A 4dp radius converted to pixels; the outline provider is set again on every bind.
            setRoundCorners(this.ivPicture, DensityUtils.dpToPx(4.0F));
            if (hasPicture) {
                // Set in both branches because a recycled holder may have been hidden for an
                // earlier row without a cover.
                this.ivPicture.setVisibility(View.VISIBLE);
                Glide.with(context).load(news.getCoverImage()).centerCrop().into(this.ivPicture);
            } else {
                this.ivPicture.setVisibility(View.GONE);
            }
            // /****************************点击监听******************************/
            cl.setOnClickListener(new View.OnClickListener() {
                // A new listener is set on each bind and captures this bind's position and news,
                // so a tap opens the item currently shown.
                @Override
                public void onClick(View v) {
                    // 改变选中news
                    FixedNewsStyleAdapter1.this.selectedPosition = position;
                    // 跳转详情页
                    Intent intent = new Intent(context, InformationDetailActivity.class);
                    intent.putExtra("detail_id", String.valueOf(news.getNewsid()));
                    // Company mode always sends the fixed name "公司_首页"; otherwise the news type is
                    // sent as text.
                    intent.putExtra("detail_type_name", companyMode ? "公司_首页" :String.valueOf( news.getNewstype()));
                    context.startActivity(intent);
                }
            });
            // /****************************小圆点颜色设置******************************/
            this.ivSpot.setBackground(getSpotDrawable(news.getReadcount()));
        }
    }

    /**
     * A read count below 200 is cyan, 200–399 is yellow, and 400 or more is red. For
     * example, 199 gives cyan, 200 gives yellow and 400 gives red.
     */
    private Drawable getSpotDrawable(int readCount) {
        //小圆点的颜色
        int spotBgResId;
        if (readCount < 200) {
            spotBgResId = R.drawable.information_cyan_circle;
        } else if (readCount < 400) {
            spotBgResId = R.drawable.information_yellow_circle;
        } else {
            spotBgResId =  R.drawable.information_red_circle;
        }
        // Resolved through the adapter's context, so the drawable follows that context's theme.
        return context.getDrawable(spotBgResId);
    }


    private void setRoundCorners(final View targetView, final float cornerRadius) {
        targetView.setOutlineProvider(new ViewOutlineProvider() {
            // The outline is computed from the view's current size each time it is requested, so
            // it follows the size set by layout.
            @Override public void getOutline(View view, Outline outline) {
                // 创建圆角矩形窗口
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // 设置视图为剪裁成圆角矩形
        targetView.setClipToOutline(true);
    }

    @Override
    public int getItemCount() {
        if (companyMode) {
            // 公司:首页    最多显示3条
            return 3;
        } else {
            // Otherwise there is one row per list entry; an empty list shows no rows.
            return newsList.size();
        }
    }

}
