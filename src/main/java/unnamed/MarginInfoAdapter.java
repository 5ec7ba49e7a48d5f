/*
 * Wraps a list of ProductMarginInfo as a group for BaseExpandableRecyclerViewAdapter. The group is
 * always expandable, and callers set its expanded flag.
 */
package unnamed;

import com.test.iAppTrade.custom.view.BaseExpandableRecyclerViewAdapter;
import com.test.iAppTrade.service.information.common.bean.ProductMarginInfo;

import java.util.List;

public class MarginInfoAdapter implements BaseExpandableRecyclerViewAdapter.ExpandableGroup {
    /**
     * Held by reference, so the item count follows later changes to the caller's list.
     */
    private List<ProductMarginInfo> items;
    private boolean expanded;

    @Override
    public Object getItem(int i) {
        return getMarginInfo(i);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public MarginInfoAdapter(List<ProductMarginInfo> items) {
        this.items = items;
    }

    public List<ProductMarginInfo> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ProductMarginInfo getMarginInfo(int i) {
        // An index outside the list throws IndexOutOfBoundsException.
        return items.get(i);
    }

    @Override
    public boolean isExpandable() {
        return true;
    }
}
