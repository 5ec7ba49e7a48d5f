/*
 * Adapts a list of SysMessage subtypes, either announcements or transaction messages, to
 * RecyclerView rows inflated through a data-binding layout. Each bind sets the message on the
 * binding, shows its content with HTML entities removed and wires a row click. The click marks the
 * message read and then passes the position to the optional OnItemClickListener. getItems and
 * getItemTime expose the list to MessageListDecoration, which builds its headers from the item
 * times.
 */
package com.test.iAppTrade.ui.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.module.bean.SysMessage;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BindingUtil;
import unnamed.SysMessageBinding;

public class MessageListAdapter extends RecyclerView.Adapter {

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;
    private WeakReference<RecyclerView> recyclerRef;
    private Context context;
    /**
     * The wildcard type lets the activity pass either its Announcement list or its RMessage list.
     * The adapter only reads from it.
     */
    private List<? extends SysMessage> items;

    public MessageListAdapter(List<? extends SysMessage> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerRef = new WeakReference<>(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerRef.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        SysMessageBinding binding = (SysMessageBinding) BindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_item_message, parent, false);
        return new ItemViewHolder(binding);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    public void bindItemViewHolder(final ItemViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since every count reads its size.
        return items.size();
    }

    class ItemViewHolder extends BaseViewHolder {
        public SysMessageBinding binding;

        public ItemViewHolder(SysMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final int position) {
            // The position is captured at bind time, and the click listener reports that index.
            final SysMessage message = items.get(position);
            binding.setMessage(message);
            binding.llMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The read flag flips before the listener runs, so a listener cannot use it to
                    // detect the first click.
                    message.setReadObservable(true);
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            // Strip HTML entities such as &nbsp; from the content
            Pattern p = Pattern.compile("&[^;]+;");
            // Removes every "&...;" run, e.g. "a&nbsp;b" becomes "ab". getRvContent must not
            // return null.
            Matcher m = p.matcher(message.getRvContent());
            // tvTitle is given the cleaned content text.
            binding.tvTitle.setText(m.replaceAll(""));
        }

    }

    public List<? extends SysMessage> getItems() {
        return items;
    }

    /**
     * Only replaces the reference. The caller must call notifyDataSetChanged, as onLoadMore does.
     */
    public void setItems(List<? extends SysMessage> items) {
        this.items = items;
    }

    /**
     * The decoration compares these time strings to find where a group starts.
     */
    public String getItemTime(int position) {
        return items.get(position).getRvTime();
    }
}
