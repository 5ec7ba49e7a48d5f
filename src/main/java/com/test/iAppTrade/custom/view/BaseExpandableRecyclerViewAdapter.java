/*
 * Flattens a list of groups into one RecyclerView list, where each group row is followed by its
 * children only while the group is in expandedGroups. getItemCount, locate and adapterPositionOf
 * each walk the groups from the start, counting one row for the group plus its visible children.
 * They therefore have to agree with what getGroupCount, getGroupData and getChildCount return at
 * that moment. expandGroup and collapseGroup update the set first and then send range notices. The
 * attached RecyclerView reference lets them tell the on-screen group holder that its state
 * changed.
 */
package com.test.iAppTrade.custom.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * 可展开的分组列表：每个分组占一行，展开后其子项依次排在分组行下面。
 * <p>
 * The adapters in the app name the same hooks two ways; a subclass overrides one name of each pair
 * and the other forwards to it: getGroupData/getGroup, createGroupViewHolder/onCreateGroupViewHolder,
 * bindGroupViewHolder/onBindGroupViewHolder, createChildViewHolder/onCreateChildViewHolder,
 * bindChildViewHolder/onBindChildViewHolder. Likewise a group implements getChildCount or
 * getItemCount, getChild or getItem, and a group holder overrides onExpandChanged or updateArrow.
 */
