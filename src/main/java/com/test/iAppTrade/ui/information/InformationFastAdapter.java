/*
 * Feeds a RecyclerView with quick-news rows, each showing the title, column name and formatted
 * publish time. Tapping the text switches between a two-line title and a second text view holding
 * the same title. The holder reads the adapter's list and limited flag on every bind, and writes
 * the expanded state back into the news object so it survives recycling. Share taps go to the
 * optional OnShareListener.
 */
package com.test.iAppTrade.ui.information;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.service.information.found.bean.FixedChannelNews;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConstraintHelper;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.ValueUtils;

public class InformationFastAdapter extends RecyclerView.Adapter<InformationFastAdapter.InformationFastViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list and keeps that reference, so
     * the adapter sees any changes the caller makes to it.
     */
    private List<FixedChannelNews> newsList = new ArrayList<>(8);
    private Context context;
    /**
     * When true, getItemCount caps the rows at three and bindData switches to the compact branch
     * that hides rows with blank titles.
     */
    private boolean limited = false;

    public InformationFastAdapter(List<FixedChannelNews> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
    }

    public InformationFastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_information_fast, parent, false);
        return new InformationFastViewHolder(view);
    }

    public void onBindViewHolder(InformationFastViewHolder holder, int i) {
        holder.bindData(i);
    }

    @Override
    public int getItemCount() {
        // Example: with 5 news items, limited gives 3 rows and unlimited gives 5. With 2 items,
        // both modes give 2.
        return limited ? Math.min(newsList.size(),3) : newsList.size();
    }

    public interface OnShareListener {
        void onShare(int position, FixedChannelNews news);
    }

    /**
     * Returns true when the last laid-out line ends in an ellipsis, which means the line limit cut
     * the title off. This depends on the view already having a layout.
     */
    private boolean isEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        int lines = textView.getLineCount();
        return layout.getEllipsisCount(lines - 1) > 0;
    }

    /**
     * Share taps are ignored while this is null.
     */
    private OnShareListener shareListener;

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    class InformationFastViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_fast_content)
        TextView tvContent;
        @BindView(R.id.tv_fast_content_more)
        TextView tvContentMore;
        @BindView(R.id.tv_fast_type)
        TextView tvFastType;
        @BindView(R.id.v_share)
        View vShare;
        @BindView(R.id.tv_fast_time)
        TextView tvFastTime;
        @BindView(R.id.v_fast_time_line)
        View vFastTimeLine;
        @BindView(R.id.cl_fast)
        ConstraintLayout clFast;
        @BindView(R.id.iv_fast_share)
        ImageView ivFastShare;
        @BindView(R.id.tv_fast_share)
        TextView tvFastShare;

        public InformationFastViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(int i) {
            FixedChannelNews fastNews = newsList.get(i);
            tvContent.setText(fastNews.getTitle());
            tvContentMore.setText(fastNews.getTitle());
            tvFastType.setText(fastNews.getNewsColumnName());
            tvFastTime.setText(DateFormatter.format(fastNews.getPubdate()));
            if (limited) {//限制打开
                tvContent.setMaxLines(2);
                if (ValueUtils.isBlank(fastNews.getTitle())) {//title为空时隐藏
                    tvContent.setVisibility(View.GONE);
                    tvFastTime.setVisibility(View.GONE);
                    tvFastType.setVisibility(View.GONE);
                    tvContentMore.setVisibility(View.GONE);
                    ivFastShare.setVisibility(View.GONE);
                    tvFastShare.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvFastTime.setVisibility(View.VISIBLE);
                    tvFastType.setVisibility(View.VISIBLE);
                    ivFastShare.setVisibility(View.VISIBLE);
                    tvFastShare.setVisibility(View.VISIBLE);
                }
            } else {
                tvContent.setMaxLines(2);

                // Visibility follows the stored flag, so a recycled holder shows each item in the
                // state the user last left it.
                boolean expand = fastNews.isExpanded();
                tvContent.setVisibility(expand ? View.GONE : View.VISIBLE);
                tvContentMore.setVisibility(expand ? View.VISIBLE : View.GONE);
                // Reattaches the time line's bottom to clFast and gives it zero height, which
                // ConstraintLayout treats as match-constraints, so the line stretches along
                // whichever text view is visible.
                ConstraintHelper.ConstraintBuilder builder = new ConstraintHelper(clFast).edit();
                builder.clearConstraint(R.id.v_fast_time_line, ConstraintSet.BOTTOM);
                builder.connectBottom(R.id.v_fast_time_line, R.id.cl_fast);
                builder.setWidth(R.id.v_fast_time_line, DensityUtils.dpToPx(1.0F));
                builder.setHeight(R.id.v_fast_time_line, 0);
                builder.apply();
            }

            // One listener serves both text views, so tapping either one flips the item.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on collapsed text do nothing unless it is actually cut off.
                    if (!fastNews.isExpanded() && !isEllipsized(tvContent)) return;

                    // Here expand is the state before the tap. An expanded item goes back to the
                    // two-line view, and a collapsed item shows the second view.
                    boolean expand = fastNews.isExpanded();
                    tvContent .setVisibility(expand ? View.VISIBLE : View.GONE);
                    tvContentMore.setVisibility(expand ? View.GONE : View.VISIBLE);
                    ConstraintHelper.ConstraintBuilder builder = new ConstraintHelper(clFast).edit();
                    builder.clearConstraint(R.id.v_fast_time_line, ConstraintSet.BOTTOM);
                    builder.connectBottom(R.id.v_fast_time_line, R.id.cl_fast);
                    builder.setWidth(R.id.v_fast_time_line, DensityUtils.dpToPx(1.0F));
                    builder.setHeight(R.id.v_fast_time_line, 0);
                    builder.apply();
                    // The flag is saved last so the steps above read the old state, and later
                    // binds restore the new one.
                    fastNews.setExpanded(!expand);
                }
            };
            tvContent.setOnClickListener(listener);
            tvContentMore.setOnClickListener(listener);
            vShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after binding still
                    // receives the taps.
                    if (shareListener != null) {
                        shareListener.onShare(i, fastNews);
                    }
                }
            });
        }
    }
}
