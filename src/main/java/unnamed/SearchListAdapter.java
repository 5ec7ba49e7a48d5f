/*
 * Shows each SortableItem's code as one list row, recycling inflated rows through a ViewHolder
 * kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnevex.www.R;

import java.util.ArrayList;

public class SearchListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept as the caller's reference and read on each call, so the rows follow the list's current
     * order and size.
     */
    private ArrayList<SortableItem> instruments;

    public SearchListAdapter(Context context, ArrayList<SortableItem> instruments) {
        this.instruments = instruments;
        this.context = context;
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
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SearchListAdapter.ViewHolder viewHolder;
        // With no recycled view, inflate the row and store its name TextView in the tag, so reused
        // rows skip findViewById.
        if(view == null) {
            viewHolder = new SearchListAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_search_list,null);
            viewHolder.nameView = view.findViewById(R.id.search_instrument_name);
            view.setTag(viewHolder);
        }else {
            viewHolder = (SearchListAdapter.ViewHolder)view.getTag();
        }
        viewHolder.nameView.setText(instruments.get(position).getCode());
        return view;
    }

    class ViewHolder {
        private TextView nameView;
    }
}
