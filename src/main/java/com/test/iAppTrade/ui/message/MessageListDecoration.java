/*
 * Draws time headers above list rows and pins a copy of the current header to the top of the list.
 * getItemOffsets reserves a headerHeight gap above each row that isGroupHead marks, and a 10 dp
 * gap above the others. onDraw paints a header into each reserved gap, and onDrawOver paints the
 * pinned header, pushing it up as the next header approaches. Header text is the row's time: grey
 * once the matching announcement is read, white otherwise. Adapter positions are shifted by one
 * throughout, with position 0 treated as a header row, and announcements is read with the same
 * index as the adapter's items.
 */
package com.test.iAppTrade.ui.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.bean.Announcement;
import com.test.iAppTrade.module.bean.SysMessage;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.TextPaintUtils;

public class MessageListDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    /**
     * Headers and pills are laid out against the full display width, not the list's width.
     */
    private final int screenWidth;
    private final int grayTextColor;
    private final int headerBgColor;
    private final int pillColor;
    private final TextPaint textPaint;
    private final int pillHeight;
    private final int pillWidth;
    private final int pillTop;
    private boolean isSystemType;
    private Paint bgPaint;
    private List<Announcement> announcements;
    private int headerHeight;

    public MessageListDecoration(Context context, boolean isSystemType, List<Announcement> announcements) {
        this.context = context;
        this.isSystemType = isSystemType;
        this.announcements = announcements;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.tv_size_10));
        textPaint.setColor(Color.WHITE);

        grayTextColor = Color.parseColor("#878D99");
        // The dp sizes are converted once. They give a 50 dp band holding a pill 80 dp wide
        // (pillWidth on each side of centre) and 18 dp tall, starting 16 dp below the band's top.
        headerHeight = DensityUtils.dpToPx(50f);
        pillWidth = DensityUtils.dpToPx(40f);
        pillTop = DensityUtils.dpToPx(16f);
        pillHeight = DensityUtils.dpToPx(18f);

        headerBgColor = Color.parseColor("#212532");
        pillColor = Color.parseColor("#383E50");
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (parent.getAdapter() == null) return;
        // Assumes the list's adapter is a MessageListAdapter.
        final MessageListAdapter adapter = (MessageListAdapter) parent.getAdapter();
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(child);
            if (index == 0) {//第一个可见item肯定是除了正常的item外，可能有一个固定存在的头部
                continue;
            } else if (index > adapter.getItemCount()) {
                return;
            } else {
                // Converts the adapter position to an item index. For example, position 3 reads
                // item 2's time and announcements.get(2).
                index--;
                if (isGroupHead(child, parent))
                    drawHeaderTitle(c, child, adapter.getItemTime(index), announcements.get(index).isReadObservable.get());
            }

        }

    }

    private boolean isGroupHead(View child, RecyclerView parent) {
        // In the system type every row is a group head, so each announcement gets its own header.
        if (isSystemType) return true;
        if (parent.getAdapter() == null) return false;
        final MessageListAdapter adapter = (MessageListAdapter) parent.getAdapter();
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return false;
        }
        int position = parent.getChildAdapterPosition(child);
        position--;//所有的&position - 1
        if (position >= adapter.getItemCount()) {
            return false;
        }
        if (position == 0) return true;
        // Otherwise a row starts a group when its time differs from the previous row's. For
        // example, times "07-11 4:15", "07-11 4:15", "5" give heads at items 0 and 2.
        return !adapter.getItemTime(position).equals(adapter.getItemTime(position - 1));
    }

    private void drawHeaderTitle(Canvas canvas, View child, String time, boolean isReadObservable) {
        final int left = 0;
        final int top = child.getTop();
        final int right = screenWidth;
        final int bottom = top;
        bgPaint.setColor(headerBgColor);
        // The band runs from top - headerHeight to top, which is exactly the gap getItemOffsets
        // reserved above this row.
        canvas.drawRect(left, top - headerHeight, right, bottom, bgPaint);
        int centerX = screenWidth / 2;
        bgPaint.setColor(pillColor);
        canvas.drawRoundRect(
                centerX - pillWidth,
                top - headerHeight + pillTop,
                screenWidth / 2 + pillWidth,
                top - headerHeight + pillTop
                        + pillHeight,
                50,
                50,
                bgPaint
        );
        // headerHeight / 2 uses integer division. y is the band's vertical centre, and
        // TextPaintUtils turns it into a baseline.
        float y = child.getTop() - headerHeight / 2;
        textPaint.setColor(isReadObservable ? grayTextColor : Color.WHITE);
        // The x position centres the time by subtracting half its measured width from the screen
        // centre.
        canvas.drawText(
                time,
                screenWidth / 2 - TextPaintUtils.measureTextWidth(
                        time,
                        textPaint,
                        (int) context.getResources().getDimension(R.dimen.tv_size_10))
                        / 2f,
                TextPaintUtils.getTextBaselineY(y, textPaint),
                textPaint
        );
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (parent.getAdapter() == null) return;
        final MessageListAdapter adapter = (MessageListAdapter) parent.getAdapter();
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return;
        }
        View firstVisiableView = parent.getChildAt(0);
        int currentFirstVisiablePos = parent.getChildAdapterPosition(firstVisiableView);
        // While the header row at position 0 is visible, no pinned header is drawn.
        if (currentFirstVisiablePos == 0) {
            return;
        }
        View secondVisiableView = parent.getChildAt(1);
        parent.getChildAdapterPosition(secondVisiableView);
        boolean isFirst = isGroupHead(secondVisiableView, parent);
        // isDrag is true when the second visible row starts a group and its top is within 2 *
        // headerHeight of the list top, where its own band reaches the pinned one.
        boolean isDrag = isFirst && secondVisiableView.getY() <
                headerHeight * 2;
        Logger.info("decoration", "isFirst " + isFirst + " isDrag " + isDrag + " secondVisiableView.getY() " + secondVisiableView.getY());
        bgPaint.setColor(headerBgColor);
        // Example: with headerHeight 150 px and the second row at y 240, the shift is 300 − 240 =
        // 60 and the pinned bottom is 90. That meets the next band, which begins at 240 − 150 =
        // 90. At y 150 the pinned band is pushed fully off the top.
        canvas.drawRect(
                0, 0, screenWidth,
                isDrag ? headerHeight - ((headerHeight) * 2 - secondVisiableView.getY()) : headerHeight
                , bgPaint
        );
        bgPaint.setColor(pillColor);
        canvas.drawRoundRect(
                        screenWidth / 2 - pillWidth,
                        isDrag ? pillTop - (headerHeight * 2 - secondVisiableView.getY()) : pillTop,
                        screenWidth / 2 + pillWidth,
                        isDrag ? pillTop + pillHeight - (headerHeight * 2 - secondVisiableView.getY()) : pillTop + pillHeight,
                        50,
                        50,
                        bgPaint
                );
        float y = isDrag
                ? headerHeight / 2 - (headerHeight * 2 - secondVisiableView.getY()) : headerHeight / 2;
        List<? extends SysMessage> items = adapter.getItems();
        // The pinned header takes its time and read colour from the item under the first visible
        // row.
        String time = items.get(currentFirstVisiablePos - 1).getRvTime();
        textPaint.setColor(announcements.get(currentFirstVisiablePos - 1).isReadObservable.get() ? grayTextColor : Color.WHITE);
        canvas.drawText(
                time,
                screenWidth / 2
                        - TextPaintUtils.measureTextWidth(
                        time,
                        textPaint,
                        (int) context.getResources().getDimension(R.dimen.tv_size_10))
                        / 2f,
                TextPaintUtils.getTextBaselineY(y, textPaint),
                textPaint
        );

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Position 0 gets no offset. Group heads get room for the header band, and other rows get
        // a 10 dp gap.
        if (childAdapterPosition > 0) {
            if (isGroupHead(view, parent)) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                outRect.set(0, DensityUtils.dpToPx(10f), 0, 0);
            }
        }
    }


}
