/*
 * Drives a RecyclerView for editing channel subscriptions, kept as one list: a header row at index
 * 0, the subscribed channels, a second title row at subscribedCount + 1, then the other channels.
 * Tapping a subscribed row selects it, or removes it to the end of the list while editing; tapping
 * a row below the second title adds it to the subscribed block. Each change adjusts
 * subscribedCount, reorders through moveItem, then sends the new id list through
 * syncSubscriptions. The editing flag, set by the header button, long presses or adding a channel,
 * controls delete icons and colors; in mode 1 positions 1 to 5 stay fixed.
 */
package com.test.iAppTrade.ui.information.drag;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.service.information.BaseHttpResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ApiProvider;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.FoundApi;
import unnamed.Logger;
import unnamed.ObservableTransformers;
import unnamed.ToastManager;

/**
 * 可拖拽排序的频道列表Adapter
 */

public class DragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 正在被编辑
     */
    public boolean editing =false;
    /**
     * Set to true when a row is deleted or a long press starts editing, and passed to
     * onEditModeChanged when a subscribed row is tapped outside edit mode; setHasChanges lets the
     * host reset it.
     */
    public boolean hasChanges = false;
    /**
     * 首行标题的类型
     */
    public static int TYPE_HEADER_TITLE = 0;
    /**
     * 标题类型，即“更多”标题那一行
     */
    public static int TYPE_TITLE = 1;
    /**
     * footer类型
     */
    public static int TYPE_FOOTER = 3;
    /**
     * 频道类型
     */
    public static int TYPE_CHANNEL = 2;
    /**
     * 数据
     */
    private List<InforChannel> channels;

    /**
     * The constructor's list; channels is a new list built from it, so reordering and the two
     * inserted title rows do not change this list's order.
     */
    private List<InforChannel> sourceChannels;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 模式,1为板块,其他为投研
     */
    private int mode = 1;

    /**
     * 监听器
     */
    private DragListener listener;

    /**
     * 已经订阅了几个
     */
    private int subscribedCount;

    /**
     * Fetched once in the constructor and used by syncSubscriptions for each follow request.
     */
    private FoundApi subscriptionApi;
    /**
     * Collects every follow/unfollow request; cleared when the adapter leaves its RecyclerView.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * subscribedCount is the number of leading entries in infoList that are subscribed. It must not
     * exceed infoList.size(), or the title insert throws
     * IndexOutOfBoundsException.
     */
    public DragAdapter(Context context, DragListener listener, int subscribedCount, List<InforChannel> infoList) {
        this.listener = listener;
        this.context = context;
        this.subscribedCount = subscribedCount;
        this.sourceChannels = infoList;
        subscriptionApi = ApiProvider.getInstance().getFoundApi();
        // Must run after subscribedCount and sourceChannels are set, since it reads both.
        initChannels();
    }

    public void setHasChanges(boolean hasChanges) {
        this.hasChanges = hasChanges;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 初始化，在头部和已订阅部分之后添加标题数据
     */
    private void initChannels() {
        channels = new ArrayList<InforChannel>();
        channels.addAll(sourceChannels);
        // The header goes first, shifting each source entry down by one, so subscribed channels
        // occupy positions 1 to subscribedCount.
        channels.add(0, new InforChannel("", -9999, TYPE_HEADER_TITLE, -9999));
        // Because the header is already in place, this index lands right after the subscribed
        // entries: with subscribedCount 3 and sources a, b, c, d, e the list becomes header, a, b,
        // c, title, d, e.
        channels.add(subscribedCount + 1, new InforChannel("", -9999, TYPE_TITLE, 100));
        Logger.info("dragadapter", "1 = " + channels.get(1).getName() + " seq =  " + channels.get(1).getSeq());
    }

    @Override
    public int getItemViewType(int position) {
        return channels.get(position).getType();
    }

    /**
     * 返回当前的频道列表
     */
    public List<InforChannel> getChannels() {
        // Returns the live list including both title rows; channel entries are the ones outside
        // index 0 and index subscribedCount + 1.
        return channels;
    }

    /**
     * 获取当前已订阅数量
     */
    public int getSubscribedCount() {
        return subscribedCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both title types share the title layout; every other type, footer included, gets the
        // item layout.
        if (viewType == TYPE_HEADER_TITLE || viewType == TYPE_TITLE) {
            return new TitleViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.adapter_dragtitle, parent, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.adapter_dragitem, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof TitleViewHolder) {
            final TitleViewHolder holder = (TitleViewHolder) viewHolder;
            // 设置标题文字
            holder.titleView.setText(position == 0 ? (mode == 1 ? "我的板块" : "我的投研") : (mode == 1 ? "更多板块" : "更多栏目"));
            holder.tipView.setText(position == 0 ? "长按可拖动排序" : (mode == 1 ? "点击添加至已选板块":"点击添加至我的投研"));

            // 点击编辑，显示/隐藏删除按钮
            holder.editButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.editButton.setText(editing ? "完成" : "编辑");
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.info("dragadapter", "start to edit or finish");
                    editing = !editing;
                    notifyDataSetChanged();
                }
            });
        } else {
            bindItem((ItemViewHolder) viewHolder, position);
        }
    }

    /**
     * 绑定具体的数据内容
     */
    private void bindItem(final ItemViewHolder holder, final int position) {
        // 编辑模式下不可删除的条目使用另一种文字颜色
        if (editing  && mode == 1 && position <= 5) {
            holder.titleView.setTextColor(
                    context.getResources().getColor(R.color.indicator_text_normal));
        } else {
            holder.titleView.setTextColor(
                    context.getResources().getColor(R.color.default_text_color));
        }
        holder.titleView.setText(channels.get(position).getName());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position now: a drag moves rows without rebinding them.
                int position = holder.getAdapterPosition();

                // Marks every row for rebinding so icons and colors reflect the state this handler
                // leaves behind.
                notifyItemRangeChanged(0, channels.size());

                // 1.点击“我的频道”栏位中的条目
                if (holder.getLayoutPosition() < subscribedCount + 1) {
                    Logger.info("dragadapter", "position = " + position + "直接返回 ID " + channels.get(position).getId() + " name " + channels.get(position).getName());
                    // 1.1在编辑模式，点击删除（“我的频道”栏位）
                    if (editing) {
                        // 固定的条目不可被删除
                        if (mode != 1 || position > 5) {
                            notifyItemRangeChanged(0, channels.size());
                            // Decrementing before the move keeps the count in step with the title
                            // row: with subscribedCount 7 and 12 rows, deleting position 6 rotates
                            // it to index 11 and shifts the title from 8 to 7, which is the new
                            // count 6 plus one.
                            subscribedCount--;
                            Logger.info("dragadapter", "ivDelete position " + position + " ID " + channels.get(position).getId() + " name " + channels.get(position).getName());
                            moveItem(position, channels.size() - 1);
                            syncSubscriptions();
                            if (null != listener) {
                                // hasChanges is set only when a listener exists.
                                listener.onEditModeChanged(true);
                                hasChanges = true;
                            }
                        }
                        // 1.2正常模式，通知选中的条目
                    } else {
                        if (null != listener) {
                            listener.onEditModeChanged(hasChanges);
                            // Subtracting one drops the header row, so position 3 reports index 2
                            // within the subscribed channels.
                            listener.onItemSelected(position - 1);
                        }
                    }
                    // 2.从“更多频道”栏位点击调整到“我的频道”栏位
                } else {
                    Logger.info("dragadapter", "position = " + position + "添加到我的模块 ID " + channels.get(position).getId() + " name " + channels.get(position).getName());
                    // 跳转到“我的频道”的结尾处
                    moveItem(position, subscribedCount + 1);
                    subscribedCount++;
                    // The whole subscribed id list is re-sent after every change; editing is then
                    // switched on without a listener callback.
                    syncSubscriptions();
                    // 自动进入到编辑模式
                    editing = true;

                }
            }
        });
        // 固定的条目不允许长按编辑
        if (mode != 1 || position > 5) {
            // Non-fixed rows enter edit mode on a long press, but editing and hasChanges are set
            // only when a listener exists.
            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the press so the tap listener does not also fire.
                    if (!editing) {
                        notifyDataSetChanged();
                        if (null != listener) {
                            listener.onEditModeChanged(true);
                            // 长按后进入拖拽编辑模式
                            hasChanges = true;
                            editing = true;
                        }
                    }
                    // 消费事件
                    return true;
                }
            });
        } else {
            // Holders are recycled, so a holder bound earlier at a deletable position would
            // otherwise keep its long-click listener.
            holder.itemLayout.setOnLongClickListener(null);
        }
        // 处理删除按钮，只在我的频道栏展示，模式1下排除前5个固定条目
        if (mode == 1) {
            // The icon shows only while editing and only on subscribed rows, which end at position
            // subscribedCount; mode 1 also skips positions 1 to 5.
            holder.deleteIcon.setVisibility(
                    (editing && position >= 6 && position <= subscribedCount) ?
                            View.VISIBLE :
                            View.GONE);
        } else {
            holder.deleteIcon.setVisibility(
                    (editing && position <= subscribedCount) ?
                            View.VISIBLE :
                            View.GONE);
        }
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position now: a drag moves rows without rebinding them.
                int position = holder.getAdapterPosition();

                // Same removal as the edit-mode tap path: the count drops first, the row rotates
                // to the end and the new id list is sent; no fixed-row check is made because the
                // icon is hidden on those rows.
                notifyItemRangeChanged(0, channels.size());
                subscribedCount--;
                Logger.info("dragadapter", "ivDelete position " + position + " ID " + channels.get(position).getId() + " name " + channels.get(position).getName());
                moveItem(position, channels.size() - 1);

                syncSubscriptions();

                if (null != listener) {
                    listener.onEditModeChanged(true);
                    hasChanges = true;
                }
            }
        });
    }

    private void syncSubscriptions() {
        // Ids of the subscribed channels after the fixed ones, joined by commas; -1 is sent when
        // none would be listed, that is with zero subscribed, or five or fewer in mode 1.
        String ids = "-1";
        if (subscribedCount != 0) {
            if (mode == 1 && subscribedCount <= 5) {
                ids = "-1";
            } else {
                StringBuilder builder = new StringBuilder();
                // Index i + 1 skips the header row, and starting at 5 in mode 1 skips the five
                // fixed rows, so subscribedCount 7 sends the ids at positions 6 and 7.
                for (int i = (mode == 1 ? 5 : 0); i < subscribedCount; i++) {
                    builder.append(channels.get(i + 1).getId());
                    builder.append(",");
                }
                // Drops the trailing comma left by the loop.
                ids = builder.toString().substring(0, builder.toString().length() - 1);
            }
        }

        Logger.info("dragadapter", "订阅板块 " + ids);
        // Mode 1 sends the list through followSection and every other mode through
        // unfollowSection; either way the complete list is sent, not only the single change.
        Disposable disposable = mode == 1 ?
                subscriptionApi.followSection(ids)
                        .compose(ObservableTransformers.ioToMain())
                        .subscribe(new Consumer<BaseHttpResp<Object>>() {
                            @Override
                            public void accept(BaseHttpResp<Object> resp) {
                                onDiscoverFollowResult(resp);
                            }

                            public void onDiscoverFollowResult(BaseHttpResp<Object> resp) {
                                // A code other than 200 shows the server message as an error
                                // toast; transport errors in the second consumer are only logged.
                                if (resp.getCode() == 200) {
                                    Logger.info("dragadapter", "发现页面关注板块成功");
                                } else {
                                    ToastManager.showErrorToast(resp.getMsg());
                                    Logger.info("dragadapter", "发现页面关注板块失败 msg " + resp.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Logger.info("dragadapter", "发现页面关注板块失败 " + throwable.getMessage());
                            }
                        })

                :
                subscriptionApi.unfollowSection(ids)
                        .compose(ObservableTransformers.ioToMain())
                        .subscribe(new Consumer<BaseHttpResp<Object>>() {
                            @Override
                            public void accept(BaseHttpResp<Object> resp) {
                                onResearchFollowResult(resp);
                            }

                            public void onResearchFollowResult(BaseHttpResp<Object> resp) {
                                if (resp.getCode() == 200) {
                                    Logger.info("dragadapter", "投研报告页面关注板块成功");
                                } else {
                                    ToastManager.showErrorToast(resp.getMsg());
                                    Logger.info("dragadapter", "投研报告页面关注板块失败 msg " + resp.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Logger.info("dragadapter", "投研报告页面关注板块失败 " + throwable.getMessage());
                            }
                        });

        // Kept so the request is disposed when the adapter is detached.
        disposables.add(disposable);
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // clear disposes every pending request, so no response is handled after detaching, and
        // leaves the container usable if the adapter is attached again.
        disposables.clear();
    }


    /**
     * 将fromPosition处的元素移动到toPosition
     */
    public void moveItem(int fromPosition, int toPosition) {
        // A row of type TYPE_TITLE is never moved, and index 0 is never a target, so the header
        // stays first.
        if (channels.get(fromPosition).getType() == TYPE_TITLE) return;
        if (toPosition == 0) return;   // 不能移到首行标题的位置
        // Adjacent swaps rotate the range so each row between the two indices shifts by one and
        // keeps its order: moving 2 to 5 leaves the rows from 3 to 5 at 2 to 4.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(channels, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(channels, i, i - 1);
            }
        }
        // One move notification matches the rotation done by the swaps.
        notifyItemMoved(fromPosition, toPosition);
    }
    /**
     * 获取上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * Rebinds all rows so delete icons and colors leave edit mode; hasChanges keeps its value.
     */
    public void exitEditMode() {
        editing = false;
        notifyDataSetChanged();
    }

    /**
     * 内容类型的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        LinearLayout itemLayout;
        ImageView deleteIcon;

        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_content);
            itemLayout = itemView.findViewById(R.id.rl);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * 标题类型的ViewHolder
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        TextView tipView;

        Button editButton;

        public TitleViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_content);
            tipView = view.findViewById(R.id.tv_tip);
            editButton = view.findViewById(R.id.btn_edit);
        }
    }

    /**
     * 回调接口
     *
     */
    public interface DragListener {

        /**
         * 点击条目事件
         *
         * @param position
         */
        void onItemSelected(int position);

        /**
         * 编辑状态变化事件
         */
        void onEditModeChanged(boolean canJump);
    }
}
