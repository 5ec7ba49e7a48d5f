/*
 * Shows image-and-title rows from item_news_main, loads each image with Glide and reports taps on
 * the image to a listener by position.
 */
package com.test.iAppTrade.ui.information.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.iAppTrade.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.IdNamePair;
import com.bumptech.glide.Glide;

/**
 * Each IdNamePair's id is passed to Glide as the image source, and its name becomes the
 * title.
 */
public class MainNewsItemAdapter extends RecyclerView.Adapter<MainNewsItemAdapter.NewsItemHolder> {
    /**
     * The constructor replaces the empty list with its argument, so getItemCount relies on the
     * caller passing a non-null list.
     */
    private List<IdNamePair> items=new ArrayList<>();
    public MainNewsItemAdapter(List<IdNamePair> items){
        this.items = items;
    }

    @Override
    public MainNewsItemAdapter.NewsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MainNewsItemAdapter.NewsItemHolder holder, int position) {
        bindHolder(holder, position);
    }

    public MainNewsItemAdapter.NewsItemHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_main, parent, false);
        return new MainNewsItemAdapter.NewsItemHolder(view);
    }

    public void bindHolder(MainNewsItemAdapter.NewsItemHolder holder, final int position) {
        // Glide loads asynchronously. Loading into a recycled ImageView replaces any earlier
        // request made for that view.
        Glide.with(holder.itemView.getContext()).load(items.get(position).getId()).into(holder.image);
        holder.title.setText(items.get(position).getName());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. The listener is called without a
                // null check, so setListener must be called before the first image tap.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    OnItemClickListener listener;
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick( int position);
    }

    static class NewsItemHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView title;
        public NewsItemHolder(View view) {
            super(view);
            // Both views are looked up once per holder and reused on every bind.
            image =  view.findViewById(R.id.item_image_news);
            title =  view.findViewById(R.id.item_text_news);
        }
    }

}