@SuppressWarnings("unchecked")
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.ExpandableGroup,
        ChildBean, GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, ChildVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Group and child rows are told apart only by these two view types, and onCreateViewHolder
     * passes the matching one on to the create hooks as viewType.
     */
    private static final int TYPE_GROUP = Integer.MIN_VALUE + 1;
    private static final int TYPE_CHILD = Integer.MIN_VALUE + 2;

    /**
     * 分组数据
     */
    public interface ExpandableGroup {
        /**
         * If a group overrides neither getChildCount nor getItemCount, it has zero children, so
         * expanding it inserts no rows.
         */
        default int getChildCount() {
            return getItemCount();
        }

        default int getItemCount() {
            return 0;
        }

        default Object getChild(int childIndex) {
            return getItem(childIndex);
        }

        default Object getItem(int childIndex) {
            return null;
        }

        /**
         * With neither method overridden, a group is expandable.
         */
        default boolean isExpandable() {
            return isChildSelectable();
        }

        default boolean isChildSelectable() {
            return true;
        }
    }

    /**
     * 分组行的ViewHolder，展开状态变化时收到onExpandChanged
     */
    public abstract static class BaseGroupViewHolder extends BaseViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        public void onExpandChanged(RecyclerView.Adapter adapter, boolean expanded) {
            updateArrow(adapter, expanded);
        }

        public void updateArrow(RecyclerView.Adapter adapter, boolean expanded) {
        }
    }

    /**
     * Membership uses the group's equals and hashCode, but expand and collapse first find the
     * group by reference, so they must be given the same instance that getGroupData returns.
     */
    private final Set<ExpandableGroup> expandedGroups = new HashSet<>();
    /**
     * Set while attached and null otherwise; it is used only to find the group holder to notify.
     */
    private RecyclerView recyclerView;

    public abstract int getGroupCount();

    public GroupBean getGroupData(int groupIndex) {
        return (GroupBean) getGroup(groupIndex);
    }

    public ExpandableGroup getGroup(int groupIndex) {
        throw new UnsupportedOperationException("override getGroupData or getGroup");
    }

    public GroupVH createGroupViewHolder(ViewGroup parent, int viewType) {
        return (GroupVH) onCreateGroupViewHolder(parent, viewType);
    }

    public BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("override createGroupViewHolder or onCreateGroupViewHolder");
    }

    public void bindGroupViewHolder(GroupVH holder, GroupBean group, boolean expanded) {
        onBindGroupViewHolder(holder, group, expanded);
    }

    public void onBindGroupViewHolder(BaseGroupViewHolder holder, ExpandableGroup group, boolean expanded) {
    }

    public ChildVH createChildViewHolder(ViewGroup parent, int viewType) {
        return (ChildVH) onCreateChildViewHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("override createChildViewHolder or onCreateChildViewHolder");
    }

    public void bindChildViewHolder(ChildVH holder, GroupBean group, ChildBean child) {
        onBindChildViewHolder(holder, group, child);
    }

    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, ExpandableGroup group, Object child) {
    }

    public boolean isGroupExpanded(GroupBean group) {
        return expandedGroups.contains(group);
    }

    /**
     * 分组在分组列表中的序号，找不到时为-1
     */
    public int getGroupPosition(GroupBean group) {
        // A linear scan that matches by reference (==), not by equals.
        for (int i = 0; i < getGroupCount(); i++) {
            if (getGroupData(i) == group) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts the rows of all earlier groups. For example, if group 0 is expanded with 3 children
     * and group 1 is collapsed, group 2 starts at (1 + 3) + (1 + 0) = 5.
     */
    private int adapterPositionOf(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += 1 + visibleChildCount(getGroupData(i));
        }
        return position;
    }

    private int visibleChildCount(GroupBean group) {
        // A null group, or one that is not expanded, contributes no child rows.
        return group != null && expandedGroups.contains(group) ? group.getChildCount() : 0;
    }

    public void expandGroup(GroupBean group) {
        int groupIndex = getGroupPosition(group);
        // Returns without any notice when the group is not found, is not expandable, or is already
        // expanded (add returns false).
        if (groupIndex < 0 || !group.isExpandable() || !expandedGroups.add(group)) {
            return;
        }
        // The set is updated before notifying so that getItemCount already includes the new rows.
        // The group's own position does not change, because only earlier groups are counted.
        int groupPosition = adapterPositionOf(groupIndex);
        notifyItemRangeInserted(groupPosition + 1, group.getChildCount());
        notifyExpandChanged(groupPosition, true);
    }

    public void collapseGroup(GroupBean group) {
        int groupIndex = getGroupPosition(group);
        if (groupIndex < 0 || !expandedGroups.contains(group)) {
            return;
        }
        int groupPosition = adapterPositionOf(groupIndex);
        // The count is read while the group is still expanded. getChildCount must still match the
        // count at expand time, or the removal notice will not match the rows that were added.
        int childCount = group.getChildCount();
        expandedGroups.remove(group);
        notifyItemRangeRemoved(groupPosition + 1, childCount);
        notifyExpandChanged(groupPosition, false);
    }

    private void notifyExpandChanged(int groupPosition, boolean expanded) {
        // An off-screen group has no holder; it picks up the new state from the expanded flag at
        // its next bind.
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(groupPosition);
        if (holder instanceof BaseGroupViewHolder) {
            ((BaseGroupViewHolder) holder).onExpandChanged(this, expanded);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        // For example, two groups where only the first is expanded with 3 children give (1 + 3) +
        // (1 + 0) = 5 rows.
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += 1 + visibleChildCount(getGroupData(i));
        }
        return count;
    }

    /**
     * 返回{分组序号, 子项序号}，分组行的子项序号为-1
     */
    private int[] locate(int position) {
        // Trace for position 4 with group 0 expanded (3 children): remaining becomes 3, which is
        // not below 3, so it drops to 0, and group 1 then returns {1, -1}.
        int remaining = position;
        for (int i = 0; i < getGroupCount(); i++) {
            if (remaining == 0) {
                return new int[]{i, -1};
            }
            remaining--;
            int children = visibleChildCount(getGroupData(i));
            if (remaining < children) {
                return new int[]{i, remaining};
            }
            remaining -= children;
        }
        // Reached only when position is at or beyond getItemCount.
        throw new IndexOutOfBoundsException("position " + position + ", count " + getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        // Each call walks the groups from the start again.
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return createGroupViewHolder(parent, viewType);
        }
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        GroupBean group = getGroupData(location[0]);
        if (location[1] < 0) {
            // These casts rely on onCreateViewHolder having built a group holder for TYPE_GROUP
            // rows and a child holder for the rest.
            bindGroupViewHolder((GroupVH) holder, group, expandedGroups.contains(group));
        } else {
            bindChildViewHolder((ChildVH) holder, group, (ChildBean) group.getChild(location[1]));
        }
    }
}
