/*
 * Shows a list of file names in a list view, one text row per name. Rows are reused through a
 * ViewHolder stored in each row's tag.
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

public class LogFileAdapter extends BaseAdapter {
    /**
     * The list the caller passed is kept by reference, not copied.
     */
    ArrayList<String> fileNames;
    Context context;

    public LogFileAdapter(Context context, ArrayList<String> fileNames) {
        this.context = context;
        this.fileNames = fileNames;
    }


    @Override
    public int getCount() {
        return fileNames.size();
    }

    @Override
    public Object getItem(int position) {
        return fileNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports an id of 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflating and looking up the TextView happen only for a new row; recycled rows take
        // their holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_log_list, null);
            holder.fileNameView = (TextView) convertView.findViewById(R.id.log_file_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.fileNameView.setText(fileNames.get(position));
        return convertView;
    }

    class ViewHolder {
        public TextView fileNameView;
    }
}
