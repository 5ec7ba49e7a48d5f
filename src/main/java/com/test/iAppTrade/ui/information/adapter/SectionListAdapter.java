/*
 * Shows sections as names whose selected state mirrors each Section's booked flag. Tapping a name
 * flips the view and the flag together, then notifies an optional listener. setAllBooked sets
 * every flag and rebinds all rows. getBookedIds turns the current flags into a comma-separated id
 * string.
 */
package com.test.iAppTrade.ui.information.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.service.information.found.bean.Section;

import java.util.List;

import unnamed.BindingUtil;
import unnamed.SectionItemBinding;

public class SectionListAdapter extends RecyclerView.Adapter<SectionListAdapter.SectionHolder> {


    private List<Section> sections;

    private boolean allBooked = false;

    private boolean selectMode;

    public SectionListAdapter(List<Section> sections) {
        this.sections = sections;
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void setSelectMode(boolean select) {
        selectMode = select;
    }

    public SectionHolder createHolder(ViewGroup parent, int viewType) {
        SectionItemBinding binding = (SectionItemBinding) BindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_item_section, parent, false);

        return new SectionHolder(binding);
    }

    public void bindHolder(SectionHolder holder, final int position) {
        final Section section = sections.get(position);
        final TextView nameText = holder.binding.nameText;
        // The selected state is reset from the model on every bind because holders are recycled
        // between sections.
        nameText.setSelected(section.isBooked());
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is toggled first and the model copies its state, so both stay equal.
                // The listener then receives the section with its flag already changed.
                nameText.setSelected(!nameText.isSelected());
                section.setBooked(nameText.isSelected());

                if (listener != null) {
                    listener.onSectionClick(section);
                }
            }
        });
        // Hands the section to the data binding so the row's bound fields show this section.
        holder.bind(sections.get(position));
    }

    /**
     * Joins the ids of booked sections in list order; for example, booked ids 3 and 7 give "3,7".
     * With none booked the builder stays empty and the empty string is returned before any cut.
     */
    public String getBookedIds() {
        StringBuilder builder = new StringBuilder();
        for (Section s : sections) {
            if (s.isBooked()) {
                builder.append(s.getId());
                builder.append(",");
            }
        }

        if (builder.length() == 0) {
            return "";
        }

        // Drops the last character, which is the trailing comma.
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    class SectionHolder extends RecyclerView.ViewHolder {

        SectionItemBinding binding;

        SectionHolder(SectionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Section section) {
            binding.setSection(section);
        }
    }

    private OnSectionClickListener listener;
    public void setListener(OnSectionClickListener listener) {
        this.listener = listener;
    }
    public interface OnSectionClickListener {

        void onSectionClick(Section section);

    }

    public void setAllBooked(boolean booked) {
        allBooked = booked;
        // Changes only the model flags; the views catch up through the notify call below.
        for (int i = 0; i < sections.size(); i++) {
            sections.get(i).setBooked(booked);
        }
        // Rebinds every row so each name reads its selected state again from the updated flags.
        notifyItemRangeChanged(0, sections.size());
    }
}
