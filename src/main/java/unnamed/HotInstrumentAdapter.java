/*
 * Binds a list of SortableItem entries to list rows, each showing the item's code and, when
 * InformationMgr finds an instrument under the item's label, a second ID line. Rows are recycled
 * through a ViewHolder stored in the view tag, so the two TextViews are looked up only once per
 * inflated row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnevex.www.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.ArrayList;

public class HotInstrumentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept as the caller's reference and read on every getCount and getView call, so the row order
     * is the list order.
     */
    private ArrayList<SortableItem> instruments;

    public HotInstrumentAdapter(Context context, ArrayList<SortableItem> instruments) {
        this.context = context;
        this.instruments = instruments;
    }

    @Override
    public int getCount() {
        return instruments.size();
    }

    @Override
    public Object getItem(int position) {
        return instruments.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row: inflate one, look up both TextViews once and store
        // them in the tag. Otherwise the tag already holds the ViewHolder made here.
        if(view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_hot_instrument,null);
            viewHolder.nameView = (TextView)view.findViewById(R.id.hot_instrument_name);
            viewHolder.idView = (TextView)view.findViewById(R.id.hot_instrument_show_id);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }
        viewHolder.nameView.setText(instruments.get(position).getCode());
        // The lookup uses the item's label, while the name line above shows its code.
        InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(instruments.get(position).getLabel());
        if(instrumentInfo != null) {
            String showId = instrumentInfo.getInstrumentID();
            // When isMain() is true, the row shows info.rid instead of the instrument's own ID.
            if(instrumentInfo.isMain()) {
                showId = instrumentInfo.info.rid;
            }
            viewHolder.idView.setText(showId);
            viewHolder.idView.setVisibility(View.VISIBLE);
        }else {
            // A recycled row may still show an ID from an earlier item, so this branch must hide
            // it explicitly.
            viewHolder.idView.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        private TextView nameView;
        private TextView idView;
    }
}
