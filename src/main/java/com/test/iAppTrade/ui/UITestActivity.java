/*
 * Test screen that shows the same list of strings, from the testArr array resource, in three
 * side-by-side RecyclerViews kept scrolled together. Each list has its own SimpleAdapter over the
 * shared titles and a SyncScrollListener that repeats its scroll distance on the other two.
 */
package com.test.iAppTrade.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class UITestActivity extends AppCompatActivity {

    @BindView(R.id.centr)
    RecyclerView centr;

    @BindView(R.id.left)
    RecyclerView left;

    @BindView(R.id.right)
    RecyclerView right;

    private List<String> titles;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uitest);
        ButterKnife.bind(this);

        // One shared list backs all three adapters, so all three lists have the same item count;
        // an empty array leaves them all empty.
        titles = Arrays.asList(getResources().getStringArray(R.array.testArr));

        left.setLayoutManager(new LinearLayoutManager(this));
        centr.setLayoutManager(new LinearLayoutManager(this));
        right.setLayoutManager(new LinearLayoutManager(this));

        left.setAdapter(new SimpleAdapter());
        centr.setAdapter(new SimpleAdapter());
        right.setAdapter(new SimpleAdapter());
        // Each list forwards to the two others, so scrolling any of them moves all three.
        left.addOnScrollListener(new SyncScrollListener(centr, right));
        centr.addOnScrollListener(new SyncScrollListener(left, right));
        right.addOnScrollListener(new SyncScrollListener(left, centr));
    }

    class SimpleAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder always returns an ItemViewHolder.
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(UITestActivity.this).inflate(R.layout.layout_item_simple, parent, false);
            return new ItemViewHolder(view);
        }

        public void bindItem(ItemViewHolder holder, int position) {
            holder.setText(R.id.tv_simple, titles.get(position));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }

    static class SyncScrollListener extends RecyclerView.OnScrollListener {

        private RecyclerView[] targets;

        public SyncScrollListener(RecyclerView... targets) {
            this.targets = targets;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only a list moved by touch or fling passes its offset on. Targets moved by scrollBy
            // stay idle, so their own listeners do not echo the movement back in a loop.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                for (RecyclerView target : targets) {
                    target.scrollBy(dx, dy);
                }
            }
        }
    }

    static class ItemViewHolder extends BaseViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
