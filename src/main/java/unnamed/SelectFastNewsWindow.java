/*
 * Popup with a title and a four-column grid of sections, plus an all button that books or unbooks
 * every section. setSections must run before setupWithHeight, because setup sets the click
 * listener on the adapter that setSections builds. The adapter and this window work on the same
 * section list. getSelectedIds reads the booked ids back from the adapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.www.R;
import com.test.iAppTrade.service.information.found.bean.Section;
import com.test.iAppTrade.ui.information.adapter.SectionListAdapter;

import java.util.List;

public class SelectFastNewsWindow extends LayoutPopupWindow implements View.OnClickListener {
    private SectionListAdapter adapter;
    private RecyclerView sectionList;
    private TextView titleView;
    private ImageView closeButton;
    private TextView allButton;
    private String title;
    private List<Section> sections;

    public SelectFastNewsWindow(Context context, String title) {
        super(context, R.layout.layout_select_fast_news_window);
        this.title = title;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
        // Each call builds a new adapter in select mode; this window keeps the caller's list by
        // reference.
        this.adapter = new SectionListAdapter(sections);
        this.adapter.setSelectMode(true);
    }

    public String getSelectedIds() {
        // Returns an empty string before setSections has built an adapter.
        return this.adapter == null ? "" : this.adapter.getBookedIds();
    }

    @Override
    public void setupWithHeight(int height) {
        // The height argument is ignored; 350 is always passed to the base setup.
        super.setupWithHeight(350);
        closeButton = findView(R.id.img_close);
        sectionList = findView(R.id.rv_sections);
        allButton = findView(R.id.tv_all);
        closeButton.setOnClickListener(this);
        allButton.setOnClickListener(this);

        titleView = findView(R.id.tv_title);
        titleView.setText(title);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        sectionList.setLayoutManager(manager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        sectionList.setItemAnimator(itemAnimator);

        adapter.setListener(new SectionListAdapter.OnSectionClickListener() {
            @Override
            public void onSectionClick(Section section) {
                // Clicking a booked section selects the all button only when every section is
                // booked; clicking an unbooked one deselects it.
                if (section.isBooked()) {
                    boolean allSelected = true;
                    for (Section s : sections) {
                        if (!s.isBooked()) {
                            allSelected = false;
                            break;
                        }
                    }

                    if (allSelected != allButton.isSelected()) {
                        allButton.setSelected(allSelected);
                    }
                } else {
                    allButton.setSelected(false);
                }
            }
        });
        sectionList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_all:
                // The button's selected state is the toggle: it flips first, then the new state is
                // applied to every section.
                allButton.setSelected(!allButton.isSelected());
                adapter.setAllBooked(allButton.isSelected());
                break;
            default:
                break;
        }
    }
}
