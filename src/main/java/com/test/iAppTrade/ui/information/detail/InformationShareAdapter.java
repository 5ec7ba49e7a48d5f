/*
 * Lists share targets in a RecyclerView. Each row is inflated from layout_item_share, shows the
 * string at its position, and gets a fixed icon chosen by that position. Tapping a row passes its
 * position to the listener given to the constructor, so the caller turns the position back into a
 * target.
 */
package com.test.iAppTrade.ui.information.detail;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;

import java.util.List;

import unnamed.PositionPopup;

public class InformationShareAdapter extends RecyclerView.Adapter {

    private List<String> items;
    private Context context;
    private PositionPopup.OnPositionSelectedListener listener;

    public InformationShareAdapter(List<String> items, PositionPopup.OnPositionSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast always holds, because onCreateViewHolder returns only ShareViewHolder
        // instances.
        bindShareViewHolder((ShareViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createShareViewHolder(viewGroup, i);
    }


    public InformationShareAdapter.ShareViewHolder createShareViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params can be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_share, parent, false);
        return new ShareViewHolder(view);

    }

    public void bindShareViewHolder(ShareViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and bind never reads it.
        return items == null ? 0 : items.size();
    }


    class ShareViewHolder extends BaseViewHolder {

        @BindView(R.id.cl_share)
        ConstraintLayout clShare;
        @BindView(R.id.iv_app_icon)
        ImageView ivShare;
        @BindView(R.id.tv_app_name)
        TextView tvAppName;

        public ShareViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final int position) {
            // The position must be a valid index into items.
            tvAppName.setText(items.get(position));
            Context context = ivShare.getContext();
            // The icon depends only on the position, not on the text, so the list order must match
            // the icons for 0 to 3. Any other position leaves the background unchanged.
            switch (position){
                case 0:
                    ivShare.setBackground(context.getDrawable(R.drawable.wechat));
                    break;
                case 1:
                    ivShare.setBackground(context.getDrawable(R.drawable.wechat_circle));
                    break;
                case 2:
                    ivShare.setBackground(context.getDrawable(R.drawable.qq));
                    break;
                case 3:
                    ivShare.setBackground(context.getDrawable(R.drawable.weibo));
                    break;
            }

            // A new listener is set on every bind, replacing the one left by an earlier position
            // when the holder is reused.
            clShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes taps do nothing.
                    if (listener != null) {
                        listener.onPositionSelected(position);
                    }
                }
            });
        }
    }
}
