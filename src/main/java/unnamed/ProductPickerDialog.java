/*
 * A two-pane picker: a vertical list of product categories and a two-column grid showing the
 * InstrumentGroups of the category that is selected. The selectedIndex field is shared by both
 * adapters and both touch listeners. Tapping a product moves the selection, rebinds the old and
 * new rows and reloads the grid. Tapping an option reports its group to the OptionSelectListener
 * and dismisses the popup. The categories are read once when the dialog is constructed, and
 * setupDefault has to run before the dialog is shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.alnevex.www.R;
import com.test.iAppTrade.custom.RecyclerViewItemTouchListener;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.div.GridLayoutDividerItemDecoration;

import java.util.List;

/**
 * 产品及期权合约选择器
 */
public class ProductPickerDialog extends LayoutPopupWindow {

    /**
     * 所选期权合约
     */
    private OptionSelectListener selectListener;

    /**
     * Filled once by the field initializer. Later changes in InformationMgr do not reach an
     * existing dialog.
     */
    private List<InstrumentIndex> categories = InformationMgr.getInstance().getSortedProductGroups();
    private RecyclerView optionList, productList;
    private PickerAdapter optionAdapter, productAdapter;

    /**
     * 选中的产品索引
     */
    private int selectedIndex = 0;

    public ProductPickerDialog(Context context) {
        super(context, R.layout.layout_alt_option_selector);
    }

    /**
     * Returns the first group of the first category, or null when there are no categories. The
     * first category must hold at least one group, otherwise get(0) throws.
     */
    public InstrumentGroup getDefaultOption() {
        if (categories.size() > 0) {
            return categories.get(0).getGroups().get(0);
        }

        return null;
    }

    @Override
    public void setupDefault() {
        super.setupDefault();

        productList = findView(R.id.list_product);
        optionList = findView(R.id.list_option);
        View view = findView(R.id.list_container);

        productList.setLayoutManager(new LinearLayoutManager(getContext()));
        optionList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        productList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        productAdapter = new PickerAdapter(true);
        optionAdapter = new PickerAdapter(false);
        productList.setAdapter(productAdapter);
        optionList.setAdapter(optionAdapter);

        // With no animator, the notifyItemChanged calls below rebind the rows in place without a
        // change animation.
        productList.setItemAnimator(null);
        optionList.setItemAnimator(null);

        optionList.addItemDecoration(new GridLayoutDividerItemDecoration());

        findView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        productList.addOnItemTouchListener(new RecyclerViewItemTouchListener(productList, new RecyclerViewItemTouchListener.EmptyItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the product that is already selected does nothing. For example, with 0
                // selected, tapping 2 sets old to 0, rebinds rows 0 and 2, and refills the grid
                // with category 2's groups.
                if (selectedIndex != position) {
                    int old = selectedIndex;
                    selectedIndex = position;
                    productAdapter.notifyItemChanged(old);
                    productAdapter.notifyItemChanged(selectedIndex);
                    optionAdapter.notifyDataSetChanged();
                }
            }
        }));

        optionList.addOnItemTouchListener(new RecyclerViewItemTouchListener(optionList, new RecyclerViewItemTouchListener.EmptyItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                if (selectListener != null) {
                    // The position indexes the groups of the currently selected category, the same
                    // list that getItemCount and bindItem use in option mode. The popup is
                    // dismissed even when no listener is set.
                    InstrumentGroup group = categories.get(selectedIndex).getGroups().get(position);
                    selectListener.onOptionSelected(group);
                }
                dismiss();
            }
        }));

        // Clips the list container to rounded corners with an 8dp radius converted to pixels.
        applyRoundCorners(view, DensityUtils.dpToPx(8.0F));
    }

    /**
     * The outline is computed from the view's current size each time it is asked for, so the
     * rounded rectangle follows later size changes.
     */
    private void applyRoundCorners(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });

        view.setClipToOutline(true);
    }

    public void setSelectListener(OptionSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OptionSelectListener {

        void onOptionSelected(InstrumentGroup select);
    }

    /**
     * A single adapter type serves both lists. With productMode true it shows categories; with
     * productMode false it shows the groups of categories.get(selectedIndex).
     */
    class PickerAdapter extends RecyclerView.Adapter {
        boolean productMode;

        public PickerAdapter(boolean productMode) {
            this.productMode = productMode;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ProductViewHolder) holder, position);
        }

        public ProductViewHolder createItem(ViewGroup container, int index) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_alt_option_picker, container, false);
            return new ProductViewHolder(view);
        }

        public void bindItem(ProductViewHolder item, int position) {
            if (productMode) {
                item.nameView.setText(categories.get(position).getProductShortName());
                // The selected row gets realId text on a pick_select background. Every other row
                // gets default text on colorPrimary.
                int color = selectedIndex==position ? R.color.realId : R.color.default_text_color;
                int bgColor = selectedIndex!=position ? R.color.colorPrimary : R.color.pick_select;
                item.nameView.setTextColor(getContext().getResources().getColor(color));
                item.nameView.setBackgroundColor(getContext().getResources().getColor(bgColor));
            } else {
                InstrumentGroup group = categories.get(selectedIndex).getGroups().get(position);
                // Option cells always use the pick_select background and show the instrument ID of
                // their group.
                item.nameView.setBackgroundColor(getContext().getResources().getColor(R.color.pick_select));
                item.nameView.setText(group.getInstrument().getInstrumentID());
            }
        }

        @Override
        public int getItemCount() {
            if (productMode) {
                return categories.size();
            } else {
                // With no categories there are no options to show.
                if (categories.isEmpty()) {
                    return 0;
                }
                return categories.get(selectedIndex).getGroups().size();
            }
        }

    }

    /**
     * Looks up the name view once per holder so that binding does not search the layout again.
     */
    static class ProductViewHolder extends BaseViewHolder {
        TextView nameView;

        public ProductViewHolder(View itemView) {
            super(itemView);

            nameView = getView(R.id.tv_name);
        }
    }
}
