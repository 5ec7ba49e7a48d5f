/*
 * Popup grid for booking sections, keeping two flags per Section: booked is the pending choice
 * shown in the grid, and realBooked is the committed one. setSections copies the list and commits
 * its current booked state. Taps and the all check box change only booked. The ensure button
 * commits booked into realBooked and sets confirmed, while resetSelection rolls booked back to
 * realBooked. The adapter is built over the same internal list, so changes to that list show on
 * the next notify.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alnevex.www.R;
import com.test.iAppTrade.service.information.found.bean.Section;
import com.test.iAppTrade.ui.information.adapter.SectionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FollowSectionWindow extends LayoutPopupWindow implements View.OnClickListener {
    private boolean confirmed = false;
    private List<Section> sections = new ArrayList<>(16);
    private SectionListAdapter adapter = new SectionListAdapter(sections);

    private ImageView closeButton;
    private RecyclerView sectionList;
    private CheckBox allCheckBox;
    private Button ensureButton;

	public FollowSectionWindow(Context context) {
        super(context, R.layout.layout_select_follow_section_window);
	}

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

	@Override
	public void setupWithHeight(int height) {
		// The height argument is ignored; Integer.MIN_VALUE is always passed to the base setup.
		super.setupWithHeight(Integer.MIN_VALUE);
        closeButton = findView(R.id.img_close);
		sectionList = findView(R.id.rv_sections);
		allCheckBox = findView(R.id.rb_all);
		ensureButton = findView(R.id.btn_ensure);

        closeButton.setOnClickListener(this);
		allCheckBox.setOnClickListener(this);
		ensureButton.setOnClickListener(this);

		GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
		sectionList.setLayoutManager(manager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        sectionList.setItemAnimator(itemAnimator);
		sectionList.setAdapter(adapter);

		adapter.setListener(new SectionListAdapter.OnSectionClickListener() {
			@Override
			public void onSectionClick(Section section) {
				// A section left unbooked clears the all box at once. A booked one triggers a
				// check of whether every section is now booked.
				if (!section.isBooked()) {
					allCheckBox.setChecked(false);
				} else {
				    syncAllCheckBox();
				}
			}
		});
	}

    public void syncAllCheckBox() {
        // An empty list leaves allSelected true, so the all box ends up checked.
        boolean allSelected = true;
        for (Section s : sections) {
            if (!s.isBooked()) {
                allSelected = false;
                break;
            }
        }

        if (allSelected != allCheckBox.isChecked()) {
            allCheckBox.setChecked(allSelected);
        }
    }

    public void resetSelection() {
        for (int i=0; i<sections.size(); i++) {
            sections.get(i).setBooked(sections.get(i).isRealBooked());
        }

        adapter.notifyDataSetChanged();
    }

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.img_close:
                dismiss();
				break;
			case R.id.rb_all:
				// Reads the check box state after the click has toggled it, then applies that
				// state to every section.
				selectAll(allCheckBox.isChecked());
				break;
			case R.id.btn_ensure:
			    confirmed = true;
                for (int i=0; i<sections.size(); i++) {
                    sections.get(i).setRealBooked(sections.get(i).isBooked());
                }

                adapter.notifyDataSetChanged();
                closeWindow();
				break;
		}
	}
	
	private void selectAll(boolean allChecked) {
		for (int i=0; i<sections.size(); i++) {
			sections.get(i).setBooked(allChecked);
		}
		
		adapter.notifyItemRangeChanged(0, sections.size());
	}
	
	private void closeWindow() {
        dismiss();
	}

	public void setSections(List<Section> sections) {
		// Clears and refills the list in place rather than replacing it, because the adapter holds
		// this same list.
		this.sections.clear();
		this.sections.addAll(sections);

        for (int i=0; i<this.sections.size(); i++) {
            this.sections.get(i).setRealBooked(this.sections.get(i).isBooked());
        }

		// Before setupWithHeight attaches the adapter, there is nothing to refresh.
		if (sectionList != null && sectionList.getAdapter() != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public List<Section> getBookedSections() {
		if (sections.isEmpty()) {
			return new ArrayList<>(0);
		}

		List<Section> bookedSections = new ArrayList<>(3);

		for (Section section : sections) {
			if (section.isBooked()) {
				bookedSections.add(section);
			}
			
			// Stops at three: with booked sections at indexes 0, 2, 5 and 7, only the first three
			// are returned.
			if (bookedSections.size() == 3) {
				break;
			}
		}
		
		return bookedSections;
	}
	
	public String getRealBookedIds() {
	    // With no sections, or none committed, the result is "-1". Otherwise every committed id is
	    // followed by a comma, so ids 4 and 9 give "4,9,".
	    if (sections.isEmpty()) {
	        return "-1";
	    }
	    
	    boolean booked = false;
	    StringBuilder builder = new StringBuilder();
	    for (Section section : sections) {
	        if (section.isRealBooked()) {
	            booked = true;
	            builder.append(section.getId()).append(",");
	        }
	    }
	    
	    return booked ? builder.toString() : "-1";
	}
}
