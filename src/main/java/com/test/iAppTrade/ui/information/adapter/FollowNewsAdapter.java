/*
 * Shows a list of followed or recommended news items, one FollowNewsBinding row per item, and
 * handles four kinds of tap per row. Share, comment and row taps go to an optional
 * OnItemActionListener, and a row tap also opens InformationDetailActivity with the news id. A
 * like tap sends a support request through NewsApi; on a 200 reply it updates the item and the
 * row's icon and count. Pending like requests share one CompositeDisposable, which is cleared when
 * the RecyclerView leaves the window or the adapter is detached from it.
 */
package com.test.iAppTrade.ui.information.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.iAppTrade.R;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.found.bean.FollowSectionNews;
import com.test.iAppTrade.ui.information.detail.InformationDetailActivity;

import java.util.List;

import unnamed.ApiProvider;
import unnamed.BindingUtil;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.FollowNewsBinding;
import unnamed.Logger;
import unnamed.NewsApi;
import unnamed.ObservableTransformers;
import unnamed.ToastManager;

public class FollowNewsAdapter extends RecyclerView.Adapter<FollowNewsAdapter.FollowNewsItemHolder> {

    /**
     * Row callbacks; pos is the adapter position captured when the row was last bound.
     */
    public interface OnItemActionListener {
        void onShareClick(int pos, FollowSectionNews sectionNews);
        void onCommentClick(int pos, FollowSectionNews sectionNews);
        void onItemClick(int position);
    }


    private List<FollowSectionNews> newsList;
    /**
     * 0 shows the column name in the extra text and sends the first type label to the detail
     * screen; any other value shows the news type and sends the second label.
     */
    private int listType = 0;
    /**
     * Fetched once in the constructor from ApiProvider's shared instance and used for every like
     * request.
     */
    private NewsApi newsApi;
    /**
     * Holds the subscriptions of like requests still in flight; clear() disposes them but keeps
     * the container usable, so later likes can still be added.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final View.OnAttachStateChangeListener recyclerAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Dropping requests when the list leaves the window keeps their callbacks from writing
            // into rows that are no longer shown.
            disposables.clear();
        }
    };


    /**
     * A null list is allowed here, because getItemCount treats it as empty.
     */
    public FollowNewsAdapter(List<FollowSectionNews> newsList, int listType) {
        this.newsList = newsList;
        this.listType = listType;
        this.newsApi = ApiProvider.getInstance().getNewsApi();
    }

    @Override
    public FollowNewsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FollowNewsItemHolder holder, int position) {
        bindHolder(holder, position);
    }

    public FollowNewsItemHolder createHolder(ViewGroup parent, int viewType) {
        // The result of BindingUtil.inflate is cast to FollowNewsBinding, so
        // layout_item_follow_news has to produce that binding type.
        FollowNewsBinding binding = (FollowNewsBinding) BindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_item_follow_news, parent, false);

        return new FollowNewsItemHolder(binding);
    }

    public void bindHolder(FollowNewsItemHolder holder, final int position) {
        final FollowSectionNews news = newsList.get(position);
        // Every bind replaces the click listeners below, so a recycled holder always acts on the
        // item it currently shows.
        holder.binding.setSectionNews(news);

        holder.binding.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send request
                sendLike(news, holder);
            }
        });

        holder.binding.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick(position, news);
                }
            }
        });

        holder.binding.discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(position, news);
                }
            }
        });

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onItemClick(position);
                }
                Intent intent = new Intent(view.getContext(), InformationDetailActivity.class);
                intent.putExtra("detail_id", news.getNewsid());
                // The label tells the detail screen which list the item was opened from, and
                // listType chooses it.
                intent.putExtra("detail_type_name", listType == 0 ? "发现_关注" : "发现_推荐");
                view.getContext().startActivity(intent);
            }
        });

        // Which text appears here is chosen the same way as the label above: column name for
        // listType 0, news type otherwise.
        holder.binding.extraText.setText(listType == 0 ? news.getNewsColumnName() : news.getNewstype());
    }

    private void sendLike(final FollowSectionNews news, final FollowNewsItemHolder holder) {
        // The request is added to disposables, so detaching the list cancels it before its reply
        // can touch the holder.
        disposables.add(newsApi.supportNews(news.getNewsid())
                .compose(ObservableTransformers.ioToMain())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        onResponse((BaseHttpResp) o);
                    }

                    public void onResponse(BaseHttpResp<Object> objectBaseHttpResp) {
                        Logger.infoSecond("FollowNewsAdapter", "like resp " + objectBaseHttpResp.getMsg());
                        // With any code other than 200 the item and the row stay unchanged, and
                        // only the server message is shown.
                        if (objectBaseHttpResp.getCode() != 200) {
                            ToastManager.showErrorToast(objectBaseHttpResp.getMsg());
                        }else {
                            // The reply's type sets the new state: 1 means liked and anything else
                            // means unliked. The item is updated first because the icon and the
                            // count below both read it.
                            news.setSupport(objectBaseHttpResp.getType() == 1);
                            holder.binding.likeIcon.setImageResource(news.isSupport() ? R.drawable.like_yellow : R.drawable.like);
                            // a like adds one; an unlike removes one, never going below zero
                            int count = news.getSupportcount() + (news.isSupport() ? 1 : news.getSupportcount() > 0 ? -1 : 0);
                            // Worked example: a count of 5 becomes 6 after a like and 4 after an
                            // unlike, and an unlike at 0 stays 0. Storing the count back keeps the
                            // item in step with the shown text.
                            news.setSupportcount(count);
                            holder.binding.supportCount.setText(String.valueOf(count));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are only logged, so the row keeps its previous icon and count.
                        Logger.infoSecond("FollowNewsAdapter", "like failed " + throwable.getMessage());
                    }
                }));
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers the window listener on each RecyclerView this adapter is attached to;
        // onDetachedFromRecyclerView removes it again.
        recyclerView.addOnAttachStateChangeListener(recyclerAttachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(recyclerAttachListener);
        // This also cancels pending likes when the adapter is swapped out while the list is still
        // on screen.
        disposables.clear();
    }

    private OnItemActionListener listener;
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    static class FollowNewsItemHolder extends RecyclerView.ViewHolder {

        /**
         * Gives direct access to the row views and the bound item for the like, share and comment
         * handlers.
         */
        FollowNewsBinding binding;

        FollowNewsItemHolder(FollowNewsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
