/*
 * Lists market news items. Each row shows a title, a line with column, publish date and read
 * count, and an optional cover image with rounded corners loaded by Glide. The view holder does
 * the binding, and MarketInformationAdapter$MarketInformationViewHolder_ViewBinding fills its view
 * fields. Tapping a row records its position, which getClickedPosition returns, and opens
 * InformationDetailActivity with the news id as a string.
 */
package com.test.iAppTrade.ui.information.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.service.information.found.bean.FixedChannelNews;
import com.test.iAppTrade.ui.information.detail.InformationDetailActivity;

import java.util.List;
import java.util.Locale;

import unnamed.DateFormatter;
import unnamed.DensityUtils;
import com.bumptech.glide.Glide;
import unnamed.ValueUtils;

public class MarketInformationAdapter extends RecyclerView.Adapter<MarketInformationAdapter.MarketInformationViewHolder> {
    private List<FixedChannelNews> newsList;
    /**
     * Used to inflate rows, to load images with Glide and to start the detail screen.
     */
    private Context context;
    /**
     * Position of the last tapped row. It is 0 until a tap happens, so an untouched list reads the
     * same as a tap on the first row.
     */
    private int clickedPosition = 0;
    public MarketInformationAdapter(List<FixedChannelNews> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
    }



    @Override
    public MarketInformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MarketInformationViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public MarketInformationViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_infromation_detail_news, parent, false);
        return new MarketInformationViewHolder(itemView);
    }

    public int getClickedPosition() {
        return clickedPosition;
    }

    public void bindHolder(MarketInformationViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // newsList must be non-null, because it is read here without a check.
        return newsList.size();
    }

    /**
     * Clips the view to a rounded rectangle whose outline is built from the view's width and
     * height when it is queried. The radius is in pixels.
     */
    private void setRoundCorners(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    class MarketInformationViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_detail_creator)
        TextView tvDetailCreator;
        @BindView(R.id.tv_detail_news_time)
        TextView tvDetailNewsTime;
        @BindView(R.id.tv_detail_news_title)
        TextView tvDetailNewsTitle;
        @BindView(R.id.tv_detail_read)
        TextView tvDetailRead;
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.cl_detail_news)
        ConstraintLayout clDetailNews;

        public MarketInformationViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final int position) {
            final FixedChannelNews newsItem = newsList.get(position);
            // Falls back to the news type when the column name is blank; for example, a blank
            // column name with type "X" gives "X".
            String columnName = ValueUtils.isBlank(newsItem.getNewsColumnName()) ? newsItem.getNewstype() : newsItem.getNewsColumnName() ;
            tvDetailNewsTitle.setText(newsItem.getTitle());
            // The three parts are separated by four spaces each. The read count is formatted with
            // the device locale and followed by a fixed suffix.
            tvDetailCreator.setText(columnName + "    " + DateFormatter.format(newsItem.getPubdate()) + "    " + String.format(Locale.getDefault(), "%d阅读", newsItem.getReadcount()));
            // An empty cover string hides the image with GONE so the text takes its space.
            // Otherwise the image is set visible again, because a recycled row may have been
            // hidden by an earlier bind.
            if (!newsItem.getCoverImage().isEmpty()) {
                ivPicture.setVisibility(View.VISIBLE);
                // 4dp is converted to pixels because the outline radius is given in pixels.
                setRoundCorners(ivPicture, DensityUtils.dpToPx(4f));
                Glide.with(context).load(newsItem.getCoverImage()).centerCrop().into(ivPicture);
            } else {
                ivPicture.setVisibility(View.GONE);
            }
            clDetailNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before the detail screen starts, so getClickedPosition reports the
                    // row that was opened.
                    clickedPosition = position;
                    Intent intent = new Intent(context, InformationDetailActivity.class);
                    intent.putExtra("detail_id", String.valueOf(newsItem.getNewsid()));
                    intent.putExtra("detail_type_name", "tag_行情资讯");
                    context.startActivity(intent);
                }
            });
        }
    }
}
