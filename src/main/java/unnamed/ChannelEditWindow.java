/*
 * Full-width popup holding a drag-enabled four-column grid of InforChannel items. The constructor
 * inflates and sizes the window, wires the close button and finds the RecyclerView. setChannels
 * later builds the DragAdapter and attaches an ItemDragCallback, both given the fixed count
 * current at that moment. showAtBottom displays the popup anchored to the bottom edge.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alnevex.www.R;
import com.test.iAppTrade.module.bean.InforChannel;
import com.test.iAppTrade.ui.information.drag.DragAdapter;
import com.test.iAppTrade.ui.information.drag.ItemDragCallback;

import java.util.List;

public class ChannelEditWindow extends PopupWindow {
    /**
     * This count reaches the adapter mode and the drag callback only inside setChannels, so
     * setFixedCount must be called before setChannels to take effect.
     */
    private int fixedCount = 1;
    private DragAdapter.DragListener listener;
    private DragAdapter adapter;

    /**
     * 根布局
     */
    private View rootView;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private Context context;

    public ChannelEditWindow(Context context, DragAdapter.DragListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // createContentView must come first, since initView looks up views in the rootView it
        // inflates.
        createContentView();
        initView();
    }

    /**
     * Returns null until setChannels has run.
     */
    public DragAdapter getAdapter() {
        return adapter;
    }

    /**
     * 设置固定移动数量
     */
    public void setFixedCount(int fixedCount) {
        this.fixedCount = fixedCount;
    }

    public void setChannels(int channelLocation, List<InforChannel> list) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型小于阈值的条目占满一行，其余占一格
                int type = recyclerView.getAdapter().getItemViewType(position);
                // View types below DragAdapter.TYPE_CHANNEL take all four spans; the rest take one
                // cell.
                boolean isChannelEntry = type >= DragAdapter.TYPE_CHANNEL;
                return !isChannelEntry ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Moves animate over 200 ms and removals vanish at once. Change animations are off, so
        // rebinding an item does not cross-fade.
        itemAnimator.setMoveDuration(200);
        itemAnimator.setRemoveDuration(0);
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);

        adapter = new DragAdapter(context, listener, channelLocation, list);
        adapter.setMode(fixedCount);
        recyclerView.setAdapter(adapter);

        // The touch helper adds drag handling to the grid, and the callback receives the same
        // fixed count as the adapter.
        ItemDragCallback callback = new ItemDragCallback(adapter, fixedCount);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    private void initView() {
        ImageView closeView = rootView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setPadding(0, 0, 0, 0);
    }

    private void createContentView() {
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_outter, null, false);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is the real screen height minus the status bar: with a 2340 px screen and a 72 px
        // status bar, the window is 2268 px tall.
        setHeight(AppUtils.getRealScreenHeight(context) - AppUtils.getStatusBarHeight(context));
        // Focusable and outside-touchable with a background set, so a touch outside or the back
        // key dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupWindowAnimation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
