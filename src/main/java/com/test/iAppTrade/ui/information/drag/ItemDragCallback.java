/*
 * Connects DragAdapter to ItemTouchHelper: rows can be dragged in any direction, swiping is
 * disabled, and each step of a drag reorders the adapter list through moveItem. In mode 1
 * positions 0 to 5, the header and the five fixed channels, can neither be dragged nor dropped
 * onto. Dragging starts at the ItemTouchHelper default, a long press; starting a drag vibrates
 * briefly and switches the row background, and clearView restores it when the gesture ends. The
 * mode is passed in separately from the adapter's own mode.
 */
package com.test.iAppTrade.ui.information.drag;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.test.iAppTrade.R;

/**
 * 拖动的item的{@link android.support.v7.widget.helper.ItemTouchHelper.Callback}实现
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    private boolean editing;
    private DragAdapter adapter;

    /**
     * Only mode 1 enables the fixed-row checks in getMovementFlags and onMove.
     */
    private int mode;

    public ItemDragCallback(DragAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    /**
     * 设置移动标记
     * 可以上下左右移动
     *
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        DragAdapter channelAdapter = (DragAdapter) recyclerView.getAdapter();
        int position = viewHolder.getLayoutPosition();
        int dragFlags;
        // Layout position 0 is the header, so positions up to 5 cover it and the five fixed
        // channels.
        if (mode == 1 && position <= 5) {
            dragFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                    | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so a swipe never reaches onSwiped.
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * 当ItemView的canDropOver方法返回true时，调用此方法实现拖动排序
     *
     * @param recyclerView
     * @param source
     * @param target
     * @return
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        source.getLayoutPosition();
        // 不能移动到固定条目的位置
        if (mode == 1 && toPosition <= 5) {
            // Dropping onto a fixed row is refused before the list changes.
            return false;
        }
        // moveItem itself refuses a title row as the source.
        adapter.moveItem(fromPosition, toPosition);
        // The list has already been reordered and the move notified by moveItem, and returning
        // false makes ItemTouchHelper skip its onMoved callback.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // 不处理滑动后续事件
    }

    /**
     * 绘制被拖动的item时调用，同步adapter的编辑状态
     *
     * @param c
     * @param recyclerView
     * @param viewHolder
     * @param dX
     * @param dY
     * @param actionState
     * @param isCurrentlyActive
     */
    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Returns once the row is no longer held and its offset is zero on at least one axis.
        if ((dX == 0 || dY == 0) && !isCurrentlyActive) {
            return;
        }
        // 同步adapter的编辑状态
        DragAdapter recyclerViewAdapter = (DragAdapter) recyclerView.getAdapter();
        editing = recyclerViewAdapter != null && recyclerViewAdapter.editing;
    }

    /**
     * 选中（长按）某个item后会调用该方法
     *
     * @param viewHolder
     * @param actionState
     */
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // viewHolder is null when the state goes back to idle, so only the start of a drag is
        // handled.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            DragAdapter.ItemViewHolder holder = (DragAdapter.ItemViewHolder) viewHolder;

            if (holder != null) {
                Vibrator vibrator =(Vibrator) adapter.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // Vibrates for 100 milliseconds.
                    vibrator.vibrate(100);
                }

                holder.itemLayout.setBackgroundResource((R.drawable.item_dragging_bg));
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        DragAdapter.ItemViewHolder holder = (DragAdapter.ItemViewHolder) viewHolder;
        // Runs after the drag ends or is cancelled, restoring the background set when it started.
        holder.itemLayout.setBackgroundResource((R.drawable.item_drag_bg));
    }
}
